package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.EditCouponActivity;

/**
 * Selects the first coupon style: marks style1 as the only selected view and sets the template to
 * 1.
 */
public class StyleOneClickListener implements View.OnClickListener {
    final EditCouponActivity activity;

    public StyleOneClickListener(EditCouponActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.style1.setSelected(true);
        activity.style2.setSelected(false);
        activity.style3.setSelected(false);
        // The template number matches the selected view; each style listener writes its own
        // number.
        EditCouponActivity.getCoupon(activity).template = 1;
    }
}
