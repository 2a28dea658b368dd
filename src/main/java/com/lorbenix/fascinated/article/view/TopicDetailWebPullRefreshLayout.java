/*
 * Pull-to-refresh container whose refresh view is inflated from the web-scroll topic layout. When
 * that view is a ScrollableLayout, the view itself decides whether a pull may start.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.pull.common.RefreshLayout;

public class TopicDetailWebPullRefreshLayout extends RefreshLayout {
    public TopicDetailWebPullRefreshLayout(Context context) {
        super(context);
    }

    public TopicDetailWebPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshView() {
        return View.inflate(getContext(), ResourceIds.ArticleLayout.topic_detail_web_scroll_layout, null);
    }

    /**
     * Only ending a refresh is handled; passing true does nothing.
     */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            finishRefresh(null);
        }
    }

    @Override
    public void startRefresh() {
        super.startRefresh();
    }

    /**
     * When the inflated root is a ScrollableLayout, a pull starts only if its canPullToRefresh
     * agrees; otherwise the base rule applies.
     */
    @Override
    protected boolean isReadyForPull() {
        if (getRefreshView() instanceof ScrollableLayout) {
            return ((ScrollableLayout) getRefreshView()).canPullToRefresh();
        } else {
            return super.isReadyForPull();
        }
    }
}
