/*
 * Runs one round of scanning for ShopInfoActivity. It triggers a scan, takes WifiHelper's
 * de-duplicated results, filters them, and posts the filtered lists to the activity's handler. It
 * then schedules the activity's refresh task on the same handler.
 */
package ellanix;

import android.os.Bundle;
import android.os.Message;

import com.daldato.wifimgr.activity.ShopInfoActivity;
import com.daldato.wifimgr.model.WifiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans, keeps items whose safeLevel is TYPE_WEP or TYPE_WPA, and sends them with their SSIDs as
 * message 102.
 */
public class ShopWifiScanTask implements Runnable {
    final ShopInfoActivity activity;

    private ShopWifiScanTask(ShopInfoActivity activity) {
        this.activity = activity;
    }

    public ShopWifiScanTask(ShopInfoActivity activity, ShopInfoScrollListener callback) {
        this(activity);
    }

    @Override
    public void run() {
        List<WifiItem> managedWifiList = new ArrayList<>();
        List<String> ssids = new ArrayList<>();
        WifiHelper.getInstance(activity).startScan();
        List<WifiItem> list = WifiHelper.getInstance(activity).getUniqueScanItems();
        // A null or empty scan still sends 102, with empty lists.
        if (list != null && list.size() > 0) {
            for (WifiItem item : list) {
                // Example: an open network, or any other safeLevel value, is dropped; only the two
                // named levels pass.
                if (item.safeLevel == WifiItem.TYPE_WEP
                        || item.safeLevel == WifiItem.TYPE_WPA) {
                    managedWifiList.add(item);
                    // ssids stays index-aligned with the items list, so ssids.get(i) is the SSID
                    // of item i.
                    ssids.add(item.ssid);
                }
            }
        }
        Bundle data = new Bundle();
        // Both casts hold because both lists were created as ArrayList above.
        data.putSerializable("items", (ArrayList<WifiItem>) managedWifiList);
        data.putStringArrayList("ssids", (ArrayList<String>) ssids);
        Message msg = new Message();
        msg.setData(data);
        // 102 is the what code under which ShopInfoActivity's handler receives this result.
        msg.what = 102;
        ShopInfoActivity.getHandler(activity).sendMessage(msg);
        // The refresh task is scheduled 20 seconds (20 * 1000 ms) after every run, empty scans
        // included.
        ShopInfoActivity.getHandler(activity).postDelayed(ShopInfoActivity.getRefreshTask(activity), 20 * 1000);
    }
}
