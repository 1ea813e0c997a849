// Replacement for the app's backend (not available): a small in-memory HTTP server holding only the
// endpoints the app calls, plus the operator endpoints under /op/. Every answer is computed from
// what it was told. Start: ApiServer.start(port) in-process, or main(port) by itself.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {
    /** The key that the app's ApiConstants.ENCRYPT_KEY holds. */
    static final String KEY = "wifient-upload-key";
    static final String DEMO_TOKEN = "#TEST#";

    private final HttpServer http;
    public final String base;
    public final Map<Integer, JsonObject> shops = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> ads = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> coupons = new LinkedHashMap<>();
    public final Map<String, JsonObject> codes = new HashMap<>();
    public final Map<String, List<JsonObject>> messages = new HashMap<>();
    public final List<JsonObject> visits = new ArrayList<>();
    public final List<JsonObject> adEvents = new ArrayList<>();
    public final List<JsonObject> reports = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** Per user, the BSSIDs that an apply was refused for (960): the next apply on them is an appeal. */
    final Map<String, Set<String>> disputed = new HashMap<>();
    public JsonObject update;
    /** While set, every request is dropped unanswered, as when the network is down. */
    public volatile boolean offline;
    int nextId = 1000;

    public static void main(String[] args) throws IOException {
        ApiServer s = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "8099")));
        System.out.println("Replacement server listening on " + s.base);
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.start();
        reset();
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets everything, then loads the demo account's shops from demo.json. */
    public synchronized void reset() throws IOException {
        for (Map<?, ?> m : Arrays.asList(shops, ads, coupons, codes, messages, files, disputed)) m.clear();
        visits.clear();
        adEvents.clear();
        reports.clear();
        update = null;
        offline = false;
        JsonArray demo = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/demo.json")),
                StandardCharsets.UTF_8)).getAsJsonArray();
        for (JsonElement e : demo) {
            JsonObject shop = e.getAsJsonObject();
            shop.addProperty("_owner", DEMO_TOKEN);
            shops.put(shop.get("business_id").getAsInt(), shop);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        if (offline) {
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath().substring(1);
        if (path.startsWith("files/") && files.containsKey(path)) {
            send(ex, 200, files.get(path), "image/jpeg");
            return;
        }
        byte[] raw = readAll(ex.getRequestBody());
        Object reply;
        try {
            if (path.equals("upload/image")) {
                reply = upload(ex, raw);
            } else {
                JsonObject body = raw.length == 0 ? new JsonObject()
                        : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
                String query = ex.getRequestURI().getQuery();
                if (query != null) {
                    for (String kv : query.split("&")) {
                        String[] p = kv.split("=", 2);
                        body.addProperty(p[0], p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
                    }
                }
                reply = route(path, body, token(ex));
            }
        } catch (RuntimeException e) {
            reply = error(1, "bad request: " + e.getMessage());
        }
        if (reply == null) {
            send(ex, 404, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
        } else {
            send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private Object route(String path, JsonObject b, String user) {
        switch (path) {
            case "shop/list": return shopList(user);
            case "shop/apply": return applyShop(b, user, null);
            case "shop/update": return applyShop(b, user, ownShop(b, user));
            case "shop/auth": return authShop(b, user);
            case "shop/delete": return deleteShop(b, user);
            case "ad/list": return adList(user);
            case "ad/create": case "ad/edit": return saveAd(b, user, path.equals("ad/create"));
            case "ad/delete": return adStatus(b, user, 9);
            case "ad/stop": return adStatus(b, user, 8);
            case "ad/resume": return adStatus(b, user, 6);
            case "coupon/get": return getCoupon(b, user);
            case "coupon/save": return saveCoupon(b, user);
            case "coupon/verify": return verifyCoupon(b, user);
            case "coupon/exchange": return exchangeCoupon(b, user);
            case "stat/today": return todayStats(user);
            case "stat/wifi": return dailyStats(b, user, false);
            case "stat/ad": return dailyStats(b, user, true);
            case "stat/crowd": return crowd(b, user);
            case "message/list": return messageList(user);
            case "user/report": reports.add(b); return ok();
            case "app/update": return checkUpdate(b);
            case "download": return update == null ? error(1, "no update") : update;
            case "op/shop/review": return review(shops.get(b.get("business_id").getAsInt()), b, "status");
            case "op/shop/auth": return review(shops.get(b.get("business_id").getAsInt()), b, "auth");
            case "op/ad/review": return review(ads.get(b.get("ad_id").getAsInt()), b, "status");
            case "op/visit": visits.add(dated(b)); return ok();
            case "op/ad/event": adEvents.add(dated(b)); return ok();
            case "op/coupon/issue": return issueCoupon(b);
            case "op/message": return sendMessage(b);
            case "op/update": return publishUpdate(b);
            default: return null;
        }
    }

    // ---- shops ----

    private JsonArray shopList(String user) {
        JsonArray out = new JsonArray();
        for (JsonObject s : shops.values()) {
            if (s.get("_owner").getAsString().equals(user)) out.add(visible(s));
        }
        return out;
    }

    private JsonObject ownShop(JsonObject b, String user) {
        JsonObject s = b.has("business_id") ? shops.get(b.get("business_id").getAsInt()) : null;
        return s != null && s.get("_owner").getAsString().equals(user) ? s : null;
    }

    /**
     * Apply (shop null) or update: another owner's shop on one of the BSSIDs is error 960. The
     * user's next apply on a BSSID refused so is the appeal (the app verified the WiFi by joining
     * it): the shop is taken for review, marked with the shop that holds the WiFi.
     */
    private JsonObject applyShop(JsonObject b, String user, JsonObject shop) {
        if (user.isEmpty()) return error(2, "请先登录");
        if (shop == null && b.has("business_id")) return error(3, "店铺不存在");
        Set<String> macs = new HashSet<>(Arrays.asList(str(b, "mac").split(",")));
        Set<String> refused = disputed.computeIfAbsent(user, k -> new HashSet<>());
        JsonObject holder = null;
        for (JsonObject s : shops.values()) {
            if (s == shop || s.get("_owner").getAsString().equals(user)) continue;
            for (String m : str(s, "_mac").split(",")) {
                if (!m.isEmpty() && macs.contains(m)) holder = s;
            }
        }
        boolean appeal = holder != null && shop == null && !java.util.Collections.disjoint(refused, macs);
        if (holder != null && !appeal) {
            refused.addAll(macs);
            return error(960, "该WiFi已被其他店铺绑定");
        }
        boolean isNew = shop == null;
        if (isNew) {
            // The phone is optional (the apply form lets it be empty).
            for (String k : new String[]{"ssid", "psk", "mac", "name", "address", "business_type"}) {
                if (str(b, k).isEmpty()) return error(4, "缺少" + k);
            }
            shop = new JsonObject();
            shop.addProperty("business_id", nextId++);
            shop.addProperty("_owner", user);
            shop.addProperty("auth", 0);
            shops.put(shop.get("business_id").getAsInt(), shop);
        }
        copy(b, shop, "ssid", "name", "address", "mobile", "business_type");
        if (b.has("imgurl")) for (String k : new String[]{"iconlow", "icondef", "iconmedium", "iconhigh"}) shop.add(k, b.get("imgurl"));
        if (b.has("mac")) shop.add("_mac", b.get("mac"));
        if (b.has("psk")) shop.add("_psk", b.get("psk"));
        if (appeal) shop.add("_appeal", holder.get("business_id"));
        shop.addProperty("status", 1);
        shop.addProperty("review_info", "");
        JsonObject r = ok();
        r.addProperty("status", 1);
        r.add("business_id", shop.get("business_id"));
        return r;
    }

    private JsonObject authShop(JsonObject b, String user) {
        JsonObject shop = ownShop(b, user);
        if (shop == null) return error(3, "店铺不存在");
        for (String k : new String[]{"zhizhao", "shenfenzheng1", "shenfenzheng2"}) {
            if (str(b, k).isEmpty()) return error(4, "请上传全部认证照片");
            shop.add("_" + k, b.get(k));
        }
        shop.addProperty("auth", 1);
        return ok();
    }

    private JsonObject deleteShop(JsonObject b, String user) {
        JsonObject shop = ownShop(b, user);
        if (shop == null) return error(3, "店铺不存在");
        shops.remove(shop.get("business_id").getAsInt());
        return ok();
    }

    // ---- ads and coupons ----

    private JsonArray adList(String user) {
        JsonArray out = new JsonArray();
        for (JsonObject ad : ads.values()) {
            if (!ad.get("_owner").getAsString().equals(user) || ad.get("status").getAsInt() == 9) continue;
            JsonObject v = visible(ad);
            int[] n = adCounts(ad.get("id").getAsInt(), null, null);
            v.addProperty("cnt_view", n[0]);
            v.addProperty("cnt_click", n[1]);
            v.addProperty("current_time", System.currentTimeMillis() / 1000);
            out.add(v);
        }
        return out;
    }

    private JsonObject saveAd(JsonObject b, String user, boolean isNew) {
        JsonObject shop = ownShop(b, user);
        if (shop == null) return error(3, "店铺不存在");
        JsonObject ad = isNew ? new JsonObject() : ads.get(num(b, "ad_id"));
        if (ad == null || (!isNew && !ad.get("_owner").getAsString().equals(user))) return error(5, "广告不存在");
        if (str(b, "adname").isEmpty() || str(b, "imgurl").isEmpty()) return error(4, "广告信息不完整");
        if (isNew) {
            ad.addProperty("id", nextId++);
            ad.addProperty("_owner", user);
            ad.addProperty("ctime", System.currentTimeMillis() / 1000);
            ads.put(ad.get("id").getAsInt(), ad);
        }
        copy(b, ad, "business_id", "adname", "ad_type", "coupon_id");
        ad.add("picture", b.get("imgurl"));
        ad.add("start_day", b.get("show_start"));
        ad.add("end_day", b.get("show_end"));
        ad.add("bzname", shop.get("name"));
        ad.addProperty("status", 1);
        ad.addProperty("review_info", "");
        JsonObject r = ok();
        if (isNew) r.add("ad_id", ad.get("id"));
        return r;
    }

    private JsonObject adStatus(JsonObject b, String user, int status) {
        JsonObject ad = ads.get(num(b, "ad_id"));
        if (ad == null || !ad.get("_owner").getAsString().equals(user)) return error(5, "广告不存在");
        int now = ad.get("status").getAsInt();
        if ((status == 8 && now != 6) || (status == 6 && now != 8)) return error(6, "当前状态不能进行此操作");
        ad.addProperty("status", status);
        return ok();
    }

    private Object getCoupon(JsonObject b, String user) {
        JsonObject c = coupons.get(num(b, "coupon_id"));
        if (c == null) return error(7, "优惠券不存在");
        JsonObject v = visible(c);
        int received = 0; // customers who received a code of it
        for (JsonObject code : codes.values()) {
            if (code.get("coupon_id").getAsInt() == c.get("coupon_id").getAsInt()) received++;
        }
        v.addProperty("receive_number", received);
        return v;
    }

    private JsonObject saveCoupon(JsonObject b, String user) {
        if (ownShop(b, user) == null) return error(3, "店铺不存在");
        if (str(b, "title").isEmpty() || num(b, "total_quota") <= 0) return error(4, "优惠券信息不完整");
        JsonObject c = new JsonObject();
        c.addProperty("coupon_id", nextId++);
        c.addProperty("_owner", user);
        copy(b, c, "business_id", "coupon_type", "total_quota", "rate", "limit_good", "template", "start_day", "end_day", "title", "detail");
        coupons.put(c.get("coupon_id").getAsInt(), c);
        JsonObject r = ok();
        r.add("coupon_id", c.get("coupon_id"));
        return r;
    }

    private JsonObject verifyCoupon(JsonObject b, String user) {
        JsonObject code = codes.get(str(b, "card_number"));
        JsonObject c = code == null ? null : coupons.get(code.get("coupon_id").getAsInt());
        if (c == null || !c.get("_owner").getAsString().equals(user)) return error(8, "优惠券不存在");
        if (code.get("used").getAsBoolean()) return error(9, "优惠券已使用");
        JsonObject v = visible(c);
        v.add("uid", code.get("uid"));
        return v;
    }

    /** The card number of the customer's code of the coupon (one per coupon and customer), or null. */
    private String cardNumber(int coupon, String uid) {
        for (Map.Entry<String, JsonObject> e : codes.entrySet()) {
            if (e.getValue().get("coupon_id").getAsInt() == coupon && e.getValue().get("uid").getAsString().equals(uid)) return e.getKey();
        }
        return null;
    }

    private JsonObject exchangeCoupon(JsonObject b, String user) {
        JsonObject code = codes.get(cardNumber(num(b, "coupon_id"), str(b, "uid")));
        if (code == null || !coupons.get(num(b, "coupon_id")).get("_owner").getAsString().equals(user)) return error(8, "优惠券不存在");
        if (code.get("used").getAsBoolean()) return error(9, "优惠券已使用");
        code.addProperty("used", true);
        return ok();
    }

    private JsonObject issueCoupon(JsonObject b) {
        if (!coupons.containsKey(num(b, "coupon_id"))) return error(7, "优惠券不存在");
        String number = b.has("uid") ? cardNumber(num(b, "coupon_id"), str(b, "uid")) : null;
        if (number == null) {
            JsonObject code = new JsonObject();
            code.addProperty("coupon_id", num(b, "coupon_id"));
            code.addProperty("uid", b.has("uid") ? str(b, "uid") : String.valueOf(nextId)); // the app reads uids as numbers
            code.addProperty("used", false);
            number = String.valueOf(100000000L + nextId++ * 7919L);
            codes.put(number, code);
        }
        JsonObject r = ok();
        r.addProperty("card_number", number);
        return r;
    }

    // ---- statistics ----

    private JsonArray todayStats(String user) {
        String today = day(0), yesterday = day(-1);
        JsonArray out = new JsonArray();
        for (JsonObject s : shops.values()) {
            if (!s.get("_owner").getAsString().equals(user)) continue;
            int id = s.get("business_id").getAsInt();
            JsonObject o = new JsonObject();
            o.add("name", s.get("name"));
            o.addProperty("business_id", id);
            o.add("icon_def", s.get("icondef"));
            int[] t = visitCounts(id, today, today), y = visitCounts(id, yesterday, yesterday);
            int[] at = shopAdCounts(id, today, today), ay = shopAdCounts(id, yesterday, yesterday);
            put(o, "wifi_conn", t[0], y[0]);
            put(o, "wifi_3conn", t[1], y[1]);
            put(o, "ad_view", at[0], ay[0]);
            put(o, "ad_click", at[1], ay[1]);
            int putting = 0, unchecked = 0, failed = 0;
            for (JsonObject ad : ads.values()) {
                if (ad.get("business_id").getAsInt() != id) continue;
                int st = ad.get("status").getAsInt();
                if (st == 6) putting++; else if (st == 1) unchecked++; else if (st == 3) failed++;
            }
            o.addProperty("ad_stat_put", putting);
            o.addProperty("ad_stat_no_check", unchecked);
            o.addProperty("ad_stat_check_fail", failed);
            o.add("erise_sex", shares(id, "gender", "男", "女")); // the overview's pie reads both
            out.add(o);
        }
        return out;
    }

    private static void put(JsonObject o, String key, int today, int yesterday) {
        o.addProperty(key, today);
        o.addProperty(key + "_incr", yesterday == 0 ? (today == 0 ? 0 : 100) : Math.round((today - yesterday) * 1000.0 / yesterday) / 10.0);
    }

    private JsonObject dailyStats(JsonObject b, String user, boolean adStats) {
        int id = num(b, "business_id");
        JsonObject shop = shops.get(id);
        if (shop == null || !shop.get("_owner").getAsString().equals(user)) return error(3, "店铺不存在");
        List<String> days = new ArrayList<>();
        if (b.has("latest")) {
            for (int i = Integer.parseInt(str(b, "latest")) - 1; i >= 0; i--) days.add(day(-i));
        } else {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
                Calendar c = Calendar.getInstance();
                c.setTime(f.parse(str(b, "start")));
                Date end = f.parse(str(b, "end"));
                for (int i = 0; !c.getTime().after(end) && i < 366; i++, c.add(Calendar.DATE, 1)) days.add(f.format(c.getTime()));
            } catch (java.text.ParseException e) {
                return error(4, "日期格式错误");
            }
        }
        JsonArray items = new JsonArray();
        for (String d : days) {
            JsonObject item = new JsonObject();
            item.addProperty("date", d);
            int[] n = adStats ? shopAdCounts(id, d, d) : visitCounts(id, d, d);
            item.addProperty(adStats ? "ad_view" : "wifi_conn", n[0]);
            item.addProperty(adStats ? "ad_click" : "wifi_3conn", n[1]);
            items.add(item);
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    private JsonObject crowd(JsonObject b, String user) {
        int id = num(b, "business_id");
        JsonObject shop = shops.get(id);
        if (shop == null || !shop.get("_owner").getAsString().equals(user)) return error(3, "店铺不存在");
        JsonArray items = new JsonArray();
        String[][] keys = {{"年龄", "age"}, {"行业", "industry"}, {"性别", "gender"}, {"学历", "education"}};
        for (String[] k : keys) {
            JsonObject item = new JsonObject();
            item.addProperty("key", k[0]);
            item.add("value", shares(id, k[1]));
            items.add(item);
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    /** Distinct visitors of a shop in [from, to], and those with 3 or more connections. */
    private int[] visitCounts(int shop, String from, String to) {
        Map<String, Integer> conns = new HashMap<>();
        for (JsonObject v : visits) {
            String d = str(v, "date");
            if (num(v, "business_id") != shop || d.compareTo(from) < 0 || d.compareTo(to) > 0) continue;
            conns.merge(str(v, "user"), v.has("connections") ? num(v, "connections") : 1, Integer::sum);
        }
        int three = 0;
        for (int n : conns.values()) if (n >= 3) three++;
        return new int[]{conns.size(), three};
    }

    private int[] shopAdCounts(int shop, String from, String to) {
        int[] sum = new int[2];
        for (JsonObject ad : ads.values()) {
            if (ad.get("business_id").getAsInt() != shop) continue;
            int[] n = adCounts(ad.get("id").getAsInt(), from, to);
            sum[0] += n[0];
            sum[1] += n[1];
        }
        return sum;
    }

    private int[] adCounts(int ad, String from, String to) {
        int[] n = new int[2];
        for (JsonObject e : adEvents) {
            String d = str(e, "date");
            if (num(e, "ad_id") != ad || (from != null && (d.compareTo(from) < 0 || d.compareTo(to) > 0))) continue;
            n[0] += num(e, "views");
            n[1] += num(e, "clicks");
        }
        return n;
    }

    /**
     * Percent shares of one attribute over a shop's distinct visitors, as [{item, rate}]; the values
     * in always are listed, at 0 when absent, once there is any visitor.
     */
    private JsonArray shares(int shop, String attribute, String... always) {
        Map<String, String> byUser = new LinkedHashMap<>();
        for (JsonObject v : visits) {
            if (num(v, "business_id") == shop && v.has(attribute)) byUser.put(str(v, "user"), str(v, attribute));
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        if (!byUser.isEmpty()) for (String value : always) counts.put(value, 0);
        for (String value : byUser.values()) counts.merge(value, 1, Integer::sum);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("item", e.getKey());
            item.addProperty("rate", Math.round(e.getValue() * 1000.0 / byUser.size()) / 10.0);
            out.add(item);
        }
        return out;
    }

    // ---- messages, updates, uploads ----

    private JsonArray messageList(String user) {
        JsonArray out = new JsonArray();
        List<JsonObject> pending = messages.remove(user);
        if (pending != null) for (JsonObject m : pending) out.add(m);
        return out;
    }

    private JsonObject sendMessage(JsonObject b) {
        JsonObject title = new JsonObject();
        title.add("text", b.get("title"));
        title.addProperty("s_icon", str(b, "icon"));
        JsonObject m = new JsonObject();
        m.addProperty("icon", str(b, "icon"));
        m.addProperty("title", title.toString());
        m.add("msg_body", b.get("body"));
        m.addProperty("msg_url", str(b, "url"));
        m.addProperty("msg_ts", System.currentTimeMillis() / 1000);
        messages.computeIfAbsent(str(b, "bduss"), k -> new ArrayList<>()).add(m);
        return ok();
    }

    private JsonObject publishUpdate(JsonObject b) {
        update = new JsonObject();
        copy(b, update, "version_code", "title", "required");
        update.addProperty("url", base + "download");
        return ok();
    }

    private JsonObject checkUpdate(JsonObject b) {
        if (update == null || update.get("version_code").getAsInt() <= num(b, "version_code")) return new JsonObject();
        return update;
    }

    private JsonObject upload(HttpExchange ex, byte[] raw) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (token(ex).isEmpty() || type == null || !type.contains("boundary=")) {
            return error(2, "请先登录");
        }
        byte[] image = part(raw, ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1));
        if (image == null) return error(4, "没有图片");
        String name = "files/" + (nextId++) + ".jpg";
        files.put(name, image);
        JsonObject data = new JsonObject();
        data.addProperty("url", base + name);
        long time = System.currentTimeMillis() / 1000;
        JsonObject header = new JsonObject();
        header.addProperty("status", 200);
        header.addProperty("time", time);
        JsonObject response = new JsonObject();
        response.addProperty("datas", encrypt(KEY, time, data.toString()));
        JsonObject r = new JsonObject();
        r.add("responseHeader", header);
        r.add("response", response);
        return r;
    }

    /** The bytes of the multipart part named "img", or null. */
    static byte[] part(byte[] body, byte[] boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String b = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String p : text.split(java.util.regex.Pattern.quote(b))) {
            int headEnd = p.indexOf("\r\n\r\n");
            if (headEnd < 0 || !p.substring(0, headEnd).contains("name=\"img\"")) continue;
            String content = p.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** AES/CBC with key and IV from SHA-256(key + time), Base64; the app's CryptoUtil reverses it. */
    static String encrypt(String key, long time, String plain) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((key + time).getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(h, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(h, 16, 32)));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- operator ----

    /** approve true: status 6 (auth 7); false: status 3 (auth 2) with the reason. */
    private JsonObject review(JsonObject target, JsonObject b, String field) {
        if (target == null) return error(3, "不存在");
        boolean approve = b.get("approve").getAsBoolean();
        if (field.equals("auth")) {
            target.addProperty("auth", approve ? 7 : 2);
        } else {
            target.addProperty("status", approve ? 6 : 3);
        }
        target.addProperty("review_info", approve ? "" : str(b, "reason"));
        return ok();
    }

    // ---- helpers ----

    private static JsonObject dated(JsonObject b) {
        if (!b.has("date")) b.addProperty("date", day(0));
        return b;
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    private static JsonObject visible(JsonObject o) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) v.add(e.getKey(), e.getValue());
        return v;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) if (from.has(k)) to.add(k, from.get(k));
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int num(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        return o;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("err_code", code);
        o.addProperty("err_msg", msg);
        return o;
    }

    private static String token(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) return "";
        for (String c : cookie.split(";")) {
            String t = c.trim();
            if (t.startsWith("BDUSS=")) return t.substring(6);
        }
        return "";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
