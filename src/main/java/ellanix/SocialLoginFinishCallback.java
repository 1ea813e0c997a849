/*
 * Closes the social login activity when its SAPI web view reports that the flow has finished,
 * leaving any result set earlier unchanged.
 */
package ellanix;

import com.baidu.sapi2.SapiWebView.OnFinishCallback;
import com.daldato.wifimgr.activity.sapi.SocialLoginActivity;

public class SocialLoginFinishCallback implements OnFinishCallback {

    final SocialLoginActivity activity;

    public SocialLoginFinishCallback(SocialLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }

}
