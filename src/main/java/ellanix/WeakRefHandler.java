/*
 * Handler base class that keeps its target only weakly and passes each message with the target to
 * dispatchMessage, dropping messages once the target is collected.
 */
package ellanix;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakRefHandler<T> extends Handler {
    private final WeakReference<T> ref;

    protected abstract void dispatchMessage(T t, Message message);

    /**
     * The no-argument Handler constructor binds to the calling thread's looper, so that thread
     * must already have a Looper.
     */
    public WeakRefHandler(T target) {
        this.ref = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        T target = this.ref.get();
        if (target != null) {
            dispatchMessage(target, msg);
        }
    }
}
