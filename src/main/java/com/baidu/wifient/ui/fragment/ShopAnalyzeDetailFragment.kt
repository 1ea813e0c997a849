/*
 * Fills a single-shop analytics screen from one JSON object passed as a string in the fragment
 * arguments, then routes taps to the matching analysis screens. onViewCreated attaches click
 * handlers, parses the argument and hands the object to updateData, which fills four metric
 * blocks, three ad status counts and the gender pie chart, and stores business_id. onClick later
 * passes that stored id to the analysis screens, so it depends on updateData having run. onResume
 * shows or hides the two shop-auth prompts each time the fragment comes back into view.
 */
package com.baidu.wifient.ui.fragment

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.wifient.R
import com.baidu.wifient.ui.ShopAnalyzeActivity
import com.baidu.wifient.ui.EXTRA_SHOP_ITEM_DATA
import com.baidu.wifient.util.startActivityWithAnim
import com.daldato.wifimgr.activity.AdAnalyseActivity
import com.daldato.wifimgr.activity.AdListActivity
import com.daldato.wifimgr.activity.CrowdAnalyseActivity
import com.daldato.wifimgr.activity.ShopAuthActivity
import com.daldato.wifimgr.activity.WifiAnalyseActivity
import com.daldato.wifimgr.model.DataItem
import com.daldato.wifimgr.model.ShopInfo
import com.daldato.wifimgr.widget.PieLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ellanix.PieItem
import ellanix.WifiStatCollector

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class ShopAnalyzeDetailFragment : Fragment(), View.OnClickListener {

    /**
     * Empty until updateData reads it. It also stays empty when the argument fails to parse or has
     * no business_id key, because optString falls back to an empty string. The value is forwarded
     * to the Wi-Fi, ad and crowd analysis screens.
     */
    private var business_id = ""

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater?.inflate(R.layout.details_shop_analyze, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run here rather than in onCreateView, because setListener and updateData look views
        // up through the fragment's view property, which is only set once onCreateView has
        // returned.
        setListener()
        val layout: PieLayout = view!!.findViewById(R.id.pie_layout_gender)
        layout.setTitle("性别比例")

        // Any exception is printed and swallowed by the catch below. That includes a missing or
        // malformed argument and a JSONException or NullPointerException thrown partway through
        // updateData, so the screen can be left partly filled.
        val data = arguments.getString(EXTRA_SHOP_ITEM_DATA)
        try {
            val obj = JSONObject(data)
            updateData(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // This is re-checked on every resume, so after returning from ShopAuthActivity the prompts
        // disappear as soon as ShopInfo.hasAuthShop() reports true.
        if (!ShopInfo.hasAuthShop()) {
            view.findViewById<TextView>(R.id.shop_auth1).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.shop_auth2).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.shop_auth1).visibility = View.GONE
            view.findViewById<TextView>(R.id.shop_auth2).visibility = View.GONE
        }
    }

    /**
     * Every view registered here shares this fragment's onClick, which tells them apart by view
     * id.
     */
    private fun setListener() {
        view.findViewById<LinearLayout>(R.id.wifi_analyse_layout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.ad_analyse_layout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.ad_stat_layout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.crowd_layout).setOnClickListener(this)
        view.findViewById<PieLayout>(R.id.pie_layout_gender).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.wifi_analyse_layout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.ad_stat_layout_2).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.ad_stat_layout_4).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.ad_stat_layout_5).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.wifi_analyse_today_1conn).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.wifi_analyse_today_3conn).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.ad_analyse_layout_1).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.ad_analyse_layout_2).setOnClickListener(this)
        view.findViewById<TextView>(R.id.shop_auth1).setOnClickListener(this)
        view.findViewById<TextView>(R.id.shop_auth2).setOnClickListener(this)
    }

    /**
     * JSONException comes from getString or getDouble when a key exists but its value cannot be
     * converted. It aborts the remaining blocks, so any later block is left in its layout state.
     */
    @Throws(JSONException::class)
    private fun updateData(obj: JSONObject) {
        (activity as? ShopAnalyzeActivity)?.titleBar?.setTitle(obj.optString("name"))
        // Stored before any view work, so it survives even if a later getString or getDouble
        // throws.
        business_id = obj.optString("business_id")

        // Red marks an increase and green a decrease in the three-part change indicators below.
        val red = resources.getColor(R.color.common_red)
        val green = resources.getColor(R.color.common_green)

        // Label, percent and arrow start hidden so that only the branch taken decides what shows.
        // For example, with no wifi_conn key all three stay hidden and only the main value reads
        // "无数据".
        view.findViewById<TextView>(R.id.wifi_conn_label).visibility = View.GONE
        view.findViewById<TextView>(R.id.wifi_conn_incr).visibility = View.GONE
        view.findViewById<ImageView>(R.id.wifi_conn_incr_iv).visibility = View.GONE
        if (obj.has("wifi_conn")) {
            // getString also accepts a JSON number and returns its text, so 120 shows as "120".
            view.findViewById<TextView>(R.id.wifi_conn).text = obj.getString("wifi_conn")
            view.findViewById<TextView>(R.id.wifi_conn_label).visibility = View.VISIBLE
            if (obj.has("wifi_conn_incr")) {
                // Accepts a number or a numeric string. Anything else throws JSONException and
                // stops the rest of updateData.
                val incr = obj.getDouble("wifi_conn_incr")
                // Only an exact zero counts as unchanged. In that case the label text changes,
                // while the percent and arrow stay hidden.
                if (incr == 0.0) {
                    view.findViewById<TextView>(R.id.wifi_conn_label).text = "与昨日持平"
                } else {
                    view.findViewById<TextView>(R.id.wifi_conn_incr).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.wifi_conn_incr_iv).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.wifi_conn_label).text = "昨日同比"
                    // The sign is dropped from the text and shown by colour and arrow instead. For
                    // example, -12.5 shows "12.5%" in green with the down arrow, and 3.0 shows
                    // "3.0%" in red with the up arrow.
                    view.findViewById<TextView>(R.id.wifi_conn_incr).text = "${Math.abs(incr)}%"
                    // Zero never reaches this branch, so the >= 0 test acts as > 0 here.
                    view.findViewById<TextView>(R.id.wifi_conn_incr).setTextColor(if (incr >= 0) red else green)
                    view.findViewById<ImageView>(R.id.wifi_conn_incr_iv).setImageResource(if (incr >= 0) R.drawable.up else R.drawable.down)
                }
            } else {
                // A value without a change key still shows its label, with the no-data text in
                // place of the comparison.
                view.findViewById<TextView>(R.id.wifi_conn_label).text = "无数据"
            }
        } else {
            // With no value at all the label stays hidden, and the main field itself shows the
            // no-data text.
            view.findViewById<TextView>(R.id.wifi_conn).text = "无数据"
        }
        view.findViewById<TextView>(R.id.wifi_3conn_label).visibility = View.GONE
        view.findViewById<TextView>(R.id.wifi_3conn_incr).visibility = View.GONE
        view.findViewById<ImageView>(R.id.wifi_3conn_incr_iv).visibility = View.GONE
        // Same rules as the wifi_conn block, applied to the wifi_3conn and wifi_3conn_incr keys
        // and their views.
        if (obj.has("wifi_3conn")) {
            view.findViewById<TextView>(R.id.wifi_3conn).text = obj.getString("wifi_3conn")
            view.findViewById<TextView>(R.id.wifi_3conn_label).visibility = View.VISIBLE
            if (obj.has("wifi_3conn_incr")) {
                val incr = obj.getDouble("wifi_3conn_incr")
                if (incr == 0.0) {
                    view.findViewById<TextView>(R.id.wifi_3conn_label).text = "与昨日持平"
                } else {
                    view.findViewById<TextView>(R.id.wifi_3conn_incr).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.wifi_3conn_incr_iv).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.wifi_3conn_label).text = "昨日同比"
                    view.findViewById<TextView>(R.id.wifi_3conn_incr).text = "${Math.abs(incr)}%"
                    view.findViewById<TextView>(R.id.wifi_3conn_incr).setTextColor(if (incr >= 0) red else green)
                    view.findViewById<ImageView>(R.id.wifi_3conn_incr_iv).setImageResource(if (incr >= 0) R.drawable.up else R.drawable.down)
                }
            } else {
                view.findViewById<TextView>(R.id.wifi_3conn_label).text = "无数据"
            }
        } else {
            view.findViewById<TextView>(R.id.wifi_3conn).text = "无数据"
        }
        view.findViewById<TextView>(R.id.ad_view_label).visibility = View.GONE
        view.findViewById<TextView>(R.id.ad_view_incr).visibility = View.GONE
        view.findViewById<ImageView>(R.id.ad_view_incr_iv).visibility = View.GONE
        // Same rules as the wifi_conn block, applied to the ad_view and ad_view_incr keys and
        // their views.
        if (obj.has("ad_view")) {
            view.findViewById<TextView>(R.id.ad_view).text = obj.getString("ad_view")
            view.findViewById<TextView>(R.id.ad_view_label).visibility = View.VISIBLE
            if (obj.has("ad_view_incr")) {
                val incr = obj.getDouble("ad_view_incr")
                if (incr == 0.0) {
                    view.findViewById<TextView>(R.id.ad_view_label).text = "与昨日持平"
                } else {
                    view.findViewById<TextView>(R.id.ad_view_incr).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.ad_view_incr_iv).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.ad_view_label).text = "昨日同比"
                    view.findViewById<TextView>(R.id.ad_view_incr).text = "${Math.abs(incr)}%"
                    view.findViewById<TextView>(R.id.ad_view_incr).setTextColor(if (incr >= 0) red else green)
                    view.findViewById<ImageView>(R.id.ad_view_incr_iv).setImageResource(if (incr >= 0) R.drawable.up else R.drawable.down)
                }
            } else {
                view.findViewById<TextView>(R.id.ad_view_label).text = "无数据"
            }
        } else {
            view.findViewById<TextView>(R.id.ad_view).text = "无数据"
        }
        view.findViewById<TextView>(R.id.ad_click_label).visibility = View.GONE
        view.findViewById<TextView>(R.id.ad_click_incr).visibility = View.GONE
        view.findViewById<ImageView>(R.id.ad_click_incr_iv).visibility = View.GONE
        // Same rules as the wifi_conn block, applied to the ad_click and ad_click_incr keys and
        // their views.
        if (obj.has("ad_click")) {
            view.findViewById<TextView>(R.id.ad_click).text = obj.getString("ad_click")
            view.findViewById<TextView>(R.id.ad_click_label).visibility = View.VISIBLE
            if (obj.has("ad_click_incr")) {
                val incr = obj.getDouble("ad_click_incr")
                if (incr == 0.0) {
                    view.findViewById<TextView>(R.id.ad_click_label).text = "与昨日持平"
                } else {
                    view.findViewById<TextView>(R.id.ad_click_incr).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.ad_click_incr_iv).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.ad_click_label).text = "昨日同比"
                    view.findViewById<TextView>(R.id.ad_click_incr).text = "${Math.abs(incr)}%"
                    view.findViewById<TextView>(R.id.ad_click_incr).setTextColor(if (incr >= 0) red else green)
                    view.findViewById<ImageView>(R.id.ad_click_incr_iv).setImageResource(if (incr >= 0) R.drawable.up else R.drawable.down)
                }
            } else {
                view.findViewById<TextView>(R.id.ad_click_label).text = "无数据"
            }
        } else {
            view.findViewById<TextView>(R.id.ad_click).text = "无数据"
        }

        // These three counts have no change indicator. A missing key shows "--", and a present
        // value shows its string form.
        view.findViewById<TextView>(R.id.ad_stat_put).text = obj.optString("ad_stat_put", "--")
        view.findViewById<TextView>(R.id.ad_stat_no_check).text = obj.optString("ad_stat_no_check", "--")
        view.findViewById<TextView>(R.id.ad_stat_check_fail).text = obj.optString("ad_stat_check_fail", "--")

        // Gender ratio items for the pie chart
        var data = Gson().fromJson<List<DataItem>>(obj.optString("erise_sex"),
                object: TypeToken<List<DataItem>>(){}.type)
        // When Gson yields a list, it must have at least two entries with non-null rate values.
        // Entry 1 is drawn red and added first, and entry 0 is drawn blue. A shorter list or a
        // null rate throws, and that exception is only caught back in onViewCreated.
        if (data != null) {
            val datas = ArrayList<PieItem>()
            datas.add(PieItem(data[1].item, data[1].rate!!.toFloat(), R.color.chart_red))
            datas.add(PieItem(data[0].item, data[0].rate!!.toFloat(), R.color.chart_blue))
            view.findViewById<PieLayout>(R.id.pie_layout_gender).setData(datas)
            // Forces the chart to redraw with the new items.
            view.findViewById<PieLayout>(R.id.pie_layout_gender).invalidate()
        } else {
            view.findViewById<PieLayout>(R.id.pie_layout_gender).setData(null)
        }
    }

    /**
     * The parameter named view shadows the fragment's view property inside this method. Most
     * branches open a screen and then record a WifiStatCollector counter event.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.title_bar_more -> {
            }
            R.id.wifi_analyse_layout -> {
                // The header block and the two "today" rows open the same screen with different
                // flag pairs: false/true here, true/true for wifi_analyse_today_1conn and
                // true/false for wifi_analyse_today_3conn. AdAnalyseActivity is given the same
                // three pairs below.
                WifiAnalyseActivity.start(activity, false, true, business_id)
                WifiStatCollector.getInstance(activity).countEvent("s_wd")
            }
            R.id.ad_analyse_layout -> {
                AdAnalyseActivity.start(activity, false, true, business_id)
                WifiStatCollector.getInstance(activity).countEvent("s_ad")
            }
            R.id.ad_stat_layout -> {
                // The ad status header opens the default list, while ad_stat_layout_2, _4 and _5
                // pass 2, 4 and 5 to AdListActivity.launch.
                AdListActivity.launchDefault(activity)
                WifiStatCollector.getInstance(activity).countEvent("s_as")
            }
            R.id.crowd_layout -> {
                val intent = Intent(activity, CrowdAnalyseActivity::class.java)
                // The shop id is passed under the literal key "BUSINESS_ID" rather than a shared
                // constant.
                intent.putExtra("BUSINESS_ID", business_id)
                startActivityWithAnim(activity, intent)
                WifiStatCollector.getInstance(activity).countEvent("s_ua")
            }
            R.id.ad_stat_layout_2 -> {
                AdListActivity.launch(activity, 2)
                WifiStatCollector.getInstance(activity).countEvent("s_as_1")
            }
            R.id.ad_stat_layout_4 -> {
                AdListActivity.launch(activity, 4)
                WifiStatCollector.getInstance(activity).countEvent("s_as_2")
            }
            R.id.ad_stat_layout_5 -> {
                AdListActivity.launch(activity, 5)
                WifiStatCollector.getInstance(activity).countEvent("s_as_3")
            }
            R.id.wifi_analyse_today_1conn -> {
                WifiAnalyseActivity.start(activity, true, true, business_id)
                WifiStatCollector.getInstance(activity).countEvent("s_wd_1")
            }
            R.id.wifi_analyse_today_3conn -> {
                WifiAnalyseActivity.start(activity, true, false, business_id)
                WifiStatCollector.getInstance(activity).countEvent("s_wd_3")
            }
            R.id.ad_analyse_layout_1 -> {
                AdAnalyseActivity.start(activity, true, true, business_id)
                WifiStatCollector.getInstance(activity).countEvent("s_ad_s")
            }
            R.id.ad_analyse_layout_2 -> {
                AdAnalyseActivity.start(activity, true, false, business_id)
                WifiStatCollector.getInstance(activity).countEvent("s_ad_c")
            }
            // Opens the same crowd screen as crowd_layout, but records no counter event.
            R.id.pie_layout_gender -> {
                val intent = Intent(activity, CrowdAnalyseActivity::class.java)
                intent.putExtra("BUSINESS_ID", business_id)
                startActivityWithAnim(activity, intent)
            }
            R.id.shop_auth1, R.id.shop_auth2 -> {
                // Both prompts open authorization for ShopInfo.getFirstOnlineShop(). The prompts
                // are hidden again by onResume once authorization is reported.
                ShopAuthActivity.start(activity, ShopInfo.getFirstOnlineShop())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
