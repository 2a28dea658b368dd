/*
 * Keeps the option data, count and position mapping of HandBookOptionAdapter, but shows each
 * option as a WeaponAttrOptionView. The only change is the row view, so bindHolder and
 * createHolder are overridden as a pair.
 */
package com.lorbenix.block.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.content.Context;

import com.lorbenix.block.list.view.HandBookOptionView;
import com.lorbenix.block.list.view.WeaponAttrOptionView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;

public class HandBookOptionFilterAdapter extends HandBookOptionAdapter {


    public HandBookOptionFilterAdapter(Context context, HandBookOptionListBean options, HandBookOptionView.OptionSelectListener listener) {
        super(context, options, listener);
    }

    @Override
    public void bindHolder(BaseRecyclerAdapter.ViewHolder holder, int position) {
        HandBookOptionBean option = getOption(position);
        ((WeaponAttrOptionView) holder.getRootView()).bind(option, options, this);
        ((WeaponAttrOptionView) holder.getRootView()).setOnGPHandBookListener(listener);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerAdapter.ViewHolder( new WeaponAttrOptionView(context));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Behaves like the parent's method, since the overridden createHolder is reached either
        // way.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseRecyclerAdapter.ViewHolder) holder, position);
    }
}
