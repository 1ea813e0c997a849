/*
 * Builds a SapiWebView as the whole content, hands it to WebViewHelper, then sets a finish
 * callback that holds this activity.
 */
package com.daldato.wifimgr.activity.sapi;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.sapi2.SapiWebView;

import ellanix.BindWidgetFinishCallback;
import ellanix.WebViewHelper;

/**
 * Phone-binding page: a bare SapiWebView whose finish reports the binding and closes the screen.
 */
public class BindWidgetActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SapiWebView webView = new SapiWebView(this);
        setContentView(webView);
        WebViewHelper.attach(this, webView);
        // The callback is set last, once the web view is the content view and has been attached.
        webView.setOnFinishCallback(new BindWidgetFinishCallback(this));
    }
}
