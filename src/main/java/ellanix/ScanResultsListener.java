/*
 * Notified each time Wi-Fi scan results are available. The results themselves are not passed.
 */
package ellanix;

public interface ScanResultsListener {

    void onScanResults();

}
