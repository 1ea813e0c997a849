package ellanix;

import android.view.View;

import com.daldato.wifimgr.WifiGuideActivity;

/**
 * The apply button opens the home screen.
 */
public class WifiGuideNextClickListener implements View.OnClickListener {
    final WifiGuideActivity activity;

    public WifiGuideNextClickListener(WifiGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WifiGuideActivity.openHome(activity);
    }
}
