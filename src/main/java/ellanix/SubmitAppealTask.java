/*
 * Submits an SSID appeal: takes the entered SSID and password, looks up the matching scanned
 * network for its BSSID, adds both to an optional base request and posts it to the activity's URL.
 * Results go back through the activity's handler: message 106 with the status in arg1 on success,
 * 107 on every failure path. On success the appealed shop, if any, is put at the front of the
 * application's shop list.
 */
package ellanix;

import android.os.Message;
import android.text.TextUtils;

import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.activity.AppealWiFiActivity;
import com.daldato.wifimgr.model.ShopInfo;
import com.daldato.wifimgr.model.WifiItem;

import java.util.ArrayList;

import org.json.JSONObject;

//SSID申诉
public class SubmitAppealTask implements Runnable {
    final AppealWiFiActivity activity;

    public SubmitAppealTask(AppealWiFiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()   {
        try {
            WifiItem item = new WifiItem();
            String ssid = activity.ssidView.getText().toString();
            // The first scanned entry with an equal SSID wins; with no match, item stays the new
            // WifiItem and its bssid is sent as the mac.
            for (WifiItem scanned : AppealWiFiActivity.getWifiItems(activity)) {
                if (scanned.ssid.equals(ssid)) {
                    item = scanned;
                    break;
                }
            }

            JSONObject request;
            // An empty stored request gives a fresh object; otherwise the stored JSON is parsed
            // and put() replaces any ssid, mac or psk keys already in it.
            if (TextUtils.isEmpty(AppealWiFiActivity.getRequest(activity))) {
                request = new JSONObject();
            } else {
                request = new JSONObject(AppealWiFiActivity.getRequest(activity));
            }
            request.put("ssid", ssid);
            request.put("mac", item.bssid);
            request.put("psk", activity.psdView.getText().toString());

            String response = ApiClient.request(request, AppealWiFiActivity.getUrl(activity));

            // Only null is checked here; an empty string fails in the JSONObject constructor and
            // reaches the catch, which also sends 107.
            if (response == null) {
                AppealWiFiActivity.getHandler(activity).sendEmptyMessage(107);
                return;
            }

            JSONObject result =  new JSONObject(response);
            // If err_msg is absent, getString throws and the catch sends 107 with no text.
            if (result.has("err_code")) {
                Message message = new Message();
                message.what = 107;
                message.obj = result.getString("err_msg");
                AppealWiFiActivity.getHandler(activity).sendMessage(message);
                return;
            }
            // A missing or non-integer status throws into the catch; 0 or less sends 107.
            if (result.getInt("status") > 0) {
                if (WifiApplication.getApp().shopList == null) {
                    WifiApplication.getApp().shopList = new ArrayList<ShopInfo>();
                }
                if (AppealWiFiActivity.getShopInfo(activity) != null) {
                    AppealWiFiActivity.getShopInfo(activity).setIconDef(AppealWiFiActivity.getShopInfo(activity).getLocalImg());
                    AppealWiFiActivity.getShopInfo(activity).setStatus(result.getInt("status"));
                    AppealWiFiActivity.getShopInfo(activity).setShopId(result.getInt("business_id"));
                    // Index 0 puts the appealed shop first. A missing business_id throws after the
                    // icon and status were already set, and no insertion happens.
                    WifiApplication.getApp().shopList.add(0, AppealWiFiActivity.getShopInfo(activity));
                }
                // Runs on the whole list even when no shop info was added.
                ShopInfo.resetData(WifiApplication.getApp().shopList);
                Message message = new Message();
                message.what = 106;
                message.arg1 = result.getInt("status");
                AppealWiFiActivity.getHandler(activity).sendMessage(message);
            } else {
                AppealWiFiActivity.getHandler(activity).sendEmptyMessage(107);
            }
        } catch (Exception e) {
            AppLog.error("AppealWiFiFragment", e.getMessage());
            AppealWiFiActivity.getHandler(activity).sendEmptyMessage(107);
        }
    }
}
