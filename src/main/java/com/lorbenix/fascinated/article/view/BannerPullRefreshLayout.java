/*
 * A RefreshLayout whose pull content is an inflated layout holding a ScrollableLayout and a top
 * LinearLayout. Whether a pull may start a refresh is decided by that scroll layout. Scroll
 * listeners and the top-child count are forwarded to those inner views; when the fields are still
 * null they do nothing or return -1.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.fascinated.article.ArticleRes.ArticleLayout;
import com.lorbenix.fascinated.article.ArticleRes.ViewIds;
import com.lorbenix.fascinated.pull.common.RefreshLayout;

public class BannerPullRefreshLayout extends RefreshLayout{

    ScrollableLayout scrollLayout;
    LinearLayout topLayout;

    public BannerPullRefreshLayout(Context context) {
        super(context);
    }

    public BannerPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates with no parent and fills both fields. They stay null until this runs, which is why
     * the helpers below check for null.
     */
    @Override
    protected View createContentView() {
        View headerView = LayoutInflater.from(getContext()).inflate(ArticleLayout.article_main_scrollablelayout, null);
        scrollLayout = (ScrollableLayout)headerView.findViewById(ViewIds.scroll_layout);
        topLayout = (LinearLayout)headerView.findViewById(ViewIds.layout_top);
        return headerView;
    }

    /**
     * Only false is acted on: it ends the refresh with finishRefresh(null). Passing true does
     * nothing.
     */
    public void setRefreshing(boolean refreshing) {
        if(!refreshing){
            finishRefresh(null);
        }
    }

    public void setOnScrollListener(ScrollableLayout.OnScrollListener onScrollListener){
        if(scrollLayout != null){
            scrollLayout.setOnScrollListener(onScrollListener);
        }
    }

    /**
     * Returns -1 rather than 0 when the top layout is missing, so callers can tell it apart from
     * an empty one.
     */
    public int getTopLayoutChildCount(){
        return topLayout != null ? topLayout.getChildCount() : -1;
    }

    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Pulling to refresh is allowed only when the scroll layout reports it can; without one, the
     * base class decides.
     */
    @Override
    protected boolean canRefresh() {
        return scrollLayout != null ? scrollLayout.canPullToRefresh() : super.canRefresh();
    }
}
