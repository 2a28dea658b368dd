/*
 * Extends the header/footer list with a footer that shows paging progress, and with a scroll
 * listener that asks for the next page when scrolling stops on the last position. The listener
 * installed at construction detects the layout manager and tracks the last visible position. It
 * also forwards offset, scroll and state events to an optional ItemScrollPositionListener. When
 * the end is reached, onReachEnd records whether the inner adapter is empty and then either
 * requests a page or shows the end state. The owner must report each page's outcome through
 * onLoadComplete or onLoadError, since only these clear the in-progress flag.
 */
package com.lorbenix.fascinated.recyclerview.loadmore;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lorbenix.fascinated.recyclerview.wrapper.SimpleLoadingFooter;

/**
 * 可支持自动加载下一页数据的recyclerview
 *
 */
public class RecyclerViewWithLoadingMore extends HeaderAndFooterRecyclerView implements LoadMoreContainer {

    /**
     * The footer view seen in its handler role; it is null while load-more is disabled, which
     * turns every footer callback into a no-op.
     */
    private LoadMoreUIHandler loadMoreUIHandler;
    private OnListLoadNextPageListener nextPageListener;

    private boolean enableLoadMore = true;
    /**
     * Set when a page request goes out and cleared only by onLoadComplete or onLoadError, so later
     * idle stops at the end send no second request in the meantime.
     */
    private boolean loadingMore;
    /**
     * Taken from isEnd on completion and forced to true on error; read both when requesting a page
     * and when deciding whether to show the end state.
     */
    private boolean loadEnd = false;
    /**
     * When false, reaching the end never requests a page and only tells the footer onLoadEnd if
     * loadEnd is set.
     */
    private boolean autoLoadMore = true;
    private boolean loadFailed = false;
    /**
     * Recomputed on every reach-end from the inner adapter's count, so header and footer views
     * never make it false.
     */
    private boolean adapterEmpty = true;
    private boolean showLoadingForFirstPage = false;

    private View loadMoreView;
    /**
     * The default footer instance, assigned by createLoadingFooter and used directly by
     * showLoading.
     */
    public SimpleLoadingFooter loadingFooter;

    private ItemScrollPositionListener itemScrollPositionListener;

    public void setItemScrollPositionListener(ItemScrollPositionListener itemScrollPositionListener) {
        this.itemScrollPositionListener = itemScrollPositionListener;
    }

    public RecyclerViewWithLoadingMore(Context context) {
        this(context, null);
    }

    public RecyclerViewWithLoadingMore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initScrollListener runs only after this class's field initializers, so the footer and its
     * handler exist before any adapter is set.
     */
    public RecyclerViewWithLoadingMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    public void setShowLoadingForFirstPage(boolean showLoadingForFirstPage) {
        this.showLoadingForFirstPage = showLoadingForFirstPage;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * Adds the listener rather than replacing one; resetScrollListener later removes it along with
     * all others.
     */
    public void setScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        addOnScrollListener(onScrollListener);
    }

    public void setOnListLoadNextPageListener(OnListLoadNextPageListener listener) {
        this.nextPageListener = listener;
    }

    /**
     * A null view also fails the instanceof test and throws. The old footer is taken off the
     * wrapper, and the inner adapter is then set again so that setAdapter attaches the new footer.
     */
    public void setLoadMoreView(View view) {
        if (!(view instanceof LoadMoreUIHandler)) {
            throw new RuntimeException("footer can not be null and it must be a LoadMoreUIHandler");
        }
        removeFooterView(this.loadMoreView);
        this.loadMoreView = view;
        loadMoreUIHandler = (LoadMoreUIHandler) this.loadMoreView;
        if (wrapperAdapter != null) {
            setAdapter(wrapperAdapter.getInnerAdapter());
        }
    }

