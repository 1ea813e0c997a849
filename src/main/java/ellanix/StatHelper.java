package ellanix;

import android.content.Context;

import com.baidu.mobstat.StatService;

public class StatHelper {

    public static void logEvent(Context context, String eid, String label) {
        // Exceptions from the stats service are swallowed, so logging an event never throws them
        // to callers.
        try {
            StatService.onEvent(context, eid, label);
        } catch (Exception e) {
        }
    }

    public static void logEventWithCount(Context context, String eid,
            String label, int count) {
        try {
            StatService.onEvent(context, eid, label, count);
        } catch (Exception e) {
        }
    }

}
