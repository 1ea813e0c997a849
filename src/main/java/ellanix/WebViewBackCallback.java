/*
 * Sends the web view's back request to WebViewBaseActivity.goBack, the same path the title bar's
 * back takes.
 */
package ellanix;

import com.baidu.sapi2.SapiWebView.OnBackCallback;

class WebViewBackCallback implements OnBackCallback {

    final WebViewBaseActivity activity;

    WebViewBackCallback(WebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.goBack();
    }

}
