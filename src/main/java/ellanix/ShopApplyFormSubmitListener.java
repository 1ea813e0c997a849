/*
 * Submit handler for the shop application form. After hiding the keyboard, it rejects demo
 * sessions with a dialog, then requires a login, a non-empty WiFi password and a valid form. It
 * then looks up the chosen SSID among the unique scan results. Only if the SSID is found does it
 * ask the activity to connect, using that network's security level and the typed password.
 */
package ellanix;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.daldato.wifimgr.activity.ShopApplyActivity;
import com.daldato.wifimgr.model.WifiItem;

import java.util.List;

/**
 * 申请表单提交点击监听
 */
public class ShopApplyFormSubmitListener implements View.OnClickListener {

    private final ShopApplyActivity activity;

    public ShopApplyFormSubmitListener(ShopApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShopApplyActivity.hideKeyboard(activity);
        // Demo mode is checked before login and returns early, so a demo account never reaches the
        // connect step.
        if (SessionManager.getInstance(activity).isTestMode()) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
            dialog.hideTitleBar();
            dialog.setContentMessage((CharSequence) "\n演示帐号无法提交店铺，请登录正式帐号\n");
            dialog.setConfirmButton(0, null);
            dialog.show();
            return;
        }

        if (!SessionManager.getInstance(activity).isLoggedIn()) {
            ToastUtils.show(activity, "请先登录", Toast.LENGTH_SHORT);

        } else if (activity.mEdtWifiPsd.getText().toString().isEmpty()) {
            ToastUtils.show(activity, "WiFi密码不能为空", Toast.LENGTH_SHORT);

        } else if (ShopApplyActivity.checkFormValid(activity)) {
            WifiItem connectItem = null;
            boolean matchItem = false;
            List<WifiItem> list = WifiHelper.getInstance(activity).getUniqueScanItems();
            // An empty chosen SSID or a null scan list leaves matchItem false, which leads to the
            // out-of-range toast. Otherwise the first item with an equal SSID wins.
            if (!TextUtils.isEmpty(activity.mSpnWifi.getText()) && list != null) {
                for (WifiItem item : list) {
                    if (TextUtils.equals(item.ssid, activity.mSpnWifi.getText())) {
                        connectItem = item;
                        matchItem = true;
                        break;
                    }
                }
            }
            if (!matchItem) {
                ToastUtils.show(activity, "该WiFi不在连接范围，请靠近WiFi进行修改", Toast.LENGTH_SHORT);
            } else {
                // connectItem is non-null here because matchItem is set to true only in the same
                // step that assigns it.
                activity.connectWifi(connectItem.ssid, connectItem.safeLevel, activity.mEdtWifiPsd.getText().toString());
            }
        }
    }
}
