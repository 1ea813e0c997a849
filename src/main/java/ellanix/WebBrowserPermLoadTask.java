/*
 * run only posts MSG_REGISTER to the activity's handler and returns, so it may run on any thread;
 * a finishing activity drops the message.
 */
package ellanix;

import com.daldato.optimizer.web.WebBrowserActivity;

/**
 * Has the page listener registered on the main thread once the views exist.
 */
public class WebBrowserPermLoadTask implements Runnable {
    final WebBrowserActivity activity;

    public WebBrowserPermLoadTask(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebBrowserActivity.getHandler(activity).sendEmptyMessage(WebBrowserHandler.MSG_REGISTER);
    }
}
