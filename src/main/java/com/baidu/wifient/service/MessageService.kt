package com.baidu.wifient.service

import android.text.TextUtils
import com.activeandroid.ActiveAndroid
import com.activeandroid.query.Select
import com.activeandroid.query.Update
import com.daldato.wifimgr.model.MessageModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ellanix.ApiClient
import ellanix.ApiConstants
import ellanix.AppHelper
import ellanix.AppLog
import ellanix.SessionManager
import org.json.JSONObject

object MessageService {

    private val TAG = "MessageService"

    val ACTION_DATABASE_UPDATE = "message database update"


    /**
     * Fetches the server list and saves each valid message under the current uid in one
     * transaction. Returns the number saved, or 0 if the fetch fails.
     */
    fun saveMessage2Database(): Int {
        val list = lastMessage()
        var count = 0
        if (list == null) {
            return 0
        }
        ActiveAndroid.beginTransaction()
        try {
            val uid = getUid()
            for (msgModel in list) {
                if (msgModel.isValid()) {
                    msgModel.uid = uid
                    msgModel.save()
                    count++
                }
            }
            ActiveAndroid.setTransactionSuccessful()
        } catch (e: Exception) {
            AppLog.error(TAG, "saveDataBase Exception: ", e)
            // The transaction ends without being marked successful, so no rows from this batch are
            // kept and 0 is reported.
            count = 0
        } finally {
            ActiveAndroid.endTransaction()
        }
        return count

    }

    fun readMessageFromDatabase(): MutableList<MessageModel> {
        // Only messages for the current uid, newest first by row id.
        return Select().from(MessageModel::class.java).where("uid=?", getUid()).orderBy("_id DESC").execute()
    }

    fun delete(message: MessageModel) {
        MessageModel.delete(MessageModel::class.java, message.id)
    }

    /**
     * userid / device uid
     */
    private fun getUid(): String {
        // The login session value is used while signed in; otherwise the device id is used, so
        // signed-out messages are stored under a separate key.
        var uid = SessionManager.getInstance(AppHelper.getApplication()).bduss
        if (TextUtils.isEmpty(uid)) {
            uid = AppHelper.getCuid()
        }
        return uid
    }

    fun getUnReadMessageCount(): Int {
        return Select().from(MessageModel::class.java).where("read=?", 0).where("uid=?", getUid()).count()
    }

    fun setMessageReaded(msg: MessageModel) {
        // read=1 takes the message out of the read=0 count in getUnReadMessageCount.
        Update(MessageModel::class.java).set("read=?", 1).where("_id=?", msg.id).execute()
    }


    /**
     * Returns null when the request or the parse throws.
     */
    private fun lastMessage(): List<MessageModel>? {
        var msgList: List<MessageModel>? = null
        try {
            var jobj = ApiClient.request(JSONObject(), ApiConstants.MESSAGE_LIST)
            AppLog.debug(TAG, "msg list resp: $jobj")
            jobj = ApiClient.extractContent(jobj)
            AppLog.debug(TAG, "msg list content: $jobj")
            // The cast throws on a null parse result (no reply, or an empty one), so that case is
            // logged below like any other failure.
            msgList = Gson().fromJson(jobj, object : TypeToken<List<MessageModel>>() {

            }.type) as List<MessageModel>
        } catch (e: Exception) {
            AppLog.error(TAG, "lastMessage Exception: ", e)
        }

        return msgList
    }
}
