/*
 * Shows a pull-to-refresh, paged list of topics and keeps it in sync with app-wide EventBus
 * messages. The base list fragment loads pages from the recommend-topic URL and passes each JSON
 * response through parseTopics. initData then builds the adapter and scroll listener on the first
 * call and swaps in new items on later calls. The scroll listener tracks the top offset, plays or
 * stops an inline video when a video item is mostly visible, and posts scroll start and stop
 * intents. Subscribers change counts on matching TopicBeans in place, or remove them, and then
 * redraw the adapter.
 */
package com.lorbenix.fascinated.article.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.adapter.TopicAdapter;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.article.view.ArticleNormalItemView;
import com.lorbenix.fascinated.audiolib.AudioPlayerManager;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.dataloader.PagedLoader;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.parser.TopicParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.TabLocalBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.net.NetworkUtils2;
import com.qihoo.livecloud.tools.NetUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class CommonTopicListFragment extends BaseListFragment {
    protected ScrollOffsetListener scrollListener;
    protected TopicAdapter adapter;
    protected String referKey;
    /**
     * Holder whose item view is playing video; set by playItemAt and cleared by stopPlayingItem.
     */
    protected BaseRecyclerAdapter.ViewHolder playingHolder;
    protected View topChildView;
    /**
     * Adapter position of the video waiting to play, or -1 when none; read when the delayed play
     * task runs, not when it is posted.
     */
    private int pendingPlayPosition = -1;
    private int lastVisiblePosition = 2;
    /**
     * Adapter position and pixel top of the first attached child, updated on every handled scroll.
     */
    protected int topPosition = 0;
    protected int topOffset = 0;
    private int scrollState = 0;
    /**
     * True from the first drag until scrollStopTask runs, so ACTION_TAG_SCROLL is posted only once
     * per scroll session.
     */
    private boolean scrollStopSent = false;
    /**
     * A single shared Intent whose action is overwritten before each post.
     */
    Intent scrollIntent = new Intent();
    /**
     * Runs 1500 ms after the list goes idle. It posts ACTION_TAG_SCROLL_STOP only when
     * getPageName5() is "blockdetail", which this class never returns, and then clears
     * scrollStopSent so the next drag can post again.
     */
    private Runnable scrollStopTask = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.equals("blockdetail", getPageName5())) {
                scrollIntent.setAction("ACTION_TAG_SCROLL_STOP");
                EventBus.getDefault().post(scrollIntent);
            }
            scrollStopSent = false;
        }
    };
    protected View topLine;
    /**
     * Main-thread handler for delayed play, stop and refresh tasks; onDestroy clears everything
     * queued on it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseTopics(jsonObject);
    }

    public void setScrollListener(ScrollOffsetListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollOffsetListener {
        void onScrollOffsetChanged(int offset);
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.recommendTopicUrl();
    }

    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    protected boolean retryIfError() {
        return false;
    }

    protected View bindStubViews() {
        return null;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        return manager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Page name passed to every stat event and to the adapter, and compared with "blockdetail"
     * before posting scroll intents.
     */
    public String getPageName5() {
        return "findpage";
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        StatHelper.onCardEvent(getPageName5(), "update", null, null, null, null, null, referKey);
    }

    /**
     * 点击底部加载下一页
     */
    @Override
    public void onLoadNextPage(View onLoadMoreView) {
        super.onLoadNextPage(onLoadMoreView);
        StatHelper.onCardEvent(getPageName5(), "loadmore", null, null, null, null, null, referKey);
    }

    @Subscribe
    public void refreshData(TabLocalBean eventBusBean) {
        if (userVisible && eventBusBean != null) {
            if (eventBusBean.type == 0 && refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Subscribe
    public void refreshData(ArticleCreateBean eventBusBean) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshWithScroll(false);
            }
        }, 1000);
    }

    @Subscribe
    public void refreshCommentData(CommentCreateBean eventBusBean) {
        if (data == null || eventBusBean.key == null) {
            return;
        }
        for (int i = 0; i < ((List<TopicBean>) data).size(); i++) {
            if (eventBusBean.key.equals(((List<TopicBean>) data).get(i).topicKey)) {
                if (eventBusBean.type == 0) {
                    ((List<TopicBean>) data).get(i).comments--;
                } else {
                    ((List<TopicBean>) data).get(i).comments++;
                }
                break;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isHeaderLoadingDisabled() {
        return false;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pull layout and load-more list are wired only when pull refresh is enabled, but
        // topLine is always looked up.
        View rootView = inflater.inflate(ResourceIds.LayoutRes.article_list_frag, null);

        if (isPullRefreshEnabled()) {
            refreshLayout = (CommonPullRefreshLayout) rootView.findViewById(ResourceIds.IdRes.pull_game_list);
            if (isHeaderLoadingDisabled()) {
                refreshLayout.setLoadingHeaderEnable(false);
            }
            loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
            loadMoreRecyclerView.setOnListLoadNextPageListener(this);
            loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
            loadMoreRecyclerView.setClipToPadding(false);
            refreshLayout.setOnRefreshListener(this);
        }
        topLine = rootView.findViewById(ResourceIds.IdRes.top_line);
        return rootView;
    }

    //创建不同模块的adapter
    public TopicAdapter createAdapter() {
        return new TopicAdapter(getActivity(), (List<TopicBean>) data, referKey, getPageName5(), shouldLoadFromCache());
    }

    protected String shouldLoadFromCache() {
        return "";
    }

    //具体的解析数据的方法回调到各自模块
    protected List<TopicBean> parseTopics(JSONObject jsonObject) {
        // Returns null when the response has no "data" object; otherwise the topics come from its
        // "detail" array.
        JSONObject jsondata = jsonObject.optJSONObject("data");
        List<TopicBean> newList = null;
        if (jsondata != null) {
            newList = TopicParser.parseTopicList(jsondata.optJSONArray("detail"));
            // Checks for duplicates only on pages after the first, because the first page replaces
            // the list instead of appending to it.
            if (dataLoader instanceof PagedLoader && !((PagedLoader) dataLoader).isFirstPage()) {
                reportRepetitive((List<TopicBean>) data, newList);
            }
        }
        return newList;
    }

    private void reportRepetitive(List<TopicBean> data, List<TopicBean> newList) {
        if (data != null && !data.isEmpty() && newList != null && !newList.isEmpty()) {
            // Each new item already in the list, judged by TopicBean equality, logs one event.
            // "time" is the index the item would take once appended: with 20 loaded items and a
            // duplicate at i = 3, it logs "23".
            for (int i = 0; i < newList.size(); i++) {
                if (data.contains(newList.get(i))) {
                    HashMap<String, String> kvs = new HashMap<String, String>();
                    kvs.put("action", "repetitive");
                    kvs.put("label", "topic");
                    kvs.put("time", String.valueOf((data.size() + i)));
                    StatHelper.onEventWithMap("android", kvs);
                }
            }
        }

    }

    @Override
    protected void initData() {
        // Nothing is built until the first response has produced data.
        if (data == null) {
            return;
        }
        // The first call sets up the layout manager, optional header, adapter and scroll listener,
        // in that order. Later calls only hand the new list to the existing adapter.
        if (adapter == null) {
            adapter = createAdapter();
            loadMoreRecyclerView.setLayoutManager(createLayoutManager());
            if (retryIfError()) {
                View view = bindStubViews();
                loadMoreRecyclerView.addHeaderView(view);
            }
            loadMoreRecyclerView.setAdapter(adapter);
            loadMoreRecyclerView.setItemScrollPositionListener(new RecyclerViewWithLoadingMore.ItemScrollPositionListener() {
                @Override
                public void onScrollOffset(int offset) {
                }

                @Override
                public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Offset tracking and autoplay are skipped entirely when offline or on a
                    // mobile network.
                    if (!NetUtil.isConnected(getContext()) || NetworkUtils2.isMobileNetwork()) {
                        return;
                    }

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Stores one past the last visible position.
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition() + 1;
                    //布局偏移量
                    if (layoutManager != null) {
                        topChildView = layoutManager.getChildAt(0);
                        if (topChildView != null) {
                            topOffset = topChildView.getTop();
                            if (scrollListener != null) {
                                scrollListener.onScrollOffsetChanged(topOffset);
                            }
                            topPosition = layoutManager.getPosition(topChildView);
                        }
                    }


                    // start is the first visible position. The view one position below it is
                    // measured, and the bean at start supplies the visibility rule.
                    int start = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int count = ((LinearLayoutManager) recyclerView.getLayoutManager()).getChildCount();
                    if (start >= 0) {
                        try {
                            View child = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(start + 1);
                            if (child != null && start < adapter.getItemCount()) {
                                TopicBean data = (TopicBean) adapter.getItem(start);
                                int visiblePercent = data.getVisiblePercent(child);
                                // A view that is more than 70 and at most 100 percent visible arms
                                // playback only for type 4 items. Playback starts 100 ms later
                                // only if the list is already idle; otherwise onScrollStateChange
                                // starts it when scrolling settles.
                                if (visiblePercent > 70 && visiblePercent <= 100) {
                                    if (data.type == 4) {
                                        pendingPlayPosition = start + 1;
                                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    playItemAt(pendingPlayPosition);
                                                }
                                            }, 100);
                                        }
                                    }
                                } else {
                                    // Any other visibility clears the pending position and stops
                                    // the current video after 100 ms, whatever the item type.
                                    pendingPlayPosition = -1;
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            stopPlayingItem();
                                        }
                                    }, 100);
                                }
                            }
                        } catch (Exception e) {
                            return;
                        }
                    }
                }

                @Override
                public void onScrollStateChange(int newState) {
                    scrollState = newState;
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The stop task is removed before it is posted again, so a run of idle
                        // states yields one task 1500 ms after the last. For example, idle at 0 ms
                        // and again at 1000 ms makes it run at 2500 ms.
                        loadMoreRecyclerView.removeCallbacks(scrollStopTask);
                        loadMoreRecyclerView.postDelayed(scrollStopTask, 1500);
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !scrollStopSent) {
                        if (TextUtils.equals("blockdetail", getPageName5())) {
                            scrollIntent.setAction("ACTION_TAG_SCROLL");
                            EventBus.getDefault().post(scrollIntent);
                        }
                        scrollStopSent = true;
                    }
                    // Starts the armed video once scrolling stops, even on a mobile network,
                    // because this check only requires a connection.
                    if (NetUtil.isConnected(getContext())) {
                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (pendingPlayPosition != -1) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        playItemAt(pendingPlayPosition);
                                    }
                                }, 100);
                            }
                        }
                    }
                }
            });
        } else {
            adapter.setItems((List<TopicBean>) data);
        }
        // When retryIfError is on, the header hook runs 100 ms after each initData call, after the
        // header has been added.
        if (retryIfError()) {
            loadMoreRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onHeaderAttached();
                }
            }, 100);
        }
    }


    protected void onHeaderAttached() {
        // hook for subclasses
    }

    protected void onHeaderShown() {
        // hook for subclasses
    }

    @Override
    public void onEnterPage() {
        // The first-entry work is checked before super.onEnterPage() runs, so the pageshown stat
        // and the header-shown hook happen only while entered is still false.
        if (!entered) {
            reportPageShown();
            maybeRunPostShow();
        }
        super.onEnterPage();
    }

    private void maybeRunPostShow() {
        if (retryIfError()) {
            onHeaderShown();
        }
    }

    public void reportPageShown() {
        StatHelper.onCardEvent(getPageName5(), "pageshown", null, null, null, null, null, referKey);
    }

    @Subscribe
    public void getEventBus(Intent intent) {
        int i;
        if (intent == null) {
            return;
        }
        // Each topic action below updates only the first item whose topicKey equals the extra,
        // then redraws the whole adapter.
        if ("ACTION_TOPIC_DELETE".equals(intent.getAction())) {
            String topickey = intent.getStringExtra("topickey");
            if (adapter == null) {
                return;
            }
            List<TopicBean> datalist = adapter.getItems();
            for (i = 0; i < datalist.size(); i++) {
                // The key from the intent is the receiver of equals, so an intent without
                // "topickey" throws here once the list is not empty.
                if (topickey.equals(datalist.get(i).topicKey)) {
                    datalist.remove(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } else if ("ACTION_TOPIC_ZAN".equals(intent.getAction())) {
            int zanSuccess = intent.getIntExtra("zan_success", 0);
            String topickey = intent.getStringExtra("topickey");
            if (adapter == null) {
                return;
            }
            List<TopicBean> datalist = adapter.getItems();
            for (i = 0; i < datalist.size(); i++) {
                if (topickey.equals(datalist.get(i).topicKey)) {
                    // A zan_success of 1 marks the topic agreed and adds one like; any other value
                    // unmarks it and removes one.
                    if (zanSuccess == 1) {
                        datalist.get(i).isAgree = 1;
                        datalist.get(i).likes++;
                    } else {
                        datalist.get(i).isAgree = 0;
                        datalist.get(i).likes--;
                    }
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } else if ("ACTION_TOPIC_SHARE".equals(intent.getAction())) {
            String topickey = intent.getStringExtra("topickey");
            if (adapter == null) {
                return;
            }
            List<TopicBean> datalist = adapter.getItems();
            for (i = 0; i < datalist.size(); i++) {
                if (topickey.equals(datalist.get(i).topicKey)) {
                    datalist.get(i).shares++;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } else if ("ACTION_VIDEO_STOP".equals(intent.getAction())) {
            stopPlayingItem();
            stopAudio();
        } else if ("ACTION_EPGAS_SUCCESS".equals(intent.getAction())) {
            String topickey = intent.getStringExtra("topickey");
            int epgas = intent.getIntExtra("ouqi", 0);
            if (adapter == null) {
                return;
            }
            List<TopicBean> datalist = adapter.getItems();
            for (i = 0; i < datalist.size(); i++) {
                if (topickey.equals(datalist.get(i).topicKey)) {
                    datalist.get(i).absorb = 2;
                    // absorb is set to 2 on every match, but ouqi only rises. With a stored 5, an
                    // extra of 3 leaves 5 and an extra of 8 stores 8; a missing extra defaults to
                    // 0 and changes nothing.
                    if (epgas > 0 && epgas > datalist.get(i).ouqi) {
                        datalist.get(i).ouqi = epgas;
                    }
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } else if ("ACTION_MYCOMMENTLIST_CHANGED".equals(intent.getAction())) {
            String topickey = intent.getStringExtra("topickey");
            // This case changes the fragment's data list rather than adapter.getItems(), and it
            // only ever lowers the comment count.
            if (data != null) {
                for (i = 0; i < ((List<TopicBean>) data).size(); i++) {
                    if (topickey.equals(((List<TopicBean>) data).get(i).topicKey)) {
                        ((List<TopicBean>) data).get(i).comments--;
                        break;
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if ("ACTION_REPORT_SUCCESS".equals(intent.getAction())) {
            String key = intent.getStringExtra("key");
            String type = intent.getStringExtra("type");
            // Report type "11" removes the matching topic by its "key" extra, and "61" reloads the
            // list; any other type is ignored.
            if ("11".equals(type)) { //删除的
                if (adapter == null) {
                    return;
                }
                List<TopicBean> datalist = adapter.getItems();
                for (i = 0; i < datalist.size(); i++) {
                    if (key.equals(datalist.get(i).topicKey)) {
                        datalist.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else if ("61".equals(type)) {
                refreshWithScroll(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    public void onPause() {
        // Audio is stopped before the base pause runs, so it does not keep playing behind a paused
        // page.
        stopAudio();
        super.onPause();
    }

    public void stopAudio() {
        // Errors from the audio player are swallowed, so stopping never interrupts pause, stop or
        // play.
        try {
            if (AudioPlayerManager.getInstance().getService() != null) {
                AudioPlayerManager.getInstance().getService().stop();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        // Both the inline video and the audio are stopped when the fragment is no longer visible.
        stopPlayingItem();
        stopAudio();
        super.onStop();
    }

    public void stopPlayingItem() {
        //视频播放停掉
        if (playingHolder != null) {
            ((ArticleNormalItemView) playingHolder.getRootView()).stopVideo();
            playingHolder = null;
        }
    }

    public void playItemAt(int position) {
        // Plays only when a bound holder exists at that adapter position; an off-screen or unbound
        // position does nothing except stop audio.
        if (loadMoreRecyclerView.findViewHolderForAdapterPosition(position) instanceof BaseRecyclerAdapter.ViewHolder) {
            playingHolder = (BaseRecyclerAdapter.ViewHolder) loadMoreRecyclerView.findViewHolderForAdapterPosition(position);
            ((ArticleNormalItemView) playingHolder.getRootView()).playVideo();
        }
        // Runs whether or not a video started, so audio from the shared player stops every time
        // playback is attempted.
        stopAudio();
    }

}
