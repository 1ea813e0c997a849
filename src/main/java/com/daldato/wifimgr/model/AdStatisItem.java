/*
 * Holds one date's ad click and view figures as floats.
 */
package com.daldato.wifimgr.model;

public class AdStatisItem {
    public String date;
    public float ad_click;
    public float ad_view;
}
