/*
 * Fetches ad statistics through the request flow of WifiStatisTask and overrides its three hooks:
 * the endpoint, the event keys counted per tab, and response parsing. Parsing reads the "items"
 * array as AdStatisItem records and reshapes each one into a WifiStatisItem, so the handler gets
 * the same list type from either task.
 */
package ellanix;

import android.os.Handler;

import com.daldato.wifimgr.model.AdStatisItem;
import com.daldato.wifimgr.model.WifiStatisItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉广告统计数据任务
 *
 */
public class AdStatisTask extends WifiStatisTask {

    public AdStatisTask(Handler handler, int tabIndex, String businessId) {
        super(handler, tabIndex, businessId);
    }

    @Override
    protected List<WifiStatisItem> parseItems(String responseString) throws JSONException {
        List<WifiStatisItem> items = new ArrayList<>();
        JSONObject response = new JSONObject(responseString);
        List<AdStatisItem> adStatisItems = new Gson().fromJson(response.getString("items"),
                new AdStatisTypeToken(this).getType());
        // A JSON null or an empty array leaves the list empty, so the handler never gets null from
        // this parser.
        if (adStatisItems != null && adStatisItems.size() > 0) {
            for (AdStatisItem adItem : adStatisItems) {
                WifiStatisItem item = new WifiStatisItem();
                // Views and clicks go into the two connection fields, so consumers read them where
                // they read Wi-Fi counts.
                item.wifi_conn = adItem.ad_view;
                item.wifi_3conn = adItem.ad_click;
                item.date = adItem.date;
                items.add(item);
            }
        }
        return items;
    }

    @Override
    protected String getEndpoint() {
        return ApiConstants.AD_STATIS_API;
    }

    @Override
    protected String[] getTabKeys() {
        return new String[]{"ad_t0", "ad_t1", "ad_t2"};
    }
}
