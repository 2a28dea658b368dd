/*
 * One push-setting entry holding a name and three int flags. It is filled from JSON by fromJson
 * and moved between components through a Parcel. writeToParcel and the Parcel constructor handle
 * the same four fields in the same order.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PushPowerBean implements Parcelable {
    //名称
    public String name;
    public int is_show;
    public int val;
    public int is_open;

    /**
     * Returns null for a null argument instead of this, so a caller that chains on the result
     * needs a null check. Missing keys give an empty name and zero flags, whatever the fields held
     * before.
     */
    public PushPowerBean fromJson(JSONObject jo) {
        if (jo != null) {
            name = jo.optString("name");
            is_show = jo.optInt("is_show", 0);
            val = jo.optInt("val", 0);
            is_open = jo.optInt("is_open", 0);
            return this;
        }
        return null;
    }

    public PushPowerBean() {
    }

    /**
     * Writes name, is_show, val and is_open in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.is_show);
        dest.writeInt(this.val);
        dest.writeInt(this.is_open);
    }

    protected PushPowerBean(Parcel in) {
        this.name = in.readString();
        this.is_show = in.readInt();
        this.val = in.readInt();
        this.is_open = in.readInt();
    }

    public static final Creator<PushPowerBean> CREATOR = new Creator<PushPowerBean>() {
        @Override
        public PushPowerBean createFromParcel(Parcel source) {
            return new PushPowerBean(source);
        }

        @Override
        public PushPowerBean[] newArray(int size) {
            return new PushPowerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
