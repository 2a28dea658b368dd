/*
 * Comment list shown inside TopicDetailActivity. It takes the topic and tag from that activity,
 * builds a BaseCommentAdapter over the shared data list and reports "topicdetail" as its comment
 * type.
 */
package com.lorbenix.fascinated.article.fragment;

import com.lorbenix.fascinated.article.adapter.BaseCommentAdapter;
import com.lorbenix.fascinated.article.adapter.CommentAdapter;
import com.lorbenix.fascinated.article.activity.TopicDetailActivity;

import java.util.List;

/**
 * 广场帖详情 评论列表
 */
public class TopicWebCommentListFragment extends CommonCommentListFragment {

    @Override
    protected boolean isLabelEnabled() {
        // Besides enabling labels, this copies the topic and tag from the host activity into the
        // fields that createAdapter passes on. The cast throws ClassCastException under any other
        // activity.
        commentTarget = ((TopicDetailActivity) getActivity()).topicBean;
        tag = ((TopicDetailActivity) getActivity()).tag;
        return true;
    }

    @Override
    public void initLabelLayout() {
        super.initLabelLayout();
    }

    @Override
    public CommentAdapter createAdapter() {
        // commentTarget and tag are only filled once isLabelEnabled has run. Before that they keep
        // whatever value they held.
        return new BaseCommentAdapter(getActivity(), (List) data, commentTarget, tag);
    }

    @Override
    public String getCommentType() {
        return "topicdetail";
    }

}
