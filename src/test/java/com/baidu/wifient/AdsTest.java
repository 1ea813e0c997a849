/*
 * Robolectric tests that drive a shop owner's screens for ads and coupons against the test server
 * from AppTest. Tests first create an owner and shop with ownerWithShop, which stores the sign-in
 * token and shop id in instance fields. Later server calls and screen steps use those fields. Each
 * test then opens the real screens, from Home to the ad list, the three-page ad editor, the coupon
 * editor with its preview, or the coupon redemption screen. It taps them through the static
 * helpers, which locate views by id or visible text, follow started activities and read the newest
 * dialog. Assertions check both what the screens show and what the server stored.
 */
package com.baidu.wifient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.wifient.service.ShopListService;
import com.baidu.wifient.ui.HomeActivity;
import com.daldato.wifimgr.activity.AdListActivity;
import com.daldato.wifimgr.activity.CouponConsumeActivity;
import com.daldato.wifimgr.activity.CouponPreviewActivity;
import com.daldato.wifimgr.activity.EditAdActivity;
import com.daldato.wifimgr.activity.EditCouponActivity;
import com.daldato.wifimgr.activity.ShopAuthActivity;
import com.daldato.wifimgr.model.AdModel;
import com.daldato.wifimgr.model.CouponModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.roomorama.caldroid.CaldroidFragment;

import ellanix.AccountManager;
import ellanix.UpdatePrefs;

