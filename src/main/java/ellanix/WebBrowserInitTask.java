/*
 * run only posts MSG_LOAD_PAGE to the activity's handler and returns; any thread may run it,
 * because the handler is bound to the main looper.
 */
package ellanix;

import com.daldato.optimizer.web.WebBrowserActivity;

/**
 * Has the page loaded on the main thread. The message is handled after onCreate, so the URL is
 * read by then.
 */
public class WebBrowserInitTask implements Runnable {
    final WebBrowserActivity activity;

    public WebBrowserInitTask(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebBrowserActivity.getHandler(activity).sendEmptyMessage(WebBrowserHandler.MSG_LOAD_PAGE);
    }
}
