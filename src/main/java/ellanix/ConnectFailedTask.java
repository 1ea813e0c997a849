/*
 * Handles a failed WiFi connection on the shop info screen. It hides the activity's loading dialog
 * and shows a short toast asking the user to check the password or the network.
 */
package ellanix;

import android.widget.Toast;

import com.daldato.wifimgr.activity.ShopInfoActivity;

class ConnectFailedTask implements Runnable {
    final ConnectResultListener listener;

    ConnectFailedTask(ConnectResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ShopInfoActivity.getLoadingDialog(listener.activity).hideLoading();
        Toast.makeText(listener.activity, "连接失败，请检查密码或WiFi网络", Toast.LENGTH_SHORT).show();
    }
}
