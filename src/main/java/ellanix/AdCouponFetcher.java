/*
 * Fetches the coupon for one ad on a background thread, stores it on the shared AdModel, and hands
 * the detail-view update to the main thread through CouponViewUpdater. An empty response or a null
 * parse goes to the catch block, which logs and shows a toast instead of updating.
 */
package ellanix;

import android.view.View;
import android.widget.Toast;

import com.daldato.wifimgr.model.AdModel;
import com.google.gson.Gson;

import org.json.JSONObject;

class AdCouponFetcher implements Runnable {
    final AdListFragment fragment;
    final AdModel adModel;
    final View view;

    AdCouponFetcher(AdListFragment fragment, AdModel adModel, View view) {
        this.fragment = fragment;
        this.adModel = adModel;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // The coupon id goes in the query string, and the JSON body is empty.
            String response = ApiClient.post(new JSONObject(), ApiConstants.COUPON_URL + "?coupon_id=" + adModel.couponId);
            if (StringUtils.isEmpty(response)) {
                // An empty message makes the toast show only its prefix.
                throw new Exception("");
            }
            AppLog.info("AdListFragment", "resp: " + response);
            adModel.coupon = new Gson().fromJson(response,
                    new AdCouponModelToken(this).getType());
            if (adModel.coupon == null) {
                throw new Exception("");
            }
            // The ad's business_id is set on the coupon before the main thread reads it.
            adModel.coupon.business_id = adModel.business_id;
            AppHelper.postToMain(new CouponViewUpdater(this));
        } catch (Exception e) {
            AppLog.error("AdListFragment", "get coupon error: " + e.getMessage());
            AppHelper.showToast("get coupon error: " + e.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
