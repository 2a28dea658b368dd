/*
 * Carries a prize message with its background image, value, user and goods between Android
 * components. The only constructor reads from a Parcel, and writeToParcel writes the fields in the
 * order that constructor reads them.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/*
* 中奖信息显示
* */
public class PrizeBean implements Parcelable{
    public String backImg;
    public String msg;
    public int val;
    public QHUserInfo user;
    public List<GoodsBean> goods;

    /**
     * Reads two strings, an int, the user and then the goods list, matching writeToParcel;
     * changing the order on one side breaks the other.
     */
    protected PrizeBean(Parcel in) {
        backImg = in.readString();
        msg = in.readString();
        val = in.readInt();
        user = in.readParcelable(QHUserInfo.class.getClassLoader());
        goods = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backImg);
        dest.writeString(msg);
        dest.writeInt(val);
        dest.writeParcelable(user, flags);
        dest.writeTypedList(goods);
    }

    public static final Creator<PrizeBean> CREATOR = new Creator<PrizeBean>() {
        @Override
        public PrizeBean createFromParcel(Parcel source) {
            return new PrizeBean(source);
        }

        @Override
        public PrizeBean[] newArray(int size) {
            return new PrizeBean[size];
        }
    };
}
