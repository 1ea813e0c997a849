/*
 * Base for the Robolectric tests. It starts one ApiServer per JVM on a free port, publishes its
 * base URL in the api.base system property, and before each test clears the app's static state and
 * resets that server. The helpers drive the app as a user would: idle and waitFor advance the main
 * looper while leaving real time for background threads, next and launch build activities, find
 * and texts walk view trees, and callServer, submitLogin and signInAs reach the server and the
 * sign-in screen.
 */
package com.baidu.wifient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.baidu.sapi2.SapiAccountManager;
import com.daldato.wifimgr.activity.sapi.LoginActivity;

import replacement.ApiServer;

/** Base of the app's tests: one replacement server per JVM (api.base points at it), reset per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared by every test class in the JVM; server() creates it lazily and nothing here stops it.
     */
    protected static ApiServer server;

    /**
     * synchronized, so two callers cannot both see null and start two servers.
     */
    public static synchronized ApiServer server() throws IOException {
        if (server == null) {
            int port;
            // Port 0 lets the OS pick a free port; the socket is closed again so that ApiServer
            // can bind that number.
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            server = ApiServer.start(port);
            // The property is set once per JVM, and only when the server is first created.
            System.setProperty("api.base", server.base);
        }
        return server;
    }

    @Before
    public void startServer() throws Exception {
        // Statics are cleared before each test as well as after it, and then the shared server is
        // reset.
        forgetProcess();
        server().reset();
    }

    /**
     * Each test is a new process: the app's singletons, listeners and live single-instance activities
     * of an earlier test are forgotten (after each test too, so that no later test meets them).
     */
    @After
    public void forgetProcess() throws Exception {
        // In each listed class, a static field whose type is the class itself is set to null, and
        // static collections and maps are emptied. Other statics keep their values, and a missing
        // class name fails the test with ClassNotFoundException.
        for (String c : new String[]{"ellanix.WifiHelper", "ellanix.WifiConnector", "ellanix.WifiScanner",
                "ellanix.WifiStatCollector", "ellanix.AccountManager", "ellanix.NetworkChangeReceiver", "ellanix.SingleActivity"}) {
            for (java.lang.reflect.Field f : Class.forName(c).getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                if (f.getType().getName().equals(c)) f.set(null, null);
                else if (f.get(null) instanceof java.util.Collection) ((java.util.Collection<?>) f.get(null)).clear();
                else if (f.get(null) instanceof java.util.Map) ((java.util.Map<?, ?>) f.get(null)).clear();
            }
        }
        com.baidu.sapi2.SapiAccountManager.getInstance().logout();
    }


    /** Runs the main looper for the given time, letting background work finish in between. */
    public static void idle(long millis) {
        // Time is advanced in 100 ms slices, so millis is rounded up: idle(150) runs two slices,
        // or 200 ms. idle(0) runs no slices and only drains tasks that are due.
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                // The short real sleep in each slice gives background threads time to post their
                // results before the next slice runs.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // On interrupt it returns early, skipping the final drain.
                return;
            }
        }
        // Runs the tasks that are already due, without moving the clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** POSTs json to the replacement server as the session bduss; returns the reply's text. */
    public static String callServer(String path, String bduss, String json) throws IOException {
        // path is appended to the base unchanged, as in "shop/apply".
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().base + path).openConnection();
        // Writing a body makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        // An empty bduss sends the cookie "BDUSS=".
        c.setRequestProperty("Cookie", "BDUSS=" + bduss);
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter reads the whole body as one token. An empty body throws
            // NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Runs the main looper until done holds, giving background threads real time; fails after 15 s. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        // The 15 s deadline is real time, not looper time. Each round advances the looper 100 ms
        // and sleeps about 25 ms of real time.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("waited in vain");
            idle(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the last startActivity asked for, as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // The activity is checked first, then the application, where starts from non-activity
        // contexts are recorded. Each read takes the intent off the queue, so repeated calls walk
        // through the starts in order.
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing was started.
        if (i == null) return null;
        // Works only for intents that name a component.
        Class<T> c = (Class<T>) Class.forName(i.getComponent().getClassName());
        // setup drives the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Same as next, but builds the activity from a default intent.
     */
    public static <T extends Activity> T launch(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /** The first view of the type under root, with the text when text is not null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type, String text) {
        // The search is depth-first with the root checked before its children, so the first match
        // in tree order wins. When text is given, type must be a TextView subclass because root is
        // cast to TextView; find(form, Button.class, "登录") matches only a Button whose text is
        // exactly 登录.
        if (type.isInstance(root) && (text == null || text.equals(((android.widget.TextView) root).getText().toString()))) {
            return (T) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the name into the login screen's sign-in form and submits it, as a user does. */
    public static LoginActivity submitLogin(LoginActivity login, String name) {
        // The search is limited to the sapi_webview view. The name goes into its first EditText,
        // and the button whose text is exactly 登录 is clicked.
        View form = login.findViewById(R.id.sapi_webview);
        find(form, android.widget.EditText.class, null).setText(name);
        find(form, android.widget.Button.class, "登录").performClick();
        return login;
    }

    /** Signs in on a new login screen; returns the session token. */
    public static String signInAs(String name) {
        // Logging out first means the session read below cannot be left over from an earlier
        // sign-in.
        SapiAccountManager.getInstance().logout();
        submitLogin(launch(LoginActivity.class), name);
        // The session is read with no idle in between, so the token is returned only if the click
        // completes the sign-in synchronously.
        return SapiAccountManager.getInstance().getSession("bduss");
    }

    /** The texts of the visible TextViews under the view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden view hides the texts of all its descendants; INVISIBLE counts as hidden, just
        // as GONE does.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Empty texts are skipped, and texts come in depth-first order with a parent before its
        // children.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
