/*
 * Drives shop management end to end as an owner would. shopsReviewed puts two of the owner's shops
 * on the server, has the operator approve one and reject the other with a reason, reopens the app
 * and enters the shop list from Home. From that list the tests read the rejected shop's reason and
 * delete it, edit the approved shop until it is under review again, and upload authentication
 * pictures until the operator approves them. A demo account is shown to see shops without editing
 * or submitting. Each step is checked on screen, in the server's stored records, and in both
 * in-memory shop lists, WifiApplication's shopList and ShopInfo.getData().
 */
package com.baidu.wifient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.wifient.ui.HomeActivity;
import com.baidu.wifient.ui.ShopListActivity;
import com.daldato.wifimgr.WifiApplication;
import com.baidu.wifient.ui.DemoHomeActivity;
import com.daldato.wifimgr.activity.ShopApplyActivity;
import com.daldato.wifimgr.activity.ShopAuthActivity;
import com.daldato.wifimgr.activity.ShopInfoActivity;
import com.daldato.wifimgr.model.ShopInfo;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopManageTest extends ShopTestBase {
    /**
     * The capabilities string that inRange gives every access point in these tests, so each one is
     * a WPA2 network that needs a key to join.
     */
    private static final String WPA = "[WPA2-PSK-CCMP][ESS]";

    /**
     * Lets pending work run for idle(100), then collects every text in the activity's window in
     * the order texts returns them.
     */
    private static List<String> screen(android.app.Activity a) {
        idle(100);
        return texts(a.getWindow().getDecorView());
    }

    /** Taps the list row of the shop named name. */
    private static void openRow(ShopListActivity list, String name) {
        // Only rows currently laid out as children are searched, so a shop scrolled out of view is
        // not found. The child index is passed as the position, which equals the adapter position
        // only while the list is scrolled to its top.
        ListView lv = list.findViewById(R.id.shopListView);
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (find(row, TextView.class, name) != null) {
                lv.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Signed in as owner, with shops reviewed by the operator, then Home's shop management. */
    private ActivityController<ShopListActivity> shopsReviewed(String owner) throws Exception {
        // Two networks are in range: the approved shop's, and the one that the edit in manageShops
        // switches to.
        inRange("baidu-a", "02:00:00:00:40:01", WPA, "baidu-new", "02:00:00:00:40:09", WPA);
        signIn(startApp(), owner);
        // submittedShop stores the current session as the owner, so signIn has to run before it,
        // or the shops would belong to no one signed in.
        submittedShop(501, "老王面馆", "baidu-a", "02:00:00:00:40:01");
        // This shop's network is not among those in range.
        submittedShop(502, "老王茶铺", "baidu-b", "02:00:00:00:40:02");
        // The rejection reason given here is what manageShops later finds in the rejected shop's
        // status dialog.
        operator("shop/review", "{\"business_id\": 501, \"approve\": true}");
        operator("shop/review", "{\"business_id\": 502, \"approve\": false, \"reason\": \"招牌照片不清晰\"}");
        // A reopen makes the app read the reviewed shops back. The wait lasts until both shops are
        // in the application's list.
        HomeActivity home = reopenApp();
        waitFor(() -> WifiApplication.getApp().shopList.size() == 2);
        home.findViewById(R.id.managerShop).performClick();
        ActivityController<ShopListActivity> list = nextController(home);
        // The wait is for more than two child rows, the two shops plus at least one other row, so
        // that both shop rows are laid out before openRow searches them.
        waitFor(() -> ((ListView) list.get().findViewById(R.id.shopListView)).getChildCount() > 2);
        return list;
    }

    @Test
    public void manageShops() throws Exception {
        ActivityController<ShopListActivity> list = shopsReviewed("owner2");
        // The first 14 texts are the back arrow and the "shop management" title, then, for each
        // shop, its name, the review-status label and value, the auth-status label and value, and
        // the "go authenticate" link. The approved shop comes first, then the rejected one, and
        // both are unauthenticated.
        assertEquals("[<, 店铺管理, 老王面馆, 审核状态：, 审核通过, 认证状态：, 未认证, 去认证, "
                + "老王茶铺, 审核状态：, 审核未通过, 认证状态：, 未认证, 去认证]", screen(list.get()).subList(0, 14).toString());

        // The rejected shop shows why, and is deleted.
        openRow(list.get(), "老王茶铺");
        // The row tap started ShopInfoActivity for the rejected shop; next builds it from that
        // intent.
        ShopInfoActivity rejected = next(list.get());
        assertTrue(screen(rejected).contains("审核未通过"));
        // Tapping the status area opens a dialog with the operator's reason. The assert message
        // prints the dialog's texts if the reason is missing.
        rejected.findViewById(R.id.frag_shop_manage_status_wrapper).performClick();
        assertTrue(dialogTexts(), dialogTexts().contains("招牌照片不清晰"));
        ShadowDialog.getLatestDialog().dismiss();
        idle(100);
        rejected.findViewById(R.id.frag_shop_manage_delete).performClick();
        // The confirmation text keeps the line breaks around it, the same as the demo notice
        // checked in demoAccountOnlyLooks.
        assertTrue(dialogTexts().contains("\n确定删除该店铺?\n"));
        tapInDialog("确定");
        // Confirming the delete finishes the info screen. Only after that are the toast, the
        // removal of record 502 from the server and the single entry left in ShopInfo's data
        // checked.
        waitFor(() -> rejected.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.shops.get(502));
        assertEquals(1, ShopInfo.getData().size());
        // The list is paused and resumed, as when the user comes back from the info screen, before
        // checking that the deleted shop's row is gone.
        list.pause().resume();
        assertFalse(screen(list.get()).contains("老王茶铺"));

        // The online shop is edited: type, WiFi, password, name and icon; saving joins the new WiFi first.
        openRow(list.get(), "老王面馆");
        ShopInfoActivity info = next(list.get());
        // The form starts read-only: the name field is disabled until the edit button is tapped.
        assertFalse(info.findViewById(R.id.frag_shop_manage_name).isEnabled());
        info.findViewById(R.id.frag_shop_manage_edit).performClick();
        idle(100);
        // The type and network views each open a list dialog. chooseInDialog picks "leisure and
        // entertainment" and then the second network in range.
        info.typeView.performClick();
        chooseInDialog("休闲娱乐");
        info.ssidView.performClick();
        chooseInDialog("baidu-new");
        ((EditText) info.findViewById(R.id.frag_shop_manage_password)).setText("new-pass");
        ((EditText) info.findViewById(R.id.frag_shop_manage_name)).setText("老王面馆二店");
        // The line1 row opens the icon picker. pickImage answers it and waits for the upload
        // dialog to close, after which the upload toast is checked.
        info.findViewById(R.id.line1).performClick();
        pickImage(info);
        assertEquals("店铺图标上传成功！", ShadowToast.getTextOfLatestToast());
        // Submitting makes the app configure the chosen network. deviceJoins accepts it only if
        // the configured key is new-pass, and idle(3000) gives the join and the save time to
        // finish.
        info.findViewById(R.id.frag_shop_manage_submit).performClick();
        deviceJoins("baidu-new", "02:00:00:00:40:09", "new-pass");
        idle(3000);
        // After the save the shop shows "under review" with its new name, the edit button wrapper
        // is visible again and the name field is disabled again.
        waitFor(() -> screen(info).contains("审核中"));
        assertTrue(screen(info).contains("老王面馆二店"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.frag_shop_manage_edit_btn_wrapper).getVisibility());
        assertFalse(info.findViewById(R.id.frag_shop_manage_name).isEnabled());
        // The server record takes the new network's SSID, its BSSID under _mac, its key under
        // _psk, and the new type and name.
        JsonObject stored = server.shops.get(501);
        assertEquals("baidu-new", stored.get("ssid").getAsString());
        assertEquals("02:00:00:00:40:09", stored.get("_mac").getAsString());
        assertEquals("new-pass", stored.get("_psk").getAsString());
        assertEquals("休闲娱乐", stored.get("business_type").getAsString());
        assertEquals("老王面馆二店", stored.get("name").getAsString());
        // icondef holds a URL that starts with server.base. Cutting off that prefix gives the key
        // under which the uploaded icon was stored.
        assertTrue(server.files.containsKey(stored.get("icondef").getAsString().substring(server.base.length())));
        // The new name has to reach both in-memory lists as well as the server.
        assertEquals("老王面馆二店", WifiApplication.getApp().shopList.get(0).getName());
        assertEquals("老王面馆二店", ShopInfo.getData().get(0).getName());
    }

    @Test
    public void authenticateShop() throws Exception {
        ActivityController<ShopListActivity> list = shopsReviewed("owner3");
        // The first "go authenticate" link is taken to be the approved shop's, which is listed
        // first; the checks below read record 501.
        find(list.get().findViewById(R.id.shopListView), TextView.class, "去认证").performClick();
        ShopAuthActivity auth = next(list.get());
        // Submitting before any picture is uploaded is refused with the toast "please upload
        // complete materials".
        auth.btnOk.performClick();
        idle(100);
        assertEquals("请上传完整资料", ShadowToast.getTextOfLatestToast());
        // Each of the three picture slots asks for a source in a dialog. The second slot takes the
        // camera and the others take the gallery, so both branches of pickImage run. Each upload
        // stores one file, which is why three files are expected.
        for (int slot : new int[]{R.id.ad_pic1, R.id.ad_pic2, R.id.ad_pic3}) {
            auth.findViewById(slot).performClick();
            tapInDialog(slot == R.id.ad_pic2 ? "拍照" : "从相册选择");
            pickImage(auth);
            assertEquals("上传图片成功", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(3, server.files.size());
        auth.btnOk.performClick();
        // The wait ends on "materials submitted, under review, please wait patiently".
        waitFor(() -> screen(auth).contains("资料已提交，正在审核中，请耐心等待"));
        JsonObject stored = server.shops.get(501);
        // The server marks the record with auth 1 and keeps one uploaded-file URL under each of
        // the three keys below.
        assertEquals(1, stored.get("auth").getAsInt());
        for (String k : new String[]{"_zhizhao", "_shenfenzheng1", "_shenfenzheng2"}) {
            assertTrue(server.files.containsKey(stored.get(k).getAsString().substring(server.base.length())));
        }
        // Both in-memory lists change to AUTH_JUST_SUBMITTED right after the submit, before any
        // reopen.
        assertEquals(ShopInfo.AUTH_JUST_SUBMITTED, WifiApplication.getApp().shopList.get(0).getAuth());
        assertEquals(ShopInfo.AUTH_JUST_SUBMITTED, ShopInfo.getData().get(0).getAuth());

        // After the operator approves, the wait lasts until the reopened app's list reports
        // AUTH_DONE for the first shop, and hasAuthShop then holds.
        operator("shop/auth", "{\"business_id\": 501, \"approve\": true}");
        HomeActivity home = reopenApp();
        waitFor(() -> WifiApplication.getApp().shopList.get(0).getAuth() == ShopInfo.AUTH_DONE);
        assertTrue(ShopInfo.hasAuthShop());
    }

    @Test
    public void demoAccountOnlyLooks() throws Exception {
        // A single network is in range for the apply form.
        inRange("baidu-a", "02:00:00:00:40:01", WPA);
        HomeActivity home = startApp();
        signIn(home, "owner4");
        // The demo entry opens DemoHomeActivity. The wait lasts until the shop list holds two
        // shops, although this test submitted none for owner4.
        home.findViewById(R.id.viewDemo).performClick();
        DemoHomeActivity demo = next(home);
        waitFor(() -> WifiApplication.getApp().shopList.size() == 2);
        demo.findViewById(R.id.managerShop).performClick();
        ShopListActivity list = next(demo);
        waitFor(() -> ((ListView) list.findViewById(R.id.shopListView)).getChildCount() > 2);
        openRow(list, "演示咖啡馆");
        ShopInfoActivity info = next(list);
        // The demo shop shows as approved, with its edit and delete buttons gone.
        assertTrue(screen(info).contains("审核通过"));
        assertEquals(View.GONE, info.findViewById(R.id.frag_shop_manage_edit).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.frag_shop_manage_delete).getVisibility());

        // A complete form from the demo is not submitted: a notice, and no WiFi joined.
        find(list.findViewById(R.id.shopListView), TextView.class, "申请新店铺").performClick();
        ShopApplyActivity form = next(list);
        idle(500);
        ((EditText) form.findViewById(R.id.edt_wifi_psd)).setText("a-pass");
        ((EditText) form.findViewById(R.id.edt_shop_name)).setText("演示新店");
        ((EditText) form.findViewById(R.id.edt_shop_address)).setText("上地十街10号");
        form.findViewById(R.id.line1).performClick();
        pickImage(form);
        // A complete form from the demo shows only a notice that a demo account cannot submit
        // shops and that a real account must sign in.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("[\n演示帐号无法提交店铺，请登录正式帐号\n, 确定]", dialogTexts());
        // After 3.5 s of idling, no network is configured on the device and the server still holds
        // just its two shops.
        idle(3500);
        assertTrue(wifi().getConfiguredNetworks().isEmpty());
        assertEquals(2, server.shops.size());
    }
}
