/*
 * Holds the data for posting one comment and passes it between Android components as a Parcelable.
 * Callers build it with a constructor or with fromTarget, then set content, imgs and atUserList.
 * toJson2 and joinImageUrls turn the text and images into forms ready for a request. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;

public class CommentCreateBean implements Parcelable {
    public String key;//评论标识符, 频道名称字符串
    public String id;//评论关联标识符
    public String auth_qid;//评论关联标识符 上一条评论id
    public String content;//评论内容
    public int type;//评论类型标识, mtype
    public String only_id;//帖子唯一id
    public ArrayList<ImageBean> imgs;//评论图片
    public ArrayList<QHUserInfo> atUserList;//@用户
    @Expose(serialize = false, deserialize = false)
    public String reqid;


    public ArrayList<String> getImageUrls() {
        return ImageBean.getUrls(imgs);
    }

    // 以评论内容和图片地址生成 ContentCreator 的 JSON
    public String toJson2() {
        ContentCreator cc = new ContentCreator();
        cc.describe = content;
        cc.images = getImageUrls();
        return GsonUtils.getGson().toJson(cc);
    }

    // 以逗号拼接所有图片地址
    public String joinImageUrls() {
        StringBuilder sb = new StringBuilder();
        if (imgs != null) {
            for (ImageBean img : imgs) {
                sb.append(img.url).append(',');
            }
        }
        // Drops the trailing comma the loop leaves behind. For urls a and b the builder holds
        // "a,b," and the method returns "a,b"; a null or empty list returns "".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * This form stores id in auth_qid, not in id; the parameter order (id before type) is what
     * sets it apart from the three-argument constructor.
     */
    public CommentCreateBean(String key, String id, int type, String reqid) {
        this.key = key;
        this.type = type;
        this.auth_qid = id;
        this.reqid = reqid;
    }

    /**
     * Only only_id is filled, from the target's title; for a HandBookBean that is
     * "wikikey|wiki_title". key, type and both ids stay null or 0.
     */
    public static CommentCreateBean fromTarget(ICommentTargetBean target) {
        CommentCreateBean bean = new CommentCreateBean();
        bean.only_id = target.getTargetTitle();
        return bean;
    }


    public CommentCreateBean(String key, int type, String id) {
        this.key = key;
        this.type = type;
        this.id = id;
    }

    public CommentCreateBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.only_id);
        dest.writeString(this.id);
        dest.writeString(this.auth_qid);
        dest.writeString(this.content);
        dest.writeInt(this.type);
        dest.writeTypedList(this.imgs);
        dest.writeString(this.reqid);
        dest.writeTypedList(this.atUserList);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; moving a field on one side only
     * would shift every later value.
     */
    protected CommentCreateBean(Parcel in) {
        this.key = in.readString();
        this.only_id = in.readString();
        this.id = in.readString();
        this.auth_qid = in.readString();
        this.content = in.readString();
        this.type = in.readInt();
        this.imgs = in.createTypedArrayList(ImageBean.CREATOR);
        this.reqid = in.readString();
        this.atUserList = in.createTypedArrayList(QHUserInfo.CREATOR);
    }

    public static final Parcelable.Creator<CommentCreateBean> CREATOR = new Parcelable.Creator<CommentCreateBean>() {
        @Override
        public CommentCreateBean createFromParcel(Parcel source) {
            return new CommentCreateBean(source);
        }

        @Override
        public CommentCreateBean[] newArray(int size) {
            return new CommentCreateBean[size];
        }
    };
}
