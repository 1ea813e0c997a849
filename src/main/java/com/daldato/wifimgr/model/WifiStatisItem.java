/*
 * Holds one date's two WiFi connection figures; the three-argument constructor takes them in the
 * order date, wifi_conn, wifi_3conn.
 */
package com.daldato.wifimgr.model;

public class WifiStatisItem {
    public String date;
    public float wifi_conn;

    public WifiStatisItem(String date, float wifi_conn, float wifi_3conn) {
        this.date = date;
        this.wifi_conn = wifi_conn;
        this.wifi_3conn = wifi_3conn;
    }

    public WifiStatisItem() {
    }

    public float wifi_3conn;
}
