/*
 * Reply list for a selected reply. It reuses GodReplyListFragment but takes its page URL from the
 * wiki fine-info address and builds a BaseCommentAdapter over the shared data list.
 */
package com.lorbenix.fascinated.article.fragment;

import com.lorbenix.fascinated.article.adapter.BaseCommentAdapter;
import com.lorbenix.fascinated.article.adapter.CommentAdapter;
import com.lorbenix.productdatainfo.api.ApiUrls;

import java.util.List;

/**
 * 精选回复的回复列表
 */
public class WikiGodReplyListFragment extends GodReplyListFragment {

    @Override
    protected String enterPage() {
        return ApiUrls.wikiOneFineInfoUrl();
    }
    @Override
    public CommentAdapter createAdapter() {
        return new BaseCommentAdapter(getActivity(), (List) data, commentTarget, tag);
    }
}
