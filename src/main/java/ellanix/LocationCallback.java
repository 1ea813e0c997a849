/*
 * Receives the formatted location text once LocationReceiver gets a fix with province and city.
 */
package ellanix;

public interface LocationCallback {
    void onLocationReady(String location);
}
