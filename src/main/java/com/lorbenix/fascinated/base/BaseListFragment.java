/*
 * Turns BaseRequestFragment into a paged list screen. It builds a load-more RecyclerView,
 * optionally wrapped in a pull-to-refresh layout, appends each page the loader delivers to a
 * growing list, and after every state change tells the list whether to show an error footer, more
 * pages or the end. Pull-to-refresh resets the loader after scrolling back to getScrollPosition,
 * and reaching the bottom calls requestData for the next page.
 */
package com.lorbenix.fascinated.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.dataloader.PagedLoader;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.pull.common.RefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.OnListLoadNextPageListener;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<E> extends BaseRequestFragment<List<E>>
        implements RefreshLayout.OnRefreshListener, OnListLoadNextPageListener {

    protected RecyclerViewWithLoadingMore loadMoreRecyclerView;

    protected CommonPullRefreshLayout refreshLayout;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (isPullRefreshEnabled()) {
            refreshLayout = new CommonPullRefreshLayout(getActivity());
            refreshLayout.setOnRefreshListener(this);
            // The RecyclerView comes from the refresh layout itself, so both fields point into one
            // hierarchy; without pull refresh, refreshLayout stays null.
            loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
        } else {
            loadMoreRecyclerView = new RecyclerViewWithLoadingMore(getActivity());
        }

        loadMoreRecyclerView.setOnListLoadNextPageListener(this);
        loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
        // The outermost view is returned so that BaseRequestFragment places the whole hierarchy in
        // its frame.
        return refreshLayout == null ? loadMoreRecyclerView : refreshLayout;
    }

    // 默认不开启
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    // 默认开启加载更多
    @Override
    protected boolean isLoadMoreDisabled() {
        // Read by createDataLoader during onCreate, so only the value returned at that point
        // affects the loader.
        return false;
    }

    @Override
    protected int onDataUpdated() {
        // Mode 2 makes shouldLoadFromCache true, so list pages always try cached data first.
        return 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadMoreRecyclerView != null) {
            // Unfrozen on resume to undo the freeze applied in onPause.
            loadMoreRecyclerView.setLayoutFrozen(false);
        }
    }

    @Override
    public void onPause() {
        if (loadMoreRecyclerView != null) {
            // 封锁View的布局层
            loadMoreRecyclerView.setLayoutFrozen(true);
        }
        super.onPause();
    }

    @Override
    public void updateState(boolean refresh) {
        super.updateState(refresh);

        if (getActivity() != null) {
            updateListView();

            if (refreshLayout != null) {
                // Runs on every state update, including the one requestData issues as a load
                // starts, so the pull indicator is cleared then too.
                refreshLayout.setRefreshing(false);
            }
        }
    }

    public void updateListView() {
        if (dataLoader != null && loadMoreRecyclerView != null) {
            int state = dataLoader.getState();
            boolean dataEmpty = isDataEmpty();
            // 2: 加载失败, 4: 已加载全部
            boolean hasError = (state == 2);
            boolean atEnd = (state == 4);
            boolean useEmpty =
                    !(((PagedLoader) dataLoader).isFirstPage() && !isEmptyViewDisabled());
            if (hasError) {
                // A failed load takes precedence over the end-of-list state.
                loadMoreRecyclerView.onLoadError(0, null);
            } else {
                loadMoreRecyclerView.onLoadComplete(!atEnd, useEmpty);
            }

            if (DebugLog.isEnabled()) {
                DebugLog.log("BaseListFragment",
                        "speedUp refresh() " + this + " " + dataEmpty + " " + hasError + " "
                                + atEnd + " " + useEmpty);
            }
        }
    }

    @Override
    protected void refresh2() {
        refreshWithScroll(true);
    }

    public void refreshWithScroll(boolean scrollToTop) {
        if (scrollToTop && loadMoreRecyclerView != null) {
            // Scrolls before the loader reset, to position 0 unless getScrollPosition is
            // overridden.
            loadMoreRecyclerView.scrollToPosition(getScrollPosition());
        }
        super.refresh2();
    }

    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    public int getScrollPosition() {
        return 0;
    }

    @Override
    protected void onDataLoaded(boolean fromCache, boolean isFirstPage, List<E> result) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Page results accumulate: pages of 10 and 10 items give 20, and a new first page, such as
        // after a refresh, drops them and starts over.
        if (isFirstPage) {
            data.clear();
        }
        // A null result adds nothing, so a null first page leaves an empty list and isDataEmpty
        // reports true.
        if (result != null) {
            data.addAll(result);
        }
    }

    @Override
    protected boolean isDataEmpty() {
        return data == null || data.isEmpty();
    }

    @Override
    public void onLoadNextPage(View loadMoreView) {
        if (DebugLog.isEnabled()) {
            DebugLog.log("BaseListFragment", "speedUp onLoadNextPage() ");
        }
        requestData();
    }

    @Override
    public void onRefresh() {
        if (DebugLog.isEnabled()) {
            DebugLog.log("BaseListFragment", "speedUp onRefresh() ");
        }
        refresh2();
    }

    @Override
    public void onPullProgress(float progress) {
    }

    @Override
    public void onPullStateChanged(Object state) {
    }

    protected boolean isEmptyViewDisabled() {
        return false;
    }


}