    /**
     * Called by the owner once a page has arrived; isEnd marks the last page and is passed on to
     * the footer together with isReset.
     */
    public void onLoadComplete(boolean isEnd, boolean isReset) {
        this.loadFailed = false;
        loadingMore = false;
        this.loadEnd = isEnd;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoadComplete(this, isEnd, isReset);
        }
    }

    /**
     * Clears the in-progress flag and sets both the failure and end flags before the footer shows
     * the error.
     */
    public void onLoadError(int errorCode, String errorMessage) {
        loadingMore = false;
        loadFailed = true;
        loadEnd = true;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The loading view is attached as a footer of the wrapper before the adapter is handed on.
        if (enableLoadMore) {
            addFooterView(loadMoreView);
        } else {
            removeFooterView(loadMoreView);
        }

        // This goes through HeaderAndFooterRecyclerView.setAdapter, which stores the adapter as
        // the inner one and installs the wrapper.
        super.setAdapter(adapter);
    }

    @Override
    public void addHeaderView(View v) {
        super.addHeaderView(v);
    }

    @Override
    public void removeFooterView(View v) {
        super.removeFooterView(v);
    }

    /**
     * Besides adding or removing the footer, this points the handler back at the footer view or
     * drops it, so footer callbacks stop while load-more is disabled; the view itself is kept for
     * re-enabling.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
        if (this.enableLoadMore) {
            loadMoreUIHandler = (LoadMoreUIHandler) loadMoreView;
        } else {
            loadMoreUIHandler = null;
        }
        if (enableLoadMore) {
            addFooterView(loadMoreView);
        } else {
            removeFooterView(loadMoreView);
        }
    }

    /**
     * Called from initScrollListener during construction, before a subclass's own field
     * initializers have run; an override must return a LoadMoreUIHandler, or the cast there throws
     * ClassCastException.
     */
    protected View createLoadingFooter() {
        loadingFooter = new SimpleLoadingFooter(getContext());
        return loadingFooter;
    }

    /**
     * 设置加载结束时 footer的显示内容
     */
    public void setLoadEndText(String text) {
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.setLoadEndText(text);
        }
    }

    /**
     * The anonymous listener reads itemScrollPositionListener at each event, so setting that
     * observer later still takes effect.
     */
    private void initScrollListener() {
        loadMoreView = createLoadingFooter();
        loadMoreUIHandler = (LoadMoreUIHandler) loadMoreView;
        addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadNextPage() {
                onReachEnd();
            }

            @Override
            public void onScrollOffset(int offset) {
                if (itemScrollPositionListener != null) {
                    itemScrollPositionListener.onScrollOffset(offset);
                }
            }

            @Override
            public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (itemScrollPositionListener != null) {
                    itemScrollPositionListener.onListScrolled(recyclerView, dx, dy);
                }
            }

            @Override
            public void onScrollStateChange(int scrollState) {
                if (itemScrollPositionListener != null) {
                    itemScrollPositionListener.onScrollStateChange(scrollState);
                }
            }
        });
    }

    public void reset() { resetScrollListener(); }

    /**
     * Removes every scroll listener, including those added through setScrollListener, and forgets
     * the position observer. It then installs a fresh end-detecting listener whose cached layout
     * type and span array start empty, which is what a changed layout manager needs.
     */
    public void resetScrollListener() {
        clearOnScrollListeners();
        itemScrollPositionListener = null;
        addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadNextPage() {
                onReachEnd();
            }

            @Override
            public void onScrollOffset(int offset) {
                if (itemScrollPositionListener != null) {
                    itemScrollPositionListener.onScrollOffset(offset);
                }
            }

            @Override
            public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (itemScrollPositionListener != null) {
                    itemScrollPositionListener.onListScrolled(recyclerView, dx, dy);
                }
            }

            @Override
            public void onScrollStateChange(int scrollState) {
                if (itemScrollPositionListener != null) {
                    itemScrollPositionListener.onScrollStateChange(scrollState);
                }
            }
        });
    }

    /**
     * Reached from the scroll listener whenever scrolling goes idle with the last position
     * visible, so it may run on every such stop.
     */
    private void onReachEnd() {
        if (wrapperAdapter != null && wrapperAdapter.getInnerAdapter() != null
                && wrapperAdapter.getInnerAdapter().getItemCount() != 0) {
            adapterEmpty = false;
        } else {
            adapterEmpty = true;
        }
        if (autoLoadMore) {
            loadNextPage();
        } else {
            if (loadEnd && loadMoreUIHandler != null) {
                loadMoreUIHandler.onLoadEnd(this);
            }
        }
    }

    /**
     * Does nothing while a request is in flight. Otherwise it sets loadingMore, then tells the
     * footer first and the page listener second, passing this view as the container.
     */
    private void loadNextPage() {
        if (!loadingMore) {
            if (!loadEnd && !(adapterEmpty && showLoadingForFirstPage)) {
                return;
            }

            loadingMore = true;
            if (loadMoreUIHandler != null && loadMoreUIHandler != null) {
                loadMoreUIHandler.onLoadNextPage(this);
            }
            if (nextPageListener != null) {
                nextPageListener.onLoadNextPage(this);
            }
        }
    }

    public void showLoading() {
        if (loadMoreUIHandler != null) {
            loadingFooter.showEndFooter();
        }
    }

    /**
     * Remembers the last visible adapter position from each scroll and, when scrolling goes idle
     * with that position at the final item, calls onLoadNextPage. Subclasses also receive an
     * estimated offset, every scroll delta and each state change.
     */
    public static abstract class EndlessRecyclerOnScrollListener extends OnScrollListener {
        private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
        private int lastVisiblePosition;
        /**
         * Detected on the first onScrolled and never checked again, so swapping the layout manager
         * later requires a new listener.
         */
        protected LayoutManagerType layoutManagerType;
        /**
         * The tallest first-visible row seen so far; it only grows.
         */
        private int itemHeight = 0;
        /**
         * Allocated once, sized by the span count at first use.
         */
        private int[] lastPositions;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            //首先对LayoutManager进行处理,获取准确的LayoutManager type
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManagerType == null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    layoutManagerType = LayoutManagerType.LinearLayout;
                } else if (layoutManager instanceof GridLayoutManager) {
                    layoutManagerType = LayoutManagerType.GridLayout;
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    layoutManagerType = LayoutManagerType.StaggeredGridLayout;
                } else if (layoutManager instanceof FlexboxLayoutManager) {
                    layoutManagerType = LayoutManagerType.FlexboxLayout;
                } else {
                    // Any other layout manager throws on the first scroll event.
                    throw new RuntimeException(
                            "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                }
            }

            switch (layoutManagerType) {
                case LinearLayout:
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int findFirstVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                            .findFirstVisibleItemPosition();
                    View firstView = ((LinearLayoutManager) layoutManager).findViewByPosition(
                            findFirstVisibleItemPosition
                    );

                    // findViewByPosition can return null, for example when nothing is laid out,
                    // and then no offset is reported for this event.
                    if (null != firstView) {
                        int tempItemHeight = firstView.getHeight();

                        if (tempItemHeight > itemHeight) {
                            itemHeight = tempItemHeight;
                        }

                        int pageHeight = itemHeight;

                        // Estimates the distance scrolled from position 0 by assuming every row
                        // above has the tallest height seen: with itemHeight 200, first visible
                        // position 3 and firstView top at -50, the offset is 200*3 - (-50) = 650.
                        int scrollOffset = pageHeight * findFirstVisibleItemPosition - firstView.getTop();
                        onScrollOffset(scrollOffset);
                    }
                    break;
                case GridLayout:
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    break;
                case StaggeredGridLayout:
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    if (lastPositions == null) {
                        lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    }
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    // Each span reports its own last visible item, so the largest of them is the
                    // list's last visible position.
                    lastVisiblePosition = findMax(lastPositions);
                    break;
                case FlexboxLayout:
                    FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager) layoutManager;
                    lastVisiblePosition = flexboxLayoutManager.findLastVisibleItemPosition();
                    break;
            }
            // Forwarded after every scroll event, whatever the layout type.
            onListScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            scrollState = newState;
            onScrollStateChange(newState);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            // lastVisiblePosition comes from the latest onScrolled, starting at 0. totalItemCount
            // is the count of the attached adapter, which is the wrapper. With a total of 21, an
            // idle stop with position 20 visible triggers and one at 19 does not; with a total of
            // 1, the initial 0 already triggers. visibleItemCount > 0 keeps an empty layout from
            // triggering.
            if (visibleItemCount > 0
                    && scrollState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisiblePosition >= totalItemCount - 1) {
                onLoadNextPage();
            }
        }

        /**
         * Expects at least one entry, which a span count of one or more guarantees.
         */
        private int findMax(int[] lastPositions) {
            int max = lastPositions[0];
            for (int value : lastPositions) {
                if (value > max) {
                    max = value;
                }
            }
            return max;
        }

        /**
         * Fires on each idle stop at the end, not just once, so implementations must ignore
         * repeats themselves.
         */
        public abstract void onLoadNextPage();

        /**
         * 列表滚动起始item(position=0)到顶部的距离
         */
        public abstract void onScrollOffset(int offset);

        public abstract void onListScrolled(RecyclerView recyclerView, int dx, int dy);

        public abstract void onScrollStateChange(int scrollState);

        public enum LayoutManagerType {
            LinearLayout,
            StaggeredGridLayout,
            GridLayout,
            FlexboxLayout
        }
    }

    /**
     * Optional observer that gets the same offset, scroll and state events as the internal
     * listener; resetScrollListener clears it.
     */
    public interface ItemScrollPositionListener {
        void onScrollOffset(int offset);

        void onListScrolled(RecyclerView recyclerView, int dx, int dy);

        void onScrollStateChange(int scrollState);
    }

}
