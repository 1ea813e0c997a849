/*
 * Forwards to android.util.Log at the debug, info, warn and error levels, with several alias names
 * routed to the same calls.
 */
package ellanix;

import android.util.Log;

/**
 * Log wrapper over android.util.Log; a null message is logged as "null".
 */
public class AppLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    /**
     * This form logs no stack trace; passing a Throwable as the second argument selects the
     * overload below it instead.
     */
    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) { d(tag, msg); }

    public static void info(String tag, String msg) { i(tag, msg); }

    public static void error(String tag, String msg, Throwable t) { e(tag, msg, t); }

    /**
     * Logs the throwable with an empty message.
     */
    public static void error(String tag, Throwable t) { e(tag, "", t); }

    public static void logError(String tag, String msg) { error(tag, msg); }
}
