/*
 * Holds one message as a row of the Message table and as parsed JSON. isValid checks that title,
 * body and timestamp are present.
 */
package com.daldato.wifimgr.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Table(name = "Message", id = "_id")
public class MessageModel extends Model implements Serializable {

    @Column(name = "icon")
    @SerializedName("icon")
    public String icon;

    /**
     * Column names differ from JSON keys here: body, url and ts come from msg_body, msg_url and
     * msg_ts.
     */
    @Column(name = "body")
    @SerializedName("msg_body")
    public String body;

    @Column(name = "title")
    @SerializedName("title")
    public String title;

    @Column(name = "url")
    @SerializedName("msg_url")
    public String url;

    @Column(name = "ts")
    @SerializedName("msg_ts")
    public Long ts;

    /**
     * read and uid have columns but no SerializedName.
     */
    @Column(name = "read")
    public int read;

    @Column(name = "uid")
    public String uid;

    /**
     * Requires a non-null ts and a non-empty title and body; icon and url may be missing.
     */
    public boolean isValid() {
        return title != null && body != null && ts != null && title.length() > 0 && body.length() > 0;
    }

    @Override
    public String toString() {
        return "MessageModel{" + "icon='" + icon + '\'' + ", body='" + body + '\'' + ", title='" + title + '\'' + ", url='" + url + '\'' + ", ts=" + ts + ", read=" + read
                + ", uid='" + uid + '\'' + '}';
    }
}
