/*
 * Holds a key, name and password for an admin group, filled either from a JSONObject by
 * readFromJson or from a Parcel. Both paths touch the same three fields in key, name, password
 * order.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AdminGroupBean implements Parcelable {

    public String key;
    public String name;
    public String password;

    /**
     * Each missing key keeps the field's current value as its fallback, and a null object changes
     * nothing. Returning this lets a new instance be created and filled in one expression.
     */
    public AdminGroupBean readFromJson(JSONObject jObj) {
        if (jObj != null) {
            this.key = jObj.optString("key", key);
            this.name = jObj.optString("name", name);
            this.password = jObj.optString("password", password);
        }
        return this;
    }

    public AdminGroupBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.name);
        dest.writeString(this.password);
    }

    protected AdminGroupBean(Parcel in) {
        this.key = in.readString();
        this.name = in.readString();
        this.password = in.readString();
    }

    public static final Parcelable.Creator<AdminGroupBean> CREATOR = new Parcelable.Creator<AdminGroupBean>() {
        @Override
        public AdminGroupBean createFromParcel(Parcel source) {
            return new AdminGroupBean(source);
        }

        @Override
        public AdminGroupBean[] newArray(int size) {
            return new AdminGroupBean[size];
        }
    };
}
