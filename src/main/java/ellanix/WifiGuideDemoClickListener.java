/*
 * Holds the guide activity and on any click calls its static openDemo; the clicked view is not
 * consulted, so any button can use it.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.WifiGuideActivity;

/**
 * The demo button skips to the demo home.
 */
public class WifiGuideDemoClickListener implements View.OnClickListener {
    final WifiGuideActivity activity;

    public WifiGuideDemoClickListener(WifiGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WifiGuideActivity.openDemo(activity);
    }
}
