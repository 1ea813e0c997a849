/*
 * Callback that receives a TypedInfo result or one of its subclasses.
 */
package ellanix;

public interface ResultCallback {
    void onResult(TypedInfo typedInfo);
}
