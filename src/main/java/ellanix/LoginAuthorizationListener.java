/*
 * Handles the outcome of the web login. On success it copies the session's display name and bduss
 * into AccountPrefs, resets the stored mobile, binding, logout and avatar state, and returns
 * RESULT_OK. On failure it toasts the code and message and closes. A forgot-password request opens
 * ForgetPwdActivity.
 */
package ellanix;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.daldato.wifimgr.activity.sapi.ForgetPwdActivity;
import com.daldato.wifimgr.activity.sapi.LoginActivity;

public class LoginAuthorizationListener extends AuthorizationListener {

    final LoginActivity activity;

    public LoginAuthorizationListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        final String userName = SapiAccountManager.getInstance().getSession("displayname");
        final String bduss = SapiAccountManager.getInstance().getSession("bduss");

        AccountPrefs.setUserName(activity, userName);
        AccountPrefs.setUserBduss(activity, bduss);
        // Mobile fields start cleared for the new account, and the avatar gets the placeholder
        // _BLANK.
        AccountPrefs.setMobileChecked(activity, false);
        AccountPrefs.setUserMobile(activity, "");
        AccountPrefs.setMobileBinded(activity, false);
        AccountPrefs.setLogOut(activity, false);
        AccountPrefs.setUserAvatar(activity, "_BLANK");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        Toast.makeText(activity, String.format("登录失败(%d:%s)", errCode, errMsg), Toast.LENGTH_SHORT)
                .show();
        // No result is set before finishing, unlike the success path.
        activity.finish();
    }

    /**
     * Returns true after starting ForgetPwdActivity, and the login activity stays open beneath it.
     */
    @Override
    public boolean onForgetPwd() {
        final Intent intent = new Intent(activity, ForgetPwdActivity.class);
        activity.startActivity(intent);
        return true;
    }
}
