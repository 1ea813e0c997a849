/*
 * Loads the shop list with a background request and parses it with Gson into ShopInfo objects. The
 * result is saved as the application-wide shop list and shown in the list view through
 * ShopListAdapter. Tapping a row opens the shop info screen for that shop's id, and the footer row
 * opens the shop application screen. onResume refreshes the adapter from the application's list,
 * so changes made on other screens show up on return. The loading view's refresh runs the request
 * again, and the watermark is added only in test mode.
 */
package com.baidu.wifient.ui

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.AdapterView
import android.widget.ListView
import com.baidu.wifient.R
import com.baidu.wifient.adapter.ShopListAdapter
import com.baidu.wifient.util.addWaterMark
import com.daldato.wifimgr.WifiApplication
import com.daldato.wifimgr.activity.ShopApplyActivity
import com.daldato.wifimgr.activity.ShopInfoActivity
import com.daldato.wifimgr.model.ShopInfo
import com.daldato.wifimgr.widget.LoadingView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ellanix.ApiClient
import ellanix.ApiConstants
import ellanix.AppLog
import ellanix.BackStackListener
import ellanix.ResourceIds
import ellanix.SessionManager
import ellanix.SingleActivity
import ellanix.TitleBarHelper
import ellanix.ToastUtils
import org.jetbrains.anko.ctx
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onClick
import org.jetbrains.anko.uiThread
import org.json.JSONObject

class ShopListActivity : SingleActivity() {
    /**
     * Stays null until the first non-empty reply, so the refresh in onResume does nothing before
     * then.
     */
    var adapter: ShopListAdapter? = null
    var TAG : String = "ShopListActivity"

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState);
        // requestFeature must be called before setContentView; calling it afterwards throws.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_shop_list)
        TitleBarHelper.findTitleBar(this, R.id.titlebar).setTitle("店铺管理")
                .setOnBackListener(BackStackListener {
                    finish()
                })

        // The row position indexes the adapter, and the shop id is passed as a string under the
        // "business_id" key.
        findViewById<ListView>(ResourceIds.shopListView).setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
            val intent: Intent = Intent(this, ShopInfoActivity::class.java)
            var info: ShopInfo = adapter!!.getItem(position) as ShopInfo
            intent.putExtra("business_id", info.shopId.toString())
            startActivityWithAnim(intent)
        })

        // The footer is added before any adapter is set, since the adapter is only created once
        // requestData gets shops.
        val footView = layoutInflater.inflate(R.layout.footer_shop_list, null)
        findViewById<ListView>(ResourceIds.shopListView).addFooterView(footView, null, true)
        footView.onClick {
            startActivityWithAnim(Intent(this, ShopApplyActivity::class.java))
        }


        // Refresh repeats the same steps as the first load: show loading, then request.
        findViewById<LoadingView>(ResourceIds.loadingView).setOnRefreshListener {
            findViewById<LoadingView>(ResourceIds.loadingView).showLoading()
            requestData()
        }
        findViewById<LoadingView>(ResourceIds.loadingView).showLoading()
        requestData()
        if (SessionManager.getInstance(this).isTestMode()) {
            addWaterMark(this);
        }
    }

    protected override fun onResume() {
        super.onResume()
        // A new ArrayList is passed, so the adapter does not hold the application's own list
        // instance.
        adapter?.refresh(ArrayList<ShopInfo>(WifiApplication.getApp().shopList))
    }

    fun requestData() {
        // Load the shop list in the background, then update the UI on the UI thread
        doAsync {
            try {
                val requestResult = ApiClient.request(JSONObject(), ApiConstants.BIZ_SHOP_LIST)
                // A null reply counts as a network failure, the same as an exception.
                if (requestResult == null) {
                    uiThread {
                        findViewById<LoadingView>(ResourceIds.loadingView).showNetError()
                    }
                } else {
                    AppLog.debug(TAG, requestResult);
                    // The TypeToken gives Gson the element type of the list. Without it, the
                    // elements would not be parsed into ShopInfo.
                    var shops = Gson().fromJson<List<ShopInfo>?>(requestResult, object : TypeToken<List<ShopInfo?>?>(){}.getType())
                    // A null result or an empty list, such as a reply of "[]", only shows a toast
                    // and hides the loading view. The application list and any existing adapter
                    // stay as they were.
                    if (shops != null && shops.size > 0) {
                        // The application keeps its own copy, and resetData runs on that copy. The
                        // adapter gets the parsed list itself.
                        WifiApplication.getApp().shopList = ArrayList<ShopInfo?>(shops)
                        ShopInfo.resetData(WifiApplication.getApp().shopList)
                        uiThread {
                            findViewById<LoadingView>(ResourceIds.loadingView).hide()
                            adapter = ShopListAdapter(ctx, shops)
                            findViewById<ListView>(ResourceIds.shopListView).setAdapter(adapter)
                        }
                    } else {
                        uiThread {
                            ToastUtils.show(ctx, "店铺列表为空")
                            findViewById<LoadingView>(ResourceIds.loadingView).hide()
                        }
                    }
                }
            } catch (e : Exception) {
                // Parse errors from Gson end up here too, so a malformed reply shows the network
                // error.
                uiThread {
                    findViewById<LoadingView>(ResourceIds.loadingView).showNetError()
                }
            }
        }
    }
}
