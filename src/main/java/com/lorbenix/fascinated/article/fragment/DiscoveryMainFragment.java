/*
 * Builds the home discovery screen: a sliding tab strip over three child pages (recommend, follow,
 * luck) inside a pull-down layout that can reveal a curtain ad, plus search entry points, the user
 * avatar and a floating "magic red packet" button. onCreateView wires every view, then posts one
 * delayed handler message; a second later it may show the tab red dot, requests the ad and shows
 * the one-time double-click tip. A parsed ad sets the pull limit, and releasing near that limit
 * opens the ad link. The red packet button is built on MagicRedBean events while logged in, and a
 * successful claim hides it. Child pages are told about video stops, tab double-clicks and scroll
 * mode through EventBus Intents whose action string carries the meaning.
 */
package com.lorbenix.fascinated.article.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norretro.imageview.LottieImageView;
import com.norretro.imageview.WebImageView;
import com.norretro.widget.LockScrollViewPager;
import com.norretro.widget.PagerSlidingMsgTab;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.JsonResponseHandler;
import com.lorbenix.creator.CreatorPopLayout;
import com.lorbenix.fascinated.adapter.BaseFragmentPagerAdapter;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.article.bean.TopAdBean;
import com.lorbenix.fascinated.article.dialog.DoubleClickTipDialog;
import com.lorbenix.fascinated.article.dialog.MagicRedPacketDialog;
import com.lorbenix.fascinated.article.fragment.discovery.FollowPage;
import com.lorbenix.fascinated.article.fragment.discovery.OuqiPage;
import com.lorbenix.fascinated.article.fragment.discovery.RecommendPage;
import com.lorbenix.fascinated.article.resource.CommonResourceIds;
import com.lorbenix.fascinated.article.view.DiscoveryRecPullRefreshLayout;
import com.lorbenix.fascinated.article.view.DiscoveryRefreshLayout;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.fascinated.widget.NearEdgeView;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.productdatainfo.base.MagicRedBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.ToastUtils;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页
 */
