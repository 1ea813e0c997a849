/*
 * All values live in the private "wifi_config" preferences file, and every write goes through
 * apply, so reads see new values at once while the disk write happens later. The string getters
 * default to the empty string, so a missing user shows as empty text, not null. The mobile and
 * log-out keys are only written here.
 */
package ellanix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: the signed-in user, the guide version seen and the last ad tab.
 * AccountPrefs is the same store under another name.
 */
public class WifiConfigPrefs {
    /** Raise when the first-run guide changes, so that it is shown again. */
    static final int GUIDE_VERSION = 1;

    static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("wifi_config", Context.MODE_PRIVATE);
    }

    /**
     * Each call writes one key in its own edit, so setting several user fields is several separate
     * edits, not one atomic change.
     */
    static void put(Context c, String key, String value) {
        prefs(c).edit().putString(key, value).apply();
    }

    static void put(Context c, String key, boolean value) {
        prefs(c).edit().putBoolean(key, value).apply();
    }

    public static String getUserName(Context c) { return prefs(c).getString("user_name", ""); }

    public static String getUserBduss(Context c) { return prefs(c).getString("user_bduss", ""); }

    public static String getUserAvatar(Context c) { return prefs(c).getString("user_avatar", ""); }

    public static void setUserName(Context c, String v) { put(c, "user_name", v); }

    public static void setUserBduss(Context c, String v) { put(c, "user_bduss", v); }

    public static void setUserAvatar(Context c, String v) { put(c, "user_avatar", v); }

    public static void setUserMobile(Context c, String v) { put(c, "user_mobile", v); }

    public static void setLogOut(Context c, boolean v) { put(c, "log_out", v); }

    public static void setMobileChecked(Context c, boolean v) { put(c, "mobile_checked", v); }

    public static void setMobileBinded(Context c, boolean v) { put(c, "mobile_binded", v); }

    public static void saveWifiGuideVersion(Context c) {
        prefs(c).edit().putInt("guide_version", GUIDE_VERSION).apply();
    }

    public static boolean isWifiGuideShown(Context c) {
        // Example: stored 1 with GUIDE_VERSION 1 counts as shown; after the constant is raised to
        // 2, the stored 1 no longer does, and a fresh install's default 0 never does.
        return prefs(c).getInt("guide_version", 0) >= GUIDE_VERSION;
    }

    /**
     * With no position stored, tab 0 is returned.
     */
    public static int getAdTabPos(Context c) { return prefs(c).getInt("ad_tab_pos", 0); }

    public static void setAdTabPos(Context c, int pos) { prefs(c).edit().putInt("ad_tab_pos", pos).apply(); }
}
