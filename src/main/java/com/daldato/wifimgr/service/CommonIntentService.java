/*
 * Runs queued intents on the IntentService worker thread. An app-start action calls
 * WifiApplication.onAppStart at background priority. Other actions are only logged as unknown when
 * debug logging is on. Null intents are skipped.
 */
package com.daldato.wifimgr.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Process;

import com.daldato.wifimgr.WifiApplication;

import ellanix.AppLog;
import ellanix.Flags;

public class CommonIntentService extends IntentService {
    private static final String TAG = "CommonIntentService";

    /**
     * Read once when the class loads, so changing Flags.debugMode later has no effect here.
     */
    private static final boolean loggable = Flags.debugMode;

    public CommonIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (loggable)
                AppLog.debug(TAG, "Received: " + action);

            if ("com.wififreekey.wifi.action.APP_START".equals(action)) {
                if (loggable)
                    AppLog.debug(TAG, "common intent service start work .....");
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                WifiApplication.onAppStart(this);
                // Puts the worker thread back to default priority after onAppStart returns, so
                // later intents handled on this thread do not inherit background priority.
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            } else {
                if (loggable)
                    AppLog.error(TAG, "unknown action: " + action);
            }
        }
    }

}
