/*
 * Shows the SAPI registration page in a web view, attached through the shared helper, with a
 * finish callback and an authorization listener set before the page loads.
 */
package com.daldato.wifimgr.activity.sapi;

import android.os.Bundle;

import com.baidu.sapi2.SapiWebView;
import com.baidu.wifient.R;

import ellanix.RegisterAuthorizationListener;
import ellanix.RegisterFinishCallback;
import ellanix.SingleActivity;
import ellanix.WebViewHelper;

public class RegisterActivity extends SingleActivity {
    private SapiWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as login, without the title bar that the password-recovery page
        // uses.
        setContentView(R.layout.activity_sapi);
        initWebView();
    }

    protected void initWebView() {
        webView = findViewById(R.id.sapi_webview);
        WebViewHelper.attach(this, webView);
        webView.setOnFinishCallback(new RegisterFinishCallback(this));
        webView.setAuthorizationListener(new RegisterAuthorizationListener(this));
        webView.loadRegist();
    }
}
