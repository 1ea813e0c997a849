/*
 * Keeps the browser activity it is built with; run makes no calls, so running it changes no state.
 */
package ellanix;

import com.daldato.optimizer.web.WebBrowserActivity;

/**
 * Started when the page listener is registered; the browser needs no further set-up here.
 */
public class WebBrowserConfigTask implements Runnable {
    final WebBrowserActivity activity;

    public WebBrowserConfigTask(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
