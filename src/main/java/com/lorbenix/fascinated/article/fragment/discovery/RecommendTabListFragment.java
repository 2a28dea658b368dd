/*
 * Shows one sorted tab of the recommended topic feed, either as a two-column staggered grid
 * (layoutType 1000) or as a single-column list (1001). onCreate maps the tab's order string to a
 * statistics sub-source and a sort key. parseTopics builds the header once per refresh, settles
 * the layout from a saved preference or a server flag, and drops type 5 topics. onDataLoaded
 * merges each page into data, and initData then builds or updates the adapter for the current
 * layout. EventBus intents handle sharing, deletion, layout switches and back-to-top, and refresh2
 * clears the header so the next response rebuilds it.
 */
package com.lorbenix.fascinated.article.fragment.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.norretro.widget.scrollablelayout.ScrollHelper;
import com.lorbenix.fascinated.article.adapter.TopicRecAdAdapter;
import com.lorbenix.fascinated.article.adapter.FeedAdAdapter;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.article.fragment.CommonAdTopicListFragment;
import com.lorbenix.fascinated.article.view.WaterfallSpacingDecoration;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.flutter.FlutterEventBroadcaster;
import com.lorbenix.parser.TopicParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.RecHeaderBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页-推荐下的列表
 */
public class RecommendTabListFragment extends CommonAdTopicListFragment implements ScrollHelper.ScrollHelperListener {
    /**
     * Order string sent as the "order" request parameter and matched against intent actions for
     * back-to-top; onCreate replaces this default with the "type" argument.
     */
    protected String tabType = "recommend,-1";
    protected String abTestCode;
    RecHeaderBean headerBean;
    ScrollableLayout scrollableLayout;
    WaterfallSpacingDecoration itemDecoration;
    HeaderListener headerListener;
    DataListener dataListener;
    String listTypeValue;
    /**
     * 1000 selects the staggered grid with FeedAdAdapter, 1001 the linear list with
     * TopicRecAdAdapter; parseTopics and layout-change intents overwrite it.
     */
    int layoutType = 1000;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Passed only to FeedAdAdapter, so it only matters in grid mode.
     */
    String sortKey = "sort";
    View firstChildView;
    /**
     * Adapter position of the first attached child, recorded by the grid's scroll listener and
     * reused by restoreScrollPosition after switching to the linear layout.
     */
    int firstVisiblePosition2 = 0;
    /**
     * Size of data before the latest page was appended; initData hands it to adapter.setRowIndex
     * when it updates an existing adapter.
     */
    int previousCount = 0;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseTopics(response);
    }

    @Override
    protected String getPageParam() {
        return tabType;
    }

    /**
     * The string is stored under "type" and read back in onCreate, so it must be one of the order
     * strings onCreate recognises, or the statistics fields keep their inherited values.
     */
    public static RecommendTabListFragment newInstance(String args) {
        RecommendTabListFragment fragment = new RecommendTabListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabType = getArguments().getString("type");
        // Each known order string sets the statistics sub-source and the sort key together; for
        // example "hot_7,-1" gives "hotweek" and "hot7".
        if ("recommend,-1".equals(tabType)) {
            statSubSource = "default";
            sortKey = "sort";
        } else if ("mtime,-1".equals(tabType)) {
            statSubSource = "newreply";
            sortKey = "utime";
        } else if ("id,-1".equals(tabType)) {
            statSubSource = "newtopic";
            sortKey = "ctime";
        } else if ("hot,-1".equals(tabType)) {
            statSubSource = "hot";
            sortKey = "hots";
        } else if ("hot_7,-1".equals(tabType)) {
            statSubSource = "hotweek";
            sortKey = "hot7";
        }
        statSource = "recommend";
    }

    @Override
    protected String getChannelName() {
        // The statistics channel follows the current layout, so it changes after a layout switch.
        return StatHelper.getListTypeKey(layoutType);
    }

    @Override
    public void reportPageShown() {
        // 页面展示统计
        StatHelper.onTopicTabEvent(getPageName8(), "pageshown", null, null, null, null, null, statSource, statSubSource, getChannelName());
    }

    @Override
    protected void retryIfError() {
        // The scroll intent is shared, so its action is overwritten before each post.
        scrollIntent.setAction("ACTION_TAG_SCROLL_FINDPAGE");
        EventBus.getDefault().post(scrollIntent);
    }

    @Override
    public boolean hasNoLoadingHeader() {
        // Returning true makes createContentView turn off the pull layout's loading header.
        return true;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only when pull-to-refresh is enabled; otherwise refreshLayout and
        // loadMoreRecyclerView stay unset here.
        View rootView = inflater.inflate(ResourceIds.ArticleLayout.article_list_frag, null);

        if (isPullRefreshEnabled()) {
            refreshLayout = (CommonPullRefreshLayout) rootView.findViewById(ResourceIds.ViewIds.pull_game_list);
            if (hasNoLoadingHeader()) {
                refreshLayout.setLoadingHeaderEnable(false);
            }
            loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
            loadMoreRecyclerView.setOnListLoadNextPageListener(this);
            loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
            loadMoreRecyclerView.setClipToPadding(false);
            loadMoreRecyclerView.setHorizontalScrollBarEnabled(false);
            loadMoreRecyclerView.setVerticalScrollBarEnabled(false);
            refreshLayout.setOnRefreshListener(this);
        }

        topLine = rootView.findViewById(ResourceIds.ViewIds.top_line);
        return rootView;
    }

    @Override
    protected void initData() {
        // The linear layout defers to the superclass setup, but first drops the grid spacing
        // decoration so grid gaps are not applied to list rows.
        if (layoutType == 1001) {
            if (itemDecoration != null) {
                loadMoreRecyclerView.removeItemDecoration(itemDecoration);
            }
            super.initData();
        } else if (data != null) {
            if (adapter == null) {
                layoutManager = createLayoutManager();
                ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                adapter = createAdapter();
                loadMoreRecyclerView.setScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Removing the pending runnable before reposting means only the last
                            // idle state within 1500 ms runs scrollStopRunnable.
                            loadMoreRecyclerView.removeCallbacks(scrollStopRunnable);
                            loadMoreRecyclerView.postDelayed(scrollStopRunnable, 1500);
                        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            // scrollFindPageSent limits the find-page event to the first drag
                            // until the flag is cleared.
                            if (!scrollFindPageSent) {// 拖动模式 手指未离开屏幕
                                retryIfError();
                                scrollFindPageSent = true;
                            }
                        }
                        // The first attached child's position is saved on every state change, not
                        // just at idle.
                        if (layoutManager != null) {
                            firstChildView = layoutManager.getChildAt(0);
                            if (firstChildView != null) {
                                firstVisiblePosition2 = layoutManager.getPosition(firstChildView);
                            }
                        }
                        // 如果处于停止状态
                        if (layoutManager != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (layoutManager instanceof StaggeredGridLayoutManager) {
                                ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                                loadMoreRecyclerView.invalidateItemDecorations();
                            }
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                loadMoreRecyclerView.setItemAnimator(null);
                loadMoreRecyclerView.setLayoutManager(layoutManager);
                if (this.bindStubViews()) {
                    loadMoreRecyclerView.removeFooterView(createHeaderView());
                }
                itemDecoration = new WaterfallSpacingDecoration(DensityUtils.dp2px(5.0F), DensityUtils.dp2px(0.0F));
                loadMoreRecyclerView.addItemDecoration(itemDecoration);
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                // An existing adapter only gets the new row offset and the full list; layout
                // manager and decoration stay as they are.
                adapter.setRowIndex(previousCount);
                adapter.setItems((List) data);
            }
            if (this.bindStubViews()) {
                // onHeaderReady is posted 100 ms later, so it runs after the adapter has been
                // attached.
                loadMoreRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onHeaderReady();
                    }
                }, 100);
            }
        }
        // Called after either layout branch, and headerBean may still be null if no response has
        // been parsed yet.
        if (headerListener != null) {
            headerListener.onHeaderLoaded(headerBean);
        }
    }

    @Override
    protected List<TopicRecAdBean> parseTopics(JSONObject json) {
        JSONObject jData = json.optJSONObject("data");
        if (jData != null) {
            // The header is parsed only from the first response after a refresh, because refresh2
            // resets headerBean and later pages leave it alone.
            if (headerBean == null) {
                headerBean = new RecHeaderBean();

                if (jData.has("banner")) {
                    JSONArray jBannerArr = jData.optJSONArray("banner");
                    headerBean.bannerBeans = TopicParser.parseBanners(jBannerArr);
                }

                if (jData.has("notice")) {
                    JSONArray jnoticeArr = jData.optJSONArray("notice");
                    headerBean.noticeBeans = TopicParser.parseNotices(jnoticeArr);
                }
                if (jData.has("block")) {
                    JSONObject jblock = jData.optJSONObject("block");
                    TopicParser.fillRecHeader(jblock, headerBean);
                }
            }

            // A saved layout takes priority: if the preference holds "1001", layoutType becomes
            // 1001 and the server flag below is ignored.
            listTypeValue = PrefUtils.getString(null, AppContext.getContext(), "SP_KEY_LISTTYPE", "");
            if (!TextUtils.isEmpty(listTypeValue)) {
                layoutType = Integer.parseInt(listTypeValue);
            }
            // 本地未保存列表样式时，按服务端下发的样式并保存
            if (jData.has("_flag") && TextUtils.isEmpty(listTypeValue)) {
                JSONObject jFlag = jData.optJSONObject("_flag");
                // RecommendPage_layout 1 selects the grid (1000) and any other value the list
                // (1001); the choice is saved, so later responses reuse it.
                if (jFlag.optInt("RecommendPage_layout") == 1) {
                    layoutType = 1000;
                } else {
                    layoutType = 1001;
                }
                listTypeValue = layoutType + "";
                PrefUtils.putString(null, AppContext.getContext(), "SP_KEY_LISTTYPE", listTypeValue);
            }
        }
        // Filtering runs on the superclass result, so type 5 topics never reach data or the
        // adapter.
        return excludeTopicType5(super.parseTopics(json));
    }

    private List<TopicRecAdBean> excludeTopicType5(List<TopicRecAdBean> list) {
        List<TopicRecAdBean> result = new ArrayList<>();
        for (TopicRecAdBean bean : list) {
            if (bean.topicBean.type != 5) {
                result.add(bean);
            }
        }
        return result;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.recommendTopicUrl();
    }

    @Override
    @Subscribe
    public void getEventBus(Intent intent) {
        super.getEventBus(intent);
        if ("ACTION_TOPIC_SHARE".equals(intent.getAction())) {
            String topickey = intent.getStringExtra("topickey");
            HashMap hashMap = new HashMap<>();
            hashMap.put("topickey", topickey);
            hashMap.put("shareadd", "1");
            FlutterEventBroadcaster.getInstance().notifyArticleStateChanged(hashMap, null);
        } else if ("ACTION_TOPIC_DELETE".equals(intent.getAction())) {// 删帖
            String deletedId = intent.getStringExtra("topickey");
            if (adapter != null) {
                List<TopicRecAdBean> list = adapter.getItems();
                for (int i = 0; i < list.size(); i++) {
                    // An item matches the deleted key by its feed ad title, its self ad id or its
                    // full-image id, checked in that order.
                    if (list.get(i).feedAd != null && deletedId.equals(list.get(i).feedAd.getTitle())) {
                        list.remove(i);
                    } else if (list.get(i).topicBean != null && list.get(i).topicBean.selfAdBean != null && deletedId.equals(list.get(i).topicBean.selfAdBean.id)) {
                        list.remove(i);
                    } else if (list.get(i).topicBean != null && list.get(i).topicBean.imageFullBean != null && deletedId.equals(list.get(i).topicBean.imageFullBean.id)) {
                        list.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            HashMap hashMap = new HashMap<>();
            hashMap.put("topickey", deletedId);
            FlutterEventBroadcaster.getInstance().notifyArticleDeleted(hashMap, null);
        } else if ("ACTION_TOPIC_PAGESTYLE_CHANGE".equals(intent.getAction()) || "ACTION_BLOCK_PAGESTYLE_CHANGE".equals(intent.getAction())) {
            // A missing "type" extra falls back to the grid layout.
            layoutType = intent.getIntExtra("type", 1000);
            // 切换样式
            int pointx = intent.getIntExtra("pointx", 0);
            resetAndScroll(pointx);
        } else if (tabType.equals(intent.getAction())) {
            if (loadMoreRecyclerView != null) {
                if (loadMoreRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) loadMoreRecyclerView.getLayoutManager();

                    // In the linear layout, a list scrolled past item 10 first jumps to 10, so the
                    // smooth scroll to 0 animates over at most ten rows.
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisiblePosition > 10) {
                        loadMoreRecyclerView.scrollToPosition(10);
                    }
                }
                loadMoreRecyclerView.smoothScrollToPosition(0);
            }
            StatHelper.onCardEvent(getPageName8(), "click", null, null, null, "backtop", null, statSource);
        }
    }

    private void resetAndScroll(int pointx) {
        // Clearing the adapter makes initData rebuild the layout manager and adapter for the new
        // layoutType instead of just updating items.
        adapter = null;
        loadMoreRecyclerView.resetScrollListener();
        initData();

        // The position is restored only when pointx is this tab's index: 0 recommend, 1 mtime, 2
        // id, 3 hot, 4 hot_7.
        if ("recommend,-1".equals(tabType) && pointx == 0) {
            restoreScrollPosition();
        } else if ("mtime,-1".equals(tabType) && pointx == 1) {
            restoreScrollPosition();
        } else if ("id,-1".equals(tabType) && pointx == 2) {
            restoreScrollPosition();
        } else if ("hot,-1".equals(tabType) && pointx == 3) {
            restoreScrollPosition();
        } else if ("hot_7,-1".equals(tabType) && pointx == 4) {
            restoreScrollPosition();
        }
    }

    private void restoreScrollPosition() {
        if (layoutType == 1001) {
            // The linear list reuses the grid position captured by the scroll listener.
            loadMoreRecyclerView.scrollToPosition(firstVisiblePosition2);
        } else {
            // Grid mode scrolls through the layout manager that initData just created.
            layoutManager.scrollToPosition(firstVisiblePosition);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        if (layoutType == 1001) {
            // The grid uses two vertical columns; this must stay a StaggeredGridLayoutManager for
            // non-1001 because initData casts it.
            return new LinearLayoutManager(getActivity());
        } else {
            return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
    }

    @Override
    public TopicRecAdAdapter createAdapter() {
        if (layoutType == 1001) {
            return new TopicRecAdAdapter(getActivity(), (List) data, this.statSource, getPageName8(), getExtraKey());
        } else {
            // Only the grid adapter receives the sub-source, channel, scrollable layout and sort
            // key.
            return new FeedAdAdapter(getActivity(), (List) data, this.statSource, getPageName8(), getExtraKey(), statSubSource, getChannelName(), scrollableLayout, sortKey);
        }
    }

    @Override
    public void addRequestParams(Map params) {
        // The A/B code defaults to "brandstyle" when nothing is saved under "cardshow".
        abTestCode = PrefUtils.getString(null, AppContext.getContext(), "cardshow", "brandstyle");
        params.put("keys", PrefUtils.getString(null, AppContext.getContext(), "S_K_B_I_data", null));
        // The tab's order string selects the server-side sorting of topics.
        params.put("order", tabType);

        params.put("abtest", abTestCode);

        super.addRequestParams(params);
    }

    @Override
    protected void refresh2() {
        // Clearing the header makes parseTopics rebuild banners, notices and block data from the
        // refreshed response.
        headerBean = null;

        // Only the grid adapter has configuration to reload before the new request.
        if (adapter != null && adapter instanceof FeedAdAdapter) {
            ((FeedAdAdapter) adapter).loadConfig();
        }
        super.refresh2();
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setHeaderListener(HeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    @Override
    public View getScrollableView() {
        return this.loadMoreRecyclerView;
    }

    public static interface HeaderListener {
        void onHeaderLoaded(RecHeaderBean headerBean);
    }

    public static interface DataListener {
        void onDataUpdated();
    }

    public void setScrollableLayout(ScrollableLayout scrollableLayout) {
        this.scrollableLayout = scrollableLayout;
    }

    @Override
    protected void onDataLoaded(boolean cache, boolean refresh, List topics) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (refresh) {
            ((List) data).clear();
        }
        // Taken after any refresh clear and before appending, so it is the index of the first new
        // item; with 20 items loaded and 20 more arriving it is 20 and data ends with 40.
        previousCount = ((List) data).size();
        if (topics != null) {
            ((List) data).addAll(topics);
        }
        // The listener is told only about refreshes, not about appended pages.
        if (refresh && dataListener != null) {
            dataListener.onDataUpdated();
        }
    }

    @Override
    public void onRefresh() {
        refresh2();
    }
}
