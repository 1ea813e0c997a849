package com.baidu.wifient.service

import com.daldato.wifimgr.WifiApplication
import com.daldato.wifimgr.model.ShopInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ellanix.ApiClient
import ellanix.ApiConstants
import org.json.JSONObject

object ShopListService {

    /**
     * Shop list captured before the demo replaces it, put back by restoreShopInfos.
     */
    private var savedShopinfosWhenUseDemo: List<ShopInfo>? = null


    fun requestShops() {
        try {
            val responseJson = ApiClient.request(JSONObject(), ApiConstants.SHOP_LIST)
            if (responseJson != null) {
                val shopList = Gson().fromJson<List<ShopInfo>>(responseJson, object : TypeToken<List<ShopInfo>>() {

                }.type)
                // A null or empty list clears both the app list and ShopInfo data. A null response
                // leaves both unchanged.
                if (shopList != null && shopList.size > 0) {
                    ShopInfo.resetData(shopList)
                    WifiApplication.getApp().shopList = shopList
                } else {
                    WifiApplication.getApp().shopList.clear()
                    ShopInfo.resetData(null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The caller's error branch decides what the user sees.
            throw e
        }

    }

    fun hasOnlineShop(): Boolean {
        for (shopInfo in WifiApplication.getApp().shopList) {
            if (shopInfo.status == ShopInfo.STATUS_ONLINE) {
                return true
            }
        }

        return false
    }

    fun saveShopInfos() {
        // Copied so a later clear() or replacement of the app list cannot alter this snapshot.
        savedShopinfosWhenUseDemo = ArrayList(WifiApplication.getApp().shopList)
    }

    fun restoreShopInfos() {
        WifiApplication.getApp().shopList = savedShopinfosWhenUseDemo
        ShopInfo.resetData(savedShopinfosWhenUseDemo)
    }
}
