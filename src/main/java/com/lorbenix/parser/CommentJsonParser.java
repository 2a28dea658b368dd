/*
 * Builds comment and reply beans from server JSON. parseComment reads the author's fields from a
 * nested "daddy" object when there is one, and fills blank avatar and nickname values from
 * alternate keys. It then adds hot replies through parseReplies, a topic summary, the host user
 * and images. parseContentText and parseImages decode the "content" field, which may itself hold a
 * JSON string with text and image entries, while a comma-separated "pic" field overrides the
 * images. The two topic methods take raw strings, stamp topic details from the TopicBean onto each
 * comment, and return whatever was parsed before an exception.
 */
package com.lorbenix.parser;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.LevelBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.productdatainfo.base.TopicGodReplyBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论的json解析
 *
 */
public class CommentJsonParser {


    /**
     * 解析评论数据列表
     */
    public static List<CommentBean> parseComments(JSONArray jsonData) { // 评论数据解析
        // Never returns null: a null array gives an empty list.
        List<CommentBean> data = new ArrayList<CommentBean>();
        if (jsonData != null) {
            for (int i = 0; i < jsonData.length(); ++i) { // 解析所有数据列表
                JSONObject jsonObj = jsonData.optJSONObject(i);
                if (jsonObj != null) {
                    CommentBean item = parseComment(jsonObj); // 解析子条目
                    // Entries without an _id are dropped; parseComment returns non-null for any
                    // non-null object, so this check is what filters.
                    if (item != null && !TextUtils.isEmpty(item._id)) {
                        data.add(item);
                    }
                }

            }
        }
        return data;
    }



    /**
     * 解析单条评论
     */
    public static CommentBean parseComment(JSONObject jsonData) {

        // A null object returns null rather than an empty bean.
        CommentBean comment = null;
        if (jsonData != null) {
            comment = new CommentBean();
            // Only the author and content fields come from "daddy"; reply_hot, topic, userinfo and
            // images are always read from the outer object.
            JSONObject dad = jsonData.optJSONObject("daddy");
            if (dad == null) { // 没有daddy时直接取自身
                dad = jsonData;
            }
            comment._id = dad.optString("_id");
            comment.only_id = dad.optString("only_id");
            comment.qid = dad.optString("qid");
            comment.face_url = dad.optString("face_url");
            // Avatar falls back from face_url to imgurl, and nickname from nick_name to nick to
            // name; for example {"name":"A"} yields nick_name "A".
            if (TextUtils.isEmpty(comment.face_url)) {
                comment.face_url = dad.optString("imgurl");
            }
            comment.nick_name = dad.optString("nick_name");
            if (TextUtils.isEmpty(comment.nick_name)) {
                comment.nick_name = dad.optString("nick");
            }
            if (TextUtils.isEmpty(comment.nick_name)) {
                comment.nick_name = dad.optString("name");
            }
            comment.identity = dad.optInt("identity");
            // The user bean is filled from raw keys and then overwritten with the resolved values,
            // so it matches the comment even when nickname or avatar came from a fallback key.
            comment.userBean = new QHUserInfo().fromJson(dad); // 评论者
            comment.userBean.nick_name = comment.nick_name;
            comment.userBean.qid = comment.qid;
            comment.userBean.avator = comment.face_url;
            comment.userBean.identity = comment.identity;
            // A missing flag defaults to 1, so a comment counts as from an app user unless the
            // server sends otherwise.
            comment.is_app_user = dad.optInt("is_app_user", 1); // 是否是APP用户 默认是
            comment.reply = dad.optInt("reply");
            comment.is_agree = dad.optInt("is_agree");
            comment.agree = dad.optInt("agree");
            comment.floor = dad.optLong("floor");
            comment.ctime = dad.optString("ctime");
            comment.content = parseContentText(dad.optString("content"));
            comment.atUserList = TopicParser.parseToldUsers(dad);
            // Images are decoded from the same object's "content" and "pic" fields that supplied
            // the text above.
            comment.images = parseImages(dad);
            if (dad.has("extra")) { // 用户信息(等级)
                comment.levelBean = new LevelBean().parseJson(dad.optJSONObject("extra"));
            }

            JSONArray replyArray = jsonData.optJSONArray("reply_hot");
            if (replyArray != null) {
                comment.replys = parseReplies(replyArray);
            }
            JSONObject topJson = jsonData.optJSONObject("topic");
            if (topJson != null) {
                String title = topJson.optString("title");
                comment.active_status = topJson.optString("active_status");
                // Without a title the describe text is used and cut to 10 characters plus "..."; a
                // 14-character describe becomes 13 characters, and a missing describe gives "".
                if (TextUtils.isEmpty(title)) { // 某些的时候topic没有title, 那需要取topic的describe字段
                    String describe = topJson.optString("describe");
                    if (describe != null && describe.length() > 10) {
                        comment.topicTitle = describe.substring(0, 10) + "...";
                    } else {
                        comment.topicTitle = describe;
                    }
                } else {
                    comment.topicTitle = title;
                }
                comment.topicQid = topJson.optString("qid");
                comment.topicKey = topJson.optString("topic_key");
                comment.topicType = topJson.optInt("topic_type");
            }
            JSONObject userinfo = jsonData.optJSONObject("userinfo");
            if (userinfo != null) {
                if (comment.host_user == null) {
                    comment.host_user = new QHUserInfo();
                }
                comment.host_user.qid = userinfo.optString("qid");
                comment.host_user.avator = userinfo.optString("face_url");
                comment.host_user.nick_name = userinfo.optString("nick_name");
                comment.host_user.identity = userinfo.optInt("identity");
            }

            // This outer "images" object is kept separately in obj_image and is distinct from the
            // content images in comment.images.
            JSONObject objImgs = jsonData.optJSONObject("images");
            if (objImgs != null) {
                comment.obj_image = ImageParser.parseImageFull(objImgs, comment.obj_image);
            }
        }


        return comment;
    }


