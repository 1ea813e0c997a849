/*
 * Lazily creates one process-wide holder that owns a started background HandlerThread named
 * "MPAsyncHandler" and a Handler bound to that thread's looper.
 */
package ellanix;

import android.os.Handler;
import android.os.HandlerThread;

class AsyncHandlerHolder {
    private static volatile AsyncHandlerHolder instance;
    private Handler handler = null;
    private HandlerThread handlerThread = null;

    public static AsyncHandlerHolder getInstance() {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // mean two racing first callers still create only one instance.
        if (instance == null) {
            synchronized (AsyncHandlerHolder.class) {
                if (instance == null) {
                    instance = new AsyncHandlerHolder();
                }
            }
        }
        return instance;
    }

    private AsyncHandlerHolder() {
        this.handlerThread = new HandlerThread("MPAsyncHandler");
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists and returns null for a thread that was never started.
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
    }
}
