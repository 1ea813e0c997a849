/*
 * Fragment that hosts a WebView with JavaScript and zoom enabled, loading the URL from the
 * activity intent's extra.url extra. The title bar is looked up in onActivityCreated, and
 * TitleChromeClient uses it when extra.webtitle is true. Pause and resume are passed to the
 * WebView by reflection. The WebView is destroyed when a new view is created or when the fragment
 * is destroyed.
 */
package ellanix;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.wifient.R;
import com.daldato.optimizer.ui.DxTitleBar;

import java.lang.reflect.InvocationTargetException;

public class WebViewFragment extends LifecycleFragment {
    private WebView webView;
    /** Display web page's title */
    boolean showWebTitle = false;
    DxTitleBar titleBar;
    /**
     * True from onCreateView until onDestroyView.
     */
    private boolean visible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A WebView left over from an earlier view is destroyed before a new layout replaces it.
        if (webView != null) {
            webView.destroy();
        }
        View root = inflater.inflate(R.layout.frag_webview, null);
        webView = root.findViewById(R.id.webview);
        visible = true;
        initWebView();
        return root;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebSetting(WebSettings webSetting) {
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);

        // called reflectively, the method may be missing
        setWebSetting(webSetting, "setDisplayZoomControls", false);
    }

    private void initWebView() {
        setWebSetting(webView.getSettings());
        webView.setWebViewClient(new TitleWebViewClient(this));
        webView.setWebChromeClient(new TitleChromeClient(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // titleBar and showWebTitle are set before loadUrl, so the chrome client finds them when a
        // title arrives.
        titleBar = TitleBarHelper.findTitleBar(getActivity(), R.id.titlebar);
        Intent intent = getActivity().getIntent();
        showWebTitle = intent.getBooleanExtra("extra.webtitle", false);
        String url = intent.getStringExtra("extra.url");
        webView.loadUrl(url);
    }

    private void invokeWebMethod(String method) {
        if (webView != null) {
            try {
                // Calls a public no-argument WebView method by name; a missing method, or one that
                // throws, is ignored.
                WebView.class.getMethod(method).invoke(webView);
            } catch (NoSuchMethodException e) {
                // no-op
            } catch (IllegalAccessException e) {
                // no-op
            } catch (InvocationTargetException e) {
                // no-op
            }
        }
    }

    private void setWebSetting(WebSettings setting, String method, boolean enable) {
        try {
            // Looks up a setter that takes one boolean on the runtime settings class. If it is
            // missing or fails, the setting is left unchanged.
            setting.getClass().getMethod(method, boolean.class).invoke(setting, enable);
        } catch (NoSuchMethodException e) {
            // no-op
        } catch (IllegalAccessException e) {
            // no-op
        } catch (InvocationTargetException e) {
            // no-op
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The web view is paused after the fragment and, in onResume, resumed before it.
        invokeWebMethod("onPause");
    }

    @Override
    public void onResume() {
        invokeWebMethod("onResume");
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        visible = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
