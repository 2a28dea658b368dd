/*
 * Wraps whatever adapter the caller sets in one HeaderFooterAdapter, so header and footer views
 * can sit around the caller's items. The wrapper exists from construction with no inner adapter,
 * which lets views be added before any setAdapter call. setAdapter swaps only the inner adapter
 * and attaches the wrapper. getInnerAdapter returns the caller's adapter rather than the one
 * RecyclerView actually holds.
 */
package com.lorbenix.fascinated.recyclerview.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class HeaderAndFooterRecyclerView extends RecyclerView {

    /**
     * Created during field initialization with no inner adapter, so it is non-null in all the
     * shown code and is the single place where header and footer views are kept.
     */
    protected HeaderFooterAdapter wrapperAdapter = new HeaderFooterAdapter(null);

    public HeaderAndFooterRecyclerView(Context context) {
        this(context, null);
    }

    public HeaderAndFooterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderAndFooterRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The RecyclerView only ever holds the wrapper, so RecyclerView.getAdapter returns the
     * wrapper, not the argument; use getInnerAdapter to get the caller's adapter back.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        wrapperAdapter.setInnerAdapter(adapter);
        super.setAdapter(wrapperAdapter);
    }

    public Adapter getInnerAdapter() {
        return wrapperAdapter.getInnerAdapter();
    }

    /*
添加头部view
*/
    public void addHeaderView(View v) {
        if (wrapperAdapter != null) {
            wrapperAdapter.addHeaderView(v);
        }
    }

    /*
    添加底部view
     */
    public void addFooterView(View v) {
        if (wrapperAdapter != null) {
            wrapperAdapter.addFooterView(v);
        }
    }

    /*
    移除头部view
     */
    public void removeHeaderView(View v) {
        if (wrapperAdapter != null) {
            wrapperAdapter.removeHeaderView(v);
        }
    }

    /*
    移除底部view
     */
    public void removeFooterView(View v) {
        if (wrapperAdapter != null) {
            wrapperAdapter.removeFooterView(v);
        }
    }


    public int getHeaderViewsCount() {
        return wrapperAdapter != null ? ((HeaderFooterAdapter) wrapperAdapter).getHeaderCount() : 0;
    }
}
