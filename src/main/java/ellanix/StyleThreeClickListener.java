package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.EditCouponActivity;

/**
 * Selects the third coupon style: marks style3 as the only selected view and sets the template to
 * 3.
 */
public class StyleThreeClickListener implements View.OnClickListener {
    final EditCouponActivity activity;

    public StyleThreeClickListener(EditCouponActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.style1.setSelected(false);
        activity.style2.setSelected(false);
        activity.style3.setSelected(true);
        // Kept in step with the selection, since the three listeners share the template field.
        EditCouponActivity.getCoupon(activity).template = 3;
    }
}
