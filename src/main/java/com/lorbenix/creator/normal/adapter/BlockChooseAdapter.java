/*
 * Recycler adapter for choosing tag blocks, where each row is a BlockChooseItemView created in
 * code and the base receives 0 as its layout id. Binding hands each row its TagBean together with
 * the whole item list and this adapter, letting the row consult the other items and the adapter.
 */
package com.lorbenix.creator.normal.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.creator.normal.view.BlockChooseItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.List;

/**
 * @组件功能: 显示选择板块的adapter
 * @组件使用: 使用在编辑界面（普通编辑）
 */
public class BlockChooseAdapter extends BaseRecyclerAdapter<TagBean> {
    public BlockChooseAdapter(Context context, List<TagBean> items) {
        super(context, items, 0);
    }

    @Override
    public void bindItem(final ViewHolder holder, final TagBean source, int position) {
        BlockChooseItemView itemView = (BlockChooseItemView) holder.getRootView();
        itemView.bind(source, items, this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(new BlockChooseItemView(context));
    }
}
