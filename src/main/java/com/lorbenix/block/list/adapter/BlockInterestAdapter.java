/*
 * Shows TagBean items as BlockInterestItemView rows, all of one view type. Each row is bound with
 * its own tag, the whole inherited items list and its position. It is then given whatever listener
 * setListener last stored.
 */
package com.lorbenix.block.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.block.list.view.BlockInterestItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.List;

public class BlockInterestAdapter extends BaseRecyclerAdapter<TagBean> {
    /**
     * Stays null until setListener is called, and bindItem passes it to each row as it is.
     */
    protected BlockInterestItemView.OnInterestClickListener listener;

    public BlockInterestAdapter(Context context, List<TagBean> items) {
        super(context, items, 0);
    }

    /**
     * 设置板块兴趣监听
     */
    public void setListener(BlockInterestItemView.OnInterestClickListener listener) {
        // Rows already bound keep the previous listener until they are bound again, because the
        // listener is only handed out in bindItem.
        this.listener = listener;
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.ViewHolder holder, TagBean item, final int position) {
        ((BlockInterestItemView) holder.getRootView()).bind(item, items, position);
        ((BlockInterestItemView) holder.getRootView()).setOnBlockInterestListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerAdapter.ViewHolder(new BlockInterestItemView(context));
    }
}
