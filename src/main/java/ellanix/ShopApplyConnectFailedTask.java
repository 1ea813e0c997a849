/*
 * Posted to the activity's handler by the network callback when connecting fails. It closes the
 * loading dialog and shows a toast asking the user to check the password or WiFi network.
 */
package ellanix;

import android.widget.Toast;

import com.daldato.wifimgr.activity.ShopApplyActivity;

class ShopApplyConnectFailedTask implements Runnable {

    final ShopApplyNetworkCallback parent;

    ShopApplyConnectFailedTask(ShopApplyNetworkCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ShopApplyActivity.getLoadingDialog(parent.activity).dismissLoading();
        Toast.makeText(parent.activity, "连接失败，请检查密码或WiFi网络", Toast.LENGTH_SHORT).show();
    }
}
