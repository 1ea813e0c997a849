/*
 * Background job that sends the confirm fragment's ad model to the server and routes the reply to
 * main-thread runnables. A model that has an id is edited through EDIT_AD_URL; otherwise it is
 * created through CREATE_AD_URL. A new ad succeeds on a returned ad_id (AdIdSaver), and an edit
 * succeeds on status 1 (AdSubmitSuccess). Other replies and exceptions show a toast. ButtonEnabler
 * is posted from the finally block, so the confirm button is re-enabled after every attempt.
 */
package ellanix;

import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * submit an ad
 */
class AdSubmitTask implements Runnable {
    final EditAdConfirmFragment fragment;

    AdSubmitTask(EditAdConfirmFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        try {
            try {
                // isNew decides which reply field counts as success further down.
                boolean isNew = true;
                JSONObject data = new JSONObject();
                String url;
                if (!TextUtils.isEmpty(fragment.adModel.ad_id)) {
                    // 编辑
                    url = ApiConstants.EDIT_AD_URL;
                    data.put("ad_id", fragment.adModel.ad_id);
                    isNew = false;
                } else {
                    // 新建
                    url = ApiConstants.CREATE_AD_URL;
                }
                data.put("business_id", fragment.adModel.business_id);
                data.put("adname", fragment.adModel.adname);
                data.put("ad_type", fragment.adModel.ad_type);
                data.put("imgurl", fragment.adModel.picture);
                data.put("coupon_id", fragment.adModel.couponId);
                data.put("show_start", fragment.adModel.showStart);
                data.put("show_end", fragment.adModel.showEnd);

                String resp = ApiClient.post(data, url);
                // A null or empty reply is turned into an exception, so it reaches the catch
                // block's toast.
                if (StringUtils.isEmpty(resp)) {
                    throw new Exception();
                }
                AppLog.debug("EditAd3Fragment", "resp: " + resp);
                JSONObject json = new JSONObject(resp);
                // Examples: a new ad whose reply has no ad_id, or an edit whose reply has no
                // status, shows err_msg or the generic toast. An edit whose status is not 1, or a
                // new ad whose ad_id is empty, shows nothing.
                if (isNew && json.has("ad_id")) {
                    // 获取ad_id成功
                    String adId = json.opt("ad_id").toString();
                    if (!TextUtils.isEmpty(adId)) {
                        // 新建广告先保存返回的id
                        AppHelper.postToMain(new AdIdSaver(this, adId));
                    }
                } else if (!isNew && json.has("status")) {
                    int status = json.optInt("status");
                    if (status == 1) {
                        // success
                        AppHelper.postToMain(new AdSubmitSuccess(this));
                    }
                } else {
                    if (json.has("err_msg")) {
                        AppHelper.showToast(json.getString("err_msg"), Toast.LENGTH_LONG);
                    } else {
                        AppHelper.showToast("提交失败", Toast.LENGTH_LONG);
                    }
                }
            } catch (Exception e) {
                // operation failed
                AppLog.error("EditAd3Fragment", "operate error: " + e.getMessage());
                // The exception message is shown to the user as well as logged; for the
                // empty-reply exception it is null.
                AppHelper.showToast("operate error: " + e.getMessage(), Toast.LENGTH_SHORT);
            }
        } finally {
            // re-enable the button
            AppHelper.postToMain(new ButtonEnabler(this));
        }
    }
}
