/*
 * Opens a social-login page in a SAPI web view for the social type passed in the launching intent.
 * If no type is given, the activity closes at once. Otherwise it wires back, finish and
 * authorization handlers and loads the page for that type.
 */
package com.daldato.wifimgr.activity.sapi;

import android.os.Bundle;

import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.utils.enums.SocialType;
import com.baidu.wifient.R;

import ellanix.SingleActivity;
import ellanix.SocialLoginAuthorizationListener;
import ellanix.SocialLoginBackCallback;
import ellanix.SocialLoginFinishCallback;
import ellanix.WebViewHelper;

public class SocialLoginActivity extends SingleActivity {
    private SocialType socialType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sapi);
        // The extra must hold a SocialType under the key "social_type", set by whoever starts this
        // activity.
        socialType = (SocialType) getIntent().getSerializableExtra("social_type");
        if (socialType == null) {
            // Without a type there is nothing to load, so the activity ends and initWebView is
            // never reached.
            finish();
            return;
        }
        initWebView();
    }

    protected void initWebView() {
        // A local variable is enough here because the back callback gets the view directly and
        // nothing else reads it later.
        SapiWebView webView = findViewById(R.id.sapi_webview);
        WebViewHelper.attach(this, webView);
        webView.setOnBackCallback(new SocialLoginBackCallback(this, webView));
        webView.setOnFinishCallback(new SocialLoginFinishCallback(this));
        webView.setAuthorizationListener(new SocialLoginAuthorizationListener(this));
        webView.loadSocialLogin(socialType, true);
    }
}
