/*
 * Confirms a coupon exchange: a tap disables the button and hands an ExchangeCouponTask to
 * TaskExecutor, which reads the coupon, button and root view held here.
 */
package ellanix;

import android.view.View;
import android.widget.TextView;

import com.daldato.wifimgr.activity.CouponConsumeActivity;
import com.daldato.wifimgr.model.CouponConsumModel;

public class ConsumeConfirmClickListener implements View.OnClickListener {
    final CouponConsumeActivity activity;
    final TextView button;
    final CouponConsumModel coupon;
    final View rootView;

    public ConsumeConfirmClickListener(CouponConsumeActivity activity, TextView button, CouponConsumModel coupon, View rootView) {
        this.activity = activity;
        this.button = button;
        this.coupon = coupon;
        this.rootView = rootView;
    }

    public void onClick(View v) {
        // Disabled first so extra taps cannot queue a second exchange; EnableExchangeButtonTask
        // re-enables it when the task ends.
        button.setEnabled(false);
        TaskExecutor.getInstance().execute(new ExchangeCouponTask(this));
    }
}
