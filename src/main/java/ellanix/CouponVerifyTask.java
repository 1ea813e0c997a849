/*
 * Background job that sends the scanned card number for verification and parses the reply with
 * Gson into a coupon model. A coupon with a positive id is shown through CouponShowRunnable;
 * otherwise the reply's err_msg or a generic toast is shown. On an empty reply or an exception,
 * the toast depends on whether the network is connected. LoadingDismisser is posted from the
 * finally block, so the loading view is hidden after every attempt.
 */
package ellanix;

import android.widget.Toast;

import com.daldato.wifimgr.model.CouponConsumModel;
import com.google.gson.Gson;

import org.json.JSONObject;

class CouponVerifyTask implements Runnable {
    final CouponScanner scanner;
    final String code;


    CouponVerifyTask(CouponScanner scanner, String code) {
        this.scanner = scanner;
        this.code = code;

    }

    public void run() {
        try {
            JSONObject request = new JSONObject();
            request.put("card_number", this.code);
            String resp = ApiClient.post(request, ApiConstants.VERIFY_COUPON_URL);
            if (StringUtils.isEmpty(resp)) {
                throw new Exception();
            }
            AppLog.debug("ScanCodeHelper", "resp: " + resp);
            CouponConsumModel coupon = new Gson().fromJson(resp, new ScannedCouponConsumModelToken(this).getType());
            // A reply that parses but has a coupon_id of 0 or less counts as a failure. It is
            // parsed again as plain JSON to find an error message.
            if (coupon == null || coupon.coupon_id <= 0) {
                // maybe failed
                JSONObject json = new JSONObject(resp);
                if (json.has("err_msg")) {
                    AppHelper.showToast(json.getString("err_msg"), Toast.LENGTH_SHORT);
                } else {
                    AppHelper.showToast("验证失败", Toast.LENGTH_SHORT);
                }
            } else {
                // success
                AppHelper.postToMain(new CouponShowRunnable(this, coupon));
            }
        } catch (Exception e) {
            AppLog.error("ScanCodeHelper", "operate error: " +e.getMessage());
            if (!NetworkUtils.isConnected(this.scanner.activity)) {
                AppHelper.showToast("网络未连接，请稍后重试", Toast.LENGTH_SHORT);
            } else {
                AppHelper.showToast("验证失败", Toast.LENGTH_SHORT);
            }
        } finally {
            // dismiss dialog
            AppHelper.postToMain(new LoadingDismisser(this));
        }
    }
}
