/*
 * The callback interface for the outcome of a Wi-Fi connection attempt.
 */
package ellanix;

/**
 * Receives true when the requested connection reaches CONNECTED, false when it fails.
 */
public interface ConnectResultCallback {
    public void onResult(boolean resultCode);
}
