/*
 * Helpers for tests that start the app the way its launcher icon does and that talk to ApiServer's
 * operator endpoints. They build on AppTest's server, launch, idle and callServer. op turns
 * alternating keys and values into a JSON body and posts it with an empty session. startHome runs
 * the splash screen and then builds Home from the intent the splash started.
 */
package com.baidu.wifient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.wifient.ui.HomeActivity;
import com.daldato.wifimgr.activity.SplashActivity;
import com.google.gson.JsonObject;

import ellanix.WifiConfigPrefs;

import java.io.IOException;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps shared by the tests of messages, More, updates, web pages and the WiFi background. */
public abstract class AppSteps extends AppTest {

    /** The sign-in stand-in keeps its session in a static; later tests start signed out. */
    @After
    public void signOut() {
        SapiAccountManager.getInstance().logout();
    }

    /** Calls an operator endpoint of the replacement server; returns the reply. */
    static String op(String path, Object... keyValues) throws IOException {
        JsonObject body = new JsonObject();
        // keyValues must come in pairs, with keys at even indexes; an odd count makes the read at
        // i + 1 throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            // Numbers and booleans keep their JSON type, so ("business_id", 77) gives
            // {"business_id":77}; any other value is cast to String, so another type throws
            // ClassCastException.
            if (v instanceof Number) body.addProperty((String) keyValues[i], (Number) v);
            else if (v instanceof Boolean) body.addProperty((String) keyValues[i], (Boolean) v);
            else body.addProperty((String) keyValues[i], (String) v);
        }
        // Operator calls always send an empty session token.
        return callServer(path, "", body.toString());
    }

    /** Starts the app as its launcher icon does (guide already seen) and returns the home screen. */
    static ActivityController<HomeActivity> startHome() {
        // Saved before the splash is built, so the preference is already in place when the
        // splash's setup runs.
        WifiConfigPrefs.saveWifiGuideVersion(RuntimeEnvironment.getApplication());
        Activity splash = launch(SplashActivity.class);
        // 1100 ms of looper time lets the splash start its next activity. Home is then built from
        // that intent, so it gets whatever extras the splash added; if nothing was started, i is
        // null.
        idle(1100);
        Intent i = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, i).setup();
    }



    /**
     * The dialog window's root view, for find and texts to search.
     */
    static View content(Dialog d) {
        return d.getWindow().getDecorView();
    }
}
