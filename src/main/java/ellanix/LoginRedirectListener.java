/*
 * Click handler that opens the login screen with the activity's transition animation, without
 * waiting for a result. An instance is also passed to WifiListLoadTask's public constructor, which
 * ignores it.
 */
package ellanix;

import android.content.Intent;
import android.view.View;

import com.daldato.wifimgr.activity.ShopApplyActivity;
import com.daldato.wifimgr.activity.sapi.LoginActivity;

/**
 * 登录跳转监听器
 */
public class LoginRedirectListener implements View.OnClickListener {

    final ShopApplyActivity activity;

    public LoginRedirectListener(ShopApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityWithAnim(intent);
    }
}
