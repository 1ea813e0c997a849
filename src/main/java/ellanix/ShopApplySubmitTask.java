/*
 * Background job that sends the shop form to the server and reports the outcome to the activity's
 * handler as message codes. It builds a JSON body from the activity's shopInfo and picks the apply
 * or update URL by whether the shop already has an id. On success it updates the application-wide
 * shop list: an update replaces the matching entry, and an add inserts the shop at the head. It
 * then resets the list data. It reaches the activity through the delayed-refresh and
 * network-callback chain that created it.
 */
package ellanix;

import android.os.Bundle;
import android.os.Message;

import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.activity.ShopApplyActivity;
import com.daldato.wifimgr.model.ShopInfo;

import java.util.ArrayList;

import org.json.JSONObject;

class ShopApplySubmitTask implements Runnable {

    final ShopApplyDelayedRefresh parent;

    ShopApplySubmitTask(ShopApplyDelayedRefresh parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            JSONObject req = new JSONObject();
            req.put("ssid", parent.parent.activity.shopInfo.getWifiSsid());
            req.put("psk", parent.parent.activity.shopInfo.getWifiPsd());
            req.put("mac", parent.parent.activity.shopInfo.getWifiMac());
            req.put("business_type", parent.parent.activity.shopInfo.getType());
            req.put("name", parent.parent.activity.shopInfo.getName());
            req.put("address", parent.parent.activity.shopInfo.getAddress());
            req.put("mobile", parent.parent.activity.shopInfo.getMobile());
            req.put("imgurl", parent.parent.activity.shopInfo.getIconDef());

            String url = ApiConstants.SHOP_APPLY_URL;
            // An id above 0 marks an existing shop, so the update URL is used and business_id is
            // added. An id of 0 or less sends a new application without business_id.
            if (parent.parent.activity.shopInfo.getShopId() > 0) {
                url = ApiConstants.SHOP_UPDATE_URL;
                req.put("business_id", parent.parent.activity.shopInfo.getShopId());
            }

            // A null response counts as failure and is sent as code 105 with no text.
            String response = ApiClient.post(req, url);
            if (response == null) {
                ShopApplyActivity.getHandler(parent.parent.activity).sendEmptyMessage(105);
                return;
            }

            JSONObject object = new JSONObject(response);
            if (object.has("err_code")) {
                // err code, => Alert
                if (object.getInt("err_code") == 960) {
                    Message message = new Message();
                    message.what = 107;
                    Bundle data = new Bundle();
                    data.putString("url", url);
                    data.putString("req", req.toString());
                    message.setData(data);
                    ShopApplyActivity.getHandler(parent.parent.activity).sendMessage(message);
                } else { // others
                    Message message = new Message();
                    message.what = 105;
                    message.obj = object.getString("err_msg");
                    ShopApplyActivity.getHandler(parent.parent.activity).sendMessage(message);
                }
            } else {
                // Without err_code, the response must carry an integer status. If status is
                // missing, getInt throws and the catch sends 105.
                if (object.getInt("status") > 0) {
                    if (parent.parent.activity.shopInfo.getShopId() > 0) {  // update
                        // For an update, the first list entry with the same id is replaced by the
                        // activity's shopInfo object. If no entry matches, the list is unchanged.
                        for (int i = 0; i < WifiApplication.getApp().shopList.size(); i++) {
                            if (WifiApplication.getApp().shopList.get(i).getShopId() == parent.parent.activity.shopInfo.getShopId()) {
                                WifiApplication.getApp().shopList.set(i, parent.parent.activity.shopInfo);
                                break;
                            }
                        }
                    } else { // add now
                        // The list is created here only on the add path. The server's status and
                        // business_id are copied onto shopInfo before it goes in at index 0, so
                        // the newest shop comes first.
                        if (WifiApplication.getApp().shopList == null) {
                            WifiApplication.getApp().shopList = new ArrayList<ShopInfo>();
                        }
                        parent.parent.activity.shopInfo.setStatus(object.getInt("status"));
                        parent.parent.activity.shopInfo.setShopId(object.getInt("business_id"));
                        WifiApplication.getApp().shopList.add(0, parent.parent.activity.shopInfo);
                    }

                    ShopInfo.resetData(WifiApplication.getApp().shopList);
                    // Code 104 is sent only after the list has been updated and reset.
                    ShopApplyActivity.getHandler(parent.parent.activity).sendEmptyMessage(104);

                } else { // error
                    ShopApplyActivity.getHandler(parent.parent.activity).sendEmptyMessage(105);
                }
            }
        } catch (Exception e) {
            AppLog.error(ShopApplyActivity.getLogTag(), e.getMessage());
            ShopApplyActivity.getHandler(parent.parent.activity).sendEmptyMessage(105);
        }
    }
}
