/*
 * Carries the text of a pop-up dialog and an optional Parcelable payload of type T between Android
 * components. The payload is written last, after five strings, and the Parcel constructor reads
 * them back in that same order.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

public class PopDialogBean<T extends Parcelable> implements Parcelable {
    public String _id;
    //类型
    public String type;
    //标题
    public String title;
    //内容
    public String msg;
    //跳转地址
    public String jump;
    //额外数据
    public T data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor, which reads the same five strings
        // and then the payload.
        dest.writeString(this._id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.msg);
        dest.writeString(this.jump);
        // writeParcelable stores the payload's class name ahead of its data, and a null payload is
        // written as null and read back as null.
        dest.writeParcelable(this.data,flags);
    }

    public PopDialogBean() {
    }

    protected PopDialogBean(Parcel in) {
        this._id = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.msg = in.readString();
        this.jump = in.readString();
        this.data= in.readParcelable(PopDialogBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PopDialogBean> CREATOR = new Parcelable.Creator<PopDialogBean>() {
        @Override
        public PopDialogBean createFromParcel(Parcel source) {
            return new PopDialogBean(source);
        }

        @Override
        public PopDialogBean[] newArray(int size) {
            return new PopDialogBean[size];
        }
    };
}
