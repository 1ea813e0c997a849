package ellanix;

/**
 * Drains the upload queue and then the retry queue, both on the same executor thread.
 */
class FlushRunnable implements Runnable {

    final WifiStatCollector collector;

    FlushRunnable(WifiStatCollector wificollector) {
        collector = wificollector;
    }

    @Override
    public void run() {
        collector.flushUploadQueue();
        collector.flushRetryQueue();
    }
}
