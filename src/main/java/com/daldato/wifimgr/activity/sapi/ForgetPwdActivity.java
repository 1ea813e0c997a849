/*
 * Shows the password-recovery page in a SAPI web view under a title bar, with back, finish and
 * password-change callbacks all bound to this activity before the page loads.
 */
package com.daldato.wifimgr.activity.sapi;

import android.os.Bundle;

import com.baidu.sapi2.SapiWebView;
import com.baidu.wifient.R;

import ellanix.ForgetPwdChangeCallback;
import ellanix.ForgetPwdBackCallback;
import ellanix.ForgetPwdFinishCallback;
import ellanix.WebViewBaseActivity;

/**
 * 找回密码页面
 */
public class ForgetPwdActivity extends WebViewBaseActivity {
    private SapiWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sapi_with_titlebar);
        // Called after setContentView, because setupViews looks up the web view in the inflated
        // layout.
        setupViews();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("找回密码");
        webView = findViewById(R.id.sapi_webview);
        webView.setOnBackCallback(new ForgetPwdBackCallback(this));
        webView.setOnFinishCallback(new ForgetPwdFinishCallback(this));
        webView.setChangePwdCallback(new ForgetPwdChangeCallback(this));
        // All three callbacks are set before loading, so they are in place for events from the
        // page.
        webView.loadForgetPwd();
    }
}
