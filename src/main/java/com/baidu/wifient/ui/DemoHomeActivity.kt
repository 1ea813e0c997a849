package com.baidu.wifient.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.baidu.wifient.R
import com.baidu.wifient.service.ShopListService
import com.daldato.wifimgr.activity.AdListActivity
import com.daldato.wifimgr.activity.ShopApplyGuideActivity
import com.daldato.wifimgr.widget.LoadingView
import ellanix.BackStackListener
import ellanix.ResourceIds
import ellanix.SessionManager
import ellanix.SingleActivity
import ellanix.TitleBarHelper
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onClick
import org.jetbrains.anko.uiThread

class DemoHomeActivity : SingleActivity() {

    // Set once the user's shops are saved; a refresh must not save the demo shops over them.
    private var shopsSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.demo_home_layout)
        // Back goes through finish, so test mode is reset and the saved shops are restored.
        TitleBarHelper.from(this, R.id.titlebar).setTitle("查看示例").setOnBackListener(object : BackStackListener {

            override fun onBackStack() {
                finish()
            }
        })
        com.baidu.wifient.util.addWaterMark(this)
        findViewById<LoadingView>(ResourceIds.loadingView).setOnRefreshListener {
            initData()
        }

        findViewById<TextView>(ResourceIds.putAd).onClick {
            ShopApplyGuideActivity.startTargetOrGuide(this@DemoHomeActivity, AdListActivity::class.java, "投放广告")
        }
        findViewById<TextView>(ResourceIds.analyze).onClick {
            ShopApplyGuideActivity.startTargetOrGuide(this@DemoHomeActivity, ShopAnalyzeActivity::class.java, "统计分析")
        }
        findViewById<TextView>(ResourceIds.managerShop).onClick {
            ShopApplyGuideActivity.startTargetOrGuide(this@DemoHomeActivity, ShopListActivity::class.java, "店铺管理")
        }

        initData()
    }

    fun initData() {
        findViewById<LoadingView>(ResourceIds.loadingView).showLoading()
        doAsync {
            try {
                // The snapshot must be taken before the first requestShops overwrites the app list,
                // since finish restores from it.
                if (!shopsSaved) {
                    ShopListService.saveShopInfos()
                    shopsSaved = true
                }
                ShopListService.requestShops()
                uiThread {
                    findViewById<LoadingView>(ResourceIds.loadingView).hide()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                uiThread {
                    findViewById<LoadingView>(ResourceIds.loadingView).showNetError()
                }
            }
        }

    }

    override fun finish() {
        // Leaving the demo turns test mode off. The saved shop list is then restored off the UI
        // thread.
        SessionManager.getInstance(this).setTestMode(false)
        doAsync {
            ShopListService.restoreShopInfos()

        }
        // If launched with "extra.from" equal to 13, HomeActivity is opened before this screen
        // closes. Otherwise the activity just finishes.
        if (13 == this.intent.getIntExtra("extra.from", -1)) {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
        }
        super.finish()
    }
}
