/*
 * Closes the login activity when its SAPI web view reports that the flow has finished, without
 * setting a result.
 */
package ellanix;

import com.baidu.sapi2.SapiWebView.OnFinishCallback;
import com.daldato.wifimgr.activity.sapi.LoginActivity;

public class LoginFinishCallback implements OnFinishCallback {

    final LoginActivity activity;

    public LoginFinishCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }

}
