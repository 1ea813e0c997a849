/*
 * Callback with no arguments, called when some operation has finished.
 */
package ellanix;

public interface CompletionCallback {

    public void onComplete();

}
