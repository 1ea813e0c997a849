/*
 * Reads the channel name from the application's manifest meta-data on every call, with no caching.
 */
package ellanix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel the build was made for: the manifest's application meta-data
 * "channel", or "" when it names none.
 */
public class ChannelHelper {

    public static String getBuildChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("channel");
            // A non-string value, such as a number, is returned as its toString text; a failed
            // lookup also gives "".
            return channel == null ? "" : channel.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
