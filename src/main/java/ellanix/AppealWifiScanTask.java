/*
 * Each run scans, keeps the networks that qualify and publishes two lists to the activity. It then
 * schedules the activity's scan task again, so scanning repeats for as long as that handler chain
 * keeps running. The SSID field is chosen first by the shop's stored BSSID and otherwise by its
 * stored SSID.
 */
package ellanix;

import android.text.TextUtils;

import com.daldato.wifimgr.activity.AppealWiFiActivity;
import com.daldato.wifimgr.model.WifiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for networks and fills the activity's appeal choices and SSID field from the results.
 */
public class AppealWifiScanTask implements Runnable {
    final AppealWiFiActivity activity;

    private AppealWifiScanTask(AppealWiFiActivity activity) {
        this.activity = activity;
    }

    public AppealWifiScanTask(AppealWiFiActivity activity, AppealSsidPickListener listener) {
        this(activity);
    }

    @Override
    public void run() {
        // The two lists grow together, so index i in one names the same network as index i in the
        // other.
        List<WifiItem> wifiItems = new ArrayList<WifiItem>();
        List<String> ssidList = new ArrayList<String>();

        // Starts a scan and then reads the unique results at once.
        WifiHelper.getInstance(activity).startScan();
        List<WifiItem> items = WifiHelper.getInstance(activity).getUniqueScanItems();
        // A null or empty result leaves both lists empty; they are still published, and the next
        // scan is still scheduled.
        if (items != null) {
            if (items.size() > 0) {
                for (WifiItem item : items) {
                    // Only SSIDs starting with "baidu", in any case, with safe level TYPE_WEP or
                    // TYPE_WPA are offered.
                    if (item.ssid.toLowerCase().startsWith("baidu")) {
                        if (item.safeLevel == WifiItem.TYPE_WEP || item.safeLevel == WifiItem.TYPE_WPA) {
                            wifiItems.add(item);
                            ssidList.add(item.ssid);
                            // Pre-selects the network whose BSSID matches the shop's stored Wi-Fi
                            // MAC.
                            if (AppealWiFiActivity.getShopInfo(activity) != null && TextUtils.equals(AppealWiFiActivity.getShopInfo(activity).getWifiMac(), item.bssid)) {
                                // A BSSID match overwrites whatever the field held from an earlier
                                // run.
                                activity.ssidView.setText(item.ssid);
                            }
                        }
                    }
                }
            }
        }

        // The SSID fallback applies only if no BSSID match filled the field and the shop's SSID is
        // among the offered ones.
        if (ssidList.size() != 0 && TextUtils.isEmpty(activity.ssidView.getText()) && AppealWiFiActivity.getShopInfo(activity) != null) {
            if (ssidList.contains(AppealWiFiActivity.getShopInfo(activity).getWifiSsid())) {
                activity.ssidView.setText(AppealWiFiActivity.getShopInfo(activity).getWifiSsid());
            }
        }
        // Each run replaces the lists rather than merging them with earlier results.
        AppealWiFiActivity.setWifiItems(activity, wifiItems);
        AppealWiFiActivity.setSsidList(activity, ssidList);
        // Runs the activity's scan task again 20000 ms (20 s) after the lists are published.
        AppealWiFiActivity.getHandler(activity).postDelayed(AppealWiFiActivity.getScanTask(activity), 20000);
    }
}
