/*
 * One shared instance fetches PackageInfo lazily under its own lock and answers the version name
 * and code from it, falling back to defaults the caller supplies.
 */
package ellanix;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The installed version of this app, read once from the PackageManager and cached until clear().
 */
public class AppVersionHelper {
    private static final AppVersionHelper INSTANCE = new AppVersionHelper();

    private PackageInfo info;

    public static AppVersionHelper getInstance() {
        return INSTANCE;
    }

    private synchronized PackageInfo info(Context c) {
        if (info == null) {
            try {
                info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            } catch (Exception e) {
                // On failure info stays null, so the next call retries the lookup and callers get
                // their default in the meantime.
                AppLog.error("AppVersionHelper", e);
            }
        }
        return info;
    }

    public String getVersionName(Context c, String def) {
        PackageInfo p = info(c);
        return p == null || p.versionName == null ? def : p.versionName;
    }

    public int getVersionCode(Context c, int def) {
        PackageInfo p = info(c);
        return p == null ? def : p.versionCode;
    }

    public synchronized void clear() {
        // The next getter call reads from the PackageManager again.
        info = null;
    }
}
