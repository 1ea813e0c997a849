/*
 * Runs Wi-Fi scans in the background and publishes their results as a local broadcast. Creating
 * the single instance registers it for scan-result and connectivity events and starts a first
 * scan; each scan-results event starts another. Each scan runs as a task on the shared executor,
 * which fetches the items including saved networks and calls broadcastScanResult with the rescan
 * action and result state 1. The connector's receiver consumes that broadcast. A gained
 * connectivity event only schedules a flush of the stat collector.
 */
package ellanix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.daldato.wifimgr.model.WifiItem;

import java.util.ArrayList;

public class WifiScanner
implements ConnectivityListener, ScanResultsListener {

    private static final boolean DEBUG = Flags.debugMode;
    
    private static volatile WifiScanner sInstance = null;

    private Context mContext;
    WifiStatCollector mStatCollector;
    /**
     * Package-visible because the scan task reads it to fetch items.
     */
    WifiHelper mWifiHelper;
    
    private long mLastScanTime = 0;


    private WifiScanner(Context context) {
        mContext = context.getApplicationContext();
        mStatCollector = WifiStatCollector.getInstance(context);
        mWifiHelper = WifiHelper.getInstance(context);
        NetworkChangeReceiver.addScanListener(this);
        NetworkChangeReceiver.addConnectivityListener(this);
        scan();
    }
    
    @Override
    public void onScanResults() {
        refresh();
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        if (connected) {
            mStatCollector.scheduleFlush();
        }
    }

    /**
     * Gets a singleton instance. If this is the first call of this method, the instance will be created.
     */
    public static WifiScanner getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WifiScanner.class) {
                if (sInstance == null) {
                    sInstance = new WifiScanner(context);
                }
            }
        }

        return sInstance;
    }

    public void refresh() {
        scan();
    }
    
    /** Scans the available networks.*/
    public void scan() {
        // With Wi-Fi off no task is queued, so no broadcast follows.
        if (mWifiHelper.isWifiEnabled()) {
            TaskExecutor.getInstance().execute(new ScanTask(this));
        }
    }
    
    /**
     * The list travels as a Serializable bundle extra under the object key, with the result state
     * as an int extra; the receiver reads both keys.
     */
    final void broadcastScanResult(String action, int result, ArrayList<WifiItem> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra.obj", list);

        Intent intent = new Intent(action);
        intent.putExtras(bundle);
        intent.putExtra("extra.result_state", result);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
    
}
