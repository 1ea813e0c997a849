package ellanix;

import com.daldato.wifimgr.model.WifiStatisItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Supplies the List<WifiStatisItem> type given to Gson.fromJson in WifiStatisTask.
 */
class WifiStatisTypeToken extends TypeToken<List<WifiStatisItem>> {

    final WifiStatisTask task;

    WifiStatisTypeToken(WifiStatisTask wifistatistask) {
        task = wifistatistask;
    }
}
