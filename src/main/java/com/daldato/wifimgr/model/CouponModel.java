/*
 * Describes one coupon as a row of the Coupon table and as parsed JSON; getTypeName turns the
 * numeric coupon_type into display text through NAMES. AdModel holds one of these in its unstored
 * coupon field.
 */
package com.daldato.wifimgr.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Table(name = "Coupon", id = "_id")
public class CouponModel extends Model implements Serializable {

    /**
     * The coupon's own id lives in this column, separate from the ActiveAndroid row key _id.
     */
    @Column(name = "coupon_id")
    @SerializedName("coupon_id")
    public long coupon_id = -1;
    @Column(name = "business_id")
    @SerializedName("business_id")
    public long business_id = -1;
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
     * Column and JSON key are both receive_number despite the field name.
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
     * Position in the array is the coupon_type code, so code 0 maps to empty text.
     */
    public static final String NAMES[] = {"", "代金券", "折扣券", "抢购券", "会员卡"};

    /**
     * Any coupon_type outside 0 to 4, such as -1 or 5, returns empty text rather than indexing
     * past the five entries.
     */
    public String getTypeName() {
        if (coupon_type >= 0 && coupon_type <= 4) {
            return NAMES[coupon_type];
        } else {
            return "";
        }
    }
}
