/*
 * Holds one comment as displayed: author fields, text, images, agree and reply counts, floor, and
 * the topic it belongs to, plus a list of ReplyBean replies. It can be passed between components
 * as a Parcelable and turned into a CommentCreateBean with toCreateBean. The Parcel pair carries
 * most scalar and list fields but not userBean, obj_image, replys or atUserList, so these are null
 * after a round trip.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论bean
 */
public class CommentBean implements Parcelable {
    public String _id;// 评论的ID
    public int type;// 评论类型
    public String qid;// 评论人的qid
    public String content;// 评论内容
    public String nick_name; // 评论人的昵称
    public String face_url;//评论人的头像
    public int identity;//用户的身份

    /**
     * 用户数据类
     */
    public QHUserInfo userBean;

    /**
     * 被评论内容的作者，及被评论的图片；不参与 Parcel
     */
    public QHUserInfo host_user;
    public ImageFullBean obj_image;

    public LevelBean levelBean;

    @Expose(deserialize = false, serialize = false)
    public List<ReplyBean> replys;//该评论的回复列表

    public int is_agree;// 0 没有赞 1 赞过了
    public int is_app_user = 1;   //0 : 是web版的用户 1 :是APP的用户，默认1
    // 该评论的总评价数
    public int agree;
    public int reply;//评论回复数
    public int onefine;
    public long floor;//楼层
    public String ctime;
    public String pic;

    public List<ImageBean> images; //评论中图片的列表
    /* 以下为展示用户名称旁边小标签使用 */
    public String only_id; // 唯一id
    public String cate_id; // 分组id

    public ArrayList<QHUserInfo> atUserList; // At人列表

    public String topicTitle;//话题title
    public String topicKey;//话题key
    public int topicType;//话题类型
    public String reqid;//请求ID
    public String topicQid;
    public String active_status;//话题活动状态
    public String landlordQid;//楼主qid
    public String link;

    public CommentBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, which differs from the declaration order:
     * is_app_user comes before is_agree, and floor after active_status. Reorder both methods
     * together, or every later field shifts. levelBean is read with LevelBean's class loader and
     * comes back null if null was written.
     */
    protected CommentBean(Parcel in) {
        _id = in.readString();
        type = in.readInt();
        qid = in.readString();
        content = in.readString();
        nick_name = in.readString();
        face_url = in.readString();
        identity = in.readInt();
        is_app_user = in.readInt();
        is_agree = in.readInt();
        agree = in.readInt();
        reply = in.readInt();
        ctime = in.readString();
        pic = in.readString();
        images = in.createTypedArrayList(ImageBean.CREATOR);
        only_id = in.readString();
        cate_id = in.readString();
        topicTitle = in.readString();
        topicKey = in.readString();
        topicType = in.readInt();
        reqid = in.readString();
        topicQid = in.readString();
        active_status = in.readString();
        floor = in.readLong();
        landlordQid = in.readString();
        link = in.readString();
        levelBean = in.readParcelable(LevelBean.class.getClassLoader());
        onefine = in.readInt();
    }

    /**
     * 将评论bean转成CommentCreateBean
     */
    public CommentCreateBean toCreateBean(String reqid) {
        // Copies topicKey and topicType into key and type, _id into id, and the author qid into
        // auth_qid. images and atUserList are shared by reference, not copied, so edits to the
        // create bean's lists show up here too. The cast needs images to be null or an ArrayList,
        // otherwise it throws ClassCastException. The reqid argument is used, not this.reqid.
        CommentCreateBean createBean = new CommentCreateBean();
        createBean.key = this.topicKey;
        createBean.type = this.topicType;
        createBean.id = this._id;
        createBean.auth_qid = this.qid;

        createBean.imgs = (ArrayList<ImageBean>) this.images;
        createBean.atUserList = this.atUserList;
        createBean.content = this.content;

        createBean.reqid = reqid;
        return createBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeInt(this.type);
        dest.writeString(this.qid);
        dest.writeString(this.content);
        dest.writeString(this.nick_name);
        dest.writeString(this.face_url);
        dest.writeInt(this.identity);
        dest.writeInt(this.is_app_user);
        dest.writeInt(this.is_agree);
        dest.writeInt(this.agree);
        dest.writeInt(this.reply);
        dest.writeString(this.ctime);
        dest.writeString(this.pic);
        dest.writeTypedList(this.images);
        dest.writeString(this.only_id);
        dest.writeString(this.cate_id);
        dest.writeString(this.topicTitle);
        dest.writeString(this.topicKey);
        dest.writeInt(this.topicType);
        dest.writeString(this.reqid);
        dest.writeString(this.topicQid);
        dest.writeString(this.active_status);

        dest.writeLong(this.floor);
        dest.writeString(this.landlordQid);
        dest.writeString(this.link);
        // writeParcelable records the class before the data, which lets the reader rebuild a
        // LevelBean or get null.
        dest.writeParcelable(this.levelBean, flags);
        dest.writeInt(this.onefine);
    }

    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    /**
     * Plain holder for one reply. It is not Parcelable and is not part of CommentBean's Parcel
     * data, and it carries its own author and at-user fields apart from the parent comment.
     */
    public static class ReplyBean {

        public String content;//回复内容
        public String _id;//回复ID
        public String qid; //回复人的qid

        /**
         * 用户数据类
         */
        public QHUserInfo userBean;

        public LevelBean levelBean;
        public String face_url;//回复人的头像
        public String nick_name;//回复人昵称
        public String reply_qid;//被回复人qid
        public String reply_nick;//被回复人昵称
        public int identity;//用户的身份
        public int agree;
        public int is_agree;// 0 没有赞 1 赞过了

        public String ctime;// 回复时间

        public int is_app_user = 1; // 是否为APP用户，默认1,0 : 是web版的用户 1 :是APP的用户
        public ArrayList<QHUserInfo> atUserList; // At人列表
    }

}
