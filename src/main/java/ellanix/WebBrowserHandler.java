/*
 * Runs on the main looper whatever thread builds it. WebBrowserInitTask and WebBrowserPermLoadTask
 * post its two codes from whatever thread they run on, and each message calls a static method of
 * the activity.
 */
package ellanix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.daldato.optimizer.web.WebBrowserActivity;

/**
 * Main-thread side of the browser's start-up tasks: 1 loads the page, 2 registers the listener.
 */
public class WebBrowserHandler extends Handler {
    static final int MSG_LOAD_PAGE = 1;
    static final int MSG_REGISTER = 2;
    final WebBrowserActivity activity;

    public WebBrowserHandler(WebBrowserActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the activity has begun finishing are dropped, so no page
        // loads and no listener is registered on a closing screen.
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == MSG_LOAD_PAGE) {
            WebBrowserActivity.loadPageFrom(activity, WebBrowserActivity.getUrl(activity));
        } else if (msg.what == MSG_REGISTER) {
            WebBrowserActivity.registerListenerFrom(activity);
        }
    }
}
