/*
 * Shows the "god reply" comment list by filling the hooks of CommonCommentListFragment.
 * isLabelEnabled reads key, qid and blockName from the host GodReplyActivity into commentTarget
 * and tag. The adapter and the request parameters use those values, and the response is parsed
 * from data.comment.
 */
package com.lorbenix.fascinated.article.fragment;

import android.text.TextUtils;

import com.lorbenix.fascinated.article.activity.GodReplyActivity;
import com.lorbenix.fascinated.article.adapter.CommentAdapter;
import com.lorbenix.fascinated.article.adapter.GodReplyCommentAdapter;
import com.lorbenix.parser.CommentJsonParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 大佬回复
 */

public class GodReplyListFragment extends CommonCommentListFragment {

    @Override
    protected Object parseResponse(JSONObject response){
        return parseComments(response);
    }

    @Override
    protected boolean isLabelEnabled() {
        // Besides answering true, this sets commentTarget and tag, which createAdapter and
        // addRequestParams read. It assumes the host activity is a GodReplyActivity.
        TopicBean topicBean = new TopicBean();
        topicBean.topicKey = ((GodReplyActivity)getActivity()).key;
        topicBean.userQid = ((GodReplyActivity)getActivity()).qid;
        commentTarget = topicBean;
        tag = ((GodReplyActivity)getActivity()).blockName;
        return true;
    }

    @Override
    public void initLabelLayout() {
    }


    @Override
    public CommentAdapter createAdapter() {
        return new GodReplyCommentAdapter(getActivity(), (List) data, commentTarget, tag);
    }

    @Override
    public void addRequestParams(Map params) {
        // only_id takes the target title; tag is sent only when it is non-empty.
        params.put("only_id", commentTarget.getTargetTitle());
        if(!TextUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }

    }

    @Override
    protected boolean isEmptyViewDisabled() {
        return true;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.topicOneFineInfoUrl();
    }

    @Override
    public String getCommentType() {
        return "excellentreplypage";
    }

    @Override
    protected List<CommentBean> parseComments(JSONObject json) {
        List<CommentBean> commentBeanList;
        // A response without a "data" object gives an empty list rather than null.
        JSONObject jsonObject = json.optJSONObject("data");
        if(jsonObject != null){
            commentBeanList = CommentJsonParser.parseComments(jsonObject.optJSONArray("comment"));
        } else {
            commentBeanList = new ArrayList<>();
        }
        return commentBeanList;
    }
}
