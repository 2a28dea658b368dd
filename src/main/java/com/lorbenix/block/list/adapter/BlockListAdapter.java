/*
 * Lays out the user's tags in one RecyclerView as a header row, then tag rows, then a trailing
 * more row. getItemCount uses the tags list and the expanded flag to decide how many tag rows
 * appear. getItemViewType works out the row kind from the position alone, and createHolder and
 * bindHolder switch on that kind. On a grid, onAttachedToRecyclerView makes the header and more
 * rows fill the whole width. Each setter refreshes the whole list, because the count or the more
 * row depends on the value it changes.
 */
package com.lorbenix.block.list.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.block.list.view.BlockMineMoreLabelItemView;
import com.lorbenix.block.list.view.MyBlockItemView;
import com.lorbenix.block.list.view.MyBlockLabelItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.List;

/**
 * 我的板块列表
 *
 */
public class BlockListAdapter extends RecyclerView.Adapter {
    protected final Context context;
    private boolean expanded = false; // 是否展开全部板块
    private boolean moreEnabled = true; // 是否允许展开
    /**
     * Makes sure the span lookup is installed at most once, so it is never wrapped around itself.
     */
    private boolean spanAttached = false; // 是否已经attach span
    /**
     * Assigning this field directly does not notify the list; setTags assigns it and notifies.
     */
    public List<TagBean> tags;

    public BlockListAdapter(Context context, List<TagBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    /**
     * 设置是否展开全部板块
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setMoreEnabled(boolean moreEnabled) {
        this.moreEnabled = moreEnabled;
        notifyDataSetChanged();
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(tags == null || tags.isEmpty()) {
            return 0;
        }

        // Example: 10 tags give 8 rows when collapsed (header, tags 0 to 5, more) and 12 when
        // expanded. Three tags give 5 rows whatever the flag.
        if(tags.size() > 6) {
            if(expanded) {
                return tags.size()+2;
            }else {
                return 8; // 标题栏+更多栏+最多六个板块
            }
        }else {
            return tags.size()+2;
        }

    }

    public BaseRecyclerAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Type 1 is the header, type 2 the more row, and anything else a tag row.
        if(viewType == 1) {
            return new BaseRecyclerAdapter.ViewHolder(new MyBlockLabelItemView(context));
        }else if(viewType == 2){
            return new BaseRecyclerAdapter.ViewHolder(new BlockMineMoreLabelItemView(context));
        }
        return new BaseRecyclerAdapter.ViewHolder(new MyBlockItemView(context));
    }

    public void bindHolder(BaseRecyclerAdapter.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                // 标题栏无需绑定
                break;
            case 2:
                ((BlockMineMoreLabelItemView)holder.getRootView()).bind(this, expanded, !moreEnabled ? false : (tags.size() > 6));
                break;
            default:
                ((MyBlockItemView)holder.getRootView()).bind(tags.get(position-1), position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseRecyclerAdapter.ViewHolder) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only the first GridLayoutManager met gets the lookup; other layout managers leave the
        // flag unset.
        if(!spanAttached && layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            // Kept so that tag rows still get the span size the grid used before.
            final GridLayoutManager.SpanSizeLookup originalLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if(getItemViewType(position) == 0) {
                        return originalLookup != null ? originalLookup.getSpanSize(position) : 1;
                    }
                    // Header and more rows take the whole span count.
                    return gridManager.getSpanCount();
                }
            });
            spanAttached = true;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return 1;
        }else if(position == getItemCount()-1) {
            return 2;
        }else {
            return 0;
        }
    }
}
