/*
 * Describes one ad as both a stored row of the Ad table and a JSON object, with each annotated
 * field using the same column and key name. The day strings showStart and showEnd are parsed as
 * yyyy/MM/dd and compared against current_time, which is held in seconds and scaled to
 * milliseconds. getStatusString turns the numeric status into display text. Only for status 6 does
 * it call hasStart and hasEnd, to tell pending, running and finished ads apart. The coupon field
 * has no column, so it is not written with the row.
 */
package com.daldato.wifimgr.model;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Table(name = "Ad", id = "_id")
public class AdModel extends Model implements Serializable {
    @Column(name = "id")
    @SerializedName("id")
    public String ad_id;

    @Column(name = "start_day")
    @SerializedName("start_day")
    public String showStart;
    @Column(name = "end_day")
    @SerializedName("end_day")
    public String showEnd;

    // 状态值, 文字见 getStatusString()
    @Column(name = "status")
    @SerializedName("status")
    public int status;

    @Column(name = "cnt_view")
    @SerializedName("cnt_view")
    public int showNum;
    @Column(name = "cnt_click")
    @SerializedName("cnt_click")
    public int clickNum;

    @Column(name = "business_id")
    @SerializedName("business_id")
    public long business_id = -1;

    /**
     * Time in seconds; hasStart and hasEnd multiply it by 1000 before comparing it with parsed day
     * values in milliseconds.
     */
    @Column(name = "current_time")
    @SerializedName("current_time")
    public long current_time;
    @Column(name = "adname")
    @SerializedName("adname")
    public String adname;
    @Column(name = "bzname")
    @SerializedName("bzname")
    public String bzname;

    // 1. 详情页 2. 首页
    @Column(name = "ad_type")
    @SerializedName("ad_type")
    public int ad_type = -1;

    @Column(name = "last_stat_ts")
    @SerializedName("last_stat_ts")
    public int last_stat_ts;

    @Column(name = "ctime")
    @SerializedName("ctime")
    public long ctime;

    @Column(name = "picture")
    @SerializedName("picture")
    public String picture;

    @Column(name = "coupon_id")
    @SerializedName("coupon_id")
    public long couponId = 0;

    /* review status */
    @Column(name = "review_st")
    @SerializedName("review_st")
    public int review_st;
    @Column(name = "review_id")
    @SerializedName("review_id")
    public int review_id;
    @Column(name = "review_ts")
    @SerializedName("review_ts")
    public int review_ts;
    @Column(name = "review_info")
    @SerializedName("review_info")
    public String review_info;
    public CouponModel coupon;

    /**
     * Returns empty text for any ad_type other than 1 or 2, including the default -1.
     */
    public String getTypeString() {
        switch (ad_type) {
            case 1:
                return "详情页";
            case 2:
                return "首页";
            default:
                return "";
        }
    }

    /**
     * Parses showStart as local midnight of that day and reports whether that instant is strictly
     * before current_time. An empty or unparseable string gives false, so getStatusString treats
     * the ad as not yet started.
     */
    public boolean hasStart() {
        if (!TextUtils.isEmpty(showStart)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            Date startDay;
            try {
                startDay = format.parse(showStart);
                return startDay.getTime() < current_time * 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns false for an empty or unparseable showEnd, which getStatusString reads as still
     * running.
     */
    public boolean hasEnd() {
        if (!TextUtils.isEmpty(showEnd)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            Date endDay;
            try {
                endDay = format.parse(showEnd);
                // Adds 86,400,000 ms, one day, so the end day itself still counts as running: an
                // end day parsed to midnight M is over only once current_time * 1000 exceeds M +
                // 86,400,000.
                return endDay.getTime() + 24*3600*1000 < current_time * 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Unlisted codes give empty text; 1 and 10 share the same text.
     */
    public String getStatusString() {
        switch (status) {
            case 10:
                return "未审核";
            case 1:
                return "未审核";
            case 3:
                return "审核未通过";

            case 5:
                return "广告拉黑";
            // The start test comes first, so an ad whose start has not passed reads as pending
            // even if its end has also passed.
            case 6:
                if (!hasStart()) {
                    return "待投放";
                } else if (hasEnd()) {
                    return "投放结束";
                } else {
                    return "投放中";
                }
            case 8:
                return "暂停中";
            case 9:
                return "已删除";
            case 60:
                return "上线中";
            case 90:
                return "正在删除";
            case 81:
                return "被管理员下线";
            default:
                return "";
        }
    }
}
