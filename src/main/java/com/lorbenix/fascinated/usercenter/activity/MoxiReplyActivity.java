/*
 * Submits a text reply to the reply board endpoint, filling the request fields from the inherited
 * replyBean.
 */
package com.lorbenix.fascinated.usercenter.activity;

import com.lorbenix.fascinated.article.activity.ReplyTextAty;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbetia.json.GsonUtils;

import java.util.Map;

public class MoxiReplyActivity extends ReplyTextAty {

    @Override
    protected void fillSubmitParams(Map<String, String> map) {
        map.put("content", replyBean.content);
        // The mentioned users go as a single JSON string built by buildUserNickMap.
        map.put("told", GsonUtils.getGson().toJson(ArticleCreateBean.buildUserNickMap(replyBean.atUserList)));
        map.put("auth_qid", replyBean.key);
        map.put("fcomment_id", replyBean.fcomment_id);
        map.put("scomment_id", replyBean.scomment_id);
        map.put("scomment_qid", replyBean.suser_id);
    }

    @Override
    protected String getSubmitUrl() {
        // The reply board URL is passed through ApiUrls.decorate before use.
        return ApiUrls.decorate(ApiUrls.replyBoardUrl());
    }

    @Override
    public String getPageName() {
        return "moximoxi";
    }
}
