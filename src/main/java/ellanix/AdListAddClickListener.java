/*
 * Starts EditAdActivity from the list activity and passes null instead of an existing ad.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.AdListActivity;
import com.daldato.wifimgr.activity.EditAdActivity;

/**
 * Tapping the empty placeholder opens the editor for a new ad.
 */
public class AdListAddClickListener implements View.OnClickListener {
    final AdListActivity activity;

    public AdListAddClickListener(AdListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditAdActivity.start(activity, null);
    }
}
