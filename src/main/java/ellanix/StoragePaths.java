/*
 * Fixed folder paths on external storage, each ending in "/". Most sit under one app folder, while
 * lcDownloadDir is a separate folder at the storage root. All values are computed once, when the
 * class loads.
 */
package ellanix;

import android.os.Environment;

public class StoragePaths {

    public static final String baseDir =
            Environment.getExternalStorageDirectory().getPath() + "/BaiduWiFiEnt/";

    public static final String backupDir = baseDir + "backup/";

    public static final String imgDownloadDir = baseDir + "img_download/";

    public static final String logDir = baseDir + "logs/";

    public static final String cacheDir = baseDir + "cache/";

    public static final String lcDownloadDir =
            Environment.getExternalStorageDirectory().getPath() + "/lcsdk/downloads/";

    public static final String apkDownloadDir = baseDir + "apkdownloader/";

    public static boolean enabled = false;

}
