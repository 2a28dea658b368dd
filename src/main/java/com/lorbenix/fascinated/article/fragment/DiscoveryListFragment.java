/*
 * Loads a paged topic list from the topic-list API and shows it in a recycler view through
 * TopicListAdapter, along with optional banners and notices from the same response. parseTopics
 * turns each response into topics and refreshes the banner and notice lists. It also hands the
 * last topic's id, mtime and ouqi to setter hooks that subclasses use as a paging cursor.
 * onDataLoaded builds the adapter and scroll listener on the first load, which autoplays video
 * items on wifi and toggles the back-to-top button; on later loads it swaps the data in and counts
 * new topics for a popup. EventBus subscribers patch likes, shares, comments and removals in place
 * by topic key. A main-looper handler runs all delayed work and is cleared in onDestroy.
 */
package com.lorbenix.fascinated.article.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norretro.widget.scrollablelayout.c;
import com.lorbenix.fascinated.article.adapter.TopicListAdapter;
import com.lorbenix.fascinated.article.res.ArticleResources;
import com.lorbenix.fascinated.article.view.ArticleNormalItemView;
import com.lorbenix.fascinated.article.view.ArticleNoticeView;
import com.lorbenix.fascinated.audiolib.AudioPlayerManager;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.common.holder.ArticleViewHolder;
import com.lorbenix.fascinated.dataloader.PagedLoader;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.parser.TopicParser;
import com.lorbenix.productdatainfo.api.ApiConfig;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.BannerBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.NoticeBean;
import com.lorbenix.productdatainfo.base.TabLocalBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.net.NetworkUtils2;
import com.qihoo.livecloud.tools.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class DiscoveryListFragment extends BaseListFragment<List<TopicBean>> implements c.a_2 {
    protected TopicListAdapter adapter;
    protected List<BannerBean> banners;
    protected List<NoticeBean> notices;
    protected View topLine;
    protected ImageView backToTopView;
    protected String pageKey;
    /**
     * -1 means no value yet; loadLastBrowseBlock sets 0 or 1 from a preference, and any value
     * above -1 makes onDataLoaded post an ACTION_LASTBROWSE_BLOCKLIST intent.
     */
    protected int lastBrowseBlock = -1;
    PopupWindow updatePopup;
    /**
     * Snapshot of topic keys from the last saved list; countNewTopics counts items whose key is
     * missing from it.
     */
    List<String> topicKeys;
    protected ViewPager viewPager;
    /**
     * Adapter position of the video item chosen for autoplay, or -1 when none; written by
     * onScrolled and read by the delayed play runnables.
     */
    private int playingPosition = -1;
    private int lastVisiblePosition = 2;
    /**
     * Last state reported by onScrollStateChanged; onScrolled only schedules playback while this
     * is idle, so videos don't start mid-fling.
     */
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Holder whose video was last started by playVideoAt; stopPlayingVideo stops it and clears the
     * reference.
     */
    ArticleViewHolder playingHolder;
    LinearLayoutManager layoutManager;
    ArticleViewHolder noticeHolder;

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseTopics(jsonObject);
    }


    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    protected boolean isRefreshEnabled() {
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
    protected boolean isHeaderEnabled() {
        return true;
    }

    protected boolean isBannerEnabled() {
        return true;
    }

    protected boolean isNoticeEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Acts only while the page is visible and the event's type is 0, and then starts a refresh on
     * the pull layout; a null event is ignored.
     */
    @Subscribe
    public void refreshData(TabLocalBean localBean) {
        if (isPageVisible) {
            if (localBean == null) {
                return;
            }
            if (localBean.type == 0) {
                if (pullRefreshLayout != null) {
                    pullRefreshLayout.startRefresh();
                }
            }
        }
    }

    @Override
    public void onPullRefresh() {
        // Emptying banners and notices first keeps a refreshed response that lacks a "banner" or
        // "notice" key from leaving the previous ones on screen, because parseTopics only replaces
        // them when the key is present.
        clearData();
        super.onPullRefresh();
        StatHelper.onCardEvent(getTrackType(), "update", null, null, null, null, null, pageKey);
    }

    private void clearData() {
        if (banners != null) {
            banners.clear();
        }

        if (notices != null) {
            notices.clear();
        }

    }

    @Override
    public void onLoadMore(View view) {
        super.onLoadMore(view);

        StatHelper.onCardEvent(getTrackType(), "loadmore", null, null, null, null, null, pageKey);
    }

    @Subscribe
    public void refreshData(ArticleCreateBean createBean) {
        // Reloads one second after an article-creation event; posting on the shared handler lets
        // onDestroy cancel a reload that is still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadData(false);
            }
        }, 1000);

    }

    /**
     * Dismisses any popup still showing before creating a new one, so updatePopup holds at most
     * one popup; nothing happens once the fragment is detached from its activity.
     */
    protected void showUpdateCount(int count) {
        if (getActivity() != null) {
            if (updatePopup != null) {
                updatePopup.dismiss();
                updatePopup = null;
            }
            showUpdatePopup(count);
        }
    }

    protected void showUpdatePopup(int count) {
        View updatePopupView = LayoutInflater.from(getActivity()).inflate(ArticleResources.layout.topic_list_updatenum_view, null);
        TextView tvNum = (TextView) updatePopupView.findViewById(ArticleResources.id.tv_num);
        // A positive count shows the number of updated items; zero or less shows a no-new-content
        // message instead.
        if (count > 0) {
            tvNum.setText("更新了" + count + "条内容");
        } else {
            tvNum.setText("暂无新内容哦~");
        }
        // Full-width popup anchored just below topLine, so createListView must have run before
        // this.
        updatePopup = new PopupWindow(updatePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        updatePopup.setOutsideTouchable(true);
        updatePopup.showAsDropDown(topLine);

        // Auto-dismiss after 1.5 seconds; the checks skip the dismissal when the fragment is
        // detached or updatePopup was already cleared.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && updatePopup != null) {
                    updatePopup.dismiss();
                    updatePopup = null;
                }
            }
        }, 1500);
    }


    /**
     * Adjusts the comment count of the first topic in data whose key matches: type 0 decrements
     * and any other type increments. The adapter is notified even when nothing matched.
     */
    @Subscribe
    public void refreshCommentData(CommentCreateBean commentCreateBean) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (commentCreateBean.key.equals(data.get(i).topicKey)) {
                    if (commentCreateBean.type == 0) {
                        data.get(i).comments--;
                    } else {
                        data.get(i).comments++;
                    }
                    break;
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending runnable on the handler, including reloads, popup dismissals and
        // video play/stop calls, so none of them touches views after destruction.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Bound to the main looper, so every delayed runnable in this class runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public boolean shouldHideHeader() {
        return false;
    }

    /**
     * The pull layout and recycler view are only wired up when pull refresh is enabled. The
     * back-to-top button starts hidden, and the scroll listener in onDataLoaded later shows or
     * hides it.
     */
    @Override
    public View createListView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(ArticleResources.layout.article_list_frag, null);
        if (isPullRefreshEnabled()) {
            pullRefreshLayout = (CommonPullRefreshLayout) view.findViewById(ArticleResources.id.pull_game_list);
            // Subclasses that return true from shouldHideHeader turn off the loading header while
            // keeping pull refresh.
            if (shouldHideHeader()) {
                pullRefreshLayout.setLoadingHeaderEnable(false);
            }
            recyclerView = (RecyclerViewWithLoadingMore) pullRefreshLayout.getRefreshView();
            recyclerView.setOnListLoadNextPageListener(this);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            ((RecyclerViewWithLoadingMore) recyclerView).setEnableLoadMore(!isLoadMoreDisabled());
            recyclerView.setClipToPadding(false);
            pullRefreshLayout.setOnRefreshListener(this);
        }

        backToTopView = (ImageView) view.findViewById(ArticleResources.id.iv_up);
        backToTopView.setOnClickListener(this);
        backToTopView.setVisibility(View.GONE);


        topLine = view.findViewById(ArticleResources.id.top_line);

        return view;
    }

    private void loadLastBrowseBlock() {
        // Read with "blockpage" as the fallback argument. "blockpage" maps to 0 and "findpage"
        // maps to 1; any other string leaves lastBrowseBlock unchanged.
        String str = PrefUtils.getString(null, AppContext.getContext(), "lastviewblock", "blockpage");
        if (str != null) {
            switch (str) {
                case "blockpage":
                    lastBrowseBlock = 0;
                    break;
                case "findpage":
                    lastBrowseBlock = 1;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected String getApiUrl() {
        return ApiConfig.getTopicListUrl();
    }

    @Override
    public void onPageShown() {
        // skipPageShown comes from the base class and suppresses only the stat report; the base
        // page-shown handling still runs.
        if (!skipPageShown) {
            reportPageShown();
        }
        super.onPageShown();
    }

    public void reportPageShown() {
        StatHelper.onCardEvent(getTrackType(), "pageshown", null, null, null, null, null, pageKey);
    }

    /**
     * Dispatches on the intent action. Each per-topic branch changes only the first item whose
     * topicKey matches, then redraws the adapter.
     */
    @Subscribe
    public void getEventBus(Intent intent) {
        if (intent != null) {
            if ("ACTION_TOPIC_DELETE".equals(intent.getAction())) {
                String topickey = intent.getStringExtra("topickey");
                if (adapter != null) {
                    List<TopicBean> listData = adapter.getData();
                    for (int i = 0; i < listData.size(); i++) {
                        // Removes the item from the adapter's own list in place, so the following
                        // notifyDataSetChanged is enough to redraw the list.
                        if (topickey.equals(listData.get(i).topicKey)) {
                            listData.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if ("ACTION_TOPIC_ZAN".equals(intent.getAction())) {
                // A zan_success of 1 marks the topic as agreed and adds a like; any other value,
                // including the default 0 when the extra is missing, clears the mark and removes a
                // like.
                int zanSuc = intent.getIntExtra("zan_success", 0);
                String topickey = intent.getStringExtra("topickey");
                if (adapter != null) {
                    List<TopicBean> listData = adapter.getData();
                    for (int i = 0; i < listData.size(); i++) {
                        if (topickey.equals(listData.get(i).topicKey)) {
                            if (zanSuc == 1) {
                                listData.get(i).isAgree = 1;
                                listData.get(i).likes++;
                            } else {
                                listData.get(i).isAgree = 0;
                                listData.get(i).likes--;
                            }
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if ("ACTION_TOPIC_SHARE".equals(intent.getAction())) {
                String topickey = intent.getStringExtra("topickey");
                if (adapter != null) {
                    List<TopicBean> listData = adapter.getData();
                    for (int i = 0; i < listData.size(); i++) {
                        if (topickey.equals(listData.get(i).topicKey)) {
                            listData.get(i).shares++;
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if ("ACTION_VIDEO_STOP".equals(intent.getAction())) {
                // A video-stop request stops both the autoplaying video and any current audio
                // player.
                stopPlayingVideo();
                stopAudio();

            } else if ("ACTION_EPGAS_SUCCESS".equals(intent.getAction())) {
                String topickey = intent.getStringExtra("topickey");
                int ouqi = intent.getIntExtra("ouqi", 0);
                if (adapter != null) {
                    List<TopicBean> listData = adapter.getData();
                    for (int i = 0; i < listData.size(); i++) {
                        if (topickey.equals(listData.get(i).topicKey)) {
                            // absorb is set to 2 on every match, while ouqi is only ever raised.
                            // For example, a stored 5 becomes 8 for an extra of 8 but stays 5 for
                            // an extra of 3. A missing extra defaults to 0 and is ignored.
                            listData.get(i).absorb = 2;
                            if (ouqi > 0 && ouqi > listData.get(i).ouqi) {
                                listData.get(i).ouqi = ouqi;
                            }
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                //擦掉一条评论
            } else if ("ACTION_MYCOMMENTLIST_CHANGED".equals(intent.getAction())) {
                String topickey = intent.getStringExtra("topickey");
                // Unlike the other branches, this one edits the base data list rather than the
                // adapter's list before notifying.
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        if (topickey.equals(data.get(i).topicKey)) {
                            data.get(i).comments--;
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
                // Type "11" removes the reported topic from the adapter list, type "61" reloads
                // the whole list, and any other type is ignored.
                if ("11".equals(type)) {
                    if (adapter != null) {
                        List<TopicBean> listData = adapter.getData();
                        for (int i = 0; i < listData.size(); i++) {
                            if (key.equals(listData.get(i).topicKey)) {
                                listData.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if ("61".equals(type)) {
                    reloadData(false);

                }
            }
        }
    }

    @Override
    protected void onDataLoaded() {
        // Read before the data is handled so the last-browse intent posted at the end carries the
        // current preference.
        loadLastBrowseBlock();
        if (data != null) {
            // The first load creates the adapter, layout manager and scroll listener and records
            // the key baseline. Later loads only replace the adapter data and compare it against
            // that baseline.
            if (adapter == null) {
                adapter = createAdapter();

                layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                adapter.setShowNotice(isNoticeEnabled());
                recyclerView.setAdapter(adapter);
                ((RecyclerViewWithLoadingMore) recyclerView).setItemScrollPositionListener(new RecyclerViewWithLoadingMore.ItemScrollPositionListener() {
                    @Override
                    public void onScrollOffset(int position) {
                        // Shows back-to-top once the scroll offset passes three screen heights.
                        // For example, on a 1920 px tall display it appears beyond 5760 px. The
                        // stat fires only on the hidden-to-visible transition.
                        if (position > DensityUtils.getDisplayMetrics().heightPixels * 3) {
                            if (backToTopView.getVisibility() != View.VISIBLE) {
                                StatHelper.onCardEvent(getTrackType(), "backtopshow", null, null, null, null, null, pageKey);
                            }
                            backToTopView.setVisibility(View.VISIBLE);

                        } else {
                            backToTopView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                        // Autoplay runs only on a connected, non-mobile network.
                        if (NetUtil.isConnected(getContext()) && !NetworkUtils2.isMobileNetwork()) {//wifi
                            lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1;
                            int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            int visibleItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getChildCount();

                            try {
                                if (firstVisibleItem >= 0) {
                                    // Visibility is measured on the view at position
                                    // firstVisibleItem + 1, while the bean is read from adapter
                                    // index firstVisibleItem. If that view is not laid out yet,
                                    // the callback returns early.
                                    View child = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(firstVisibleItem + 1);
                                    if (child == null) {
                                        return;
                                    }
                                    if (firstVisibleItem < adapter.getItemCount()) {

                                        TopicBean bean = (TopicBean) adapter.getItem(firstVisibleItem);
                                        int resultState = bean.getVisiblePercent(child);

                                        // Between 71 and 100 percent visible with bean type 4, the
                                        // video position is recorded and played after 100 ms if
                                        // scrolling is idle. At 70 percent or below, the position
                                        // is reset and the video is stopped after 100 ms. A
                                        // well-visible item of another type leaves playingPosition
                                        // unchanged.
                                        if (resultState <= 100 && resultState > 70) {
                                            if (bean.type == 4) {
                                                //play video
                                                playingPosition = firstVisibleItem + 1;

                                                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            playVideoAt(playingPosition);
                                                        }
                                                    }, 100);
                                                }
                                            }
                                        } else {
                                            //stop video
                                            playingPosition = -1;
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    stopPlayingVideo();
                                                }
                                            }, 100);

                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onScrollStateChanged(int state) {
                        // When scrolling settles to idle with a position still recorded, playback
                        // starts after 100 ms; this covers positions that onScrolled recorded
                        // while the list was still moving.
                        scrollState = state;
                        if (NetUtil.isConnected(getContext())) {
                            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                if (playingPosition != -1) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playVideoAt(playingPosition);
                                        }
                                    }, 100);
                                }
                            }

                        }
                    }
                });
                // The baseline of keys is taken once the first load completes, so countNewTopics
                // has something to compare later loads against.
                saveTopicKeys(data);
            } else {
                adapter.setData(data);
                countNewTopics();
            }

            // Notices are pushed on every load. The notice row is refreshed 100 ms later so the
            // first child has been laid out when refreshNoticeView looks it up.
            adapter.setNotices(notices);

            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshNoticeView();
                }
            }, 100);

            // Banners go out through EventBus for whichever subscriber displays them; after a pull
            // refresh this can be an empty list.
            if (banners != null) {
                EventBus.getDefault().post(banners);
            }
            if (lastBrowseBlock > -1) {
                Intent intent = new Intent();
                intent.setAction("ACTION_LASTBROWSE_BLOCKLIST");
                intent.putExtra("hasblock", lastBrowseBlock);
                EventBus.getDefault().post(intent);
            }
        }
    }

    private void checkRepeatedTopics(List<TopicBean> topicBeans, List<TopicBean> newTopics) {
        // Does nothing when either list is null or empty. Otherwise it logs one stat event per new
        // topic already present, using TopicBean's equals through List.contains.
        if (topicBeans == null || topicBeans.isEmpty() || newTopics == null || newTopics.isEmpty()) {
            return;
        }
        for (TopicBean topicBean : newTopics) {
            if (topicBeans.contains(topicBean)) {
                StatHelper.onEventWithLabel("android", "repetitive", "topic");
            }
        }
    }

    private void refreshNoticeView() {
        // Looks only at the first laid-out child, and pushes notices to it only when its content
        // view is an ArticleNoticeView.
        if (layoutManager != null && layoutManager.getChildAt(0) != null) {
            if (recyclerView.getChildViewHolder(layoutManager.getChildAt(0)) instanceof ArticleViewHolder) {
                noticeHolder = (ArticleViewHolder) recyclerView.getChildViewHolder(layoutManager.getChildAt(0));
                if (noticeHolder != null) {
                    if (noticeHolder.getContentView() instanceof ArticleNoticeView) {
                        ((ArticleNoticeView) noticeHolder.getContentView()).setDatas(notices);
                    }
                }
            }
        }
    }

    protected void countNewTopics() {
        // Counts only when the loader reports load type 2 and a key baseline exists. For example,
        // with a baseline of {a,b,c} and new data {d,a,b}, the count is 1, so the popup shows 1
        // and the baseline becomes {d,a,b}. A count of 0 shows nothing and keeps the old baseline.
        if (dataLoader.getLoadType() == 2) {
            if (topicKeys != null && topicKeys.size() > 0) {
                int num = 0;
                if (adapter != null) {
                    List<TopicBean> listData = adapter.getData();
                    for (int i = 0; i < listData.size(); i++) {
                        if (!topicKeys.contains(listData.get(i).topicKey)) {
                            num++;
                        }
                    }
                    if (num > 0) {
                        showUpdateCount(num);
                        saveTopicKeys(listData);
                    }
                }
            }
        }
    }


    public TopicListAdapter createAdapter() {
        // Built with the current data list, the page key and the tracking type, which the adapter
        // receives once at creation.
        return new TopicListAdapter(getActivity(), data, pageKey, getTrackType());
    }

    protected void saveTopicKeys(List<TopicBean> list) {
        // Replaces the snapshot rather than merging into it, so only the most recently saved list
        // counts as already seen.
        topicKeys = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            topicKeys.add(list.get(i).topicKey);
        }
    }


    protected List<TopicBean> parseTopics(JSONObject jsonObject) {
        // Returns null when the response has no "data" object. When "detail" yields topics, the
        // last topic's t_id, mtime and ouqi go to the cursor hooks, with ouqi converted to a
        // string.
        List<TopicBean> topicBeanList = null;
        JSONObject dataObject = jsonObject.optJSONObject("data");
        if (dataObject != null) {
            topicBeanList = TopicParser.parseTopicList(dataObject.optJSONArray("detail"));
            if (topicBeanList != null && topicBeanList.size() > 0) {
                setLastTopicId(topicBeanList.get(topicBeanList.size() - 1).t_id);
                setLastMtime(topicBeanList.get(topicBeanList.size() - 1).mtime);
                setLastOuqi(topicBeanList.get(topicBeanList.size() - 1).ouqi + "");
            }
            // Duplicate checks run only for pages after the first of a PagedLoader, comparing the
            // incoming page against the data already loaded.
            if (dataLoader instanceof PagedLoader) {
                if (!((PagedLoader) dataLoader).isFirstPage()) {
                    checkRepeatedTopics((List<TopicBean>) data, topicBeanList);
                }
            }

            // Banners and notices are replaced only when their key is present and the feature is
            // enabled; otherwise the lists from earlier responses stay.
            if (dataObject.has("banner") && isBannerEnabled()) {
                banners = TopicParser.parseBanners(dataObject.optJSONArray("banner"));
            }
            if (dataObject.has("notice") && isNoticeEnabled()) {
                notices = TopicParser.parseNotices(dataObject.optJSONArray("notice"));
            }

        }

        return topicBeanList;
    }

    /**
     * No-op hooks here; subclasses override them to keep the value they send as the next page's
     * order value.
     */
    public void setLastTopicId(String id) {

    }

    public void setLastMtime(String mtime) {

    }

    public void setLastOuqi(String ouqi) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The back-to-top button scrolls smoothly to the first item and reports the click; other
        // clicks are left to the base class.
        if (backToTopView != null && v.getId() == backToTopView.getId()) {//backtop
            if (recyclerView != null) {
                ((RecyclerView) recyclerView).smoothScrollToPosition(0);
            }
            StatHelper.onCardEvent(getTrackType(), "click", null, null, null, "backtop", null, pageKey);
        }
    }

    public String getTrackType() {
        return "findpage";
    }

    /**
     * Returns the list's recycler view for the c.a_2 interface.
     */
    @Override
    public View a() {
        return recyclerView;
    }

    @Override
    public void onPause() {
        // Audio is stopped before the base pause handling runs.
        stopAudio();
        super.onPause();
    }

    public void stopAudio() {
        // Any exception from the audio player manager is swallowed, so callers in lifecycle
        // methods and event handlers cannot be interrupted by it.
        try {
            if (AudioPlayerManager.getInstance().getCurrentPlayer() != null) {
                AudioPlayerManager.getInstance().getCurrentPlayer().stop();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        // Stopping is done here as well as in onPause, which also covers the video that onPause
        // does not stop.
        stopPlayingVideo();
        stopAudio();
        super.onStop();
    }

    public void stopPlayingVideo() {
        // Assumes the holder's content view is an ArticleNormalItemView; clearing playingHolder
        // makes repeated calls harmless.
        if (playingHolder != null) {
            ((ArticleNormalItemView) playingHolder.getContentView()).stopVideo();
            playingHolder = null;
        }
    }

    public void playVideoAt(int position) {
        // Plays only if a holder at that adapter position is currently bound and is an
        // ArticleViewHolder. Audio is stopped in every case so it never overlaps a video start.
        if (recyclerView.findViewHolderForAdapterPosition(position) instanceof ArticleViewHolder) {
            playingHolder = (ArticleViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            ((ArticleNormalItemView) playingHolder.getContentView()).playVideo();
        }
        stopAudio();
    }
}
