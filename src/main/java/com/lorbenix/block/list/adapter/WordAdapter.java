/*
 * Shows HandBookBean items as GPWordItemView rows with one view type, each bound with its item and
 * position.
 */
package com.lorbenix.block.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.block.list.view.GPWordItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.HandBookBean;

import java.util.List;

public class WordAdapter extends BaseRecyclerAdapter<HandBookBean> {
    public WordAdapter(Context context, List<HandBookBean> items) {
        super(context, items, 0);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.ViewHolder holder, HandBookBean item, int position) {
        ((GPWordItemView)holder.getRootView()).bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every row is a GPWordItemView, which matches the cast in
        // bindItem.
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerAdapter.ViewHolder(new GPWordItemView(context));
    }
}
