package com.baidu.wifient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.wifient.ui.HomeActivity;
import com.daldato.wifimgr.activity.SplashActivity;
import com.daldato.wifimgr.activity.sapi.LoginActivity;
import com.google.gson.JsonObject;

import ellanix.WifiConfigPrefs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps shared by the tests of messages, More, updates, web pages and the WiFi background. */
public abstract class AppSteps extends AppTest {

    /** Calls an operator endpoint of the replacement server; returns the reply. */
    static String op(String path, Object... keyValues) throws IOException {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof Number) body.addProperty((String) keyValues[i], (Number) v);
            else if (v instanceof Boolean) body.addProperty((String) keyValues[i], (Boolean) v);
            else body.addProperty((String) keyValues[i], (String) v);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.base + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** Starts the app as its launcher icon does (guide already seen) and returns the home screen. */
    static ActivityController<HomeActivity> startHome() {
        WifiConfigPrefs.saveWifiGuideVersion(RuntimeEnvironment.getApplication());
        Activity splash = launch(SplashActivity.class);
        idle(1100);
        Intent i = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, i).setup();
    }

    /** Signs in on the login screen that Home's login button opens; returns the session token. */
    static String signIn(HomeActivity home, String name) throws Exception {
        SapiAccountManager.getInstance().logout();
        home.findViewById(R.id.login).performClick();
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        View form = login.findViewById(R.id.sapi_webview);
        find(form, EditText.class, null).setText(name);
        find(form, Button.class, "登录").performClick();
        shadowOf(home).receiveResult(asked, shadowOf(login).getResultCode(), null);
        idle(300);
        return SapiAccountManager.getInstance().getSession("bduss");
    }

    /** The first view of the type under root, with the text when text is not null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View content(Dialog d) {
        return d.getWindow().getDecorView();
    }
}
