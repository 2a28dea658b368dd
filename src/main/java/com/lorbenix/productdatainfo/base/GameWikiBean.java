/*
 * Identifies a game wiki by id, name and wikikey, filled from JSON and passed as a Parcelable;
 * equality goes by id and falls back to name.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

public class GameWikiBean implements Parcelable {
    public String id;
    public String name;
    public String wikikey;
    public List<BannerBean> tab_list;
    public TagBean block;

    /**
     * Keys missing from j keep their current values, and a null j changes nothing. tab_list and
     * block are not parsed here.
     */
    public GameWikiBean parseJson(JSONObject j) {
        if (j != null) {
            id = j.optString("id", id);
            name = j.optString("name", name);
            wikikey = j.optString("wikikey",wikikey);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GameWikiBean) {
            GameWikiBean w = (GameWikiBean) o;
            if (id != null && w.id!=null) {
                return TextUtils.equals(id, w.id);
            } else if (!TextUtils.isEmpty(name)) {
                return name.equals(w.name);
            }
        }
        return super.equals(o);
    }

    public GameWikiBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only wikikey, name and id cross the Parcel, in this order, which the constructor below
        // reads back.
        dest.writeString(this.wikikey);
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    protected GameWikiBean(Parcel in) {
        this.wikikey = in.readString();
        this.name = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<GameWikiBean> CREATOR = new Parcelable.Creator<GameWikiBean>() {
        @Override
        public GameWikiBean createFromParcel(Parcel source) {
            return new GameWikiBean(source);
        }

        @Override
        public GameWikiBean[] newArray(int size) {
            return new GameWikiBean[size];
        }
    };
}
