package ellanix;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * LocalBroadcastManager under the name that FragWebViewActivity uses.
 */
public class BroadcastHelper extends LocalBroadcastManager {

    BroadcastHelper(Context context) {
        super(context);
    }

    public static BroadcastHelper getInstance(Context context) {
        return new BroadcastHelper(context);
    }

    public void unregister(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }
}
