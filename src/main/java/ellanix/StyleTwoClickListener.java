package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.EditCouponActivity;

/**
 * Selects the second coupon style: marks style2 as the only selected view and sets the template to
 * 2.
 */
public class StyleTwoClickListener implements View.OnClickListener {
    final EditCouponActivity activity;

    public StyleTwoClickListener(EditCouponActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.style1.setSelected(false);
        activity.style2.setSelected(true);
        activity.style3.setSelected(false);
        // Kept in step with the selection, since the three listeners share the template field.
        EditCouponActivity.getCoupon(activity).template = 2;
    }
}
