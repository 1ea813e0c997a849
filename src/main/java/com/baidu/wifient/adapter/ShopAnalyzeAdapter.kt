/*
 * Binds a list of JSON strings, one per shop, into rows of item_shop_analyze: each row shows the
 * shop's icon and name and two day-over-day change figures read from the "wifi_conn_incr" and
 * "wifi_3conn_incr" keys. getView parses the string again on each bind, and both figures go
 * through the same three cases: key absent, zero or non-zero. getItem returns the raw string, and
 * getCount reports zero when the list is null.
 */
package com.baidu.wifient.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.baidu.wifient.R
import com.bumptech.glide.Glide
import ellanix.IconTransformation
import ellanix.ResourceIds
import org.json.JSONObject

class ShopAnalyzeAdapter(private val ctx: Context, private val items: List<String>?):BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val view = convertView ?: LayoutInflater.from(ctx).inflate(R.layout.item_shop_analyze, parent, false)
        val item = items!![position]
        // optString gives an empty string for a missing key instead of throwing; getDouble below
        // is only reached after has() confirms its key is present.
        val obj = JSONObject(item)
        Glide.with(ctx).load(obj.optString("icon_def"))
                .asBitmap()
                .transform(IconTransformation(ctx))
                .placeholder(R.drawable.wifi_icon)
                .dontAnimate()
                .into(view.findViewById<ImageView>(ResourceIds.icon))
        view.findViewById<TextView>(ResourceIds.name).text = obj.optString("name")
        val colorRed = ctx.resources.getColor(R.color.common_red)
        val colorGreen = ctx.resources.getColor(R.color.common_green)
        // Both change views start hidden because a recycled row may still show the previous shop's
        // figure. Only the non-zero branch shows them again.
        view.findViewById<TextView>(ResourceIds.wifi_conn_incr).visibility = View.GONE
        view.findViewById<ImageView>(ResourceIds.wifi_conn_incr_iv).visibility = View.GONE
        if (!obj.has("wifi_conn_incr")) {
            view.findViewById<TextView>(ResourceIds.wifi_conn_label).text = "无数据"
        } else {
            val incr = obj.getDouble("wifi_conn_incr")
            // A non-zero value shows its magnitude with a percent sign, and its sign picks the
            // colour and arrow. For example, 12 shows "12.0%" in common_red with the up arrow, and
            // -3.5 shows "3.5%" in common_green with the down arrow. Zero changes only the label
            // and leaves both views hidden.
            if (incr == 0.0) {
                view.findViewById<TextView>(ResourceIds.wifi_conn_label).text = "与昨日持平"

            } else {
                view.findViewById<TextView>(ResourceIds.wifi_conn_label).text = "昨日同比"
                view.findViewById<TextView>(ResourceIds.wifi_conn_incr).text = "${Math.abs(incr)}%"
                view.findViewById<TextView>(ResourceIds.wifi_conn_incr).visibility = View.VISIBLE
                view.findViewById<ImageView>(ResourceIds.wifi_conn_incr_iv).visibility = View.VISIBLE

                view.findViewById<TextView>(ResourceIds.wifi_conn_incr).setTextColor(if(incr>=0) colorRed else colorGreen)
                view.findViewById<ImageView>(ResourceIds.wifi_conn_incr_iv).setImageResource(if(incr>=0) R.drawable.up else R.drawable.down)
            }
        }

        // The same reset and the same three cases as the connection figure above, applied to the
        // wifi_3conn views.
        view.findViewById<TextView>(ResourceIds.wifi_3conn_incr).visibility = View.GONE
        view.findViewById<ImageView>(ResourceIds.wifi_3conn_incr_iv).visibility = View.GONE

        if (!obj.has("wifi_3conn_incr")) {
            view.findViewById<TextView>(ResourceIds.wifi_3conn_label).text = "无数据"
        } else {
            val incr3wifi = obj.getDouble("wifi_3conn_incr")
            if (incr3wifi == 0.0) {
                view.findViewById<TextView>(ResourceIds.wifi_3conn_label).text = "与昨日持平"
            } else {
                view.findViewById<TextView>(ResourceIds.wifi_3conn_label).text = "昨日同比"
                view.findViewById<TextView>(ResourceIds.wifi_3conn_incr).visibility = View.VISIBLE
                view.findViewById<ImageView>(ResourceIds.wifi_3conn_incr_iv).visibility = View.VISIBLE
                view.findViewById<TextView>(ResourceIds.wifi_3conn_incr).setTextColor(if(incr3wifi >=0) colorRed else colorGreen)
                view.findViewById<TextView>(ResourceIds.wifi_3conn_incr).setText("${Math.abs(incr3wifi)}%")
                view.findViewById<ImageView>(ResourceIds.wifi_3conn_incr_iv).setImageResource(if(incr3wifi>=0) R.drawable.up else R.drawable.down)
            }

        }
        return view
    }

    override fun getItem(position: Int): Any? {
        return items!![position]
    }

    /**
     * Row ids are positions, so an id names a slot in the list, not a particular shop string.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }
}
