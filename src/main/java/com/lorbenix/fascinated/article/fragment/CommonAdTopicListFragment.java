/*
 * Shows a paged, pull-to-refresh list of topics (photo sets, articles and videos) parsed from a
 * JSON response. Each topic is wrapped in a TopicRecAdBean and drawn by TopicRecAdAdapter. The
 * base list fragment drives loading: parseResponse turns each page into beans, and initData builds
 * the adapter and scroll listener on the first data, then only swaps items on later loads. While
 * scrolling on a connected, non-mobile network, a video item (type 4) that is more than 70%
 * visible at the top is auto-played. EventBus subscribers patch counts or remove items in place
 * and then redraw the list. A main-looper handler runs the delayed play, stop and refresh tasks,
 * and onDestroy clears it.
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
import com.lorbenix.fascinated.article.adapter.TopicRecAdAdapter;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.article.view.ArticleNormalItemView;
import com.lorbenix.fascinated.audiolib.AudioServiceManager;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图集，文章，视频加广告列表
 */
public class CommonAdTopicListFragment extends BaseListFragment{

    /**
     * Source tag sent with the update, loadmore and pageshown stat events and passed to the
     * adapter.
     */
    protected String statSource;
    protected String statSubSource;
    /**
     * Holder whose item view is playing video. startPlayAt sets it, and stopPlaying stops that
     * view and clears it.
     */
    protected BaseRecyclerAdapter.ViewHolder playingHolder;
    protected TopicRecAdAdapter adapter;
    // 需要自动播放的位置
    private int autoPlayPosition = -1;
    protected View topLine;
    /**
     * Scroll snapshot written by onListScrolled. That method returns early when offline or on
     * mobile data, so in those cases these values keep their last recorded state.
     */
    protected View firstVisibleChild;
    protected int lastVisiblePosition = 2;

    // 记录上一次的滚动状态，默认是Idle
    private int scrollState = 0;

    //滚动开始广播是否已发送
    protected boolean scrollFindPageSent = false;
    /**
     * One Intent is reused for both scroll events; only its action is changed before each post, so
     * every subscriber receives the same object.
     */
    protected Intent scrollIntent = new Intent();
    //发送滚动停止广播
    protected Runnable scrollStopRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 1.5 s after the list goes idle, and only the "findpage" page posts the stop
            // event.
            if (TextUtils.equals("findpage", getPageName8())) {
                scrollIntent.setAction("ACTION_TAG_SCROLL_STOP");
                EventBus.getDefault().post(scrollIntent);
            }

