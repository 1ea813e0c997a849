package com.baidu.wifient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.wifient.ui.DemoHomeActivity;
import com.baidu.wifient.ui.HomeActivity;
import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.activity.AdListActivity;
import com.daldato.wifimgr.activity.CouponConsumeActivity;
import com.daldato.wifimgr.activity.ShopApplyGuideActivity;
import com.daldato.wifimgr.activity.sapi.LoginActivity;
import com.daldato.wifimgr.model.MessageModel;
import com.daldato.wifimgr.model.ShopInfo;

import ellanix.AccountManager;
import ellanix.WifiConfigPrefs;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue jobs: home, sign in and out, demo. */
public class HomeTest extends AppTest {

    /** Posts JSON to the replacement server as the given session. */
    static JSONObject post(String path, String json, String bduss) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", "BDUSS=" + bduss);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(readAll(c), StandardCharsets.UTF_8));
    }

    private static byte[] readAll(HttpURLConnection c) throws Exception {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = c.getInputStream().read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    /** The session token that the sign-in stand-in gives a name. */
    static String bdussOf(String name) {
        return java.util.UUID.nameUUIDFromBytes(name.getBytes()).toString().replace("-", "");
    }

    /** Signs in on LoginActivity's form as a user would; returns the finished login screen. */
    static LoginActivity signIn(Activity from, String name) throws Exception {
        LoginActivity login = next(from);
        ViewGroup form = (ViewGroup) find(login.getWindow().getDecorView(), SapiWebView.class).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(name);
        form.getChildAt(2).performClick();
        idle(200);
        return login;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    static org.robolectric.android.controller.ActivityController<HomeActivity> homeController;

    static HomeActivity home() {
        WifiConfigPrefs.saveWifiGuideVersion(RuntimeEnvironment.getApplication());
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        idle(2500); // Home's deferred start-up jobs run before the user acts
        return homeController.get();
    }

    /** Hands the login screen's result back to Home as the host does: pause, result, resume. */
    static void loginResult(HomeActivity home) {
        homeController.pause();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        homeController.resume();
    }

    @Test
    public void signInLoadsShopsAndMessagesThenSignOutClearsThem() throws Exception {
        post("shop/apply", "{ssid:'cafe',psk:'12345678',mac:'aa:bb',name:'咖啡',address:'路1号',mobile:'1380',business_type:'餐饮'}", bdussOf("alice"));
        post("op/message", "{bduss:'" + bdussOf("alice") + "',title:'欢迎',body:'你好',url:'http://x/'}", "");
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.login).getVisibility());

        home.findViewById(R.id.login).performClick();
        LoginActivity login = signIn(home, "alice");
        assertTrue(login.isFinishing());
        loginResult(home);
        idle(1500);
        assertEquals("alice", ((TextView) home.findViewById(R.id.userName)).getText().toString());
        assertEquals("咖啡", WifiApplication.getApp().shopList.get(0).getName());
        assertEquals(1, new Select().from(MessageModel.class).where("uid=?", bdussOf("alice")).count());
        assertEquals("1", ((TextView) home.findViewById(R.id.message_tip)).getText().toString());

        home.findViewById(R.id.avater).performClick();
        ShadowDialog.getLatestDialog().findViewById(getButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录")).performClick();
        idle(500);
        assertFalse(AccountManager.getInstance(home).isLoggedIn());
        assertTrue(WifiApplication.getApp().shopList.isEmpty());
        assertEquals(0, new Select().from(ShopInfo.class).count());
        assertEquals(View.VISIBLE, home.findViewById(R.id.login).getVisibility());
    }

    static int getButton(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            if (root.getId() == View.NO_ID) root.setId(View.generateViewId());
            return root.getId();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                int id = getButton(((ViewGroup) root).getChildAt(i), text);
                if (id != View.NO_ID) return id;
            }
        }
        return View.NO_ID;
    }

    @Test
    public void emptyNameFailsSignIn() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.login).performClick();
        LoginActivity login = signIn(home, "");
        assertTrue(login.isFinishing());
        assertEquals("登录失败(-1:用户名为空)", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.getInstance(home).isLoggedIn());
    }

    @Test
    public void tilesNeedSignInAndAnOnlineShop() throws Exception {
        HomeActivity home = home();
        // Signed out: verify asks for sign-in first, then resumes.
        home.findViewById(R.id.verify).performClick();
        signIn(home, "bob");
        loginResult(home);
        idle(800);
        assertEquals(CouponConsumeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Signed in without an online shop: the apply guide.
        home.findViewById(R.id.putAd).performClick();
        assertEquals(ShopApplyGuideActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // With an online shop: the target.
        JSONObject shop = post("shop/apply", "{ssid:'s',psk:'12345678',mac:'m1',name:'店',address:'a',mobile:'1',business_type:'餐饮'}", bdussOf("bob"));
        post("op/shop/review", "{business_id:" + shop.getInt("business_id") + ",approve:true}", "");
        com.baidu.wifient.service.ShopListService.INSTANCE.requestShops();
        home.findViewById(R.id.putAd).performClick();
        assertEquals(AdListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeaves() {
        HomeActivity home = home();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.exit_app_promt), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void demoShowsDemoShopsAndBackRestoresOwn() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.viewDemo).performClick();
        DemoHomeActivity demo = next(home);
        idle(1500);
        assertTrue(AccountManager.getInstance(demo).isTestMode());
        assertEquals("演示咖啡馆", WifiApplication.getApp().shopList.get(0).getName());
        assertTrue(texts(demo.getWindow().getDecorView()).contains("演示"));
        demo.finish(); // what the title bar's back arrow calls
        idle(800);
        assertFalse(AccountManager.getInstance(demo).isTestMode());
        assertTrue(WifiApplication.getApp().shopList.isEmpty());
    }
}
