/*
 * A selectable option with id, name, count and a selection flag, passed as a Parcelable; it prints
 * and compares by name.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class HandBookOptionBean implements Parcelable {
    public String id;
    public String name;
    public int count;

    /**
     * Returns id whenever it is non-null, even if it is empty; only a null id falls back to name.
     */
    public String getIdOrName(){
        return id==null?name:id;
    }

    public boolean isSelected;

    @Override
    public String toString() {
        return name;
    }

    public HandBookOptionBean() {
    }

    public HandBookOptionBean(String name) {
        this.name = name;
    }

    public HandBookOptionBean(String id, String name, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    public HandBookOptionBean(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof HandBookOptionBean) {
            HandBookOptionBean h = (HandBookOptionBean) o;
            return TextUtils.equals(name, h.name);
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // isSelected travels as a byte, 1 for true and 0 for false, and the constructor reads any
        // non-zero byte as true; count is not written.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected HandBookOptionBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<HandBookOptionBean> CREATOR = new Creator<HandBookOptionBean>() {
        @Override
        public HandBookOptionBean createFromParcel(Parcel source) {
            return new HandBookOptionBean(source);
        }

        @Override
        public HandBookOptionBean[] newArray(int size) {
            return new HandBookOptionBean[size];
        }
    };
}
