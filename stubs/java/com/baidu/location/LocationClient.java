// Stand-in for the location SDK's client (not served): hands on to Android's LocationManager and Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A request finds the newest last known location over the enabled providers, asks the Geocoder for
 * its address on a worker thread, and reports it to the listeners on the main thread.
 */
public class LocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean busy;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    /**
     * A stopped client reports nothing, not even a request still running.
     */
    public void stop() {
        started = false;
    }

    /**
     * Ignored before start and while a request is running.
     */
    public void requestLocation() {
        if (started && !busy) {
            busy = true;
            new Thread(new Request(this)).start();
        }
    }

    static class Request implements Runnable {
        final LocationClient client;
        BDLocation result;

        Request(LocationClient client) {
            this.client = client;
        }

        @Override
        public void run() {
            if (result == null) {
                result = client.locate();
                client.mainHandler.post(this);
                return;
            }
            client.busy = false;
            for (BDLocationListener listener : client.listeners) {
                if (client.started) {
                    listener.onReceiveLocation(result);
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only cached last known fixes are read, and no new fix is ever requested, so the result
        // can be old or missing, unlike the SDK, which locates actively.
        for (String provider : manager.getProviders(true)) {
            if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                continue;
            }
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // no permission for this provider
            }
        }
        List<android.location.Address> found = null;
        if (best != null && option.needAddress && Geocoder.isPresent()) {
            try {
                found = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 5);
            } catch (Exception e) {
                // no address service or no network: the fix goes out without an address
            }
        }
        return new BDLocation(found, option.needPoi);
    }
}
