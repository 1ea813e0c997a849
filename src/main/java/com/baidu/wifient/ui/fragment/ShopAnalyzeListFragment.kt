/*
 * Shows a list of shops built from a JSON array string passed in the arguments under
 * EXTRA_SHOP_LIST_DATA. Each element is kept as its raw JSON text and given to ShopAnalyzeAdapter.
 * Tapping a row opens ShopAnalyzeActivity with that element's text under EXTRA_SHOP_ITEM_DATA, the
 * same key the detail fragment parses.
 */
package com.baidu.wifient.ui.fragment

import android.app.ListFragment
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ListView

import com.baidu.wifient.R
import com.baidu.wifient.adapter.ShopAnalyzeAdapter
import com.baidu.wifient.ui.ShopAnalyzeActivity
import com.baidu.wifient.ui.EXTRA_SHOP_ITEM_DATA
import com.baidu.wifient.ui.EXTRA_SHOP_LIST_DATA
import com.baidu.wifient.ui.EXTRA_SHOW_SHOP_IN_LIST

import ellanix.FragmentUtils
import ellanix.SingleActivity
import ellanix.ViewUtils

import java.util.ArrayList

import org.json.JSONArray

class ShopAnalyzeListFragment : ListFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val data = arguments.getString(EXTRA_SHOP_LIST_DATA)
        // Parsing is not wrapped in a try, so the argument must hold a well-formed JSON array
        // string.
        val jsonArray = JSONArray(data)
        val list = ArrayList<String>()
        for (i in 0 until jsonArray.length())
            // getString returns an object element's JSON text, so each row carries the whole shop
            // object as a string.
            list.add(jsonArray.getString(i))

        // toInt is needed because the ARGB literal exceeds Int range and is typed as Long.
        listView.divider = ColorDrawable(0xFFE5E5E5.toInt())
        listView.dividerHeight = 2
        ViewUtils.setBackgroundColor(
                listView, resources.getColor(R.color.common_white))
        listView.selector = resources.getDrawable(R.drawable.list_item_bg)

        listAdapter = ShopAnalyzeAdapter(FragmentUtils.getContext(this), list)
    }

    override fun onListItemClick(l: ListView, v: View?, position: Int, id: Long) {
        val intent = Intent(FragmentUtils.getContext(this), ShopAnalyzeActivity::class.java)
        intent.putExtra(EXTRA_SHOW_SHOP_IN_LIST, true)
        // The adapter was built from Strings, which is why this cast to String holds.
        intent.putExtra(EXTRA_SHOP_ITEM_DATA, listAdapter.getItem(position) as String)
        // Inside ShopAnalyzeActivity the start goes through SingleActivity.startActivityMultiple,
        // which requires ShopAnalyzeActivity to be a SingleActivity. Any other host starts the
        // activity the standard way.
        if (activity is ShopAnalyzeActivity) {
            (activity as SingleActivity).startActivityMultiple(intent)
        } else {
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
