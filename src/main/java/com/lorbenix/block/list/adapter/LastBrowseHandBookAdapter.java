/*
 * Shows HandBookBean items as GPHandBookLastBrowseItemView rows, each bound with its item and
 * position.
 */
package com.lorbenix.block.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.block.list.view.GPHandBookLastBrowseItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.HandBookBean;

import java.util.List;

/**
 * 最近浏览的攻略
 *
 */
public class LastBrowseHandBookAdapter extends BaseRecyclerAdapter<HandBookBean> {
    public LastBrowseHandBookAdapter(Context context, List<HandBookBean> items) {
        super(context, items, 0);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.ViewHolder holder, HandBookBean item, int position) {
        ((GPHandBookLastBrowseItemView) holder.getRootView()).bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is ignored and every row uses onCreateItemViewHolder.
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every holder wraps a GPHandBookLastBrowseItemView built from the inherited context,
        // which bindItem casts back to.
        return new BaseRecyclerAdapter.ViewHolder(new GPHandBookLastBrowseItemView(context));
    }
}
