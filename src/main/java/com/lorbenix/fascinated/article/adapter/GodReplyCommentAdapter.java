/*
 * Hands the comment list, the target bean and the page name unchanged to CommentAdapter and
 * changes only how rows are made: createItemHolder ignores the view type and wraps a fresh
 * TopicGodReplyCommentItemView on the inherited context for every row.
 */
package com.lorbenix.fascinated.article.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.article.view.TopicGodReplyCommentItemView;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;

import java.util.List;

public class GodReplyCommentAdapter extends CommentAdapter {
    /**
     * 初始化神回复评论adapter
     *
     * @param commentBeans 评论列表
     * @param icdb         评论列表对应的item
     */
    public GodReplyCommentAdapter(Context context, List<CommentBean> commentBeans, ICommentTargetBean icdb, String mPageName) {
        super(context, commentBeans, icdb, mPageName);
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int type) {
        return new ViewHolder(new TopicGodReplyCommentItemView(context));
    }
}
