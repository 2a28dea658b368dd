/*
 * Holds one push message as mapped by Gson, plus a local id and an in-memory icon bitmap.
 */
package com.lorbenix.productdatainfo.base;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PushDataInfo {

    //推送类型
    public int msg_type;

    public String msg_id;

    //消息提示
    public String msg_notify;

    public String title;
    public String url;

    public String icon;

    /**
     * Private field reached only through getExtral and setExtral.
     */
    private String extral;

    public Map<String, String> mapVal;
    //消息内容
    @SerializedName("msg_content")
    public String content;

    public String nick;
    /**
     * Gson maps this field to the JSON key msg_object_qid, just as content above maps to
     * msg_content.
     */
    @SerializedName("msg_object_qid")
    public String qid;

    public String time;

    public String msg_qid;

    public String getContent() {
        return content;
    }

    public String getExtral() {
        return extral;
    }

    public void setExtral(String extral) {
        this.extral = extral;
    }

    @Override
    public String toString() {
        // Prints id, type, icon, title, content, url and the bitmap reference only; the other
        // fields are left out.
        return "PushDataInfo{" +
                "id=" + id +
                ", msg_type=" + msg_type +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", iconBm=" + iconBm +
                '}';
    }

    public Long id;
    /**
     * transient keeps Gson from writing or reading the bitmap, so it exists only in memory.
     */
    public transient Bitmap iconBm;
}
