/*
 * Shows a single topic's detail page as a two-column staggered list whose first item is a header
 * view, with a bottom bar for likes and comments, a back-to-top edge button and a floating bottle
 * bubble. createContentView reads the launch Intent and then builds the views, and initData loads
 * the topic, loads recommendations and binds the header once the first layout pass finishes. The
 * base request class feeds the JSON into parseResponse2, which fills the shared topicBean.
 * TopicRequester feeds recommendations into onTopicsLoaded. EventBus Intents keyed by "topickey"
 * keep the like, share, bubble, vote and delete state in step across screens, and this fragment
 * both posts and receives some of them.
 */
package com.lorbenix.fascinated.article.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.LottieImageView;
import com.lorbenix.europeangas.view.floatview.FloatBottleView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.article.ResourceIds.ViewIds;
import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.article.adapter.TopicDetailAdapter;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.article.callback.TopicListCallbacks;
import com.lorbenix.fascinated.article.comment.TopicRequester;
import com.lorbenix.fascinated.article.util.DraftStore;
import com.lorbenix.fascinated.article.view.ScrollStaggeredGridLayoutManager;
import com.lorbenix.fascinated.article.view.TopicCommentListView;
import com.lorbenix.fascinated.article.view.TopicHeaderView;
import com.lorbenix.fascinated.article.view.WaterfallSpacingDecoration;
import com.lorbenix.fascinated.base.BaseRequestFragment;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.pull.common.RefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.OnListLoadNextPageListener;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.NearEdgeView;
import com.lorbenix.parser.TopicParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class TopicDetailFragment extends BaseRequestFragment implements TopicListCallbacks.TopicListCallback {
    /**
     * Class simple name, kept as a log tag; nothing shown here reads it.
     */
    private String TAG = TopicDetailFragment.class.getSimpleName();

    /**
     * Identity of the topic being shown, filled by shouldLoadFromCache from Intent extras or a
     * link URI and sent as request parameters and stat fields.
     */
    public String topicKey;
    public int topicType;
    public String reqId;
    /**
     * Holds the entry source; when it equals "comment", the list scrolls to the comments after
     * they load, and then it is cleared so this happens only once.
     */
    public String from;
    public String tag;

    /**
     * Replaced in shouldLoadFromCache by the activity's own TopicBean, so the activity and this
     * fragment share one instance that parsing fills in place.
     */
    public TopicBean topicBean = new TopicBean();
    public TopicRequester presenter;

    protected CommonPullRefreshLayout refreshLayout;
    protected FrameLayout recyclerContainer;
    protected RecyclerViewWithLoadingMore recyclerView;
    protected ScrollStaggeredGridLayoutManager layoutManager;

    /**
     * Stays null until bindHeader finds the list's first child, so every use elsewhere checks it
     * for null first.
     */
    protected TopicHeaderView headerView = null;
    protected TopicDetailAdapter adapter;
    protected LinearLayout commentLayout;
    protected RelativeLayout commentButton;

    public RelativeLayout zanLayout;
    private ImageView likeIconView;
    //底部栏点赞数
    private TextView likeCountView;
    public RelativeLayout commentCountLayout;
    //底部栏评论数
    private TextView commentCountView;

    protected NearEdgeView backTopView;
    protected String pageName = null;

    /**
     * Running sum of vertical scroll deltas, clamped at zero. It stands in for the list's scroll
     * position when computing the distance to the comment list and the back-to-top threshold.
     */
    protected float scrollOffset = 0;

    protected View bottomView;

    /**
     * Set true only after bindHeader has bound the topic into the header; cleared before each
     * fresh load or refresh.
     */
    protected boolean headerBound = false;

    /**
     * Keeps showEdge from being called again on every drag while the edge button is already out.
     */
    private boolean backTopShown = false;

    /**
     * Posted 1500 ms after scrolling stops to pull the back-to-top button back to the edge and
     * reset backTopShown.
     */
    private Runnable hideBackTopTask = new Runnable() {
        @Override
        public void run() {
            if (backTopView != null) {
                backTopView.hideEdge();
                backTopShown = false;
            }
        }
    };

    LottieImageView zanAnimationView;
    FloatBottleView gasView;

    @Override
    protected Object parseResponse(JSONObject object) {
        // Hands the parsing to parseResponse2, so the base class receives the shared topicBean as
        // the parsed result.
        return parseResponse2(object);
    }

    @Subscribe
    public void refreshData(ArticleCreateBean articleCreateBean) {
        if (headerView != null) {
            headerView.userInfoView.showEditTag();
            if (headerView.commentListView != null) {
                headerView.commentListView.page = 1;
            }
        }
        from = "";
        headerBound = false;
        refresh2();
    }

    @Override
    public void onEnterPage() {
        // The page-shown stat fires only on the first entry, because the base class sets entered
        // in super.onEnterPage after this check.
        if (!entered) {
            StatHelper.onTopicCardEvent("topicdetail", "pageshown", pageName, topicKey, null, reqId);
        }
        super.onEnterPage();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // shouldLoadFromCache must run before initViews, because initViews reads topicType to hide
        // the like button and puts topicKey and reqId into the bubble's stat map.
        View view = inflater.inflate(ResourceIds.ArticleLayout.article_topic_detail, null);
        shouldLoadFromCache();
        initViews(view);
        return view;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected String enterPage() {
        // URL that the base request class loads for the topic detail itself.
        return ApiUrls.topicDetailUrl();
    }

    @Override
    protected int onDataUpdated() {
        return 3;
    }

    /**
     * Sends the topic key and, as a string, its type. tag is added only when non-empty, so an
     * empty tag leaves the key out rather than sending a blank value.
     */
    @Override
    public void addRequestParams(Map map) {
        super.addRequestParams(map);
        map.put("topic_key", topicKey);
        map.put("type", topicType + "");
        if (!TextUtils.isEmpty(tag)) {
            map.put("tag", tag);
        }
    }

    @Override
    public void updateState(boolean animate) {
        // After the base state update, it shows the activity's back button and pauses any header
        // audio that is playing.
        super.updateState(animate);

        if(getActivity() != null && getActivity() instanceof  TopicDetailActivity){
            ((TopicDetailActivity)getActivity()).showBackButton();
        }

        //停止播音
        if (headerView != null) {
            headerView.pauseAudio();
        }
    }

    @Override
    protected void initData() {
        // Clears the bound flag so bindHeader starts over, and stops any pull-to-refresh spinner
        // left from a manual refresh.
        headerBound = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // The first call passes true, which onTopicsLoaded treats as the first request: its first
        // six results go to the header. The call 200 ms later passes false, so its results are
        // appended to the list.
        presenter.loadTopicDetail(getActivity(), topicKey, topicType, tag, true);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadTopicDetail(getActivity(), topicKey, topicType, tag, false);
            }
        },200L);

        //布局绘制完之后
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        bindHeader();
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        //相关推荐展现
        StatHelper.onTopicCardEvent("topicdetail", "relaterecomshown", "" + topicType, topicKey, "", reqId);
    }


    /**
     * Pulls the header out of the list, then fills it, the top bar and the bottom bar from
     * topicBean. It also wires the comment list's callbacks and finally makes the list visible.
     */
    public void bindHeader() {
        if(getActivity() == null || topicBean == null){
            return;
        }
        try {
            // Takes the layout manager's first attached child as the header. Any failure, such as
            // no child yet or a view holder of another type, is caught, leaves headerView null and
            // ends the method.
            headerView = ((TopicHeaderView) ((BaseRecyclerAdapter.ViewHolder) recyclerView.getChildViewHolder(layoutManager.getChildAt(0))).getRootView());
        } catch (Exception e) {
            headerView = null;
        }
        if (headerView == null) {
            return;
        }
        if(getActivity() != null && getActivity() instanceof TopicDetailActivity){
            ((TopicDetailActivity)getActivity()).setupMoreButton();
        }

        // Extra stat for digest topics, sent only when isDigest is positive.
        if (topicBean.isDigest > 0) {
            StatHelper.onEssenceEvent("topicdetail", "pageshown", pageName, topicKey, null, reqId, true);
        }
        headerView.bindTopic(topicBean, tag);
        headerView.getUserMagicRank();

        // The floating bubble appears only while absorb is 1; the event handler sets absorb to 2
        // after a successful absorb.
        if (topicBean.absorb == 1) {
            gasView.show(topicBean.absorb_times);
        }

        ((TopicDetailActivity) getActivity()).getTopBar().bindUser(topicBean, topicBean.type + "", topicBean.topicKey, topicBean.reqid, isOwnTopic());
        updateBottomBar(topicBean);

        // The list was made INVISIBLE in initViews, so it stays hidden until the header has its
        // data.
        recyclerView.setVisibility(View.VISIBLE);
        headerBound = true;
        if (headerView.commentListView != null) {
            headerView.commentListView.bindTopic(topicBean, tag);
            headerView.commentListView.setOnChangeListener(new TopicCommentListView.OnCommentChangeListener() {
                @Override
                public void onDataChanged(String from) {
                    // The comment list reports its source back here so onListLoaded can decide
                    // whether to jump to the comments.
                    TopicDetailFragment.this.from = from;
                }

                @Override
                public void onCommentCountChanged(int count) {
                    commentCountView.setText("" + count);
                }

                @Override
                public void onListLoaded() {
                    if ("comment".equals(from)) {
                        scrollToComment(true);
                        from = "";
                    }
                }

                @Override
                public void onReportSucceeded() {
                    // A successful report closes the whole page.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }

    }

    /**
     * Copies the comment count, like count and liked state from the bean into the bottom bar. It
     * also attaches the click listeners here, so the like and comment-count buttons react only
     * after data has been bound.
     */
    private void updateBottomBar(TopicBean topicBean) {
        commentCountView.setText(topicBean.comments + "");
        likeCountView.setText(CountFormatter.formatCount(topicBean.likes));
        zanLayout.setOnClickListener(this);
        commentCountLayout.setOnClickListener(this);
        if (topicBean.isAgree == 1) {
            likeIconView.setBackgroundResource(ResourceIds.Drawable2.common_zan_selected);
        } else {
            likeIconView.setBackgroundResource(ResourceIds.Drawable2.common_zan_unselected);
        }
        likeCountView.setText(CountFormatter.formatCount(topicBean.likes));
    }

    /**
     * 解析帖子详情的数据
     *
     * @param content
     */
    private void parseTopic(String content) {
        // Key and type come from the launch Intent rather than the response, so they are set
        // before TopicParser fills the remaining fields.
        topicBean.topicKey = topicKey;
        topicBean.type = topicType;
        TopicParser.fillTopic(content, topicBean);
    }

    protected TopicBean parseResponse2(JSONObject object) {

        String content = object.optString("data");
        // A missing "data" field and the literal string "null" are both skipped, and topicBean
        // keeps its previous contents. The same instance is returned in every case.
        if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
            parseTopic(content);
        }
        return topicBean;
    }

    @Override
    protected void onRequestError(JSONObject object, Exception error) {
        // When the error message contains the Chinese word for "deleted", it posts
        // ACTION_TOPIC_DELETE with this topic's key so other screens can react.
        super.onRequestError(object, error);
        //帖子已删除时，发消息通知其他界面
        if (!TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("删除")) {
            Intent intent = new Intent();
            intent.setAction("ACTION_TOPIC_DELETE");
            intent.putExtra("topickey", topicKey);
            EventBus.getDefault().post(intent);
        }
    }

    @Subscribe
    public void getEventBus(Intent intent) {
        if (intent != null) {
            String key = intent.getStringExtra("topickey");
            if ("ACTION_TOPIC_DELETE".equals(intent.getAction())) {
                if (adapter != null) {
                    List<TopicRecAdBean> list = adapter.getItems();
                    for (int i = 0; i < list.size(); i++) {
                        // An entry matches the deleted key through its feed ad's title or its
                        // self-ad's id; the topic entries themselves are not compared here.
                        if (list.get(i).feedAd != null && key.equals(list.get(i).feedAd.getTitle())) {
                            list.remove(i);
                        } else if (list.get(i).topicBean != null && list.get(i).topicBean.selfAdBean != null
                                && key.equals(list.get(i).topicBean.selfAdBean.id)) {
                            list.remove(i);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            if (key == null || TextUtils.equals(key, topicKey)) {

                if ("ACTION_TOPIC_ZAN".equals(intent.getAction())) {
                    intent.getIntExtra("zan_success", 0);
                    // Redraws the bottom bar from topicBean's current state.
                    updateBottomBar(topicBean);
                } else if ("ACTION_TOPIC_SHARE".equals(intent.getAction())) {
                    // Counts the share locally and shows it in the header without reloading.
                    topicBean.shares += 1;
                    if (headerView != null) {
                        headerView.shareText.setText(CountFormatter.formatCount(topicBean.shares));
                    }
                } else if ("ACTION_TOPIC_ZAN_ANIMATION".equals(intent.getAction())) {
                    if (zanAnimationView != null) {
                        // Plays the large like animation; onZanAction posts this action when a
                        // like is added.
                        zanAnimationView.playAnimation();
                    }
                } else if ("ACTION_REWARD_TOPIC".equals(intent.getAction())) {
                    if (headerView != null) {
                        headerView.getUserMagicRank();
                    }
                } else if ("ACTION_EPGAS_SUCCESS".equals(intent.getAction())) {
                    // ouqi defaults to 0 when the extra is absent, and 0 never replaces the stored
                    // value.
                    int ouqi = intent.getIntExtra("ouqi", 0);
                    if (topicBean != null) {
                        // Marks the bubble as absorbed and raises the count by one, so tapping the
                        // bubble again only shows the already-absorbed toast.
                        topicBean.absorb = 2;
                        topicBean.ouqiNum++;
                        if (headerView != null) {
                            //更新head View上的吸欧气数量
                            headerView.ouqiText.setText(CountFormatter.formatCount(topicBean.ouqiNum));
                            if (topicBean.absorb == 2) {
                                headerView.ouqiIcon.setBackgroundResource(ResourceIds.Drawable2.european_gas_bottle_select);
                            } else {
                                headerView.ouqiIcon.setBackgroundResource(ResourceIds.Drawable2.european_gas_bottle_unselect);
                            }
                        }
                        //隐藏浮动欧气泡泡
                        if (gasView != null) {
                            gasView.hide();
                            gasView.removeView();
                        }
                        //如果欧气数比帖子原有的欧气高，则更新TopicBean上的欧气
                        if (ouqi > 0 && ouqi > topicBean.ouqi) {
                            topicBean.ouqi = ouqi;
                            if (headerView != null) {
                                headerView.refreshTitle();
                            }
                        }
                    }
                } else if ("ACTION_EPGAS_SHARE".equals(intent.getAction())) {
                    //分享
                    String path = intent.getStringExtra("path");
                    if (TextUtils.equals(key, topicKey)) {
                        // Clears any saved comment draft, then opens the comment creator on a new
                        // comment for this topic with one image taken from the Intent's path.
                        DraftStore.getInstance().clearComment();
                        CommentBean comment = new CommentBean();
                        comment.topicKey = key;
                        comment.topicType = topicBean.type;
                        comment.images = new ArrayList<>();
                        ImageBean imageBean = new ImageBean();
                        imageBean.url = path;
                        comment.images.add(imageBean);
                        ActivityRouter.openCommentCreator(getContext(), comment.toCreateBean(null));
                    }
                } else if ("ACTION_TOPIC_VOTE_SUCCESS".equals(intent.getAction())) {
                    // A vote or a user profile change reloads the whole page through refresh2.
                    refresh2();
                } else if ("ACTION_USER_INFO_CHANGED".equals(intent.getAction())) {
                    refresh2();
                }
            }
        }
    }

    protected void shouldLoadFromCache() {
        // Creates the presenter before anything can call loadTopicDetail. It assumes the host
        // activity is a TopicDetailActivity and already exists.
        presenter = new TopicRequester(this);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            topicKey = intent.getStringExtra("topickey");
            // Topic type falls back to 1 when the extra is missing.
            topicType = intent.getIntExtra("topictype", 1);
            from = intent.getStringExtra("from");
            reqId = intent.getStringExtra("reqid");
            tag = intent.getStringExtra("tag");
            if (intent.getData() != null) {//通过链接打开
                // When the page is opened from a link, the URI's topickey, topictype and from
                // replace the extras. An unparsable topictype falls back to 1, while reqid and tag
                // keep their extra values.
                topicKey = intent.getData().getQueryParameter("topickey");
                topicType = StringUtils.parseIntOrDefault(intent.getData().getQueryParameter("topictype"), 1);
                from = intent.getData().getQueryParameter("from");
            }
            pageName = StatHelper.getPageKey(topicType);
            topicBean = ((TopicDetailActivity) getActivity()).topicBean;
        }
    }

    protected void initViews(View view) {
        // Looks up the bottom bar views and gives the comment button its click listener.
        likeCountView = (TextView) view.findViewById(ViewIds.tv_dianzan);
        commentLayout = (LinearLayout) view.findViewById(ViewIds.ll_comment);
        commentButton = (RelativeLayout) view.findViewById(ViewIds.rl_commentbtn);
        commentButton.setOnClickListener(this);

        zanLayout = (RelativeLayout) view.findViewById(ViewIds.rl_bottom_zan);
        likeIconView = (ImageView) view.findViewById(ViewIds.iv_bigzan);
        commentCountLayout = (RelativeLayout) view.findViewById(ViewIds.rl_commentnum);
        likeCountView = (TextView) view.findViewById(ViewIds.tv_dianzan);
        commentCountView = (TextView) view.findViewById(ViewIds.tv_commentnum);
        bottomView = view.findViewById(ViewIds.v_bottom);

        // Type 2 topics hide the bottom like button.
        if (this.topicType == 2) {
            zanLayout.setVisibility(View.GONE);
        } else {
            zanLayout.setVisibility(View.VISIBLE);
        }

        recyclerContainer = (FrameLayout) view.findViewById(ViewIds.fl_data_recycler);

        // Must run before any recyclerView call below, because recyclerView is the refresh
        // layout's inner view and is assigned inside retryIfError.
        retryIfError();

        recyclerView.setScrollListener(new RecyclerView.OnScrollListener() {
            /** RecyclerView 是否已经滑动到头顶 */
            boolean headerPinned = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: scrolling down 300 px and then up 500 px gives -200, which is clamped
                // back to 0.
                scrollOffset += dy;
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
                //当页面滑动超过三屏的时候
                if (scrollOffset > DensityUtils.getDisplayMetrics().heightPixels * 3) {
                    backTopView.setVisibility(View.VISIBLE);

                    StatHelper.onTopicCardEvent("topicdetail", "backtopshow", pageName, topicKey, null, reqId);
                } else backTopView.setVisibility(View.GONE);

                if (getActivity() != null && headerView != null && headerView.userInfoView != null
                        && ((TopicDetailActivity) getActivity()).getTopBar() != null) {
                    int[] headerLocation = new int[2];
                    headerView.userInfoView.getLocationOnScreen(headerLocation);

                    // 暂时采用120作为顶部留有空间的高度
                    if (headerLocation[1] < 120) {
                        if (headerPinned) {
                            return;
                        }
                        headerPinned = true;
                        ((TopicDetailActivity) getActivity()).getTopBar().showUserViews();
                    } else {
                        if (!headerPinned) {
                            return;
                        }
                        headerPinned = false;
                        ((TopicDetailActivity) getActivity()).getTopBar().hideUserViews();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // GAP_HANDLING_NONE means the grid never rebalances its columns by itself, so when
                // scrolling stops the span assignments and item decorations are invalidated and
                // redone.
                if (layoutManager != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager.invalidateSpanAssignments();
                    TopicDetailFragment.this.recyclerView.invalidateItemDecorations();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Removing the pending task first restarts the 1500 ms delay from the latest
                    // stop, so only one hide is queued.
                    TopicDetailFragment.this.recyclerView.removeCallbacks(hideBackTopTask);
                    TopicDetailFragment.this.recyclerView.postDelayed(hideBackTopTask, 1500L);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //拖拽的时候显示回到顶部按钮
                    if (!backTopShown) {
                        TopicDetailFragment.this.backTopView.showEdge();
                        backTopShown = true;
                    }
                }
            }
        });

        // Two vertical columns; set after the scroll listener and before the adapter is attached.
        layoutManager = new ScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);

        // Starts with null items; onTopicsLoaded provides the data through setItems or by adding
        // to items.
        adapter = new TopicDetailAdapter(getActivity(), null, tag, "topicdetail");

        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.INVISIBLE);
        recyclerView.setFocusable(false);
        recyclerView.setAutoLoadMore(true);
        // When the list nears its end it asks for the next page of recommendations.
        recyclerView.setOnListLoadNextPageListener(new OnListLoadNextPageListener() {
            @Override
            public void onLoadNextPage(View view) {
                bindStubViews();
            }
        });
        // Spacing between waterfall cells: 5 dp and 0 dp, converted to pixels.
        recyclerView.addItemDecoration(new WaterfallSpacingDecoration(DensityUtils.dip2px(5.0F), DensityUtils.dip2px(0.0F)));

        backTopView = (NearEdgeView) view.findViewById(ViewIds.iv_up);
        ImageView bg = new ImageView(getContext());
        bg.setImageResource(ResourceIds.Drawable2.topic_up_icon);
        // The edge view hosts a plain image of the up arrow at 40 dp and reports clicks to
        // onClick.
        backTopView.attachView(bg, DensityUtils.dip2px(40.0F));
        backTopView.setOnClickListener(this);


        backTopView.setVisibility(View.GONE);

        // 大赞动画
        zanAnimationView = (LottieImageView) view.findViewById(ViewIds.animation_view);
        // Loads the Lottie animation and its images from the assets folder zan_big.
        zanAnimationView.setImageAssetsFolder("zan_big/images");
        zanAnimationView.setAnimation("zan_big/data.json");

        // The bubble's last position is stored as "x,y". With no stored value the Point stays at
        // (0, 0).
        String lastPoint = PrefUtils.getString(null, AppContext.getContext(), "floatpoint", "");
        Point point = new Point();
        if (!TextUtils.isEmpty(lastPoint)) {
            String[] points = lastPoint.split(",");
            point.x = Integer.parseInt(points[0]);
            point.y = Integer.parseInt(points[1]);
        }

        gasView = new FloatBottleView(getActivity(), point);
        // Topic identity sent with the bubble's stat events.
        Map<String, Object> map = new HashMap<>();
        map.put("topickey", topicKey);
        map.put("topictype", topicType);
        map.put("reqid", reqId);
        gasView.setStatHelperMap(map);
        gasView.setEPlistener(new FloatBottleView.Callback() {
            @Override
            public void onPersonClicked() {
                if (topicBean == null || headerView == null) {
                    return;
                }

                // absorb 1 lets the header perform the absorb; absorb 2 only shows the toast
                // saying it was already absorbed. Other values do nothing.
                if (topicBean.absorb == 1) {
                    headerView.absorbOuqi();
                } else if (topicBean.absorb == 2) {
                    ToastUtils.showShort(getContext(), "此处欧气已经被您吸过了～");
                }

            }

            @Override
            public void onSideChanged(boolean right) {
                //气泡是否在右侧: the activity has nothing placed by the bubble's side.
            }
        });

    }

    protected void retryIfError() {
        // Builds the pull-to-refresh wrapper in code and places it in the container. A pull clears
        // the entry source so the refresh doesn't jump to the comments.
        refreshLayout = new CommonPullRefreshLayout(getActivity());
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPull(float distanceRatio) {
            }

            @Override
            public void onRefresh() {
                from = "";
                refresh2();
            }

            @Override
            public void onRefreshDone(Object o) {
            }
        });
        // The list view used by the whole fragment comes from inside this wrapper.
        recyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
        recyclerContainer.addView(refreshLayout);
    }

    @Override
    protected void refresh2() {
        // Reloads the adapter's config before the base class restarts the detail request.
        if (adapter != null && adapter instanceof TopicDetailAdapter) {
            adapter.loadConfig();
        }
        super.refresh2();
    }

    protected void bindStubViews() {
        // Always passes false, so each later page is appended to the list and never goes to the
        // header.
        presenter.loadTopicDetail(getActivity(), topicKey, topicType, tag, false);
        //相关推荐加载更多
        StatHelper.onTopicCardEvent("topicdetail", "loadmore", topicType + "", topicKey, "", reqId);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Commenting requires login. When active_status is "1", comments are closed and a toast
        // says so instead of opening the editor.
        if (view.getId() == commentButton.getId()) {//发表评论
            if (!LoginManager.getInstance2().isLoggedIn()) {
                LoginManager.getInstance2().onTurnLoginClick("comment", "topicdetail");
                ActivityRouter.openLoginOrProfile(getActivity(), null);
            } else {
                if ("1".equals(topicBean.active_status)) {
                    ToastUtils.showShort(getActivity(), "该帖子已关闭评论功能");
                } else {
                    ActivityRouter.openNewCommentCreate(getActivity(), topicKey, topicType, topicBean.userQid, reqId);
                    StatHelper.onTopicCardEvent("topicdetail", "click", pageName, topicKey, "commentbox", reqId);
                }
            }

        } else if (headerView != null && view.getId() == zanLayout.getId()) { //做赞
            // Liking also requires a bound header, because onZanAction updates the header's like
            // icon and text.
            if (!LoginManager.getInstance2().isLoggedIn()) {
                LoginManager.getInstance2().onTurnLoginClick("like", "topicdetail");
                ActivityRouter.openLoginOrProfile(getActivity(), null);
            } else {
                if ("1".equals(topicBean.active_status)) {
                    ToastUtils.showShort(getActivity(), "该帖子已关闭点赞功能");
                } else
                    onZanAction(view, "bottom");
            }
        } else if (view.getId() == commentCountLayout.getId()) {
            StatHelper.onTopicCardEvent("topicdetail", "click", topicType + "", topicKey, "gotocomment", reqId);
            // Scrolls to the comment list using the tracked offset.
            scrollToComment(true);
        } else if (view.getId() == backTopView.getId()) {
            if (recyclerView != null) {
                // The jump to the comment list happens before the smooth scroll to position 0. The
                // offset is then zeroed, since the list is heading to the top.
                scrollToComment(false);
                recyclerView.smoothScrollToPosition(0);
                scrollOffset = 0;
            }
            StatHelper.onTopicCardEvent("topicdetail", "click", pageName, topicKey, "backtop", reqId);
        }
    }

    /**
     * Updates the bean and both like displays before the server call, then tells the presenter the
     * new state: 0 to unlike, 1 to like. Example: 12 likes with isAgree 1 becomes 11 likes and a
     * request with 0.
     */
    private void onZanAction(View view, String where) {

        if (topicBean.isAgree == 1) {
            topicBean.isAgree = 0;
            topicBean.likes -= 1;
            headerView.zanIcon.setBackgroundResource(ResourceIds.Drawable2.common_zan_unselected);
            likeIconView.setBackgroundResource(ResourceIds.Drawable2.common_zan_unselected);
            headerView.zanText.setText(CountFormatter.formatCount(topicBean.likes));
            likeCountView.setText(CountFormatter.formatCount(topicBean.likes));
            presenter.zanTopic(getActivity(), topicKey, topicType, topicBean.userQid, 0);

            StatHelper.onTopicCardEvent("topicdetail", "click", pageName, topicKey, "cancellike", reqId);
        } else {
            // 大赞动画
            Intent intent = new Intent();
            // Posting the animation through EventBus lets this fragment's own getEventBus play it,
            // because the key equals topicKey.
            intent.setAction("ACTION_TOPIC_ZAN_ANIMATION");
            intent.putExtra("topickey", topicBean.topicKey);
            EventBus.getDefault().post(intent);
            topicBean.isAgree = 1;
            topicBean.likes += 1;
            headerView.zanIcon.setBackgroundResource(ResourceIds.Drawable2.common_zan_selected);
            likeIconView.setBackgroundResource(ResourceIds.Drawable2.common_zan_selected);
            headerView.zanText.setText(CountFormatter.formatCount(topicBean.likes));
            likeCountView.setText(CountFormatter.formatCount(topicBean.likes));
            presenter.zanTopic(getActivity(), topicKey, topicType, topicBean.userQid, 1);
            StatHelper.onTopicCardEvent("topicdetail", "click", pageName, topicKey, "like", reqId);
        }
    }

    /**
     * 是否是自己的帖子
     */
    public boolean isOwnTopic() {
        // True only when topicBean, the logged-in user's info and the topic's userQid are all
        // non-null and userQid equals the current user's qid.
        return !(topicBean == null || LoginManager.getInstance2().getUserInfo() == null || topicBean.userQid == null || !topicBean.userQid.equals(LoginManager.getInstance2().getQid()));
    }

    @Override
    public void onTopicsLoaded(List<TopicBean> beans, boolean isFirstRequest) {

        // Fewer than six results tells the list that loading is finished with no more pages and
        // shows its footer; six or more keeps auto-loading on.
        if (beans.size() < 6) {
            recyclerView.onLoadComplete(false, true);
            recyclerView.showLoading();
        } else {
            recyclerView.onLoadComplete(true, false);
        }

        if (headerView != null && isFirstRequest) {
            // On the first request the first six topics go to the header's recommendation row and
            // are removed from the list data. Example: 10 results give 6 to the header and 4 to
            // the grid; 4 results give all 4 to the header and none to the grid.
            int interestRecSize = beans.size() > 6 ? 6 : beans.size();
            ArrayList<TopicBean> interestRec = new ArrayList<>(beans.subList(0, interestRecSize));
            headerView.setRecommendList(interestRec);
            //将推荐数据去掉
            beans.removeAll(interestRec);
        }

        // Later pages are appended to the existing items. The first request, or an adapter without
        // items, replaces the list.
        if (adapter.items != null && !isFirstRequest) {//adapter数据不为空，同时不是首次请求，则添加
            if (adapter.items != null) {
                adapter.items.addAll(toRecItems(beans));
            }
        } else {

            adapter.setItems(toRecItems(beans));
        }
        adapter.notifyDataSetChanged();
        // Ads are requested after every update, once the new items are in place.
        adapter.loadAds();
    }

    /**
     * Wraps each topic in a TopicRecAdBean, the item type the adapter holds, with no ad attached.
     */
    private List<TopicRecAdBean> toRecItems(List<TopicBean> list) {
        List<TopicRecAdBean> recItems = new ArrayList<>();
        for (TopicBean topic : list) {
            TopicRecAdBean recAdBean = new TopicRecAdBean();
            recAdBean.topicBean = topic;
            recItems.add(recAdBean);
        }
        return recItems;
    }

    private void scrollToComment(boolean smooth) {
        if (headerView == null || headerView.commentListView == null) {
            return;
        }
        // The target is the comment list's y inside the header minus the tracked offset. Example:
        // comments at 2000 px with 500 px already scrolled gives a scroll of 1500 px.
        float commentTop = headerView.commentListView.getY();
        if (smooth) {
            recyclerView.smoothScrollBy(0, (int) (commentTop - scrollOffset));
        } else {
            recyclerView.scrollBy(0, (int) (commentTop - scrollOffset));
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only calls the base class.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bubble animations resume only while absorb is 1, the only case in which bindHeader shows
        // the bubble. The header video resumes if one exists.
        if (gasView != null && topicBean != null && topicBean.absorb == 1) {
            gasView.resumeAnimations();
        }

        if (headerView != null && headerView.videoPlayer != null) {
            headerView.videoPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the bubble and the header video; the bubble is paused whatever its absorb state.
        if (gasView != null) {
            gasView.pauseAnimations();
        }

        if (headerView != null && headerView.videoPlayer != null) {
            headerView.videoPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Drops anything still queued on mainHandler. The header video is released, and the bubble
        // is hidden, its position saved and the reference cleared before the base teardown.
        mainHandler.removeCallbacksAndMessages(null);
        if (headerView != null && headerView.videoPlayer != null) {
            headerView.videoPlayer.release();
        }
        if (gasView != null) {
            gasView.hide();
            gasView.savePosition();
            gasView = null;
        }
        super.onDestroy();
    }

    /**
     * Handler on the main looper; onDestroy clears its queue.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
}
