/*
 * Receives a changed Wi-Fi configuration together with the change reason taken from the broadcast.
 */
package ellanix;

import android.net.wifi.WifiConfiguration;

public interface WifiConfigListener {

    void onConfigChanged(WifiConfiguration config, int changeReason);

}
