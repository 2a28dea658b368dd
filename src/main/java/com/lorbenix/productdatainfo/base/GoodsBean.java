/*
 * Describes one goods item and its status codes, filled from JSON and passed as a Parcelable.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GoodsBean implements Parcelable {
    /**
     * Status codes 0 to 5 for the status field. parseJson never sets status, so it stays 0
     * (S_WAIT) unless something else assigns it.
     */
    public static final int S_WAIT = 0;//待送出
    public static final int S_SEND = 1;//已送出
    public static final int S_SET = 2;//已配置
    public static final int S_DEL = 3;//已删除
    public static final int S_PZ = 4;//运气-好评，已配置
    public static final int S_LP = 5;//运气-差评，已配置

    public String id;
    public String unit;
    public String name;
    public String icon;
    public int size;
    public int status;
    public String guKey;
    public String desc;
    public int cprice;

    /**
     * Keys missing from j keep their current values, and a null j changes nothing; status, desc
     * and cprice are not read here. Returns this so a new bean can be built and parsed in one
     * expression.
     */
    public GoodsBean parseJson(JSONObject j) {
        if (j != null) {
            guKey = j.optString("gu_key", guKey);
            id = j.optString("id", id);
            unit = j.optString("unit", unit);
            name = j.optString("name", name);
            icon = j.optString("icon", icon);
            size = j.optInt("size", size);
        }
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: id, unit, name, icon, size, guKey, cprice.
        dest.writeString(this.id);
        dest.writeString(this.unit);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeInt(this.size);
        dest.writeString(this.guKey);
        dest.writeInt(this.cprice);
    }

    public GoodsBean() {
    }

    protected GoodsBean(Parcel in) {
        this.id = in.readString();
        this.unit = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.size = in.readInt();
        this.guKey = in.readString();
        this.cprice = in.readInt();
    }

    public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
