/*
 * Shows one sort tab of a block's topic list and pages through it with an order_val cursor taken
 * from the last item of each page. onCreate reads the TagBean and sort type from the arguments and
 * maps the sort to a referKey for stats. addRequestParams sends tag, order, cursor and digest
 * flag. parseTopics updates the tag, cursor, notice header, level and layout type from each
 * response. initData then builds either a linear list, left to the base class, or a two-column
 * staggered grid with its own scroll listener that posts scroll-start and scroll-stop Intents on
 * EventBus. EventBus subscriptions handle level changes, collect changes, topic deletion, layout
 * switches and back-to-top.
 */
package com.lorbenix.block.detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.norretro.widget.scrollablelayout.ScrollHelper;
import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.block.detail.view.GridSpacingItemDecoration;
import com.lorbenix.fascinated.article.adapter.TopicAdapter;
import com.lorbenix.fascinated.article.adapter.TopicAdapter2;
import com.lorbenix.fascinated.article.fragment.CommonTopicListFragment;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.CommonCollectionView;
import com.lorbenix.flutter.FlutterEventBroadcaster;
import com.lorbenix.parser.TopicParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.GrowingUpEventBean;
import com.lorbenix.productdatainfo.base.LevelBean;
import com.lorbenix.productdatainfo.base.RecHeaderBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.PrefUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class BlockArticleListFragment extends CommonTopicListFragment implements ScrollHelper.ScrollHelperListener {
    /**
     * Starts from the arguments. parseTopics replaces it whenever a response carries a blockInfo
     * with a non-empty name.
     */
    private TagBean tagBean;
    /**
     * Sets the request order, referKey and which cursor field is recorded. It is also the EventBus
     * action that triggers back-to-top.
     */
    private String sortType;
    //分页参数order_val，取自上一页最后一条
    private String orderValue;
    private OnBlockInfoListener listener;
    /**
     * Created only on the grid path of initData. restoreScrollPosition uses it in grid mode.
     */
    RecyclerView.LayoutManager layoutManager;
    //列表类型1000：2列，1001：1列
    int layoutType = 1000;
    String listType;
    GridSpacingItemDecoration itemDecoration;
    /**
     * Built from the first response after a refresh and posted on EventBus at the end of every
     * initData. refresh2 clears it so the notices are parsed again.
     */
    RecHeaderBean recHeader;
    ScrollableLayout scrollableLayout;


    /**
     * Makes sure only one ACTION_TAG_SCROLL is posted per drag until the stop task clears it.
     */
    private boolean scrolling = false;
    //默认0，精华1
    String isDigest = "0";
    /**
     * One Intent is shared by the start and stop events; its action is overwritten before each
     * post.
     */
    Intent scrollIntent2 = new Intent();
    /**
     * Each idle state removes any pending run and schedules it again, so only the last idle within
     * 1500 ms posts the stop event.
     */
    private Runnable scrollStopTask2 = new Runnable() {
        public void run() {
            scrollIntent2.setAction("ACTION_TAG_SCROLL_STOP");
            EventBus.getDefault().post(scrollIntent2);
            scrolling = false;
        }
    };
    /**
     * Recorded by the grid scroll listener on every state change. restoreScrollPosition reads it
     * in linear mode.
     */
    int firstVisiblePosition = 0;
    View firstChildView;

    /**
     * The tag and sort type go in the arguments Bundle, which Android restores when it recreates
     * the fragment, and onCreate reads them from there.
     */
    public static BlockArticleListFragment newInstance(TagBean tagBean, String sortType) {
        BlockArticleListFragment fragment = new BlockArticleListFragment();
        Bundle args = new Bundle();
        args.putParcelable("content", tagBean);
        args.putString("type", sortType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setScrollableLayout(ScrollableLayout scrollableLayout) {
        this.scrollableLayout = scrollableLayout;
    }

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseTopics(response);
    }

    public void setIsDigest(String option) {
        isDigest = option;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected String getPageParam() {
        // Name and sort type are concatenated, for example tag "abc" with "hot" gives "abchot".
        return tagBean != null ? tagBean.name + sortType : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagBean = (TagBean) getArguments().getParcelable("content");
        sortType = getArguments().getString("type");
        // An empty cursor means the first request sends no order_val.
        orderValue = "";
        // Sort types that match none of these branches leave referKey at the value inherited from
        // the base class.
        if ("mtime".equals(sortType)) {
            referKey = "newreply";
        } else if ("ctime".equals(sortType)) {
            referKey = "newtopic";
        } else if ("ouqi".equals(sortType)) {
            referKey = "ouqitop";
        } else if ("hot".equals(sortType)) {
            referKey = "blockhot";
        } else if ("digest".equals(sortType)) {
            referKey = "digest";
        }
    }

    @Override
    public void reportPageShown() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "pageshown");
        params.put("blockname", tagBean != null ? tagBean.name : null);
        params.put("tabname", referKey);
        params.put("blocktype", tagBean != null ? String.valueOf(tagBean.type) : null);
        params.put("refer", StatHelper.getPrePageId());
        StatHelper.onEventWithMap(getPageName5(), params);
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.blockDetailUrl();
    }

    @Override
    public void addRequestParams(Map requestParams) {
        // Without a tag, no parameters are added at all.
        if (tagBean != null) {
            if (!TextUtils.isEmpty(tagBean.id)) {
                requestParams.put("id", tagBean.id);
            }
            if (!TextUtils.isEmpty(tagBean.name)) {
                requestParams.put("tag", tagBean.name);
            }
            // The digest tab asks for mtime order; digest filtering comes from is_digest instead.
            if ("digest".equals(sortType)) {
                requestParams.put("order", "mtime");
            } else {
                requestParams.put("order", sortType);
            }
            // After a page whose last topic had mtime M on the mtime tab, the next request carries
            // order_val=M.
            if (!TextUtils.isEmpty(orderValue)) {
                requestParams.put("order_val", orderValue);
            }
            requestParams.put("is_digest", isDigest);
        }
    }


    @Override
    protected void initData() {
        // Linear mode removes the grid spacing decoration and hands building the list to the base
        // class.
        if (layoutType == 1001) {
            if (itemDecoration != null) {
                loadMoreRecyclerView.removeItemDecoration(itemDecoration);
            }
            super.initData();
        } else {
            // In grid mode a null adapter means the manager, listener, decoration and adapter are
            // built once. Later loads only replace the items.
            if (data != null) {
                if (adapter == null) {
                    layoutManager = createLayoutManager();
                    ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    adapter = createAdapter();
                    loadMoreRecyclerView.setScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (layoutManager != null) {
                                firstChildView = layoutManager.getChildAt(0);
                                if (firstChildView != null) {
                                    firstVisiblePosition = layoutManager.getPosition(firstChildView);
                                }
                            }
                            if (layoutManager != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                                if (layoutManager instanceof StaggeredGridLayoutManager) {
                                    ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                                    loadMoreRecyclerView.invalidateItemDecorations();
                                }
                            }
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                loadMoreRecyclerView.removeCallbacks(scrollStopTask2);
                                loadMoreRecyclerView.postDelayed(scrollStopTask2, 1500);
                            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                if (!scrolling) {
                                    scrollIntent2.setAction("ACTION_TAG_SCROLL");
                                    EventBus.getDefault().post(scrollIntent2);
                                    scrolling = true;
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
                    itemDecoration = new GridSpacingItemDecoration(DensityUtils.dip2px(5.0F), DensityUtils.dip2px(0.0F));
                    loadMoreRecyclerView.addItemDecoration(itemDecoration);
                    loadMoreRecyclerView.setAdapter(adapter);
                } else {
                    adapter.setItems((List) data);
                }
            }
        }
        // Posted in both layout modes, on every initData call.
        if (recHeader != null) {
            EventBus.getDefault().post(recHeader);
        }
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // 1001 gives a vertical linear list; any other value gives a two-column vertical staggered
        // grid.
        return layoutType == 1001 ? new LinearLayoutManager(getActivity()) : new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }


    @Override
    public TopicAdapter createAdapter() {
        // The grid adapter receives scrollableLayout, so setScrollableLayout must be called before
        // initData builds it.
        return layoutType == 1001 ? new TopicAdapter(getActivity(), (List) data, referKey, getPageName5(), shouldLoadFromCache()) : new TopicAdapter2(getActivity(), (List) data, referKey, getPageName5(), shouldLoadFromCache(), scrollableLayout);
    }

    @Override
    protected int onDataUpdated() {
        return 2;
    }

    @Override
    protected void onDataLoaded(boolean isSuccess, boolean fromCache, List dataList) {
        super.onDataLoaded(isSuccess, fromCache, dataList);
        // The listener is only told about loads that came from the cache.
        if (fromCache && listener != null) {
            listener.onTagResult(isSuccess, tagBean);
        }
    }

    @Override
    protected List<TopicBean> parseTopics(JSONObject jsonObject) {
        List<TopicBean> tagInfoList = null;
        // Every section is optional: with no "data" object, the method returns null and nothing is
        // changed.
        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            JSONObject blockInfo = data.optJSONObject("blockInfo");
            if (blockInfo != null) {
                TagBean tagEntity = new TagBean();
                tagEntity.fillFromBlockJson(blockInfo);
                // A blockInfo without a name is ignored, so the previous tag is kept.
                if (!TextUtils.isEmpty(tagEntity.name)) {
                    tagBean = tagEntity;
                }
            }
            JSONObject topicList = data.optJSONObject("topicList");
            if (topicList != null) {
                tagInfoList = TopicParser.parseTopicList(topicList.optJSONArray("detail"));
                if (tagInfoList != null && tagInfoList.size() > 0) {
                    //记录最后一条的排序值，用于加载下一页
                    if ("mtime".equals(sortType) || "digest".equals(sortType)) {
                        orderValue = tagInfoList.get(tagInfoList.size() - 1).mtime;
                    } else if ("ctime".equals(sortType)) {
                        orderValue = tagInfoList.get(tagInfoList.size() - 1).t_id;
                    } else if ("ouqi".equals(sortType)) {
                        orderValue = tagInfoList.get(tagInfoList.size() - 1).ouqi + "";
                    }
                }
            }
            // Notices are read only while recHeader is null, which means the first response after
            // a refresh.
            if (recHeader == null) {
                recHeader = new RecHeaderBean();
                if (data.has("notice")) {
                    JSONArray notice = data.optJSONArray("notice");
                    recHeader.noticeBeans = TopicParser.parseNotices(notice);
                }
            }
            if (data.has("level")) {
                LevelBean levelBean = new LevelBean();
                tagBean.levelBean = levelBean.parseJson(data.optJSONObject("level"));
            }
            tagBean.today = data.optInt("today");
            tagBean.turnon = data.optInt("turnon");
            // Read again on every parse; a non-empty stored value must be numeric for
            // Integer.parseInt.
            listType = PrefUtils.getString(null, AppContext.getContext(), "SP_KEY_LISTTYPE", "");
            if (!TextUtils.isEmpty(listType)) {
                layoutType = Integer.parseInt(listType);
            }
        }
        return tagInfoList;
    }

    @Override
    protected boolean isCacheValid(JSONObject response) {
        // A cached response counts as valid only when its topicList "more" is not "1". Without
        // data or topicList, it returns true.
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            data = data.optJSONObject("topicList");
            if (data != null) {
                return !"1".equals(data.optString("more"));
            }
        }
        return data == null || data.length() == 0;
    }

    @Override
    public String getPageName5() {
        return "blockdetail";
    }

    @Override
    protected void refresh2() {
        // Clearing the cursor and header makes the refresh start again from the first page.
        orderValue = "";
        recHeader = null;
        super.refresh2();
    }

    public void setListener(OnBlockInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public View getScrollableView() {
        return loadMoreRecyclerView;
    }

    @Override
    protected String shouldLoadFromCache() {
        // The cache is keyed by tag name, or "" when there is no tag.
        return tagBean != null ? tagBean.name : "";
    }

    public interface OnBlockInfoListener {
        void onTagResult(boolean success, TagBean tag);
    }

    @Subscribe
    public void onEventIntent(GrowingUpEventBean growingUpEventBean) {
        // Every topic whose level key matches the event gets the new level and score, and the
        // adapter refreshes after each match.
        if (growingUpEventBean != null && data != null) {
            for (TopicBean dataListBean : (List<TopicBean>) data) {
                if (dataListBean != null) {
                    if (dataListBean.levelBean != null) {
                        if (TextUtils.equals(growingUpEventBean.bk, dataListBean.levelBean.bkey)) {
                            dataListBean.levelBean.level = String.valueOf(growingUpEventBean.level);
                            dataListBean.levelBean.score = String.valueOf(growingUpEventBean.val);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }


    }

    @Subscribe
    public void onEventIntent(Intent intent) {
        if ("ACTION_COLLECT_SUC".equals(intent.getAction()) || "ACTION_COLLECT_CANCEL".equals(intent.getAction())) {
            // Only collect events that carry RELATION_FLAG reload the list.
            if (intent.getIntExtra("flag", 0) == CommonCollectionView.RELATION_FLAG) {
                refresh2();
            }
        } else if ("ACTION_TOPIC_DELETE".equals(intent.getAction())) {
            // The Flutter side is notified of the deleted topic key even when there is no adapter.
            String topickey = intent.getStringExtra("topickey");
            if (adapter != null) {
                List<TopicBean> list = adapter.getItems();
                for (int position = 0; position < list.size(); position++) {
                    if (list.get(position) != null && list.get(position).topicKey.equals(topickey)) {
                        list.remove(position);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            //发送Flutter通知
            HashMap<String, String> event = new HashMap<>();
            event.put("topickey", topickey);
            FlutterEventBroadcaster.getInstance().notifyArticleDeleted(event, null);

        } else if ("ACTION_BLOCK_PAGESTYLE_CHANGE".equals(intent.getAction())) {
            //切换成1列或2列列表布局
            layoutType = intent.getIntExtra("type", 1000);
            //重建列表，当前tab则恢复滚动位置
            scrollToTab(intent.getIntExtra("pointx", 0));
        } else if (sortType.equals(intent.getAction())) {//返回顶部
            // The back-to-top event uses this tab's sortType as its action, so only the matching
            // tab reacts.
            if (loadMoreRecyclerView != null) {
                //滚动到10条 再定位到头部
                if (loadMoreRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // Only linear managers jump to item 10 first; the grid goes straight to the
                    // smooth scroll.
                    if (((LinearLayoutManager) loadMoreRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 10) {
                        loadMoreRecyclerView.scrollToPosition(10);
                    }
                }
                loadMoreRecyclerView.smoothScrollToPosition(0);
            }
            StatHelper.onCardEvent(getPageName5(), "click", null, null, null, "backtop", null, referKey);
        }
    }


    /**
     * Dropping the adapter and resetting the list makes initData rebuild with the current
     * layoutType. The position is restored only when pointx matches this sort's index, for example
     * "mtime,-1" with pointx 1.
     */
    private void scrollToTab(int pointx) {
        adapter = null;
        loadMoreRecyclerView.reset();
        initData();
        if ("recommend,-1".equals(sortType)) {
            if (pointx == 0) {
                restoreScrollPosition();
            }
        } else if ("mtime,-1".equals(sortType)) {
            if (pointx == 1) {
                restoreScrollPosition();
            }
        } else if ("id,-1".equals(sortType)) {
            if (pointx == 2) {
                restoreScrollPosition();
            }
        } else if ("hot,-1".equals(sortType)) {
            if (pointx == 3) {
                restoreScrollPosition();
            }
        } else if ("hot_7,-1".equals(sortType)) {
            if (pointx == 4) {
                restoreScrollPosition();
            }
        }
    }


    /**
     * Linear mode returns to the recorded firstVisiblePosition; grid mode scrolls its manager to
     * the base class's topPosition.
     */
    private void restoreScrollPosition() {
        if (layoutType == 1001) {
            loadMoreRecyclerView.scrollToPosition(firstVisiblePosition);
        } else {
            layoutManager.scrollToPosition(topPosition);
        }
    }
}
