/*
 * setClass makes the intent explicit, so only CommonIntentService receives APP_START.
 */
package ellanix;

import android.content.Intent;

import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.service.CommonIntentService;

/**
 * Sends APP_START to CommonIntentService, whose worker runs WifiApplication.onAppStart. If the
 * system refuses to start the service, the start work runs here instead.
 */
public class WifiAppStartTask implements Runnable {
    final WifiApplication app;

    public WifiAppStartTask(WifiApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        Intent intent = new Intent("com.wififreekey.wifi.action.APP_START");
        intent.setClass(app, CommonIntentService.class);
        try {
            // startService can throw, for example IllegalStateException when the app may not start
            // a background service. The fallback then runs WifiApplication.onAppStart
            // synchronously on whatever thread runs this task.
            app.startService(intent);
        } catch (RuntimeException e) {
            AppLog.error("WifiAppStartTask", "service refused: " + e);
            WifiApplication.onAppStart(app);
        }
    }
}
