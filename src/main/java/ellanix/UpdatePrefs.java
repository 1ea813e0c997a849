/*
 * Everything lives in the private "update" preferences file except the installed version, which
 * comes from AppVersionHelper on each call. Writes use apply, so later reads see them at once
 * while the disk write happens later.
 */
package ellanix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the update check keeps: the latest published version, the optional version the user
 * declined, the first-launch flag and the last status report time.
 */
public class UpdatePrefs {

    static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("update", Context.MODE_PRIVATE);
    }

    /** The version code really installed (not stored, so an upgrade is seen at once). */
    public static int getInstalledVersion(Context c, int def) {
        return AppVersionHelper.getInstance().getVersionCode(c, def);
    }

    public static int getLatestVersion(Context c, int def) { return prefs(c).getInt("latest_version", def); }

    public static void setLatestVersion(Context c, int v) { prefs(c).edit().putInt("latest_version", v).apply(); }

    public static void setIgnoredVersion(Context c, int v) { prefs(c).edit().putInt("ignored_version", v).apply(); }

    /** A newer version is published and the user has not declined it. */
    public static boolean hasPendingUpdate(Context c) {
        int latest = getLatestVersion(c, 0);
        // Example: latest 12, installed 10 and ignored 12 give false, while ignored 11 gives true.
        // With nothing stored, latest is 0 and never beats an installed version of 0 or more.
        return latest > getInstalledVersion(c, 0) && latest != prefs(c).getInt("ignored_version", 0);
    }

    public static boolean isFirstLaunchDone(Context c) { return prefs(c).getBoolean("first_launch_done", false); }

    public static void setFirstLaunchDone(Context c, boolean v) { prefs(c).edit().putBoolean("first_launch_done", v).apply(); }

    public static long getStatusTime(Context c, long def) { return prefs(c).getLong("status_time", def); }

    public static void setStatusTime(Context c, long v) { prefs(c).edit().putLong("status_time", v).apply(); }
}
