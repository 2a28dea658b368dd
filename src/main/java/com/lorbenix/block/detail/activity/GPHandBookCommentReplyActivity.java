/*
 * Reply screen for handbook comments that reads its entry source from the intent, builds the wiki
 * comment-add request and tags its stats with that source. readIntent must run before the stat
 * params or getTopicType are used, since both read the fields it fills.
 */
package com.lorbenix.block.detail.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.lorbenix.fascinated.article.activity.ReplyTextAty;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbetia.json.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class GPHandBookCommentReplyActivity extends ReplyTextAty {

    private String source;
    private String entrance2;

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        source = intent.getStringExtra("source");
        entrance2 = intent.getStringExtra("entrance");
    }

    @Override
    protected void fillSubmitParams(Map<String, String> map) {
        map.put("content", replyBean.content);
        map.put("told", GsonUtils.getGson().toJson(ArticleCreateBean.buildUserNickMap(replyBean.atUserList)));
        map.put("only_id", replyBean.key);
        map.put("_id", replyBean.fcomment_id);
        map.put("replyid", replyBean.scomment_id);
        map.put("replyman", replyBean.suser_id);
        map.put("qid", LoginManager.getInstance2().getQid());

    }

    @Override
    protected String getSubmitUrl() {
        return ApiUrls.decorate(ApiUrls.wikiCommentAddAltUrl());
    }

    @Override
    public String getTopicType() {
        // Only the exact entrance "topicdetail" gives "wikiurl"; null or any other value gives
        // "wiki".
        return TextUtils.equals(entrance2, "topicdetail") ? "wikiurl" : "wiki";
    }

    @Override
    public String getPageName() {
        return "commentdetail";
    }

    @Override
    public StatHelper.ParamsModifier getStatParams() {
        return statParams;
    }

    private StatHelper.ParamsModifier statParams = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> params) {
            params.put("handbookname", source);
            params.put("wikientry", entrance2);
        }
    };
}
