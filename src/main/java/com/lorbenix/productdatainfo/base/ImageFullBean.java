/*
 * Extends an image with its server id, counters, review status, uploader, and related tags and
 * questions, and adapts it to the comment-target and like interfaces. Those interface methods read
 * and write the like state and counts through islike, likes and reply. Equality matches by id
 * first and by url second. Parceling writes the base image fields first, then a subset of this
 * class's own fields in a fixed order.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;
import com.lorbenix.productdatainfo.base.ibean.ILikeBean;

import java.util.ArrayList;
import java.util.Map;

public class ImageFullBean extends ImageBean implements ICommentTargetBean, ILikeBean {
    public String id;
    public long size;
    public int downs;
    /**
     * 1 means liked; setLiked writes 1 or 0 here.
     */
    public int islike;
    public int likes;
    public int hots;
    public String hd;
    public int reply;
    public int ratecnt;
    /**
     * 下载状态
     */
    public int download_state;
    /**
     * 用于判断是否已阅
     */
    public int is_read;
    /**
     * 审核状态，1:通过
     */
    public int status;

    public QHUserInfo user;
    public QuestionBean rarity;
    public ArrayList<TagBean> tags_work;
    public ArrayList<TagBean> tags_role;
    public ArrayList<QuestionBean> qaList;
    /**
     * Gson honours this Expose setting only when built with excludeFieldsWithoutExposeAnnotation;
     * the field is also not parceled, so a rebuilt instance starts at true.
     */
    @Expose(serialize = false, deserialize = false)
    public boolean isSeleted = true;


    public ImageFullBean() {
    }

    public ImageFullBean(String url, int width, int height) {
        super(url, width, height);
    }

    public ImageFullBean(String id, String url) {
        super(url);
        this.id = id;
    }

    /**
     * Copies only the reply count, the question list and the rarity, sharing the list and object
     * references instead of copying them.
     */
    public void updateFrom(ImageFullBean imageBean) {
        reply = imageBean.reply;
        qaList = imageBean.qaList;
        rarity = imageBean.rarity;
    }

    /**
     * Never returns null: the result is an empty string when rarity or its answer is missing.
     */
    public String getRarityAnswer() {
        return rarity != null && rarity.answer != null ? rarity.answer : "";
    }

    public String getUserQid() {
        return user != null ? user.qid : null;
    }

    @Override
    public String getTargetTitle() {
        return this.id;
    }

    @Override
    public void setCommentCount(int number) {
        reply = number;
    }

    @Override
    public int getCommentCount() {
        return reply;
    }

    /**
     * Returns the uploader's qid, or "" when there is no uploader.
     */
    @Override
    public String getTargetUrl() {
        return user == null ? "" : user.qid;
    }

    @Override
    public String getLikeId() {
        return id;
    }

    public boolean isPassed() {
        return status == 1;
    }

    @Override
    public boolean isLiked() {
        return islike == 1;
    }

    @Override
    public void setLiked(boolean isLiked) {
        islike = isLiked ? 1 : 0;
    }

    @Override
    public void setLikeCount(int count) {
        likes = count;
    }

    @Override
    public int getLikeCount() {
        return likes;
    }

    @Override
    public void setExtras(Map<String, String> map) {
        // cancel is "0" when the image is currently liked and "1" otherwise.
        map.put("cancel", isLiked() ? "0" : "1");
        map.put("id", id);
    }

    @Override
    public boolean equals(Object obj) {
        // Two images with the same non-null id are equal. Otherwise this falls back to url
        // matching in ImageBean.
        if (obj instanceof ImageFullBean) {
            // 通过id判断相同
            if (id != null && TextUtils.equals(id, ((ImageFullBean) obj).id))
                return true;
        }
        return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, and the Parcel constructor reads them back through super(in)
        // before these.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeLong(this.size);
        dest.writeInt(this.downs);
        dest.writeInt(this.islike);
        dest.writeInt(this.likes);
        dest.writeInt(this.hots);
        dest.writeString(this.hd);
        dest.writeInt(this.reply);
        dest.writeInt(this.ratecnt);
        dest.writeInt(this.status);
        dest.writeParcelable(this.user, flags);
        // download_state, is_read, tags_work, tags_role, qaList and isSeleted are not written, so
        // they stay at their defaults after unparceling.
        dest.writeParcelable(this.rarity, flags);
    }

    protected ImageFullBean(Parcel in) {
        super(in);
        this.id = in.readString();
        this.size = in.readLong();
        this.downs = in.readInt();
        this.islike = in.readInt();
        this.likes = in.readInt();
        this.hots = in.readInt();
        this.hd = in.readString();
        this.reply = in.readInt();
        this.ratecnt = in.readInt();
        this.status = in.readInt();
        this.user = in.readParcelable(QHUserInfo.class.getClassLoader());
        this.rarity = in.readParcelable(QuestionBean.class.getClassLoader());
    }

    public static final Creator<ImageFullBean> CREATOR = new Creator<ImageFullBean>() {
        @Override
        public ImageFullBean createFromParcel(Parcel source) {
            return new ImageFullBean(source);
        }

        @Override
        public ImageFullBean[] newArray(int size) {
            return new ImageFullBean[size];
        }
    };
}
