package com.baidu.wifient.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.baidu.wifient.R
import com.bumptech.glide.Glide
import com.daldato.wifimgr.activity.ShopAuthActivity
import com.daldato.wifimgr.model.ShopInfo
import ellanix.IconTransformation
import ellanix.ResourceIds

/**
 * items is a var so refresh can replace the whole list.
 */
class ShopListAdapter(val ctx:Context, private var items:List<ShopInfo>?):BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val shop:ShopInfo = items!![position]
        val view = convertView ?: LayoutInflater.from(ctx).inflate(R.layout.item_shop_list, parent, false)
        view.findViewById<TextView>(ResourceIds.shopTitle).text=shop.name
        Glide.with(ctx).load(shop.iconDef)
                .placeholder(R.drawable.img_place_holder)
                .transform(IconTransformation(ctx))
                .into(view.findViewById<ImageView>(ResourceIds.shopIcon))
        // 1 and 60 share one label, and 4 and 81 share another. There is no else branch, so other
        // values leave the label text and colour as inflated or recycled.
        when (shop.status) {
            1,60-> {
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).text="审核中"
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).setTextColor(Color.BLACK)
            }
            3 -> {
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).text="审核未通过"
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).setTextColor(ctx.resources.getColor(R.color.text_red))
            }
            4 -> {
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).text="被管理员/投诉下架"
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).setTextColor(ctx.resources.getColor(R.color.text_red))
            }
            6 -> {
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).text="审核通过"
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).setTextColor(ctx.resources.getColor(R.color.text_green))
            }
            81 -> {
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).text="被管理员/投诉下架"
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).setTextColor(ctx.resources.getColor(R.color.text_red))
            }

        }
        // Hidden by default and shown only for auth 0 and 2, so recycled rows do not keep it.
        view.findViewById<TextView>(ResourceIds.shopToAuth).visibility = View.GONE
        when (shop.auth) {
            0 -> {
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).text="未认证"
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).setTextColor(Color.BLACK)
                view.findViewById<TextView>(ResourceIds.shopToAuth).visibility = View.VISIBLE
            }
            1 -> {
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).text="审核中"
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).setTextColor(Color.BLACK)
            }
            2 -> {
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).text="审核未通过"
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).setTextColor(ctx.resources.getColor(R.color.text_red))
                view.findViewById<TextView>(ResourceIds.shopToAuth).visibility = View.VISIBLE
            }
            7 -> {
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).text="已认证"
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).setTextColor(Color.BLACK)
            }
        }

        // Set again on every bind so the click uses this row's shop, not one from the view's
        // earlier position.
        view.findViewById<TextView>(ResourceIds.shopToAuth).setOnClickListener {


            ShopAuthActivity.start(ctx,shop)

        }
        return view
    }

    override fun getItem(position: Int): Any?{
        return items!![position]

    }

    /**
     * Ids are positions, so they shift whenever the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }
    /**
     * Replaces the list reference, then redraws all rows.
     */
    fun refresh(i: List<ShopInfo>) {
        items=i
        notifyDataSetChanged()
    }
}
