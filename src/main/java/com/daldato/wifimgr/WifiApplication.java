/*
 * Sets up process-wide state when the application starts. onCreate stores the singleton,
 * initialises the environment and the ActiveAndroid database, loads the shop list, queues an init
 * task and creates a weak message handler. Only in the main process does it schedule the start and
 * main-service tasks and set up statistics, the feedback SDK, the account SDK, the stats manager
 * and the image loader. The common tasks are posted 500 ms later in every process. onAppStart is
 * separate: it registers a receiver for connectivity and Wi-Fi broadcasts on the application
 * context.
 */
package com.daldato.wifimgr;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.baidu.mobstat.StatService;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;
import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.FastLoginFeature;
import com.baidu.sapi2.utils.enums.Switch;
import com.baidu.ufosdk.UfoSDK;
import com.baidu.wifient.R;
import com.daldato.wifimgr.model.ShopInfo;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import ellanix.BaseApplication;
import ellanix.WeakMessageHandler;
import ellanix.MessageReceiver;
import ellanix.TaskExecutor;
import ellanix.AppHelper;
import ellanix.BackgroundHandler;
import ellanix.StatHelper;
import ellanix.Flags;
import ellanix.ChannelHelper;
import ellanix.AppLog;
import ellanix.AppEnvironment;
import ellanix.ProcessUtils;
import ellanix.StatsManager;
import ellanix.ImageOptionsHelper;
import ellanix.WifiAppInitTask;
import ellanix.WifiAppCommonTasks;
import ellanix.WifiAppStartTask;
import ellanix.WifiAppMainServiceTask;
import ellanix.NetworkChangeReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiApplication extends BaseApplication implements MessageReceiver {

    /**
     * Assigned in onCreate after super.onCreate, so getInstance and getApp return null until then,
     * including while BaseApplication's onCreate runs.
     */
    private static WifiApplication instance;

    /**
     * Read once when the class is initialised, so later changes to Flags.debugMode are not seen
     * here.
     */
    private static final boolean DEBUG = Flags.debugMode;

    private WeakMessageHandler messageHandler;

    /**
     * An empty hook called in onCreate after the init task is queued and before the message
     * handler exists. Subclasses can override it.
     */
    protected void setupExtensions() {
    }

    /**
     * Starts as an empty list, so the first onCreate always replaces it with ShopInfo.getData().
     */
    public List<ShopInfo> shopList = new ArrayList<ShopInfo>();

    public static WifiApplication getInstance() {
        return instance;
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static void initImageLoader(Context context) {
        // Each image is kept in the memory cache at one size only, disk files are named by MD5,
        // and images show the placeholder drawable by default.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(ImageLoaderConfiguration.Builder.DEFAULT_THREAD_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .defaultDisplayImageOptions(ImageOptionsHelper.create(R.drawable.img_place_holder))
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static WifiApplication getApp() {
        return instance;
    }

    public static void onAppStart(Context context) {
        AppLog.i("WifiApplication", "#onAppStart");
        // The application context is used so the registration is not tied to the lifetime of the
        // caller's activity.
        registerNetworkReceiver(context.getApplicationContext());
    }

    private static void registerNetworkReceiver(Context context) {
        // A new receiver is built on each call, so calling onAppStart twice registers two
        // receivers.
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.SCAN_RESULTS");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onCreate() {
        // start is set only in debug mode, where it is used to log how long onCreate took.
        long start = 0;
        if (DEBUG) {
            start = System.currentTimeMillis();
            AppLog.d("WifiApplication", "Application onCreate start");
        }
        super.onCreate();
        instance = this;
        AppEnvironment.init(this);
        // The database is initialised before the shop list is loaded and before any task is
        // queued.
        ActiveAndroid.initialize(this);
        if (shopList == null || shopList.size() == 0) {
            shopList = ShopInfo.getData();
        }
        TaskExecutor.getInstance().execute(new WifiAppInitTask(this));

        setupExtensions();
        messageHandler = new WeakMessageHandler(this);

        // A null name or one equal to the package name counts as the main process. For example,
        // "pkg" runs initServices, while "pkg:remote" and "pkg:push" do not.
        String name = ProcessUtils.getProcessName(this, android.os.Process.myPid());
        if ((name == null || !name.contains(":remote")) && (name == null || name.equals(getPackageName()))) {
            initServices();
        }

	    // The common tasks are scheduled in every process, not only the main one.
	    BackgroundHandler.postDelayedSafe(new WifiAppCommonTasks(this), 500);
        if (DEBUG) {
            AppLog.d("WifiApplication", "Application onCreate finish. Use time : " +
                    (System.currentTimeMillis() - start));
        }
    }

    private void initServices() {
        // Both tasks are delayed by 500 ms; the start task uses postDelayed and the main-service
        // task uses postDelayedSafe.
        BackgroundHandler.postDelayed(new WifiAppStartTask(this), 500);
        BackgroundHandler.postDelayedSafe(new WifiAppMainServiceTask(this), 500);
        initStatistics();
        initUfoFeedback();
        initSapiAccount();
        // The result is not kept. The call only fetches or creates the shared instance with this
        // context.
        StatsManager.getInstance(this);
        initImageLoader(this);
    }

    @Override
    public void onLowMemory() {
        // Frees the image loader's memory cache before passing the low-memory event on.
        ImageLoader.getInstance().clearMemoryCache();
        super.onLowMemory();
    }

    public Handler getMessageHandler() {
        return messageHandler;
    }

    /**
     * The body is empty, so any message dispatched here has no effect.
     */
    @Override
    public void handleMessage(Message msg) {
    }

    private void initStatistics() {
        String channel = ChannelHelper.getBuildChannel(getApplicationContext());
        // Fall back to the stats manager's channel when no build channel is set
        if (TextUtils.isEmpty(channel)) {
            channel = StatsManager.getInstance(
                    getApplicationContext()).getChannel();
        }
        StatService.setAppChannel(this, channel, true);

        StatService.setLogSenderDelayed(30);

        StatService.setOn(this, 1);

        // Logs one app_start event per main-process start, labelled with the resolved channel.
        StatHelper.logEventWithCount(this, "app_start", channel, 1);

        AppLog.i("WifiApplication", "current channel is ：" + channel);
    }

    private void initUfoFeedback() {
        UfoSDK.init(this);

        UfoSDK.setTitleBackgroundColor(getResources().getColor(R.color.feedback_title_bg));
        UfoSDK.setTextColor(getResources().getColor(R.color.common_white));
        UfoSDK.setRightBtnTextColor(getResources().getColor(R.color.common_white));

        //设置用户信息
        try {
            String cuid = AppHelper.getCuid();
            // The extra string is set only when the cuid is non-empty, as a JSON object with a
            // single "baiducuid" key. If JSON building fails, the error is printed and feedback
            // runs without it.
            if (!cuid.isEmpty()) {
                JSONObject userInfoJson = new JSONObject();
                userInfoJson.put("baiducuid", cuid);
                UfoSDK.setExtraString(userInfoJson.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initSapiAccount() {
        // Uses the online domain and turns on all three SMS-login switches. It allows web-view
        // fast login through four third-party providers and themes the login pages with a
        // stylesheet from the assets.
        SapiConfiguration sapiConfiguration = new SapiConfiguration.Builder(this)
                .setProductLineInfo("baiduwifi_qiye", "YOUR_APP_ID", "YOUR_APP_SIGN_KEY")
                .fastLoginSupport(FastLoginFeature.SINA_WEIBO_WEBVIEW, FastLoginFeature.TX_QQ_WEBVIEW, FastLoginFeature.RENREN_WEBVIEW, FastLoginFeature.TX_WEIBO_WEBVIEW)
                .setRuntimeEnvironment(Domain.DOMAIN_ONLINE).smsLoginConfig(new SapiConfiguration.SmsLoginConfig(Switch.ON, Switch.ON, Switch.ON)).skin("file:///android_asset/sapi_theme/style.css").build();
        SapiAccountManager.getInstance().init(sapiConfiguration);
    }

}
