/*
 * Publishes a comment on an image. startIntent reads the "entrance" string and a CommentCreateBean
 * from the intent, falling back to an empty bean. It then merges the saved draft and makes sure
 * the image and @-user lists are non-null. fillParams turns that bean into the request form posted
 * to getApiUrl. The entrance string serves as the article URL and as the "pagetype" stats value.
 */
package com.lorbenix.image.comment;

import android.content.Intent;

import com.lorbenix.fascinated.article.ArticleCallbacks;
import com.lorbenix.fascinated.article.comment.CommentPublisher;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.image.ImageCallbacks;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter that publishes a comment on an image. The request body comes from comment, which
 * startIntent prepares.
 */
public class CommentCreatePresenter extends CommentPublisher implements ImageCallbacks.ImageCommentCallback {
    private ArticleCallbacks.CommentListener view;
    private String entrance;
    /**
     * apply calls getArticleUrl when it runs, not when this field is built. So it reports the
     * entrance value set later by startIntent, and null before startIntent runs.
     */
    private StatHelper.ParamsModifier pageTypeParams =new StatHelper.ParamsModifier(){
        @Override
        public void apply(HashMap<String, String> params) {
            params.put("pagetype", getArticleUrl());
        }
    };

    public CommentCreatePresenter(ImageCallbacks.ImageActionCallback view) {
        super(view);
        // The same callback given to super is kept here under the narrower CommentListener type.
        this.view = view;
    }

    @Override
    public void startIntent(Intent intent) {
        entrance = intent.getStringExtra("entrance");
        comment = (CommentCreateBean) intent.getParcelableExtra("comment");

        if (comment == null) {
            comment = new CommentCreateBean();
        }

        // The draft loads after comment is made non-null. The list defaults below run after it, so
        // they also cover lists the draft leaves null.
        loadDraft();

        if (comment.imgs == null) {
            comment.imgs = new ArrayList<>();
        }
        if (comment.atUserList == null) {
            comment.atUserList = new ArrayList<>();
        }
    }

    @Override
    protected void fillParams(Map<String, String> map) {
        map.put("content", comment.content);
        // "told" carries the mentioned users as a JSON map built by buildUserNickMap. It relies on
        // startIntent having made atUserList non-null.
        map.put("told", GsonUtils.getGson().toJson(ArticleCreateBean.buildUserNickMap(comment.atUserList)));
        map.put("pic", comment.joinImageUrls());
        map.put("only_id", comment.only_id);
        // The author id comes from the current login session, not from the bean.
        map.put("qid", LoginManager.getInstance2().getQid());
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.decorate(ApiUrls.addCommentImageUrl());
    }

    @Override
    public String getTitle() {
        return "comment";
    }

    @Override
    public String getArticleUrl() {
        return entrance;
    }

    @Override
    public String getTopicType() {
        return null;
    }


    @Override
    public StatHelper.ParamsModifier getStatsInfo() {
        return pageTypeParams;
    }
}
