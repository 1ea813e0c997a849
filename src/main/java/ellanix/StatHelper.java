/*
 * Forwards events, optionally with a count, to the StatService statistics library. Any Exception
 * thrown by the library is caught and dropped, so it does not reach the caller.
 */
package ellanix;

import android.content.Context;

import com.baidu.mobstat.StatService;

public class StatHelper {

    public static void logEvent(Context context, String eventId, String label) {
        try {
            StatService.onEvent(context, eventId, label);
        } catch (Exception e) {
        }
    }

    public static void logEventWithCount(Context context, String eventId,
            String label, int count) {
        try {
            StatService.onEvent(context, eventId, label, count);
        } catch (Exception e) {
        }
    }

}
