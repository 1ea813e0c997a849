/*
 * Called by the connector just before it starts a connection attempt.
 */
package ellanix;

public interface ConnectCallback {

    public void onConnect();

}
