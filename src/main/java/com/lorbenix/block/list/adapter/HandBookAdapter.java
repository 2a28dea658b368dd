package com.lorbenix.block.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.block.list.view.GPHandBookItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.HandBookBean;

import java.util.List;

/**
 * 攻略列表
 *
 */
public class HandBookAdapter extends BaseRecyclerAdapter<HandBookBean> {
    public HandBookAdapter(Context context, List<HandBookBean> items) {
        super(context, items, 0);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.ViewHolder holder, HandBookBean item, int position) {
        ((GPHandBookItemView) holder.getRootView()).bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is the same kind, so viewType is not used.
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // bindItem casts getRootView to GPHandBookItemView, so the type created here must match
        // that cast or binding fails.
        return new BaseRecyclerAdapter.ViewHolder(new GPHandBookItemView(context));
    }
}
