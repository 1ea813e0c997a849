package com.baidu.wifient.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.baidu.clientupdate.download.DownloadState
import com.baidu.wifient.R
import com.baidu.wifient.service.MessageService
import com.baidu.wifient.service.ShopListService
import com.baidu.wifient.widget.DrawableCenterTextView
import com.bumptech.glide.Glide
import com.daldato.optimizer.update.DownloadActivity
import com.daldato.wifimgr.WifiApplication
import com.daldato.wifimgr.activity.CouponConsumeActivity
import com.daldato.wifimgr.activity.AdListActivity
import com.daldato.wifimgr.activity.ShopApplyActivity
import com.daldato.wifimgr.activity.ShopApplyGuideActivity
import com.daldato.wifimgr.activity.sapi.LoginActivity
import com.daldato.wifimgr.model.ShopInfo
import com.daldato.wifimgr.widget.LoadingView

import ellanix.SingleActivity
import ellanix.MessageReceiver
import ellanix.UpdateShownCallback
import ellanix.WeakMessageHandler
import ellanix.ToastUtils
import ellanix.UpdateHelper
import ellanix.Flags
import ellanix.UpdatePrefs
import ellanix.UpdateCheck
import ellanix.AppVersionHelper
import ellanix.AppLog
import ellanix.NetworkUtils
import ellanix.StatsManager
import ellanix.SystemInfo
import ellanix.PerfTimer
import ellanix.DbManager
import ellanix.AlertDialogBuilder
import ellanix.SessionManager
import ellanix.CouponScanner
import ellanix.WifiStatCollector
import ellanix.WifiConfigPrefs
import ellanix.IconTransformation
import ellanix.DisplayUtils
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Top-level and importable. It must differ from other request codes so results can be told apart.
 */
val REQUEST_CODE_LOGIN = 1


/**
 * Home screen. It receives its own delayed messages through mHandler and is the callback for the
 * update prompt started in popupUpdate.
 */
class HomeActivity : SingleActivity(), MessageReceiver, UpdateShownCallback {
    private val TAG = "HomeActivity"

    private val DEBUG = Flags.debugMode

    /**
     * Stays -1 when the launching intent has no "extra.from" extra.
     */
    private var mLaunchFrom = -1

    /**
     * The delayed-start chain runs MSG_UI_DELAY_INIT 600 ms after onCreate, then
     * MSG_BACKGROUND_JOB 600 ms after that, so background work begins about 1.2 s after creation.
     */
    private val MSG_UI_DELAY_INIT = 1000
    private val MSG_BACKGROUND_JOB = 1001
    private val MSG_EXIT_APP_PROMPT = 1002

    private val mHandler = WeakMessageHandler(this)

    private var mStartTime: Long = 0
    /**
     * True during the 2500 ms after the first back press; a second press in that window leaves the
     * screen.
     */
    private var mHasPromtExit: Boolean = false

    private var mExitToast: Toast? = null

    var scanCodeHelper = CouponScanner(this)

    val LOGIN_BACK_ACTION_QRCODE = 1
    val LOGIN_BACK_ACTION_VERIFY = 2
    val LOGIN_BACK_ACTION_APPLY = 3

    /**
     * Which of the LOGIN_BACK_ACTION_* values to resume once login returns RESULT_OK; 0 means
     * none.
     */
    var loginBackAction = 0

