/*
 * Callback that receives a single float value.
 */
package ellanix;

public interface FloatCallback {

    public void onValue(float value);

}
