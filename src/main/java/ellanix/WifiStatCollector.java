/*
 * Process-wide collector that queues Wi-Fi records and reports them in batches off the caller's
 * thread. addItem wraps a copy of the item with its code and timestamp. Category 1 goes to the
 * upload queue and every other category to the retry queue, and a flush is scheduled when the
 * network is up. For each queue, a flushing flag lets one thread drain it at a time, and a pending
 * flag records new work, so a drain repeats until nothing arrived during its last send. When a
 * report fails, the items stay queued for a later flush.
 */
package ellanix;

import android.content.Context;

import com.daldato.wifimgr.model.WifiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class WifiStatCollector {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile WifiStatCollector instance = null;
    private Context appContext;
    private ConcurrentLinkedQueue<PendingItem> uploadQueue;
    private ConcurrentLinkedQueue<PendingItem> retryQueue;

    private AtomicBoolean retryFlushing = new AtomicBoolean(false);
    private AtomicBoolean uploadFlushing = new AtomicBoolean(false);
    private AtomicBoolean uploadPending = new AtomicBoolean(false);
    private AtomicBoolean retryPending = new AtomicBoolean(false);

    // categories that go to the upload queue; all others go to the retry queue
    private static final int[] acceptedCodes = {1};

    private WifiStatCollector(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.appContext = context.getApplicationContext();
        this.uploadQueue = new ConcurrentLinkedQueue();
        this.retryQueue = new ConcurrentLinkedQueue();
    }

    public static WifiStatCollector getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiStatCollector.class) {
                if (instance == null) {
                    instance = new WifiStatCollector(context);
                }
            }
        }
        return instance;
    }

    public void countEvent(String tag) {
        StatsReporter.getInstance(appContext).report("main", tag, 1);
    }

    public void addItem(WifiItem item, int code) {
        // Null items are ignored. PendingItem later splits the code into a category and a subcode.
        if (item == null) {
            return;
        }
        enqueue(new PendingItem(this, new WifiItem(item), code));
    }

    private void enqueue(PendingItem item) {
        // Example: code 105 has category 1 and goes to the upload queue, and code 203 has category
        // 2 and goes to the retry queue.
        if (isAcceptedCode(item.getCategory())) {
            uploadQueue.add(item);
            // The flag is set after the add, so a drain that finds it set again also finds the
            // item.
            uploadPending.set(true);
        } else {
            retryQueue.add(item);
            retryPending.set(true);
        }

        // While offline, items only accumulate until a later scheduleFlush call.
        if (NetworkUtils.isConnected(appContext)) {
            scheduleFlush();
        }
    }

    private boolean isAcceptedCode(int code) {
        boolean isAccepted = false;
        for (int acceptedCode : acceptedCodes) {
            if (code == acceptedCode) {
                isAccepted = true;
                break;
            }
        }
        return isAccepted;
    }

    final void flushRetryQueue() {
        // Unlike the upload queue, the retry queue drains only when WifiHelper reports a network.
        // The compareAndSet admits one draining thread at a time.
        if (!WifiHelper.getInstance(appContext).isNetworkConnected() || !retryFlushing.compareAndSet(false, true)) {
            return;
        }

        List<PendingItem> itemList;
        // The flag is cleared before the snapshot, so an item added during the report sets it
        // again and forces another pass.
        while (retryPending.compareAndSet(true, false)) {
            if (!retryQueue.isEmpty()) {
                // The snapshot is what gets sent. On success, removeAll drops exactly those items
                // and keeps any that arrived meanwhile.
                itemList = new ArrayList(retryQueue);
                if (WifiHelper.getInstance(appContext).reportWifiData(itemList)) {
                    retryQueue.removeAll(itemList);
                }
            }
        }
        retryFlushing.set(false);
        // An item queued after the loop ended but before the flag was cleared is sent now.
        if (retryPending.get()) {
            flushRetryQueue();
        }
    }


    final void flushUploadQueue() {
        if (!uploadFlushing.compareAndSet(false, true)) {
            return;
        }
        List<PendingItem> itemList;
        while (uploadPending.compareAndSet(true, false)) {
            if (!uploadQueue.isEmpty()) {
                itemList = new ArrayList(uploadQueue);
                if (WifiHelper.getInstance(appContext).reportWifiData(itemList)) {
                    uploadQueue.removeAll(itemList);
                }
            }
        }
        uploadFlushing.set(false);
        // An item queued after the loop ended but before the flag was cleared is sent now.
        if (uploadPending.get()) {
            flushUploadQueue();
        }
    }

    public void scheduleFlush() {
        // Both drains run on the executor and never on the caller's thread.
        TaskExecutor.getInstance().execute(new FlushRunnable(this));
    }
}
