/*
 * Turns server JSON into display beans for a topic feed and its surrounding widgets.
 * parseTopicList walks an array and hands each entry to parseTopicObject, which builds one of
 * three shapes depending on which keys are present: an ad, a full-image item or an ordinary topic.
 * fillTopic instead updates an existing TopicBean in place from a detail response string. Both
 * topic paths decode a body string that itself holds JSON, and both share parseToldUsers and
 * parseTags. The remaining methods map banner, notice, game-tab and recommendation-header arrays
 * into their beans, mostly through opt* accessors, so absent keys become 0 or "" rather than
 * errors.
 */
package com.lorbenix.parser;

import android.text.TextUtils;

import com.lorbenix.productdatainfo.base.AudioBean;
import com.lorbenix.productdatainfo.base.BannerBean;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.GameTabBern;
import com.lorbenix.productdatainfo.base.GameToolBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.productdatainfo.base.LevelBean;
import com.lorbenix.productdatainfo.base.NoticeBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.RecHeaderBean;
import com.lorbenix.productdatainfo.base.SelfAdBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.productdatainfo.base.VideoBean;
import com.lorbenix.productdatainfo.base.VoteBean;
import com.lorbenix.productdatainfo.base.WebBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子list的解析
 */
public class TopicParser {
    /**
     * Writes into hotBean rather than returning a bean, so any field this response does not touch
     * keeps its earlier value. Everything sits inside one try whose catch ignores the exception. A
     * malformed mutableStr or a null hotBean therefore does nothing visible, and a failure partway
     * through leaves the fields set before it in place. The caller must inspect hotBean afterwards
     * rather than expect an error.
     */
    public static void fillTopic(String mutableStr, TopicBean hotBean) {
        try {
            JSONObject responseObject = new JSONObject(mutableStr);
            // optInt yields 0 when "is_black" is absent, so a missing flag resets the bean's value
            // rather than keeping it.
            hotBean.is_black = responseObject.optInt("is_black");
            if (responseObject.has("user") && responseObject.optJSONObject("user") != null) {
                // The same "user" object is read again field by field below. userJson is also
                // passed whole to QHUserInfo.fromJson at the end of this block.
                JSONObject userJson = responseObject.optJSONObject("user");
                hotBean.userHead = responseObject.optJSONObject("user").optString("face_url");
                hotBean.userNick = responseObject.optJSONObject("user").optString("nick_name");
                hotBean.userQid = responseObject.optJSONObject("user").optString("qid");
                hotBean.identity = responseObject.optJSONObject("user").optInt("identity");
                hotBean.isCare = responseObject.optJSONObject("user").optInt("is_care");

                if (responseObject.optJSONObject("user").has("extra") && responseObject.optJSONObject("user").optJSONObject("extra") != null) {
                    // Level data is read only when user.extra is an object. Otherwise levelBean
                    // keeps whatever the bean held before this call.
                    hotBean.levelBean = new LevelBean().parseJson(responseObject.optJSONObject("user").optJSONObject("extra"));
                }

                hotBean.userBean = new QHUserInfo().fromJson(userJson);
            }

            // From here on the response is expected to carry "topic" as an object. The id,
            // topic_key and topic_type lookups pass the bean's current values as fallbacks, so a
            // response without them does not clear identity fields the list view already set.
            if (responseObject.has("topic")) {
                JSONObject topicJson = responseObject.optJSONObject("topic");

                // For example, if "id" is missing, _id stays as it was. By contrast, absorb on the
                // next line becomes 0 because it has no fallback.
                hotBean._id = topicJson.optString("id", hotBean._id);
                hotBean.absorb = topicJson.optInt("absorb");
                hotBean.absorb_times = topicJson.optInt("absorb_times");
                hotBean.topicKey = topicJson.optString("topic_key", hotBean.topicKey);
                // This type value is read again later, at the vote check, so it must be updated
                // before the body is parsed.
                hotBean.type = topicJson.optInt("topic_type", hotBean.type);

                // The "head" section holds only the title and creation time. Without it, both keep
                // their previous values.
                if (topicJson.has("head") && topicJson.optJSONObject("head") != null) {
                    hotBean.title = topicJson.optJSONObject("head").optString("title");
                    hotBean.ctime = topicJson.optJSONObject("head").optString("ctime");
                }

                // The "foot" section carries the counters and flags. Keys absent inside it are
                // overwritten with 0 or "", not preserved.
                if (topicJson.has("foot") && topicJson.optJSONObject("foot") != null) {
                    hotBean.likes = topicJson.optJSONObject("foot").optInt("likes");
                    hotBean.comments = topicJson.optJSONObject("foot").optInt("comments");
                    hotBean.ouqi = topicJson.optJSONObject("foot").optInt("ouqi");
                    hotBean.ouqiNum = topicJson.optJSONObject("foot").optInt("ouqi_num");
                    hotBean.collections = topicJson.optJSONObject("foot").optInt("collections");
                    hotBean.shares = topicJson.optJSONObject("foot").optInt("shares");
                    hotBean.checks = topicJson.optJSONObject("foot").optInt("checks");
                    hotBean.copyright = topicJson.optJSONObject("foot").optString("copyright");
                    hotBean.edit = topicJson.optJSONObject("foot").optString("edit");
                    hotBean.hot = topicJson.optJSONObject("foot").optInt("hot");
                    hotBean.isDigest = topicJson.optJSONObject("foot").optInt("is_digest");
                    hotBean.active_status = topicJson.optJSONObject("foot").optString("active_status");
                    // Category key and name are updated only when foot.category is an object.
                    if (topicJson.optJSONObject("foot").has("category") && topicJson.optJSONObject("foot").optJSONObject("category") != null) {
                        hotBean.categoryKey = topicJson.optJSONObject("foot").optJSONObject("category").optString("ckey");
                        hotBean.categoryName = topicJson.optJSONObject("foot").optJSONObject("category").optString("cname");
                    }

                    // parseTags always returns a list, possibly empty, so tagList is replaced on
                    // every call that reaches this line.
                    hotBean.tagList = parseTags(topicJson.optJSONObject("foot"));

                    // "action" holds the viewer's own like and collect state. When it is absent,
                    // isAgree and is_collect keep their prior values.
                    if (topicJson.optJSONObject("foot").optJSONObject("action") != null) {
                        hotBean.isAgree = topicJson.optJSONObject("foot").optJSONObject("action").optInt("is_like");
                        hotBean.is_collect = topicJson.optJSONObject("foot").optJSONObject("action").optInt("is_collection");
                    }
                }

                // The detail body lives at topic.body.detail.desc. Each level is null-checked, so
                // a missing level simply skips the media, wiki and vote parsing below.
                if (topicJson.has("body") && topicJson.optJSONObject("body") != null) {
                    JSONObject detailJson = topicJson.optJSONObject("body").optJSONObject("detail");
                    if (detailJson != null) {
                        JSONObject descJson = detailJson.optJSONObject("desc");
                        if (descJson != null) {
                            // game_team_link is read before the inner try, so it survives even
                            // when the content string fails to decode.
                            hotBean.game_team_link = descJson.optString("game_team_link");

                            // This inner try covers decoding "content", which is a string that
                            // itself contains JSON. Any exception inside falls to the catch below,
                            // which replaces summary with the raw content string. Fields already
                            // assigned before the failure stay set.
                            try {
                                JSONObject conJson = new JSONObject(descJson.optString("content"));
                                hotBean.summary = conJson.optString("describe");// 这里的summary实际上为帖子的正文，因为这个帖子的正文都是以json格式来存储的
                                if (conJson.has("images")) {
                                    // imgs is replaced only when "images" exists. Entries that
                                    // ImageParser.parseImage returns as null are dropped, so the
                                    // list can be shorter than the array. getJSONArray throws if
                                    // "images" is not an array, which sends control to the
                                    // raw-content fallback.
                                    hotBean.imgs = new ArrayList<>();
                                    JSONArray imgJsonArray = conJson.getJSONArray("images");
                                    for (int i = 0; i < imgJsonArray.length(); i++) {
                                        ImageBean imageBean = ImageParser.parseImage(imgJsonArray.optString(i));
                                        if (imageBean != null) {
                                            hotBean.imgs.add(imageBean);
                                        }
                                    }
                                }

                                // The presence of "bgimg" alone triggers a GameToolBean. Its
                                // waterfall image and gid are read even if missing, giving the
                                // parser's result for "" and an empty gid.
                                if (conJson.has("bgimg")) {
                                    hotBean.gameToolBean = new GameToolBean();
                                    hotBean.gameToolBean.bgimg = ImageParser.parseImage(conJson.optString("bgimg"));
                                    hotBean.gameToolBean.bgWfimg = ImageParser.parseImage(conJson.optString("bgWfimg"));
                                    hotBean.gameToolBean.gid = conJson.optString("gid");
                                }

                                // @用户列表
                                hotBean.atUserList = parseToldUsers(conJson);

                                // The media type comes from desc, not from the decoded content.
                                // Both media beans are cleared first, so a video or audio from an
                                // earlier fill does not linger when the type has changed or is
                                // neither value.
                                String type = descJson.optString("type");
                                hotBean.videoBean = null;
                                hotBean.audioBean = null;
                                if (TextUtils.equals("video", type)) {
                                    VideoBean videoBean = new VideoBean();
                                    ImageBean imageBean = ImageParser.parseImage(conJson.optString("cover"));
                                    // The cover is decoded from the content JSON through
                                    // ImageParser. A cover it cannot parse leaves the cover null
                                    // rather than failing.
                                    videoBean.setCover(imageBean == null ? null : imageBean.url);
                                    videoBean.setUrl(descJson.optString("video"));
                                    videoBean.setFileSize(descJson.optLong("size"));
                                    videoBean.setTime(descJson.optLong("time"));
                                    videoBean.setVid(descJson.optString("id"));
                                    String fmt = descJson.optString("fmt");
                                    // fmt is "width x height". For example, "1280x720" splits into
                                    // ["1280", "720"] and sets width 1280 and height 720.
                                    // Non-numeric parts make Long.valueOf throw, which falls to
                                    // the catch below.
                                    if (!TextUtils.isEmpty(fmt) && fmt.contains("x")) {
                                        String[] widthAndHeightList = fmt.split("x");
                                        String begin = widthAndHeightList[0];
                                        String end = widthAndHeightList[1];
                                        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
                                            videoBean.setWidth(Long.valueOf(begin));
                                            videoBean.setHeight(Long.valueOf(end));
                                        }
                                    }
                                    // The video bean is attached only after all its fields are
                                    // set, so an exception above leaves videoBean null from the
                                    // reset earlier.
                                    hotBean.videoBean = videoBean;
                                } else if (TextUtils.equals("audio", type)) {
                                    AudioBean audioBean = new AudioBean();
                                    audioBean.setCover(conJson.optString("cover"));
                                    // The audio URL is read from the same "video" key that videos
                                    // use.
                                    audioBean.setUrl(descJson.optString("video"));
                                    audioBean.setFileSize(descJson.optLong("size"));
                                    // Only audio time is multiplied by 1000, so 95 becomes 95000.
                                    // Video time is stored unscaled.
                                    audioBean.setTime(descJson.optLong("time") * 1000);
                                    audioBean.setVid(descJson.optString("id"));
                                    audioBean.setOldname(descJson.optString("oldname"));
                                    // This uses the same width/height split as the video branch.
                                    // For example, "640x360" gives width 640 and height 360.
                                    String fmt = descJson.optString("fmt");
                                    if (!TextUtils.isEmpty(fmt) && fmt.contains("x")) {
                                        String[] widthAndHeightList = fmt.split("x");
                                        String begin = widthAndHeightList[0];
                                        String end = widthAndHeightList[1];
                                        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
                                            audioBean.setWidth(Long.valueOf(begin));
                                            audioBean.setHeight(Long.valueOf(end));
                                        }
                                    }
                                    hotBean.audioBean = audioBean;
                                }
                            } catch (Exception contentE) {
                                // This is the fallback when content is not JSON or parsing it
                                // threw: the raw string becomes the body text.
                                hotBean.summary = descJson.optString("content");
                            }

                            // 如果存在wiki布局
                            String url = descJson.optString("url");
                            // A wiki bean is created only for a non-empty url. With no url,
                            // wikiBean keeps any earlier value.
                            if (!TextUtils.isEmpty(url)) {
                                hotBean.wikiBean = new WebBean();
                                hotBean.wikiBean.url = url;
                                hotBean.wikiBean.only_id = descJson.optString("only_id");
                            }

                            // 投票
                            if (hotBean.type == 3 && detailJson.has("list") && detailJson.optJSONArray("list") != null) {
                                VoteBean voteBean = new VoteBean();
                                voteBean.optionCnt = descJson.optInt("option_cnt");
                                voteBean.expire = descJson.optInt("expire");
                                voteBean.optionSum = descJson.optInt("option_sum");
                                voteBean.peopleSum = descJson.optInt("people_sum");
                                voteBean.distDay = descJson.optString("dist_day");

                                // The user's chosen option keys are copied as strings. isVoted
                                // becomes 1 as soon as there is one entry, so an empty user_vote
                                // array leaves it at VoteBean's default.
                                if (descJson.optJSONArray("user_vote") != null) {
                                    voteBean.voteKeys = new ArrayList<>();
                                    for (int i = 0; i < descJson.optJSONArray("user_vote").length(); i++) {
                                        voteBean.voteKeys.add(descJson.optJSONArray("user_vote").get(i).toString());
                                        // 只要有一次选中，就是投过了
                                        voteBean.isVoted = 1;
                                    }
                                }

                                voteBean.contents = new ArrayList<>();
                                JSONArray jsonArray = detailJson.optJSONArray("list");
                                // Each option is built from one element of the list, and the
                                // options keep server order until the sort below.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    VoteBean.ContentBean bean = new VoteBean.ContentBean();
                                    if (jsonObject.has("content") && jsonObject.optJSONObject("content") != null) {
                                        bean.describe = jsonObject.optJSONObject("content").optString("describe");
                                        ImageBean imageBean = ImageParser.parseImage(jsonObject.optJSONObject("content").optString("image"));
                                        bean.image = imageBean == null ? null : imageBean.url;
                                        if (!TextUtils.isEmpty(bean.image)) {
                                            // A single option with a non-empty image switches the
                                            // whole vote to type 2. Options without images do not
                                            // reset it.
                                            voteBean.type = 2;
                                        }
                                    }
                                    bean.position = jsonObject.optInt("position");
                                    bean.count = jsonObject.optLong("count");
                                    // This path records each option's key, which can be matched
                                    // against voteKeys above. parseTopicObject does not read keys.
                                    bean.key = jsonObject.optString("key");
                                    voteBean.contents.add(bean);
                                }

                                // Sorting uses ContentBean's own ordering. fillListShow and
                                // computeVoteSum run after it, so they see the sorted contents.
                                Collections.sort(voteBean.contents);
                                voteBean.fillListShow();
                                voteBean.computeVoteSum();

                                // The vote is attached last, so an exception while building it
                                // leaves the previous vote in place, and the outer catch swallows
                                // that exception.
                                hotBean.vote = voteBean;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns an empty list for a null array. Entries are parsed in array order, and those whose
     * parsed type exceeds 8 are dropped. Ad and full-image entries never assign type, so they pass
     * only when TopicBean's initial type is 8 or less.
     */
    public static List<TopicBean> parseTopicList(JSONArray jsonArray) {
        List<TopicBean> topicBeanList = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element yields null here, and parseTopicObject turns that into an
                // empty bean rather than throwing.
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                TopicBean topicBean = parseTopicObject(jsonObject);
                if (topicBean.type <= 8) {
                    topicBeanList.add(topicBean);
                }
            }
        }
        return topicBeanList;
    }

    /**
     * Always returns a new bean, empty when json is null. The branches are exclusive and checked
     * in order: an "ad" object wins, then an "image" object, then the ordinary topic fields. An
     * item with both "ad" and "topic" is therefore parsed as an ad only.
     */
    public static TopicBean parseTopicObject(JSONObject json) {
        TopicBean bean = new TopicBean();

        if (json != null) {
            // 广告帖子
            JSONObject adJson = json.optJSONObject("ad");
            if (adJson != null) {// 存在广告帖子
                JSONObject adHorizontalJson = adJson.optJSONObject("horizontal");
                JSONObject adVerticalJson = adJson.optJSONObject("vertical");

                // A SelfAdBean is created when at least one orientation is present. Horizontal
                // data fills the plain fields and vertical data fills the v-prefixed ones, so one
                // bean can carry both.
                if (adHorizontalJson != null || adVerticalJson != null) {
                    bean.selfAdBean = new SelfAdBean();
                    if (adHorizontalJson != null) {
                        bean.selfAdBean.title = adHorizontalJson.optString("title");
                        bean.selfAdBean.id = adHorizontalJson.optString("id");
                        bean.selfAdBean.img = adHorizontalJson.optString("img");
                        bean.selfAdBean.jumpUrl = adHorizontalJson.optString("curl");
                        bean.selfAdBean.type = adHorizontalJson.optString("type");
                        bean.selfAdBean.width = adHorizontalJson.optInt("width");
                        bean.selfAdBean.height = adHorizontalJson.optInt("height");
                    }
                    if (adVerticalJson != null) {
                        bean.selfAdBean.vtitle = adVerticalJson.optString("title");
                        bean.selfAdBean.vid = adVerticalJson.optString("id");
                        bean.selfAdBean.vimg = adVerticalJson.optString("img");
                        bean.selfAdBean.vjumpUrl = adVerticalJson.optString("curl");
                        bean.selfAdBean.vtype = adVerticalJson.optString("type");
                        bean.selfAdBean.vwidth = adVerticalJson.optInt("width");
                        bean.selfAdBean.vheight = adVerticalJson.optInt("height");
                    }
                }
            } else {

                // 一图流帖子
                JSONObject imageFullObject = json.optJSONObject("image");
                if (imageFullObject != null) {// 一图流帖子
                    // A full-image entry is delegated entirely to ImageParser.parseImageFull with
                    // a null second argument. No user or topic fields are read for it.
                    bean.imageFullBean = ImageParser.parseImageFull(imageFullObject, null);
                } else {// 普通帖子
                    // 用户信息
                    if (json.has("user") && json.optJSONObject("user") != null) {
                        // User data is read from the outer item even when the topic fields sit in
                        // a nested "topic" object below.
                        JSONObject userJson = json.optJSONObject("user");
                        bean.userHead = json.optJSONObject("user").optString("face_url");
                        bean.userNick = json.optJSONObject("user").optString("nick_name");
                        bean.userQid = json.optJSONObject("user").optString("qid");
                        bean.identity = json.optJSONObject("user").optInt("identity");
                        if (json.optJSONObject("user").has("extra") && json.optJSONObject("user").optJSONObject("extra") != null) {
                            bean.levelBean = new LevelBean().parseJson(json.optJSONObject("user").optJSONObject("extra"));
                        }

                        bean.userBean = new QHUserInfo().fromJson(userJson);
                    }

                    // List items arrive either flat or with their fields wrapped in "topic".
                    // Swapping json to the nested object lets the same reads below serve both
                    // forms. json is never null past this point.
                    JSONObject topicJson = json.optJSONObject("topic");
                    if (topicJson != null) {
                        json = topicJson;
                    }
                    if (json != null) {
                        // Both _id and, further down, t_id are taken from the same "id" key.
                        bean._id = json.optString("id");
                        bean.title = json.optString("title");
                        bean.topicKey = json.optString("topic_key");
                        bean.type = json.optInt("topic_type");
                        bean.active_status = json.optString("active_status");
                        bean.isOpe = json.optInt("is_ope");
                        bean.hot = json.optInt("hot");

                        try {
                            // "summary" is a string holding JSON with the body text, images and
                            // mentions. If it does not decode, the catch below stores the raw
                            // string instead.
                            JSONObject conJson = new JSONObject(json.optString("summary"));
                            bean.summary = conJson.optString("describe");// 这里的summary实际上为帖子的正文，因为这个帖子的正文都是以json格式来存储的
                            if (conJson.has("images")) {
                                bean.imgs = new ArrayList<>();
                                // Images that ImageParser cannot parse are skipped, as in
                                // fillTopic. A non-array "images" throws into the raw-summary
                                // fallback.
                                JSONArray imgJsonArray = conJson.getJSONArray("images");
                                for (int i = 0; i < imgJsonArray.length(); i++) {
                                    ImageBean imageBean = ImageParser.parseImage(imgJsonArray.optString(i));
                                    if (imageBean != null) {
                                        bean.imgs.add(imageBean);
                                    }
                                }
                            }
                            // This is the same GameToolBean rule as in fillTopic: the "bgimg" key
                            // alone triggers it.
                            if (conJson.has("bgimg")) {
                                bean.gameToolBean = new GameToolBean();
                                bean.gameToolBean.bgimg = ImageParser.parseImage(conJson.optString("bgimg"));
                                bean.gameToolBean.bgWfimg = ImageParser.parseImage(conJson.optString("bgWfimg"));
                                bean.gameToolBean.gid = conJson.optString("gid");
                            }
                            // @用户列表
                            bean.atUserList = parseToldUsers(conJson);
                            //视频
                            if (json.has("video")) {
                                // In list items, media details sit in a separate "video" object
                                // rather than in desc. Its "type" string chooses video or audio,
                                // and any other value leaves both beans unset.
                                JSONObject videoJsonObject = json.optJSONObject("video");
                                if (videoJsonObject != null) {
                                    String type = videoJsonObject.optString("type");
                                    if (TextUtils.equals("video", type)) {
                                        // Each media bean has its own try, so a failure here nulls
                                        // just that bean and does not trigger the raw-summary
                                        // fallback.
                                        try {
                                            VideoBean videoBean = new VideoBean();
                                            // The cover is still taken from the decoded summary
                                            // JSON, not from the "video" object.
                                            ImageBean imageBean = ImageParser.parseImage(conJson.optString("cover"));
                                            videoBean.setCover(imageBean == null ? null : imageBean.url);
                                            videoBean.setUrl(videoJsonObject.optString("video"));
                                            videoBean.setFileSize(videoJsonObject.optLong("size"));
                                            videoBean.setTime(videoJsonObject.optLong("time"));
                                            videoBean.setVid(videoJsonObject.optString("id"));
                                            bean.videoBean = videoBean;
                                        } catch (Exception e) {
                                            bean.videoBean = null;
                                        }
                                    } else if (TextUtils.equals("audio", type)) {
                                        try {
                                            AudioBean audioBean = new AudioBean();
                                            audioBean.setUrl(videoJsonObject.optString("video"));
                                            audioBean.setFileSize(videoJsonObject.optLong("size"));
                                            // As in fillTopic, audio time is multiplied by 1000
                                            // and video time is not.
                                            audioBean.setTime(videoJsonObject.optLong("time") * 1000);
                                            audioBean.setVid(videoJsonObject.optString("id"));
                                            bean.audioBean = audioBean;
                                        } catch (Exception e) {
                                            bean.audioBean = null;
                                        }
                                    }
                                }
                            }
                        } catch (Exception contentE) {
                            // The raw summary string is used when decoding failed. optString
                            // returns "" rather than null for a missing key, which keeps the
                            // length check below from seeing null.
                            bean.summary = json.optString("summary");
                        }

                        // Both decoded and raw summaries are capped at 200 characters. For
                        // example, a 350-character body keeps characters 0 to 199.
                        if (bean.summary.length() > 200) {
                            bean.summary = bean.summary.substring(0, 200);
                        }

                        if (json.has("category") && json.optJSONObject("category") != null) {
                            bean.categoryKey = json.optJSONObject("category").optString("ckey");
                            bean.categoryName = json.optJSONObject("category").optString("cname");
                        }

                        // parseTags reads "block" and "tags" from the topic object itself here,
                        // whereas fillTopic reads them from "foot".
                        bean.tagList = parseTags(json);
                        bean.collections = json.optInt("collections");
                        bean.comments = json.optInt("comments");
                        bean.likes = json.optInt("likes");
                        bean.shares = json.optInt("shares");
                        bean.ctime = json.optString("ctime");
                        bean.checks = json.optInt("checks");
                        bean.status = json.optInt("status");
                        bean.mtime = json.optString("mtime");
                        // t_id repeats the value stored in _id above.
                        bean.t_id = json.optString("id");
                        bean.ouqi = json.optInt("ouqi");
                        bean.ouqiNum = json.optInt("ouqi_num");
                        bean.absorb = json.optInt("absorb");
                        bean.isDigest = json.optInt("is_digest");
                        bean.game_team_link = json.optString("game_team_link");
                        // When the user block is missing or has no qid, the topic's own "qid" is
                        // used as the author id.
                        if (TextUtils.isEmpty(bean.userQid)) {
                            bean.userQid = json.optString("qid");
                        }
                        // Only the like state is read from "action" in list items; the collect
                        // flag is not.
                        if (json.optJSONObject("action") != null) {
                            bean.isAgree = json.optJSONObject("action").optInt("is_like");
                        }
                        bean.reqid = json.optString("reqid");

                        // 投票
                        if (bean.type == 3 && json.has("vote") && json.optJSONObject("vote") != null) {
                            VoteBean voteBean = new VoteBean();
                            JSONObject jsonObject = json.optJSONObject("vote");
                            voteBean.optionCnt = jsonObject.optInt("option_cnt");
                            voteBean.expire = jsonObject.optInt("expire");
                            voteBean.optionSum = jsonObject.optInt("option_sum");
                            voteBean.peopleSum = jsonObject.optInt("people_sum");
                            voteBean.distDay = jsonObject.optString("dist_day");

                            // Options are built only when "list" is an array. Without it, contents
                            // keeps VoteBean's default.
                            if (jsonObject.has("list") && jsonObject.optJSONArray("list") != null) {
                                voteBean.contents = new ArrayList<>();
                                JSONArray jsonArray = jsonObject.optJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = jsonArray.optJSONObject(i);
                                    VoteBean.ContentBean option = new VoteBean.ContentBean();
                                    // The image rule is the same as in fillTopic: any option with
                                    // an image URL turns the vote into type 2.
                                    if (jo.has("content") && jo.optJSONObject("content") != null) {
                                        option.describe = jo.optJSONObject("content").optString("describe");
                                        ImageBean imageBean = ImageParser.parseImage(jo.optJSONObject("content").optString("image"));
                                        option.image = imageBean == null ? null : imageBean.url;
                                        if (!TextUtils.isEmpty(option.image)) {
                                            voteBean.type = 2;
                                        }
                                    }
                                    option.position = jo.optInt("position");
                                    option.count = jo.optLong("count");
                                    voteBean.contents.add(option);
                                }

                                // Options are sorted before fillListShow, matching fillTopic. This
                                // path does not call computeVoteSum and does not read option keys.
                                Collections.sort(voteBean.contents);
                                voteBean.fillListShow();
                            }

                            bean.vote = voteBean;
                        }

                        if (json.has("reply")) {
                            JSONArray replies = json.optJSONArray("reply");
                            if (replies != null) {
                                // Only the first reply is shown, as godReply. Its content and
                                // images are decoded by CommentJsonParser, and a non-object first
                                // element leaves godReply unset.
                                JSONObject reply = replies.optJSONObject(0);
                                if (reply != null) {
                                    bean.godReply = new CommentBean();
                                    bean.godReply.content = CommentJsonParser.parseContentText(reply.optString("content"));
                                    bean.godReply.images = CommentJsonParser.parseImages(reply);
                                }
                            }
                        }
                    }
                }

            }
        }
        return bean;
    }

    /**
     * 获取@用户列表
     */
    public static ArrayList<QHUserInfo> parseToldUsers(JSONObject json) {
        // "told" maps each mentioned user's qid to their nickname and may arrive either as a JSON
        // string or as an object. For example, {"123":"nick"} yields one QHUserInfo with qid "123"
        // and nick_name "nick". Returns null when json is null, "told" is missing, the string does
        // not parse, or the value is any other type. Returns an empty list for {}.
        if (json != null) {
            JSONObject toldJson = null;
            Object toldObject = json.opt("told");
            if (toldObject != null) {
                if (toldObject instanceof String) {
                    try {
                        // An unparseable string leaves toldJson null, so the method returns null
                        // instead of throwing.
                        toldJson = new JSONObject((String) toldObject);
                    } catch (JSONException e) {
                    }
                } else if (toldObject instanceof JSONObject) {
                    toldJson = (JSONObject) toldObject;
                }

                if (toldJson != null) {
                    ArrayList<QHUserInfo> list = new ArrayList<>();
                    // The list follows the iteration order of the JSONObject's keys, which need
                    // not match the order of mentions in the text.
                    Iterator<String> it = toldJson.keys();
                    while (it.hasNext()) {
                        QHUserInfo info = new QHUserInfo();
                        info.qid = it.next();
                        info.nick_name = toldJson.optString(info.qid);
                        list.add(info);
                    }
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * 解析方块和tag
     */
    public static ArrayList<TagBean> parseTags(JSONObject jsonObject) {
        // Never returns null. Block entries come first, each marked type 1, followed by plain tags
        // from the newline-separated "tags" string.
        ArrayList<TagBean> beanList = new ArrayList<>();

        if (jsonObject != null) {
            //blocks
            JSONArray jsonArray = jsonObject.optJSONArray("block");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    TagBean bean = new TagBean();
                    bean.fillFromBlockJson(jsonArray.optJSONObject(i));
                    bean.type = 1;
                    // A block is kept only if fillFromBlockJson produced a non-empty id or a
                    // non-empty name.
                    if (!TextUtils.isEmpty(bean.id) || !TextUtils.isEmpty(bean.name)) {
                        beanList.add(bean);
                    }
                }
            }
            //tags
            String tags = jsonObject.optString("tags");
            if (!TextUtils.isEmpty(tags)) {
                // Blank lines are skipped. For example, "a\n\nb" gives two tags, "a" and "b".
                String[] lines = tags.split("\n");
                for (String tag : lines) {
                    if (!TextUtils.isEmpty(tag)) {
                        TagBean bean = new TagBean(tag, true);
                        beanList.add(bean);
                    }
                }
            }
        }
        return beanList;
    }

    /**
     * 解析普通tag
     */
    public static ArrayList<TagBean> parseTagLines(String tags) {
        // This repeats the plain-tag half of parseTags for a bare string. Null or empty input
        // gives an empty list.
        ArrayList<TagBean> beanList = new ArrayList<>();
        if (!TextUtils.isEmpty(tags)) {
            String[] lines = tags.split("\n");
            for (String tag : lines) {
                if (!TextUtils.isEmpty(tag)) {
                    TagBean bean = new TagBean(tag, true);
                    beanList.add(bean);
                }
            }
        }
        return beanList;
    }

    /**
     * Expects a non-null array of objects. A null array or a non-object element throws
     * NullPointerException, because neither is checked. Tabs keep array order.
     */
    public static List<GameTabBern> parseGameTabs(JSONArray jsonArray) {
        List<GameTabBern> gameTabs = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            GameTabBern bern = new GameTabBern();
            bern.title = jsonObject.optString("title");
            bern.url = jsonObject.optString("link");
            bern.platform = jsonObject.optString("platform");
            bern.version = jsonObject.optString("version");
            gameTabs.add(bern);
        }
        return gameTabs;
    }

    /**
     * 解析banner列表
     */
    public static List<BannerBean> parseBanners(JSONArray jsonArray) {
        // Returns an empty list for a null array. Each element must be an object, since the result
        // of optJSONObject is used without a check.
        List<BannerBean> bannerBeans = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                BannerBean bean = new BannerBean();
                bean.position = jsonObject.optInt("position");
                bean.name = jsonObject.optString("name");
                bean.icon = jsonObject.optString("icon");
                bean.text = jsonObject.optString("text");
                bean.jumpurl = jsonObject.optString("jumpurl");
                bean.src = jsonObject.optString("src");
                bean.__block = jsonObject.optString("__block");

                bannerBeans.add(bean);
            }
        }
        return bannerBeans;
    }

