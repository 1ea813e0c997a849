/*
 * Deletes the edited shop on the server and, on success, from the app-wide shop list. Results go
 * to ShopInfoActivity's handler: 109 for success and 106 for every failure. Server errors carry
 * err_msg in msg.obj. A null response, a non-positive status or an exception sends 106 with no
 * text.
 */
package ellanix;

import android.os.Message;

import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.activity.ShopInfoActivity;
import com.daldato.wifimgr.model.ShopInfo;

import org.json.JSONObject;

class DeleteShopTask implements Runnable {
    final DeleteShopClickListener listener;

    DeleteShopTask(DeleteShopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            JSONObject request = new JSONObject();
            request.put("business_id", ShopInfoActivity.getEditedShopInfo(listener.activity).getShopId());
            String response = ApiClient.post(request, ApiConstants.DELETE_SHOP_URL);
            if (response == null) {
                ShopInfoActivity.getHandler(listener.activity).sendEmptyMessage(106);
                return;
            }
            JSONObject json = new JSONObject(response);
            // Any reply with err_code counts as a failure, whatever its status field says.
            if(json.has("err_code")) {
                String errorMsg = json.getString("err_msg");
                Message msg = new Message();
                msg.what = 106;
                msg.obj = errorMsg;
                ShopInfoActivity.getHandler(listener.activity).sendMessage(msg);
            } else {
                int status = json.getInt("status");
                if (status > 0) {
                    for (ShopInfo shop : WifiApplication.getApp().shopList) {
                        // Only the first shop whose id matches the edited shop's id is removed.
                        // With no match nothing is removed, but 109 is still sent.
                        if (shop.getShopId() == ShopInfoActivity.getEditedShopInfo(listener.activity).getShopId()) {
                            WifiApplication.getApp().shopList.remove(shop);
                            // Breaking right after remove keeps the for-each from stepping its
                            // iterator over the list it just changed.
                            break;
                        }
                    }
                    // resetData gets the shortened list before 109 is sent.
                    ShopInfo.resetData(WifiApplication.getApp().shopList);
                    Message msg = new Message();
                    msg.what = 109;
                    ShopInfoActivity.getHandler(listener.activity).sendMessage(msg);
                } else {
                    ShopInfoActivity.getHandler(listener.activity).sendEmptyMessage(106);
                }
            }
        } catch (Exception e) {
            // Any exception, including a reply without status, is logged and reported as a plain
            // 106.
            AppLog.logError("ShopManageFragment", e.getMessage());
            ShopInfoActivity.getHandler(listener.activity).sendEmptyMessage(106);
        }
    }
}
