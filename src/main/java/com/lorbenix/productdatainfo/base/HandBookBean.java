/*
 * Represents a handbook entry that can be a comment target. parseJson fills it from JSON, the
 * ICommentTargetBean methods expose its title and comment count, and it passes between components
 * as a Parcelable.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;

import org.json.JSONObject;

public class HandBookBean implements Parcelable, ICommentTargetBean {

    public String gid;
    public String pic;
    public String title;
    public String url;
    public String wikikey;
    public String wiki_title;
    public String type;
    public int comment_count;
    public String extra_stat;

    /**
     * Keys missing from j keep their current values, and a null j changes nothing; comment_count
     * and extra_stat are not read here.
     */
    public HandBookBean parseJson(JSONObject j) {
        if (j != null) {
            gid = j.optString("gid", gid);
            pic = j.optString("pic", pic);
            title = j.optString("title", title);
            wikikey = j.optString("wikikey", wikikey);
            wiki_title = j.optString("wiki_title", wiki_title);
            attr = j.optString("attr",attr);
            url = j.optString("url",url);
            type = j.optString("type",type);
        }
        return this;
    }

    @Override
    public String getTargetUrl() {
        return null;
    }

    @Override
    public String getTargetTitle() {
        return wikikey + "|" + wiki_title;
    }

    @Override
    public void setCommentCount(int count) {
        comment_count = count;
    }

    @Override
    public int getCommentCount() {
        return comment_count;
    }

    public String attr;

    @Override
    public boolean equals(Object o) {
        if (o instanceof HandBookBean) {
            HandBookBean w = (HandBookBean) o;
            return TextUtils.equals(gid, w.gid) && TextUtils.equals(title, w.title);
        }
        return super.equals(o);
    }

    public HandBookBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gid);
        dest.writeString(this.pic);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.wikikey);
        dest.writeString(this.wiki_title);
        dest.writeString(this.type);
        dest.writeInt(this.comment_count);
        dest.writeString(this.extra_stat);
    }

    protected HandBookBean(Parcel in) {
        this.gid = in.readString();
        this.pic = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.wikikey = in.readString();
        this.wiki_title = in.readString();
        this.type = in.readString();
        this.comment_count = in.readInt();
        this.extra_stat = in.readString();
    }

    public static final Parcelable.Creator<HandBookBean> CREATOR = new Parcelable.Creator<HandBookBean>() {
        @Override
        public HandBookBean createFromParcel(Parcel source) {
            return new HandBookBean(source);
        }

        @Override
        public HandBookBean[] newArray(int size) {
            return new HandBookBean[size];
        }
    };
}