public class DiscoveryMainFragment extends BaseFragment
        implements  DiscoveryRefreshLayout.RefreshListener, LoginManager.LoginStateListener {

    /**
     * Tab strip bound to viewPager; it is assigned in initViews and later used by the handler and
     * the tab listeners to show or hide the red dot.
     */
    private PagerSlidingMsgTab msgTab;
    private LockScrollViewPager viewPager;
    private TopBar topBar;
    /**
     * Outer pull-down container; the tab strip and pager live inside its refresh view, and
     * showTopAd sets its pull limit and title from the ad.
     */
    DiscoveryRecPullRefreshLayout refreshLayout;
    EditText searchEdit;
    UserHeadView userHeadView;
    CreatorPopLayout creatorAddLayout;
    LottieImageView animationView;
    private DiscoveryPagerAdapter pagerAdapter;
    ImageView wikiButton;
    RelativeLayout searchLayout;
    /**
     * Top bar background, faded while the ad is pulled down and made opaque again on a short
     * release or in onResume.
     */
    FrameLayout topBarLayout;
    RelativeLayout topAdLayout;
    WebImageView   topAdImage;
    /**
     * Holder for the red packet button; its VISIBLE state also tells refreshMagicRed that a button
     * is already attached.
     */
    NearEdgeView magicRedView;
    WebImageView   magicRedButton;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * Time in ms of the last tab click that did not complete a double-click; it is reset to 0
     * after a double-click so a third quick click starts a new pair.
     */
    private  long lastTabClickTime;

    /**
     * Set on the first showDoubleClickTip call, so the tip dialog appears at most once per
     * fragment instance even if the handler runs again.
     */
    boolean statsReported = false;

    /**
     * 顶部广告实体
     */
    TopAdBean topAd;

    /**
     * 子页面类型
     */
    public static class FragmentType {
        /**
         * 推荐
         */
        public static final int RECOMMEND = 0;

        /**
         * 关注
         */
        public static final int FOLLOW = 1;

        /**
         * 欧气
         */
        public static final int LUCK = 2;
    }

    @Override
    protected boolean hasInnerViewPager() {
        return false;
    }

    @Override
    protected boolean isInnerViewPager() {
        return false;
    }

    /**
     * Reacts to whatever message arrives and ignores msg.what; in practice it runs one second
     * after each onCreateView, and onDestroy removes any message still pending.
     */
    private Handler  handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //小红点
            int oldVersion = PrefUtils.getInt(null, AppContext.get(), "VERSION_OLD", 0);
            // The dot appears only when it has not yet been dismissed (showTabMsg still 0) and
            // VERSION_OLD holds a nonzero value; with the default 0 for VERSION_OLD no dot is
            // shown.
            int showTabMsg = PrefUtils.getInt(null, AppContext.get(), "showTabMsg", 0);
            if (0 == showTabMsg && 0 != oldVersion) {

                //首次进入此版本，展示红点
                msgTab.showTabMsg();
            }

            //请求顶部广告
            enterPage();

            // Called after the ad request so that both the ad and the tip follow the same
            // one-second delay.
            showDoubleClickTip();
        }
    };

    /**
     * A release that opens the ad link leaves the top bar faded, so its opacity is restored
     * whenever the fragment resumes.
     */
    @Override
    public void onResume() {
        if (null != topBarLayout) {
            topBarLayout.setAlpha(1);
        }
        super.onResume();
    }

    /**
     * 请求顶部广告
     */
    private void enterPage() {
        // A network error shows the generic network-error toast, because showToast(null) falls
        // back to that text. A reply whose errno is missing counts as -1 and is ignored without a
        // toast.
        HttpClient.getInstance().request(getContext(), ApiUrls
                .decorate(ApiUrls.homeCurtainAdUrl()), null, new JsonResponseHandler() {

                    @Override
                    public void onError(HttpError error, Exception e) {
                        showToast(null);
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        int errCode = -1;
                        if (null != json && json.has("errno")) {
                            errCode = json.optInt("errno");
                        }
                        if (errCode == 0) {
                            showTopAd(json);
                        }
                    }
                });
    }

    /**
     * Expects {"data":{"data":[{img,title,titlecolor,curl}, ...]}} and uses only the first entry;
     * any missing level returns with nothing changed. The empty catch means any exception stops
     * the setup part-way, leaving the earlier steps applied.
     */
    private void showTopAd(JSONObject json) {
        try {
            if (null == json || !json.has("data")) {
                return;
            }
            JSONObject dataObj = json.optJSONObject("data");
            if (null == dataObj || !dataObj.has("data")) {
                return;
            }
            JSONArray lastObjArray = dataObj.optJSONArray("data");
            if (null == lastObjArray || lastObjArray.length() <= 0) {
                return;
            }
            //解析顶部广告数据
            JSONObject  topObj = lastObjArray.optJSONObject(0);
            topAd = new TopAdBean();
            topAd.img = topObj.optString("img");
            topAd.title = topObj.optString("title");
            topAd.titleColor = topObj.optString("titlecolor");
            if (!TextUtils.isEmpty(topAd.titleColor)) {
                // The first two characters are dropped and "#" is prepended, e.g. "0xffff3366"
                // becomes "#ffff3366". A string shorter than two characters throws and ends up in
                // the catch; an empty value falls back to opaque white.
                topAd.titleColor = "#" + topAd.titleColor.substring(2);
            } else {
                topAd.titleColor = "#ffffffff";
            }
            topAd.jumpUrl = topObj.optString("curl");

            //配置布局
            topAdImage.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams  paramsTopImg =
                    (RelativeLayout.LayoutParams)topAdImage.getLayoutParams();
            // The image keeps a 360:140 ratio at full screen width, e.g. a 1080px wide screen
            // gives 1080*140/360 = 420px.
            int height = DensityUtils.getDisplayMetrics().widthPixels*140/360;
            paramsTopImg.width = DensityUtils.getDisplayMetrics().widthPixels;
            paramsTopImg.height = height;
            topAdImage.setLayoutParams(paramsTopImg);
            topAdImage.setImageUrl2(topAd.img, true);

            //标题文字
            refreshLayout.setMaxPullDownHeight(height - DensityUtils.dp2px(72));
            refreshLayout.setTopAdTitle(topAd.title, Color.parseColor(topAd.titleColor));
            //监听
            refreshLayout.setOnRefreshLayoutIndicatorListener(
                    new DiscoveryRefreshLayout.RefreshIndicatorListener() {
                        // Cached from the last onScroll because onRelease receives only the
                        // offset. It stays 0 until a scroll is reported, and while it is 0 a
                        // release never opens the link.
                        int maxOffset;

                        @Override
                        public void onScroll(int offset, int maxOffset) {
                            //滑动过程
                            this.maxOffset = maxOffset;
                            // Alpha falls linearly with the pull, e.g. offset 102 of max 204 gives
                            // 1 - 0.5 = 0.5, and is clamped at 0. A zero or negative offset leaves
                            // the alpha unchanged.
                            if (offset > 0) {
                                float percent = (float)offset/maxOffset;
                                float alpha = 1 - percent;
                                if (alpha >= 0) {
                                    topBarLayout.setAlpha(alpha);
                                } else {
                                    topBarLayout.setAlpha(0);
                                }
                            }
                        }

                        @Override
                        public void onRelease(int offset) {
                            //下拉释放
                            topAdLayout.setAlpha(1);
                            // A release within 2dp of the limit opens the ad, e.g. max 204px at
                            // density 3 means any offset of 198px or more. Any shorter release
                            // makes the top bar opaque again.
                            if (maxOffset > 0 && offset >= maxOffset - DensityUtils.dp2px(2)) {
                                if (null != topAd && null != topAd.jumpUrl) {
                                    ActivityDispatcher.dispatchUrl(getContext(), topAd.jumpUrl);
                                    StatHelper.onEventWithLabel("findpage", "jumpad", null);
                                }
                            } else {
                                topBarLayout.setAlpha(1);
                            }
                        }
                    });
        } catch (Exception e) { }
    }

    /**
     * 首次调用时显示双击提示
     */
    private void showDoubleClickTip() {
        // Only the first call shows the dialog; later calls do nothing.
        if (!statsReported) {
            statsReported = true;
            DoubleClickTipDialog.show(getActivity());
        }
    }

    @Override
    public void onEnterPage() {
        // Page-show statistics are sent only while the inherited entered flag is false.
        if (!entered) {
            StatHelper.onCardEvent("findpage", "findpageshow", null, null, null, null, null, null);
            StatHelper.onBannerStickEvent("findpage", "lastviewblockshow", null, null, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeLoginListener in onDestroy, so the shared LoginManager stops calling
        // back into this fragment once it is destroyed.
        LoginManager.getInstance2().addLoginListener(this);
    }

    @Override
    public void onDestroy() {
        // Drops the delayed message if the fragment dies within the first second, so the handler
        // does not touch views or start requests afterwards.
        handler.removeCallbacksAndMessages(null);
        LoginManager.getInstance2().removeLoginListener(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.ArticleLayout.discovery_main_fragment, null);
        initViews(view);

        // Sent on every view creation, so a recreated view requests the ad again, while the tip
        // stays gated by statsReported.
        handler.sendEmptyMessageDelayed(0, 1000);

        return view;
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        // Order matters here: refreshLayout must be found before its refresh view, because the
        // pager and the tab strip are looked up inside that view rather than in the root.
        topBar = (TopBar) view.findViewById(ResourceIds.ViewIds.toolbar);
        topBar.leftButton.setVisibility(View.GONE);
        wikiButton = view.findViewById(ResourceIds.ViewIds.iv_wiki);
        wikiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wiki address is the cloud config host followed by main_path.
                ActivityRouter.openWebView(getActivity(),
                        CloudConfigManager.getInstance().getWikiConfig().host + CloudConfigManager.getInstance().getWikiConfig().main_path, null,  null);
                StatHelper.onBannerStickEvent("findpage", "click", "wiki", null, null);
            }
        });

        //头部栏背景
        topBarLayout = view.findViewById(ResourceIds.ViewIds.topbar_layout);
        //顶部广告
        topAdLayout = (RelativeLayout) view.findViewById(ResourceIds.ViewIds.topad_layout);
        topAdImage = (WebImageView) view.findViewById(ResourceIds.ViewIds.topadimg);

        refreshLayout = (DiscoveryRecPullRefreshLayout) view.findViewById(ResourceIds.ViewIds.refresh_layout);
        // Registers this fragment as the refresh listener; stopRefreshing below ends the spinner.
        refreshLayout.setOnRefreshListener(this);
        View scrollView = refreshLayout.getRefreshView();

        //魔力红包图标
        magicRedView = (NearEdgeView) view.findViewById(ResourceIds.ViewIds.iv_magic_red);

        searchEdit = (EditText) view.findViewById(ResourceIds.ViewIds.search_edit);
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    ActivityRouter.openSearch(getActivity(), null, null, "findpage");
                    StatHelper.onEventWithLabel("findpage", "click", "searchicon");
                }
            }
        });
        searchLayout = view.findViewById(ResourceIds.ViewIds.layout_search);
        // The whole search bar container opens the same search screen with the same statistic as
        // the text field, so a tap anywhere on the bar works.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    ActivityRouter.openSearch(getActivity(), null, null, "findpage");
                    StatHelper.onEventWithLabel("findpage", "click", "searchicon");
                }
            }
        });
        userHeadView = (UserHeadView) view.findViewById(ResourceIds.ViewIds.user_head);
        userHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityRouter.openMineCenter(getContext());
            }
        });

        //ViewPager
        viewPager = (LockScrollViewPager) scrollView.findViewById(ResourceIds.ViewIds.view_pager_main);
        viewPager.setLocked(false);
        // The adapter starts with the fragment's current visibility hint as its primary flag;
        // setUserVisibleHint forwards later changes.
        pagerAdapter = new DiscoveryPagerAdapter(getChildFragmentManager(), true, getUserVisibleHint());
        // The limit equals the page count (3), so every page stays alive when another is selected.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //通知其他页停止视频播放
                Intent intent = new Intent();
                // Every page change posts ACTION_VIDEO_STOP so the other pages stop playback.
                intent.setAction("ACTION_VIDEO_STOP");
                EventBus.getDefault().post(intent);
                // Selecting the recommend page turns off top-scroll mode and saves showTabMsg=1,
                // so the dot stays hidden on later launches.
                if (position == FragmentType.RECOMMEND) {
                    setTopScrollEnabled(false);
                    //关闭首页TAB小红点
                    msgTab.hideTabMsg();
                    PrefUtils.putInt(null, AppContext.get(), "showTabMsg", 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //TAB
        msgTab = (PagerSlidingMsgTab) scrollView.findViewById(ResourceIds.ViewIds.msg_tab);
        // Sizes go through dp2px so the indicator and text scale with screen density.
        msgTab.setUnderlineHeight(0);
        msgTab.setIndicatorColor(0xffffe444);
        msgTab.setIndicatorHeight(DensityUtils.dp2px(3));
        msgTab.setIndicatorWidth(DensityUtils.dp2px(15));
        msgTab.setSelectedTabTextColor(0xff404040);
        msgTab.setSelectedTextBold(true);
        msgTab.setSelectedTabTextSize(DensityUtils.dp2px(16));
        msgTab.setTextColor(0xff404040);
        msgTab.setTabMarginLeftRight(0);
        msgTab.setTabPaddingLeftRight(0);
        msgTab.setTextSize(DensityUtils.dp2px(15));
        msgTab.setShouldExpand(true);
        msgTab.setViewPager(viewPager);

        msgTab.setOnTabClickListener(new PagerSlidingMsgTab.OnTabClickListener() {
            @Override
            public boolean onTabClick(View view, int position) {
                // Every tab click first turns off top-scroll mode, before the red-dot and
                // double-click checks.
                setTopScrollEnabled(false);

                if (position == FragmentType.FOLLOW) {
                    //关闭首页TAB小红点
                    msgTab.hideTabMsg();
                    // Clicking the follow tab also saves the red dot as dismissed.
                    PrefUtils.putInt(null, AppContext.get(), "showTabMsg", 1);
                }

                // Two clicks within 500ms count as a double-click even on different tabs, e.g.
                // clicks at 1000 and 1300 post an Intent whose action is the second tab's title.
                // Any other position maps to "推荐".
                if (System.currentTimeMillis() -lastTabClickTime < 500) {
                    //双击时通知对应页面
                    String tab;
                    switch (position) {
                        case FragmentType.FOLLOW:
                            tab = "关注";
                            break;
                        case FragmentType.LUCK:
                            tab = "欧气";
                            break;
                        default:
                            tab = "推荐";
                            break;
                    }
                    Intent intent = new Intent();
                    intent.setAction(tab);
                    EventBus.getDefault().post(intent);
                    lastTabClickTime = 0;
                } else {
                    lastTabClickTime = System.currentTimeMillis();
                }
                return false;
            }
        });

        animationView = view.findViewById(ResourceIds.ViewIds.animation_view);
        animationView.setImageAssetsFolder("zan_starfish/images");
        // Loads the Lottie animation JSON, with its bitmaps taken from the assets folder set
        // above.
        animationView.setAnimation("zan_starfish/data.json");

        viewPager.setCurrentItem(FragmentType.RECOMMEND);

        creatorAddLayout = view.findViewById(ResourceIds.ViewIds.creator_add);
        creatorAddLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatHelper.onCardEvent("findpage", "click", null, null, null, "post", null, null);
            }
        });

        // Fills the avatar only if the user is already logged in; later changes come through
        // onLoginStateChanged and ACTION_USER_INFO_CHANGED.
        if (LoginManager.getInstance2().isLoggedIn()) {
            userHeadView.setUserInfo(LoginManager.getInstance2().getUserInfo().toQHUserInfo(), 10, 0);
        }
    }

    /**
     * While logged in and with no button shown yet, builds a 64.5x44.3dp button from the cloud
     * icon URL, or the bundled drawable if none is set, then attaches and shows it and logs a show
     * event. The visibility check keeps repeated events from attaching a second button; logging
     * out hides it.
     */
    private void refreshMagicRed() {
        if (LoginManager.getInstance2().isLoggedIn()) {
            CloudConfigBean.MagicRedPacketIcon iconConfig;
            if (magicRedView != null && magicRedView.getVisibility() != View.VISIBLE) {
                iconConfig = CloudConfigManager.getInstance().getDialogIcon();
                magicRedButton = new WebImageView(getContext());
                RelativeLayout.LayoutParams  paramsIcon = new RelativeLayout.LayoutParams(DensityUtils.dp2px(64.5f), DensityUtils.dp2px(44.3f));
                magicRedButton.setLayoutParams(paramsIcon);
                if (null != iconConfig  && null != iconConfig.r_p_button_icon) {
                    magicRedButton.setImageUrl2(iconConfig.r_p_button_icon, true);
                } else {
                    magicRedButton.setImageResource(ResourceIds.Drawable2.magic_red_packet_button);
                }
                // The width passed here matches the 64.5dp button width.
                magicRedView.attachView(magicRedButton, DensityUtils.dp2px(64.5f));
                magicRedView.setVisibility(View.VISIBLE);

                magicRedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestMagicRed();
                        StatHelper.onEventWithLabel("findpage", "click", "molipacket");
                    }
                });

                StatHelper.onEvent("findpage", "molipacketshow");
            }
        } else {
            magicRedView.setVisibility(View.GONE);
        }
    }

    /**
     * 请求魔力红包上报接口
     */
    private void requestMagicRed() {
        // On errno 0 it shows a dialog from the first "dialog" entry (title, msg) and hides the
        // button. Errno 6010 shows errmsg and also hides it. Any other code, including a missing
        // errno (-1), shows errmsg, or the network-error text if errmsg is empty, and keeps the
        // button.
        HttpClient.getInstance().request(getContext(), ApiUrls
                .decorate(ApiUrls.magicRedPacketsUrl()), null, new JsonResponseHandler() {

                    @Override
                    public void onError(HttpError error, Exception e) {
                        showToast(null);
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        int errCode = -1;
                        String errMsg = "";
                        if (null != json && json.has("errno")) {
                            errCode = json.optInt("errno");
                        }
                        if (null != json && json.has("errmsg")) {
                            errMsg = json.optString("errmsg");
                        }
                        if (errCode == 0) {
                            //显示魔力红包自定义Dialog
                            try {
                                if (null != json && json.has("dialog")) {
                                    JSONArray lastObjArray = json.optJSONArray("dialog");
                                    if (null != lastObjArray && lastObjArray.length() > 0) {
                                        JSONObject dialogObj = lastObjArray.optJSONObject(0);
                                        MagicRedBean magicRedBean = new MagicRedBean();
                                        magicRedBean.title = dialogObj.optString("title");
                                        magicRedBean.content = dialogObj.optString("msg");
                                        // The dialog appears only when a non-empty "dialog" array
                                        // is present, but the button below is hidden either way
                                        // once errno is 0.
                                        MagicRedPacketDialog.show(getActivity(), magicRedBean);
                                    }
                                }
                                //隐藏魔力红包图标
                                if (null != magicRedView) {
                                    magicRedView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                            }
                        } else if (errCode == 6010) {
                            showToast(errMsg);
                            //隐藏魔力红包图标
                            if (null != magicRedView) {
                                magicRedView.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(errMsg);
                        }
                    }
                });
    }

    /**
     * 显示提示，内容为空时显示网络错误
     */
    protected void showToast(String msg) {
        // A null or empty message is replaced by the network-error string, so failed requests can
        // pass null.
        String text = TextUtils.isEmpty(msg)
                ? AppContext.get().getString(CommonResourceIds.Strings.Net_Error) : msg;
        ToastUtils.showShort(AppContext.get(), text);
    }

    @Subscribe
    public void getEventBus(Intent intent) {
        // Handles three actions: a user-info change updates the avatar from the "user" extra, and
        // ACTION_TAG_SCROLL and ACTION_TAG_SCROLL_STOP show or hide the red button's edge. Intents
        // with any other action are ignored.
        if (null == intent) {
            return;
        }
        if ("ACTION_USER_INFO_CHANGED".equals(intent.getAction())) {
            QHUserInfo userInfo = intent.getParcelableExtra("user");
            if (userHeadView != null) {
                userHeadView.setUserInfo(userInfo, 10, 0);
            }
        } else if ("ACTION_TAG_SCROLL".equals(intent.getAction())) {
            if (magicRedView != null) {
                magicRedView.showEdge();
            }
        } else if ("ACTION_TAG_SCROLL_STOP".equals(intent.getAction())) {
            if (magicRedView != null) {
                magicRedView.hideEdge();
            }
        }
    }

    /**
     * 魔力红包可用状态通知
     *
     * @param params
     */
    @Subscribe
    public void onEventIntent(MagicRedBean params) {
        // Any non-null bean triggers the refresh; its fields are not read here.
        if (null != params) {
            refreshMagicRed();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter is created only in initViews, so a visibility change before the view exists
        // is not forwarded.
        if (pagerAdapter != null) {
            pagerAdapter.setPrimaryVisible(isVisibleToUser);
        }
    }


    /**
     * Serves three fixed pages and gives each a reference back to this fragment. An unknown index
     * yields a plain BaseFragment with an empty title.
     */
    private class DiscoveryPagerAdapter extends BaseFragmentPagerAdapter {

        public DiscoveryPagerAdapter(FragmentManager fm, boolean autoRecycle, boolean primaryPage) {
            super(fm, null, autoRecycle, primaryPage);
        }

        @Override
        public Fragment createFragment(int index) {
            BaseFragment fragment;
            switch (index) {
                case FragmentType.RECOMMEND:
                    RecommendPage recommendPage = new RecommendPage();
                    fragment = recommendPage;
                    recommendPage.setDiscoveryFragment(DiscoveryMainFragment.this);
                    break;
                case FragmentType.FOLLOW:
                    FollowPage followPage = new FollowPage();
                    fragment = followPage;
                    followPage.setDiscoveryFragment(DiscoveryMainFragment.this);
                    break;
                case FragmentType.LUCK:
                    OuqiPage ouqiPage = new OuqiPage();
                    fragment = ouqiPage;
                    ouqiPage.setDiscoveryFragment(DiscoveryMainFragment.this);
                    break;
                default:
                    fragment = new BaseFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int index) {
            String title;
            switch (index) {

                case FragmentType.RECOMMEND:
                    title = "推荐";
                    break;
                case FragmentType.FOLLOW:
                    title = "关注";
                    break;
                case FragmentType.LUCK:
                    title = "欧气";
                    break;
                default:
                    title = "";
                    break;
            }
            return title;
        }

        @Override
        public int getCount() {
            // Also sets the offscreen page limit, so all three pages are kept alive.
            return 3;
        }

    }

    /**
     * Toggles the refresh header and posts ACTION_TAG_SCROLL_ONTOP when enabling or
     * ACTION_TAG_SCROLL_FINDPAGE when disabling. Needs refreshLayout, so it may run only after
     * initViews.
     */
    public void setTopScrollEnabled(boolean scrollEnabled) {
        refreshLayout.setLoadingHeaderEnable(scrollEnabled);
        if (scrollEnabled) {
            tabIntent.setAction("ACTION_TAG_SCROLL_ONTOP");
        } else {
            tabIntent.setAction("ACTION_TAG_SCROLL_FINDPAGE");
        }
        EventBus.getDefault().post(tabIntent);
    }

    /**
     * One shared Intent: each post changes its action and sends the same object again.
     */
    Intent tabIntent = new Intent();

    /**
     * 登录状态变化时刷新头像，退出登录时隐藏魔力红包
     *
     * @param loggedIn
     * @param userLoginInfo
     * @param bundle
     * @return
     */
    @Override
    public boolean onLoginStateChanged(boolean loggedIn, UserLoginInfo userLoginInfo, Bundle bundle) {
        // Logging in refreshes the avatar from the current user. Logging out resets the avatar and
        // hides the red packet button, which refreshMagicRed builds again only after a later
        // MagicRedBean event.
        if (loggedIn) {
            if (userHeadView != null) {
                userHeadView.setUserInfo(LoginManager.getInstance2().getUserInfo().toQHUserInfo(), 10, 0);
            }
        } else {
            if (userHeadView != null) {
                userHeadView.reset();
            }

            //未登录隐藏魔力红包
            if (null != magicRedView) {
                magicRedView.setVisibility(View.GONE);
            }

        }
        return false;
    }

    @Override
    public void onPullProgress(float percent) {

    }

    @Override
    public void stopRefreshing() {
        // Ends the refresh spinner; the null check covers calls that arrive before the view
        // exists.
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onPullStateChanged(Object statusObj) {

    }
}
