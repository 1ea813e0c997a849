/*
 * A lazily built singleton that passes each report unchanged to StatsManager.count, so the
 * statistics flag gates reports too.
 */
package ellanix;

import android.content.Context;

/**
 * Reports event counts of the WiFi parts; they go through StatsManager.
 */
public class StatsReporter {
    private static volatile StatsReporter instance;
    private final StatsManager stats;

    private StatsReporter(Context context) {
        // The shared StatsManager is fetched once and kept; it holds its own application context.
        stats = StatsManager.getInstance(context);
    }

    public static StatsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    instance = new StatsReporter(context);
                }
            }
        }
        return instance;
    }

    public void report(String category, String tag, int n) {
        stats.count(category, tag, n);
    }
}
