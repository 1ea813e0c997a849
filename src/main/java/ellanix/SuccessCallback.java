/*
 * Called when a connection succeeds for an item that has a password.
 */
package ellanix;

public interface SuccessCallback {

    public void onSuccess();

}
