package ellanix;

import android.view.View;
import android.widget.TextView;

import com.daldato.wifimgr.model.CouponConsumModel;

class CouponClickListener implements View.OnClickListener {
    final CouponScanner scanner;
    final TextView button;
    final CouponConsumModel coupon;
    final View view;

    CouponClickListener(CouponScanner scanner, TextView textView, CouponConsumModel couponConsumModel, View view2) {
        this.scanner = scanner;
        this.button = textView;
        this.coupon = couponConsumModel;
        this.view = view2;
    }

    @Override
    public void onClick(View v) {
        // Disabled before the request so repeated taps cannot send duplicate exchanges.
        // ButtonRestore re-enables it.
        button.setEnabled(false);
        TaskExecutor.getInstance().execute(new CouponExchangeTask(this));
    }
}
