/*
 * Feeds a RecyclerView with TabOptionItemView rows built from a HandBookOptionListBean. An
 * optional all option takes position 0, and the list entries follow it. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder/createItemView and bindOption/bindView. Each row
 * receives its option, the whole option list, this adapter and the current tab listener.
 * updateData replaces both the list and the listener, then refreshes every row.
 */
package com.lorbenix.image.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.image.view.TabOptionItemView;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;

/**
 * 图鉴选项列表的适配器
 */

public class HandBookOptionAdapter extends RecyclerView.Adapter {

    public final Context context;
    public TabOptionItemView.OnTabListener tabListener;
    public HandBookOptionListBean optionList;

    public HandBookOptionAdapter(Context context, HandBookOptionListBean optionList, TabOptionItemView.OnTabListener tabListener) {
        super();

        this.context = context;
        this.tabListener = tabListener;
        this.optionList = optionList;
    }

    public void updateData(HandBookOptionListBean optionList, TabOptionItemView.OnTabListener tabListener) {
        this.optionList = optionList;
        this.tabListener = tabListener;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts one row for a non-null all and one per list entry; for example, all set with 4
        // list items gives 5, and a null optionList gives 0.
        int size = 0;
        if(optionList != null) {
            size += optionList.all == null ? 0 : 1;
            size += optionList.list == null ? 0 : optionList.list.size();
        }
        return size;
    }

    public HandBookOptionBean getOption(int position) {
        HandBookOptionBean option;
        // When all exists, later positions shift by one, so position 3 returns list.get(2). If all
        // is set but list is null, the count is 1, so only position 0 is requested.
        if(optionList != null){
            if(optionList.all != null) {
                option = position == 0 ? optionList.all : optionList.list.get(position - 1);
            }else {
                option = optionList.list.get(position);
            }
        }else {
            // A null optionList gives an empty bean rather than null, though getItemCount is 0 in
            // that case.
            option = new HandBookOptionBean();
        }
        return option;
    }

    public void bindOption(BaseRecyclerAdapter.ViewHolder holder, int position) {
        bindView(holder.getRootView(), position);
    }

    public void bindView(View view, int position) {
        // The cast relies on createItemView always producing TabOptionItemView rows.
        HandBookOptionBean option = getOption(position);
        ((TabOptionItemView)view).setData(option, this.optionList, this);
        ((TabOptionItemView)view).setOnTabListener(tabListener);
    }

    public BaseRecyclerAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = createItemView(parent, viewType);
        return new BaseRecyclerAdapter.ViewHolder(itemView);
    }

    public View createItemView(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same view class.
        return new TabOptionItemView(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder always returns a BaseRecyclerAdapter.ViewHolder.
        bindOption((BaseRecyclerAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
