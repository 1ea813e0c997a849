/*
 * Receives the WiFi connect result for the shop application screen and posts follow-up work to the
 * activity's handler.
 */
package ellanix;

import com.daldato.wifimgr.activity.ShopApplyActivity;

/**
 * 网络连接结果回调
 */
public class ShopApplyNetworkCallback implements ConnectResultCallback {

    final ShopApplyActivity activity;

    public ShopApplyNetworkCallback(ShopApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean connected) {
        if (connected) {
            // On success it waits 3 * 1000 = 3000 ms before the delayed refresh starts the submit
            // task. On failure it posts the error task at once.
            ShopApplyActivity.getHandler(activity).postDelayed(new ShopApplyDelayedRefresh(this), 3 * 1000);
        } else {
            ShopApplyActivity.getHandler(activity).post(new ShopApplyConnectFailedTask(this));
        }
    }
}
