package ellanix;

import android.net.NetworkInfo;

/**
 * Callback when Wi-Fi DetailedState changed
 *
 * @see android.net.wifi.WifiInfo#getDetailedStateOf(android.net.wifi.SupplicantState)
 */
public interface NetworkStateListener {
    /**
     * errorCode is -1 when the state came from a network state broadcast.
     */
    void onNetworkStateChanged(NetworkInfo.DetailedState state, int errorCode);
}
