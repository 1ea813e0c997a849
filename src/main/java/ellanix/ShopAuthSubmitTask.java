/*
 * Background job that posts the shop's id and three photo paths to the auth endpoint and reacts to
 * the JSON reply. A positive status posts a success task to the main thread. A reply with err_msg
 * shows that message as a toast, and any other reply without status shows a failure toast. In
 * every case the OK button is re-enabled afterwards.
 */
package ellanix;

import android.widget.Toast;

import com.daldato.wifimgr.activity.ShopAuthActivity;

import org.json.JSONObject;

public class ShopAuthSubmitTask implements Runnable {

    final ShopAuthActivity activity;

    public ShopAuthSubmitTask(ShopAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            JSONObject request = new JSONObject();
            String url = ApiConstants.SHOP_AUTH_URL;

            request.put("business_id", ShopAuthActivity.getShopInfo(activity).getShopId());
            request.put("zhizhao", ShopAuthActivity.getPhotoPath1(activity));
            request.put("shenfenzheng1", ShopAuthActivity.getPhotoPath2(activity));
            request.put("shenfenzheng2", ShopAuthActivity.getPhotoPath3(activity));

            String response = ApiClient.post(request, url);
            // A null or blank response is turned into an exception so it takes the catch path.
            // Because new Exception() has a null message, the toast reads "operate error: null".
            if (StringUtils.isBlank(response)) {
                throw new Exception();
            }
            AppLog.debug("AdEditTemplateActivity", "resp: " + response);

            JSONObject result = new JSONObject(response);
            // A status of 0 or below does nothing here, and neither does a non-integer status,
            // since optInt gives 0 for it. The button is still re-enabled.
            if (result.has("status")) {
                if (result.optInt("status") > 0) {
                    AppHelper.postToMain(new ShopAuthSuccessTask(this));
                }
            } else if (result.has("err_msg")) {
                AppHelper.showToast(result.getString("err_msg"), Toast.LENGTH_LONG);
            } else {
                AppHelper.showToast("提交失败", Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            AppLog.error("AdEditTemplateActivity", "operate error: " + e.getMessage());
            AppHelper.showToast("operate error: " + e.getMessage(), Toast.LENGTH_SHORT);

        } finally {
            AppHelper.postToMain(new ShopAuthEnableButtonTask(this));
        }
    }
}
