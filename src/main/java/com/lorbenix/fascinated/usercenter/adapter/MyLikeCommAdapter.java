/*
 * Recycler adapter for liked comments: one MyLikeCommItemView per row, built from the context
 * alone.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.usercenter.view.MyLikeCommItemView;
import com.lorbenix.productdatainfo.base.CommentBean;

import java.util.List;

/**
 * 我赞过的评论列表适配器
 */
public class MyLikeCommAdapter extends BaseRecyclerAdapter<CommentBean> {

    public MyLikeCommAdapter(Context context, List<CommentBean> items) {
        super(context, items, 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new MyLikeCommItemView(context));
    }

    /**
     * Binding passes only the bean, so the row gets no position and its content depends solely on
     * its CommentBean.
     */
    @Override
    public void onBindItem(ViewHolder holder, CommentBean bean, int position) {
        ((MyLikeCommItemView) holder.getRootView()).setComment(bean);
    }
}