    protected override fun onCreate(bundle: Bundle?) {
        // Taken before super.onCreate so the debug log in onStart covers the whole of onCreate.
        mStartTime = System.currentTimeMillis()
        super.onCreate(bundle)
        setContentView(R.layout.activity_home)

        val intent = getIntent()
        if (intent != null) {
            mLaunchFrom = intent.getIntExtra("extra.from", -1)
        }
        findViewById<View>(R.id.message).setOnClickListener({
            startActivityWithAnim(Intent(this, MessageActivity::class.java))
            WifiStatCollector.getInstance(this).countEvent("m_mc")
        })
        scanCodeHelper.setLoadingView(findViewById<LoadingView>(R.id.loading))
        findViewById<View>(R.id.qrCode).setOnClickListener({
            if (SessionManager.getInstance(this).isLoggedIn()) {
                scanCodeHelper.startScan()
                WifiStatCollector.getInstance(this).countEvent("m_sc")
            } else {
                // Recorded before login() so onActivityResult can resume the scan after a
                // successful login.
                loginBackAction = LOGIN_BACK_ACTION_QRCODE
                login()
            }
        })
        findViewById<View>(R.id.applyShop).setOnClickListener({
            if (SessionManager.getInstance(this).isLoggedIn()) {
                startActivityWithAnim(Intent(this, ShopApplyActivity::class.java))
                WifiStatCollector.getInstance(this).countEvent("m_as")
            } else {
                loginBackAction = LOGIN_BACK_ACTION_APPLY
                login()
            }
        })

        findViewById<View>(R.id.login).setOnClickListener({
            login()
        })
        findViewById<View>(R.id.avater).setOnClickListener({
            if (SessionManager.getInstance(this).isLoggedIn()) {
                var alert = AlertDialogBuilder(this)
                alert.setup()
                alert.setPositiveButton(R.string.dialog_btn_relogin, {
                    login()
                })
                alert.setNegativeButton(R.string.dialog_btn_logout, {
                    // Session, shop list and shop data are cleared first, so checkLogin and
                    // initData then see the logged-out state.
                    SessionManager.getInstance(this).logout()
                    WifiApplication.getApp().shopList.clear()
                    ShopInfo.resetData(null)
                    checkLogin()
                    initData()
                })
                alert.show()
            } else {
                login()
            }

        })


        findViewById<View>(R.id.putAd).setOnClickListener({
            ShopApplyGuideActivity.startTargetOrGuide(this, AdListActivity::class.java, "投放广告")
            WifiStatCollector.getInstance(this).countEvent("m_ad")
        })

        findViewById<View>(R.id.analyze).setOnClickListener({
            ShopApplyGuideActivity.startTargetOrGuide(this, ShopAnalyzeActivity::class.java, "统计分析")
            WifiStatCollector.getInstance(this).countEvent("m_sa")
        })

        findViewById<View>(R.id.verify).setOnClickListener({
            if (SessionManager.getInstance(this).isLoggedIn()) {
                startActivityWithAnim(Intent(this, CouponConsumeActivity::class.java))
                WifiStatCollector.getInstance(this).countEvent("m_cu")
            } else {
                loginBackAction = LOGIN_BACK_ACTION_VERIFY
                login()
            }

        })

        findViewById<View>(R.id.viewDemo).setOnClickListener({
            // initData turns test mode off again, so a later data reload leaves demo mode.
            SessionManager.getInstance(this).setTestMode(true)
            startActivityWithAnim(Intent(this, DemoHomeActivity::class.java))
            WifiStatCollector.getInstance(this).countEvent("m_dm")
        })

        findViewById<View>(R.id.managerShop).setOnClickListener({
            ShopApplyGuideActivity.startTargetOrGuide(this, ShopListActivity::class.java, "店铺管理")
            WifiStatCollector.getInstance(this).countEvent("m_sm")
        })

        findViewById<View>(R.id.more).setOnClickListener({
            startActivityWithAnim(Intent(this, MoreActivity::class.java))
            WifiStatCollector.getInstance(this).countEvent("m_mo")
        })

        receiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {

                if ("com.wififreekey.wifi.action.NEW_UPDATE" == intent.getAction()) {
                    setPointCheckUpdate(true)
                } else if ("com.wififreekey.wifi.action.NO_UPDATE" == intent.getAction()) {
                    setPointCheckUpdate(false)
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("com.wififreekey.wifi.action.NEW_UPDATE")
        filter.addAction("com.wififreekey.wifi.action.NO_UPDATE")
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
        // Update checks and startup jobs are deferred so they do not compete with drawing the
        // first frame.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UI_DELAY_INIT), 600)

        initData()
    }

    protected override fun onResume() {
        super.onResume()
        // Refreshed on every resume because login state, unread messages and update state can
        // change while another screen is on top.
        setPointCheckUpdate(UpdateCheck.isUpdateCheckEnabled(this))
        updateMessageTip()
        checkLogin()
    }

    fun checkLogin() {
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            findViewById<View>(R.id.login).setVisibility(View.VISIBLE)
            findViewById<View>(R.id.userName).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.avater).setImageResource(R.drawable.home_default_avatar)
            findViewById<DrawableCenterTextView>(R.id.applyShop).setVisibility(View.GONE)
        } else {
            findViewById<View>(R.id.login).setVisibility(View.GONE)
            findViewById<View>(R.id.userName).setVisibility(View.VISIBLE)
            Glide.with(this)
                    .load(WifiConfigPrefs.getUserAvatar(this))
                    .placeholder(R.drawable.home_default_avatar)
                    .transform(IconTransformation(this))
                    .into(findViewById<ImageView>(R.id.avater))

            findViewById<TextView>(R.id.userName).setText(WifiConfigPrefs.getUserName(this))

            findViewById<DrawableCenterTextView>(R.id.applyShop).setVisibility(if (ShopListService.hasOnlineShop()) View.GONE else View.VISIBLE)
        }
    }

