/*
 * Runs the WiFi background path against the Robolectric WiFi and connectivity shadows. It resets
 * the WiFi singletons, sets scan results, a saved open network and offline state, launches the
 * splash screen, and starts by hand the services it requested. Once a NetworkChangeReceiver is
 * registered, it checks that scans reach the RESCAN local broadcast with duplicate SSIDs merged
 * and that the connector reports success after going online. It also checks that a stat item
 * queued offline is uploaded without its password once back online, and that MainService commands
 * re-enable networks and turn WiFi off. online is the single switch for connectivity state and its
 * broadcasts.
 */
package com.baidu.wifient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;

import com.daldato.wifimgr.activity.SplashActivity;
import com.daldato.wifimgr.model.WifiItem;
import com.daldato.wifimgr.service.CommonIntentService;
import com.daldato.wifimgr.service.MainService;
import com.google.gson.JsonObject;

import ellanix.NetworkChangeReceiver;
import ellanix.WifiConnector;
import ellanix.WifiHelper;
import ellanix.WifiScanner;
import ellanix.WifiStatCollector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

public class WifiBackgroundTest extends AppSteps {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The managers come from the Robolectric application, so changes made through shadowOf on them
     * are what the app's code reads.
     */
    final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    final ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * Builds a ScanResult through its no-arg constructor, setting only SSID, BSSID, signal level
     * in dBm and the capabilities string.
     */
    static ScanResult ap(String ssid, String bssid, int level, String caps) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.level = level;
        r.capabilities = caps;
        return r;
    }

    /**
     * Keeps item order, so list comparisons check both the SSIDs and their ordering.
     */
    static List<String> ssids(List<WifiItem> items) {
        List<String> out = new ArrayList<>();
        for (WifiItem i : items) out.add(i.ssid);
        return out;
    }

    /** The WiFi singletons live per process; earlier tests of this JVM left theirs behind. */
    static void newProcess() throws Exception {
        // Clears every static field whose type is the class itself, so the next getInstance builds
        // a fresh instance for this test's application.
        for (Class<?> c : new Class<?>[]{WifiHelper.class, WifiScanner.class, WifiConnector.class, WifiStatCollector.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // Empties the static List fields in place, dropping entries left by earlier tests in this
        // JVM.
        for (Field f : NetworkChangeReceiver.class.getDeclaredFields()) {
            if (f.getType() == List.class) {
                f.setAccessible(true);
                ((List<?>) f.get(null)).clear();
            }
        }
    }

    void online(boolean on) {
        // Builds a WiFi NetworkInfo that is CONNECTED or DISCONNECTED in both detailed and coarse
        // state, with subtype 0 and marked available.
        NetworkInfo info = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(net).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        // Offline leaves no active network, so code reading the active network sees none.
        shadowOf(net).setActiveNetworkInfo(on ? info : null);
        // Both the WiFi network-state and the connectivity broadcasts are sent, so receivers of
        // either action see the change; the first carries the NetworkInfo as its extra.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void wifiBroadcastsReachScannerConnectorCollectorAndService() throws Exception {
        newProcess();
        // Two ShopNet entries differ only in BSSID and level (-40 and -70); the later assertion
        // expects them merged into one item at the first position.
        shadowOf(wifi).setScanResults(Arrays.asList(ap("ShopNet", "02:00:00:00:00:01", -40, "[WPA2-PSK-CCMP][ESS]"),
                ap("Cafe", "02:00:00:00:00:02", -55, "[ESS]"), ap("ShopNet", "02:00:00:00:00:03", -70, "[WPA2-PSK-CCMP][ESS]")));
        WifiConfiguration cafe = new WifiConfiguration();
        cafe.SSID = "\"Cafe\"";
        cafe.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        // Cafe is saved as an open network; its id is kept so it can be disabled and checked at
        // the end.
        int cafeId = wifi.addNetwork(cafe);
        online(false);

        // The app starts; the host runs the services that the application asked for.
        launch(SplashActivity.class);
        idle(1100);
        ServiceController<MainService> main = null;
        List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            // Drains every queued start request on each round; the wait ends at two or more, since
            // both CommonIntentService and MainService are needed below.
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) started.add(s);
            return started.size() >= 2;
        });
        // Robolectric only records started services, so each one is built from its own intent and
        // given start id 1; other services in the list are ignored.
        for (Intent s : started) {
            if (s.getComponent().getClassName().equals(CommonIntentService.class.getName())) {
                Robolectric.buildService(CommonIntentService.class, s).create().startCommand(0, 1);
            } else if (s.getComponent().getClassName().equals(MainService.class.getName())) {
                // The MainService controller is kept to send later commands with start ids 2 and
                // 3.
                main = Robolectric.buildService(MainService.class, s).create().startCommand(0, 1);
            }
        }
        waitFor(() -> {
            // Waits until a NetworkChangeReceiver is registered, so the later online() broadcasts
            // have a receiver.
            for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                if (w.broadcastReceiver instanceof NetworkChangeReceiver) return true;
            }
            return false;
        });

        // A connecting screen brings up the connector and its scanner, which scans at once; new scan
        // results are sent on.
        List<List<WifiItem>> rescans = new ArrayList<>();
        // Records each RESCAN broadcast's extra.obj list in arrival order.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            @SuppressWarnings("unchecked")
            public void onReceive(Context c, Intent i) {
                rescans.add((List<WifiItem>) i.getSerializableExtra("extra.obj"));
            }
        }, new IntentFilter("com.wififreekey.wifi.action.RESCAN"));
        WifiConnector connector = WifiConnector.getInstance(app);
        // Obtaining the connector brings up the scanner and its first scan, so exactly one RESCAN
        // is expected before the results change.
        waitFor(() -> rescans.size() == 1);
        // Copies the current results and adds Noodles, so the next scan has exactly one new SSID.
        List<ScanResult> more = new ArrayList<>(wifi.getScanResults());
        more.add(ap("Noodles", "02:00:00:00:00:04", -60, "[WPA-PSK-TKIP][ESS]"));
        shadowOf(wifi).setScanResults(more);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        waitFor(() -> rescans.size() == 2);
        List<WifiItem> shown = WifiHelper.getInstance(app).getUniqueScanItems();
        // Four results give three SSIDs: the two ShopNet entries are merged, and first-seen order
        // is kept both in the helper and in the second broadcast.
        assertEquals(Arrays.asList("ShopNet", "Cafe", "Noodles"), ssids(shown));
        assertEquals(ssids(shown), ssids(rescans.get(1)));

        // The connector joins ShopNet with its password and reports success once WiFi says connected.
        WifiItem shopNet = shown.get(0);
        shopNet.password = "12345678";
        boolean[] result = new boolean[2];
        // result[0] marks that the callback ran and result[1] holds its outcome; an array lets the
        // lambda write both.
        connector.requestPassword(shopNet, ok -> {
            result[0] = true;
            result[1] = ok;
        });
        // The join is already visible here, since the shadow's connection info names ShopNet once
        // the quotes are stripped, yet success is only expected after online(true).
        assertEquals("ShopNet", WifiHelper.stripQuotes(wifi.getConnectionInfo().getSSID()));
        online(true);
        waitFor(() -> result[0]);
        assertTrue(result[1]);

        // A connection queued offline is reported when the network comes back; the server records it.
        online(false);
        // Queued while offline with count 1; 500 ms later nothing may have reached the server.
        WifiStatCollector.getInstance(app).addItem(shopNet, 1);
        idle(500);
        assertTrue(server.reports.isEmpty());
        online(true);
        waitFor(() -> !server.reports.isEmpty());
        JsonObject item = server.reports.get(0).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("ShopNet", item.get("ssid").getAsString());
        // The report must carry the SSID but not the password set above.
        assertFalse(item.has("password"));

        // MainService: DISCONNECT_WIFI re-enables the saved networks, CLOSE_WIFI turns WiFi off.
        wifi.disableNetwork(cafeId);
        // Cafe was disabled just before, so DISCONNECT_WIFI must visibly re-enable it.
        main.withIntent(new Intent("com.wififreekey.wifi.DISCONNECT_WIFI")).startCommand(0, 2);
        assertTrue(shadowOf(wifi).isNetworkEnabled(cafeId));
        // CLOSE_WIFI, sent to the same controller with a new start id, must leave WiFi disabled.
        main.withIntent(new Intent("com.wififreekey.wifi.CLOSE_WIFI")).startCommand(0, 3);
        assertFalse(wifi.isWifiEnabled());
    }
}
