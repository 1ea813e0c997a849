/*
 * setup only forwards to attach, which sets the soft input mode to resize. The mode applies to the
 * whole activity window, not just the web view.
 */
package ellanix;

import android.app.Activity;
import android.view.WindowManager;

import com.baidu.sapi2.SapiWebView;

/**
 * Prepares a SapiWebView for the sign-in pages: the window resizes for the keyboard so the form
 * stays visible.
 */
public class WebViewHelper {

    public static void attach(Activity activity, SapiWebView webView) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void setup(Activity activity, SapiWebView webView) {
        attach(activity, webView);
    }
}
