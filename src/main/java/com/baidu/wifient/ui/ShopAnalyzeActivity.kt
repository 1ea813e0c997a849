/*
 * Shows today's shop statistics in one of two fragments that replace each other in the same
 * container. If the intent sets the show-in-list flag, the item string from the intent goes
 * straight to the detail fragment and no request is made. Otherwise a request for the statistics
 * runs off the main thread, and the reply is parsed as a JSON array. An empty array shows an
 * error, one element opens the detail fragment, and more open the list fragment. The loading
 * view's refresh listener runs the same fetch again.
 */
package com.baidu.wifient.ui

import android.os.Bundle
import com.baidu.wifient.R
import com.baidu.wifient.ui.fragment.ShopAnalyzeDetailFragment
import com.baidu.wifient.ui.fragment.ShopAnalyzeListFragment
import com.baidu.wifient.util.addWaterMark
import com.daldato.optimizer.ui.DxTitleBar
import com.daldato.wifimgr.widget.LoadingView
import ellanix.ApiClient
import ellanix.ApiConstants
import ellanix.AppLog
import ellanix.BackStackListener
import ellanix.ResourceIds
import ellanix.SingleActivity
import ellanix.TitleBarHelper
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONArray
import org.json.JSONObject

/**
 * These keys serve both as intent extras read in onCreate and as the argument keys the fragments
 * are given.
 */
val TAG = "ShopAnalyzeActivity"
val EXTRA_SHOP_ITEM_DATA = "extra_shop_item_data"
val EXTRA_SHOW_SHOP_IN_LIST = "extra_show_shop_in_list"

val EXTRA_SHOP_LIST_DATA = "extra_shop_list_data"

class ShopAnalyzeActivity : SingleActivity() {

    var titleBar: DxTitleBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shop_analyze_layout)

        titleBar = TitleBarHelper.findTitleBar(this, R.id.titlebar)
        titleBar?.setTitle("统计分析")

        titleBar?.setOnBackListener(BackStackListener {
            onBackPressed()
        })

        // The flag and the item string come from whoever started the activity, so this branch
        // never calls the network.
        if (intent.getBooleanExtra(EXTRA_SHOW_SHOP_IN_LIST, false)) {
            lunchDetailFragment(intent.getStringExtra(EXTRA_SHOP_ITEM_DATA))
        } else {
            initData()
        }
        // The listener is registered in both branches, so a retry from the error state always runs
        // a full fetch.
        findViewById<LoadingView>(ResourceIds.loadingView).setOnRefreshListener({
            initData()
        })

        addWaterMark(this)
    }

    /**
     * Shows the loading state, then runs the request in doAsync. All parsing and view changes
     * happen inside uiThread, so the views are only touched on the main thread.
     */
    fun initData() {
        findViewById<LoadingView>(ResourceIds.loadingView).showLoading()
        // Fetch the statistics in the background, then show them on the UI thread
        doAsync {
            val detailResult = requestShopAnalyzeData()
            uiThread {
                // A reply that is not a JSON array makes the JSONArray constructor throw, which
                // lands in the catch and shows the network error instead of crashing.
                try {
                    if (detailResult != null) {
                        val result = JSONArray(detailResult)
                        findViewById<LoadingView>(ResourceIds.loadingView).hide()
                        // For example, a one-element array hands only the first element, as a
                        // string, to the detail fragment. A three-element array passes the whole
                        // raw reply text to the list fragment, not the parsed array.
                        when (result.length()) {
                            0 -> {
                                findViewById<LoadingView>(ResourceIds.loadingView).showError("未获得统计数据")
                            }
                            1 -> {
                                lunchDetailFragment(result.getString(0))
                            }
                            else -> {
                                lunchListFragment(detailResult)
                            }
                        }
                    } else {
                        findViewById<LoadingView>(ResourceIds.loadingView).showError("未获得统计数据")
                    }
                } catch (e: Exception) {
                    AppLog.error(TAG, "requestShopAnalyzeData: ", e)
                    findViewById<LoadingView>(ResourceIds.loadingView).showNetError()
                }
            }
        }
    }

    fun lunchListFragment(data: String) {
        // The title is reset here, while the detail fragment leaves it unchanged.
        titleBar?.setTitle("统计分析")

        val ft = fragmentManager.beginTransaction()
        val fragment = ShopAnalyzeListFragment()
        fragment.arguments = bundleOf(EXTRA_SHOP_LIST_DATA to data)
        ft.replace(R.id.shopContent, fragment)
        ft.commit()
    }

    fun lunchDetailFragment(data: String) {
        val ft = fragmentManager.beginTransaction()
        val fragment = ShopAnalyzeDetailFragment()
        fragment.arguments = bundleOf(EXTRA_SHOP_ITEM_DATA to data)
        ft.replace(R.id.shopContent, fragment)
        ft.commit()
    }

    /**
     * Any request exception is logged and turned into null. initData then shows the "no data"
     * error rather than the network error.
     */
    fun requestShopAnalyzeData(): String? {
        try {
            return ApiClient.request(JSONObject(), ApiConstants.BIZ_STATIS_TODAYSTATISY)
        } catch (e: Exception) {
            AppLog.error(TAG, "refreshData BIZ_STATIS_TODAYSTATISY: ", e)
        }
        return null
    }
}
