/*
 * Recycler adapter showing MagicBean items as MagicItemView rows: createItemHolder builds each row
 * in code with the adapter's context, and bindItem casts the holder's root back and hands it the
 * bean.
 */
package com.lorbenix.magicpower.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.magicpower.view.MagicItemView;
import com.lorbenix.productdatainfo.base.MagicBean;

import java.util.List;

public class MagicItemAdapter extends BaseRecyclerAdapter<MagicBean> {

    public MagicItemAdapter(Context ctx, List<MagicBean> list) {
        super(ctx, list, 0);
    }

    @Override
    public void bindItem(ViewHolder holder, MagicBean bean, int position) {
        // The cast holds for holders made by createItemHolder below, which always wraps a
        // MagicItemView.
        MagicItemView itemView = (MagicItemView) holder.getRootView();
        itemView.bindData(bean);
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        MagicItemView itemView = new MagicItemView(context);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }
}
