/*
 * Represents one WiFi network for listing and connecting, built from a scan result, a saved
 * configuration, the current connection or another item. Each source fills a different subset of
 * fields. Only scan results and the current connection set sigStrength, so an item built from a
 * configuration keeps the -999 sentinel and hasSigStrength returns false. isSaved is written only
 * through setIsSaved, which reads safeLevel, so constructors set safeLevel before calling it.
 * Identity is the SSID plus safeLevel, and replaceScanInfo refreshes the BSSID and signal of a
 * matching item.
 */
package com.daldato.wifimgr.model;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import ellanix.WifiHelper;

import java.io.Serializable;

public class WifiItem implements Serializable {
    private static final String TAG = "WifiItem";

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_NO_PASSWD = 2;
    public static final int TYPE_WEP = 4;
    public static final int TYPE_WPA = 6;
    public static final int TYPE_EAP = 8;

    /**
     * Signal levels are in dBm as reported by ScanResult.level and WifiInfo.getRssi; higher, less
     * negative values are stronger. MIN_SIG_STRENGTH marks an item with no reading.
     */
    private static final int SIG_STRENGTH_3 = -66;
    private static final int SIG_STRENGTH_1 = -82;
    private static final int SIG_STRENGTH_2 = -75;
    private static final int MIN_SIG_STRENGTH = -999;

    public WifiItem() {
    }

    public WifiItem(ScanResult result) {
        bssid = result.BSSID;
        ssid = WifiHelper.stripQuotes(result.SSID);
        sigStrength = result.level;
        safeLevel = WifiHelper.parseSafeLevel(result.capabilities);
    }

    /**
     * Copies every field, setting the private isSaved directly without re-running setIsSaved.
     */
    public WifiItem(WifiItem result) {
        ssid = result.ssid;
        bssid = result.bssid;
        safeLevel = result.safeLevel;
        identify = result.identify;
        password = result.password;
        sigStrength = result.sigStrength;
        isConnected = result.isConnected;
        isSaved = result.isSaved;
    }

    public WifiItem(WifiConfiguration configuration) {
        ssid = WifiHelper.stripQuotes(configuration.SSID);
        bssid = configuration.BSSID;
        safeLevel = WifiHelper.getSafeLevel(configuration);
        setIsSaved(configuration.networkId > -1);
    }

    /**
     * A null configuration reaches setIsSaved as false. isConnected is taken from WifiHelper by
     * SSID rather than from wifiInfo itself.
     */
    public WifiItem(WifiInfo wifiInfo, Context context) {
        ssid = WifiHelper.stripQuotes(wifiInfo.getSSID());
        bssid = wifiInfo.getBSSID();
        sigStrength = wifiInfo.getRssi();
        isConnected = WifiHelper.getInstance(context).isConnectedTo(ssid);

        WifiConfiguration configuration = WifiHelper.getInstance(context).getConfigurationById(wifiInfo.getNetworkId());
        safeLevel = WifiHelper.getSafeLevel(configuration);
        setIsSaved(configuration != null && configuration.networkId > -1);
    }

    /**
     * wifi ssid
     */
    public String ssid;
    /**
     * 硬件地址
     */
    public String bssid;
    /**
     * 安全级别.
     */
    public int safeLevel;
    /**
     * 身份验证标识
     */
    public String identify;
    /**
     * 连接密码
     */
    public String password;

    public int sigStrength = MIN_SIG_STRENGTH;
    /**
     * 当前是否连接中
     */
    public boolean isConnected;

    /**
     * Open networks (TYPE_NO_PASSWD) are never marked saved, even when the configuration passed in
     * has a valid networkId.
     */
    public void setIsSaved(boolean saved) {
        if (saved && safeLevel != TYPE_NO_PASSWD) {
            isSaved = true;
        } else {
            isSaved = false;
        }
    }

    public boolean isSaved() {
        return isSaved;
    }

    private boolean isSaved;

    /**
     * 是否有信号强度
     */
    public boolean hasSigStrength() {
        return sigStrength > MIN_SIG_STRENGTH;
    }

    /**
     * True at -66 dBm or above; for example -60 gives true and -70 gives false.
     */
    public boolean hasGoodStrength() {
        return sigStrength >= SIG_STRENGTH_3;
    }

    public boolean hasPassword() {
        return !TextUtils.isEmpty(password);
    }

    public boolean canConnect() {
        return hasPassword() || isSaved() || safeLevel == TYPE_NO_PASSWD;
    }

    /**
     * EAP networks need input unless saved, so a typed password alone does not satisfy them; other
     * types need input only when canConnect fails. For example, an unsaved WPA item with no
     * password gives true, and the same item with a password gives false.
     */
    public boolean needInputPassword() {
        return (safeLevel == TYPE_EAP && !isSaved()) || (safeLevel != TYPE_EAP && !canConnect());
    }

    /**
     * Matches on the stripped SSID and safe level only, ignoring BSSID; a null ssid on this item
     * throws NullPointerException.
     */
    public boolean equalsWifiConfiguration(WifiConfiguration configuration) {
        String ssid = WifiHelper.stripQuotes(configuration.SSID);
        int safeLevel = WifiHelper.getSafeLevel(configuration);
        return (this.ssid.equals(ssid) && this.safeLevel == safeLevel);
    }

    /**
     * Takes only BSSID and signal from the other item, keeping this item's password, identity and
     * saved and connected flags.
     */
    public void replaceScanInfo(WifiItem another) {
        if (this != another) {
            bssid = another.bssid;
            sigStrength = another.sigStrength;
        }
    }

    /**
     * BSSID, signal and password are ignored, so two access points of one network with the same
     * security compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        WifiItem other = (WifiItem) obj;
        if (safeLevel != other.safeLevel) {
            return false;
        }

        if (ssid == null) {
            if (other.ssid != null) {
                return false;
            }
        } else if (!ssid.equals(other.ssid))
            return false;
        return true;
    }

    /** Built from the same SSID and safeLevel as equals. */
    @Override
    public int hashCode() {
        // For safeLevel 6 and a null ssid this gives 31 * 6 = 186.
        return 31 * safeLevel + (ssid == null ? 0 : ssid.hashCode());
    }

}
