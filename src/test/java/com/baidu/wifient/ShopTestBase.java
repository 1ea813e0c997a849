/*
 * Gives the shop tests a scripted device and host around the app. Before each test the geocoder
 * answer is cleared, storage is mounted, WiFi is on and a media-store provider is registered.
 * Helpers then set the access points in range, answer the app's join request by comparing keys,
 * fix the device's location, answer image pickers and crop requests with small JPEG files, and
 * start or reopen the app through Splash as the launcher does. The server is seeded directly
 * through server.shops or changed through operator endpoints. Dialog helpers find views in the
 * latest dialog, and tests call them in order: networks in range, sign-in, seeded shops, then a
 * reopen so the app reads the shops back.
 */
package com.baidu.wifient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.wifient.ui.HomeActivity;
import com.daldato.wifimgr.activity.SplashActivity;
import com.daldato.wifimgr.activity.sapi.LoginActivity;
import com.daldato.wifimgr.service.CommonIntentService;

import ellanix.WifiConfigPrefs;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The shop jobs' device (WiFi, location, gallery, camera), host and operator parts. */
@Config(shadows = ShopTestBase.DeviceGeocoder.class)
public abstract class ShopTestBase extends AppTest {

    /**
     * DeviceGeocoder.here is static, so it is cleared here; otherwise one test's locatedAt would
     * answer the next test's lookups. Storage is mounted so the app can write picture files. The
     * provider is registered under MediaStore.AUTHORITY, so the camera path's call reaches
     * MediaScanner.
     */
    @Before
    public void newProcess() throws Exception {
        DeviceGeocoder.here = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        wifi().setWifiEnabled(true);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /**
     * The device's media store, as far as the camera intent asks it: the host scans a file:// camera
     * output (apps targeting below API 30) into a content Uri, here one that names the file.
     */
    public static class MediaScanner extends android.content.ContentProvider {
        /**
         * The path prefix of every content Uri that call hands out. pickImage cuts exactly this
         * many characters from such a Uri's path to get the file path back.
         */
        static final String FILES = "/external/file";

        /**
         * Ignores method and extras and answers with EXTRA_STREAM set to a content Uri whose path
         * is FILES followed by arg. For example, arg /sdcard/p.jpg gives the path
         * /external/file/sdcard/p.jpg.
         */
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://" + MediaStore.AUTHORITY + FILES + arg));
            return out;
        }

        // Nothing else of the media store is asked for.
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // ---- host ----

    /** Starts the app as the launcher does (first-start guide already seen) and runs the services it starts. */
    protected HomeActivity startApp() throws Exception {
        // Saving the guide version first makes Splash go to Home instead of the first-start guide,
        // as StartTest shows.
        WifiConfigPrefs.saveWifiGuideVersion(app());
        Activity splash = launch(SplashActivity.class);
        // idle(1100) lets the splash time pass before next takes the activity that Splash started.
        idle(1100);
        HomeActivity home = next(splash);
        // Makes up to 40 tries, each idling 100 ms and sleeping 50 ms of real time, for
        // CommonIntentService to be started. Started services are taken off the queue in order, so
        // others met first are consumed and never run. The first matching intent is run once
        // through create and handleIntent.
        for (int i = 0; i < 40; i++) {
            Intent service = shadowOf(app()).getNextStartedService();
            if (service != null && service.getComponent().getClassName().equals(CommonIntentService.class.getName())) {
                Robolectric.buildIntentService(CommonIntentService.class, service).create().handleIntent();
                return home;
            }
            idle(100);
            Thread.sleep(50);
        }
        throw new AssertionError("the app started no CommonIntentService");
    }

    /** The user comes back to the app later: the launcher opens Splash, then Home, in the same process. */
    protected HomeActivity reopenApp() throws Exception {
        // The guide version saved by startApp is still stored, so Splash again leads to Home.
        // Unlike startApp, no started service is run here.
        Activity splash = launch(SplashActivity.class);
        idle(1100);
        return next(splash);
    }

    /** As next(from), but hands back the controller, so the test can pause and resume the activity. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> nextController(Activity from) throws ClassNotFoundException {
        // Takes the next started intent off the queue, so next will not see it, and builds the
        // activity class it names with setup, which runs the activity up to resumed and visible.
        // If no activity was started, the intent is null and this throws a NullPointerException.
        Intent i = shadowOf(from).getNextStartedActivity();
        Class<T> c = (Class<T>) Class.forName(i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup();
    }

    /** A shop of the signed-in user, submitted earlier and waiting for review. */
    protected static void submittedShop(int id, String name, String ssid, String mac) {
        JsonObject s = new JsonObject();
        s.addProperty("business_id", id);
        s.addProperty("name", name);
        s.addProperty("ssid", ssid);
        s.addProperty("address", "北京市海淀区上地十街10号");
        s.addProperty("mobile", "01062345678");
        s.addProperty("business_type", "餐饮");
        s.addProperty("status", 1);
        s.addProperty("auth", 0);
        s.addProperty("review_info", "");
        // The owner is the session signed in when this runs, so signIn must come first for the
        // shop to show up as the user's.
        s.addProperty("_owner", SapiAccountManager.getInstance().getSession("bduss"));
        // Only the BSSID is seeded for the network, and no _psk at all; manageShops finds _psk
        // only after the app saves an edit.
        s.addProperty("_mac", mac);
        server.shops.put(id, s);
    }

    /** Signs in from Home through LoginActivity's form, as a user does. */
    protected void signIn(HomeActivity home, String name) throws Exception {
        // Home asks for login with a request for a result. The request is taken from the shadow,
        // and LoginActivity is built from its intent.
        home.findViewById(R.id.login).performClick();
        IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        LoginActivity login = submitLogin(Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get(), name);
        // submitLogin has to leave the login screen finishing. Its result code and intent are then
        // handed back to Home against the same request intent.
        assertTrue(login.isFinishing());
        shadowOf(home).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // idle(1000) lets Home act on the login result before the test goes on.
        idle(1000);
    }

    /** Answers the picker (gallery or camera) that the activity asked for, then the crop step if asked. */
    protected void pickImage(Activity a) throws IOException, InterruptedException {
        // Takes, and removes, the last picker request the activity started for a result.
        IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        Intent data = new Intent();
        // For the camera the app chose the output through EXTRA_OUTPUT. A content Uri from
        // MediaScanner has the file path after its FILES prefix, which is cut off, while a file
        // Uri's path is used whole. The result then carries no data.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) {
            Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            writeImage(new File(out.getPath().substring(out.getScheme().equals("content") ? MediaScanner.FILES.length() : 0)));
        } else {
            // Any other request must be a chooser, the gallery path. A fresh file in the external
            // cache, named with nanoTime so repeated picks never reuse a file, comes back as the
            // result's data Uri.
            assertEquals(Intent.ACTION_CHOOSER, asked.intent.getAction());
            data.setData(Uri.fromFile(writeImage(new File(a.getExternalCacheDir(), "gallery" + System.nanoTime() + ".jpg"))));
        }
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, data);
        // The next request is only peeked, so anything other than a crop stays queued for the
        // test. A crop is taken off the queue, and its output file is written before RESULT_OK is
        // delivered.
        IntentForResult crop = shadowOf(a).peekNextStartedActivityForResult();
        if (crop != null && "com.android.camera.action.CROP".equals(crop.intent.getAction())) {
            shadowOf(a).getNextStartedActivityForResult();
            writeImage(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
            shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        }
        // The upload's progress dialog closes when the upload is done.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static File writeImage(File f) throws IOException {
        // Creates missing parent directories, then writes a 16x16 bitmap filled with one colour as
        // a JPEG at quality 90, and returns the same file.
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    // ---- device ----

    protected static WifiManager wifi() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    /** Access points in range: ssid, bssid, capabilities, one triple each. */
    protected static void inRange(String... aps) {
        // The arguments are read three at a time, so a count that is not a multiple of three
        // throws ArrayIndexOutOfBoundsException on the last partial triple.
        List<ScanResult> list = new ArrayList<>();
        for (int i = 0; i < aps.length; i += 3) {
            ScanResult r = new ScanResult();
            r.SSID = aps[i];
            r.BSSID = aps[i + 1];
            r.capabilities = aps[i + 2];
            // Signal level falls with the array index: the first access point gets -50, the second
            // -53 and the third -56, so earlier ones are stronger.
            r.level = -50 - i;
            list.add(r);
        }
        // Replaces the whole scan list, so calling with no arguments leaves nothing in range.
        shadowOf(wifi()).setScanResults(list);
    }

    /**
     * The device's answer to the app's join request: the key that the app configured for ssid is
     * checked against the network's real password; the device then reports CONNECTED, or an
     * authentication failure.
     */
    protected static void deviceJoins(String ssid, String bssid, String realPassword) {
        // If several configured networks share the SSID, the last one listed is checked.
        WifiConfiguration config = null;
        for (WifiConfiguration c : wifi().getConfiguredNetworks()) {
            // WifiConfiguration keeps SSIDs in double quotes, so the name is quoted before
            // comparing.
            if (c.SSID.equals("\"" + ssid + "\"")) config = c;
        }
        assertNotNull("the app configured no network " + ssid, config);
        // The key is compared in quoted form, so only a quoted passphrase equal to realPassword
        // counts. Any other key, including a hex one, takes the failure branch.
        if (("\"" + realPassword + "\"").equals(config.preSharedKey)) {
            // On success, the connection info, ConnectivityManager's WiFi NetworkInfo and a
            // NETWORK_STATE_CHANGED broadcast all say CONNECTED. The app sees the same state
            // whether it queries or listens.
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(ssid);
            shadowOf(info).setBSSID(bssid);
            shadowOf(info).setNetworkId(config.networkId);
            shadowOf(wifi()).setConnectionInfo(info);
            NetworkInfo ni = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ni);
            app().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, ni));
        } else {
            // On a wrong key, only a supplicant broadcast with ERROR_AUTHENTICATING is sent. The
            // connection info is left as it was.
            app().sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.DISCONNECTED)
                    .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
        }
    }

    /** The device stands at this place. */
    protected static void locatedAt(String province, String city, String district, String street, String poi) {
        // Enables the network provider and gives it a last known fix stamped with the current
        // time. The coordinates are fixed, and only the Address below varies the place.
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(40.05);
        l.setLongitude(116.30);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
        Address a = new Address(Locale.CHINA);
        a.setCountryCode("CN");
        a.setAdminArea(province);
        a.setLocality(city);
        a.setSubLocality(district);
        a.setThoroughfare(street);
        a.setFeatureName(poi);
        // Kept statically, so every Geocoder lookup returns this one address until newProcess
        // clears it.
        DeviceGeocoder.here = Arrays.asList(a);
    }

    /** The device's address lookup: every Geocoder answers with the place set by locatedAt. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * null until locatedAt runs, and getFromLocation then answers null.
         */
        static List<Address> here;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and the max count; the answer is whatever here holds.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return here;
        }
    }

    // ---- operator ----

    /** Posts to an operator endpoint of the replacement server. */
    protected static String operator(String path, String json) throws IOException {
        // Operator calls go under op/ with an empty cookie, so they never act as the signed-in
        // user.
        return callServer("op/" + path, "", json);
    }

    // ---- views ----

    /** Taps the view showing text in the latest dialog. */
    protected static void tapInDialog(String text) {
        // Fails with a message naming the text when the latest dialog has no TextView showing it.
        // Buttons are TextViews, so dialog buttons are found too.
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), TextView.class, text);
        assertNotNull("no " + text + " in the dialog", v);
        v.performClick();
    }

    /** Picks the row showing text in the latest dialog's list. */
    protected static void chooseInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // find with a null text is expected to return the dialog's list. Rows match on
        // String.valueOf of the adapter item, and the click passes no view, with position and id
        // both set to the row index.
        AdapterView<?> list = (AdapterView<?>) find(d.getWindow().getDecorView(), AdapterView.class, null);
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + text + " to choose");
    }

    /** The rows of the latest dialog's list. */
    protected static List<String> choices() {
        // Reads labels from the adapter through String.valueOf, the same way chooseInDialog
        // matches them.
        AdapterView<?> list = (AdapterView<?>) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AdapterView.class, null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) out.add(String.valueOf(list.getItemAtPosition(i)));
        return out;
    }

    protected static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog has been shown or the latest one is closed, so a
        // contains check fails instead of throwing.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView()).toString();
    }
}