    /**
     * 解析notice列表
     */
    public static List<NoticeBean> parseNotices(JSONArray jsonArray) {
        // Each notice's "type" selects how it is parsed. Types not listed in the switch are
        // dropped, and most list-based types are added only when their "list" is an array. The
        // output keeps input order for the notices that survive.
        List<NoticeBean> notices = new ArrayList<>();
        if (jsonArray != null) {
            // 得到notice的分类
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                NoticeBean bean = new NoticeBean();
                if (jsonObject.has("type")) {
                    bean.type = jsonObject.optString("type");
                }
                // A missing or empty "type" is treated as "default", so untyped entries are read
                // as flat notices.
                if (TextUtils.isEmpty(bean.type)) {
                    bean.type = "default";
                }
                switch (bean.type) {
                    case "default":
                        bean.position = jsonObject.optInt("position");
                        bean.name = jsonObject.optString("name");
                        bean.icon = jsonObject.optString("icon");
                        bean.text = jsonObject.optString("text");
                        bean.jumpurl = jsonObject.optString("jumpurl");
                        bean.src = jsonObject.optString("src");
                        bean.__block = jsonObject.optString("__block");
                        notices.add(bean);
                        break;
                    // These two types share one layout: an optional icon plus a scrolling list.
                    // Non-object list items are skipped, and a notice with an empty list array is
                    // still added.
                    case "news_top_link":
                    case "notice_tab2":
                        if (jsonObject.has("icon")) {
                            bean.icon = jsonObject.optString("icon");
                        }
                        if (jsonObject.has("list")) {
                            JSONArray scrollArr = jsonObject.optJSONArray("list");
                            if (scrollArr != null) {
                                bean.scrollList = new ArrayList<>();
                                for (int j = 0; j < scrollArr.length(); j++) {
                                    NoticeBean.ScrollNoticeBean scrollNoticeBean = new NoticeBean.ScrollNoticeBean();
                                    JSONObject itemObj = scrollArr.optJSONObject(j);
                                    if (itemObj != null) {
                                        scrollNoticeBean.position = itemObj.optInt("position");
                                        scrollNoticeBean.name = itemObj.optString("name");
                                        scrollNoticeBean.icon = itemObj.optString("icon");
                                        scrollNoticeBean.text = itemObj.optString("text");
                                        scrollNoticeBean.jumpurl = itemObj.optString("jumpurl");
                                        scrollNoticeBean.__block = itemObj.optString("__block");
                                        bean.scrollList.add(scrollNoticeBean);
                                    }
                                }
                                notices.add(bean);
                            }
                        }
                        break;
                    case "ouqi_top_link":
                        // For this type the fields sit in a nested "data" object, and the notice
                        // is dropped entirely when "data" is missing.
                        JSONObject itemObj = jsonObject.optJSONObject("data");
                        if (itemObj != null) {
                            bean.position = itemObj.optInt("position");
                            bean.name = itemObj.optString("name");
                            bean.icon = itemObj.optString("icon");
                            bean.text = itemObj.optString("text");
                            bean.jumpurl = itemObj.optString("jumpurl");
                            bean.__block = itemObj.optString("__block");
                            // user_face is a plain array of strings, copied as given. A non-array
                            // value leaves userFace unset.
                            if (jsonObject.has("user_face")) {
                                JSONArray faces = jsonObject.optJSONArray("user_face");
                                if (faces != null) {
                                    bean.userFace = new ArrayList<>();
                                    for (int j = 0; j < faces.length(); j++) {
                                        String face = faces.optString(j);
                                        bean.userFace.add(face);
                                    }
                                }
                            }
                            notices.add(bean);
                        }

                        break;
                    // This uses the same structure as the news_top_link case, with an optional
                    // icon plus a list of scroll items.
                    case "scroll":
                        if (jsonObject.has("icon")) {
                            bean.icon = jsonObject.optString("icon");
                        }
                        if (jsonObject.has("list")) {
                            JSONArray scrollArr = jsonObject.optJSONArray("list");
                            if (scrollArr != null) {
                                bean.scrollList = new ArrayList<>();
                                for (int j = 0; j < scrollArr.length(); j++) {
                                    NoticeBean.ScrollNoticeBean scrollNoticeBean = new NoticeBean.ScrollNoticeBean();
                                    JSONObject itemObj1 = scrollArr.optJSONObject(j);
                                    if (itemObj1 != null) {
                                        scrollNoticeBean.position = itemObj1.optInt("position");
                                        scrollNoticeBean.name = itemObj1.optString("name");
                                        scrollNoticeBean.icon = itemObj1.optString("icon");
                                        scrollNoticeBean.text = itemObj1.optString("text");
                                        scrollNoticeBean.jumpurl = itemObj1.optString("jumpurl");
                                        scrollNoticeBean.__block = itemObj1.optString("__block");
                                        bean.scrollList.add(scrollNoticeBean);
                                    }
                                }
                                notices.add(bean);
                            }
                        }
                        break;
                    // notice_scroll is parsed exactly like "scroll" but keeps its own type string,
                    // which lets the two be told apart later.
                    case "notice_scroll":
                        if (jsonObject.has("icon")) {
                            bean.icon = jsonObject.optString("icon");
                        }
                        if (jsonObject.has("list")) {
                            JSONArray scrollArr = jsonObject.optJSONArray("list");
                            if (scrollArr != null) {
                                bean.scrollList = new ArrayList<>();
                                for (int j = 0; j < scrollArr.length(); j++) {
                                    NoticeBean.ScrollNoticeBean scrollNoticeBean = new NoticeBean.ScrollNoticeBean();
                                    JSONObject itemObj1 = scrollArr.optJSONObject(j);
                                    if (itemObj1 != null) {
                                        scrollNoticeBean.position = itemObj1.optInt("position");
                                        scrollNoticeBean.name = itemObj1.optString("name");
                                        scrollNoticeBean.icon = itemObj1.optString("icon");
                                        scrollNoticeBean.text = itemObj1.optString("text");
                                        scrollNoticeBean.jumpurl = itemObj1.optString("jumpurl");
                                        scrollNoticeBean.__block = itemObj1.optString("__block");
                                        bean.scrollList.add(scrollNoticeBean);
                                    }
                                }
                                notices.add(bean);
                            }
                        }
                        break;
                    // Recommended users fill flowUserList through QHUserInfo.fromJson. Non-object
                    // entries are skipped.
                    case "recommend_user":
                        if (jsonObject.has("list")) {
                            JSONArray scrollArr = jsonObject.optJSONArray("list");
                            if (scrollArr != null) {
                                bean.flowUserList = new ArrayList<>();
                                for (int j = 0; j < scrollArr.length(); j++) {
                                    QHUserInfo user = new QHUserInfo();
                                    JSONObject itemObj1 = scrollArr.optJSONObject(j);
                                    if (itemObj1 != null) {
                                        user.fromJson(itemObj1);
                                        bean.flowUserList.add(user);
                                    }
                                }
                                notices.add(bean);
                            }
                        }
                        break;
                    // Floating notices carry only the list; no top-level icon is read for them.
                    case "notice_float":
                        if (jsonObject.has("list")) {
                            JSONArray scrollArr = jsonObject.optJSONArray("list");
                            if (scrollArr != null) {
                                bean.scrollList = new ArrayList<>();
                                for (int j = 0; j < scrollArr.length(); j++) {
                                    NoticeBean.ScrollNoticeBean scrollNoticeBean = new NoticeBean.ScrollNoticeBean();
                                    JSONObject itemObj1 = scrollArr.optJSONObject(j);
                                    if (itemObj1 != null) {
                                        scrollNoticeBean.position = itemObj1.optInt("position");
                                        scrollNoticeBean.name = itemObj1.optString("name");
                                        scrollNoticeBean.icon = itemObj1.optString("icon");
                                        scrollNoticeBean.text = itemObj1.optString("text");
                                        scrollNoticeBean.jumpurl = itemObj1.optString("jumpurl");
                                        scrollNoticeBean.__block = itemObj1.optString("__block");
                                        bean.scrollList.add(scrollNoticeBean);
                                    }
                                }
                                notices.add(bean);
                            }
                        }
                        break;
                }
            }
        }
        return notices;
    }

    /**
     * tagBeans is always replaced with a new list first, so a null jsonObject leaves an empty list
     * and an unchanged blockName. Each list element must be an object, since it is used without a
     * null check.
     */
    public static void fillRecHeader(JSONObject jsonObject, RecHeaderBean bean) {
        bean.tagBeans = new ArrayList<>();
        if (jsonObject != null) {
            bean.blockName = jsonObject.optString("title");
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                    TagBean tagBean = new TagBean();
                    tagBean.name = jsonObject1.optString("tag_name");
                    tagBean.icon = jsonObject1.optString("tag_icon");
                    tagBean.tagKey = jsonObject1.optString("tag_key");
                    bean.tagBeans.add(tagBean);
                }
            }
        }
    }
}
