/*
 * Background job that asks the server to exchange a coupon, using the coupon id and uid held by
 * the click listener. A reply with a positive status posts UsedMarkRunnable. A reply without a
 * status shows err_msg or a generic toast, and an empty reply or any exception shows a short
 * failure toast. ButtonRestore is posted from the finally block, so the button comes back after
 * every attempt.
 */
package ellanix;

import android.widget.Toast;

import org.json.JSONObject;

class CouponExchangeTask implements Runnable {

    final CouponClickListener click;

    CouponExchangeTask(CouponClickListener click) {
        this.click = click;
    }

    @Override
    public void run() {
        try {
            JSONObject request = new JSONObject();
            request.put("coupon_id", click.coupon.coupon_id);
            request.put("uid", click.coupon.uid);
            String resp = ApiClient.post(request, ApiConstants.EXCHANGE_COUPON_URL);
            if (!StringUtils.isEmpty(resp)) {
                AppLog.debug("ScanCodeHelper", "resp: " + resp);
                JSONObject json = new JSONObject(resp);
                if (json.has("status")) {
                    // The status is read as text and then parsed, so a non-numeric value throws
                    // into the catch. A status of zero or below shows nothing.
                    int status = Integer.parseInt(json.opt("status").toString());
                    if (status > 0) {
                        // success
                        AppHelper.postToMain(new UsedMarkRunnable(this));
                    }
                } else {
                    if (json.has("err_msg")) {
                        AppHelper.showToast(json.getString("err_msg"), Toast.LENGTH_LONG);
                    } else {
                        AppHelper.showToast("兑换失败", Toast.LENGTH_LONG);
                    }
                }
            } else {
                throw new Exception();
            }
        } catch (Exception e) {
            AppLog.error("ScanCodeHelper", "兑换失败 " +e.getMessage());
            AppHelper.showToast("兑换失败 " +e.getMessage(), Toast.LENGTH_SHORT);
        } finally {
            AppHelper.postToMain(new ButtonRestore(this));
        }
    }
}
