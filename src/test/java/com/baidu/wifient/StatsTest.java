/*
 * Tests the statistics screens against figures that the test records itself. A signed-in owner
 * applies for shops through the app's API with the session cookie, the operator approves them, and
 * operator endpoints record visits and ad events on days counted back from today. The screens are
 * opened from Home's analyze entry and read three ways: texts in the view tree, texts that chart
 * views draw onto a recording Canvas, and statistics-list rows rebuilt from the adapter. All days
 * go through day(), so the expectations follow the current date. server.offline makes server calls
 * fail for the retry test.
 */
package com.baidu.wifient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.wifient.service.ShopListService;
import com.baidu.wifient.ui.HomeActivity;
import com.baidu.wifient.ui.ShopAnalyzeActivity;
import com.daldato.wifimgr.activity.AdAnalyseActivity;
import com.daldato.wifimgr.activity.AdListActivity;
import com.daldato.wifimgr.activity.CrowdAnalyseActivity;
import com.daldato.wifimgr.activity.ShopAuthActivity;
import com.daldato.wifimgr.activity.WifiAnalyseActivity;
import com.daldato.wifimgr.model.ShopInfo;
import com.daldato.wifimgr.widget.LineChartLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CalendarHelper;

import hirondelle.date4j.DateTime;

import ellanix.CalendarFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StatsTest extends AppTest {
    /**
     * The owner's session cookie, set by signIn and sent with every owner call. Operator calls
     * pass an empty cookie instead.
     */
    String bduss;

    // ---- setting up: a signed-in owner with online shops, and what the operator recorded ----

    @After
    public void signOut() {
        // Logging out after every test keeps one owner's session from carrying into the next test.
        SapiAccountManager.getInstance().logout();
    }

    /** Signs in on the login screen. */
    void signIn(String name) throws Exception {
        bduss = signInAs(name);
    }

    /** Applies for a shop as the signed-in user; the operator approves it. Returns its id. */
    String openShop(String name, String mac) throws Exception {
        // Every shop applies with the same key and type, and its SSID is the shop name plus -wifi.
        // The returned business_id is passed straight to the operator's review.
        JSONObject r = call("shop/apply", bduss, "ssid", name + "-wifi", "psk", "12345678", "mac", mac, "name", name,
                "address", "某路1号", "mobile", "13800000000", "business_type", "餐饮");
        String id = r.getString("business_id");
        call("op/shop/review", "", "business_id", id, "approve", true);
        return id;
    }

    /**
     * The attributes fill gender, age, industry and education, in that order. Fewer leave the rest
     * unset, and more than four throw ArrayIndexOutOfBoundsException.
     */
    void visit(String shop, int day, String user, int connections, String... attributes) throws Exception {
        JSONObject b = body("business_id", shop, "date", day(day), "user", user, "connections", connections);
        for (int i = 0; i < attributes.length; i++) b.put(new String[]{"gender", "age", "industry", "education"}[i], attributes[i]);
        post("op/visit", "", b);
    }

    /**
     * Offset 0 is today and -1 is yesterday, formatted as yyyyMMdd in the default time zone. The
     * same strings are sent to the server and expected in the list rows.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    /**
     * Arguments come in key-then-value pairs. An odd count throws on the missing value, and a key
     * that is not a String throws ClassCastException.
     */
    static JSONObject body(Object... kv) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject call(String path, String cookie, Object... kv) throws Exception {
        return post(path, cookie, body(kv));
    }

    static JSONObject post(String path, String cookie, JSONObject body) throws Exception {
        // The server's answer must be a JSON object, or the constructor throws JSONException.
        return new JSONObject(callServer(path, cookie, body.toString()));
    }

    // ---- reading the screen ----

    /** The texts that a view draws itself (charts), in drawing order. */
    static List<String> drawn(View v) {
        // A Canvas subclass records the text of each drawText(String, x, y, Paint) call instead of
        // drawing it; other drawText overloads are not recorded. A view with no size gets a 1x1
        // bitmap, since createBitmap rejects zero sizes.
        List<String> out = new ArrayList<>();
        Canvas c = new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.add(text);
            }
        };
        v.draw(c);
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Home, signed in with the shops loaded (offline, as loaded before), then its analyze entry. */
    ShopAnalyzeActivity openAnalyze() throws Exception {
        // When online, the shops are requested first so that Home has them. When offline, the
        // shops loaded earlier are reused, which is why networkErrorsOfferARetry requests them
        // before going offline.
        if (!server.offline) ShopListService.INSTANCE.requestShops();
        HomeActivity home = launch(HomeActivity.class);
        idle(300);
        home.findViewById(R.id.analyze).performClick();
        ShopAnalyzeActivity a = next(home);
        // settle returns on either the figures or an error, so each caller checks which one it
        // got.
        settle(a);
        return a;
    }

    String ad(String shop, String name, Boolean approve) throws Exception {
        // Creates an ad shown from today to seven days ahead. A null approve leaves it unreviewed,
        // while true or false reviews it; the reason is sent either way.
        String id = call("ad/create", bduss, "business_id", shop, "adname", name, "imgurl", "http://127.0.0.1/a.jpg",
                "show_start", day(0), "show_end", day(7), "ad_type", 1).getString("ad_id");
        if (approve != null) call("op/ad/review", "", "ad_id", id, "approve", approve, "reason", "图片不清");
        return id;
    }

    void adEvent(String ad, int day, int views, int clicks) throws Exception {
        call("op/ad/event", "", "ad_id", ad, "date", day(day), "views", views, "clicks", clicks);
    }

    /**
     * Shop a has three users today (u1 with 3 connections, u2 with 1, u3 with 4) and two yesterday
     * with one connection each. It also has three ads: one approved, one unreviewed and one
     * rejected. Shop b has no visits and only an approved ad.
     */
    @Test
    public void overviewListsShopsThenShowsTodayAgainstYesterday() throws Exception {
        signIn("店主甲");
        String a = openShop("小馆", "aa:aa:aa:aa:aa:01");
        String b = openShop("茶铺", "aa:aa:aa:aa:aa:02");
        visit(a, 0, "u1", 3, "男");
        visit(a, 0, "u2", 1, "女");
        visit(a, 0, "u3", 4, "男");
        visit(a, -1, "u1", 1);
        visit(a, -1, "u4", 1, "男");
        String shown = ad(a, "午市", true);
        ad(a, "晚市", null);
        ad(a, "早市", false);
        adEvent(shown, 0, 30, 5);
        adEvent(shown, -1, 40, 5);
        adEvent(ad(b, "新茶", true), 0, 7, 7);

        ShopAnalyzeActivity list = openAnalyze();
        // For shop a, 3 users today against 2 yesterday gives (3-2)/2 = 50.0%. Users with 3 or
        // more connections are u1 and u3 today against none yesterday, which shows as 100.0%. Shop
        // b had no visits on either day, so both its figures read "same as yesterday".
        assertEquals(Arrays.asList("<", "统计分析", "小馆", "连接用户数 ", "昨日同比", "50.0%", "三次以上用户数 ", "昨日同比", "100.0%",
                "茶铺", "连接用户数 ", "与昨日持平", "三次以上用户数 ", "与昨日持平"), texts(list.getWindow().getDecorView()));
        ListView lv = list.findViewById(android.R.id.list);
        // Taps the first row, shop a, to open its detail.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Activity detail = next(list);
        idle(300);
        // Only shop a's ads count. The approved ad's 30 views against 40 gives (30-40)/40, shown
        // as 25.0%. Its 5 clicks on both days read "same as yesterday". The three ads count one
        // running, one unreviewed and one rejected. Shop b's ad is not included.
        assertEquals(Arrays.asList("<", "小馆", "WiFi统计", ">", "今日连接用户", "3", "昨日同比", "50.0%", "今日连接3次以上", "2", "昨日同比",
                "100.0%", "广告效果", "认证店铺后查看更多", ">", "今日广告展示", "30", "昨日同比", "25.0%", "今日广告点击", "5", "与昨日持平",
                "广告状态", "认证店铺后查看更多", ">", "1", "投放中", "1", "未审核", "1", "审核未通过", "人群分析", ">"),
                texts(detail.getWindow().getDecorView()));
        // A rise shows in red with the up arrow and a drop in green with the down arrow.
        assertArrow(detail, R.id.wifi_conn_incr, R.id.wifi_conn_incr_iv, R.color.common_red, R.drawable.up);
        assertArrow(detail, R.id.ad_view_incr, R.id.ad_view_incr_iv, R.color.common_green, R.drawable.down);
        // The pie counts each visitor once over both days: u1, u3 and u4 are male and u2 is
        // female, which gives 75% and 25%. The labels are listed in drawing order.
        assertEquals(Arrays.asList("性别比例", "女 25%", "男 75%"), drawn(detail.findViewById(R.id.pie_layout_gender)));

        // Each tile opens its screen with its flags.
        Object[][] tiles = {
                {R.id.wifi_analyse_layout, WifiAnalyseActivity.class, false, true},
                {R.id.wifi_analyse_today_1conn, WifiAnalyseActivity.class, true, true},
                {R.id.wifi_analyse_today_3conn, WifiAnalyseActivity.class, true, false},
                {R.id.ad_analyse_layout, AdAnalyseActivity.class, false, true},
                {R.id.ad_analyse_layout_1, AdAnalyseActivity.class, true, true},
                {R.id.ad_analyse_layout_2, AdAnalyseActivity.class, true, false},
                {R.id.crowd_layout, CrowdAnalyseActivity.class, null, null},
                {R.id.pie_layout_gender, CrowdAnalyseActivity.class, null, null},
                {R.id.ad_stat_layout, AdListActivity.class, -1, null},
                {R.id.ad_stat_layout_2, AdListActivity.class, 2, null},
                {R.id.ad_stat_layout_4, AdListActivity.class, 4, null},
                {R.id.ad_stat_layout_5, AdListActivity.class, 5, null},
        };
        // Each tile row holds the view id, the expected activity, and then either the TODAY and
        // CONN1 flags or the AdList POSITION. Rows with null flags check only BUSINESS_ID. The
        // boolean defaults are the negation of the expected flags, so a missing extra fails
        // instead of passing.
        for (Object[] t : tiles) {
            detail.findViewById((Integer) t[0]).performClick();
            // Each start is taken off the queue, so every tap is checked against its own intent.
            // The activities themselves are not built.
            Intent i = shadowOf(detail).getNextStartedActivity();
            assertEquals(((Class<?>) t[1]).getName(), i.getComponent().getClassName());
            if (t[1] == AdListActivity.class) {
                assertEquals(t[2], i.getIntExtra("POSITION", -1));
            } else {
                assertEquals(a, i.getStringExtra("BUSINESS_ID"));
                if (t[2] != null) assertEquals(Arrays.asList(t[2], t[3]), Arrays.asList(i.getBooleanExtra("TODAY", !(Boolean) t[2]), i.getBooleanExtra("CONN1", !(Boolean) t[3])));
            }
        }
        // Today's 3+ figure opens today's WiFi statistics on the 3+ users.
        detail.findViewById(R.id.wifi_analyse_today_3conn).performClick();
        WifiAnalyseActivity today = next(detail);
        settle(today);
        // Today's 3+ tile opens a single row: today, with 3 users and 2 of them at 3 or more
        // connections. The "three or more" button is already checked.
        assertEquals(Arrays.asList(day(0) + " 3 2"), rows(today));
        assertTrue(((RadioButton) today.findViewById(R.id.rb_threee)).isChecked());

        // The shop is not authenticated: the overview offers authentication for it.
        detail.findViewById(R.id.shop_auth1).performClick();
        Intent auth = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(a, String.valueOf(((ShopInfo) auth.getSerializableExtra("DATA")).getShopId()));
    }

    /** Overview (one shop: its detail), then the tile. */
    <T extends Activity> T openTile(int tile) throws Exception {
        // The activity that openAnalyze returns is the one whose tiles are tapped, since with a
        // single shop the overview shows that shop's detail.
        Activity detail = openAnalyze();
        detail.findViewById(tile).performClick();
        T a = next(detail);
        settle(a);
        return a;
    }

    @Test
    public void wifiStatisticsOverSevenAndThirtyDaysAndAPickedRange() throws Exception {
        signIn("店主乙");
        String a = openShop("面馆", "bb:bb:bb:bb:bb:01");
        visit(a, 0, "u1", 3);
        visit(a, 0, "u2", 1);
        visit(a, -2, "u1", 1);
        visit(a, -2, "u3", 1);
        visit(a, -2, "u4", 2);
        visit(a, -2, "u4", 1);
        visit(a, -10, "u5", 3);
        visit(a, -40, "u6", 1);

        WifiAnalyseActivity w = openTile(R.id.wifi_analyse_layout);
        List<String> week = new ArrayList<>();
        // Seven rows run from six days ago to today. Today has 2 users, and only u1 has 3 or more
        // connections. Two days ago u4's 2 and 1 connections add up to 3, so that day has 3 users
        // with one at 3 or more. Every other day is 0 0.
        for (int d = -6; d <= 0; d++) week.add(day(d) + (d == 0 ? " 2 1" : d == -2 ? " 3 1" : " 0 0"));
        assertEquals(week, rows(w));
        // Index 4 of the week is day -2, since index 0 is day -6. The marker shows 3 users, and
        // the date as MM/dd cut out of yyyyMMdd.
        assertEquals(Arrays.asList("3", day(-2).substring(4, 6) + "/" + day(-2).substring(6)), mark(w, 4));
        ((RadioButton) w.findViewById(R.id.rb_threee)).setChecked(true);
        // Checking "three or more" switches the chart's series: index 6, today, now shows 1.
        assertEquals("1", mark(w, 6).get(0));

        // The "second" tab loads 30 days, and the wait ends when the list no longer has 7 rows.
        w.findViewById(R.id.second).performClick();
        waitFor(() -> rows(w).size() != 7);
        List<String> month = rows(w);
        assertEquals(30, month.size());
        // Row i is day i-29: row 0 is 29 days ago, row 19 is day -10 with u5's 3 connections (1
        // 1), and rows 23 to 29 equal the week. The visit 40 days ago falls outside.
        assertEquals(day(-29) + " 0 0", month.get(0));
        assertEquals(day(-10) + " 1 1", month.get(19));
        assertEquals(week, month.subList(23, 30));

        // The calendar: tomorrow cannot be picked, a range over 31 days is refused, a shorter one is shown.
        w.findViewById(R.id.third).performClick();
        // The "third" tab opens the calendar over a visible mask. Confirming with nothing picked
        // shows the toast "please select dates".
        idle(300);
        assertEquals(View.VISIBLE, w.findViewById(R.id.mask_view).getVisibility());
        confirm(w);
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        // Day -35 to today spans 36 days, more than 31, so it is refused with a toast and the mask
        // stays.
        pick(w, -35);
        pick(w, 0);
        confirm(w);
        assertEquals("日期段最大可选31天，请调整", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, w.findViewById(R.id.mask_view).getVisibility());
        // Tomorrow cannot be picked, so the range runs from -11 to -9: three rows, with u5's visit
        // in the middle one.
        pick(w, -11);
        pick(w, 1);
        pick(w, -9);
        confirm(w);
        waitFor(() -> rows(w).size() != 30);
        // Once the range is shown, the mask is gone.
        assertEquals(View.GONE, w.findViewById(R.id.mask_view).getVisibility());
        assertEquals(Arrays.asList(day(-11) + " 0 0", day(-10) + " 1 1", day(-9) + " 0 0"), rows(w));
    }

    @Test
    public void adStatisticsSumTheShopsAdsPerDay() throws Exception {
        signIn("店主丙");
        String a = openShop("花店", "cc:cc:cc:cc:cc:01");
        String rose = ad(a, "玫瑰", true), lily = ad(a, "百合", true);
        // Views and clicks add up over the shop's ads and over events on the same day. Today is
        // 10+5 views and 2+1 clicks (15 3), and day -3 is 8+4 views and 0+1 clicks (12 1). Day -8
        // falls outside the week.
        adEvent(rose, 0, 10, 2);
        adEvent(lily, 0, 5, 1);
        adEvent(rose, -3, 8, 0);
        adEvent(rose, -3, 4, 1);
        adEvent(lily, -8, 9, 9);

        AdAnalyseActivity ads = openTile(R.id.ad_analyse_layout);
        // The header reads back, "ad data", the 7-day, 30-day and custom tabs, then the views and
        // clicks labels.
        assertEquals(Arrays.asList("<", "广告数据", "近7天", "近30天", "自定义", "曝光量", "点击量"), texts(ads.getWindow().getDecorView()).subList(0, 7));
        List<String> week = new ArrayList<>();
        for (int d = -6; d <= 0; d++) week.add(day(d) + (d == 0 ? " 15 3" : d == -3 ? " 12 1" : " 0 0"));
        assertEquals(week, rows(ads));
        assertEquals("15", mark(ads, 6).get(0));
        ((RadioButton) ads.findViewById(R.id.rb_threee)).setChecked(true);
        // With "three or more" checked, the same screen shows clicks: index 3, day -3, shows 1.
        assertEquals("1", mark(ads, 3).get(0));
    }

    @Test
    public void visitorsByAgeIndustryGenderAndEducation() throws Exception {
        signIn("店主丁");
        String a = openShop("书店", "dd:dd:dd:dd:dd:01");
        String[] gender = {"男", "女", "男", "男", "女", "男", "女", "男", "女", "男"};
        String[] age = {"18-24", "25-34", "25-34", "35-44", "25-34", "18-24", "35-44", "25-34", "35-44", "25-34"};
        String[] industry = {"IT", "IT", "餐饮", "教育", "IT", "餐饮", "金融", "IT", "餐饮", "教育"};
        String[] education = {"本科", "硕士", "本科", "大专", "硕士", "本科", "高中", "硕士", "大专", "本科"};
        // -i % 3 is 0, -1 or -2 in Java, which spreads the ten visitors over today and the two
        // days before, each one with a single connection.
        for (int i = 0; i < 10; i++) visit(a, -i % 3, "u" + i, 1, gender[i], age[i], industry[i], education[i]);

        CrowdAnalyseActivity crowd = openTile(R.id.crowd_layout);
        // Six of the ten are male: 60% against 40%.
        assertEquals(Arrays.asList("性别比例", "男 60%", "女 40%"), drawn(crowd.findViewById(R.id.pie_layout_gender)));
        // There are 4 of 本科 and 3 of 硕士. The 2 of 大专 and 1 of 高中 are drawn together as 其他
        // ("other"), 30%.
        assertEquals(Arrays.asList("学历分布", "本科 40%", "其他 30%", "硕士 30%"), drawn(crowd.findViewById(R.id.pie_layout_academic)));
        // Age groups hold 2, 5 and 3 of the ten visitors, and industries hold 4, 3, 2 and 1. The
        // bars draw their labels first and then their percentages.
        assertEquals(Arrays.asList("18-24", "25-34", "35-44", "20 %", "50 %", "30 %"), bars(crowd, R.id.bar_layout_age));
        assertEquals(Arrays.asList("IT", "餐饮", "教育", "金融", "40 %", "30 %", "20 %", "10 %"), bars(crowd, R.id.bar_layout_industry));
        // Only the titles are text views; every figure on this screen is drawn by a chart.
        assertEquals(Arrays.asList("<", "人群分析", "年龄分布", "行业分布"), texts(crowd.getWindow().getDecorView()));
    }

    @Test
    public void networkErrorsOfferARetry() throws Exception {
        signIn("店主戊");
        String a = openShop("鞋店", "ee:ee:ee:ee:ee:01");
        visit(a, 0, "u1", 3, "男", "25-34", "IT", "本科");
        visit(a, 0, "u2", 1, "女", "18-24", "IT", "硕士");
        // The shops are loaded while online, so openAnalyze reuses them once the server is
        // offline.
        ShopListService.INSTANCE.requestShops();
        server.offline = true;
        ShopAnalyzeActivity overview = openAnalyze();
        // The overview's error reads "no statistics obtained". After a retry online, today's user
        // count is 2 (u1 and u2).
        assertEquals("未获得统计数据", text(overview, R.id.errorMessage));
        server.offline = false;
        retry(overview);
        assertEquals("2", text(overview, R.id.wifi_conn));

        server.offline = true;
        overview.findViewById(R.id.wifi_analyse_layout).performClick();
        WifiAnalyseActivity wifi = next(overview);
        settle(wifi);
        // The WiFi screen's error reads "network not connected, please retry later". After a
        // retry, row 6 (today) holds 2 users, one of them (u1) with 3 connections.
        assertEquals("网络未连接，请稍候重试", text(wifi, R.id.errorMessage));
        server.offline = false;
        retry(wifi);
        assertEquals(day(0) + " 2 1", rows(wifi).get(6));
        // Once figures show, a failed reload empties the list and the chart says why.
        server.offline = true;
        wifi.findViewById(R.id.second).performClick();
        waitFor(() -> rows(wifi).isEmpty());
        assertEquals(View.GONE, wifi.findViewById(R.id.loadingView).getVisibility());
        assertEquals(Arrays.asList(), rows(wifi));
        // The chart then draws nothing but the update_download_error_http string.
        assertEquals(Arrays.asList(wifi.getString(R.string.update_download_error_http)), drawn(((LineChartLayout) wifi.findViewById(R.id.line_chart_layout)).lineChart));

        // The overview stays open under the WiFi screen, so its crowd tile can still be tapped.
        overview.findViewById(R.id.crowd_layout).performClick();
        CrowdAnalyseActivity crowd = next(overview);
        settle(crowd);
        assertEquals("网络未连接，请稍候重试", text(crowd, R.id.errorMessage));
        server.offline = false;
        retry(crowd);
        // After a retry online, the pie splits u1 and u2 evenly, 50% each.
        assertEquals(Arrays.asList("性别比例", "男 50%", "女 50%"), drawn(crowd.findViewById(R.id.pie_layout_gender)));
    }

    /** Waits until the screen's loading view has gone or shows an error. */
    static void settle(Activity a) {
        View loading = a.findViewById(R.id.loadingView);
        // The wait ends on either outcome: the loading view gone, or its error wrapper visible.
        waitFor(() -> loading.getVisibility() == View.GONE || loading.findViewById(R.id.view_net_error_wrapper).getVisibility() == View.VISIBLE);
    }

    /** Taps the loading view's retry, after which the figures show. */
    static void retry(Activity a) {
        // The loading view has to still be showing, with its error, before the tap. Afterwards it
        // has to be gone, so a second failure fails the test.
        assertEquals(View.VISIBLE, a.findViewById(R.id.loadingView).getVisibility());
        a.findViewById(R.id.view_refresh_btn).performClick();
        settle(a);
        assertEquals(View.GONE, a.findViewById(R.id.loadingView).getVisibility());
    }

    static List<String> bars(Activity a, int id) {
        // Reads the first BarChart found depth-first under the layout.
        return drawn(views(a.findViewById(id), BarChart.class).get(0));
    }

    /** Drags the seekbar to the day at the index; the chart's marker shows its value and date. */
    static List<String> mark(WifiAnalyseActivity a, int index) {
        // Converts the entry index to a pixel x with the chart's left-axis transformer, then drags
        // the seekbar: down at (5, 5), a move to x plus the chart layout's left, and up at x minus
        // the seekbar's left margin, all with one timestamp. Drawing the chart once more brings
        // the marker up to date. Its texts are then read with the "connected users:" and "date:"
        // prefixes removed.
        idle(100);
        LineChartLayout l = a.findViewById(R.id.line_chart_layout);
        float[] at = {index, 0};
        l.lineChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(at);
        long t = SystemClock.uptimeMillis();
        l.seekbar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        l.seekbar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, at[0] + l.getLeft(), 5, 0));
        int margin = ((FrameLayout.LayoutParams) l.seekbar.getLayoutParams()).leftMargin;
        l.seekbar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, at[0] - margin, 5, 0));
        drawn(l.lineChart);
        View marker = l.lineChart.getMarkerView();
        return Arrays.asList(((TextView) marker.findViewById(R.id.tvContent)).getText().toString().replace("连接用户数：", ""),
                ((TextView) marker.findViewById(R.id.tv_date)).getText().toString().replace("日期：", ""));
    }

    /** Taps the day in the open calendar, going by the arrows to the day's month. */
    static void pick(WifiAnalyseActivity a, int offset) {
        // m is the shown month minus the target month, counted as year*12 + month. The -1 treats
        // getMonth as 1-based against Calendar's 0-based MONTH. For example, a shown month of 5 in
        // the same year with a Calendar.MONTH of 3 gives m = 1, which means one tap on the left
        // arrow. Each tap is followed by idle(100).
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        CalendarFragment f = WifiAnalyseActivity.getCalendarFragment(a);
        for (int m; (m = f.getYear() * 12 + f.getMonth() - c.get(Calendar.YEAR) * 12 - c.get(Calendar.MONTH) - 1) != 0; idle(100)) {
            (m > 0 ? f.getLeftArrowButton() : f.getRightArrowButton()).performClick();
        }
        // A grid belongs to the shown month when its 16th cell falls in that month, which skips
        // the neighbouring months' grids. The tapped position is the target date's index in that
        // grid's date list.
        for (GridView g : views(f.getView(), GridView.class)) {
            List<DateTime> days = g.getAdapter() instanceof CaldroidGridAdapter ? ((CaldroidGridAdapter) g.getAdapter()).getDatetimeList() : null;
            if (days == null || days.get(15).getMonth() != f.getMonth()) continue;
            int p = days.indexOf(CalendarHelper.convertDateToDateTime(c.getTime()));
            g.performItemClick(g.getChildAt(p), p, p);
        }
    }

    static void confirm(WifiAnalyseActivity a) {
        // Taps every button labelled 确定 ("OK") in the calendar fragment.
        for (Button b : views(WifiAnalyseActivity.getCalendarFragment(a).getView(), Button.class)) {
            if (b.getText().toString().equals("确定")) b.performClick();
        }
    }

    /**
     * Searches depth-first, parent before children; the root itself is included when it matches.
     */
    static <V extends View> List<V> views(View v, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    void assertArrow(Activity a, int incr, int arrow, int color, int drawable) {
        // Compares the figure's text colour with the colour resource, and the arrow with the
        // drawable resource it was created from.
        assertEquals(a.getResources().getColor(color), ((TextView) a.findViewById(incr)).getCurrentTextColor());
        assertEquals(drawable, shadowOf(((ImageView) a.findViewById(arrow)).getDrawable()).getCreatedFromResId());
    }

    /** The statistics list's rows: date, then the two figures. */
    static List<String> rows(Activity a) {
        // Starts after the header views and builds each row from the adapter with no convert view,
        // so rows scrolled off screen are included too. Each row's texts are joined with spaces,
        // so a row reads as the date followed by the two figures.
        ListView lv = a.findViewById(R.id.listview);
        List<String> out = new ArrayList<>();
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++) {
            out.add(String.join(" ", texts(lv.getAdapter().getView(i, null, lv))));
        }
        return out;
    }
}
