/*
 * Forwards a click, with its view, to the coupon editing activity's onPreviewClick, so the preview
 * logic stays in the activity.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.EditCouponActivity;

public class EditCouponPreviewListener implements View.OnClickListener {

    final EditCouponActivity activity;

    public EditCouponPreviewListener(EditCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPreviewClick(v);
    }
}