import hirondelle.date4j.DateTime;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends AppTest {
    /**
     * Token from signInAs, sent with the owner's own calls; the op/ review and issue calls send an
     * empty token instead.
     */
    String bduss;
    /**
     * Business id the server returned from shop/apply; it stays 0 until ownerWithShop runs, so
     * serverAd must come after it.
     */
    int shopId;

    // ---- the owner's setup: signed in on the login screen, a shop applied for and approved on the server ----

    void signIn(String name) throws Exception {
        // Every later owner call reads this field, so signIn must run before call, serverAd or
        // openList.
        bduss = signInAs(name);
        android.content.Context host = RuntimeEnvironment.getApplication();
        AccountManager.getInstance(host).setTestMode(false);
        UpdatePrefs.setFirstLaunchDone(host, true); // a returning user: Home's first-launch update check is behind
    }

    /**
     * Makes a fresh owner whose name ends in System.nanoTime(), so tests never share an account.
     * It applies for one shop and has the op side approve the review. The second op step runs only
     * when authenticated is true; editorNeedsAnAuthenticatedShopAndDemoCannotSubmit passes false
     * to reach the shop-auth screen.
     */
    void ownerWithShop(boolean authenticated) throws Exception {
        signIn("owner" + System.nanoTime());
        shopId = call("shop/apply", bduss, "{ssid:'cafe-wifi',psk:'12345678',mac:'aa:bb:cc:00:11:22',name:'街角咖啡',"
                + "address:'中山路1号',mobile:'13800000000',business_type:'餐饮'}").get("business_id").getAsInt();
        call("op/shop/review", "", "{business_id:" + shopId + ",approve:true}");
        if (authenticated) call("op/shop/auth", "", "{business_id:" + shopId + ",approve:true}");
        // Runs last, after every server-side approval call has finished.
        ShopListService.INSTANCE.requestShops();
    }

    /**
     * Lets tests write JSON loosely, with unquoted keys and single quotes. Gson's lenient
     * parseString reads it and toString prints strict JSON, so "{approve:true}" is sent as
     * {"approve":true}. The reply must be a JSON object, or getAsJsonObject throws.
     */
    static JsonObject call(String path, String token, String json) throws Exception {
        return JsonParser.parseString(callServer(path, token, JsonParser.parseString(json).toString())).getAsJsonObject();
    }

    /**
     * Today shifted by offset days in yyyy/MM/dd. Calendar.add rolls across month and year ends,
     * and a negative offset gives a past day, so -3 is three days ago.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
    }

    /**
     * Creates an ad of ad_type 2 for the current shop through the owner's token, shown from
     * day(from) to day(to), and returns its ad_id. The name goes inside single quotes unescaped,
     * so the tests use names without quotes. Tests that want no coupon pass 0 as couponId.
     */
    int serverAd(String name, int from, int to, int couponId) throws Exception {
        return call("ad/create", bduss, "{business_id:" + shopId + ",adname:'" + name + "',ad_type:2,imgurl:'" + server.base
                + "files/none.jpg',coupon_id:" + couponId + ",show_start:'" + day(from) + "',show_end:'" + day(to) + "'}")
                .get("ad_id").getAsInt();
    }

    /**
     * Consumes the next activity that from started, so one start can be followed only once. It
     * loads that activity's class by name and builds it with the same intent, through setup(). The
     * caller chooses T, which the unchecked cast does not verify.
     */
    static <T extends Activity> ActivityController<T> started(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<T> c = (Class<T>) Class.forName(i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup();
    }

    static void loaded(Activity a) throws InterruptedException {
        // Waits until the loading view is no longer VISIBLE, whether it is GONE or INVISIBLE; it
        // does not check that any rows arrived.
        waitFor(() -> a.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
    }

    static Dialog dialog() {
        // Returns the newest dialog in the whole app, not one tied to a given activity, so after a
        // confirm dialog opens on top it returns that one.
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the visible view under root whose text is the given one. */
    static void click(View root, String text) {
        // The assertion message lists every text under root, to show what was on screen when the
        // text was missing.
        View v = find(root, text);
        assertNotNull("no view " + text + " in " + texts(root), v);
        v.performClick();
    }

    /**
     * Depth-first search that returns the first match. A view that is not VISIBLE is skipped along
     * with its whole subtree. The match is on exact text, so "" finds the first empty TextView,
     * which the scanner step below relies on.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View root(Dialog d) {
        // The decor view holds the dialog's whole content, so find and texts can search every
        // button and label in it.
        return d.getWindow().getDecorView();
    }

    // ---- job 1: the ad list ----

    /** The names that tab i of the ad list shows. */
    static List<String> tab(AdListActivity list, int i) {
        // setCurrentItem without animation, then an idle, so the page fragment has created its
        // view before its list is read. Every list item is expected to be an AdModel.
        ViewPager pager = list.findViewById(R.id.viewpager);
        pager.setCurrentItem(i, false);
        idle(200);
        ListView rows = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(i).getView().findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int r = 0; r < rows.getAdapter().getCount(); r++) names.add(((AdModel) rows.getAdapter().getItem(r)).adname);
        return names;
    }

    /** Taps the ad's row in the tab; returns the detail dialog. */
    static Dialog openAd(AdListActivity list, int tab, String name) throws InterruptedException {
        // Switching tabs first makes sure the page's view and list exist before searching them.
        tab(list, tab);
        ViewPager pager = list.findViewById(R.id.viewpager);
        ListView rows = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab).getView().findViewById(R.id.list);
        for (int r = 0; r < rows.getAdapter().getCount(); r++) {
            if (((AdModel) rows.getAdapter().getItem(r)).adname.equals(name)) {
                // Clicks row r with a null view and id r. The detail dialog is read right after
                // the click, so it must be showing by the time performItemClick returns.
                rows.performItemClick(null, r, r);
                return dialog();
            }
        }
        // Fails the test when the tab does not list the named ad.
        throw new AssertionError(name + " not in tab " + tab);
    }

    /**
     * Walks the ad list from an empty shop through the seven status tabs, then pause, publish and
     * delete from the detail dialog. Each tab's expected contents follow from the window and
     * review call used when that ad was made.
     */
    @Test
    public void adListTabsDetailPausePublishDelete() throws Exception {
        ownerWithShop(true);
        ActivityController<AdListActivity> ctl = openList();
        AdListActivity list = ctl.get();
        // no ads yet: the empty view opens the editor
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_layout).getVisibility());
        list.findViewById(R.id.empty_layout).performClick();
        // Reading the started activity here consumes it, so the later check of the "+" button sees
        // only its own start.
        assertEquals(EditAdActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // A coupon with rate 10 is issued twice, so the detail should show 2 takers and 2 × 10 =
        // 20.0 as the amount.
        int coupon = call("coupon/save", bduss, "{business_id:" + shopId + ",coupon_type:1,total_quota:50,rate:10,template:1,"
                + "start_day:'" + day(1) + "',end_day:'" + day(30) + "',title:'满100减10',detail:'全场通用'}").get("coupon_id").getAsInt();
        call("op/coupon/issue", "", "{coupon_id:" + coupon + "}");
        call("op/coupon/issue", "", "{coupon_id:" + coupon + "}");
        // The window from yesterday to ten days ahead, plus approval, puts this ad in tab 2. The
        // next ad starts in three days and goes to tab 1. The one that ended three days ago goes
        // to tab 6. The unreviewed ad goes to tab 4 and the rejected one to tab 5, so tab 0 holds
        // all five.
        int running = serverAd("春季上新", -1, 10, coupon);
        call("op/ad/review", "", "{ad_id:" + running + ",approve:true}");
        int soon = serverAd("周末早鸟", 3, 10, 0);
        call("op/ad/review", "", "{ad_id:" + soon + ",approve:true}");
        int ended = serverAd("冬季余货", -10, -3, 0);
        call("op/ad/review", "", "{ad_id:" + ended + ",approve:true}");
        serverAd("夏日特惠", 2, 9, 0);
        int rejected = serverAd("秋季清仓", 2, 9, 0);
        call("op/ad/review", "", "{ad_id:" + rejected + ",approve:false,reason:'图片不清晰'}");

        ctl.pause().resume(); // back from the editor: the list reloads
        loaded(list);
        assertEquals(View.GONE, list.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(java.util.Arrays.asList("全部", "待投放", "投放中", "暂停中", "未审核", "审核未通过", "投放结束"),
                texts(list.findViewById(R.id.viewpagertab)));
        assertEquals(5, tab(list, 0).size());
        assertEquals("[周末早鸟]", tab(list, 1).toString());
        assertEquals("[春季上新]", tab(list, 2).toString());
        // Tab 3 is still empty because nothing has been paused yet.
        assertEquals("[]", tab(list, 3).toString());
        assertEquals("[夏日特惠]", tab(list, 4).toString());
        assertEquals("[秋季清仓]", tab(list, 5).toString());
        assertEquals("[冬季余货]", tab(list, 6).toString());

        // the detail shows the coupon's numbers; pause, then publish again
        Dialog detailDialog = openAd(list, 2, "春季上新");
        // The coupon figures arrive after the dialog appears, so the test waits for them before
        // reading all texts.
        waitFor(() -> texts(root(detailDialog)).contains("领取人数：2"));
        List<String> detail = texts(root(detailDialog));
        assertTrue(detail.toString(), detail.contains("领取人数：2") && detail.contains("领取金额：20.0"));
        assertTrue(detail.contains("广告状态：投放中"));
        click(root(detailDialog), "暂停");
        waitFor(() -> !detailDialog.isShowing());
        // The pause is checked on the server record, and the ad must then move from tab 2 to tab
        // 3. Publishing reverses both, giving status 6 and tab 2 again.
        assertEquals(8, server.ads.get(running).get("status").getAsInt());
        assertEquals("[春季上新]", tab(list, 3).toString());
        Dialog again = openAd(list, 3, "春季上新");
        click(root(again), "投放");
        waitFor(() -> !again.isShowing());
        assertEquals(6, server.ads.get(running).get("status").getAsInt());
        assertEquals("[春季上新]", tab(list, 2).toString());

        // a rejected ad shows its reason and can be deleted, after a question
        Dialog rejectedDetail = openAd(list, 5, "秋季清仓");
        assertTrue(texts(root(rejectedDetail)).contains("图片不清晰"));
        click(root(rejectedDetail), "删除");
        // The question opens as a second dialog, so dialog() now returns it, not the detail. Its
        // text carries a newline before and after.
        assertTrue(texts(root(dialog())).contains("\n确定删除广告\"秋季清仓\"?\n"));
        click(root(dialog()), "确定");
        waitFor(() -> !rejectedDetail.isShowing());
        // After deletion the server keeps the record with status 9, while tab 0 drops from five
        // rows to four.
        assertEquals(9, server.ads.get(rejected).get("status").getAsInt());
        assertEquals(4, tab(list, 0).size());

        // "+" opens the editor too
        list.findViewById(R.id.settings).performClick();
        assertEquals(EditAdActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- job 2: create an ad in the three-page editor ----

    /** From Home as the owner: 投放广告 opens the ad list, once loaded. */
    ActivityController<AdListActivity> openList() throws Exception {
        HomeActivity home = launch(HomeActivity.class);
        idle(800);
        home.findViewById(R.id.putAd).performClick();
        // The ad list is reached only through Home's putAd button, as a started activity.
        ActivityController<AdListActivity> list = started(home);
        loaded(list.get());
        return list;
    }

    static ViewPager pager(Activity editor) {
        return editor.findViewById(R.id.viewpager);
    }

    static View page(Activity editor, int i) {
        // Page i of the pager's fragment adapter; its view exists only once the pager has created
        // that page.
        return ((FragmentPagerItemAdapter) pager(editor).getAdapter()).getPage(i).getView();
    }

    /** Taps two days in the calendar that the view opened, then 确定. */
    static void pickDates(Activity a, View opener, int from, int to) throws Exception {
        opener.performClick();
        idle(300);
        CaldroidFragment cal = (CaldroidFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.calendar);
        java.lang.reflect.Field f = CaldroidFragment.class.getDeclaredField("dateInMonthsList");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<DateTime> days = (List<DateTime>) f.get(cal);
        android.widget.GridView grid = cal.getFragments().get(0).getGridView();
        for (int d : new int[]{from, to}) {
            for (int p = 0; p < days.size(); p++) {
                if (days.get(p).format("YYYY/MM/DD").equals(day(d))) grid.performItemClick(null, p, p);
            }
        }
        // The calendar holds its own 确定 button; the chosen range is applied only after it is
        // clicked.
        click(a.findViewById(R.id.calendar), "确定");
        idle(200);
    }

    /** Page 1: name, dates (calendar) and the home-page position; the only shop is chosen by itself. */
    static void fillInfo(Activity editor, String name) throws Exception {
        View p = page(editor, 0);
        ((TextView) p.findViewById(R.id.ad_name)).setText(name);
        // Dates two and four days ahead; createAdThroughTheEditor expects the time field to read
        // day(2)-day(4).
        pickDates(editor, p.findViewById(R.id.ad_time), 2, 4);
        p.findViewById(R.id.ad_pos_main).performClick();
    }

    /** The host's media scanner, which a file:// camera output passes through (targetSdk < 30): it knows the file as it is. */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String path, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        public boolean onCreate() { return true; }
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, android.content.ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** Page 2: 从相册选择 answered with an image file, or 拍照 writing its output file; then the crop writes its output. */
    static void pickPicture(Activity editor, boolean camera) throws Exception {
        // External storage is set to mounted and the provider is registered under the authority
        // "media" before the picture view is clicked.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        page(editor, 1).findViewById(R.id.ad_pic).performClick();
        click(root(dialog()), camera ? "拍照" : "从相册选择");
        File image = File.createTempFile("shop", ".jpg");
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_CHOOSER, picker.getAction());
        if (camera) image = new File(((Uri) picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Seven bytes go into the chosen file; createAdThroughTheEditor later checks that the
        // uploaded file is seven bytes long.
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(image)));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(image), crop.getData());
        // Copies the same bytes to the crop's EXTRA_OUTPUT path, so the uploaded file matches what
        // was picked.
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), Files.readAllBytes(image.toPath()));
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> "上传图片成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Covers the back question, the per-page checks on swipe, a full fill-in, submission, and the
     * new ad's tab in the list.
     */
    @Test
    public void createAdThroughTheEditor() throws Exception {
        ownerWithShop(true);
        ActivityController<AdListActivity> list = openList();
        list.get().findViewById(R.id.settings).performClick();
        EditAdActivity editor = (EditAdActivity) started(list.get()).get();
        idle(300);

        // back asks before leaving
        editor.onBackPressed();
        assertTrue(texts(root(dialog())).contains("\n确定退出？退出后信息将不会保存\n"));
        click(root(dialog()), "取消");
        assertTrue(!editor.isFinishing());

        // swiping on checks the page: the toast names the first missing field
        pager(editor).setCurrentItem(1);
        idle(400);
        assertEquals("请填写广告名称", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager(editor).getCurrentItem());
        fillInfo(editor, "开业大酬宾");
        assertEquals(day(2) + "-" + day(4), ((TextView) page(editor, 0).findViewById(R.id.ad_time)).getText().toString());
        pager(editor).setCurrentItem(1);
        idle(400);
        assertEquals(1, pager(editor).getCurrentItem());
        pager(editor).setCurrentItem(2);
        idle(400);
        assertEquals("请选择广告素材", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager(editor).getCurrentItem());

        pickPicture(editor, false);
        pager(editor).setCurrentItem(2);
        idle(400);
        View confirm = page(editor, 2);
        // The confirm page repeats the chosen dates and position taken from page 1.
        assertTrue(texts(confirm).toString(), texts(confirm).contains("投放日期：" + day(2) + "-" + day(4)) && texts(confirm).contains("广告位置：首页"));
        click(confirm, "提交审核");
        waitFor(editor::isFinishing);

        // This shop has no other ads, so the first server ad is the one just submitted.
        JsonObject ad = server.ads.values().iterator().next();
        assertEquals("开业大酬宾", ad.get("adname").getAsString());
        assertEquals(shopId, ad.get("business_id").getAsInt());
        assertEquals(1, ad.get("status").getAsInt());
        assertEquals(2, ad.get("ad_type").getAsInt());
        String picture = ad.get("picture").getAsString();
        // The picture URL minus server.base is the key of the stored upload, whose length must be
        // the seven bytes written.
        assertEquals(7, server.files.get(picture.substring(server.base.length())).length);
        list.pause().resume();
        loaded(list.get());
        // A fresh submission lands in tab 4, the same tab as the never-reviewed ad in
        // adListTabsDetailPausePublishDelete.
        assertEquals("[开业大酬宾]", tab(list.get(), 4).toString());
    }

    @Test
    public void cameraPhotoIsCroppedAndUploaded() throws Exception {
        ownerWithShop(true);
        ActivityController<AdListActivity> list = openList();
        list.get().findViewById(R.id.settings).performClick();
        EditAdActivity editor = (EditAdActivity) started(list.get()).get();
        fillInfo(editor, "新品试吃");
        pager(editor).setCurrentItem(1);
        idle(400);
        pickPicture(editor, true);
        // The editor's model holds the uploaded URL, whose path after server.base must be a stored
        // file.
        assertTrue(server.files.containsKey(editor.adModel.picture.substring(server.base.length())));
    }

    /**
     * Without shop authentication the "+" button opens ShopAuthActivity in place of the editor.
     * The demo reached from Home then gets through the editor to submission but is refused with a
     * dialog, and the server stores no ad.
     */
    @Test
    public void editorNeedsAnAuthenticatedShopAndDemoCannotSubmit() throws Exception {
        ownerWithShop(false);
        ActivityController<AdListActivity> list = openList();
        list.get().findViewById(R.id.settings).performClick();
        assertEquals(ShopAuthActivity.class.getName(), shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());

        HomeActivity home = launch(HomeActivity.class);
        Thread.sleep(300); // Home's own shop request ends first
        idle(300);
        home.findViewById(R.id.viewDemo).performClick();
        Activity demo = started(home).get();
        // The demo screen uses its own loadingView id, not the R.id.loading that loaded() watches.
        waitFor(() -> demo.findViewById(R.id.loadingView).getVisibility() != View.VISIBLE);
        demo.findViewById(R.id.putAd).performClick();
        AdListActivity demoList = (AdListActivity) started(demo).get();
        loaded(demoList);
        demoList.findViewById(R.id.settings).performClick();
        EditAdActivity editor = (EditAdActivity) started(demoList).get();
        idle(300);
        fillInfo(editor, "演示广告");
        pager(editor).setCurrentItem(2); // the third tab
        idle(400);
        click(page(editor, 2), "提交审核");
        idle(500);
        assertTrue(texts(root(dialog())).contains("\n演示帐号无法提交广告，请登录正式帐号\n"));
        assertTrue(server.ads.isEmpty());
    }

    // ---- job 3: a coupon made from the editor's page 2 reaches the ad ----

    @Test
    public void couponMadeForARejectedAdIsSavedAndSubmittedWithIt() throws Exception {
        ownerWithShop(true);
        int rejected = serverAd("秋季清仓", 2, 9, 0);
        call("op/ad/review", "", "{ad_id:" + rejected + ",approve:false,reason:'请加优惠券'}");
        ActivityController<AdListActivity> list = openList();
        // The 编辑 button in the rejected ad's detail dialog opens the editor on that ad.
        click(root(openAd(list.get(), 5, "秋季清仓")), "编辑");
        EditAdActivity editor = (EditAdActivity) started(list.get()).get();
        idle(300);
        pager(editor).setCurrentItem(1);
        idle(400);
        page(editor, 1).findViewById(R.id.rb_youhui).performClick();
        EditCouponActivity coupon = (EditCouponActivity) started(editor).get();

        ((TextView) coupon.findViewById(R.id.person_num)).setText("99999999999");
        coupon.findViewById(R.id.btn_preview).performClick();
        idle(100);
        assertEquals("请输入正确的领用人数", ShadowToast.getTextOfLatestToast());
        ((TextView) coupon.findViewById(R.id.person_num)).setText("100");
        coupon.findViewById(R.id.btn_preview).performClick();
        idle(100);
        assertEquals("请选择有效期", ShadowToast.getTextOfLatestToast());
        pickDates(coupon, coupon.findViewById(R.id.valid_time), 3, 5);
        ((TextView) coupon.findViewById(R.id.money_num)).setText(".");
        coupon.findViewById(R.id.btn_preview).performClick();
        idle(100);
        assertEquals("请输入正确的优惠金额", ShadowToast.getTextOfLatestToast());
        ((TextView) coupon.findViewById(R.id.money_num)).setText("15");
        ((TextView) coupon.findViewById(R.id.coupon_title)).setText("开业满100减15");
        // The description is typed into a dialog with its own desc field and applied by its 确定.
        coupon.findViewById(R.id.desc).performClick();
        ((TextView) root(dialog()).findViewById(R.id.desc)).setText("每桌限用一张");
        click(root(dialog()), "确定");
        // Choosing style2 must show up as template 2 in the saved coupon.
        coupon.findViewById(R.id.style2).performClick();
        coupon.findViewById(R.id.btn_preview).performClick();
        CouponPreviewActivity preview = (CouponPreviewActivity) started(coupon).get();
        View shown = preview.findViewById(android.R.id.content);
        assertTrue(texts(shown).toString(), texts(shown).containsAll(java.util.Arrays.asList("15.0", "代金券", "开业满100减15", "每桌限用一张")));

        click(shown, "保存卡券");
        waitFor(preview::isFinishing);
        // Saving from the preview also finishes the coupon editor that opened it.
        assertTrue(coupon.isFinishing());
        JsonObject saved = server.coupons.values().iterator().next();
        // The whole stored record is compared as a string, so field order matters as well as
        // values. The coupon_id must equal the one now held in the ad editor's model, along with
        // the entered values: 100 takers, rate 15 and the dates day(3) to day(5).
        assertEquals("{\"coupon_id\":" + editor.adModel.couponId + ",\"_owner\":\"" + bduss + "\",\"business_id\":" + shopId
                + ",\"coupon_type\":1,\"total_quota\":100,\"rate\":15,\"template\":2,\"start_day\":\"" + day(3)
                + "\",\"end_day\":\"" + day(5) + "\",\"title\":\"开业满100减15\",\"detail\":\"每桌限用一张\"}", saved.toString());

        pager(editor).setCurrentItem(2);
        idle(400);
        click(page(editor, 2), "提交审核");
        waitFor(editor::isFinishing);
        JsonObject ad = server.ads.get(rejected);
        assertEquals(saved.get("coupon_id").getAsInt(), ad.get("coupon_id").getAsInt());
        // The resubmitted ad carries the new coupon's id and status 1, the same status a first
        // submission got in createAdThroughTheEditor.
        assertEquals(1, ad.get("status").getAsInt());
    }

    /**
     * Builds EditCouponActivity directly from a CouponModel of coupon_type 2 passed as the DATA
     * extra, with no server or sign-in.
     */
    @Test
    public void discountTakesAtMostTwoDecimalsBelowTen() throws Exception {
        CouponModel c = new CouponModel();
        c.coupon_type = 2;
        c.start_day = day(2);
        c.end_day = day(3);
        c.detail = "周一至周五";
        c.template = 1;
        EditCouponActivity a = Robolectric.buildActivity(EditCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditCouponActivity.class).putExtra("DATA", c)).setup().get();
        ((TextView) a.findViewById(R.id.person_num)).setText("20");
        ((TextView) a.findViewById(R.id.coupon_title)).setText("九五折");
        // Each value is refused with the same range toast and starts no preview: "10" is too high,
        // "0" too low, "9.555" has three decimals, and "九" is not a number. getNextStartedActivity
        // returning null proves nothing was started.
        for (String bad : new String[]{"10", "0", "9.555", "九"}) {
            ((TextView) a.findViewById(R.id.zhekou_num)).setText(bad);
            a.findViewById(R.id.btn_preview).performClick();
            idle(100);
            assertEquals(bad, "折扣请输入0.01-9.99数字", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(a).getNextStartedActivity());
        }
        ((TextView) a.findViewById(R.id.zhekou_num)).setText("9.55");
        a.findViewById(R.id.btn_preview).performClick();
        assertEquals(CouponPreviewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The rate is read back from c, the model given as the DATA extra, and must equal 9.55
        // exactly.
        assertEquals(9.55, c.rate, 0);
    }

    // ---- job 4: verify and redeem a customer's coupon ----

    @Test
    public void verifyAndRedeemTypedAndScannedCodes() throws Exception {
        ownerWithShop(true);
        int coupon = call("coupon/save", bduss, "{business_id:" + shopId + ",coupon_type:3,total_quota:10,limit_good:'酸菜鱼',template:3,"
                + "start_day:'" + day(1) + "',end_day:'" + day(30) + "',title:'招牌菜半价',detail:'限堂食'}").get("coupon_id").getAsInt();
        String typed = call("op/coupon/issue", "", "{coupon_id:" + coupon + ",uid:20001}").get("card_number").getAsString();
        String scanned = call("op/coupon/issue", "", "{coupon_id:" + coupon + ",uid:20002}").get("card_number").getAsString();
        HomeActivity home = launch(HomeActivity.class);
        home.findViewById(R.id.verify).performClick();
        CouponConsumeActivity consume = (CouponConsumeActivity) started(home).get();
        TextView code = consume.findViewById(R.id.code), warn = consume.findViewById(R.id.warn);

        code.setText("100000001");
        consume.findViewById(R.id.btn_ok).performClick();
        // The reply arrives later, so the test waits for the warning text to be filled.
        waitFor(() -> warn.getText().length() > 0);
        assertEquals("优惠券不存在", warn.getText().toString());

        code.setText(typed);
        consume.findViewById(R.id.btn_ok).performClick();
        // The dialog is matched by the coupon's title, since an older dialog could still be the
        // latest one at first.
        waitFor(() -> dialog() != null && dialog().isShowing() && find(root(dialog()), "招牌菜半价") != null);
        View confirm = root(dialog());
        assertTrue(texts(confirm).containsAll(java.util.Arrays.asList("酸菜鱼", "限时抢购")));
        click(confirm, "确认兑换");
        // After redemption the used mark shows and the confirm button hides, and the server marks
        // that code used.
        waitFor(() -> confirm.findViewById(R.id.used).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, confirm.findViewById(R.id.btn_ok).getVisibility());
        assertTrue(server.codes.get(typed).get("used").getAsBoolean());
        // Closed so that no earlier dialog is still showing when the scanned code is confirmed.
        dialog().dismiss();

        code.setText(typed); // a used code cannot be used again
        consume.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> warn.getText().length() > 0);
        assertEquals("优惠券已使用", warn.getText().toString());

        // Home's QR button: the scanner returns the code, then the same dialog
        Dialog scannedBefore = dialog();
        home.findViewById(R.id.qrCode).performClick();
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        // The scanner is whatever class the QR button asked for, built with that same intent.
        Activity capture = Robolectric.buildActivity(Class.forName(scan.getComponent().getClassName()).asSubclass(Activity.class), scan).setup().get();
        ((TextView) find(capture.findViewById(android.R.id.content), "")).setText(scanned); // the empty code field
        click(capture.findViewById(android.R.id.content), "确定");
        assertTrue(capture.isFinishing());
        // Hands the capture screen's result code and intent back to Home, as if the scanner had
        // returned to it.
        shadowOf(home).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitFor(() -> dialog().isShowing() && find(root(dialog()), "招牌菜半价") != null && dialog() != scannedBefore);
        View scannedConfirm = root(dialog());
        click(scannedConfirm, "确认兑换");
        waitFor(() -> scannedConfirm.findViewById(R.id.used).getVisibility() == View.VISIBLE);
        // The scanned code follows the same redemption path as the typed one and ends marked used
        // on the server.
        assertTrue(server.codes.get(scanned).get("used").getAsBoolean());
    }
}
