/*
 * Hosts the SAPI login page in a web view, registering a finish callback, an authorization
 * listener and a social-login handler before loading it. Results of activities started from the
 * page come back through onActivityResult. That method hands each result to the web view and, for
 * request code 1001, also reports success or failure to the same listener the web view holds.
 */
package com.daldato.wifimgr.activity.sapi;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.wifient.R;

import ellanix.LoginAuthorizationListener;
import ellanix.LoginFinishCallback;
import ellanix.LoginHandler;
import ellanix.SingleActivity;
import ellanix.WebViewHelper;

public class LoginActivity extends SingleActivity {
    private SapiWebView webView;
    /**
     * Held in a field so that onActivityResult reports to the very instance registered on the web
     * view.
     */
    private AuthorizationListener authorizationListener = new LoginAuthorizationListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sapi);
        initWebView();
    }

    protected void initWebView() {
        webView = findViewById(R.id.sapi_webview);
        WebViewHelper.attach(this, webView);
        webView.setOnFinishCallback(new LoginFinishCallback(this));
        webView.setAuthorizationListener(authorizationListener);
        webView.setSocialLoginHandler(new LoginHandler(this));
        webView.loadLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the web view, whatever its request code, before the checks below.
        webView.onAuthorizedResult(requestCode, resultCode, data);
        // Result codes other than 1001 and 1002 under this request lead to no listener call.
        if (requestCode == 1001) {
            if (resultCode == 1001) {
                // 授权成功
                authorizationListener.onSuccess();
            }
            if (resultCode == 1002) {
                // 授权失败
                authorizationListener.onFailed(
                        data.getIntExtra("result_code", -100),
                        data.getStringExtra("result_msg")
                );
            }
        }
    }
}
