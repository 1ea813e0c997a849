package ellanix;

import android.view.View;

import com.daldato.wifimgr.WifiGuideActivity;

/**
 * The demo button skips to the demo home.
 */
public class WifiGuideSkipClickListener implements View.OnClickListener {
    final WifiGuideActivity activity;

    public WifiGuideSkipClickListener(WifiGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WifiGuideActivity.openDemo(activity);
    }
}
