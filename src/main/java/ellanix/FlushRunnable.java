/*
 * Task that drains the collector's upload queue and then its retry queue, on whatever thread runs
 * it.
 */
package ellanix;

class FlushRunnable implements Runnable {

    final WifiStatCollector collector;

    FlushRunnable(WifiStatCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        collector.flushUploadQueue();
        collector.flushRetryQueue();
    }
}
