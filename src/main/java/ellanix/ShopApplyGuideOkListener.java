/*
 * Forwards the OK button click, with its view, to the guide activity's onClickOk, so the activity
 * decides what happens next.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.ShopApplyGuideActivity;

public class ShopApplyGuideOkListener implements View.OnClickListener {

    final ShopApplyGuideActivity activity;

    public ShopApplyGuideOkListener(ShopApplyGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClickOk(v);
    }
}
