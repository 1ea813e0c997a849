/*
 * Starts the app's screens and formats message times. Every launcher here goes through start().
 * From an Activity, start() adds the slide-in through startActivityWithAnim; from any other
 * Context it opens a new task with no animation. openWebView and openActivityFromUrl only build
 * the Intent and pass it on. addWaterMark and formatForDate stand alone and share no state.
 */
package com.baidu.wifient.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.wifient.ui.HomeActivity
import com.baidu.wifient.ui.MessageActivity
import com.baidu.wifient.ui.MoreActivity
import com.baidu.wifient.ui.ShopAnalyzeActivity
import com.baidu.wifient.ui.ShopListActivity
import com.daldato.wifimgr.activity.AdListActivity
import com.daldato.wifimgr.activity.CouponConsumeActivity
import com.daldato.wifimgr.activity.FragWebViewActivity
import com.daldato.wifimgr.activity.ShopApplyActivity
import com.daldato.wifimgr.activity.ShopInfoActivity
import ellanix.AccountManager
import ellanix.AnimRes
import ellanix.SingleActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * In test mode, lays a faint "演示" mark over the whole window. It takes no touches.
 */
fun addWaterMark(activity: Activity) {
    // The test-mode check runs on every call, and each passing call adds another TextView, so
    // calling this twice on one activity stacks two marks.
    if (!AccountManager.getInstance(activity).isTestMode()) return
    val mark = TextView(activity)
    mark.text = "演示"
    mark.textSize = 48f
    mark.setTextColor(0x33FF0000)
    // After the tilt, the mark becomes the decor view's last child, so it draws above the content,
    // and its FrameLayout params centre it.
    mark.rotation = -30f
    (activity.window.decorView as ViewGroup).addView(mark,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
}

/**
 * Starts with the slide-in; the started SingleActivity or BaseActivity slides out on finish.
 */
fun startActivityWithAnim(activity: Activity, intent: Intent) {
    intent.putExtra(SingleActivity.EXTRA_HAS_ANIM, true)
    activity.startActivity(intent)
    // overridePendingTransition applies only to the transition just requested, so it has to follow
    // startActivity directly.
    activity.overridePendingTransition(AnimRes.dx_slide_right_in, AnimRes.dx_slide_hold)
}

private fun start(context: Context, intent: Intent) {
    // A non-Activity context cannot join an existing task and needs FLAG_ACTIVITY_NEW_TASK. That
    // path also never sets the animation extra.
    if (context is Activity) startActivityWithAnim(context, intent)
    else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Opens url in the in-app web view, titled by the page.
 */
fun openWebView(context: Context, url: String) {
    val intent = Intent(context, FragWebViewActivity::class.java)
    intent.putExtra("extra.url", url)
    intent.putExtra("extra.title", "")
    intent.putExtra("extra.webtitle", true)
    start(context, intent)
}

/**
 * Opens the screen that a bdwifi://<screen>?<name>=<value>... link names; each query parameter
 * goes along as a String extra (e.g. bdwifi://shopinfo?business_id=3, bdwifi://adlist?status=1).
 * An unknown screen does nothing.
 */
fun openActivityFromUrl(context: Context, url: String) {
    val uri = Uri.parse(url)
    val target: Class<*> = when (uri.host?.lowercase()) {
        "home" -> HomeActivity::class.java
        "message" -> MessageActivity::class.java
        "more" -> MoreActivity::class.java
        "shoplist" -> ShopListActivity::class.java
        "shopinfo" -> ShopInfoActivity::class.java
        "apply" -> ShopApplyActivity::class.java
        "adlist" -> AdListActivity::class.java
        "analyze" -> ShopAnalyzeActivity::class.java
        "coupon" -> CouponConsumeActivity::class.java
        else -> return
    }
    val intent = Intent(context, target)
    // queryParameterNames is a set and getQueryParameter returns the first decoded value, so
    // ?a=1&a=2 passes only a="1". Every extra is a String, numeric ones included.
    for (name in uri.queryParameterNames) intent.putExtra(name, uri.getQueryParameter(name))
    start(context, intent)
}

/**
 * A message time: "HH:mm" for today, "yyyy-MM-dd" before. Values under 10^11 are taken as
 * seconds, larger ones as milliseconds.
 */
fun formatForDate(ts: Long): String {
    // Example: 1500000000 is below 10^11 and becomes 1500000000000 ms, while 1500000000000 is
    // already in milliseconds and stays as it is.
    val millis = if (ts < 100000000000L) ts * 1000 else ts
    val now = Calendar.getInstance()
    val then = Calendar.getInstance()
    then.timeInMillis = millis
    // Both calendars use the default time zone, and "today" means the same year and day of year,
    // so a time later today also prints as HH:mm.
    val today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    return SimpleDateFormat(if (today) "HH:mm" else "yyyy-MM-dd", Locale.getDefault()).format(Date(millis))
}
