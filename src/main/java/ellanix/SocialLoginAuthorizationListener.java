/*
 * Reports the social login outcome to the activity that started it: result code 1001 on success,
 * or 1002 with result_code and result_msg extras holding the failure details. The activity then
 * closes.
 */
package ellanix;

import android.content.Intent;

import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.daldato.wifimgr.activity.sapi.SocialLoginActivity;

public class SocialLoginAuthorizationListener extends AuthorizationListener {

    final SocialLoginActivity activity;

    public SocialLoginAuthorizationListener(SocialLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.setResult(1001);
        activity.finish();
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        final Intent intent = new Intent();
        intent.putExtra("result_code", errCode);
        intent.putExtra("result_msg", errMsg);
        activity.setResult(1002, intent);
        activity.finish();
    }
}
