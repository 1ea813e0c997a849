/*
 * Hosts a Cordova web view inside a layout with a custom title bar, and drives the bar's progress
 * indicator and title from page events. onCreate queues an init task, inflates the layout, then
 * reads the launching intent: an optional fixed title, whether page titles should replace it, and
 * the URL, which falls back to the Cordova start URL. It then sets the log level and queues a
 * permission-load task. The static accessors expose the handler, the URL and the private attach
 * and register steps to code outside the class. Attaching needs the container found by initViews,
 * so it must run after onCreate.
 */
package com.daldato.optimizer.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.wifient.R;
import com.daldato.dxcordova.DXCordovaActivity;
import com.daldato.optimizer.ui.DxTitleBar;

import ellanix.BackStackListener;
import ellanix.Flags;
import ellanix.TaskExecutor;
import ellanix.WebBrowserInitTask;
import ellanix.WebBrowserPermLoadTask;
import ellanix.WebBrowserHandler;
import ellanix.WebBrowserConfigTask;

import org.apache.cordova.Config;

public class WebBrowserActivity extends DXCordovaActivity implements BackStackListener {

    /**
     * Set once in initViews from "extra.url", or from the Cordova start URL when that extra is
     * absent.
     */
    private String url = null;

    private boolean useWebTitle = false;

    /**
     * Cleared when a page starts and set when a page title is shown, so onPageFinished knows
     * whether the progress indicator is still running.
     */
    private boolean titleReceived = false;

    private DxTitleBar titleBar;

    private LinearLayout webContainer;

    /**
     * Built with this instance when the activity object is constructed, before onCreate runs.
     */
    private Handler handler = new WebBrowserHandler(this);

    public static Handler getHandler(WebBrowserActivity activity) {
        return activity.handler;
    }

    /**
     * Only valid after onCreate, because webContainer is assigned in initViews and addView on a
     * null container throws.
     */
    public static void loadPageFrom(WebBrowserActivity activity, String url) {
        activity.attachWebView(url);
    }

    public static String getUrl(WebBrowserActivity activity) {
        return activity.url;
    }

    public static void registerListenerFrom(WebBrowserActivity activity) {
        activity.registerListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskExecutor.getInstance().execute(new WebBrowserInitTask(this));
        setContentView(R.layout.web_browser);
        initViews();
        // Runs after initViews, so the permission-load task it queues is created once the views
        // and URL are set.
        initLogLevel();
    }

    private void initViews() {
        Intent intent = getIntent();
        titleBar = findViewById(R.id.title_bar);
        titleBar.setBackStackListener(this);
        String customTitle = intent.getStringExtra("extra.title");
        useWebTitle = intent.getBooleanExtra("extra.webtitle", false);
        if (customTitle != null)
            titleBar.setTitle(customTitle);
        webContainer = findViewById(R.id.web_browser_layout);
        url = intent.getStringExtra("extra.url");
        if (url == null)
            url = Config.getStartUrl();
    }

    private void initLogLevel() {
        if (Flags.debugMode) {
            setLogLevel(Log.DEBUG);
        } else {
            setLogLevel(Log.ERROR);
        }
        TaskExecutor.getInstance().execute(new WebBrowserPermLoadTask(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the action button stays hidden even if something showed it
        // while the activity was paused.
        titleBar.setActionButtonVisible(false);
    }

    private void attachWebView(String url) {
        // The view is added to the container before loadUrl, so the page loads into a view that is
        // already on screen.
        View view = this.getWebView();
        setUpWebContainer(view);
        webContainer.addView(view);
        super.loadUrl(url);
    }

    @SuppressLint("NewApi")
    public void setUpWebContainer(View view) {
        view.setId(100);

        // A weight of 1 with MATCH_PARENT makes the web view take all the space the container has
        // left.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));

        // Overscroll is turned off only when the Cordova preference DisallowOverscroll is true and
        // the API level is at least Gingerbread.
        if (getBooleanProperty("DisallowOverscroll", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                appView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    @Override
    public void onReceivedTitle(String title) {
        // The page title shows only with the web-title option on; if the title_bar is not ready,
        // or there is no title, just ignore
        if (!this.useWebTitle || titleBar == null || title == null) {
            return;
        }
        titleReceived = true;
        titleBar.stopProgress();
        titleBar.setTitle(title);
    }

    @Override
    public void onPageStarted(String url) {
        // A new page has sent no title yet.
        titleReceived = false;
        // titleBar is assigned only in initViews, so page callbacks check it for null.
        if (titleBar != null) {
            titleBar.startProgress();
        }
    }

    @Override
    public void onPageFinished(String url) {
        // With web titles on, a page goes start, then title (progress stops), then finish
        // (nothing). With them off, onReceivedTitle returns early and titleReceived stays false,
        // so finish stops the progress.
        if (this.titleBar != null && !titleReceived) {
            this.titleBar.stopProgress();
        }
    }

    @Override
    public void onReceivedError(int errorCode) {
        if (this.titleBar != null) {
            ImageView progressImageView = this.titleBar.getProgressImageView();
            // On error the indicator is stopped while its progress image shows.
            if (progressImageView != null && progressImageView.getVisibility() != View.GONE) {
                this.titleBar.stopProgress();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackStack() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after super.finish so that it replaces the default close
        // transition.
        overridePendingTransition(R.anim.dx_slide_hold, R.anim.dx_slide_right_out);
    }

    private void registerListener() {
        // Queues the config task on the shared executor. It is reached from outside only through
        // registerListenerFrom.
        TaskExecutor.getInstance().execute(new WebBrowserConfigTask(this));
    }
}
