/*
 * After a successful exchange, hides the confirm button, shows the used marker in the item's view
 * and clears the code field.
 */
package ellanix;

import android.view.View;

import com.baidu.wifient.R;

class HideExchangeViewTask implements Runnable {
    final ExchangeCouponTask task;

    HideExchangeViewTask(ExchangeCouponTask task) {
        this.task = task;
    }

    public void run() {
        task.listener.button.setVisibility(View.GONE);
        task.listener.rootView.findViewById(R.id.used).setVisibility(View.VISIBLE);
        // Clearing the code also runs CouponCodeTextWatcher, which disables OK and clears the
        // warning.
        task.listener.activity.code.setText("");
    }
}
