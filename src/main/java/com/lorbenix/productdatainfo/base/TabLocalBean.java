/*
 * Describes one home-page tab or button: a type from the TAB_TPYE_ constants, a title, text
 * colors, icon resources, a message count and free-form extras. Only type crosses a Parcel.
 * writeToParcel writes it alone and the Parcel constructor reads it back, so every other field
 * arrives as its default: null strings and map, zero ints, and false for isSeleted.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 首页标签类
 */
public class TabLocalBean implements Parcelable {

    /**
     * 分类标签,精选
     */
    public static final int TAB_TPYE_DISCOVERY = 0;
    /**
     * 分类标签,板块
     */
    public static final int TAB_TPYE_BLOCK = 1;
    /**
     * 按钮
     */
    public static final int TAB_TPYE_BTN = 2;


    /**
     * 分类标签,消息
     */
    public static final int TAB_TPYE_MESSAGE = 3;

    /**
     * 分类标签,我的
     */
    public static final int TAB_TPYE_MY = 4;

    /**
     * 图文直播
     */
    public static final int TAB_TPYE_IMAGE = 5;

    /**
     * 拍卖页面
     */
    public static final int TAB_TPYE_AUCTION = 6;


    public String id;//配置时的id
    /**
     * Holds one of the TAB_TPYE_ values 0 to 6, which tell tab pages apart from buttons.
     */
    public int type;//类型,tab页还是btn
    public String title;
    public int txtColor;
    public int txtColorSelected;
    public int titleIcon;
    public int titleIconSelected;
    public String lotti_path;
    public int msgCount;
    public boolean isSeleted = false;
    /**
     * Nothing here creates the map, so it stays null until a caller sets it.
     */
    public HashMap<String, Object> extra;//额外参数，使用map结构保存

    public TabLocalBean() {
    }

    public TabLocalBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // To carry another field across, write it here and read it in the Parcel constructor at
        // the same position.
        dest.writeInt(this.type);
    }

    protected TabLocalBean(Parcel in) {
        this.type = in.readInt();
    }

    public static final Creator<TabLocalBean> CREATOR = new Creator<TabLocalBean>() {
        @Override
        public TabLocalBean createFromParcel(Parcel source) {
            return new TabLocalBean(source);
        }

        @Override
        public TabLocalBean[] newArray(int size) {
            return new TabLocalBean[size];
        }
    };
}
