/*
 * Shows TagBean items as HotBlockListItemView rows with one view type, each bound with its tag and
 * position.
 */
package com.lorbenix.block.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.block.list.view.HotBlockListItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.List;

/**
 * tag列表适配器
 *
 */
public class TagAdapter extends BaseRecyclerAdapter<TagBean> {
    public TagAdapter(Context context, List<TagBean> items) {
        super(context, items, 0);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.ViewHolder holder, TagBean item, final int position) {
        ((HotBlockListItemView) holder.getRootView()).bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every row is a HotBlockListItemView, which matches the cast in
        // bindItem.
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerAdapter.ViewHolder(new HotBlockListItemView(context));
    }
}
