/*
 * Holds the guide activity and on any click calls its static openHome, the same target
 * WifiGuideImageClickListener uses; the clicked view is ignored.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.WifiGuideActivity;

/**
 * The apply button opens the home screen.
 */
public class WifiGuideApplyClickListener implements View.OnClickListener {
    final WifiGuideActivity activity;

    public WifiGuideApplyClickListener(WifiGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WifiGuideActivity.openHome(activity);
    }
}
