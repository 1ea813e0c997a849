/*
 * Ignores the intent's action and extras: any broadcast it is registered for finishes the activity
 * it was built with, so the registration alone decides what closes the screen.
 */
package ellanix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daldato.wifimgr.activity.FragWebViewActivity;

/**
 * Closes the web page screen when its broadcast arrives.
 */
public class WebViewReceiver extends BroadcastReceiver {
    final FragWebViewActivity activity;

    public WebViewReceiver(FragWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
