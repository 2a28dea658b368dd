/*
 * Recycler adapter for tickets: createItemHolder builds a MagicTicketItemView in code for each
 * holder, and bindItem fills it from its MagicBean. Rows keep no per-position state, so the
 * position argument goes unused.
 */
package com.lorbenix.magicpower.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.magicpower.view.MagicTicketItemView;
import com.lorbenix.productdatainfo.base.MagicBean;

import java.util.List;

public class MagicTicketItemAdapter extends BaseRecyclerAdapter<MagicBean> {

    public MagicTicketItemAdapter(Context ctx, List<MagicBean> list) {
        super(ctx, list, 0);
    }

    @Override
    public void bindItem(ViewHolder holder, MagicBean bean, int position) {
        // Relies on createItemHolder wrapping a MagicTicketItemView; a holder with any other root
        // view would throw ClassCastException here.
        MagicTicketItemView itemView = (MagicTicketItemView) holder.getRootView();
        itemView.bindData(bean);
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        MagicTicketItemView itemView = new MagicTicketItemView(context);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;

    }
}
