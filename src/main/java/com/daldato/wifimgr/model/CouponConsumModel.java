/*
 * Carries the same coupon fields and type names as CouponModel, under the same column and JSON
 * keys, but has no @Table annotation. getTypeName maps the numeric coupon_type to display text
 * through NAMES.
 */
package com.daldato.wifimgr.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponConsumModel extends Model implements Serializable {

    /**
     * Starts at -1 until a value is assigned or parsed, as do business_id and uid.
     */
    @Column(name = "coupon_id")
    @SerializedName("coupon_id")
    public long coupon_id = -1;
    @Column(name = "business_id")
    @SerializedName("business_id")
    public long business_id = -1;
    @Column(name = "uid")
    @SerializedName("uid")
    public long uid = -1;
    @Column(name = "coupon_type")
    @SerializedName("coupon_type")
    public int coupon_type;
    @Column(name = "start_day")
    @SerializedName("start_day")
    public String start_day;
    @Column(name = "end_day")
    @SerializedName("end_day")
    public String end_day;
    @Column(name = "title")
    @SerializedName("title")
    public String title;
    @Column(name = "detail")
    @SerializedName("detail")
    public String detail;
    @Column(name = "rate")
    @SerializedName("rate")
    public double rate;
    @Column(name = "total_quota")
    @SerializedName("total_quota")
    public int total_quota;
    /**
     * Stored under the column and JSON key receive_number, whatever the field is called.
     */
    @Column(name = "receive_number")
    @SerializedName("receive_number")
    public int usePersonNum;
    @Column(name = "template")
    @SerializedName("template")
    public int template;
    @Column(name = "limit_good")
    @SerializedName("limit_good")
    public String limit_good;
    /**
     * Indexed directly by coupon_type: index 0 is empty text, and 1 to 4 are the named types.
     */
    public static final String NAMES[] = {"", "代金券", "折扣券", "抢购券", "会员卡"};

    /**
     * The 0 to 4 bounds match the five NAMES entries, so a value such as -1 or 5 returns empty
     * text instead of throwing ArrayIndexOutOfBoundsException.
     */
    public String getTypeName() {
        if (coupon_type >= 0 && coupon_type <= 4) {
            return NAMES[coupon_type];
        } else {
            return "";
        }
    }
}
