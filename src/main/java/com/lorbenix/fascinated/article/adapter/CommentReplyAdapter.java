/*
 * Lists the replies of one comment. Each row is a CommonCommentDetailItemView built in code and
 * bound with both the parent comment given at construction and its own ReplyBean.
 */
package com.lorbenix.fascinated.article.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.view.CommonCommentDetailItemView;
import com.lorbenix.productdatainfo.base.CommentBean;

import java.util.List;

public class CommentReplyAdapter extends BaseRecyclerAdapter<CommentBean.ReplyBean> {

    /**
     * Every row shares this parent; the field is protected, so subclasses can read or replace it.
     */
    protected CommentBean parentComment;
    public CommentReplyAdapter(Context context, List<CommentBean.ReplyBean> items, CommentBean parentComment) {
        super(context, items, 0);
        this.parentComment = parentComment;
    }

    @Override
    public void bindItem(ViewHolder viewHolder, CommentBean.ReplyBean replyBean, int position) {
        CommonCommentDetailItemView view = (CommonCommentDetailItemView) viewHolder.getRootView();
        // Passing the parent together with each reply gives every row the same comment as context.
        view.bindData(parentComment,replyBean);
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parentView, int viewType) {
        ViewHolder holder = new ViewHolder(new CommonCommentDetailItemView(context));
        return holder;
    }
}
