/*
 * Builds a menu screen whose entries open a function introduction, an update check, a feedback
 * FAQ, an about page and a download screen. The update entry carries a dot.
 * UpdateUtils.hasNewUpdate sets its starting state, and two sources change it after that: the
 * update-check callback and in-app local broadcasts that announce a new update or no update. The
 * receiver for those broadcasts is created and registered at the end of onCreate and unregistered
 * in onDestroy.
 */
package com.baidu.wifient.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager

import com.baidu.ufosdk.UfoSDK
import com.baidu.wifient.R
import com.daldato.common.ui.view.DxPreference
import com.daldato.wifimgr.activity.CommonFragmentActivity

import ellanix.AboutFragment
import ellanix.BackStackListener
import ellanix.FuncIntroduceFragment
import ellanix.ResourceIds
import ellanix.SingleActivity
import ellanix.TitleBarHelper
import ellanix.UpdateHelper
import ellanix.UpdateShownCallback
import ellanix.UpdateUtils
import ellanix.WifiStatCollector

import org.jetbrains.anko.onClick

class MoreActivity : SingleActivity() {

    /**
     * Nullable because it is only created in onCreate, and onDestroy hands it to
     * unregisterReceiver.
     */
    private var receiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_more)

        TitleBarHelper.attach(this, R.id.titlebar).setTitle("更多").setBackStackListener(object : BackStackListener {
            override fun onBackStack() {
                finish()
            }
        })

        findViewById<DxPreference>(ResourceIds.menu_introduce).onClick {
            // The intro and about entries share one host activity and differ only in the name
            // string, title resource and fragment class passed to createIntent.
            startActivityWithAnim(CommonFragmentActivity.createIntent(this,
                    "CommonFuncIntroduceActivity",
                    R.string.wifimgr_function_introduction,
                    FuncIntroduceFragment::class.java))
        }

        findViewById<DxPreference>(ResourceIds.menu_check_update).onClick {
            UpdateHelper.checkUpdate(this@MoreActivity,
                    object : UpdateShownCallback {
                        override fun onUpdateShown(updateNeeded: Boolean, userClick: Boolean) {
                            // Any shown update turns the dot on, whatever updateNeeded and
                            // userClick say.
                            setPointCheckUpdate(true)
                        }
                    }
            )
        }

        findViewById<DxPreference>(ResourceIds.menu_feedback).onClick {
            val intent = UfoSDK.getStartFaqIntent(this@MoreActivity);
            startActivityWithAnim(intent)
        }

        findViewById<DxPreference>(ResourceIds.menu_about).onClick {
            startActivityWithAnim(CommonFragmentActivity.createIntent(this,
                    "CommonAboutActivity",
                    R.string.wifimgr_about,
                    AboutFragment::class.java))
        }

        findViewById<DxPreference>(ResourceIds.menu_download_baiduwifi).onClick {
            startActivityWithAnim(Intent(this, DownloadBaiduWifiActivity::class.java))
            // The event is counted after the download screen has been started.
            WifiStatCollector.getInstance(this).countEvent("mo_da")
        }

        // The starting dot state comes from UpdateUtils, and the receiver registered below changes
        // it only on later broadcasts.
        setPointCheckUpdate(UpdateUtils.hasNewUpdate(this))

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // NEW_UPDATE shows the dot and NO_UPDATE hides it; any other action is ignored,
                // though the filter admits only these two.
                if (intent.action == "com.wififreekey.wifi.action.NEW_UPDATE") {
                    setPointCheckUpdate(true)
                } else if (intent.action == "com.wififreekey.wifi.action.NO_UPDATE") {
                    setPointCheckUpdate(false)
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("com.wififreekey.wifi.action.NEW_UPDATE")
        filter.addAction("com.wififreekey.wifi.action.NO_UPDATE")
        // LocalBroadcastManager delivers only broadcasts sent through it within this app's
        // process, not system-wide ones.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)

    }

    /**
     * Looks the entry up on every call, so the click callback, the receiver and onCreate can all
     * share it.
     */
    private fun setPointCheckUpdate(visible: Boolean) {
        findViewById<DxPreference>(ResourceIds.menu_check_update).setPointVisible(visible)
    }

    override fun onDestroy() {
        // Runs before super.onDestroy. Without it, the manager would keep holding the receiver
        // and, through it, this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }
}
