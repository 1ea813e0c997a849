/*
 * Holds one shop's profile, WiFi settings and review state, stored as rows of the ShopInfo table
 * and read from JSON through the annotated private fields. The static helpers rebuild the whole
 * table from a list or read it back. The online checks instead scan the in-memory shopList held by
 * WifiApplication, so they see only what was last placed there. Status codes in STATUS_* and auth
 * codes in AUTH_* drive isOffLine, isDeletedByOther and the online lookups, and from copies
 * another instance's fields into this one.
 */
package com.daldato.wifimgr.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.daldato.wifimgr.WifiApplication;
import com.google.gson.annotations.SerializedName;

import ellanix.Persisted;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

@Table(name = "ShopInfo", id = "_id")
public class ShopInfo extends Model implements Serializable {
    /**
     * Negative, so it never collides with the positive status codes below.
     */
    public static final int STATUS_NOT_APPLY = -100;

    // 已提交商户资料
    public static final int STATUS_SUBMITTED = 1;
    // 审核不通过
    public static final int STATUS_REVIEW_FAIL = 3;
    /**
     * Status 4 is one of the two codes, with 81, for which isDeletedByOther returns true.
     */
    public static final int STATUS_OFF_BYAUTH = 4;
    // 被管理员下线
    public static final int STATUS_OFF_BYADMIN = 81;
    // 拉黑
    public static final int STATUS_FORBID = 5;

    // 商户上线
    public static final int STATUS_ONLINE = 6;
    // 离线
    public static final int STATUS_OFFLINE = 8;
    // 上线中
    public static final int STATUS_ONLINING = 60;
    // 正在删除
    public static final int STATUS_DELETING = 90;
    // 删除
    public static final int STATUS_DELETED = 9;


    @Column(name = "name")
    @Persisted
    @SerializedName("name")
    private String name;

    @Column(name = "iconLow")
    @Persisted
    @SerializedName("iconlow")
    private String iconLow;

    @Column(name = "address")
    @Persisted
    @SerializedName("address")
    private String address;

    @Column(name = "iconDef")
    @Persisted
    @SerializedName("icondef")
    private String iconDef;

    @Column(name = "iconHigh")
    @Persisted
    @SerializedName("iconhigh")
    private String iconHigh;

    @Column(name = "iconMedium")
    @Persisted
    @SerializedName("iconmedium")
    private String iconMedium;

    /**
     * Filled from the JSON key business_id and stored in column shopId, separate from the
     * ActiveAndroid row key _id.
     */
    @Column(name = "shopId")
    @Persisted
    @SerializedName("business_id")
    private int shopId;

    @Column(name = "status")
    @Persisted
    @SerializedName("status")
    private int status; // 商户状态, 见 STATUS_*

    @Column(name = "wifiSsid")
    @Persisted
    @SerializedName("ssid")
    private String wifiSsid;

    /**
     * wifiPsd, wifiMac and localImg carry no annotations, so save() does not store them; they are
     * kept in memory and passed along by from().
     */
    private String wifiPsd;

    private String wifiMac;

    private String localImg;

    @Column(name = "type")
    @Persisted
    @SerializedName("business_type")
    private String type;

    @Column(name = "mobile")
    @SerializedName("mobile")
    private String mobile;

    @Column(name = "reviewInfo")
    @Persisted
    @SerializedName("review_info")
    private String reviewInfo;

    /**
     * Compared with the AUTH_* codes; hasAuthShop needs AUTH_DONE together with STATUS_ONLINE.
     */
    @Column(name = "auth")
    @Persisted
    @SerializedName("auth")
    private int auth;

    public static final int AUTH_NOT_SUBMIT = 0;
    public static final int AUTH_JUST_SUBMITTED = 1;
    public static final int AUTH_FAIL = 2;
    public static final int AUTH_DONE = 7;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getIconHigh() {
        return iconHigh;
    }

    public void setIconHigh(String iconHigh) {
        this.iconHigh = iconHigh;
    }

    public String getIconMedium() {
        return iconMedium;
    }

    public void setIconMedium(String iconMedium) {
        this.iconMedium = iconMedium;
    }

    public String getIconDef() {
        return iconDef;
    }

    public void setIconDef(String iconDef) {
        this.iconDef = iconDef;
    }

