/*
 * Each endpoint is BASE with a relative path appended. Several names are aliases that hold the
 * same string as another constant. The three key constants likewise share a single value.
 */
package ellanix;

/**
 * Server endpoints. Every URL is built from one base, the system property "api.base" (default the
 * local replacement server), read when this class is first used.
 */
public class ApiConstants {
    /**
     * Declared first because static fields are initialized in textual order, and the URL fields
     * below need the computed base.
     */
    public static final String BASE = base();

    public static final String SHOP_LIST = BASE + "shop/list";
    /**
     * An alias of SHOP_LIST, not a separate endpoint.
     */
    public static final String BIZ_SHOP_LIST = SHOP_LIST;
    public static final String SHOP_APPLY_URL = BASE + "shop/apply";
    public static final String SHOP_UPDATE_URL = BASE + "shop/update";
    public static final String UPDATE_SHOP_URL = SHOP_UPDATE_URL;
    public static final String SHOP_AUTH_URL = BASE + "shop/auth";
    public static final String DELETE_SHOP_URL = BASE + "shop/delete";

    public static final String AD_LIST_URL = BASE + "ad/list";
    public static final String CREATE_AD_URL = BASE + "ad/create";
    public static final String EDIT_AD_URL = BASE + "ad/edit";
    public static final String AD_DELETE_URL = BASE + "ad/delete";
    public static final String AD_STOP_URL = BASE + "ad/stop";
    public static final String AD_RESUME_URL = BASE + "ad/resume";

    public static final String COUPON_URL = BASE + "coupon/get";
    public static final String GET_COUPON_URL = COUPON_URL;
    public static final String SAVE_COUPON_URL = BASE + "coupon/save";
    public static final String VERIFY_COUPON_URL = BASE + "coupon/verify";
    public static final String EXCHANGE_COUPON_URL = BASE + "coupon/exchange";

    public static final String BIZ_STATIS_TODAYSTATISY = BASE + "stat/today";
    public static final String WIFI_STATIS_API = BASE + "stat/wifi";
    public static final String AD_STATIS_API = BASE + "stat/ad";
    public static final String CROWD_ANALYSE_API = BASE + "stat/crowd";

    public static final String MESSAGE_LIST = BASE + "message/list";
    public static final String USER_REPORT = BASE + "user/report";
    public static final String UPDATE_URL = BASE + "app/update";
    public static final String DOWNLOAD_URL = BASE + "download";

    public static final String UPLOAD_URL = BASE + "upload/image";
    public static final String IMAGE_UPLOAD_URL = UPLOAD_URL;
    public static final String UPLOAD_IMAGE_URL = UPLOAD_URL;

    /** Key of the upload replies' encrypted "datas" (see CryptoUtil). */
    public static final String ENCRYPT_KEY = "wifient-upload-key";
    /**
     * Both of these are aliases of ENCRYPT_KEY.
     */
    public static final String RESPONSE_KEY = ENCRYPT_KEY;
    public static final String DATA_KEY = ENCRYPT_KEY;

    // A method call keeps the URLs out of the callers' compiled constants.
    private static String base() {
        String b = System.getProperty("api.base", "http://127.0.0.1:8099/");
        // Adds a missing trailing slash so the relative paths below join as path segments; a base
        // that already ends in a slash is kept as given.
        return b.endsWith("/") ? b : b + "/";
    }
}
