/*
 * Main-thread step after a successful exchange: it hides the use button and shows the used mark
 * inside the dialog view.
 */
package ellanix;

import android.view.View;

import com.baidu.wifient.R;

class UsedMarkRunnable implements Runnable {
    final CouponExchangeTask task;

    UsedMarkRunnable(CouponExchangeTask task) {
        this.task = task;
    }

    public void run() {
        // use button
        task.click.button.setVisibility(View.GONE);
        // mark
        task.click.view.findViewById(R.id.used).setVisibility(View.VISIBLE);
    }
}