    public String getIconLow() {
        return iconLow;
    }

    public void setIconLow(String iconLow) {
        this.iconLow = iconLow;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public String getWifiPsd() {
        return wifiPsd;
    }

    public void setWifiPsd(String wifiPsd) {
        this.wifiPsd = wifiPsd;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getLocalImg() {
        return localImg;
    }

    public void setLocalImg(String localImg) {
        this.localImg = localImg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getReviewInfo() {
        return reviewInfo;
    }

    public void setReviewInfo(String reviewInfo) {
        this.reviewInfo = reviewInfo;
    }

    /**
     * True for every status except 6, 1 and 60. For example STATUS_OFFLINE 8, STATUS_REVIEW_FAIL 3
     * and STATUS_NOT_APPLY -100 all give true, while STATUS_SUBMITTED 1 gives false.
     */
    public boolean isOffLine() {
        return status != STATUS_ONLINE && status != STATUS_SUBMITTED && status != STATUS_ONLINING;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    /**
     * True only for statuses 4 and 81.
     */
    public boolean isDeletedByOther() {
        return status == STATUS_OFF_BYAUTH || status == STATUS_OFF_BYADMIN;
    }

    /**
     * Deletes every row first and then saves each given shop, so the table ends up holding just
     * the passed list; a null or empty list leaves the table empty.
     */
    public static void resetData(List<ShopInfo> items) {
        new Delete().from(ShopInfo.class).execute();
        if (items != null && items.size() > 0) {
            for (ShopInfo data : items) {
                data.save();
            }
        }
    }

    /**
     * Reads every stored row. This is separate from the in-memory shopList that the static checks
     * below use.
     */
    public static List<ShopInfo> getData() {
        return new Select().from(ShopInfo.class).execute();
    }

    /**
     * Scans WifiApplication's shopList, not the table, and returns true on the first shop that is
     * both STATUS_ONLINE and AUTH_DONE; a null or empty list gives false.
     */
    public static boolean hasAuthShop() {
        List<ShopInfo> shops = WifiApplication.getApp().shopList;
        if (shops != null && shops.size() > 0) {
            Iterator<ShopInfo> iterator = shops.iterator();
            while (iterator.hasNext()) {
                ShopInfo shopInfo = iterator.next();
                if (shopInfo.getStatus() == ShopInfo.STATUS_ONLINE && shopInfo.auth == ShopInfo.AUTH_DONE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Like hasAuthShop but ignores auth, so an online shop with any auth code counts.
     */
    public static boolean hasOnlineShop() {
        List<ShopInfo> shops = WifiApplication.getApp().shopList;
        if (shops != null && shops.size() > 0) {
            for (ShopInfo shopInfo : shops) {
                if (shopInfo.getStatus() == ShopInfo.STATUS_ONLINE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the earliest online shop in list order, or null when none is online or the list is
     * null or empty; callers must handle null.
     */
    public static ShopInfo getFirstOnlineShop() {
        List<ShopInfo> shops = WifiApplication.getApp().shopList;
        if (shops != null && shops.size() > 0) {
            for (ShopInfo shopInfo : shops) {
                if (shopInfo.getStatus() == ShopInfo.STATUS_ONLINE) {
                    return shopInfo;
                }
            }
        }
        return null;
    }

    /**
     * Copies fields from data into this instance and returns this for chaining. auth is not among
     * the copied fields, so it keeps its current value. This object's own row id is untouched, so
     * a later save writes to this object's row. A null data throws NullPointerException.
     */
    public ShopInfo from(ShopInfo data) {
        this.shopId = data.getShopId();
        this.wifiSsid = data.getWifiSsid();
        this.wifiPsd = data.getWifiPsd();
        this.wifiMac = data.getWifiMac();
        this.localImg = data.getLocalImg();
        this.type = data.getType();
        this.name = data.getName();
        this.address = data.getAddress();
        this.mobile = data.getMobile();
        this.status = data.getStatus();
        this.iconHigh = data.getIconHigh();
        this.iconMedium = data.getIconMedium();
        this.iconDef = data.getIconDef();
        this.iconLow = data.getIconLow();
        this.reviewInfo = data.getReviewInfo();
        return this;
    }
}
