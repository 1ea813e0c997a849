/*
 * Every check reduces to getNetworkType, which asks ConnectivityManager for the active network;
 * the three boolean methods are the same test under different names.
 */
package ellanix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks of the active network.
 */
public class NetworkUtils {

    /** The connected active network's ConnectivityManager type (1 = WiFi), or -1 when offline. */
    public static int getNetworkType(Context context) {
        // A null context is reported as offline instead of throwing.
        NetworkInfo info = context == null ? null
                : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isConnected(Context context) {
        return getNetworkType(context) != -1;
    }

    public static boolean isNetworkAvailable(Context context) { return isConnected(context); }

    public static boolean isNetworkConnected(Context context) { return isConnected(context); }
}
