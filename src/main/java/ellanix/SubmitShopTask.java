/*
 * Sends the edited shop to the update endpoint after a successful WiFi connection and reports the
 * outcome to ShopInfoActivity's handler as a message code. The WiFi ssid, password and mac and the
 * business id are always sent. Type, name, address, mobile and icon url are sent only when the
 * activity reports changes. On a positive status, the edited shop info gets that status and
 * replaces the matching entry in the app-wide shop list before 105 is sent. Error code 960 sends
 * 107, and every other failure sends 106.
 */
package ellanix;

import android.os.Message;

import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.activity.ShopInfoActivity;
import com.daldato.wifimgr.model.ShopInfo;

import org.json.JSONObject;

class SubmitShopTask implements Runnable {
    final SubmitShopDelayedTask task;

    SubmitShopTask(SubmitShopDelayedTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            JSONObject object = new JSONObject();
            object.put("ssid", ShopInfoActivity.getEditedShopInfo(task.listener.activity).getWifiSsid());
            object.put("psk", ShopInfoActivity.getEditedShopInfo(task.listener.activity).getWifiPsd());
            object.put("mac", ShopInfoActivity.getEditedShopInfo(task.listener.activity).getWifiMac());
            object.put("business_id", ShopInfoActivity.getEditedShopInfo(task.listener.activity).getShopId());
            // When isUnchanged is true, the request carries only the WiFi fields and the business
            // id.
            if (!task.listener.activity.isUnchanged()) {
                object.put("business_type", ShopInfoActivity.getEditedShopInfo(task.listener.activity).getType());
                object.put("name", ShopInfoActivity.getEditedShopInfo(task.listener.activity).getName());
                object.put("address", ShopInfoActivity.getEditedShopInfo(task.listener.activity).getAddress());
                object.put("mobile", ShopInfoActivity.getEditedShopInfo(task.listener.activity).getMobile());
                object.put("imgurl", ShopInfoActivity.getEditedShopInfo(task.listener.activity).getIconDef());
            }
            String response = ApiClient.post(object, ApiConstants.UPDATE_SHOP_URL);
            // A null response from ApiClient.post is treated like any other failure: a 106 with no
            // text.
            if (response == null) {
                ShopInfoActivity.getHandler(task.listener.activity).sendEmptyMessage(106);
                return;
            }
            JSONObject json = new JSONObject(response);
            if (json.has("err_code")) {
                // Error code 960 gets its own code, 107, with no text. Any other err_code sends
                // 106 with err_msg as msg.obj.
                if (json.getInt("err_code") == 960) {
                    ShopInfoActivity.getHandler(task.listener.activity).sendEmptyMessage(107);
                } else {
                    Message msg = new Message();
                    msg.what = 106;
                    msg.obj = json.getString("err_msg");
                    ShopInfoActivity.getHandler(task.listener.activity).sendMessage(msg);
                }
            } else {
                int status = json.getInt("status");
                if (status > 0) {
                    status = json.getInt("status");
                    // The edited shop info takes the status before it goes into the list, so the
                    // stored entry already holds the new value.
                    ShopInfoActivity.getEditedShopInfo(task.listener.activity).setStatus(status);
                    // An index loop lets set replace the entry in place. Only the first entry
                    // whose id matches is replaced; with no match the list is unchanged, but 105
                    // is still sent.
                    for (int i = 0; i < WifiApplication.getApp().shopList.size(); i++) {
                        if (WifiApplication.getApp().shopList.get(i).getShopId() == ShopInfoActivity.getEditedShopInfo(task.listener.activity).getShopId()) {
                            WifiApplication.getApp().shopList.set(i, ShopInfoActivity.getEditedShopInfo(task.listener.activity));
                            break;
                        }
                    }
                    // resetData gets the updated list before 105 is sent.
                    ShopInfo.resetData(WifiApplication.getApp().shopList);
                    Message msg = new Message();
                    msg.what = 105;
                    // arg1 carries the server status, the same value just stored on the edited
                    // shop info.
                    msg.arg1 = json.getInt("status");
                    ShopInfoActivity.getHandler(task.listener.activity).sendMessage(msg);
                } else {
                    ShopInfoActivity.getHandler(task.listener.activity).sendEmptyMessage(106);
                }
            }
        } catch (Exception e) {
            // JSON errors, missing fields and network exceptions all end here as a logged 106 with
            // no text.
            AppLog.logError("ShopManageFragment", e.getMessage());
            ShopInfoActivity.getHandler(task.listener.activity).sendEmptyMessage(106);
        }
    }
}
