/*
 * Closes the hosting WebViewBaseActivity when the SAPI web view reports that its flow has
 * finished.
 */
package ellanix;

import com.baidu.sapi2.SapiWebView.OnFinishCallback;

class WebViewFinishCallback implements OnFinishCallback {

    final WebViewBaseActivity activity;

    WebViewFinishCallback(WebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
