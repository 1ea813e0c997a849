/*
 * Handles the result of the test connection for a Wi-Fi appeal: it updates the activity's shop
 * record and sends a message to the activity's handler.
 */
package ellanix;

import com.daldato.wifimgr.activity.AppealWiFiActivity;
import com.daldato.wifimgr.model.ShopInfo;

/**
 * Result of the test connection to the appealed network. On success the shop takes the verified
 * SSID, password and access points, and message 104 follows 3 s later, once the network settles;
 * a failure sends 105 at once.
 */
public class AppealVerifyCallback implements ConnectResultCallback {
    final AppealWiFiActivity activity;
    final String bssids;

    public AppealVerifyCallback(AppealWiFiActivity activity, String bssids) {
        this.activity = activity;
        this.bssids = bssids;
    }

    @Override
    public void onResult(boolean connected) {
        if (connected) {
            // With no shop record the updates are skipped, but message 104 is still sent.
            ShopInfo shop = AppealWiFiActivity.getShopInfo(activity);
            if (shop != null) {
                shop.setWifiMac(bssids);
                // SSID and password are read from the form fields at the moment the callback runs,
                // not when the connection was requested.
                shop.setWifiSsid(activity.ssidView.getText().toString());
                shop.setWifiPsd(activity.psdView.getText().toString());
            }
            AppealWiFiActivity.getHandler(activity).sendEmptyMessageDelayed(104, 3 * 1000);
        } else {
            AppealWiFiActivity.getHandler(activity).sendEmptyMessage(105);
        }
    }
}