    fun initData() {
        SessionManager.getInstance(this).setTestMode(false)
        doAsync {
            var count = MessageService.saveMessage2Database()
            // The database-update broadcast and badge refresh happen only when new messages were
            // actually saved.
            if (count > 0) {
                sendBroadcast(Intent(MessageService.ACTION_DATABASE_UPDATE))
                updateMessageTip()
            }
        }

        doAsync {
            ShopListService.requestShops()
            // View changes must run on the UI thread; the button stays hidden when logged out or
            // when an online shop exists.
            uiThread {
                findViewById<DrawableCenterTextView>(R.id.applyShop).let {
                    it.setVisibility(
                            if (!SessionManager.getInstance(this@HomeActivity).isLoggedIn()) {
                                View.GONE
                            } else if (ShopListService.hasOnlineShop()) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                    )
                }
            }
        }
    }

    fun updateMessageTip() {
        doAsync {
            var unReadCount = MessageService.getUnReadMessageCount()
            uiThread {
                findViewById<TextView>(R.id.message_tip).setText(unReadCount.toString())
                findViewById<TextView>(R.id.message_tip).setVisibility(View.VISIBLE);
                // A two-digit count gets the wider 16 dp badge and 1 to 9 gets 13 dp; for example
                // 12 shows "12" at 16 dp. Zero or less hides the badge.
                if (unReadCount > 9) {
                    findViewById<TextView>(R.id.message_tip).getLayoutParams().width = DisplayUtils.dp(this@HomeActivity, 16);
                } else if (unReadCount > 0) {
                    findViewById<TextView>(R.id.message_tip).getLayoutParams().width = DisplayUtils.dp(this@HomeActivity, 13);
                } else {
                    findViewById<TextView>(R.id.message_tip).setVisibility(View.GONE);
                }
                findViewById<TextView>(R.id.message_tip).requestLayout()
            }
        }
    }

    protected override fun onStart() {
        super.onStart()

        if (DEBUG) {
            val delta = System.currentTimeMillis() - mStartTime
            AppLog.d(TAG, "onCreate take time: $delta")
        }
    }

    protected override fun onDestroy() {
        // Pending messages are dropped so no delayed step runs after destruction; the receiver
        // registered in onCreate is released here.
        mHandler.removeMessages(MSG_UI_DELAY_INIT)
        mHandler.removeMessages(MSG_BACKGROUND_JOB)
        mHandler.removeMessages(MSG_EXIT_APP_PROMPT)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        AppVersionHelper.getInstance().clear()
        super.onDestroy()
    }


    override fun onBackPressed() {
        if (!mHasPromtExit) {
            // The reset message clears the flag after 2500 ms, so a later single press only shows
            // the prompt again.
            mHandler.sendEmptyMessageDelayed(MSG_EXIT_APP_PROMPT, 2500)
            mHasPromtExit = true
            this.mExitToast = ToastUtils.makeText(this, getString(R.string.exit_app_promt),
                    Toast.LENGTH_SHORT)
        } else {
            if (this.mExitToast != null) {
                mExitToast!!.cancel()
                this.mExitToast = null
            }
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null) {
            handleNewIntent(intent)
            // A relaunch through onNewIntent is counted as a launch as well, using the new
            // intent's source.
            val from = intent.getIntExtra("extra.from", -1)
            reportStartupStats(getApplicationContext(), from)
        }
    }

