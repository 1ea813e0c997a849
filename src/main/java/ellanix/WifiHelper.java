/*
 * A lazily created singleton on the application context wraps WifiManager and ConnectivityManager.
 * Scan results pass through getAllScanItems (sorted by signal), then getUniqueScanItems (one per
 * equal WifiItem), then getScanItemsWithSaved (marked against saved configurations), and
 * getConnectedItem matches the current connection against such a list. connectToItem reuses a
 * saved configuration or replaces it through removeConfigurations and createConfiguration, and
 * reportWifiData posts PendingItem records. The static helpers need no instance and accept null
 * lists.
 */
package ellanix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.daldato.wifimgr.model.WifiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton over WifiManager that turns scan results and saved configurations into WifiItems,
 * connects to an item and reports collected connection data. Safe levels are WifiItem.TYPE_*.
 */
public class WifiHelper {
    private static volatile WifiHelper instance;
    private final Context context;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivity;

    private WifiHelper(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The volatile field and the second check inside the lock mean only one instance is built even
     * when threads race here.
     */
    public static WifiHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiHelper.class) {
                if (instance == null) {
                    instance = new WifiHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** "\"name\"" gives "name"; other text is returned as it is. */
    public static String stripQuotes(String s) {
        // WifiInfo.getSSID wraps UTF-8 names in quotes, so names are unquoted before they are
        // compared. The length check keeps a lone quote from being cut to nothing: "\"Home\""
        // gives Home, while Home and "\"" come back unchanged.
        if (s != null && s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    /** Safe level from a scan result's capabilities, e.g. "[WPA2-PSK-CCMP][ESS]" gives TYPE_WPA. */
    public static int parseSafeLevel(String caps) {
        if (caps == null) {
            return WifiItem.TYPE_UNKNOWN;
        }
        // Order matters: enterprise capabilities such as [WPA2-EAP-CCMP] also contain WPA, so EAP
        // is tested first. Examples: [WPA2-EAP-CCMP] gives TYPE_EAP, [WEP] gives TYPE_WEP, [ESS]
        // gives TYPE_NO_PASSWD.
        if (caps.contains("EAP")) {
            return WifiItem.TYPE_EAP;
        }
        if (caps.contains("PSK") || caps.contains("SAE") || caps.contains("WPA")) {
            return WifiItem.TYPE_WPA;
        }
        return caps.contains("WEP") ? WifiItem.TYPE_WEP : WifiItem.TYPE_NO_PASSWD;
    }

    /** Safe level of a configuration; null gives TYPE_UNKNOWN. */
    public static int getSafeLevel(WifiConfiguration c) {
        if (c == null) {
            return WifiItem.TYPE_UNKNOWN;
        }
        // EAP wins over PSK here too, and a configuration with neither and no first WEP key counts
        // as open.
        if (c.allowedKeyManagement.get(KeyMgmt.WPA_EAP) || c.allowedKeyManagement.get(KeyMgmt.IEEE8021X)) {
            return WifiItem.TYPE_EAP;
        }
        if (c.allowedKeyManagement.get(KeyMgmt.WPA_PSK) || c.allowedKeyManagement.get(KeyMgmt.SAE)) {
            return WifiItem.TYPE_WPA;
        }
        return c.wepKeys != null && c.wepKeys[0] != null ? WifiItem.TYPE_WEP : WifiItem.TYPE_NO_PASSWD;
    }

    /** The list's entry that is this very instance, or null. */
    public static WifiItem findSameInstance(List<WifiItem> list, WifiItem item) {
        if (list != null) {
            for (WifiItem i : list) {
                // Identity (==), not equals, so an item that is only equal is not found;
                // findEqualItem is the equals-based variant.
                if (i == item) {
                    return i;
                }
            }
        }
        return null;
    }

    /** The first entry equal to item (same ssid and safe level), or null. */
    public static WifiItem findEqualItem(List<WifiItem> list, WifiItem item) {
        if (list != null && item != null) {
            for (WifiItem i : list) {
                if (item.equals(i)) {
                    return i;
                }
            }
        }
        return null;
    }

    /** Puts item in place of its equal entry, or appends it; a null list becomes a new one. */
    public static List<WifiItem> addOrReplaceItem(List<WifiItem> list, WifiItem item) {
        if (list == null) {
            list = new ArrayList<WifiItem>();
        }
        // indexOf uses WifiItem.equals, so an equal entry is replaced in place and keeps its
        // position: [A, B] plus B2 equal to B becomes [A, B2].
        int index = list.indexOf(item);
        if (index >= 0) {
            list.set(index, item);
        } else {
            list.add(item);
        }
        return list;
    }

    public void startScan() {
        try {
            // A SecurityException, thrown when a permission is missing, is logged and no scan
            // starts; the caller gets no sign of it.
            wifiManager.startScan();
        } catch (SecurityException e) {
            AppLog.error("WifiHelper", "scan refused: " + e);
        }
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    /** Any network, WiFi or not, is connected. */
    public boolean isNetworkConnected() {
        return NetworkUtils.isConnected(context);
    }

    private boolean isWifiConnected() {
        NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public boolean isConnectedTo(String ssid) {
        WifiInfo info = wifiManager.getConnectionInfo();
        // Needs a non-null ssid, a WiFi connection ConnectivityManager reports as connected, and a
        // current SSID that equals ssid once unquoted; a network still being joined gives false.
        return ssid != null && info != null && isWifiConnected() && ssid.equals(stripQuotes(info.getSSID()));
    }

    public WifiConfiguration getConfigurationById(int networkId) {
        for (WifiConfiguration c : getConfigurations()) {
            if (c.networkId == networkId) {
                return c;
            }
        }
        // Null also when reading the configurations was refused, since the list is then empty.
        return null;
    }

    private List<WifiConfiguration> getConfigurations() {
        List<WifiConfiguration> list = null;
        try {
            list = wifiManager.getConfiguredNetworks();
        } catch (SecurityException e) {
            AppLog.error("WifiHelper", "configurations refused: " + e);
        }
        // Never null: a refused or absent list becomes an empty one, so callers can iterate
        // directly.
        return list == null ? new ArrayList<WifiConfiguration>() : list;
    }

    /** One item per access point (BSSID) in range, strongest first; hidden networks are left out. */
    public List<WifiItem> getAllScanItems() {
        ArrayList<WifiItem> items = new ArrayList<WifiItem>();
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null) {
            for (ScanResult r : results) {
                if (!TextUtils.isEmpty(r.SSID)) {
                    items.add(new WifiItem(r));
                }
            }
        }
        Collections.sort(items, new Comparator<WifiItem>() {
            @Override
            public int compare(WifiItem a, WifiItem b) {
                // Descending: b minus a puts the larger strength first, so 80 comes before 50.
                return b.sigStrength - a.sigStrength;
            }
        });
        return items;
    }

    /** One item per network (ssid + safe level), taken from its strongest access point. */
    public ArrayList<WifiItem> getUniqueScanItems() {
        ArrayList<WifiItem> items = new ArrayList<WifiItem>();
        for (WifiItem i : getAllScanItems()) {
            // contains uses WifiItem.equals, and the input is already strongest first, so the
            // first access point kept is the strongest. Example: two BSSIDs of Home at 80 and 50
            // leave only the 80 one.
            if (!items.contains(i)) {
                items.add(i);
            }
        }
        return items;
    }

    /** The unique scan items, each marked saved when a configuration for it exists. */
    public ArrayList<WifiItem> getScanItemsWithSaved() {
        ArrayList<WifiItem> items = getUniqueScanItems();
        List<WifiConfiguration> configs = getConfigurations();
        for (WifiItem i : items) {
            for (WifiConfiguration c : configs) {
                // The inner loop stops at the first matching configuration, and items with no
                // match are left untouched.
                if (i.equalsWifiConfiguration(c)) {
                    i.setIsSaved(true);
                    break;
                }
            }
        }
        return items;
    }

    /**
     * The item of the network WiFi is on or joining: the list's equal entry when there is one,
     * otherwise a new item from the connection info. Null when WiFi is on no network.
     */
    public WifiItem getConnectedItem(List<WifiItem> list) {
        WifiInfo info = wifiManager.getConnectionInfo();
        // A network id of -1 means WiFi is on no network, and an SSID that is empty once unquoted
        // is rejected too.
        if (info == null || info.getNetworkId() == -1 || TextUtils.isEmpty(stripQuotes(info.getSSID()))) {
            return null;
        }
        WifiItem item = new WifiItem(info, context);
        // Returning the list's own entry lets findSameInstance on that list find it; a new item
        // comes back only when no entry is equal.
        WifiItem same = findEqualItem(list, item);
        return same != null ? same : item;
    }

    /** As getConnectedItem, but null unless the WiFi connection is established. */
    public WifiItem getConnectedItemOrNull(List<WifiItem> list) {
        // isWifiConnected is checked first, so a network still being joined gives null here even
        // though getConnectedItem would return it.
        return isWifiConnected() ? getConnectedItem(list) : null;
    }

    /**
     * Joins the item's network. With check, or when no configuration is saved for it, the
     * configuration is written anew from the item's password, so the password is really tried;
     * otherwise the saved one is used. Other networks are disabled for the attempt.
     */
    public boolean connectToItem(WifiItem item, boolean check) {
        int networkId = -1;
        for (WifiConfiguration c : getConfigurations()) {
            if (item.equalsWifiConfiguration(c)) {
                networkId = c.networkId;
                break;
            }
        }
        // With check but no password on the item, the saved configuration is still reused.
        if (networkId == -1 || (check && item.hasPassword())) {
            // Removing first leaves the new configuration as the only one for this ssid and safe
            // level.
            removeConfigurations(item.ssid, item.safeLevel);
            networkId = wifiManager.addNetwork(createConfiguration(item));
        }
        // addNetwork returns -1 when the system rejects the configuration, and enableNetwork's
        // true argument disables the other networks; either failure returns false before anything
        // is saved.
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            return false;
        }
        wifiManager.saveConfiguration();
        // The result only says whether reconnect was accepted, not whether joining succeeded.
        return wifiManager.reconnect();
    }

    private static WifiConfiguration createConfiguration(WifiItem item) {
        WifiConfiguration c = new WifiConfiguration();
        // WifiConfiguration expects the SSID and text keys in double quotes, while hex keys go in
        // bare; a null password is written as an empty key.
        c.SSID = "\"" + item.ssid + "\"";
        String pw = item.password == null ? "" : item.password;
        switch (item.safeLevel) {
            case WifiItem.TYPE_WEP:
                c.allowedKeyManagement.set(KeyMgmt.NONE);
                c.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                c.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                // 10, 26 or 58 hex digits are a raw key; anything else is an ASCII key.
                c.wepKeys[0] = pw.matches("[0-9A-Fa-f]{10}|[0-9A-Fa-f]{26}|[0-9A-Fa-f]{58}") ? pw : "\"" + pw + "\"";
                c.wepTxKeyIndex = 0;
                break;
            case WifiItem.TYPE_WPA:
                c.allowedKeyManagement.set(KeyMgmt.WPA_PSK);
                // 64 hex digits are a raw key and go in unquoted; anything else is a passphrase
                // and is quoted.
                c.preSharedKey = pw.matches("[0-9A-Fa-f]{64}") ? pw : "\"" + pw + "\"";
                break;
            case WifiItem.TYPE_EAP:
                c.allowedKeyManagement.set(KeyMgmt.WPA_EAP);
                c.allowedKeyManagement.set(KeyMgmt.IEEE8021X);
                // EAP items are written as PEAP, with identify as the identity and the password
                // passed unquoted.
                c.enterpriseConfig.setEapMethod(WifiEnterpriseConfig.Eap.PEAP);
                c.enterpriseConfig.setIdentity(item.identify);
                c.enterpriseConfig.setPassword(pw);
                break;
            default:
                // Any other level, TYPE_UNKNOWN included, is written as an open network.
                c.allowedKeyManagement.set(KeyMgmt.NONE);
                break;
        }
        return c;
    }

    /** Drops the current connection and enables every saved network again. */
    public void resetNetworks() {
        // Enabling each network with false does not disable the others, which undoes the
        // disable-others effect of connectToItem.
        wifiManager.disconnect();
        for (WifiConfiguration c : getConfigurations()) {
            wifiManager.enableNetwork(c.networkId, false);
        }
    }

    public void closeWifiIfEnabled() {
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }

    /** Forgets every saved configuration of the network ssid with this safe level. */
    public void removeConfigurations(String ssid, int safeLevel) {
        boolean removed = false;
        for (WifiConfiguration c : getConfigurations()) {
            // Both the unquoted ssid and the safe level must match, so removing Home at TYPE_WPA
            // leaves an open network also named Home.
            if (TextUtils.equals(ssid, stripQuotes(c.SSID)) && getSafeLevel(c) == safeLevel) {
                // Once any removal succeeds, removed stays true, so a single saveConfiguration
                // covers them all, and none is made when nothing was removed.
                removed |= wifiManager.removeNetwork(c.networkId);
            }
        }
        if (removed) {
            wifiManager.saveConfiguration();
        }
    }

    /**
     * Sends the collected connection records (network, access point, safe level, signal, code and
     * time; never the password) to the server. True when the server took them (status > 0).
     */
    public boolean reportWifiData(List<PendingItem> items) {
        try {
            JSONArray list = new JSONArray();
            for (PendingItem p : items) {
                // The pending JSON is copied through its text, so the fields added below go into a
                // new object and p.json itself stays unchanged.
                JSONObject record = p.json != null ? new JSONObject(p.json.toString()) : new JSONObject();
                if (p.wifiItem != null) {
                    record.put("ssid", p.wifiItem.ssid).put("bssid", p.wifiItem.bssid)
                            .put("safe_level", p.wifiItem.safeLevel).put("signal", p.wifiItem.sigStrength);
                }
                // ts is sent in seconds: the millisecond timestamp is divided by 1000, so 1500000
                // becomes 1500.
                list.put(record.put("category", p.getCategory()).put("sub_code", p.getSubCode()).put("ts", p.timestamp / 1000));
            }
            JSONObject data = new JSONObject().put("type", "wifi").put("items", list);
            String res = ApiClient.post(data, ApiConstants.USER_REPORT);
            // A null reply, a reply that is not JSON, or a status of 0 or less (a missing status
            // included) gives false.
            return res != null && new JSONObject(res).optInt("status") > 0;
        } catch (Exception e) {
            // A null list also ends here; nothing is rethrown.
            AppLog.error("WifiHelper", "report: " + e);
            return false;
        }
    }
}
