/*
 * Builds an explicit intent for MainService with the DEFAULT action and starts it. A
 * RuntimeException from startService, such as the system refusing a background start, is logged
 * and swallowed, and nothing tries again.
 */
package ellanix;

import android.content.Intent;

import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.service.MainService;

/**
 * Starts MainService with its default action, so it stays ready for the WiFi actions.
 */
public class WifiAppMainServiceTask implements Runnable {
    final WifiApplication app;

    public WifiAppMainServiceTask(WifiApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        Intent intent = new Intent("com.wififreekey.wifi.DEFAULT");
        intent.setClass(app, MainService.class);
        try {
            app.startService(intent);
        } catch (RuntimeException e) {
            AppLog.error("WifiAppMainServiceTask", "service refused: " + e);
        }
    }
}
