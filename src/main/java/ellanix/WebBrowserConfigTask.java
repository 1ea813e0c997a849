package ellanix;

import android.os.Build;
import android.webkit.CookieManager;

import com.daldato.optimizer.web.WebBrowserActivity;

/**
 * Writes the web cookies to storage, so the session set for the page outlives the process.
 */
public class WebBrowserConfigTask implements Runnable {
    final WebBrowserActivity activity;

    public WebBrowserConfigTask(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().flush();
        }
    }
}
