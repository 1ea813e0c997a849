/*
 * Callback that receives a success or failure result as a string.
 */
package ellanix;

public interface StringCallback {
    void onFailure(String str);

    void onSuccess(String str);
}
