/*
 * Writes warnings and errors to the Android log under the fixed tag "CommonTools", putting the
 * caller's tag in brackets at the start of each message. The overload that takes a Throwable
 * appends its full stack trace as text.
 */
package ellanix;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CommonLogger {
    private static final String TAG = "CommonTools";

    public static void logWarning(String tag, String msg) {
        Log.w(TAG, formatMessage(tag, msg));
    }

    public static void logWarning(String tag, String msg, Throwable t) {
        // The Throwable must be non-null because stackTraceOf calls printStackTrace on it.
        String fullMessage = msg + " Exception: " + stackTraceOf(t);
        Log.w(TAG, formatMessage(tag, fullMessage));
    }

    public static void logError(String tag, String msg) {
        Log.e(TAG, formatMessage(tag, msg));
    }

    private static String formatMessage(String tag, String msg) {
        StringBuilder sb = new StringBuilder();
        // For example, tag "Net" and msg "timeout" become "[Net] timeout".
        sb.append("[").append(tag).append("] ").append(msg);
        return sb.toString();
    }

    private static String stackTraceOf(Throwable t) {
        // The 1024 is only the starting buffer size; the writer grows for longer traces.
        StringWriter stringWriter = new StringWriter(1024);
        PrintWriter printWriter = new PrintWriter(stringWriter);
        t.printStackTrace(printWriter);
        printWriter.close();
        return stringWriter.toString();
    }
}
