package com.lorbenix.fascinated.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.fascinated.pull.common.RefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;

/**
 * 内容为RecyclerViewWithLoadingMore的下拉刷新布局
 */
public class CommonPullRefreshLayout extends RefreshLayout {

    public CommonPullRefreshLayout(Context context) {
        super(context);
    }

    public CommonPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshView() {
        return new RecyclerViewWithLoadingMore(getContext());
    }

    public void autoRefresh() {
        startRefresh();
    }

    public void finishRefresh() {
        finishRefresh(null);
    }
}
