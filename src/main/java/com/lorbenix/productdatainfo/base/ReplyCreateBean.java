/*
 * Builds the payload for a reply to a topic comment or to a sub-comment and passes it between
 * components as a Parcelable. Six static factories set different field subsets. Topic-level
 * replies fill tqid, while sub-comment replies fill scomment_id and suser_id instead. Fields a
 * factory does not set stay null, and type stays 0. toJson3 serializes only the content, wrapped
 * in a ContentCreator.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;

/*
* 回复主题和评论
* */
public class ReplyCreateBean implements Parcelable {

    public String key;
    //回复的评论id
    public String fcomment_id;
    //回复的目标qid
    public String tqid;
    //子评论回复id
    public String scomment_id;
    //子评论回复qid
    public String suser_id;
    //回复目标昵称
    public String tnick_name;
    //回复内容
    public String content;
    public int type;
    public ArrayList<QHUserInfo> atUserList;

    @Expose(serialize = false, deserialize = false)
    public String reqid;

    /*
    * 回复主题
    * */
    public static ReplyCreateBean createReply(String key, String content, int type, String fcomment_id, String tqid, String tnick_name, String reqid) {
        // Topic-level reply: sets tqid and leaves scomment_id and suser_id null.
        ReplyCreateBean createBean = new ReplyCreateBean();
        createBean.key = key;
        createBean.type = type;
        createBean.fcomment_id = fcomment_id;
        createBean.tqid = tqid;
        createBean.tnick_name = tnick_name;
        createBean.reqid = reqid;
        createBean.content = content;
        return createBean;
    }

    /*
    * 回复子评论
    * */
    public static ReplyCreateBean createSubReply(String key, String content, int type, String fcomment_id, String scomment_id, String suser_id, String tnick_name, String reqid) {
        // Sub-comment reply: sets scomment_id and suser_id and leaves tqid null.
        ReplyCreateBean createBean = new ReplyCreateBean();
        createBean.key = key;
        createBean.type = type;
        createBean.fcomment_id = fcomment_id;
        createBean.scomment_id = scomment_id;
        createBean.suser_id = suser_id;
        createBean.tnick_name = tnick_name;
        createBean.reqid = reqid;
        createBean.content = content;
        return createBean;
    }


    /*
    * 回复主题 指定对象
    * */
    public static ReplyCreateBean createReplyToUser(String key, String content, String fcomment_id, String tqid, String tnick_name) {
        // Unlike createReply, type stays 0 and reqid stays null here.
        ReplyCreateBean createBean = new ReplyCreateBean();
        createBean.key = key;
        createBean.fcomment_id = fcomment_id;
        createBean.tqid = tqid;
        createBean.tnick_name = tnick_name;
        createBean.content = content;
        return createBean;
    }

    /*
    * 回复子评论 指定对象
    * */
    public static ReplyCreateBean createSubReplyToUser(String key, String content, String fcomment_id, String scomment_id, String suser_id, String tnick_name) {
        // Same target fields as createSubReply, but type stays 0 and reqid stays null.
        ReplyCreateBean createBean = new ReplyCreateBean();
        createBean.key = key;
        createBean.fcomment_id = fcomment_id;
        createBean.scomment_id = scomment_id;
        createBean.suser_id = suser_id;
        createBean.tnick_name = tnick_name;
        createBean.content = content;
        return createBean;
    }

    /*
    * 回复主题 指定对象
    * */
    public static ReplyCreateBean createReplyTarget(String key, String fcomment_id, String tqid, String tnick_name) {
        // Sets only the reply target; content, type and reqid are left unset, to be filled later.
        ReplyCreateBean createBean = new ReplyCreateBean();
        createBean.key = key;
        createBean.fcomment_id = fcomment_id;
        createBean.tqid = tqid;
        createBean.tnick_name = tnick_name;
        return createBean;
    }

    /*
    * 回复子评论 指定对象
    * */
    public static ReplyCreateBean createSubReplyTarget(String key, String fcomment_id, String scomment_id, String suser_id, String tnick_name) {
        // Target-only form for a sub-comment; content, type and reqid stay unset.
        ReplyCreateBean createBean = new ReplyCreateBean();
        createBean.key = key;
        createBean.fcomment_id = fcomment_id;
        createBean.scomment_id = scomment_id;
        createBean.suser_id = suser_id;
        createBean.tnick_name = tnick_name;
        return createBean;
    }

    public ReplyCreateBean() {
    }

    /**
     * Serializes a ContentCreator whose describe is this reply's content, using the Gson instance
     * from GsonUtils. Other fields of this bean are not included.
     */
    public String toJson3() {
        ContentCreator creator = new ContentCreator();
        creator.describe = content;
        return GsonUtils.getGson().toJson(creator);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine fields, reqid included, in the order the Parcel constructor reads them;
     * atUserList is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.fcomment_id);
        dest.writeString(this.tqid);
        dest.writeString(this.scomment_id);
        dest.writeString(this.suser_id);
        dest.writeString(this.tnick_name);
        dest.writeString(this.content);
        dest.writeInt(this.type);
        dest.writeString(this.reqid);
    }

    protected ReplyCreateBean(Parcel in) {
        this.key = in.readString();
        this.fcomment_id = in.readString();
        this.tqid = in.readString();
        this.scomment_id = in.readString();
        this.suser_id = in.readString();
        this.tnick_name = in.readString();
        this.content = in.readString();
        this.type = in.readInt();
        this.reqid = in.readString();
    }

    public static final Creator<ReplyCreateBean> CREATOR = new Creator<ReplyCreateBean>() {
        @Override
        public ReplyCreateBean createFromParcel(Parcel source) {
            return new ReplyCreateBean(source);
        }

        @Override
        public ReplyCreateBean[] newArray(int size) {
            return new ReplyCreateBean[size];
        }
    };
}
