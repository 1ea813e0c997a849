/*
 * Scans for WiFi, keeps WEP and WPA networks not already in the activity's MAC list, and sends the
 * kept items and their SSIDs to the activity's handler as code 106. It then schedules the
 * activity's refresh task to run 20 * 1000 = 20000 ms later.
 */
package ellanix;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.daldato.wifimgr.activity.ShopApplyActivity;
import com.daldato.wifimgr.model.WifiItem;

import java.util.ArrayList;
import java.util.List;

public class WifiListLoadTask implements Runnable {

    final ShopApplyActivity activity;

    private WifiListLoadTask(ShopApplyActivity activity) {
        this.activity = activity;
    }

    /**
     * The listener argument is ignored; this constructor only delegates to the private one.
     */
    public WifiListLoadTask(ShopApplyActivity activity, LoginRedirectListener loginRedirectListener) {
        this(activity);
    }

    @Override
    public void run() {
        ArrayList<WifiItem> dataItems = new ArrayList<WifiItem>();
        ArrayList<String> items = new ArrayList<String>();

        WifiHelper.getInstance(activity).startScan();
        List<WifiItem> allItems = WifiHelper.getInstance(activity).getUniqueScanItems();
        if (allItems != null && allItems.size() > 0) {
            for (WifiItem wifiItem : allItems) {
                // Keeps only networks whose safeLevel is TYPE_WEP or TYPE_WPA and whose bssid is
                // not in the activity's mac list. A null mac list excludes nothing.
                if (((wifiItem.safeLevel == WifiItem.TYPE_WEP) || (wifiItem.safeLevel == WifiItem.TYPE_WPA))&&(ShopApplyActivity.getMacs(activity)==null||!ShopApplyActivity.getMacs(activity).contains(wifiItem.bssid))) {
                    dataItems.add(wifiItem);

                    items.add(wifiItem.ssid);
                }
            }
        }


        // The first kept SSID becomes the default only when the field is empty, so an earlier
        // choice survives later scans.
        if (items.size() != 0 && TextUtils.isEmpty(activity.mSpnWifi.getText())) {
            activity.mSpnWifi.setText(items.get(0)); // default value
        }

        Message message = new Message();
        Bundle data = new Bundle();
        // dataItems and items stay index-aligned because each kept network adds its item and its
        // SSID together. Position i in "ssids" therefore names position i in "items".
        data.putSerializable("items", dataItems);
        data.putStringArrayList("ssids", items);
        message.setData(data);
        message.what = 106;

        ShopApplyActivity.getHandler(activity).sendMessage(message);
        // The refresh is scheduled even when no network was kept, and an empty list is still sent
        // as code 106.
        ShopApplyActivity.getHandler(activity).postDelayed(ShopApplyActivity.getRefreshTask(activity), 20 * 1000);
    }
}
