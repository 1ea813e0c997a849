/*
 * Sends the coupon id and uid to the exchange endpoint and reacts to the JSON reply: a positive
 * status hides the exchange controls, an err_msg or fixed text is toasted, and the confirm button
 * is always re-enabled at the end.
 */
package ellanix;

import android.widget.Toast;

import org.json.JSONObject;

class ExchangeCouponTask implements Runnable {
    final ConsumeConfirmClickListener listener;

    ExchangeCouponTask(ConsumeConfirmClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        try {

            JSONObject params = new JSONObject();
            params.put("coupon_id", listener.coupon.coupon_id);
            params.put("uid", listener.coupon.uid);
            String response = ApiClient.request(params, ApiConstants.EXCHANGE_COUPON_URL);
            // An empty reply throws a bare Exception whose message is null, so the toast reads the
            // failure text followed by "null".
            if (StringUtils.isEmpty(response))
                throw new Exception();

            AppLog.debug("CouponConsumeActivity", "resp: " + response);

            JSONObject json = new JSONObject(response);
            if (json.has("status")) {
                // Status is parsed from its string form, so 1 and "1" both count; a non-numeric
                // status throws and lands in the catch.
                if (Integer.parseInt(json.opt("status").toString()) > 0) {
                    // A status of 0 or less shows nothing; only the button is re-enabled.
                    AppHelper.postToMain(new HideExchangeViewTask(this));
                }
            } else if (json.has("err_msg")) {
                AppHelper.showToast(json.getString("err_msg"), Toast.LENGTH_LONG);
            } else {
                AppHelper.showToast("兑换失败", Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            AppLog.error("CouponConsumeActivity", "兑换失败 " + e.getMessage());
            AppHelper.showToast("兑换失败 " + e.getMessage(), Toast.LENGTH_SHORT);
        } finally {
            // Runs after every path, so the button never stays disabled after a failure.
            AppHelper.postToMain(new EnableExchangeButtonTask(this));
        }
    }
}
