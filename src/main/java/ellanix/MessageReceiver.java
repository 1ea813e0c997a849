/*
 * Callback that receives messages forwarded by WeakMessageHandler.
 */
package ellanix;

import android.os.Message;

public interface MessageReceiver {
    void handleMessage(Message message);
}
