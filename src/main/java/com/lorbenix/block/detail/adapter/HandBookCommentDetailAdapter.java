/*
 * Reply list adapter for a handbook comment's detail page that keeps CommentReplyAdapter's data
 * handling and builds every row as a GPHandBookCommentDetailItemView.
 */
package com.lorbenix.block.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.block.detail.view.GPHandBookCommentDetailItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.adapter.CommentReplyAdapter;
import com.lorbenix.productdatainfo.base.CommentBean;

import java.util.List;

public class HandBookCommentDetailAdapter extends CommentReplyAdapter {

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType is routed to onCreateItemViewHolder, so every row is the same detail item
        // view.
        return onCreateItemViewHolder(parent, viewType);
    }

    public HandBookCommentDetailAdapter(Context context, List<CommentBean.ReplyBean> dataList, CommentBean parentComment) {
        super(context, dataList, parentComment);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerAdapter.ViewHolder(new GPHandBookCommentDetailItemView(context));
    }
}