    /**
     * 解析回复列表
     */
    public static List<CommentBean.ReplyBean> parseReplies(JSONArray jsonData) { // 解析回复
        // Never returns null, and entries that are not objects are skipped; each reply resolves
        // blank fields through the same fallback chains as parseComment.
        List<CommentBean.ReplyBean> data = new ArrayList<CommentBean.ReplyBean>();
        if (jsonData != null) {
            for (int i = 0; i < jsonData.length(); ++i) { // 解析所有数据列表
                JSONObject jsonObj = jsonData.optJSONObject(i);
                if (jsonObj != null) {
                    CommentBean.ReplyBean replyBean = new CommentBean.ReplyBean();
                    replyBean._id = jsonObj.optString("_id");
                    replyBean.qid = jsonObj.optString("qid");
                    replyBean.face_url = jsonObj.optString("face_url");
                    if (TextUtils.isEmpty(replyBean.face_url)) {
                        replyBean.face_url = jsonObj.optString("imgurl");
                    }
                    replyBean.nick_name = jsonObj.optString("nick_name");
                    if (TextUtils.isEmpty(replyBean.nick_name)) {
                        replyBean.nick_name = jsonObj.optString("nick");
                    }
                    if (TextUtils.isEmpty(replyBean.nick_name)) {
                        replyBean.nick_name = jsonObj.optString("name");
                    }
                    replyBean.identity = jsonObj.optInt("identity");
                    replyBean.userBean = new QHUserInfo().fromJson(jsonObj); // 评论者
                    replyBean.userBean.nick_name = replyBean.nick_name;
                    replyBean.userBean.qid = replyBean.qid;
                    replyBean.userBean.avator = replyBean.face_url;
                    replyBean.userBean.identity = replyBean.identity;
                    replyBean.is_app_user = jsonObj.optInt("is_app_user", 1); // 是否是APP用户 默认是

                    replyBean.is_agree = jsonObj.optInt("is_agree");
                    replyBean.agree = jsonObj.optInt("agree");
                    replyBean.ctime = jsonObj.optString("ctime");
                    replyBean.reply_nick = jsonObj.optString("reply_nick");
                    // The replied-to nickname falls back from reply_nick to replynick to
                    // replyname, and the replied-to qid from reply_qid to replyman.
                    if (TextUtils.isEmpty(replyBean.reply_nick)) {
                        replyBean.reply_nick = jsonObj.optString("replynick");
                    }
                    if (TextUtils.isEmpty(replyBean.reply_nick)) {
                        replyBean.reply_nick = jsonObj.optString("replyname");
                    }
                    replyBean.reply_qid = jsonObj.optString("reply_qid");
                    if (TextUtils.isEmpty(replyBean.reply_qid)) {
                        replyBean.reply_qid = jsonObj.optString("replyman");
                    }
                    replyBean.content = parseContentText(jsonObj.optString("content"));
                    replyBean.atUserList = TopicParser.parseToldUsers(jsonObj);
                    if (jsonObj.has("extra")) { // 用户信息(等级)
                        replyBean.levelBean = new LevelBean().parseJson(jsonObj.optJSONObject("extra"));
                    }
                    data.add(replyBean);
                }

            }
        }
        return data;
    }


