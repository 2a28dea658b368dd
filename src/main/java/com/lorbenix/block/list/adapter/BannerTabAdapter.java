/*
 * Shows a list of BannerBean items as GPTabItemView rows. Each row is bound with its banner, its
 * position and one TagBean that every row shares. setBanners replaces the list and the tag
 * together. Rows are built by onCreateItemViewHolder, which onCreateViewHolder calls for every
 * view type.
 */
package com.lorbenix.block.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.block.detail.view.GPTabItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.BannerBean;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.List;

public class BannerTabAdapter extends BaseRecyclerAdapter<BannerBean> {

    /**
     * One value for all rows, replaced only by the constructor or setBanners; bindItem reads it at
     * bind time.
     */
    private TagBean tag;

    public BannerTabAdapter(Context context, List<BannerBean> items, TagBean tag) {
        super(context, items, 0);
        this.tag = tag;
    }

    public void setBanners(List<BannerBean> items, TagBean tag) {
        super.setItems(items);
        this.tag = tag;
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.ViewHolder holder, BannerBean item, final int position) {
        ((GPTabItemView) holder.getRootView()).bind(item, tag, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The holder's root view is the GPTabItemView that bindItem casts back to, built from the
        // inherited context.
        return new BaseRecyclerAdapter.ViewHolder(new GPTabItemView(context));
    }
}
