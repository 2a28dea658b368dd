/*
 * Lists ImageGatherBean items with one ImageGatherItemView per row. BaseRecyclerAdapter holds the
 * items and hands each one to bindItem, which passes it to the view's bindData.
 */
package com.lorbenix.image.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.image.view.ImageGatherItemView;
import com.lorbenix.productdatainfo.base.ImageGatherBean;

import java.util.List;

public class ImageGatherAdapter extends BaseRecyclerAdapter<ImageGatherBean> {

    public ImageGatherAdapter(Context context, List<ImageGatherBean> items) {
        super(context, items, 0);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageGatherItemView itemView = new ImageGatherItemView(context);
        return new BaseRecyclerAdapter.ViewHolder(itemView);
    }

    /**
     * The cast holds because onCreateViewHolder only creates ImageGatherItemView rows.
     */
    @Override
    public void bindItem(BaseRecyclerAdapter.ViewHolder holder, ImageGatherBean item, int position) {
        ((ImageGatherItemView)holder.getRootView()).bindData(item);
    }
}
