package ellanix;

import com.daldato.wifimgr.model.WifiStatisItem;

import java.util.List;

/**
 * Supplies the List<WifiStatisItem> type given to bcf.a in WifiStatisTask.
 */
class WifiStatisTypeToken extends bgx<List<WifiStatisItem>> {

    final WifiStatisTask task;

    WifiStatisTypeToken(WifiStatisTask wifistatistask) {
        task = wifistatistask;
    }
}
