// Stand-in for the maker's Cordova web activity (not served): an Activity hosting an android.webkit.WebView.
package com.daldato.dxcordova;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Subclasses place getWebView() in their layout and override the page hooks.
 */
public class DXCordovaActivity extends Activity {
    protected WebView appView;
    private int logLevel = Log.ERROR;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appView = new WebView(this);
        appView.getSettings().setJavaScriptEnabled(true);
        appView.setWebViewClient(new PageClient(this));
        appView.setWebChromeClient(new ChromeClient(this));
    }

    public WebView getWebView() {
        return appView;
    }

    public void loadUrl(String url) {
        appView.loadUrl(url);
    }

    /**
     * Page console messages at this android.util.Log priority or above go to the log.
     */
    public void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * The intent extra of that name, read as a boolean.
     */
    @SuppressWarnings("deprecation")
    public boolean getBooleanProperty(String name, boolean defaultValue) {
        Bundle extras = getIntent().getExtras();
        Object value = extras == null ? null : extras.get(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
    }

    public void onReceivedTitle(String title) {
    }

    public void onPageStarted(String url) {
    }

    public void onPageFinished(String url) {
    }

    public void onReceivedError(int errorCode) {
    }

    @Override
    public void onBackPressed() {
        if (appView != null && appView.canGoBack()) {
            appView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (appView != null) {
            appView.destroy();
        }
        super.onDestroy();
    }

    static class PageClient extends WebViewClient {
        final DXCordovaActivity activity;

        PageClient(DXCordovaActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            activity.onPageStarted(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            activity.onPageFinished(url);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            activity.onReceivedError(errorCode);
        }
    }

    static class ChromeClient extends WebChromeClient {
        final DXCordovaActivity activity;

        ChromeClient(DXCordovaActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            activity.onReceivedTitle(title);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            ConsoleMessage.MessageLevel level = message.messageLevel();
            int priority = level == ConsoleMessage.MessageLevel.ERROR ? Log.ERROR
                    : level == ConsoleMessage.MessageLevel.WARNING ? Log.WARN
                    : level == ConsoleMessage.MessageLevel.DEBUG ? Log.DEBUG : Log.INFO;
            if (priority >= activity.logLevel) {
                Log.println(priority, "DXCordova", message.message() + " (" + message.sourceId() + ":"
                        + message.lineNumber() + ")");
            }
            return true;
        }
    }
}
