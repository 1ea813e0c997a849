package com.baidu.wifient.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.baidu.wifient.R
import com.baidu.wifient.service.MessageService
import com.baidu.wifient.util.formatForDate
import com.bumptech.glide.Glide
import com.daldato.wifimgr.model.MessageModel
import ellanix.AppLog
import ellanix.IconTransformation
import ellanix.ResourceIds
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject

class MessageAdapter(private val ctx:Context, private val  items:MutableList<MessageModel>?):BaseAdapter() {

    data class Title(val text: String, val icon: String)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val view = convertView ?: LayoutInflater.from(ctx).inflate(R.layout.item_message, parent, false)
        val item = items!![position]
        /**
         * Hidden and cleared up front because a recycled row may still show another message's icon
         * and title. The icon is shown again only when the title JSON has a non-empty s_icon.
         */
        view.findViewById<ImageView>(ResourceIds.message_item_title_icon).visibility = View.GONE
        view.findViewById<TextView>(ResourceIds.message_item_title).text = ""
        if (!TextUtils.isEmpty(item.title)) {
            try {
                // The title is parsed as JSON with "text" and "s_icon" keys. On a parse error the
                // error is logged and the title stays empty for this row.
                val title = JSONObject(item.title)
                view.findViewById<TextView>(ResourceIds.message_item_title).text = title.optString("text")
                val icon = title.optString("s_icon")
                if (!TextUtils.isEmpty(icon)) {
                    view.findViewById<ImageView>(ResourceIds.message_item_title_icon).visibility = View.VISIBLE
                    Glide.with(ctx)
                            .load(icon)
                            .into(view.findViewById<ImageView>(ResourceIds.message_item_title_icon))
                }
            } catch (e: Exception) {
                AppLog.e("MessageAdapter", item.toString() + "\n", e)
            }
        }

        /**
         * Any read value other than 0 gets the grey colour.
         */
        if(item.read == 0){//unread
            view.findViewById<TextView>(ResourceIds.message_item_title).setTextColor(0xFF333333.toInt())//hard code ...
        }else{
            view.findViewById<TextView>(ResourceIds.message_item_title).setTextColor(0xFF999999.toInt())
        }
        view.findViewById<TextView>(ResourceIds.message_item_desc).text = item.body
        /**
         * ts is widened to Long before formatting.
         */
        view.findViewById<TextView>(ResourceIds.message_item_date).text = formatForDate(item.ts.toLong())
        Glide.with(ctx)
                .load(item.icon)
                .transform(IconTransformation(ctx))
                .into(view.findViewById<ImageView>(ResourceIds.message_item_icon))
        return view
    }

    override fun getItem(position: Int): Any? {
        return items!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        // A null list counts as empty, so no rows are requested from it.
        return items?.size ?: 0
    }
    /**
     * Takes the item at the position on the UI thread, runs the service delete on a background
     * thread, then removes the item from the list and refreshes on the UI thread.
     */
    fun delete(position:Int){
        val item = getItem(position) as MessageModel
        doAsync {
            MessageService.delete(item)
            uiThread {
                items!!.remove(item)
                notifyDataSetChanged()
            }
        }

    }
}
