package ellanix;

import com.daldato.wifimgr.model.WifiItem;

import java.util.ArrayList;
import java.util.List;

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
        // The cast requires getScanItemsWithSaved to return an ArrayList. The result state is
        // always 1.
        List<WifiItem> cw = mScanner.mWifiStore.getScanItemsWithSaved();
        mScanner.broadcastScanResult("com.wififreekey.wifi.action.RESCAN",
                                     1,
                                     (ArrayList<WifiItem>) cw);
    }

}
