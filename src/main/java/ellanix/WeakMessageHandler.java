/*
 * Main-thread Handler that forwards each message to a weakly held MessageReceiver. Once the
 * receiver is collected, later messages are dropped without error.
 */
package ellanix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMessageHandler extends Handler {
    private WeakReference<MessageReceiver> ref;

    public WeakMessageHandler(MessageReceiver receiver) {
        // Bound to the main looper whatever thread constructs it, so receivers always run on the
        // main thread.
        super(Looper.getMainLooper());
        this.ref = new WeakReference<>(receiver);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageReceiver receiver = this.ref.get();
        if (receiver != null) {
            receiver.handleMessage(msg);
        }
    }
}
