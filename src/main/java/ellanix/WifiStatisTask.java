/*
 * Background job that requests Wi-Fi statistics for a business over a range chosen by tab: the
 * last 7 days, the last 30 days, or startDate to endDate. It counts a usage event keyed by the tab
 * and posts the request to getEndpoint. The parsed list goes to the handler as what 0, or what 1
 * on any error. Subclasses change the endpoint, the event keys and the parsing while keeping this
 * flow.
 */
package ellanix;

import android.os.Handler;
import android.os.Message;

import com.daldato.wifimgr.model.WifiStatisItem;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉Wifi统计数据任务
 */
public class WifiStatisTask implements Runnable {

    private WeakReference<Handler> handlerRef;

    private String businessId;

    private int tabIndex;

    /**
     * startDate and endDate are read only for tab 2, so set both before the task runs.
     */
    public String startDate;

    public String endDate;

    public WifiStatisTask(Handler handler, int tabIndex, String businessId) {
        this.businessId = businessId;
        handlerRef = new WeakReference<Handler>(handler);
        this.tabIndex = tabIndex;
    }

    @Override
    public void run() {
        try {
            JSONObject object = new JSONObject();
            if (tabIndex == 0) {
                object.put("latest", "7");
            } else if (tabIndex == 1) {
                object.put("latest", "30");
            } else if (tabIndex == 2) {
                object.put("start", startDate);
                object.put("end", endDate);
            } else {
                // Any other tab ends up in the catch below, which sends what 1 before any request
                // is made.
                throw new IllegalArgumentException("error tabIndex: " + tabIndex);
            }

            // The tab index also picks the event key, so tabs 0 to 2 map to the three keys in
            // order.
            WifiStatCollector.getInstance(AppHelper.getApplication())
                             .countEvent(getTabKeys()[tabIndex]);

            object.put("business_id", businessId);
            String json = ApiClient.post(object, getEndpoint());
            if (handlerRef.get() != null) {
                Message.obtain(handlerRef.get(), 0, parseItems(json)).sendToTarget();
            }
        } catch (Exception e) {
            if (handlerRef.get() != null) {
                handlerRef.get().sendEmptyMessage(1);
            }
            AppLog.error("WifiStatisTask", e);
        }
    }

    /**
     * The result is returned as Gson gives it, so a JSON null for items reaches the handler as
     * null.
     */
    protected List<WifiStatisItem> parseItems(String responseString) throws JSONException {
        JSONObject response = new JSONObject(responseString);
        return new Gson().fromJson(response.getString("items"),
                new WifiStatisTypeToken(this).getType());
    }

    protected String getEndpoint() {
        return ApiConstants.WIFI_STATIS_API;
    }

    protected String[] getTabKeys() {
        return new String[] { "wd_t0", "wd_t1", "wd_t2" };
    }

}
