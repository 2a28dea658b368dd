/*
 * Comment list adapter for handbooks that keeps CommentAdapter's data handling but builds every
 * row as a GPHandBookCommentItemView.
 */
package com.lorbenix.block.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.block.detail.view.GPHandBookCommentItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.adapter.CommentAdapter;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;

import java.util.List;

public class HandBookCommentAdapter extends CommentAdapter {

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType goes to onCreateItemViewHolder, so all rows, whatever their type, get the
        // same handbook comment view.
        return onCreateItemViewHolder(parent, viewType);
    }

    public HandBookCommentAdapter(Context ctx, List<CommentBean> comments, ICommentTargetBean bean, String fromSource) {
        super(ctx,comments,bean,fromSource);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Uses the context field inherited from the base adapter.
        return new BaseRecyclerAdapter.ViewHolder(new GPHandBookCommentItemView(context));
    }
}