            // Clearing the flag lets the next drag post the scroll-start event again. This happens
            // even on pages that post nothing.
            scrollFindPageSent = false;
        }
    };
    /**
     * Bound to the main looper so the delayed play, stop and refresh runnables touch views on the
     * UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Adapter position and pixel top of the first laid-out child from the last tracked scroll. The
     * top is negative when the child is partly scrolled off.
     */
    protected int firstVisiblePosition = 0;
    protected int topOffset = 0;



    @Override
    protected String getApiUrl() {
        return ApiUrls.recommendTopicUrl();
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
    protected Object parseResponse(JSONObject response) {

        return parseTopics(response);

    }

    protected void retryIfError() {}

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    /**
     * Channel key sent with the pageshown stat.
     */
    protected String getChannelName(){
        return StatHelper.getListTypeKey(1001);
    }

    /**
     * Hook for subclasses. When it returns true, initData adds createHeaderView() as a list header
     * and calls onHeaderReady 100 ms later, and the first onEnterPage calls onPageVisible.
     */
    protected boolean bindStubViews() {
        return false;
    }

    protected View createHeaderView() {
        return null;
    }

    protected void onHeaderReady() {
        // 在initData 的时候用到
    }

    protected void onPageVisible() {
        // 在onEnterPage 的时候用到
    }

    /**
     * The scroll listener casts the layout manager to LinearLayoutManager outside its try block,
     * so an override must return that class or a subclass.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //每个fragment自定制
    public String getPageName8() {
        // Only the value "findpage" turns on the scroll start and stop EventBus posts, so
        // subclasses returning another name post neither.
        return "findpage";
    }

    //内容刷新积极性
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Records a pull-to-refresh as an "update" card event for this page.
        StatHelper.onCardEvent(getPageName8(), "update", null, null, null, null, null, statSource);
    }

    //翻页积极性
    @Override
    public void onLoadNextPage(View v) {
        super.onLoadNextPage(v);
        StatHelper.onCardEvent(getPageName8(), "loadmore", null, null, null, null, null, statSource);
    }

    @Subscribe
    public void refreshData(TabLocalBean event) {
        // Only type 0 events refresh, and only while this page is visible to the user and its
        // refresh layout exists.
        if (userVisible && event != null && event.type == 0) {
            if (null != refreshLayout) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Subscribe
    public void refreshData(ArticleCreateBean event) {
        // Refreshes one second after an article is created. Because the handler is used, onDestroy
        // cancels the refresh if it has not run yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonAdTopicListFragment.this.refreshWithScroll(false );
            }
        },1000);
    }

    @Subscribe
    public void refreshCommentData(CommentCreateBean event) {
        // Without a loaded list or a topic key there is nothing to patch.
        if(null == data || null == event.key) {
            return;
        }

        // Scans for the first item whose topicKey matches. Type 0 takes one comment away, and any
        // other type adds one; for example, 5 comments and a type 1 event give 6.
        for (int i = 0; i < ((List<TopicRecAdBean>) data).size(); i++) {
            if (((List<TopicRecAdBean>) data).get(i).topicBean != null && event.key.equals(((List<TopicRecAdBean>) data).get(i).topicBean.topicKey)) {
                //0表示删除一条评论
                if(event.type == 0) {
                    ((List<TopicRecAdBean>) data).get(i).topicBean.comments--;
                }else {
                    ((List<TopicRecAdBean>) data).get(i).topicBean.comments++;
                }
                break;
            }
        }
        if (adapter != null) {
            // The changed position is not tracked, so the whole list is redrawn.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending play, stop and refresh runnables so none touch views after destroy.
        // scrollStopRunnable is posted on the recycler view, not on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public boolean hasNoLoadingHeader(){
        return false;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // Inflated without a parent. Only when pull-to-refresh is enabled are refreshLayout and
        // loadMoreRecyclerView wired below, and the recycler is the refresh layout's inner view.
        View resultView = inflater.inflate(ResourceIds.LayoutRes.article_list_frag,null);
        if (isPullRefreshEnabled()) {
            refreshLayout = (CommonPullRefreshLayout) resultView.findViewById(ResourceIds.IdRes.pull_game_list);
            if(hasNoLoadingHeader()){
                refreshLayout.setLoadingHeaderEnable(false);
            }
            loadMoreRecyclerView = (RecyclerViewWithLoadingMore)refreshLayout.getRefreshView();
            loadMoreRecyclerView.setOnListLoadNextPageListener(this);
            loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Load-more follows isLoadMoreDisabled, which returns false here, so paging is on.
            loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
            loadMoreRecyclerView.setClipToPadding(false);
            refreshLayout.setOnRefreshListener(this);
        }
        topLine = resultView.findViewById(ResourceIds.IdRes.top_line);
        return resultView;
    }

    public TopicRecAdAdapter createAdapter() {
        // Built over the current data list. initData hands later lists to it through setItems.
        return new TopicRecAdAdapter(getActivity(), (List<TopicRecAdBean>) data, statSource, getPageName8(), getExtraKey());
    }

    protected String getExtraKey(){
        return "";
    }

    /**
     * 获取图集，文章，视频的列表
     */
    protected List<TopicRecAdBean> parseTopics(JSONObject response){
        // Each element of data.detail becomes one bean holding the parsed topic. A missing "data"
        // object or "detail" array gives an empty list.
        List<TopicRecAdBean> list = new ArrayList<>();
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            JSONArray topics = data.optJSONArray("detail");
            if (topics != null) {
                for (int i = 0; i < topics.length(); i++) {
                    JSONObject object = topics.optJSONObject(i);
                    TopicRecAdBean topicRecAdBean = new TopicRecAdBean();
                    topicRecAdBean.topicBean = TopicParser.parseTopicObject(object);
                    list.add(topicRecAdBean);
                }
            }

            // Only pages after the first are checked, compared against this.data as it stands
            // while the new page is parsed.
            if (dataLoader instanceof PagedLoader) {
                if (!((PagedLoader)dataLoader).isFirstPage()) {
                    reportDuplicates((List<TopicRecAdBean>) this.data, list);
                }
            }
        }
        return list;
    }

    /**
     * For each new item whose topicBean the existing list contains, posts a "repetitive" stat. Its
     * "time" is the index the item would take after appending; for example, 20 loaded items and a
     * hit at i = 3 report 23. An empty side on either list reports nothing.
     */
    private void reportDuplicates(List<TopicRecAdBean> myData, List<TopicRecAdBean> loadData) {
        if (myData == null || myData.isEmpty() || loadData == null || loadData.isEmpty())
            return;
        for (int i = 0; i < loadData.size(); i++) {
            if (myData.contains(loadData.get(i).topicBean)) {
                HashMap<String, String> values = new HashMap();
                values.put("action","repetitive");
                values.put("label","topic");
                values.put("time", "" + (myData.size() + i));
                StatHelper.onEventWithMap("android", values);
            }
        }
    }

    @Override
    protected void initData() {
        // With no data nothing happens. The first call builds the adapter, layout manager,
        // optional header (added before setAdapter) and scroll listener, and later calls only
        // replace items.
        if (data != null){
            if (adapter == null) {
                adapter = createAdapter();
                loadMoreRecyclerView.setLayoutManager(createLayoutManager());
                if (bindStubViews()) {
                    loadMoreRecyclerView.addHeaderView(createHeaderView());
                }
                loadMoreRecyclerView.setAdapter(adapter);
                loadMoreRecyclerView.setItemScrollPositionListener(new RecyclerViewWithLoadingMore.ItemScrollPositionListener() {
                    @Override
                    public void onScrollOffset(int offset) {

                    }

                    @Override
                    public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Offline or on mobile data there is neither auto-play nor position
                        // tracking.
                        if (!NetUtil.isConnected(getContext()) || NetworkUtils2.isMobileNetwork())
                            return;
                        final LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
                        lastVisiblePosition = lm.findLastVisibleItemPosition();
                        if(lm != null){
                            firstVisibleChild = lm.getChildAt(0);
                            if (firstVisibleChild != null) {
                                topOffset = firstVisibleChild.getTop();
                                firstVisiblePosition = lm.getPosition(firstVisibleChild);
                            }
                        }
                        // Only the first visible item is considered for auto-play.
                        int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        int visibleCount = ((LinearLayoutManager)recyclerView.getLayoutManager()).getChildCount();
                        if (firstVisibleItem < 0)
                            return;
                        try {
                            View v = ((LinearLayoutManager)recyclerView.getLayoutManager()).findViewByPosition(firstVisibleItem);
                            // Stops if that position has no laid-out view or lies past the
                            // adapter's items.
                            if (v == null || firstVisibleItem >= adapter.getItemCount())
                                return;
                            TopicBean topicBean = adapter.getItem(firstVisibleItem).topicBean;
                            int visibleRatio = topicBean.getVisiblePercent(v);
                            // Above 70 percent and at most 100 counts as in view. For example, 80
                            // on a video item marks it and, if the list is idle, plays it after
                            // 100 ms, while 60 clears the mark and stops playback after 100 ms. A
                            // non-video item in view leaves the mark unchanged.
                            if (visibleRatio > 70 && visibleRatio <= 100){
                                // 视频类型
                                if (topicBean.type == 4){
                                    autoPlayPosition = firstVisibleItem;
                                    // While the list is still moving, playback waits for
                                    // onScrollStateChange to report idle.
                                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                startPlayAt(autoPlayPosition);
                                            }
                                        },100);
                                    }
                                }
                            } else {
                                autoPlayPosition = -1;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopPlaying();
                                    }
                                },100);
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onScrollStateChange(int newState) {
                        // Saved so onListScrolled knows whether the list is idle when it picks a
                        // video.
                        scrollState = newState;

                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Removing before reposting means only the latest idle counts, so the
                            // stop event fires 1.5 s after scrolling last settled.
                            loadMoreRecyclerView.removeCallbacks(scrollStopRunnable);
                            loadMoreRecyclerView.postDelayed(scrollStopRunnable, 1500L);
                        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            // The start event is posted once per scroll session, until
                            // scrollStopRunnable clears the flag.
                            if (!scrollFindPageSent) {
                                if (TextUtils.equals("findpage", getPageName8())) {
                                    scrollIntent.setAction("ACTION_TAG_SCROLL_FINDPAGE");
                                    EventBus.getDefault().post(scrollIntent);
                                }

                                scrollFindPageSent = true;
                            }
                        }
                        if (!NetUtil.isConnected(getContext()))
                            return;
                        // Plays the marked item once scrolling stops. onListScrolled sets the mark
                        // only on a connected, non-mobile network.
                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && autoPlayPosition != -1) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startPlayAt(autoPlayPosition);
                                }
                            },100);
                        }
                    }
                });
            } else {
                // Later loads reuse the adapter and only hand it the new list.
                adapter.setItems((List<TopicRecAdBean>) data);
            }
            if (bindStubViews()) {
                // Posted on every initData call with data, not just the first, so onHeaderReady
                // can run more than once.
                loadMoreRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onHeaderReady();
                    }
                },100);
            }
        }
    }


    @Override
    public void onEnterPage() {
        // The page-shown stat and the stub hook run only while entered is false, and they run
        // before the base class handles the entry.
        if (!entered) {//说明没加载过
            reportPageShown();
            onEnterPageStubs();
        }
        super.onEnterPage();
    }

    private void onEnterPageStubs(){
        if (bindStubViews()) {
            onPageVisible();
        }
    }

    public void reportPageShown() {
        StatHelper.onTopicTabEvent(getPageName8(), "pageshown", null, null, null, null, null, statSource, statSubSource,getChannelName());
    }

    /**
     * Dispatches on the Intent action. Most branches patch or remove the first adapter item whose
     * topicKey matches the "topickey" extra and then redraw the whole list.
     */
    @Subscribe
    public void getEventBus(Intent intent) {
        if (intent != null) {
            if ("ACTION_TOPIC_DELETE".equals(intent.getAction())) {
                String key = intent.getStringExtra("topickey");
                if (adapter != null) {
                    List<TopicRecAdBean> list = adapter.getItems();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).topicBean != null && key.equals(list.get(i).topicBean.topicKey)) {
                            // Removes only the first match; breaking right away avoids walking the
                            // shifted indices.
                            list.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if ("ACTION_TOPIC_ZAN".equals(intent.getAction())) {
                // A "zan_success" of 1 marks the topic agreed and adds a like; any other value,
                // including a missing extra, clears the mark and removes one.
                int onSuccess = intent.getIntExtra("zan_success", 0);
                String key = intent.getStringExtra("topickey");
                if (adapter != null) {
                    List<TopicRecAdBean> list = adapter.getItems();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).topicBean != null && key.equals(list.get(i).topicBean.topicKey)) {
                            if (onSuccess == 1) {
                                list.get(i).topicBean.isAgree = 1;
                                list.get(i).topicBean.likes += 1;
                            } else {
                                list.get(i).topicBean.isAgree = 0;
                                list.get(i).topicBean.likes -= 1;
                            }
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if ("ACTION_TOPIC_SHARE".equals(intent.getAction())) {
                String key = intent.getStringExtra("topickey");
                if (adapter != null) {
                    List<TopicRecAdBean> list = adapter.getItems();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).topicBean != null && key.equals(list.get(i).topicBean.topicKey)) {
                            list.get(i).topicBean.shares += 1;
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if ("ACTION_VIDEO_STOP".equals(intent.getAction())) {
                //停止播放
                stopPlaying();
                // Stops the playing video and any background audio.
                stopAudio();
            } else if ("ACTION_EPGAS_SUCCESS".equals(intent.getAction())) {
                String key = intent.getStringExtra("topickey");
                // The topic's absorb is set to 2. ouqi only rises: with 3 stored, an extra of 5
                // gives 5, while 2 or 0 leaves 3.
                int selectOnMsg = intent.getIntExtra("ouqi", 0);
                if (adapter != null) {
                    List<TopicRecAdBean> list = adapter.getItems();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).topicBean != null && key.equals(list.get(i).topicBean.topicKey)) {
                            list.get(i).topicBean.absorb = 2;
                            if (selectOnMsg > 0 && selectOnMsg > list.get(i).topicBean.ouqi) {
                                list.get(i).topicBean.ouqi = selectOnMsg;
                            }
                            break;
                        }

                    }
                    adapter.notifyDataSetChanged();
                }
            } else if ("ACTION_MYCOMMENTLIST_CHANGED".equals(intent.getAction())) {
                String key = intent.getStringExtra("topickey");
                // Unlike the other branches, this one patches data directly, taking one comment
                // away from the first match.
                if (data != null) {
                    for (int i = 0; i < ((List<TopicRecAdBean>) data).size(); i++) {
                        if (((List<TopicRecAdBean>) data).get(i).topicBean != null && key.equals(((List<TopicRecAdBean>) data).get(i).topicBean.topicKey)) {
                            ((List<TopicRecAdBean>) data).get(i).topicBean.comments--;
                            break;
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if ("ACTION_REPORT_SUCCESS".equals(intent.getAction())) {
                // This event carries its key in "key" rather than "topickey".
                String key = intent.getStringExtra("key");
                String type = intent.getStringExtra("type");
                // Type "11" removes the matching item, "61" reloads the list, and any other type
                // is ignored.
                if ("11".equals(type)) {
                    if (adapter != null) {
                        List<TopicRecAdBean> list = adapter.getItems();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).topicBean != null && key.equals(list.get(i).topicBean.topicKey)) {
                                list.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if ("61".equals(type)) {
                    refreshWithScroll(false);
                }
            }
        }

    }

    @Override
    public void onPause() {
        //关闭语音背景播放
        stopAudio();
        super.onPause();
    }

    /**
     * Stops the audio service's playback if a service exists. It is called on pause, on stop, on
     * video-stop events and after starting a video, so starting a video also halts audio.
     */
    public void stopAudio() {
        try {
            if (AudioServiceManager.getInstance().getService() != null)
                AudioServiceManager.getInstance().getService().stop();
        } catch (Exception e) {

        }
    }
    @Override
    public void onStop() {
        // Leaving the screen stops both video and audio.
        stopPlaying();
        stopAudio();
        super.onStop();
    }

    public void stopPlaying(){
        // The holder's root view is cast to ArticleNormalItemView. Clearing the holder makes
        // repeated calls do nothing.
        if (playingHolder != null) {
            ((ArticleNormalItemView)playingHolder.getRootView()).stopVideo();
            playingHolder = null;
        }
    }

    public void startPlayAt(int position){
        // The lookup finds nothing for a position that is not laid out, and then no video starts,
        // but audio is still stopped.
        if(loadMoreRecyclerView.findViewHolderForAdapterPosition(position)instanceof BaseRecyclerAdapter.ViewHolder) {
            BaseRecyclerAdapter.ViewHolder holder = (BaseRecyclerAdapter.ViewHolder)loadMoreRecyclerView.findViewHolderForAdapterPosition(position);
            playingHolder = holder;
            ((ArticleNormalItemView) playingHolder.getRootView()).playVideo();
        }

        stopAudio();
    }
}
