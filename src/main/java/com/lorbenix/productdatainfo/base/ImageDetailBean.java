/*
 * Describes an image-detail entry whose source is a topic, a comment, or only a feed query given
 * by feedtype and condition. The getters resolve shared attributes by checking the topic first and
 * then the comment, using hasTopic and hasComment. Those two count a source as present only when
 * its _id is non-empty. For parceling, a chosen set of topic and comment fields is flattened into
 * the parcel. The reading constructor always rebuilds both objects and relies on empty ids to mark
 * the absent one.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailBean implements Parcelable {
    public static final String FT_HOT = "hots";
    public static final String FT_HISTORY = "history";
    public static final String FT_SORT = "sort";
    public static final String FT_PRPR = "prpr";
    public static final String FT_SEARCH = "search";
    public static final String FT_CTIME = "ctime";
    public static final String FT_UTIME = "utime";
    public static final String FT_ATLAS = "atlas";
    public static final String FT_HOT7 = "hot7";

    /**
     * 图片所属主题
     */
    public TopicBean topicBean;
    /**
     * 图片所属评论
     */
    public CommentBean commentBean;

    public List<ImageFullBean> imageList;
    public String feedtype;
    public String content;
    public int next;
    public int prev;
    public String max_value;
    public String min_value;
    public String condition;
    public QHUserInfo userInfo;

    public String getNickName() {
        return userInfo != null ? userInfo.nick_name : null;
    }

    /**
     * Prefers the attached userInfo qid when it is non-empty, then the topic author's qid, then
     * the comment author's qid.
     */
    public String getUserQid() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.qid)) {
            return userInfo.qid;
        }
        if (hasTopic()) {
            return topicBean.userQid;
        } else if (hasComment()) {
            return commentBean.qid;
        }
        return null;
    }

    public String getTopicKey() {
        if (hasTopic()) {
            return topicBean.topicKey;
        } else if (hasComment()) {
            return commentBean.topicKey;
        }
        return null;
    }

    /**
     * Returns 0 when the entry has neither a topic nor a comment.
     */
    public int getType() {
        if (hasTopic()) {
            return topicBean.type;
        } else if (hasComment()) {
            return commentBean.topicType;
        }
        return 0;
    }

    public String getReqid() {
        if (hasTopic()) {
            return topicBean.reqid;
        } else if (hasComment()) {
            return commentBean.reqid;
        }
        return null;
    }

    /**
     * With no topic or comment, this falls back to the id of the first image, which is the only id
     * source for entries built from a single feed image.
     */
    public String getContentId() {
        if (hasTopic()) {
            return topicBean._id;
        } else if (hasComment()) {
            return commentBean._id;
        } else if (imageList != null && !imageList.isEmpty()) {
            return imageList.get(0).id;
        }
        return null;
    }

    /**
     * An explicit content string wins; for a topic the title is used unless it is empty, in which
     * case the summary is used.
     */
    public String getDisplayContent() {
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        if (hasTopic()) {
            return TextUtils.isEmpty(topicBean.title) ? topicBean.summary : topicBean.title;
        } else if (hasComment()) {
            return commentBean.content;
        }
        return null;
    }

    /**
     * Requires a non-empty _id, so the empty TopicBean that the Parcel constructor creates for a
     * comment-only entry does not count as a topic.
     */
    public boolean hasTopic() {
        return topicBean != null && !TextUtils.isEmpty(topicBean._id);
    }

    public boolean hasComment() {
        return commentBean != null && !TextUtils.isEmpty(commentBean._id);
    }

    /**
     * A srcBean of any other type, or null, attaches no source. Each ImageBean is copied into a
     * new ImageFullBean carrying only url, width and height, and a null list leaves imageList
     * null.
     */
    public ImageDetailBean(Object srcBean, List<ImageBean> list) {
        if (srcBean instanceof TopicBean) {
            topicBean = (TopicBean) srcBean;
        } else if (srcBean instanceof CommentBean) {
            commentBean = (CommentBean) srcBean;
        }
        if (list != null) {
            imageList = new ArrayList<>();
            for (ImageBean imageBean : list) {
                ImageFullBean imageFullBean = new ImageFullBean(imageBean.url, imageBean.width, imageBean.height);
                imageList.add(imageFullBean);
            }
        }
    }

    /**
     * A null imageBean leaves imageList null, so getContentId then returns null.
     */
    public ImageDetailBean(String feedtype, String condition, ImageFullBean imageBean) {
        this.feedtype = feedtype;
        this.condition = condition;
        if (imageBean != null) {
            imageList = new ArrayList<>();
            imageList.add(imageBean);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null or 0 is written for each field of a missing topic so that the reader's fixed
        // sequence stays aligned; every write here must match the Parcel constructor in order.
        dest.writeString(this.topicBean == null ? null : this.topicBean._id);
        dest.writeString(this.topicBean == null ? null : this.topicBean.topicKey);
        dest.writeInt(this.topicBean == null ? 0 : this.topicBean.type);
        dest.writeString(this.topicBean == null ? null : this.topicBean.userQid);
        dest.writeString(this.topicBean == null ? null : this.topicBean.title);
        dest.writeString(this.topicBean == null ? null : this.topicBean.summary);
        dest.writeTypedList(this.topicBean == null ? null : this.topicBean.atUserList);

        dest.writeString(this.commentBean == null ? null : this.commentBean._id);
        dest.writeString(this.commentBean == null ? null : this.commentBean.qid);
        dest.writeString(this.commentBean == null ? null : this.commentBean.only_id);
        dest.writeString(this.commentBean == null ? null : this.commentBean.content);
        dest.writeTypedList(this.commentBean == null ? null : this.commentBean.atUserList);

        // content, next, prev, max_value, min_value, userInfo and other topic or comment fields
        // such as reqid are not written, so they are not restored in a rebuilt instance.
        dest.writeString(this.feedtype);
        dest.writeString(this.condition);
        dest.writeTypedList(this.imageList);
    }

    public ImageDetailBean() {
    }

    /**
     * Always creates both a TopicBean and a CommentBean; the one that had no source gets a null
     * _id and so fails hasTopic or hasComment, which keeps the getters' topic-first choice
     * consistent.
     */
    protected ImageDetailBean(Parcel in) {
        this.topicBean = new TopicBean();
        this.topicBean._id = in.readString();
        this.topicBean.topicKey = in.readString();
        this.topicBean.type = in.readInt();
        this.topicBean.userQid = in.readString();
        this.topicBean.title = in.readString();
        this.topicBean.summary = in.readString();
        this.topicBean.atUserList = in.createTypedArrayList(QHUserInfo.CREATOR);

        this.commentBean = new CommentBean();
        this.commentBean._id = in.readString();
        this.commentBean.qid = in.readString();
        this.commentBean.only_id = in.readString();
        this.commentBean.content = in.readString();
        this.commentBean.atUserList = in.createTypedArrayList(QHUserInfo.CREATOR);

        this.feedtype = in.readString();
        this.condition = in.readString();
        this.imageList = in.createTypedArrayList(ImageFullBean.CREATOR);
    }

    public static final Creator<ImageDetailBean> CREATOR = new Creator<ImageDetailBean>() {
        @Override
        public ImageDetailBean createFromParcel(Parcel source) {
            return new ImageDetailBean(source);
        }

        @Override
        public ImageDetailBean[] newArray(int size) {
            return new ImageDetailBean[size];
        }
    };
}
