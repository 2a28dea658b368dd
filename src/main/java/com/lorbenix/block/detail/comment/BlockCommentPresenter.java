/*
 * Drives the screen for writing and sending a comment, building on CommentPublisher. startIntent
 * must run first: it takes the comment bean, source and entrance from the Intent, uses an empty
 * bean when none is passed, loads the draft and makes sure the image and mention lists are not
 * null. fillParams then turns that bean into the request fields for the decorated wiki comment
 * URL. source and entrance also end up in the stats params and decide the topic type.
 */
package com.lorbenix.block.detail.comment;

import android.content.Intent;
import android.text.TextUtils;

import com.lorbenix.block.detail.BlockDetailContract;
import com.lorbenix.fascinated.article.comment.CommentPublisher;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BlockCommentPresenter extends CommentPublisher implements BlockDetailContract.Presenter {

    private String source;
    private String entrance;

    /**
     * The callback reads source and entrance when apply runs, not when it is created, so stats get
     * the values startIntent stored.
     */
    private StatHelper.ParamsModifier extraParamsCallback = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> params) {
            params.put("handbookname", source);
            params.put("wikientry", entrance);
        }
    };

    public BlockCommentPresenter(BlockDetailContract.View2 communityView) {
        super(communityView);
    }

    @Override
    public void startIntent(Intent intent) {
        comment = intent.getParcelableExtra("comment");
        source = intent.getStringExtra("source");
        entrance = intent.getStringExtra("entrance");
        if (comment == null) {
            comment = new CommentCreateBean();
        }
        // The list defaults are applied after loadDraft, so imgs and atUserList are not null once
        // this method returns, which fillParams depends on.
        loadDraft();
        if (comment.imgs == null) {
            comment.imgs = new ArrayList<>();
        }
        if (comment.atUserList == null) {
            comment.atUserList = new ArrayList<>();
        }
    }

    @Override
    protected void fillParams(Map<String, String> requestParams) {
        requestParams.put("content", comment.content);
        // "told" holds the mentioned users as a JSON string of the map that
        // ArticleCreateBean.buildUserNickMap builds from atUserList.
        requestParams.put("told", GsonUtils.getGson().toJson(ArticleCreateBean.buildUserNickMap(comment.atUserList)));
        requestParams.put("pic", comment.joinImageUrls());
        requestParams.put("only_id", comment.only_id);
        requestParams.put("qid", LoginManager.getInstance2().getQid());
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.decorate(ApiUrls.wikiCommentAddUrl());
    }

    @Override
    public String getTitle() {
        return "comment";
    }

    @Override
    public String getArticleUrl() {
        return null;
    }

    @Override
    public String getTopicType() {
        // Only an entrance of exactly "topicdetail" gives "wikiurl". A null or any other entrance
        // gives "wiki", since TextUtils.equals accepts null.
        return TextUtils.equals(entrance, "topicdetail") ? "wikiurl" : "wiki";
    }

    @Override
    public StatHelper.ParamsModifier getStatsInfo() {
        return extraParamsCallback;
    }
}
