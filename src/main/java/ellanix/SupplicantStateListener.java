package ellanix;

import android.net.wifi.SupplicantState;

/**
 * Callback when the Wi-Fi supplicant state changed
 *
 * @see android.net.wifi.WifiManager#EXTRA_SUPPLICANT_ERROR
 * @see android.net.wifi.WifiManager#EXTRA_NEW_STATE
 */
public interface SupplicantStateListener {

    /**
     * errorCode is -1 when the broadcast had no supplicant error extra.
     */
    void onSupplicantStateChanged(SupplicantState state, int errorCode);

}
