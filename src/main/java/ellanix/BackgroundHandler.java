package ellanix;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Handler backed by a dedicated background thread.
 */
public final class BackgroundHandler {

    /**
     * One thread for the whole process, so tasks posted here run one at a time.
     */
    private static final HandlerThread thread = new HandlerThread(
            "AsyncHandler");

    private static final Handler handler;

    static {
        // The thread must be started first, because getLooper() returns null for a thread that is
        // not alive.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Post a delayed Runnable to execute on this Handler.
     * 
     * @param task
     *            The task to be executed.
     * @param delayMillis
     *            The time delay in milliseconds
     */
    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /**
     * After the delay, hands the task over to the main thread.
     */
    public static void postDelayedSafe(Runnable task, long delayMillis) {
        // The delay elapses on the background thread, but the task itself runs on the main thread.
        handler.postDelayed(new MainThreadRunnable(task), delayMillis);
    }

}
