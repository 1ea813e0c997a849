/*
 * Loads the coupon linked to the ad being edited, stores it on the ad model, then asks the
 * activity to rebuild its pager.
 */
package ellanix;

import android.widget.Toast;

import com.daldato.wifimgr.activity.EditAdActivity;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FetchCouponTask implements Runnable {
    final EditAdActivity activity;

    public FetchCouponTask(EditAdActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            JSONObject params = new JSONObject();
            // The coupon id goes in the query string; the JSON params stay empty.
            String url = ApiConstants.GET_COUPON_URL + "?coupon_id=" +  activity.adModel.couponId;
            String response = ApiClient.request(params, url);
            if (StringUtils.isEmpty(response))
                throw new Exception();
            AppLog.debug("EditAdActivity", "resp: " + response);

            // Written before RefreshEditAdTask is posted so the rebuilt pager sees it.
            activity.adModel.coupon = new Gson().fromJson(response, new CouponModelToken(this).getType());

            AppHelper.postToMain(new RefreshEditAdTask(this));

        } catch (Exception e) {
            // On failure the pager is not rebuilt and adModel.coupon keeps its old value.
            AppLog.error("EditAdActivity", "get coupon error: " + e.getMessage());
            AppHelper.showToast("get coupon error: " + e.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
