package ellanix;

/**
 * {@code ScanTask} is used by WifiScanner to
 * scan the wifi interface and put back results.
 *
 */
class ScanTask implements Runnable {

    final WifiScanner mScanner;

    ScanTask(WifiScanner scanner) {
        mScanner = scanner;
    }

    @Override
    public void run() {
        // The result state is always 1.
        mScanner.broadcastScanResult("com.wififreekey.wifi.action.RESCAN",
                                     1,
                                     mScanner.mWifiHelper.getScanItemsWithSaved());
    }

}
