package ellanix;

import android.view.View;

import com.daldato.wifimgr.model.AdModel;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Fetches the coupon for one ad in the background, then posts the detail-view update to the main
 * thread. Failures are logged and shown as a toast.
 */
class AdCouponFetcher implements Runnable {
    final AdListFragment outer;
    final AdModel adModel;
    final View view;

    AdCouponFetcher(AdListFragment adListFragment, AdModel admodel, View view1) {
        outer = adListFragment;
        adModel = admodel;
        view = view1;
    }

    @Override
    public void run() {
        try {
            String s1 = ApiClient.post(new JSONObject(), (new StringBuilder()).append(ApiConstants.COUPON_URL).append("?coupon_id=").append(adModel.couponId).toString());
            // An empty response is thrown as an exception so it goes through the same
            // log-and-toast path as a network error.
            if (NumberUtils.isEmpty(s1)) {
                throw new Exception("");
            }
            AppLog.info("AdListFragment", (new StringBuilder()).append("resp: ").append(s1).toString());
            adModel.coupon = new Gson().fromJson(s1,
                    new AdCouponModelToken(this).getType());
            if (adModel.coupon == null) {
                Exception exception = new Exception("");
                throw exception;
            }
            // The shop id is copied onto the coupon.
            adModel.coupon.business_id = adModel.business_id;
            // Views may only be touched on the main thread.
            AppHelper.postToMain(new CouponViewUpdater(this));
        } catch (Exception exception1) {
            AppLog.error("AdListFragment", (new StringBuilder()).append("get coupon error: ").append(exception1.getMessage()).toString());
            AppHelper.showToast((new StringBuilder()).append("get coupon error: ").append(exception1.getMessage()).toString(), 0);
        }
    }
}
