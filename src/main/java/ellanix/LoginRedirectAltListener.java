/*
 * Click handler that opens the login screen from the shop application screen with the activity's
 * transition animation, without waiting for a result. Its onClick does the same as
 * LoginRedirectListener's.
 */
package ellanix;

import android.content.Intent;
import android.view.View;

import com.daldato.wifimgr.activity.ShopApplyActivity;
import com.daldato.wifimgr.activity.sapi.LoginActivity;

/**
 * 替代登录按钮监听器
 */
public class LoginRedirectAltListener implements View.OnClickListener {
    final ShopApplyActivity activity;

    public LoginRedirectAltListener(ShopApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityWithAnim(intent);
    }
}
