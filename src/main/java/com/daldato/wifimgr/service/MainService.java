/*
 * Started service that turns action strings into Wi-Fi commands on one WifiHelper, which it gets
 * in onCreate. The disconnect action resets networks, and the close action turns Wi-Fi off if it
 * is on. The default action and unknown actions do nothing. Binding is not offered.
 */
package com.daldato.wifimgr.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ellanix.AppLog;
import ellanix.WifiHelper;

public class MainService extends Service {
    private static final String TAG = "MainService";
    private WifiHelper wifiController;

    @Override
    public void onCreate() {
        super.onCreate();

        AppLog.debug(TAG, "onCreate");

        // onCreate runs before any onStartCommand, so wifiController is set before a command uses
        // it.
        wifiController = WifiHelper.getInstance(this);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * @see android.app.Service#onStartCommand(Intent, int, int)
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            AppLog.debug(TAG, action);
            if ("com.wififreekey.wifi.DEFAULT".equals(action)) {
                // nothing to do for the default action
            } else if ("com.wififreekey.wifi.DISCONNECT_WIFI".equals(action)) {
                wifiController.resetNetworks();
            } else if ("com.wififreekey.wifi.CLOSE_WIFI".equals(action)) {
                wifiController.closeWifiIfEnabled();
            }

        }

        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which the check above skips.
        return START_STICKY;
    }

}
