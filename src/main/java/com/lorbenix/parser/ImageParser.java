/*
 * Turns server JSON into image beans: one image's details, its question lists, its score options
 * and the filter option lists used for browsing. Each parse method fills the bean it is given, or
 * a new one when it gets null. Many fields fall back to the bean's current value when a key is
 * missing, so successive partial responses can update one bean in place. Image URLs can be swapped
 * for a replacement from the CloudConfigManager image map, keyed by a URL's st query parameter or
 * by the image status.
 */
package com.lorbenix.parser;

import android.net.Uri;
import android.text.TextUtils;

import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.config.ImageUtils;
import com.lorbenix.productdatainfo.base.AnswerBean;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.productdatainfo.base.ImageOptionBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.QuestionBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageParser {
    /**
     * Returns a bean for the mapped URL only when the st parameter is present and the config map
     * holds a non-empty entry for it. For an empty vurl, or any exception during parsing or
     * lookup, it returns a bean for vurl itself. For example, a URL ending in ?st=3, where key "3"
     * maps to a non-empty URL, yields a bean for that mapped URL.
     */
    static public ImageBean parseImage(String vurl) {
        String indexJpegUrl = null;
        if (!TextUtils.isEmpty(vurl)) {
            try {
                String st = Uri.parse(vurl).getQueryParameter("st");
                if (!TextUtils.isEmpty(st)) {
                    indexJpegUrl = (String) CloudConfigManager.getInstance().getImgSt().get(st);
                    if (!TextUtils.isEmpty(indexJpegUrl)) {
                        return ImageBean.fromUrl(indexJpegUrl);
                    }
                }

            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
        return ImageBean.fromUrl(vurl);
    }

    /**
     * Missing keys keep imgDetail's old values. user, tags_work, tags_role and rarity are always
     * replaced rather than merged, and the rarity answer becomes empty when rate is absent.
     */
    static public ImageFullBean parseImageFull(JSONObject data, ImageFullBean imgDetail) {
        if (imgDetail == null) {
            imgDetail = new ImageFullBean();
        }
        if (data != null) {
            imgDetail.id = data.optString("id", imgDetail.id);
            // Held in a local variable, because the stored URL changes only when the file name
            // differs (checked below).
            String url = data.optString("link", imgDetail.url);
            imgDetail.downs = data.optInt("downs", imgDetail.downs);
            imgDetail.likes = data.optInt("likes", imgDetail.likes);
            imgDetail.hots = data.optInt("hots", imgDetail.hots);
            imgDetail.hd = data.optString("hd", imgDetail.hd);
            imgDetail.islike = data.optInt("is_like", imgDetail.islike);
            imgDetail.width = data.optInt("fmt_w", imgDetail.width);
            imgDetail.height = data.optInt("fmt_h", imgDetail.height);
            imgDetail.reply = data.optInt("reply", imgDetail.reply);
            imgDetail.ratecnt = data.optInt("ratecnt", imgDetail.ratecnt);
            imgDetail.status = data.optInt("status", imgDetail.status);
            imgDetail.size = data.optLong("size", imgDetail.size);
            imgDetail.user = new QHUserInfo().fromJson(data.optJSONObject("user"));
            imgDetail.tags_work = TopicParser.parseTags(data);
            imgDetail.tags_role = TopicParser.parseTagLines(data.optString("tags_role"));

            imgDetail.rarity = new QuestionBean();
            imgDetail.rarity.answer = data.optString("rate", "");

            // Looked up with the status before that status can be changed below. A non-empty entry
            // for, say, status 2 replaces the URL and sets status to 1.
            String treatedUrl = (String) CloudConfigManager.getInstance().getImgSt().get(String.valueOf(imgDetail.status));
            // The stored URL is replaced only when ImageUtils.getImageFileName gives different
            // results for the old and new URLs.
            if (!TextUtils.equals(ImageUtils.getImageFileName(imgDetail.url), ImageUtils.getImageFileName(url))) {
                imgDetail.url = url;
            }
            // The equality check leaves a URL that already matches the replacement alone, so
            // status is forced to 1 only when a real swap happens.
            if (!TextUtils.isEmpty(treatedUrl) && !treatedUrl.equals(imgDetail.url)) {
                imgDetail.status = 1;
                imgDetail.url = treatedUrl;
            }
        }
        return imgDetail;
    }

    /**
     * Rebuilds qaList on every call, so earlier questions are dropped. A missing question array
     * leaves an empty list, while null data leaves qaList untouched.
     */
    static public ImageFullBean parseQuestions(JSONObject data, ImageFullBean imgDetail) {
        if (imgDetail == null) {
            imgDetail = new ImageFullBean();
        }
        if (data != null) {
            JSONArray array = data.optJSONArray("question");
            imgDetail.qaList = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jq = array.optJSONObject(i);
                    QuestionBean qa = new QuestionBean();
                    qa.id = jq.optString("id");
                    qa.title = jq.optString("name");
                    qa.ucount = jq.optInt("cnt");
                    qa.answerList = new ArrayList<>();
                    JSONArray aArray = jq.optJSONArray("answer");
                    if (aArray != null) {
                        for (int j = 0; j < aArray.length(); j++) {
                            JSONObject ja = aArray.optJSONObject(j);
                            // A null answer element is not skipped: parseAnswer turns it into a
                            // default AnswerBean.
                            qa.answerList.add(ImageParser.parseAnswer(ja, null));
                        }
                    }
                    imgDetail.qaList.add(qa);
                }
            }
        }
        return imgDetail;
    }

    /**
     * Follows the same fill-or-create pattern: with null ja, the bean, which may be new, is
     * returned unchanged.
     */
    static public AnswerBean parseAnswer(JSONObject ja, AnswerBean a) {
        if (a == null) {
            a = new AnswerBean();
        }
        if (ja != null) {
            a.id = ja.optString("id", a.id);
            a.qid = ja.optString("qid", a.qid);
            a.content = ja.optString("content", a.content);
            a.count = ja.optInt("cnt", a.count);
            a.isliked = ja.optInt("is_like", a.isliked);
        }
        return a;
    }

    /**
     * Reuses an existing rarity question if there is one, then replaces its count, result text and
     * answer list. An option is marked liked when its id equals score_own, so score_own "2" marks
     * the option whose id is "2".
     */
    static public ImageFullBean parseScores(JSONObject data, ImageFullBean detail) {
        if (detail == null) {
            detail = new ImageFullBean();
        }
        if (data != null) {
            detail.rarity = detail.rarity == null ? new QuestionBean() : detail.rarity;
            // Unlike parseImageFull, these use fixed defaults, so a missing key resets the value
            // to 0 or empty instead of keeping it.
            detail.rarity.ucount = data.optInt("score_num");
            detail.rarity.answer = data.optString("score_res", "");
            String canswer = data.optString("score_own");
            JSONArray scoreArray = data.optJSONArray("score");
            detail.rarity.answerList = new ArrayList<>();
            if (scoreArray != null) {
                for (int i = 0; i < scoreArray.length(); i++) {
                    JSONObject obj = scoreArray.optJSONObject(i);
                    AnswerBean a = new AnswerBean();
                    a.id = obj.optString("id");
                    a.content = obj.optString("name");
                    a.desc = obj.optString("text");
                    a.count = obj.optInt("cnt");
                    a.setLiked(TextUtils.equals(canswer, a.id));
                    detail.rarity.answerList.add(a);
                }
            }
        }
        return detail;
    }

    /**
     * Builds the four option lists. rate and hd get a default max of 0, the two tag lists get 1,
     * and all four default need_all to 1. A list whose field has no array ends up null.
     */
    static public ImageOptionBean parseOptions(JSONObject data, ImageOptionBean os, ImageOptionBean oNow) {
        if (os == null) {
            os = new ImageOptionBean();
        }
        if (data != null) {
            os.rate = parseOptionList(data, "rate", "评级", 0, 1, oNow);
            os.hd = parseOptionList(data, "hd", "像素", 0, 1, oNow);
            os.tags_cate = parseOptionList(data, "tags_cate", "作品", 1, 1, oNow);
            os.tags_role = parseOptionList(data, "tags_role", "角色", 1, 1, oNow);
        }
        return os;
    }

    /**
     * Reads field either as an object with title, max, need_all and list keys, whose values
     * override the passed defaults, or directly as an array. It returns null when no array is
     * found, even if need_all was set.
     */
    static public HandBookOptionListBean parseOptionList(JSONObject root, String field, String title, int max, int need_all, ImageOptionBean oNow) {
        JSONObject data = root == null ? null : root.optJSONObject(field);
        HandBookOptionListBean os = new HandBookOptionListBean();
        os.list = new ArrayList<>();
        os.field = field;
        os.title = title;
        os.max = max;
        JSONArray array = null;
        if (data != null) {
            os.title = data.optString("title", os.title);
            os.max = data.optInt("max", os.max);
            need_all = data.optInt("need_all", need_all);
            array = data.optJSONArray("list");
        } else {
            array = root == null ? null : root.optJSONArray(field);
        }


        if (need_all == 1) {
            // The "all" option is kept in its own field and never added to list.
            os.all = new HandBookOptionBean("", "全部", true);
        }
        if (array != null) {
            for (int j = 0; j < array.length(); j++) {
                // Each option is first built from the element's string form. For object elements,
                // name and count are then overwritten from name and cnt.
                HandBookOptionBean obj = new HandBookOptionBean(array.optString(j));
                JSONObject jj = array.optJSONObject(j);
                if (jj != null) {
                    obj.name = jj.optString("name");
                    obj.count = jj.optInt("cnt");
                }
                os.list.add(obj);
            }
            // Carries over the selections in oNow. A selected option found in the new list has the
            // new list's instance selected. One that is missing is inserted at the front, so a
            // selection survives when the server omits it.
            if (oNow != null) {
                HandBookOptionListBean list = oNow.getListByField(field);
                if (list != null) {
                    List<HandBookOptionBean> s = list.getSelected();
                    for (HandBookOptionBean mm : s) {
                        HandBookOptionBean m = os.findOption(mm);
                        if (m == null) {
                            os.list.add(0, mm);
                        } else {
                            mm = m;
                        }
                        os.select(mm, true);
                    }
                }
            }
            return os;
        }
        return null;
    }
}