    fun handleNewIntent(intent: Intent) {
        val from = intent.getIntExtra("extra.from", -1)

        // Source 12 with a DOWNLOADING state opens the download screen.
        if (from == 12) {
            if (intent.hasExtra("extra.download_state")) {
                val state = intent.getSerializableExtra("extra.download_state")
                if (state === DownloadState.DOWNLOADING) {
                    val i = Intent(this, DownloadActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                }
            }
        }
    }

    fun setPointCheckUpdate(show: Boolean) {
        findViewById<TextView>(R.id.point_check_update).setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    private var receiver: BroadcastReceiver? = null

    fun reportStartupStats(context: Context, from: Int) {
        val type: String
        // Only source 1 counts as "frm_sc"; every other value, including the default -1, counts as
        // "frm_app".
        if (from == 1) {
            type = "frm_sc"
        } else {
            type = "frm_app"
        }
        StatsManager.getInstance(context)
                .count("launch", type, 1)
    }

    fun reportStatusStats(context: Context) {
        val curTime = System.currentTimeMillis()
        val statusTime = UpdatePrefs.getStatusTime(context, 0L)

        // 86400000 / 2 = 43,200,000 ms, i.e. 12 hours; status counts are sent at most once per 12
        // hours. A stored time of 0 makes the first call report.
        if (curTime >= statusTime + 86400000L / 2) {
            // The time is saved before counting, so a second call within 12 hours skips the block.
            UpdatePrefs.setStatusTime(context, curTime)

            val stats = StatsManager.getInstance(context)

            stats.addCount("status", "g_all", 1)

            if (!TextUtils.isEmpty(Build.CPU_ABI)) {
                stats.addCount("cpu", Build.CPU_ABI, 1)
            }
            if (!TextUtils.isEmpty(Build.DISPLAY)) {
                stats.addCount("rom", Build.DISPLAY, 1)
            }
            val kernelVer = SystemInfo.getKernelVersion()
            if (kernelVer != null) {
                stats.addCount("kernel", kernelVer, 1)
            }
        }
    }

    public override fun handleMessage(msg: Message?) {
        // Messages that arrive while the activity is finishing are ignored.
        if (msg == null || isFinishing()) {
            return
        }

        if (msg.what == MSG_UI_DELAY_INIT) {
            if (UpdateCheck.isUpdateCheckEnabled(this)) {
                // With both versions missing (default 0) this is false, and only a pending update
                // can trigger the prompt.
                val hasNewUpdate = UpdatePrefs.getInstalledVersion(this, 0) < UpdatePrefs.getLatestVersion(this, 0)
                if (hasNewUpdate || UpdatePrefs.hasPendingUpdate(this)) {
                    popupUpdate(false)
                }
            }
            // The background job is chained here so it always follows the update check.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_BACKGROUND_JOB), 600)

        } else if (msg.what == MSG_BACKGROUND_JOB) {
            doFirstLaunchJobs()
            doStartupBackgroundJob()

        } else if (msg.what == MSG_EXIT_APP_PROMPT) {
            mHasPromtExit = false
            mExitToast = null
        }
    }

    private fun popupUpdate(docheck: Boolean) {
        // The flag is inverted, so popupUpdate(false) passes true.
        UpdateHelper.checkUpdate(this, !docheck, this)
    }

    // UpdateShownCallback
    override fun onUpdateShown(updateNeeded: Boolean, userClick: Boolean) {
        if (DEBUG) {
            AppLog.d(TAG, "Update callback, force: " + updateNeeded + ", canceled: " + userClick)
        }

        // When the callback reports updateNeeded as true the home screen is closed.
        if (updateNeeded) {
            finish()
        }
    }

    private fun doFirstLaunchJobs() {
        if (!UpdatePrefs.isFirstLaunchDone(this)) {
            // The flag is stored before the check, so the first-launch check runs only once even
            // if it fails.
            UpdatePrefs.setFirstLaunchDone(this, true)
            UpdateHelper.checkUpdate(this, this)
        }
    }

    private fun doStartupBackgroundJob() {
        // Copied into a local for the background thread.
        val from = mLaunchFrom
        object : Thread() {
            public override fun run() {
                // Background priority keeps stats and network work from competing with the UI
                // thread.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
                AppLog.w(TAG, "UI work done")
                var context: Context = this@HomeActivity.getApplicationContext()
                reportStartupStats(context, from)
                reportStatusStats(context)

                executeNetworkRequests(context)
                executeWifiRequests(context)
            }
        }.start()
    }

    fun executeNetworkRequests(context: Context) {
        var network = NetworkUtils.isNetworkAvailable(context)
        // Without a network the database update is skipped entirely.
        if (!network) {
            AppLog.w(TAG, "no data")
            return
        }
        PerfTimer.start(4608)
        DbManager.updateAll(context, true)
        PerfTimer.end()

        //检查数据库更新
        autoUpdateDbs(context)
    }

    private fun autoUpdateDbs(context: Context) {
        PerfTimer.start(4352)
        if (NetworkUtils.getNetworkType(context) == ConnectivityManager.TYPE_WIFI) {
        }

        PerfTimer.end()
    }

    fun executeWifiRequests(context: Context) {
        var netType = NetworkUtils.getNetworkType(context)
        if (netType != ConnectivityManager.TYPE_WIFI) {
        }
    }

    /**
     * 登入成功后调用 initData()
     */
    fun login() {
        startActivityForResultWithAnim(Intent(this, LoginActivity::class.java), REQUEST_CODE_LOGIN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The scan helper sees every result, whatever the request code, before the login check
        // runs.
        scanCodeHelper.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == RESULT_OK) {
                initData()
                if (loginBackAction == LOGIN_BACK_ACTION_QRCODE) {
                    scanCodeHelper.startScan()
                    WifiStatCollector.getInstance(this).countEvent("m_sc")
                } else if (loginBackAction == LOGIN_BACK_ACTION_VERIFY) {
                    startActivityWithAnim(Intent(this, CouponConsumeActivity::class.java))
                    WifiStatCollector.getInstance(this).countEvent("m_cu")
                } else if (loginBackAction == LOGIN_BACK_ACTION_APPLY) {
                    startActivityWithAnim(Intent(this, ShopApplyActivity::class.java))
                    WifiStatCollector.getInstance(this).countEvent("m_as")
                }
                // Reset on success and on failure, so a later login started from the login or
                // avatar buttons does not replay an old action.
                loginBackAction = 0
            } else {
                loginBackAction = 0
            }
        }
    }
}
