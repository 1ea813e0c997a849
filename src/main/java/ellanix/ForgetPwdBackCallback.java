/*
 * Routes the SAPI web view's back request to the forgotten-password activity's own goBack method.
 */
package ellanix;

import com.baidu.sapi2.SapiWebView.OnBackCallback;
import com.daldato.wifimgr.activity.sapi.ForgetPwdActivity;

public class ForgetPwdBackCallback implements OnBackCallback {

    final ForgetPwdActivity activity;

    public ForgetPwdBackCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.goBack();
    }

}
