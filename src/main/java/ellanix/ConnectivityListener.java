/*
 * Receives the current connected state each time NetworkChangeReceiver sees a connectivity change.
 */
package ellanix;

public interface ConnectivityListener {

    void onConnectivityChanged(boolean connected);

}
