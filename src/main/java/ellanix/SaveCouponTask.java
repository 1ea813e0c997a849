/*
 * Posts the preview's coupon fields to the save endpoint; a positive returned coupon_id hands off
 * to CouponSavedTask, an err_msg or fixed text is toasted otherwise, and the save button is
 * re-enabled in every case.
 */
package ellanix;

import android.widget.Toast;

import com.daldato.wifimgr.activity.CouponPreviewActivity;

import org.json.JSONObject;

public class SaveCouponTask implements Runnable {
    final CouponPreviewActivity activity;

    public SaveCouponTask(CouponPreviewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {

            JSONObject params = new JSONObject();

            // Each field is read through getCoupon on every line, so all ten values come from the
            // same object held by the activity.
            params.put("business_id", CouponPreviewActivity.getCoupon(activity).business_id);
            params.put("coupon_type", CouponPreviewActivity.getCoupon(activity).coupon_type);
            params.put("total_quota", CouponPreviewActivity.getCoupon(activity).total_quota);
            params.put("rate", CouponPreviewActivity.getCoupon(activity).rate);
            params.put("limit_good", CouponPreviewActivity.getCoupon(activity).limit_good);
            params.put("template", CouponPreviewActivity.getCoupon(activity).template);
            params.put("start_day", CouponPreviewActivity.getCoupon(activity).start_day);
            params.put("end_day", CouponPreviewActivity.getCoupon(activity).end_day);
            params.put("title", CouponPreviewActivity.getCoupon(activity).title);
            params.put("detail", CouponPreviewActivity.getCoupon(activity).detail);

            String response = ApiClient.request(params, ApiConstants.SAVE_COUPON_URL);
            // An empty reply throws with a null message, so the toast reads "operate error: null".
            if (StringUtils.isEmpty(response))
                throw new Exception();

            AppLog.debug("TemplatePreviewActivity", "resp: " + response);

            JSONObject jsres = new JSONObject(response);
            if (jsres.has("coupon_id")) {
                // Parsed from its string form: {"coupon_id":"42"} and {"coupon_id":42} both give
                // 42; a non-numeric id throws into the catch.
                long couponId = Long.parseLong(jsres.opt("coupon_id").toString());
                // An id of 0 or less shows nothing; only the button comes back.
                if (couponId > 0) {

                    AppHelper.postToMain(new CouponSavedTask(this, couponId));
                }
            } else if (jsres.has("err_msg")) {
                AppHelper.showToast(jsres.getString("err_msg"), Toast.LENGTH_LONG);
            } else {
                AppHelper.showToast("保存失败", Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            AppLog.error("TemplatePreviewActivity", "operate error: " + e.getMessage());
            AppHelper.showToast("operate error: " + e.getMessage(), Toast.LENGTH_SHORT);
        } finally {
            // Runs even after CouponSavedTask was posted, so the button is enabled as the activity
            // finishes.
            AppHelper.postToMain(new EnableSaveButtonTask(this));
        }
    }
}
