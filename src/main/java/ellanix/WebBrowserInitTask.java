package ellanix;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.daldato.optimizer.web.WebBrowserActivity;

/**
 * Gives the app server's pages the signed-in session cookie, then has the page loaded on the main
 * thread. The message is handled after onCreate, so the URL is read by then.
 */
public class WebBrowserInitTask implements Runnable {
    final WebBrowserActivity activity;

    public WebBrowserInitTask(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String bduss = WifiConfigPrefs.getUserBduss(activity);
            if (!TextUtils.isEmpty(bduss)) {
                CookieManager.getInstance().setCookie(ApiConstants.USER_REPORT, "BDUSS=" + bduss + "; path=/");
            }
        } catch (Exception e) {
            AppLog.error("WebBrowserInitTask", "cookie: " + e);
        }
        WebBrowserActivity.getHandler(activity).sendEmptyMessage(WebBrowserHandler.MSG_LOAD_PAGE);
    }
}
