package ellanix;

/**
 * Receives true when the requested connection reaches CONNECTED, false when it fails.
 */
public interface ResultCallback2 {
    public void onResult(boolean resultCode);
}
