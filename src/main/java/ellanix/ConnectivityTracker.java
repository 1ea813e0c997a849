/*
 * Caches the network type in a static field that refresh overwrites.
 */
package ellanix;

/**
 * Last known network type (as NetworkUtils.getNetworkType gives it), re-read after each
 * connectivity change.
 */
public class ConnectivityTracker {
    /**
     * Holds -1 until the first refresh; being volatile, it lets other threads see each new value.
     */
    public static volatile int networkType = -1;

    public static void refresh() {
        networkType = NetworkUtils.getNetworkType(AppHelper.getApplication());
    }
}
