/*
 * Passes the reply items and their parent comment unchanged to CommentReplyAdapter and overrides
 * only row creation, so every reply row, of any view type, is a new TopicCommentDetailItemView.
 */
package com.lorbenix.fascinated.article.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.article.view.TopicCommentDetailItemView;
import com.lorbenix.productdatainfo.base.CommentBean;

import java.util.List;

public class CommentDetailAdapter extends CommentReplyAdapter {
    public CommentDetailAdapter(Context context, List<CommentBean.ReplyBean> items, CommentBean commentBean) {
        super(context, items, commentBean);
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int type) {
        return new ViewHolder(new TopicCommentDetailItemView(context));
    }


}
