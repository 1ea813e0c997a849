/*
 * Base class for screens that host a SAPI web view under a title bar. setupViews finds both views
 * and routes title-bar back, web-view back and web-view finish into this activity.
 */
package ellanix;

import com.baidu.sapi2.SapiWebView;
import com.baidu.wifient.R;
import com.daldato.optimizer.ui.DxTitleBar;

public abstract class WebViewBaseActivity extends SingleActivity implements
        BackStackListener {

    protected DxTitleBar titleBar;
    protected SapiWebView webView;

    /**
     * Must run after the content view holding titlebar and sapi_webview is set; until then
     * titleBar and webView are null, so setTitle and goBack would fail.
     */
    protected void setupViews() {
        titleBar = TitleBarHelper.findTitleBar(this, R.id.titlebar);
        webView = findViewById(R.id.sapi_webview);
        titleBar.setBackStackListener(this);
        WebViewHelper.setup(this, webView);
        webView.setOnBackCallback(new WebViewBackCallback(this));
        webView.setOnFinishCallback(new WebViewFinishCallback(this));
    }

    public void setTitle(String title) {
        // A null title leaves the current text unchanged.
        if (title != null)
            titleBar.setTitleText(title);
    }

    @Override
    public void onBackStack() {
        goBack();
    }

    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public SapiWebView getWebView() {
        return webView;
    }

}
