/*
 * Shows CommentBean items in a RecyclerView, with one MyMoxiItemView per row bound to its bean and
 * position.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.usercenter.view.MyMoxiItemView;
import com.lorbenix.productdatainfo.base.CommentBean;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends BaseRecyclerAdapter<CommentBean> {

    public CommentAdapter(Context context, List<CommentBean> items) {
        super(context, items, 0);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every row is a MyMoxiItemView that also gets this adapter.
        return new ViewHolder(new MyMoxiItemView(context,this));
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates MyMoxiItemView.
     */
    @Override
    public void onBindItem(BaseRecyclerAdapter.ViewHolder holder, CommentBean bean, int position) {
        ((MyMoxiItemView) holder.getRootView()).bindData(bean, position);

    }
}
