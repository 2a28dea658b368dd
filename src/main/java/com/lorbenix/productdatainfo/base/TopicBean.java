/*
 * Holds one topic post: its author, tags, counts, media and moderation state. It acts as a target
 * for collecting and commenting, and converts into an ArticleCreateBean for editing. Collection
 * and equality both hinge on topicKey. Only the scalar fields, tagList and imgs cross a Parcel;
 * _id, tags, tagBean and the nested beans such as userBean, wikiBean, vote, videoBean and
 * levelBean are not written. getVisiblePercent works on a view and reads none of the bean's
 * fields.
 */
package com.lorbenix.productdatainfo.base;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.lorbenix.productdatainfo.base.ibean.ICollectionBean;
import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;
import com.lorbenix.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 话题的基本信息
 */
public class TopicBean implements Parcelable,ICollectionBean, ICommentTargetBean {
    public String _id;
    public String topicKey;
    public String userHead;
    public String userNick;
    public String userQid;
    public int identity;//玩家身份
    public String title;
    public String summary;
    public int type;//0:纯文,1:图文，2：网页 3：超链 4:音频 5:视频
    public ArrayList<TagBean> tagList;//标签
    public String tags;//标签名，以换行分隔（我的帖子/我喜欢列表）
    public TagBean tagBean;
    public QHUserInfo userBean;

    public int collections;
    public int is_collect;//收藏标志 0未收藏,1已收藏
    public int comments;
    public int likes;
    public int isAgree;

    public String ctime;
    public ArrayList<ImageBean> imgs;
    /**
     * 上墙分析字符串
     */
    public String reqid;
    /**
     * 转发数
     */
    public int shares;
    /**
     * 修改时间
     */
    public String mtime;

    public String t_id;//地图ID
    /**
     * 活动状态
     */
    public String active_status;
    /**
     * 版权声明
     */
    public String copyright;
    public String edit;
    public int isCare;
    /**
     * 帖子页面的banner
     */
    public ImageFullBean imageFullBean;
    /**
     * 1吸顶
     */
    public int absorb;
    /**
     * 吸顶次数
     */
    public int absorb_times;
    /**
     * 0:不欧气赛,1:欧气赛
     */
    public int ouqi;
    /**
     * 文章欧气指数
     */
    public int ouqiNum;

    public WebBean wikiBean;
    public GameToolBean gameToolBean;//道具信息
    public ArrayList<QHUserInfo> atUserList;


    /**
     * 状态，2、3时隐藏
     */
    public int status;

    /**
     * 审核状态
     */
    public int checks;

    /**
     * 0非http文章，1http文章
     */
    public int isOpe;
    /**
     * 精选标志 0标签不展示,1标签展示
     */
    public int hot;
    /**
     * 是否精华 0-不是,1-是
     */
    public int isDigest;
    /**
     * 视频信息
     */
    public VideoBean videoBean;
    public String categoryName;
    public String categoryKey;
    /**
     * 投票数据
     */
    public VoteBean vote;
    /**
     * 神回复
     */
    public CommentBean godReply;
    public AudioBean audioBean;//音频信息
    public String game_team_link;
    public SelfAdBean selfAdBean;
    public int is_black;//是否黑名单  1 是 0 不是

    public LevelBean levelBean;

    public TopicBean() {
    }

    public TopicBean(String topicKey, int type) {
        this.topicKey = topicKey;
        this.type = type;
    }

    /**
     * A post is hidden when checks is 3 or 4, or status is 2 or 3. Example: checks 0 with status 2
     * is hidden.
     */
    public boolean isHidden() {
        return (checks == 3 || checks == 4 || status == 2 || status == 3);
    }


    @Override
    public String getTargetTitle() {
        // The comment target title prefers the wiki's only_id when it is non-empty and falls back
        // to topicKey.
        if (wikiBean != null && !TextUtils.isEmpty(wikiBean.only_id)) {
            return wikiBean.only_id;
        }
        return topicKey;
    }

    @Override
    public String getTargetUrl() {
        // The comment target's URL is the author's userQid field.
        return userQid;
    }

    @Override
    public void setCommentCount(int count) {
        this.comments = count;
    }

    @Override
    public int getCommentCount() {
        return comments;
    }

    @Override
    public String getCollectionId() {
        // Collection is keyed by topicKey.
        return topicKey;
    }

    @Override
    public void setCollected(boolean collected) {
        is_collect = collected ? 1 : 0;
    }

    @Override
    public boolean isCollected() {
        return is_collect == 1;
    }

    @Override
    public void setExtras(Map<String, String> extras) {
        // Puts "type" as "11" and "key" as the topicKey into the caller's map, replacing earlier
        // entries under those keys.
        extras.put("type", "11");
        extras.put("key", this.topicKey);
    }

