/*
 * Lists the entries of a HandBookOptionListBean as HandBookOptionView rows: an optional all entry
 * first, then each entry of list. getItemCount and getOption share that position mapping.
 * bindHolder gives each row its option, the whole options object and the adapter itself, then the
 * current listener. setOptions replaces the options and the listener together and refreshes all
 * rows.
 */
package com.lorbenix.block.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.block.list.view.HandBookOptionView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;

public class HandBookOptionAdapter extends RecyclerView.Adapter {
    protected final Context context;
    protected HandBookOptionListBean options;
    protected HandBookOptionView.OptionSelectListener listener;


    public HandBookOptionAdapter(Context context, HandBookOptionListBean options, HandBookOptionView.OptionSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.options = options;
    }

    public void setOptions(HandBookOptionListBean options, HandBookOptionView.OptionSelectListener listener) {
        this.options = options;
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with all set and 3 list entries the count is 4; with all null it is 3; with
        // options null it is 0.
        return ((options != null && options.all != null) ? 1 : 0) + ((options != null && options.list != null) ? options.list.size() : 0);
    }

    public HandBookOptionBean getOption(int position) {
        if(options != null) {
            if (options.all != null) {
                // When all is present, list positions shift by one, so position 2 returns
                // list.get(1).
                return position == 0 ? options.all : options.list.get(position-1);
            } else {
                return options.list.get(position);
            }
        }else{
            return new HandBookOptionBean();
        }
    }

    /**
     * Subclasses override this together with createHolder, because the cast here must match the
     * view that createHolder builds.
     */
    public void bindHolder(BaseRecyclerAdapter.ViewHolder holder, int position) {
        HandBookOptionBean option = getOption(position);
        ((HandBookOptionView) holder.getRootView()).bind(option, options, this);
        ((HandBookOptionView) holder.getRootView()).setOnGPHandBookListener(listener);
    }

    public BaseRecyclerAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerAdapter.ViewHolder( new HandBookOptionView(context));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseRecyclerAdapter.ViewHolder) holder, position);
    }
}
