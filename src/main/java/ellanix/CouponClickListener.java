/*
 * Click handler for the coupon dialog's use button. It disables the button so it can't be pressed
 * twice, then runs a CouponExchangeTask on the task executor. The button, coupon and dialog view
 * it holds are read later by that task and its main-thread runnables.
 */
package ellanix;

import android.view.View;
import android.widget.TextView;

import com.daldato.wifimgr.model.CouponConsumModel;

class CouponClickListener implements View.OnClickListener {
    final CouponScanner scanner;
    final TextView button;
    final CouponConsumModel coupon;
    final View view;

    CouponClickListener(CouponScanner scanner, TextView button, CouponConsumModel coupon, View view) {
        this.scanner = scanner;
        this.button = button;
        this.coupon = coupon;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        button.setEnabled(false);
        TaskExecutor.getInstance().execute(new CouponExchangeTask(this));
    }
}
