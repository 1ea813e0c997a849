/*
 * Shows the stored messages in a swipeable list: each row can be swiped to reveal a delete button
 * or tapped to open its link. updateData loads the messages off the UI thread, then builds a fresh
 * adapter and binds it on the UI thread. It runs once in onCreate and again on every
 * MessageService database-update broadcast. A tap routes the row's url, marks the message read in
 * memory at once and saves that state in the background.
 */
package com.baidu.wifient.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout

import com.baidu.wifient.R
import com.baidu.wifient.adapter.MessageAdapter
import com.baidu.wifient.service.MessageService
import com.baidu.wifient.util.openActivityFromUrl
import com.baidu.wifient.util.openWebView
import com.baoyz.swipemenulistview.SwipeMenu
import com.baoyz.swipemenulistview.SwipeMenuCreator
import com.baoyz.swipemenulistview.SwipeMenuItem
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener
import com.daldato.wifimgr.model.MessageModel

import ellanix.BackStackListener
import ellanix.ResourceIds
import ellanix.SingleActivity
import ellanix.TitleBarHelper
import org.jetbrains.anko.ctx
import org.jetbrains.anko.dip
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class MessageActivity : SingleActivity() {

    private val TAG = "MessageActivity"
    /**
     * Replaced, not updated, on every updateData call; it stays null until the first load is
     * bound, and no row exists to click before then.
     */
    var adapter: MessageAdapter? = null
    /**
     * Registered in onCreate for MessageService.ACTION_DATABASE_UPDATE only, so each such
     * broadcast reloads the whole list.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.message_layout);

        TitleBarHelper.attach(this, R.id.titlebar).setTitle("消息中心").setBackStackListener(object:BackStackListener{
            override fun onBackStack(){
                finish()
            }
        })

        // AdapterView shows the empty view while the adapter is null or empty, so it also covers
        // the time before the first load finishes.
        findViewById<SwipeMenuListView>(ResourceIds.messageListView).setEmptyView(findViewById<LinearLayout>(ResourceIds.emptyView))
        // Every row gets the same one-item menu, so the click listener below ignores the item
        // index and deletes by row position.
        findViewById<SwipeMenuListView>(ResourceIds.messageListView).setMenuCreator(object : SwipeMenuCreator {
            override fun create(menu: SwipeMenu) {
                val  deleteItem = SwipeMenuItem(ctx)
                deleteItem.setBackground(R.color.common_wifi_bkg_color)

                deleteItem.setWidth(dip(87))
                deleteItem.setTitle("删除")
                deleteItem.setTitleSize(16)
                deleteItem.setTitleColor(Color.WHITE)
                menu.addMenuItem(deleteItem)
            }
        })

        findViewById<SwipeMenuListView>(ResourceIds.messageListView).setOnMenuItemClickListener(object : OnMenuItemClickListener {
            override fun onMenuItemClick(position: Int, menu: SwipeMenu, index: Int): Boolean {
                adapter!!.delete(position);
                return false;
            }
        })

        findViewById<SwipeMenuListView>(ResourceIds.messageListView).setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val msg = adapter!!.getItem(position) as MessageModel
                val url = msg.url;
                if (!TextUtils.isEmpty(url)) {
                    // A plain prefix check: an "https" url also starts with "http" and opens in
                    // the web view, and a url with any other prefix opens nothing, though the
                    // message is still marked read.
                    if (url.startsWith("http")) {
                        openWebView(this@MessageActivity, msg.url);
                    } else if (url.startsWith("bdwifi")) {
                        openActivityFromUrl(this@MessageActivity, msg.url);
                    }
                }

                // Set in memory and redrawn at once, so the row changes without waiting for the
                // background write.
                msg.read = 1
                adapter?.notifyDataSetChanged()

                // persist the read state in the background
                this@MessageActivity.doAsync {
                    MessageService.setMessageReaded(msg)
                }
            }
        })

        // The first load runs before the receiver is registered, and each later update broadcast
        // triggers another full reload.
        updateData()
        registerReceiver(receiver, IntentFilter(MessageService.ACTION_DATABASE_UPDATE))
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun updateData(){
        // read the messages in the background, then bind them on the UI thread
        doAsync {

            // Runs off the UI thread; only the adapter creation and binding inside uiThread touch
            // views.
            val list = MessageService.readMessageFromDatabase()

            uiThread {
                adapter = MessageAdapter(ctx, list)

                findViewById<SwipeMenuListView>(ResourceIds.messageListView).setAdapter(adapter)
            }
        }
    }

}
