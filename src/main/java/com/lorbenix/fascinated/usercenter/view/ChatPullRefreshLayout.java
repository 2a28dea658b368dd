/*
 * Sets up the shared RefreshLayout for the chat screen, with a recycler view that has scrollbars
 * as its content and a ChatHeaderView as its header.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.lorbenix.res.AppResources;
import com.lorbenix.fascinated.pull.common.RefreshLayout;
import com.lorbenix.fascinated.pull.common.headers.RefreshHeader;

public class ChatPullRefreshLayout extends RefreshLayout {
    public ChatPullRefreshLayout(Context context) {
        super(context);
    }

    public ChatPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.common_scrollbars_recyclerview, null);
        return view;
    }

    /**
     * Passing false drops the refresh listener, so later pulls notify nobody; passing true changes
     * nothing.
     */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            setOnRefreshListener(null);
        }
    }

    @Override
    public void onRefreshEnd() {
        super.onRefreshEnd();
    }

    @Override
    protected RefreshHeader createHeaderView() {
        return new ChatHeaderView(getContext());
    }

    /**
     * Writes the inherited loadMinTime field directly.
     */
    public void setLoadMinTime(int loadMinTime) {
        this.loadMinTime = loadMinTime;
    }
}
