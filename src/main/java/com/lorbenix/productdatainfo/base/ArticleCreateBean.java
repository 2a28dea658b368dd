/*
 * Collects a draft post before it is sent: text, tags, images, vote options, media and
 * at-mentioned users. The helpers turn this state into request values: tag ids and tag names
 * joined with newlines, a JSON content body, and a JSON option list. The count and check methods
 * test the vote options against optionType. Calling removeUnmentionedUsers on content and
 * atUserList before toContentJson limits the nickname map to users still named in the text.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbenix.utils.StringUtils;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ArticleCreateBean implements Parcelable {
    /**
     * Separator that joinTagIds and joinTagNames place between entries.
     */
    public static final String CHAR_SPLIT = "\n";
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_QA = 2;
    public static final int TYPE_VOTE = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_AUDIO = 5;
    public static final int TYPE_WEB = 6;
    public static final int TYPE_RICH = 7;
    public static final int TYPE_GAMETOOL = 8;
    /**
     * Equals TYPE_GAMETOOL, the largest of the type codes 1 to 8.
     */
    public static final int SUPPORT_TYPE_MAX = TYPE_GAMETOOL;

    public static final String COPYRIGHT_1 = "1";//我的原创
    public static final String COPYRIGHT_2 = "2";//来自网络
    public static final String COPYRIGHT_4 = "4";//硬广

    /**
     * 话题key
     */
    public String topic_key;

    /**
     * 文章类型
     */
    public int type;

    /**
     * [投票]投票类型:1文字2图片
     */
    public int optionType = OPTION_TYPE_IMAGE;

    /**
     * [投票]投票天数
     */
    public int days;

    /**
     * [投票]可投票数量
     */
    public int count = 1;

    /**
     * [投票]结束时间
     */
    public long deadline;

    /**
     * 标题
     */
    public String title;

    /**
     * 文章内容
     */
    public String content;

    /**
     * 是否勾选原创
     */
    public String copyright;

    /**
     * Tags are split by their type field. Type 1 entries feed countTagIds and joinTagIds through
     * their id, and type 2 entries feed countTagNames and joinTagNames through their name; all
     * four helpers ignore any other type.
     */
    public ArrayList<TagBean> tags;

    public ArrayList<ImageBean> imgs;

    /**
     * 投票选项
     */
    public ArrayList<VoteCreateOptionBean> optionList;

    /**
     * video属性
     */
    public VideoBean videoBean;

    public AudioBean audioBean;

    public WebBean wikiBean;

    public GameToolBean gameToolBean;

    /**
     * 发帖页 at
     */
    public ArrayList<QHUserInfo> atUserList;

    public int checks;


    /**
     * Values for optionType, which defaults to OPTION_TYPE_IMAGE. Any other value makes
     * countValidOptions return 0 and hasIncompleteOption return false, and it skips the width
     * checks.
     */
    public static final int OPTION_TYPE_TEXT = 1;//文字
    public static final int OPTION_TYPE_IMAGE = 2;//图片

    public static void removeUnmentionedUsers(String content, List<QHUserInfo> atUserList) {
        // 遍历并移除未在content中找到的昵称
        if (!TextUtils.isEmpty(content) && atUserList != null && !atUserList.isEmpty()) {
            Iterator<QHUserInfo> iterator = atUserList.iterator();
            while (iterator.hasNext()) {
                StringBuilder atName = new StringBuilder();
                atName.append("@")
                        .append(iterator.next().nick_name);
                int index = content.indexOf(atName.toString());
                if (index == -1) {
                    iterator.remove(); // 使用迭代器的remove方法安全移除元素
                }
            }
        }
    }

    public ArrayList<String> getImageUrls() {
        return ImageBean.getUrls(imgs);
    }

    /**
     * Counts the same entries that joinTagIds joins: type 1 tags whose id is not empty.
     */
    public int countTagIds() {
        if (tags != null && !tags.isEmpty()) {
            int n = 0;
            for (TagBean bean : tags) {
                if (bean.type == 1 && !TextUtils.isEmpty(bean.id)) {
                    n++;
                }
            }
            return n;
        }
        return 0;
    }

    /**
     * Joins the non-empty ids of type 1 tags with newlines and deletes the last separator, so ids
     * 7 and 9 give 7, a newline, then 9, with no trailing newline. If no tag matches, the result
     * is an empty string.
     */
    public String joinTagIds() {
        StringBuilder sb = new StringBuilder();
        if (tags != null && !tags.isEmpty()) {
            for (TagBean bean : tags) {
                if (bean.type == 1) {
                    if (!TextUtils.isEmpty(bean.id)) {
                        sb.append(bean.id);
                        sb.append(CHAR_SPLIT);
                    }
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    /**
     * Joins the names of type 2 tags with newlines and trims the trailing one. Unlike joinTagIds
     * it does not skip empty values, so a null name is appended as the text null.
     */
    public String joinTagNames() {
        StringBuilder sb = new StringBuilder();
        if (tags != null && !tags.isEmpty()) {
            for (TagBean bean : tags) {
                if (bean.type == 2) {
                    sb.append(bean.name);
                    sb.append(CHAR_SPLIT);
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    /**
     * Counts every type 2 tag, matching what joinTagNames appends even when the names are empty.
     */
    public int countTagNames() {
        int n = 0;
        if (tags != null && !tags.isEmpty()) {
            for (TagBean bean : tags) {
                n += bean.type == 2 ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Maps qid to nick_name for each user, so a repeated qid keeps the nickname from its last
     * occurrence. A null or empty list gives an empty map, never null.
     */
    public static HashMap<String, String> buildUserNickMap(List<QHUserInfo> userList) {
        HashMap<String, String> userNickMap;
        if (userList == null || userList.isEmpty()) {
            userNickMap = new HashMap<>();
        } else {
            userNickMap =  new HashMap<>();
            for (QHUserInfo userBean : userList) {
                userNickMap.put(userBean.qid, userBean.nick_name);
            }
        }
        return userNickMap;
    }

    /**
     * Packs content, the image URLs and the qid-to-nickname map built from atUserList into a
     * ContentCreator, then serializes it with the shared Gson instance.
     */
    public String toContentJson() {
        ContentCreator data = new ContentCreator();
        data.describe = content;
        data.images = getImageUrls();
        data.told = buildUserNickMap(atUserList);
        return GsonUtils.getGson().toJson(data);
    }

    /**
     * Serializes optionList as it is, including options that the count and check methods would
     * reject.
     */
    public String toOptionsJson() {
        return GsonUtils.getGson().toJson(optionList);
    }

    /**
     * In image mode an option counts only when it has both a URL and a description; in text mode
     * the description alone is enough. Example: in image mode, the options (url, desc), (url,
     * empty) and (empty, desc) give 1.
     */
    public int countValidOptions() {
        int n = 0;
        if (optionList != null && !optionList.isEmpty()) {
            for (VoteCreateOptionBean option : optionList) {
                if (optionType == OPTION_TYPE_IMAGE) {
                    if (!TextUtils.isEmpty(option.getUrl()) && !TextUtils.isEmpty(option.getDescribe())) {
                        n++;
                    }
                }else if(optionType == OPTION_TYPE_TEXT){
                    if(!TextUtils.isEmpty(option.getDescribe())){
                        n++;
                    }
                }
            }
        }
        return n;
    }

    /**
     * True when any option in image mode has exactly one of URL and description. Options with both
     * or with neither do not count as incomplete, and text mode always gives false.
     */
    public boolean hasIncompleteOption() {
        boolean incomplete = false;
        if (optionList != null && !optionList.isEmpty() && optionType == OPTION_TYPE_IMAGE) {
            for (VoteCreateOptionBean option : optionList) {
                if (!TextUtils.isEmpty(option.getUrl()) && TextUtils.isEmpty(option.getDescribe())) {
                    incomplete = true;
                }else if(TextUtils.isEmpty(option.getUrl()) && !TextUtils.isEmpty(option.getDescribe())){
                    incomplete = true;
                }
            }
        }
        return incomplete;
    }

    /**
     * Counts options that have a URL, a description or both, whatever optionType is, so the result
     * is never below countValidOptions.
     */
    public int countFilledOptions() {
        int n = 0;
        if (optionList != null && !optionList.isEmpty()) {
            for (VoteCreateOptionBean option : optionList) {
                if (!TextUtils.isEmpty(option.getUrl()) || !TextUtils.isEmpty(option.getDescribe())) {
                    n += 1;
                }
            }
        }
        return n;
    }

    /**
     * Returns false at the first option whose description width, as measured by
     * StringUtils.getDisplayWidth, is over 20 in image mode or over 50 in text mode. A null or
     * empty list passes.
     */
    public boolean isOptionLengthValid() {
        if (optionList != null && !optionList.isEmpty()) {
            for (VoteCreateOptionBean option : optionList) {
                if (optionType == OPTION_TYPE_IMAGE) {
                    if (StringUtils.getDisplayWidth((CharSequence) option.getDescribe()) > 20) {
                        return false;
                    }
                }else if(optionType == OPTION_TYPE_TEXT){
                    if(StringUtils.getDisplayWidth((CharSequence) option.getDescribe()) > 50){
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public ArticleCreateBean() {
        this.type = TYPE_NORMAL;
    }

    public ArticleCreateBean(String topic_key, int type) {
        this.topic_key = topic_key;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topic_key);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.imgs);
    }

    protected ArticleCreateBean(Parcel in) {
        this.type = TYPE_NORMAL;
        this.topic_key = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.tags = in.createTypedArrayList(TagBean.CREATOR);
        this.imgs = in.createTypedArrayList(ImageBean.CREATOR);
    }

    public static final Parcelable.Creator<ArticleCreateBean> CREATOR = new Parcelable.Creator<ArticleCreateBean>() {
        @Override
        public ArticleCreateBean createFromParcel(Parcel source) {
            return new ArticleCreateBean(source);
        }

        @Override
        public ArticleCreateBean[] newArray(int size) {
            return new ArticleCreateBean[size];
        }
    };
}
