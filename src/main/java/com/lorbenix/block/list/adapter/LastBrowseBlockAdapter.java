/*
 * Shows TagBean items as LastBrowseBlockItemView rows. Each row view is built with the current
 * page name and bound with its tag and position.
 */
package com.lorbenix.block.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.block.list.view.LastBrowseBlockItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.List;

/**
 * 最近浏览板块
 *
 */
public class LastBrowseBlockAdapter extends BaseRecyclerAdapter<TagBean> {

    /**
     * Defaults to blockpage and is handed to each row view when that view is created, not when it
     * is bound.
     */
    private String pageName = "blockpage";

    public LastBrowseBlockAdapter(Context context, List<TagBean> items) {
        super(context, items, 0);
    }

    /**
     * Only row views created after this call get the new name. Existing rows keep theirs, and the
     * list is not refreshed here.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.ViewHolder holder, TagBean item, int position) {
        ((LastBrowseBlockItemView) holder.getRootView()).bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerAdapter.ViewHolder(new LastBrowseBlockItemView(context, pageName));
    }
}
