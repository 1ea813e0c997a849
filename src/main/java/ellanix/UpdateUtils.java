/*
 * Reads only stored state: the latest version the last check stored, against the installed one, so
 * with nothing stored it answers false.
 */
package ellanix;

import android.content.Context;

public class UpdateUtils {
    /** A newer version than the installed one has been published (declined or not). */
    public static boolean hasNewUpdate(Context c) {
        return UpdatePrefs.getInstalledVersion(c, 0) < UpdatePrefs.getLatestVersion(c, 0);
    }
}