    public TopicBean fillFromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Absent keys keep the current values; topic_type feeds type.
            topicKey = jsonObject.optString("topic_key", topicKey);
            type = jsonObject.optInt("topic_type", type);
            title = jsonObject.optString("title", title);
        }
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Two topics are equal when their topicKey values match, and TextUtils.equals also treats
        // two null keys as equal.
        return obj == this || obj instanceof TopicBean && TextUtils.equals(((TopicBean) obj).topicKey, this.topicKey);
    }

    /**
     * 获取视图在屏幕窗口中的可见区域比例
     *
     * @return 可见比例，视图为空返回0，滑出屏幕时返回负的偏移
     */
    public int getVisiblePercent(View view) {
        int visiblePercent = 0;
        //获取播放条在当前屏幕上的位置信息
        if (view != null) {
            Rect rect = new Rect();
            // getLocalVisibleRect fills rect with the visible part of the view in the view's own
            // coordinates, so a fully shown view has top 0 and bottom equal to its height.
            view.getLocalVisibleRect(rect);
            int h = view.getHeight();
            if (rect.top == 0 && rect.bottom == h) {  //防止未初始化,无法播放
                visiblePercent = 100;
            } else if (rect.top > 0) {//正在进入可见范围
                // Example: with a height of 200 and top 50, the result is (200-50)*100/200 = 75.
                visiblePercent = (h - rect.top) * 100 / h;
            } else if (rect.bottom > 0 && rect.bottom < h) {//正在离开可见范围
                // Example: with a height of 200 and bottom 50, the result is 50*100/200 = 25.
                visiblePercent = (rect.bottom) * 100 / h;
            } else if (rect.top < 0) {//上方已滑出屏幕外，负数
                // These two branches return raw pixel offsets rather than a percentage.
                visiblePercent = (rect.top);
            } else if (rect.bottom < 0) {
                visiblePercent = (rect.bottom);
            } else {
                visiblePercent = 100;
            }
        }

        return visiblePercent;
    }
    /**
     * 转为发帖数据
     */
    public ArticleCreateBean toArticleCreate(ArticleCreateBean createBean) {
        // A null argument gets a fresh bean; otherwise the caller's bean is filled in place and
        // returned.
        if (createBean == null) {
            createBean = new ArticleCreateBean();
        }
        createBean.topic_key = this.topicKey;
        createBean.type = this.type;
        createBean.title = this.title;
        createBean.checks=this.checks;//帖子的审核状态
        createBean.copyright =this.copyright;
        createBean.content = this.summary;
        createBean.wikiBean = this.wikiBean != null ? this.wikiBean : createBean.wikiBean;
        createBean.imgs = this.imgs != null ? this.imgs : createBean.imgs;
        createBean.atUserList = atUserList != null ? atUserList : createBean.atUserList;
        createBean.gameToolBean = gameToolBean != null ? gameToolBean : createBean.gameToolBean;
        createBean.videoBean = videoBean != null ? videoBean : createBean.videoBean;
        createBean.audioBean = audioBean != null ? audioBean : createBean.audioBean;

        createBean.tags = tagList != null ? tagList : createBean.tags;
        //vote填充
        if (vote != null && vote.contents != null && !vote.contents.isEmpty()) {
            createBean.count = vote.optionCnt;
            // The cast truncates the parsed distDay, so 7.9 becomes 7.
            createBean.days = (int) StringUtils.parseFloatOrDefault(vote.distDay, 0f);
            createBean.optionType = vote.type;
            createBean.optionList = new ArrayList<VoteCreateOptionBean>();
            for (VoteBean.ContentBean content : vote.contents) {
                VoteCreateOptionBean bean = new VoteCreateOptionBean(content);
                createBean.optionList.add(bean);

                // optionType starts as vote.type and is forced to 1 (text) once any option lacks
                // an image URL. Example: two image options and one text-only option give 1.
                if (TextUtils.isEmpty(bean.getUrl())) {
                    //不含图片的项，则类型为文字
                    createBean.optionType = 1;
                }
            }
        }
        return createBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field by field.
        dest.writeString(this.topicKey);
        dest.writeString(this.userHead);
        dest.writeString(this.userNick);
        dest.writeString(this.userQid);
        dest.writeInt(this.identity);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeInt(this.type);
        dest.writeTypedList(this.tagList);
        dest.writeInt(this.collections);
        dest.writeInt(this.is_collect);
        dest.writeInt(this.comments);
        dest.writeInt(this.likes);
        dest.writeInt(this.isAgree);
        dest.writeString(this.ctime);
        dest.writeTypedList(this.imgs);
        dest.writeString(this.reqid);
        dest.writeInt(this.shares);
        dest.writeString(this.mtime);
        dest.writeString(this.t_id);
        dest.writeString(this.active_status);
        dest.writeString(this.copyright);
        dest.writeString(this.edit);
        dest.writeInt(this.isCare);
        dest.writeInt(this.absorb);
        dest.writeInt(this.absorb_times);
        dest.writeInt(this.ouqi);
        dest.writeInt(this.ouqiNum);
        dest.writeInt(this.status);
        dest.writeInt(this.checks);
        dest.writeInt(this.isOpe);
        dest.writeInt(this.hot);
        dest.writeInt(this.isDigest);
    }

    /**
     * Fields that writeToParcel does not write come back as null or 0.
     */
    protected TopicBean(Parcel in) {
        this.topicKey = in.readString();
        this.userHead = in.readString();
        this.userNick = in.readString();
        this.userQid = in.readString();
        this.identity = in.readInt();
        this.title = in.readString();
        this.summary = in.readString();
        this.type = in.readInt();
        this.tagList = in.createTypedArrayList(TagBean.CREATOR);
        this.collections = in.readInt();
        this.is_collect = in.readInt();
        this.comments = in.readInt();
        this.likes = in.readInt();
        this.isAgree = in.readInt();
        this.ctime = in.readString();
        this.imgs = in.createTypedArrayList(ImageBean.CREATOR);
        this.reqid = in.readString();
        this.shares = in.readInt();
        this.mtime = in.readString();
        this.t_id = in.readString();
        this.active_status = in.readString();
        this.copyright = in.readString();
        this.edit = in.readString();
        this.isCare = in.readInt();
        this.absorb = in.readInt();
        this.absorb_times = in.readInt();
        this.ouqi = in.readInt();
        this.ouqiNum = in.readInt();
        this.status = in.readInt();
        this.checks = in.readInt();
        this.isOpe = in.readInt();
        this.hot = in.readInt();
        this.isDigest = in.readInt();
    }

    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel source) {
            return new TopicBean(source);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };
}
