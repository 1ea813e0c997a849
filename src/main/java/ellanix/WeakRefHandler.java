package ellanix;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Uses the looper of the constructing thread, so that thread must already have one or the Handler
 * constructor throws.
 */
public abstract class WeakRefHandler<T> extends Handler {
    private final WeakReference<T> ref;

    protected abstract void dispatchMessage(T t, Message message);

    public WeakRefHandler(T thatClass) {
        this.ref = new WeakReference<>(thatClass);
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the target has been collected are ignored.
        T targetClass = this.ref.get();
        if (targetClass != null) {
            dispatchMessage(targetClass, msg);
        }
    }
}
