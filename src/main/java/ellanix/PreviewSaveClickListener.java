package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.CouponPreviewActivity;

/**
 * Forwards taps to CouponPreviewActivity.onClickSave, keeping save logic in the activity.
 */
public class PreviewSaveClickListener implements View.OnClickListener {
    final CouponPreviewActivity activity;

    public PreviewSaveClickListener(CouponPreviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onClickSave(v);
    }
}
