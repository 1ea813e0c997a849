/*
 * A lazily built singleton holds the application context and passes each count to StatHelper,
 * dropping it while Flags.statsEnabled is false. StatsReporter and WifiAppInitTask obtain it
 * through getInstance, and addCount is a second name for count.
 */
package ellanix;

import android.content.Context;

/**
 * Counts statistics events through the analytics service while Flags.statsEnabled is on.
 */
public class StatsManager {
    private static volatile StatsManager instance;
    private final Context context;

    private StatsManager(Context context) {
        this.context = context;
    }

    public static StatsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsManager.class) {
                if (instance == null) {
                    // The application context is kept rather than the caller's, so an activity
                    // passed in is not held by the process-wide instance.
                    instance = new StatsManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Counts n occurrences of tag in category. */
    public void count(String category, String tag, int n) {
        if (Flags.statsEnabled) {
            StatHelper.logEventWithCount(context, category, tag, n);
        }
    }

    public void addCount(String category, String tag, int n) { count(category, tag, n); }

    /** The channel used when the build names none. */
    public String getChannel() {
        return "default";
    }
}
