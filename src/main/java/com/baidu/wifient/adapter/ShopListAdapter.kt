/*
 * Binds ShopInfo records into rows of item_shop_list showing name, icon, a review-status label and
 * an authentication-status label, each chosen by a when over ShopInfo constants. The
 * authentication button is shown only for shops not yet submitted or whose authentication failed,
 * and tapping it opens ShopAuthActivity for that row's shop. The list reference is a var: refresh
 * swaps in a new list and redraws, and getCount reports zero while it is null.
 */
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

class ShopListAdapter(val ctx:Context, private var items:List<ShopInfo>?):BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val shop:ShopInfo = items!![position]
        val view = convertView ?: LayoutInflater.from(ctx).inflate(R.layout.item_shop_list, parent, false)
        view.findViewById<TextView>(ResourceIds.shopTitle).text=shop.name
        // The placeholder shows until the icon from iconDef loads, and IconTransformation is
        // applied to the loaded image.
        Glide.with(ctx).load(shop.iconDef)
                .placeholder(R.drawable.img_place_holder)
                .transform(IconTransformation(ctx))
                .into(view.findViewById<ImageView>(ResourceIds.shopIcon))
        // Submitted and onlining share one label, and the two take-down states share another.
        // There is no else branch, so other values leave the label text and colour as inflated or
        // recycled.
        when (shop.status) {
            ShopInfo.STATUS_SUBMITTED, ShopInfo.STATUS_ONLINING -> {
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).text="审核中"
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).setTextColor(Color.BLACK)
            }
            ShopInfo.STATUS_REVIEW_FAIL -> {
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).text="审核未通过"
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).setTextColor(ctx.resources.getColor(R.color.text_red))
            }
            ShopInfo.STATUS_OFF_BYAUTH -> {
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).text="被管理员/投诉下架"
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).setTextColor(ctx.resources.getColor(R.color.text_red))
            }
            ShopInfo.STATUS_ONLINE -> {
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).text="审核通过"
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).setTextColor(ctx.resources.getColor(R.color.text_green))
            }
            ShopInfo.STATUS_OFF_BYADMIN -> {
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).text="被管理员/投诉下架"
                view.findViewById<TextView>(ResourceIds.shopVerifyStatus).setTextColor(ctx.resources.getColor(R.color.text_red))
            }

        }
        // Hidden before the auth when, so a recycled row that showed the button for an earlier
        // shop loses it unless this shop's auth state is AUTH_NOT_SUBMIT or AUTH_FAIL.
        view.findViewById<TextView>(ResourceIds.shopToAuth).visibility = View.GONE
        // Like the status when, this one has no else. An auth value outside the four constants
        // leaves the label as inflated or recycled, while the button stays hidden.
        when (shop.auth) {
            ShopInfo.AUTH_NOT_SUBMIT -> {
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).text="未认证"
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).setTextColor(Color.BLACK)
                view.findViewById<TextView>(ResourceIds.shopToAuth).visibility = View.VISIBLE
            }
            ShopInfo.AUTH_JUST_SUBMITTED -> {
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).text="审核中"
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).setTextColor(Color.BLACK)
            }
            ShopInfo.AUTH_FAIL -> {
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).text="审核未通过"
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).setTextColor(ctx.resources.getColor(R.color.text_red))
                view.findViewById<TextView>(ResourceIds.shopToAuth).visibility = View.VISIBLE
            }
            ShopInfo.AUTH_DONE -> {
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).text="已认证"
                view.findViewById<TextView>(ResourceIds.shopAuthStatus).setTextColor(Color.BLACK)
            }
        }

        // A new listener is set on every bind and replaces the one from the row's previous use, so
        // the captured shop is always this position's. It is set even while the button is hidden.
        view.findViewById<TextView>(ResourceIds.shopToAuth).setOnClickListener {


            ShopAuthActivity.start(ctx,shop)

        }
        return view
    }

    override fun getItem(position: Int): Any?{
        return items!![position]

    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }
    /**
     * Stores the given list reference directly and then notifies the view, which calls getCount
     * and getView again against the new list.
     */
    fun refresh(i: List<ShopInfo>) {
        items=i
        notifyDataSetChanged()
    }
}
