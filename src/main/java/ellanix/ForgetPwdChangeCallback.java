/*
 * After a successful password change in the web view, shows a short toast saying the password was
 * changed and closes the forgotten-password activity.
 */
package ellanix;

import android.widget.Toast;

import com.baidu.sapi2.SapiWebView;
import com.daldato.wifimgr.activity.sapi.ForgetPwdActivity;

public class ForgetPwdChangeCallback implements SapiWebView.ChangePwdCallback {

    final ForgetPwdActivity activity;

    public ForgetPwdChangeCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

}