    /**
     * 解析内容，不是JSON时原样返回
     */
    public static String parseContentText(String jsonData) { // 兼容describe
        // Content that parses as a JSON object yields its "text", else its "describe", else null;
        // for example '{"describe":"hi"}' gives "hi", while plain text such as "hello" fails to
        // parse and is returned unchanged.
        String content = jsonData;
        try {
            JSONObject  jo = new JSONObject(jsonData);
            content = jo.optString("text", jo.optString("describe", null)); // 没有text时取describe
        } catch (JSONException e) {
        }
        return content;
    }


    /**
     * 从内容中解析评论中的图片
     */
    public static List<ImageBean> parseImages(JSONObject jsonData) {
        // Returns null when the content has no "images" array and there is no "pic"; a content
        // string that is not JSON is skipped without an error, and "pic" is still checked.
        List<ImageBean> images = null;
        try {
            JSONObject  jo = new JSONObject(jsonData.optString("content"));
            JSONArray arr = jo.optJSONArray("images");
            if (arr != null) {
                images = new ArrayList<ImageBean>();
                for (int i=0; i<arr.length(); i++) {
                    // 从数组中获取图片信息
                    ImageBean image = ImageParser.parseImage(arr.getString(i));
                    if (image != null) {
                        images.add(image);
                    }
                }
            }
        } catch (JSONException e) {
        }

        // pic字段存在时以它为准
        String desc = jsonData.optString("pic");
        if (!TextUtils.isEmpty(desc)) {
            String[] imgObjs = desc.split(",");
            // A non-empty "pic" replaces the whole list, discarding images found in the content;
            // "x,y" yields up to two entries, because null parse results are left out.
            images = new ArrayList<ImageBean>();
            for (int i=0; i<imgObjs.length; i++) {
                ImageBean image = ImageParser.parseImage(imgObjs[i]);
                if (image != null) {
                    images.add(image);
                }
            }
        }
        return images;
    }



