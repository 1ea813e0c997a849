/*
 * Shares its action with WifiGuideApplyClickListener: any click calls WifiGuideActivity.openHome
 * with the held activity, whatever view was clicked.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.WifiGuideActivity;

/**
 * The last guide image opens the home screen.
 */
public class WifiGuideImageClickListener implements View.OnClickListener {
    final WifiGuideActivity activity;

    public WifiGuideImageClickListener(WifiGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WifiGuideActivity.openHome(activity);
    }
}
