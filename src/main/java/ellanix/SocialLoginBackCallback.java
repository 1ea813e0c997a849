/*
 * Handles back in the social login web view by stepping back through the page history while there
 * is any, and closing the activity once no earlier page remains.
 */
package ellanix;

import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.SapiWebView.OnBackCallback;
import com.daldato.wifimgr.activity.sapi.SocialLoginActivity;

public class SocialLoginBackCallback implements OnBackCallback {

    final SocialLoginActivity activity;
    final SapiWebView webView;

    public SocialLoginBackCallback(SocialLoginActivity activity, SapiWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }

}
