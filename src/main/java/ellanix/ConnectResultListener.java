/*
 * Receives the WiFi connection result for ShopInfoActivity. Success schedules
 * SubmitShopDelayedTask on the activity's handler after 3 s (3 * 1000 ms). Failure posts
 * ConnectFailedTask at once, which hides the loading dialog.
 */
package ellanix;

import com.daldato.wifimgr.activity.ShopInfoActivity;

public class ConnectResultListener implements ConnectResultCallback {
    final ShopInfoActivity activity;

    public ConnectResultListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            ShopInfoActivity.getHandler(activity).postDelayed(new SubmitShopDelayedTask(this), 3 * 1000);
        } else {
            ShopInfoActivity.getHandler(activity).post(new ConnectFailedTask(this));
        }
    }
}
