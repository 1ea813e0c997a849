/*
 * Drives the home screen end to end against ApiServer. Shops and messages seeded on the server
 * appear after sign-in and vanish after sign-out. An empty name fails sign-in, the tiles route by
 * sign-in and shop state, back must be pressed twice to leave, and demo mode swaps in demo shops
 * until it closes. home() keeps its controller in a static, which loginResult uses to deliver the
 * login screen's result, so loginResult only works after home() in the same test.
 */
package com.baidu.wifient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.activeandroid.query.Select;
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
        // The reply must be a JSON object, otherwise the constructor throws JSONException.
        return new JSONObject(callServer(path, bduss, json));
    }

    /** The session token that the sign-in stand-in gives a name. */
    static String bdussOf(String name) {
        // A name-based UUID of the name's bytes with its hyphens removed, so the same name always
        // gives the same 32 hex digits. Tests use it to seed server data for a user before that
        // user signs in.
        return java.util.UUID.nameUUIDFromBytes(name.getBytes()).toString().replace("-", "");
    }

    /** Signs in on LoginActivity's form as a user would; returns the finished login screen. */
    static LoginActivity signIn(Activity from, String name) throws Exception {
        // next takes the login screen that the click on from started. The 200 ms idle lets that
        // screen finish and report its result.
        LoginActivity login = submitLogin(next(from), name);
        idle(200);
        return login;
    }

    /**
     * Each home() call sets it and loginResult reads it; a later home() replaces it.
     */
    static org.robolectric.android.controller.ActivityController<HomeActivity> homeController;

    static HomeActivity home() {
        WifiConfigPrefs.saveWifiGuideVersion(RuntimeEnvironment.getApplication());
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        idle(2500); // Home's deferred start-up jobs run before the user acts
        return homeController.get();
    }

    /** Hands the login screen's result back to Home as the host does: pause, result, resume. */
    static void loginResult(HomeActivity home) {
        // Home must have started an activity for a result; otherwise the shadow returns null and
        // the .intent read fails.
        homeController.pause();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        homeController.resume();
    }

    @Test
    public void signInLoadsShopsAndMessagesThenSignOutClearsThem() throws Exception {
        // Both the shop and the message are keyed by bdussOf("alice"), the token her sign-in will
        // give, so Home is expected to show them only once she signs in.
        post("shop/apply", "{ssid:'cafe',psk:'12345678',mac:'aa:bb',name:'咖啡',address:'路1号',mobile:'1380',business_type:'餐饮'}", bdussOf("alice"));
        post("op/message", "{bduss:'" + bdussOf("alice") + "',title:'欢迎',body:'你好',url:'http://x/'}", "");
        HomeActivity home = home();
        // While signed out, the login button is visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.login).getVisibility());

        home.findViewById(R.id.login).performClick();
        LoginActivity login = signIn(home, "alice");
        // The login screen finishes itself after a successful submit; loginResult then hands its
        // result to Home.
        assertTrue(login.isFinishing());
        loginResult(home);
        // 1.5 s lets Home's shop and message fetches complete.
        idle(1500);
        assertEquals("alice", ((TextView) home.findViewById(R.id.userName)).getText().toString());
        assertEquals("咖啡", WifiApplication.getApp().shopList.get(0).getName());
        // Exactly one message row is stored under alice's token, and the badge reads "1".
        assertEquals(1, new Select().from(MessageModel.class).where("uid=?", bdussOf("alice")).count());
        assertEquals("1", ((TextView) home.findViewById(R.id.message_tip)).getText().toString());

        home.findViewById(R.id.avater).performClick();
        // The avatar opens a dialog whose 退出登录 entry signs the user out.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "退出登录").performClick();
        idle(500);
        assertFalse(AccountManager.getInstance(home).isLoggedIn());
        assertTrue(WifiApplication.getApp().shopList.isEmpty());
        // Signing out must also empty the in-memory shop list and the ShopInfo table, not only end
        // the session.
        assertEquals(0, new Select().from(ShopInfo.class).count());
        assertEquals(View.VISIBLE, home.findViewById(R.id.login).getVisibility());
    }

    @Test
    public void emptyNameFailsSignIn() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.login).performClick();
        LoginActivity login = signIn(home, "");
        assertTrue(login.isFinishing());
        // The toast carries the code -1 and the reason that the sign-in reported.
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
        // Approval through the operator endpoint brings the shop online. No idle follows
        // requestShops, so the list must already be updated when it returns for the next tap to
        // see the shop.
        post("op/shop/review", "{business_id:" + shop.getInt("business_id") + ",approve:true}", "");
        com.baidu.wifient.service.ShopListService.INSTANCE.requestShops();
        home.findViewById(R.id.putAd).performClick();
        assertEquals(AdListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeaves() {
        HomeActivity home = home();
        // No looper time passes between the two presses; the first only shows the exit prompt.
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
        // The demo screen is built from the intent Home started, and 1.5 s lets it load.
        DemoHomeActivity demo = next(home);
        idle(1500);
        // The account is in test mode and the shared shop list holds the demo shops.
        assertTrue(AccountManager.getInstance(demo).isTestMode());
        assertEquals("演示咖啡馆", WifiApplication.getApp().shopList.get(0).getName());
        assertTrue(texts(demo.getWindow().getDecorView()).contains("演示"));
        // A refresh that fails shows the network error; its retry loads the demo shops again.
        server.offline = true;
        ((com.daldato.wifimgr.widget.LoadingView) demo.findViewById(R.id.loadingView)).refresh();
        // waitFor gives the failing request real time; the error text must show within 15 s.
        waitFor(() -> texts(demo.getWindow().getDecorView()).contains("网络未连接，请稍候重试"));
        server.offline = false;
        demo.findViewById(R.id.view_refresh_btn).performClick();
        // The loading view becomes GONE once the retried load has finished.
        waitFor(() -> demo.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        demo.finish(); // what the title bar's back arrow calls
        idle(800);
        // Leaving the demo turns test mode off and leaves the signed-out user with an empty shop
        // list.
        assertFalse(AccountManager.getInstance(demo).isTestMode());
        assertTrue(WifiApplication.getApp().shopList.isEmpty());
    }
}
