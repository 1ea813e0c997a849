/*
 * Closes the forgotten-password activity when its SAPI web view reports that the flow has
 * finished.
 */
package ellanix;

import com.baidu.sapi2.SapiWebView.OnFinishCallback;
import com.daldato.wifimgr.activity.sapi.ForgetPwdActivity;

public class ForgetPwdFinishCallback implements OnFinishCallback {

    final ForgetPwdActivity activity;

    public ForgetPwdFinishCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }

}
