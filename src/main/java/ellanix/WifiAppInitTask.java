/*
 * Building both singletons here means later getInstance calls, on any thread, return the instances
 * already built, each holding the application context.
 */
package ellanix;

import com.daldato.wifimgr.WifiApplication;

/**
 * Background part of the application start: binds the WiFi and statistics helpers off the main
 * thread.
 */
public class WifiAppInitTask implements Runnable {
    final WifiApplication app;

    public WifiAppInitTask(WifiApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        WifiHelper.getInstance(app);
        StatsManager.getInstance(app);
    }
}
