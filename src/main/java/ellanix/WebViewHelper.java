package ellanix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.baidu.sapi2.SapiWebView;

/**
 * Prepares a SapiWebView for the sign-in pages: scripts and storage on, no saved form data, and
 * the window resizes for the keyboard so the form stays visible.
 */
public class WebViewHelper {

    @SuppressLint("SetJavaScriptEnabled")
    public static void attach(Activity activity, SapiWebView webView) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(false);
    }

    public static void setup(Activity activity, SapiWebView webView) {
        attach(activity, webView);
    }
}
