/*
 * Links the SSID picker to the appeal form and holds the same option array that the picker showed.
 */
package ellanix;

import com.daldato.wifimgr.activity.AppealWiFiActivity;

/**
 * Writes the picked SSID into the appeal form; position indexes the options shown in the picker.
 */
public class AppealSsidPickListener implements ItemSelectListener {
    final AppealWiFiActivity activity;
    final CharSequence[] ssids;

    public AppealSsidPickListener(AppealWiFiActivity activity, CharSequence[] ssids) {
        this.activity = activity;
        this.ssids = ssids;
    }

    @Override
    public void onItemSelected(int position) {
        // position is used directly as an index, so it must fall within the ssids array.
        activity.ssidView.setText(ssids[position]);
    }
}
