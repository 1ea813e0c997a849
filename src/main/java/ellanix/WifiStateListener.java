package ellanix;

/**
 * Callback when Wi-Fi state changed
 *
 * @see android.net.wifi.WifiManager#EXTRA_WIFI_STATE
 */
public interface WifiStateListener {
    /**
     * Wi-Fi state
     *
     * @see android.net.wifi.WifiManager#WIFI_STATE_DISABLING
     * @see android.net.wifi.WifiManager#WIFI_STATE_DISABLED
     * @see android.net.wifi.WifiManager#WIFI_STATE_ENABLING
     * @see android.net.wifi.WifiManager#WIFI_STATE_ENABLED
     * @see android.net.wifi.WifiManager#WIFI_STATE_UNKNOWN
     */
    void onWifiStateChanged(int state);
}
