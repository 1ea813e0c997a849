/*
 * Fans Android Wi-Fi and connectivity broadcasts out to static listener lists, one list for each
 * kind of event, so components subscribe without registering their own receiver. onReceive matches
 * the intent action against six actions, reads that action's extras, and calls every listener in
 * the matching list while holding that list's lock. The receiver remembers whether the last
 * network-state broadcast reported a connection. While it did, supplicant states are not forwarded
 * as network states. Listeners are only ever added, and all receiver instances share the lists.
 */
package ellanix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private static final boolean DEBUG = Flags.debugMode;
    /**
     * Vector synchronizes single calls, but a loop over a list still needs the explicit lock so
     * that an add during dispatch cannot throw ConcurrentModificationException.
     */
    private static List<SupplicantStateListener> supplicantListeners = new Vector();
    private static List<NetworkStateListener> networkListeners = new Vector();
    private static List<WifiStateListener> wifiStateListeners = new Vector();
    private static List<ScanResultsListener> scanListeners = new Vector();
    private static List<WifiConfigListener> configListeners = new Vector();
    private static List<ConnectivityListener> connectivityListeners = new Vector();
    /**
     * This is per instance and starts false, so it carries over only between broadcasts delivered
     * to this same receiver object.
     */
    private AtomicBoolean connected = new AtomicBoolean(false);
    private WifiHelper wifiHelper;

    public static void addNetworkStateListener(NetworkStateListener listener) {
        synchronized (networkListeners) {
            networkListeners.add(listener);
        }
    }

    public static void addWifiStateListener(WifiStateListener listener) {
        synchronized (wifiStateListeners) {
            wifiStateListeners.add(listener);
        }
    }

    public static void addScanListener(ScanResultsListener listener) {
        synchronized (scanListeners) {
            scanListeners.add(listener);
        }
    }

    public static void addConfigListener(WifiConfigListener listener) {
        synchronized (configListeners) {
            configListeners.add(listener);
        }
    }

    public static void addConnectivityListener(ConnectivityListener listener) {
        synchronized (connectivityListeners) {
            connectivityListeners.add(listener);
        }
    }

    // broadcasts received in current thread, be fast
    @Override
    public void onReceive(Context context, Intent intent) {
        if (DEBUG) {
            AppLog.debug("NetworkChangeReceiver", "Action : " + intent.getAction());
        }
        wifiHelper = WifiHelper.getInstance(context);

        if ("android.net.wifi.supplicant.STATE_CHANGE".equals(intent.getAction())) {
            // These extras are the ones named by WifiManager.EXTRA_NEW_STATE and
            // EXTRA_SUPPLICANT_ERROR. -1 marks a missing error code.
            SupplicantState state = intent.getParcelableExtra("newState");
            int errorCode = intent.getIntExtra("supplicantError", -1);
            AppLog.debug("NetworkChangeReceiver", "state : " + state + ", errorCode : " + errorCode);
            synchronized (supplicantListeners) {
                for (SupplicantStateListener listener : supplicantListeners) {
                    listener.onSupplicantStateChanged(state, errorCode);
                }

            }

            // Once connected, supplicant transitions no longer reach network listeners, so
            // network-state broadcasts become their only source of DetailedState.
            if (connected.get()) {
                return;
            }
            // The supplicant state is mapped to the DetailedState that network listeners take,
            // with the supplicant error code passed along.
            DetailedState detailedState = WifiInfo.getDetailedStateOf(state);
            synchronized (networkListeners) {
                for (NetworkStateListener listener : networkListeners) {
                    listener.onNetworkStateChanged(detailedState, errorCode);
                }

            }

        } else if ("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
            // This sets the flag that the supplicant branch checks.
            connected.set(networkInfo.isConnected());
            DetailedState state = networkInfo.getDetailedState();
            AppLog.debug("NetworkChangeReceiver", "state : " + state);

            synchronized (networkListeners) {
                for (NetworkStateListener listener : networkListeners) {
                    // -1 is passed because this broadcast carries no supplicant error.
                    listener.onNetworkStateChanged(state, -1);
                }
            }

        } else if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
            // WIFI_STATE_UNKNOWN is used when the extra is absent.
            int wifiState = intent.getIntExtra("wifi_state", WifiManager.WIFI_STATE_UNKNOWN);

            synchronized (wifiStateListeners) {
                for (WifiStateListener listener : wifiStateListeners) {
                    listener.onWifiStateChanged(wifiState);
                }
            }

        } else if ("android.net.wifi.SCAN_RESULTS".equals(intent.getAction())) {

            synchronized (scanListeners) {
                for (ScanResultsListener listener : scanListeners) {
                    listener.onScanResults();
                }
            }

        } else if ("android.net.wifi.CONFIGURED_NETWORKS_CHANGE".equals(intent
                .getAction())) {
            // change reason 2: configuration changed
            int changeReason = intent.getIntExtra("changeReason", 2);
            // Example: an intent without the extra defaults to 2 and is dropped. Only other
            // reasons reach config listeners.
            if (changeReason == 2) {
                return;
            }
            WifiConfiguration config = intent.getParcelableExtra("wifiConfiguration");
            // Events without a configuration are not dispatched.
            if (config != null) {
                synchronized (configListeners) {
                    for (WifiConfigListener listener : configListeners) {
                        listener.onConfigChanged(config, changeReason);
                    }
                }
            }

        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent
                .getAction())) {
            // The state is queried from the system when the broadcast arrives, not read from the
            // intent's extras.
            boolean isConnected = NetworkUtils.isConnected(context);

            synchronized (connectivityListeners) {
                for (ConnectivityListener listener : connectivityListeners) {
                    listener.onConnectivityChanged(isConnected);
                }
            }

            // This runs after every connectivity listener has been told, and outside the lock.
            ConnectivityTracker.refresh();

        }
    }
}
