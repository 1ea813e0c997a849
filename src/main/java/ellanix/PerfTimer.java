/*
 * A static start and end pair with one shared slot, so a second start before end overwrites the
 * first step's id and start time.
 */
package ellanix;

/**
 * Times one step at a time and logs its duration in debug builds.
 */
public class PerfTimer {
    private static int id;
    private static long startTime;

    public static void start(int stepId) {
        id = stepId;
        startTime = System.currentTimeMillis();
    }

    public static void end() {
        if (Flags.debugMode) {
            AppLog.d("PerfTimer", "step " + id + ": " + (System.currentTimeMillis() - startTime) + " ms");
        }
    }
}
