/*
 * Holds a level record parsed from JSON and passed between components as a Parcelable, with every
 * value kept as a string.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class LevelBean implements Parcelable {
    public String bkey;
    public String level;
    public String score;

    /**
     * Fills this instance and returns it for chaining, or returns null for null json without
     * touching the fields. level holds the integer as text and is "0" when the key is missing or
     * not a number; an absent bkey or score becomes an empty string.
     */
    public LevelBean parseJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        bkey = json.optString("bkey");
        level = String.valueOf(json.optInt("level", 0));
        score = json.optString("score");
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bkey);
        dest.writeString(this.level);
        dest.writeString(this.score);
    }

    public LevelBean() {
    }

    protected LevelBean(Parcel in) {
        this.bkey = in.readString();
        this.level = in.readString();
        this.score = in.readString();
    }

    public static final Creator<LevelBean> CREATOR = new Creator<LevelBean>() {
        @Override
        public LevelBean createFromParcel(Parcel source) {
            return new LevelBean(source);
        }

        @Override
        public LevelBean[] newArray(int size) {
            return new LevelBean[size];
        }
    };
}
