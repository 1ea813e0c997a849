/*
 * Queued Wi-Fi report entry that holds the item, its code and its creation time, and splits the
 * code into a category and a subcode.
 */
package ellanix;

import com.daldato.wifimgr.model.WifiItem;

import org.json.JSONObject;

public class PendingItem {
    final WifiStatCollector collector;
    public int code;
    public WifiItem wifiItem;
    public JSONObject json;
    public long timestamp;

    public PendingItem(WifiStatCollector collector, WifiItem item, int code) {
        this.collector = collector;
        wifiItem = item;
        this.code = code;
        timestamp = System.currentTimeMillis();
    }

    public int getCategory() {
        // Example: code 7 gives category 7 and subcode 1, and code 305 gives category 3 and
        // subcode 5.
        return code < 100 ? code : code / 100;
    }

    public int getSubCode() {
        return code < 100 ? 1 : code % 100;
    }

}
