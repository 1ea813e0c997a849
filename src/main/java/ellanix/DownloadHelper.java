/*
 * Static entry points for getting a download manager, starting a download from a DownloadInfo and
 * WebDownloadTask, and reporting an event by category, action, source and product id. As shown,
 * getDownloadTask returns null and the other two bodies are empty.
 */
package ellanix;

import android.content.Context;

import com.daldato.lib.apkdownloader.DownloadInfo;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadHelper {
    /**
     * Read once, when the class is initialized.
     */
    private static final boolean debug = Flags.debugMode;

    private static Object lock = new Object();

    private static HashMap<String, Object> cache = new HashMap<>();

    private static int counter = 0;

    /**
     * Captured at class initialization, not at the first call.
     */
    private static long startTime = System.currentTimeMillis();

    /**
     * Ids from this generator start at 100000, and increments stay atomic across threads.
     */
    private static AtomicInteger idGenerator = new AtomicInteger(100000);

    public static DownloadManager getDownloadTask(Context c) {
        return null;
    }

    public static void startDownload(DownloadManager dm, DownloadInfo di, WebDownloadTask downloadTask, boolean apkExist) {
    }

    public static void reportEvent(Context context, String category, String action, String source, String product_id) {
    }
}
