/*
 * Adapts the shared comment publisher for posting a board message to a user: the target qid and
 * entrance come from the launching intent, a saved draft is restored, and the content, mentioned
 * users and target qid go into the publish request. Content must have text or images and stay
 * within the configured width limit, and getMaxImageCount reports one image.
 */
package com.lorbenix.fascinated.usercenter.chat;

import android.content.Intent;
import android.text.TextUtils;

import com.lorbenix.fascinated.article.ArticleCallbacks;
import com.lorbenix.fascinated.article.comment.CommentPublisher;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.UserCenterTypes;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;
import java.util.Map;

public class CommentCreatePresenter extends CommentPublisher implements UserCenterTypes.UserCenterArticleCallback {
    private ArticleCallbacks.CommentListener commentView;
    /**
     * Read from the intent's entrance extra; returned by both getType and getArticleUrl.
     */
    protected String entrance;
    public CommentCreatePresenter(UserCenterTypes.UserCenterArticleAction commentView) {
        super(commentView);
        this.commentView = commentView;
    }

    @Override
    public String getType() {
        return entrance;
    }

    @Override
    public void startIntent(Intent intent) {
        String articleId = intent.getStringExtra("qid");
        entrance = intent.getStringExtra("entrance");
        if (comment == null) {
            comment =  new CommentCreateBean();
        }
        // The intent's qid is stored as only_id and later sent as auth_qid.
        comment.only_id = articleId;
        loadDraft();
        // Checked after loadDraft so atUserList is non-null whatever the draft held.
        if(comment.atUserList == null) {
            comment.atUserList = new ArrayList<>();
        }
    }

    @Override
    public boolean validate(CommentCreateBean article, boolean showHint) {
        boolean isOk = false;
        if (null != article) {
            // Empty text with no images fails; otherwise text whose display width exceeds
            // moxi_complete_cnt_max fails; a null article fails with no hint.
            if (TextUtils.isEmpty(article.content) && article.imgs.isEmpty()) {
                if (showHint)
                    ToastUtils.showShortRes(AppContext.get(), UserCenterResources.StringIds.comment_complete_cnt_empty);
            } else if (StringUtils.getDisplayWidth(article.content) > AppContext.get().getResources()
                    .getInteger(UserCenterResources.IntegerIds.moxi_complete_cnt_max)) {
                if (showHint) {
                    ToastUtils.showShortRes(AppContext.get(), UserCenterResources.StringIds.moxi_complete_cnt_max);
                }
            } else {
                isOk = true;
            }
        }
        return isOk;
    }

    @Override
    public int getMaxImageCount() {
        return 1;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("content", comment.toJson2());
        // told carries the mentioned users as JSON built by buildUserNickMap.
        params.put("told", GsonUtils.getGson().toJson(ArticleCreateBean.buildUserNickMap(comment.atUserList)));
        params.put("auth_qid", comment.only_id);
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.decorate(ApiUrls.publishBoardUrl());
    }

    @Override
    public String getTitle() {
        return "moximoxi";
    }
    @Override
    public String getArticleUrl() {
        return entrance;
    }

}
