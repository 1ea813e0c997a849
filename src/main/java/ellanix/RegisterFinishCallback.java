/*
 * Closes the register activity when its SAPI web view signals that the flow has finished.
 */
package ellanix;

import com.baidu.sapi2.SapiWebView.OnFinishCallback;
import com.daldato.wifimgr.activity.sapi.RegisterActivity;

public class RegisterFinishCallback implements OnFinishCallback {

    final RegisterActivity activity;

    public RegisterFinishCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }

}
