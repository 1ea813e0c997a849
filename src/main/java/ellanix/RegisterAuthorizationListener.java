/*
 * Reports the registration outcome with a short success or failure toast and closes the register
 * activity either way; the failure code and message are neither shown nor kept.
 */
package ellanix;

import android.widget.Toast;

import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.daldato.wifimgr.activity.sapi.RegisterActivity;

public class RegisterAuthorizationListener extends AuthorizationListener {

    final RegisterActivity activity;

    public RegisterAuthorizationListener(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        Toast.makeText(activity, "注册失败", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

}
