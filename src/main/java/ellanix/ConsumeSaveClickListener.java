/*
 * Forwards each tap, with the tapped view, to the activity's onClickSave, so all save logic stays
 * in CouponConsumeActivity.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.CouponConsumeActivity;

public class ConsumeSaveClickListener implements View.OnClickListener {
    final CouponConsumeActivity activity;

    public ConsumeSaveClickListener(CouponConsumeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onClickSave(v);
    }
}