    /**
     * 话题评论
     */
    public static List<CommentBean> parseTopicComments(String data, TopicBean topicBean) {
        // Invalid input returns an empty list, and an exception partway through returns the
        // comments parsed so far. Unlike parseComment, content is kept raw and there are no
        // fallback keys for nickname or avatar.
        List<CommentBean> comments = new ArrayList<CommentBean>();
        try {
            JSONArray array = new JSONArray(data);
            for (int i=0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if(obj != null) {
                    CommentBean comment = new CommentBean();
                    comment.userBean = new QHUserInfo().fromJson(obj); // 评论者
                    comment._id = obj.optString("_id");
                    comment.only_id = obj.optString("only_id");
                    comment.qid = obj.optString("qid");
                    comment.content = obj.optString("content");
                    comment.atUserList = TopicParser.parseToldUsers(obj);
                    comment.agree = obj.optInt("agree");
                    comment.reply = obj.optInt("reply");
                    comment.identity = obj.optInt("identity");
                    comment.topicKey = topicBean.topicKey;
                    comment.topicType = topicBean.type;
                    comment.reqid = topicBean.reqid;
                    comment.landlordQid = topicBean.userQid;

                    // 有图片
                    try {
                        // images is always a non-null list here; if parsing "pic" throws, the raw
                        // string goes to comment.pic and images keeps any entries already added.
                        comment.images = new ArrayList<ImageBean>();
                        if (obj.has("pic")) {
                            String desc = obj.optString("pic");
                            if (!TextUtils.isEmpty(desc)) {
                                String[] imgObjs = desc.split(",");
                                for (int k=0; k<imgObjs.length; k++) {
                                    ImageBean image = ImageParser.parseImage(imgObjs[k]);
                                    if (image != null) {
                                        comment.images.add(image);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        comment.pic = obj.optString("pic");
                    }

                    comment.ctime = obj.optString("ctime");
                    comment.is_agree = obj.optInt("is_agree");
                    comment.nick_name = obj.optString("nick_name");
                    comment.face_url = obj.optString("face_url");

                    comment.floor = obj.optLong("floor");
                    comment.onefine = obj.optInt("onefine");

                    // Hot replies here carry only the basic fields, with none of the fallback
                    // chains used by parseReplies.
                    JSONArray replyArray = obj.optJSONArray("reply_hot");
                    if (replyArray != null) {
                        comment.replys = new ArrayList<CommentBean.ReplyBean>();
                        for (int k=0; k<replyArray.length(); k++) {
                            JSONObject replyObj = replyArray.optJSONObject(k);
                            CommentBean.ReplyBean reply = new CommentBean.ReplyBean();
                            reply._id = replyObj.optString("_id");
                            reply.qid = replyObj.optString("qid");
                            reply.content = replyObj.optString("content");
                            reply.atUserList = TopicParser.parseToldUsers(replyObj);
                            reply.agree = replyObj.optInt("agree");
                            reply.nick_name = replyObj.optString("nick_name");
                            reply.reply_nick = replyObj.optString("reply_nick");
                            reply.reply_qid = replyObj.optString("reply_qid");
                            comment.replys.add(reply);
                        }
                    }
                    if (obj.has("extra")) { // 用户信息(等级)
                        comment.levelBean = new LevelBean().parseJson(obj.optJSONObject("extra"));
                    }

                    comments.add(comment);
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return comments;
    }

    /**
     * 解析话题大神评论
     */
    public static TopicGodReplyBean parseTopicGodReply(String data, TopicBean topicBean) {
        // commentBeans starts non-null, so callers get an empty list even when the string fails to
        // parse.
        TopicGodReplyBean bean = new TopicGodReplyBean();
        bean.commentBeans = new ArrayList<CommentBean>();
        try {
            JSONObject dataObj = new JSONObject(data);
            if (dataObj.has("comment")) { //大神评论数据
                JSONArray array = dataObj.optJSONArray("comment");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        if(obj != null) {
                            // parseComment is given a non-null object here, so the returned
                            // comment is never null and can be stamped with topic details
                            // directly.
                            CommentBean comment = parseComment(obj);
                            comment.topicKey = topicBean.topicKey;
                            comment.topicType = topicBean.type;
                            comment.reqid = topicBean.reqid;
                            comment.landlordQid = topicBean.userQid;
                            bean.commentBeans.add(comment);
                        }
                    }
                }
            }
            if (dataObj.has("pageinfo")) { //分页信息
                JSONObject pageObj = dataObj.optJSONObject("pageinfo");
                bean.count = pageObj.optInt("count");
            }

            // These are set inside the try after parsing, so invalid input returns a bean without
            // topicKey or landlordQid.
            bean.topicKey = topicBean.topicKey; //加入topicKey
            bean.landlordQid = topicBean.userQid; //加入话题楼主的qid

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return bean;
    }



}
