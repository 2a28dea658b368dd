/*
 * Wraps another adapter so that a RecyclerView shows the fixed header views, then the inner
 * adapter's items, then the fixed footer views. Positions and view types are mapped between the
 * outer list and the inner adapter. Headers and footers get view types in reserved ranges near
 * Integer.MIN_VALUE. An observer registered on the inner adapter re-emits its change events
 * shifted by the current header count. Holders for headers and footers wrap the views themselves
 * and are never bound.
 */
package com.lorbenix.fascinated.recyclerview.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给内部adapter加上头部和底部view：位置依次为头部、内部adapter的项、底部。
 * 内部adapter的数据变化按头部数偏移后转发。
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from TYPE_HEADER by header index, and footer types count up from
     * TYPE_FOOTER by footer index. The inner adapter's view types must stay outside both ranges,
     * and the header count must stay under 10000 so the two ranges do not meet.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE / 2;
    private static final int TYPE_FOOTER = TYPE_HEADER + 10000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private RecyclerView.Adapter innerAdapter;

    /**
     * Adds the header count as it is at the moment of each event, so every forwarded position
     * lands after the headers.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
        }
    };

    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        setInnerAdapter(innerAdapter);
    }

    public void setInnerAdapter(RecyclerView.Adapter adapter) {
        // Detaches from the previous adapter first so that its events stop reaching this wrapper.
        // A null adapter leaves only the headers and footers.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(observer);
        }
        innerAdapter = adapter;
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(observer);
        }
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    private int getInnerCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    public void addHeaderView(View view) {
        // Duplicates are ignored. Any change refreshes the whole list, because every later
        // position shifts.
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        if (headerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (footerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getInnerCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            // Example with 2 headers and 5 inner items: position 1 gives TYPE_HEADER + 1, position
            // 4 gives the inner type for inner position 2, and position 7 gives TYPE_FOOTER + 0.
            return TYPE_HEADER + position;
        }
        int innerPosition = position - headerCount;
        if (innerPosition < getInnerCount()) {
            return innerAdapter.getItemViewType(innerPosition);
        }
        return TYPE_FOOTER + innerPosition - getInnerCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses the type encoding to find the fixed view; every other type is created by the
        // inner adapter.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
            return new FixedViewHolder(headerViews.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
            return new FixedViewHolder(footerViews.get(viewType - TYPE_FOOTER));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int innerPosition = position - getHeaderCount();
        // Fixed holders need no binding, and the range check keeps header and footer positions
        // away from the inner adapter.
        if (!(holder instanceof FixedViewHolder) && innerPosition >= 0 && innerPosition < getInnerCount()) {
            innerAdapter.onBindViewHolder(holder, innerPosition);
        }
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
