/*
 * Reuses CommentReplyAdapter to list the replies under one comment and swaps in
 * ImageCommentDetailItemView for every row. The parent keeps the reply list and the comment.
 */
package com.lorbenix.image.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.adapter.CommentReplyAdapter;
import com.lorbenix.image.view.ImageCommentDetailItemView;
import com.lorbenix.productdatainfo.base.CommentBean;

import java.util.List;

public class ImageCommentDetailAdapter extends CommentReplyAdapter {

    public ImageCommentDetailAdapter(Context context, List<CommentBean.ReplyBean> items, CommentBean comment) {
        super(context, items, comment);
    }


    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new view is built for each holder regardless of viewType; filling it is left to
        // CommentReplyAdapter.
        ImageCommentDetailItemView view = new ImageCommentDetailItemView(context);
        return new BaseRecyclerAdapter.ViewHolder(view);
    }
}
