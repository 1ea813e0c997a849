/*
 * Checks the entered coupon code with the verify endpoint and posts the outcome: a confirm dialog
 * for a coupon with a positive id, a server or generic warning otherwise, a connectivity-based
 * warning on any exception, and always re-enables OK.
 */
package ellanix;

import com.daldato.wifimgr.activity.CouponConsumeActivity;
import com.daldato.wifimgr.model.CouponConsumModel;
import com.google.gson.Gson;

import org.json.JSONObject;

public class VerifyCouponTask implements Runnable {
    final CouponConsumeActivity activity;
    final String couponCode;

    public VerifyCouponTask(CouponConsumeActivity activity, String couponCode) {
        this.activity = activity;
        this.couponCode = couponCode;
    }

    public void run() {
        try {

            JSONObject params = new JSONObject();
            params.put("card_number", couponCode);
            String response = ApiClient.request(params, ApiConstants.VERIFY_COUPON_URL);
            if (StringUtils.isEmpty(response))
                throw new Exception();

            AppLog.debug("CouponConsumeActivity", "resp: " + response);

            // Gson builds the coupon straight from the reply; the same text is parsed again below
            // if it is not accepted.
            CouponConsumModel coupon = new Gson().fromJson(response, new CouponConsumModelToken(this).getType());

            // A null result or an id of 0 or less falls to the error branch.
            if (coupon != null && coupon.coupon_id > 0) {
                AppHelper.postToMain(new CouponVerifiedNotifier(this, coupon));
            } else {
                JSONObject jsres = new JSONObject(response);
                // Null here makes VerifyErrorNotifier show its generic text.
                String err = jsres.has("err_msg") ? jsres.getString("err_msg") : null;
                AppHelper.postToMain(new VerifyErrorNotifier(this, err));
            }
        } catch (Exception e) {
            AppLog.error("CouponConsumeActivity", "operate error: " + e.getMessage());
            // Any failure, including an empty reply or unparseable JSON, gets the connectivity
            // check.
            AppHelper.postToMain(new NetworkErrorNotifier(this));
        } finally {
            // Posted after the result notifier, on every path.
            AppHelper.postToMain(new EnableConfirmButtonTask(this));
        }
    }
}
