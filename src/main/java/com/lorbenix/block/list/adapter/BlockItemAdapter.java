/*
 * Shows TagBean items as BlockItemView rows with a single view type. Each row is built from the
 * inherited context and bound with its tag and position.
 */
package com.lorbenix.block.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.block.list.view.BlockItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.List;

/**
 * 板块列表adapter
 *
 */
public class BlockItemAdapter extends BaseRecyclerAdapter<TagBean> {

    public BlockItemAdapter(Context context, List<TagBean> items) {
        super(context, items, 0);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.ViewHolder holder, TagBean item, final int position) {
        ((BlockItemView) holder.getRootView()).bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a BlockItemView, which matches the cast in
        // bindItem.
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerAdapter.ViewHolder(new BlockItemView(context));
    }
}
