/*
 * Recycler adapter for CommentBean rows shown as MyCommentItemView.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.usercenter.view.MyCommentItemView;
import com.lorbenix.productdatainfo.base.CommentBean;

import java.util.List;

/**
 * 我的评论/回答列表适配器
 */
public class MyCommentAdapter extends BaseRecyclerAdapter<CommentBean> {

    /**
     * This boxed flag goes both to each row's constructor and to every bind, so one adapter
     * renders all its rows in the same mode.
     */
    private final Boolean homepageMode;
    /**
     * Reaches the rows only at bind time, not at creation.
     */
    private final int sourceType;

    public MyCommentAdapter(Context context, List<CommentBean> items, Boolean homepageMode, int sourceType) {
        super(context, items, 0);
        this.homepageMode = homepageMode;
        this.sourceType = sourceType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new MyCommentItemView(context, homepageMode));
    }

    @Override
    public void onBindItem(ViewHolder holder, CommentBean bean, int position) {
        ((MyCommentItemView) holder.getRootView()).bindComment(bean, homepageMode, position, sourceType);
    }
}
