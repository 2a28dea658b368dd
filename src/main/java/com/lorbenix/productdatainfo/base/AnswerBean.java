/*
 * Answer record that joins the shared like handling through ILikeBean, mapping the int flag
 * isliked and count onto the like accessors. It can be passed between components as a Parcelable.
 * Only the id decides equality.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbenix.productdatainfo.base.ibean.ILikeBean;

import java.util.Map;

public class AnswerBean implements Parcelable, ILikeBean {
    public String id;
    public String qid;
    public String content;
    public String desc;
    public int count;
    public int isliked;

    @Override
    public String getLikeId() {
        return id;
    }

    /**
     * Only the exact value 1 counts as liked; 0, 2 or any other int reads as not liked.
     */
    @Override
    public boolean isLiked() {
        return isliked == 1;
    }

    @Override
    public void setLiked(boolean isLiked) {
        isliked = isLiked ? 1 : 0;
    }

    @Override
    public void setLikeCount(int likeCount) {
        count = likeCount;
    }

    @Override
    public int getLikeCount() {
        return count;
    }

    /**
     * Extras are ignored, since the bean keeps no extra data.
     */
    @Override
    public void setExtras(Map<String, String> extras) {

    }

    /**
     * Ids are compared with TextUtils.equals, so two answers with null ids also compare equal; no
     * other field is compared.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof AnswerBean){
            return TextUtils.equals(id,((AnswerBean)obj).id);
        }else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four strings and then two ints; the Parcel constructor reads them back in this same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.qid);
        dest.writeString(this.content);
        dest.writeString(this.desc);
        dest.writeInt(this.count);
        dest.writeInt(this.isliked);
    }

    public AnswerBean() {
    }

    protected AnswerBean(Parcel in) {
        this.id = in.readString();
        this.qid = in.readString();
        this.content = in.readString();
        this.desc = in.readString();
        this.count = in.readInt();
        this.isliked = in.readInt();
    }

    public static final Parcelable.Creator<AnswerBean> CREATOR = new Parcelable.Creator<AnswerBean>() {
        @Override
        public AnswerBean createFromParcel(Parcel source) {
            return new AnswerBean(source);
        }

        @Override
        public AnswerBean[] newArray(int size) {
            return new AnswerBean[size];
        }
    };
}
