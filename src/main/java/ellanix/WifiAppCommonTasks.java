/*
 * run makes one static call, ConnectivityTracker.refresh, on whatever thread runs the task, and
 * takes nothing from the held application.
 */
package ellanix;

import com.daldato.wifimgr.WifiApplication;

/**
 * Start-up work of every process, on the main thread: primes the cached network state.
 */
public class WifiAppCommonTasks implements Runnable {
    final WifiApplication app;

    public WifiAppCommonTasks(WifiApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        ConnectivityTracker.refresh();
    }
}
