/*
 * Tests the shop application form against ApiServer, using ShopTestBase helpers for scans,
 * location, image picks and WiFi joins. applyForShop fills the form from a scan and a location,
 * uploads an icon, joins the network and checks what the server stores. applyFormMistakes walks
 * the validation messages and a failed join. appealWifiHeldByAnotherShop submits a network already
 * bound to another shop and completes the appeal screen. type and submit act on form, which each
 * test sets before using them.
 */
package com.baidu.wifient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.wifient.ui.HomeActivity;
import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.activity.AppealWiFiActivity;
import com.daldato.wifimgr.activity.ShopApplyActivity;
import com.daldato.wifimgr.activity.ShopApplyGuideActivity;
import com.daldato.wifimgr.activity.ShopInfoActivity;
import com.daldato.wifimgr.model.ShopInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopApplyTest extends ShopTestBase {
    /**
     * The capabilities text of a WPA2 network; an entry with only [ESS] is open.
     */
    private static final String WPA = "[WPA2-PSK-CCMP][ESS]";

    /**
     * Set by each test from next(...); type and submit need it set first.
     */
    private ShopApplyActivity form;

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private String submit() {
        // The reset means a toast from an earlier step is not returned.
        ShadowToast.reset();
        form.findViewById(R.id.btn_submit).performClick();
        idle(200);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void applyForShop() throws Exception {
        // inRange takes triples of SSID, BSSID and capabilities; here two access points share
        // baidu-cafe.
        inRange("baidu-cafe", "02:00:00:00:10:01", WPA, "baidu-cafe", "02:00:00:00:10:02", WPA, "open-net", "02:00:00:00:10:03", "[ESS]");
        locatedAt("北京市", "北京市", "海淀区", "上地十街", "百度大厦");
        HomeActivity home = startApp();
        signIn(home, "owner1");
        home.findViewById(R.id.managerShop).performClick();
        ShopApplyGuideActivity guide = next(home);
        guide.findViewById(R.id.btn_ok).performClick();
        form = next(guide);
        idle(500);
        // The address joins city, district and street with no separator, then two spaces and the
        // building name.
        assertEquals("北京市海淀区上地十街  百度大厦", ((TextView) form.findViewById(R.id.edt_shop_address)).getText().toString());

        // A WEP network comes into range; the next scan, 20 s on, offers it. The open one never is.
        inRange("baidu-cafe", "02:00:00:00:10:01", WPA, "baidu-cafe", "02:00:00:00:10:02", WPA, "open-net", "02:00:00:00:10:03", "[ESS]",
                "baidu-books", "02:00:00:00:20:01", "[WEP][ESS]");
        idle(20000);
        form.findViewById(R.id.spn_wifi).performClick();
        // Each SSID is offered once, even baidu-cafe with its two access points, and open-net is
        // left out.
        assertEquals("[baidu-cafe, baidu-books]", choices().toString());
        chooseInDialog("baidu-cafe");
        type(R.id.edt_wifi_psd, "cafe-pass-1");
        ((Spinner) form.findViewById(R.id.spn_shop_type)).setSelection(3);
        type(R.id.edt_shop_name, "小熊咖啡");
        type(R.id.edt_shop_mobile, "01062345678");
        form.findViewById(R.id.line1).performClick();
        pickImage(form);
        assertEquals("店铺图标上传成功！", ShadowToast.getTextOfLatestToast());
        // The icon upload leaves exactly one file on the server.
        assertEquals(1, server.files.size());

        submit();
        // Submitting waits for the device to join with the typed password; deviceJoins supplies
        // that join, and 2.9 s lets the submission finish.
        deviceJoins("baidu-cafe", "02:00:00:00:10:01", "cafe-pass-1");
        idle(2900);
        assertEquals(2, server.shops.size());
        waitFor(() -> form.isFinishing());
        ShopInfoActivity info = next(form);
        assertTrue(form.isFinishing());
        assertTrue(texts(info.getWindow().getDecorView()).contains("审核中"));

        ShopInfo shop = WifiApplication.getApp().shopList.get(0);
        assertEquals(ShopInfo.STATUS_SUBMITTED, shop.getStatus());
        assertEquals("小熊咖啡", ShopInfo.getData().get(0).getName());
        JsonObject stored = server.shops.get(shop.getShopId());
        // _mac holds every BSSID of the chosen SSID, comma-joined, not only the one that joined.
        assertEquals("02:00:00:00:10:01,02:00:00:00:10:02", stored.get("_mac").getAsString());
        assertEquals("cafe-pass-1", stored.get("_psk").getAsString());
        assertEquals("购物", stored.get("business_type").getAsString());
        assertEquals("北京市海淀区上地十街  百度大厦", stored.get("address").getAsString());
        // icondef is a full URL under server.base; removing the base gives the key into
        // server.files.
        assertTrue(server.files.containsKey(stored.get("icondef").getAsString().substring(server.base.length())));
    }

    @Test
    public void applyFormMistakes() throws Exception {
        inRange("baidu-cafe", "02:00:00:00:10:01", WPA);
        HomeActivity home = startApp();
        signIn(home, "owner1");
        home.findViewById(R.id.applyShop).performClick();
        form = next(home);
        idle(500);
        // Each submit reports only the first rule that fails, so filling one field at a time walks
        // the checks in order.
        assertEquals("WiFi密码不能为空", submit());
        type(R.id.edt_wifi_psd, "wrong-pass");
        assertEquals("店铺图标不能为空", submit());
        form.findViewById(R.id.line1).performClick();
        pickImage(form);
        assertEquals("店铺名称不能为空", submit());
        type(R.id.edt_shop_name, "小熊咖啡");
        assertEquals("店铺地址不能为空", submit());
        type(R.id.edt_shop_address, "上地十街10号");
        type(R.id.edt_shop_mobile, "1234567");
        // "1234567" has 7 characters, below 8; "010-6234567" is long enough but contains a hyphen.
        assertEquals("店铺电话需再8-12位之间", submit());
        type(R.id.edt_shop_mobile, "010-6234567");
        assertEquals("店铺电话需要输入数字", submit());
        // An empty phone passes, since the next submit goes on to the join step.
        type(R.id.edt_shop_mobile, "");

        // A wrong password: the device refuses to join, so nothing is submitted.
        submit();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The join uses cafe-pass-1 while the form holds wrong-pass. After 5.5 s the failure toast
        // shows, the dialog closes and the server still holds 2 shops.
        deviceJoins("baidu-cafe", "02:00:00:00:10:01", "cafe-pass-1");
        idle(5500);
        assertEquals("连接失败，请检查密码或WiFi网络", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, server.shops.size());

        // The network went out of range.
        inRange();
        // With nothing in range, the range check fails before any join.
        assertEquals("该WiFi不在连接范围，请靠近WiFi进行修改", submit());
    }

    @Test
    public void appealWifiHeldByAnotherShop() throws Exception {
        inRange("baidu-home", "02:00:00:00:30:01", WPA, "baidu-home", "02:00:00:00:30:02", WPA);
        // Shop 77, owned by another token, already holds both BSSIDs of baidu-home.
        JsonObject other = JsonParser.parseString("{\"business_id\": 77, \"name\": \"邻居店\", \"ssid\": \"baidu-home\", \"status\": 6, "
                + "\"auth\": 0, \"_owner\": \"someone-else\", \"_mac\": \"02:00:00:00:30:01,02:00:00:00:30:02\"}").getAsJsonObject();
        server.shops.put(77, other);
        HomeActivity home = startApp();
        signIn(home, "owner1");
        home.findViewById(R.id.applyShop).performClick();
        form = next(home);
        idle(500);
        type(R.id.edt_wifi_psd, "home-pass");
        type(R.id.edt_shop_name, "小熊书店");
        type(R.id.edt_shop_address, "中关村大街1号");
        form.findViewById(R.id.line1).performClick();
        pickImage(form);
        submit();
        deviceJoins("baidu-home", "02:00:00:00:30:01", "home-pass");
        idle(3000);
        waitFor(() -> dialogTexts().contains("申诉"));
        // The dialog texts are compared exactly, including the message's newlines.
        assertEquals("[\n检测到您的WiFi已绑定其他店铺,是否申诉?\n, 取消, 确定]", dialogTexts());
        tapInDialog("确定");

        IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        // Confirming started AppealWiFiActivity for a result; it is built by hand from that
        // intent.
        AppealWiFiActivity appeal = Robolectric.buildActivity(AppealWiFiActivity.class, asked.intent).setup().get();
        idle(1100);
        // The appeal screen opens with the SSID already filled in.
        assertEquals("baidu-home", appeal.ssidView.getText().toString());
        appeal.ssidView.performClick();
        chooseInDialog("baidu-home");
        appeal.psdView.setText("home-pass");
        idle(100);
        appeal.findViewById(R.id.frag_appeal_submit).performClick();
        deviceJoins("baidu-home", "02:00:00:00:30:01", "home-pass");
        idle(3000);
        waitFor(() -> appeal.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(appeal).getResultCode());
        Intent result = shadowOf(appeal).getResultIntent();
        assertEquals(ShopInfo.STATUS_SUBMITTED, result.getIntExtra("status", 0));
        // The appeal's result carries STATUS_SUBMITTED; once delivered to the form, it appears in
        // the form's own intent extras.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, result);
        assertEquals(ShopInfo.STATUS_SUBMITTED, form.getIntent().getIntExtra("status", 0));

        ShopInfo shop = WifiApplication.getApp().shopList.get(0);
        assertEquals("baidu-home", shop.getWifiSsid());
        JsonObject stored = server.shops.get(shop.getShopId());
        // _appeal holds the id of the shop appealed against, and _mac holds only the BSSID used in
        // the appeal's join.
        assertEquals(77, stored.get("_appeal").getAsInt());
        assertEquals("02:00:00:00:30:01", stored.get("_mac").getAsString());
        assertEquals("小熊书店", ShopInfo.getData().get(0).getName());
    }
}
