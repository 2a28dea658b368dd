/*
 * Drives the detail screen of one tag: a collapsing header above a ViewPager of five
 * BlockArticleListFragment lists, each with a different sort key. The header shows the tag's name,
 * topic count, level progress and a follow or check-in button. onCreate takes the tag bean from
 * TagPageActivity, but the header stays hidden until a list page calls onTagResult. That call
 * either replaces the bean and rebinds the header through bindTagData, or, when the type differs,
 * hands the bean back to the activity. EventBus events for collection changes, level changes and
 * check-ins update the shared tagBean and redraw parts of the header. Level-up dialogs are gated
 * by activity flags and by the integer stored under the tag-name key, which each dialog path sets
 * to 1 through PrefUtils.b before opening.
 */
package com.lorbenix.block.detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.norretro.widget.PagerSlidingTab;
import com.norretro.widget.scrollablelayout.ScrollHelper;
import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.block.R;
import com.lorbenix.block.detail.activity.TagPageActivity;
import com.lorbenix.block.detail.dialog.CollectShareDialog;
import com.lorbenix.block.detail.dialog.SearchFirstTipDialog;
import com.lorbenix.block.detail.view.BlockACreatePopLayout;
import com.lorbenix.fascinated.adapter.BaseFragmentPagerAdapter;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.base.BaseFragmentActivity;
import com.lorbenix.fascinated.config.LevelConfigManager;
import com.lorbenix.fascinated.config.TagHistory;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.share.bean.ShareBean;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.CommonCollectionView;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.GrowingUpDialogBean;
import com.lorbenix.productdatainfo.base.GrowingUpEventBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.productdatainfo.base.event.CheckinResultEvent;
import com.lorbenix.utils.BitmapUtils;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.PrefUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TagPageFragment extends BaseFragment implements BlockArticleListFragment.OnBlockInfoListener {

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * Runs for every Intent posted on the bus, so the collection view and the check-in button are
     * refreshed first, whatever the action. A growing-up dialog is queued only when all of these
     * hold: a successful collect with RELATION_FLAG, a tag with turnon 1, no growing-up dialog
     * shown yet by this activity, and 0 returned for the tag-name key.
     */
    @Subscribe
    public void onEventIntent(Intent intent) {
        CommonCollectionView.handleCollectBroadcast(intent, tagBean, collectionView, enterPage(), CommonCollectionView.RELATION_FLAG);
        updateCheckinButton();
        if ("ACTION_COLLECT_SUC".equals(intent.getAction())) {
            int flag = intent.getIntExtra("flag", 0);
            if (flag == CommonCollectionView.RELATION_FLAG) {
                if (getActivity() != null && tagBean.turnon == 1 && !((TagPageActivity) getActivity()).growingUpDialogShown) {
                    // The tag name is the key; showGrowingUpDialog and showGrowingUpDialogOld
                    // check the same key for 0 and pass 1 to PrefUtils.b under it when they open a
                    // dialog.
                    int v = PrefUtils.a(null, AppContext.a(),
                            "" + tagBean.name, 0);
                    if (v == 0) {
                        growingUpPending = true;
                        // The cast assumes the current page is a BlockArticleListFragment held by
                        // the adapter; initViews sets the offscreen limit to the page count, so
                        // all pages stay alive.
                        BlockArticleListFragment fragment = (BlockArticleListFragment) ((TagPagerAdapter) viewPager.getAdapter())
                                .getCachedFragment(viewPager.getCurrentItem());
                        fragment.refresh2();//自动刷新一下，从而再调用一次onTagResult，再弹送升级窗
                    }
                }
            }
        } else {
            // Any other action equal to the tag name re-sends the tab action for the current page,
            // the same as a double tap on its tab; tagBean must be non-null here.
            if ((tagBean.name).equals(intent.getAction())) {
                int num = viewPager.getCurrentItem();
                sendTabAction(num);
            }
        }
    }

    /**
     * Only events whose bk matches this tag's level bkey apply. Level and score are stored as
     * strings on the bean, and the header is redrawn without animation, so the bar jumps straight
     * to the new value.
     */
    @Subscribe
    public void onEventIntent(GrowingUpEventBean event) {
        if (event != null && tagBean != null && tagBean.levelBean != null) {
            if (TextUtils.equals(event.bk, tagBean.levelBean.bkey)) {
                tagBean.levelBean.level = String.valueOf(event.level);
                tagBean.levelBean.score = String.valueOf(event.val);
                updateLevelViews(false);
            }
        }
    }

    /**
     * When the event names this tag, marks today as checked in on the shared bean, then redraws
     * the button from it.
     */
    @Subscribe
    public void onEventIntent(CheckinResultEvent event) {
        if (event != null && tagBean != null) {
            if (TextUtils.equals(event.tag_name, tagBean.name)) {//签到
                tagBean.today = 1;
                updateCheckinButton();
            }
        }
    }

    /**
     * Shared by every handler and view update; set from the activity in onCreate and replaced in
     * onTagResult when the fresh bean has the same type. Most methods dereference it without a
     * null check.
     */
    protected TagBean tagBean;

    /**
     * Passed to CommonCollectionView as the entry page, both for broadcast handling and for bind.
     */
    public int enterPage() {
        return CommonCollectionView.TYPE_CARE_ALT;
    }

    protected TopBar topBar;
    protected TagPagerAdapter pagerAdapter;
    protected ViewPager viewPager;

    protected ScrollableLayout scrollableLayout;
    protected ImageView backgroundImage;
    protected TextView blockNameText;
    protected TextView blockCountText;
    protected View infoCountLayout;
    protected BlockACreatePopLayout createPopLayout;
    protected CommonCollectionView collectionView;
    protected RelativeLayout layoutChange;
    protected ImageView changeIcon;
    protected TextView checkinButton;
    protected RelativeLayout levelLayout;
    protected WebImageView levelImage;

    protected TextView levelTitleText;
    protected TextView levelStringText;

    protected ProgressBar scoreProgress;

    protected ImageView rankImage;

    protected PagerSlidingTab tabStrip;

    protected CollectShareDialog shareDialog;

    /**
     * Created with the fragment and bound to that thread's looper. It runs scoreAnimator, whose
     * callbacks are removed in onDestroyView so the animation stops touching views that are gone.
     */
    protected Handler handler = new Handler();

    /**
     * Time of the last single tab tap in milliseconds, or 0 right after a double tap was detected.
     */
    private long lastTabClickTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean is loaded here, before onCreateView, because createFragment, the click
        // listeners and the stat calls all read tagBean.
        loadTagFromActivity();
    }

    /**
     * Casts the host to TagPageActivity, so this fragment works only inside that activity; it
     * always returns true.
     */
    protected boolean loadTagFromActivity() {
        tagBean = ((TagPageActivity) getActivity()).tag2;
        showCreatePop = ((TagPageActivity) getActivity()).showCreatePop;
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout comes from getLayoutId, so a subclass can swap it as long as it keeps the
        // same view ids.
        View rootView = inflater.inflate(getLayoutId(), container, false);

        initViews(rootView);

        return rootView;
    }

    protected int getLayoutId() {
        return R.layout.tag_home_activity;
    }

    /**
     * Copied from the activity; while true, bindTagData opens the creator in createPopLayout every
     * time tag data is bound.
     */
    protected boolean showCreatePop = false;
    protected boolean growingUpPending = false;//为true时，下次拿到tag结果后检查是否显示升级弹窗

    protected void initViews(View rv) {
        // A non-empty value for SP_KEY_LISTTYPE overrides the default of 1000. It must be numeric,
        // because Integer.parseInt throws on anything else; toggleListStyle only writes 1000 or
        // 1001 under this key.
        String lt = PrefUtils.a(null, AppContext.a(), "SP_KEY_LISTTYPE", "");
        if (!TextUtils.isEmpty(lt)) {
            listType = Integer.parseInt(lt);
        }

        layoutChange = (RelativeLayout) rv.findViewById(R.id.layout_change);
        changeIcon = (ImageView) rv.findViewById(R.id.iv_changeicon);
        topBar = (TopBar) rv.findViewById(R.id.toolbar);

        scrollableLayout = (ScrollableLayout) rv.findViewById(R.id.scroll_layout);

        backgroundImage = (ImageView) rv.findViewById(R.id.bg_iv);
        blockNameText = (TextView) rv.findViewById(R.id.block_name_tv);
        blockCountText = (TextView) rv.findViewById(R.id.block_acount_tv);
        infoCountLayout = rv.findViewById(R.id.info_cnt_layout);
        createPopLayout = (BlockACreatePopLayout) rv.findViewById(R.id.acreate_pop_layout);
        createPopLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button only logs a stat event here, using the tag's name and type.
                StatHelper.onBlockListEvent("blockdetail", "click", "plus", tagBean.name, String.valueOf(tagBean.type), null, null);
            }
        });
        collectionView = (CommonCollectionView) rv.findViewById(R.id.btn_collection);
        checkinButton = (TextView) rv.findViewById(R.id.btn_checkin);
        levelLayout = (RelativeLayout) rv.findViewById(R.id.level_lay);
        levelImage = (WebImageView) rv.findViewById(R.id.block_level);
        levelTitleText = (TextView) rv.findViewById(R.id.block_level_title);
        levelStringText = (TextView) rv.findViewById(R.id.block_level_string);
        scoreProgress = (ProgressBar) rv.findViewById(R.id.score_pro);
        rankImage = (ImageView) rv.findViewById(R.id.block_rank_iv);
        // rankImage and levelLayout may be missing from the layout, so their click listeners are
        // set only when the views are found.
        if (rankImage != null)
            rankImage.setOnClickListener(this);
        if (levelLayout != null)
            levelLayout.setOnClickListener(this);
        viewPager = (ViewPager) rv.findViewById(R.id.view_pager);
        // 1000 gets a grey pager background and the list-style icon; every other value gets a
        // white background and the waterfall icon. toggleListStyle keeps the same pairing.
        if (listType == 1000) {
            viewPager.setBackgroundColor(0xFFF2F2F2);
            changeIcon.setImageResource(R.drawable.article_list_style_icon);
        } else {
            viewPager.setBackgroundColor(0xFFFFFFFF);
            changeIcon.setImageResource(R.drawable.article_waterfall_style_icon);
        }

        rv.findViewById(R.id.btn_search).setOnClickListener(this);
        pagerAdapter = new TagPagerAdapter(getChildFragmentManager());
        // The limit equals the page count (5), so the ViewPager keeps all five list fragments
        // alive and getCachedFragment works for any position.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);

        // The strip is attached to the pager only later, in bindTagData, once tag data has
        // arrived.
        tabStrip = (PagerSlidingTab) rv.findViewById(R.id.tab_pst);
        tabStrip.setUnderlineHeight(0);
        tabStrip.setIndicatorColor(0xFFFFDA01);
        tabStrip.setIndicatorHeight(DensityUtils.a(3f));
        tabStrip.setIndicatorWidth(DensityUtils.a(15f));
        tabStrip.setSelectedTabTextColor(0xFF404040);
        tabStrip.setTextColor(0xFF81889a);

        tabStrip.setTabPaddingLeftRight(DensityUtils.a(15f));

        tabStrip.setTextSize(DensityUtils.a(12f));
        tabStrip.setSelectedTabTextSize(DensityUtils.a(13f));

        tabStrip.setShouldExpand(false);
        tabStrip.setSelectedTextBold(true);
        //设置Tab点击事件
        tabStrip.setOnTabClickListener(new PagerSlidingTab.OnTabClickListener() {
            @Override
            public boolean onTabClick(View tab, int position) {

                // Two taps on a tab within 500 ms count as a double tap and send the tab action
                // for that position. Resetting to 0 makes a third quick tap start a new pair
                // instead of firing again.
                if (System.currentTimeMillis() - lastTabClickTime < 500) {
                    sendTabAction(position);
                    lastTabClickTime = 0;
                } else {
                    lastTabClickTime = System.currentTimeMillis();
                }
                return false;
            }
        });

        // Passes the status bar height plus the toolbar height, in pixels and truncated to int, to
        // the scrollable layout.
        scrollableLayout.setExtralY((int) (
                ((BaseFragmentActivity) getActivity()).statusBarHeight
                        + getResources().getDimension(R.dimen.tool_bar_height)));

        onDataUpdated();

        // alpha is the scrolled fraction of the header, capped at 1. Example: maxY 400 and
        // currentY 100 give 0.25, so the title stays hidden (anything below 0.5 is forced to 0)
        // and the count area shows at 0.75. At currentY 300 the title shows at 0.75 and the count
        // area at 0.25.
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                float alpha;
                if (currentY < maxY) {
                    alpha = 1f * currentY / maxY;
                } else {
                    alpha = 1f;
                }
                topBar.titleView.setAlpha(alpha < 0.5f ? 0f : alpha);

                infoCountLayout.setAlpha(1f - alpha);
            }
        });

        // Each page switch rebinds the scroll container to the new page's fragment and posts
        // ACTION_VIDEO_STOP on the bus.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bindScrollableFragment(position);
                //发广播
                Intent i = new Intent();
                i.setAction("ACTION_VIDEO_STOP");
                EventBus.getDefault().post(i);
            }
        });

        // ViewPager does not call onPageSelected for the page shown first, so the initial page is
        // bound here after a 100 ms delay.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindScrollableFragment(viewPager.getCurrentItem());
            }
        }, 100);

        // Tapping the change area flips the list style of every page at once; see toggleListStyle.
        layoutChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleListStyle();
            }
        });
    }

    /**
     * 发广播告诉当前页面
     *
     * @param num 第几页
     */
    protected void sendTabAction(int num) {
        // Picks an action for tab positions 0 to 4 and posts it as an Intent on the bus; called on
        // a tab double tap and from onEventIntent.
        String act;
        switch (num) {
            case 1:
                act = "";
                break;
            case 2:
                act = "";
                break;
            case 3:
                act = "";
                break;
            case 4:
                act = "";
                break;
            case 0:
            default:
                act = "";
                break;
        }
        Intent intent = new Intent();
        intent.setAction(act);
        EventBus.getDefault().post(intent);
    }

    /**
     * Shared by initViews and toggleListStyle; 1000 and 1001 are the only values toggleListStyle
     * assigns.
     */
    int listType = 1000;

    //列表样式改动
    protected void toggleListStyle() {
        // Any value other than 1001 flips to 1001. Each branch sets the background and icon,
        // passes the new value with SP_KEY_LISTTYPE to PrefUtils.b, and logs "new" for 1000 or
        // "old" for 1001.
        if (listType == 1001) {
            listType = 1000;
            viewPager.setBackgroundColor(0xFFF2F2F2);
            changeIcon.setImageResource(R.drawable.article_list_style_icon);
            PrefUtils.b(null, AppContext.a(),
                    "SP_KEY_LISTTYPE", "1000");
            StatHelper.onTopicTabEvent("blockdetail", "click", null,
                    null, null, "changestyle", null, null, null, "new");
        } else {
            listType = 1001;
            viewPager.setBackgroundColor(0xFFFFFFFF);
            changeIcon.setImageResource(R.drawable.article_waterfall_style_icon);
            PrefUtils.b(null, AppContext.a(),
                    "SP_KEY_LISTTYPE", "1001");
            StatHelper.onTopicTabEvent("blockdetail", "click", null,
                    null, null, "changestyle", null, null, null, "old");
        }
        // The list pages learn of the change through ACTION_BLOCK_PAGESTYLE_CHANGE, which carries
        // the new type and the current page index.
        Intent intent = new Intent();
        intent.setAction("ACTION_BLOCK_PAGESTYLE_CHANGE");
        intent.putExtra("type", listType);
        intent.putExtra("pointx", viewPager.getCurrentItem());
        EventBus.getDefault().post(intent);
    }

    /**
     * onClick on this fragment handles the back and more buttons. The title starts fully
     * transparent; the scroll listener shows it once the header is at least half scrolled.
     */
    protected void onDataUpdated() {
        topBar.setLeftImgWithListener(R.drawable.common_toobar_icon_back, this);
        topBar.setRightImgWithListener(R.drawable.common_toobar_icon_yellow_more, this);
        topBar.setBg(R.color.transparent);
        topBar.setViewLineVisible(View.GONE);
        topBar.titleView.setAlpha(0f);
    }

    /**
     * The cast requires each page fragment to implement ScrollHelper.ScrollHelperListener, so the
     * scrollable layout follows the selected page.
     */
    public void bindScrollableFragment(int position) {
        if (scrollableLayout != null)
            scrollableLayout.getHelper().setScrollableContainer((ScrollHelper.ScrollHelperListener) pagerAdapter.getCachedFragment(position));
    }

    protected class TagPagerAdapter extends BaseFragmentPagerAdapter {

        public TagPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Positions 0 to 3 request the mtime, ctime, digest and hot sort keys, and only the digest
         * page is also marked with setIsDigest. Every page gets this fragment as listener, so any
         * page that loads data reaches onTagResult, and every page shares the same scrollable
         * layout.
         */
        @Override
        public Fragment createFragment(int position) {
            BlockArticleListFragment fragment;
            switch (position) {
                case 1:
                    //时间
                    fragment = BlockArticleListFragment.newInstance(tagBean, "ctime");
                    break;
                case 2:
                    //精华
                    fragment = BlockArticleListFragment.newInstance(tagBean, "digest");
                    fragment.setIsDigest("1");
                    break;
                case 3:
                    //热门
                    fragment = BlockArticleListFragment.newInstance(tagBean, "hot");
                    break;
                case 4:
                    fragment = BlockArticleListFragment.newInstance(tagBean, "");
                    break;
                case 0:
                default:
                    //全部
                    fragment = BlockArticleListFragment.newInstance(tagBean, "mtime");
                    break;
            }
            fragment.setListener(TagPageFragment.this);
            fragment.setScrollableLayout(scrollableLayout);

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            switch (position) {
                case 0:
                    title = AppContext.a().getString(R.string.block_tab_all);
                    break;
                case 1:
                    title = AppContext.a().getString(R.string.block_tab_time);
                    break;
                case 2:
                    title = AppContext.a().getString(R.string.block_tab_digest);
                    break;
                case 3:
                    title = AppContext.a().getString(R.string.block_tab_hot);
                    break;
                case 4:
                    title = AppContext.a().getString(R.string.block_tab_ouqi);
                    break;
                default:
                    title = "";
                    break;
            }
            return title;
        }

        @Override
        public int getCount() {
            return 5;
        }
    }

    /**
     * Returns early until both the view and a bean exist. Otherwise it shows the hidden header
     * parts, attaches the tab strip and fills in name, formatted topic count, collection state and
     * level. It runs on each onTagResult with a matching type, so levelShowLogged limits the
     * level-show stat to once per fragment.
     */
    protected void bindTagData() {
        if (getView() == null || tagBean == null) return;
        getView().findViewById(R.id.block_info_layout).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.tab_layout).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
        createPopLayout.setVisibility(View.VISIBLE);
        tabStrip.setViewPager(viewPager);

        topBar.setTitle(tagBean.name);
        backgroundImage.setImageBitmap(BitmapUtils.b(getResources(), R.drawable.tag_page_bg, 720, 296));
        blockNameText.setText(tagBean.name);
        blockCountText.setText(getString(R.string.block_acount, CountFormatter.formatCount(tagBean.topic_count)));

        createPopLayout.setBlockData(tagBean);
        collectionView.bind(tagBean, enterPage());
        updateCheckinButton();
        if (tagBean.levelBean != null) {
            levelLayout.setVisibility(View.VISIBLE);
            updateLevelViews(true);
            if (!levelShowLogged) {
                StatHelper.onBlockListEvent("blockdetail", "levelshow", "",
                        tagBean.name, String.valueOf(tagBean.type), null, null);
                levelShowLogged = true;
            }
        } else {
            levelLayout.setVisibility(View.GONE);
        }

        //rankImage视图控制：turnon==1时显示
        rankImage.setVisibility(tagBean.turnon == 1 ? View.VISIBLE : View.GONE);

        if (showCreatePop) {
            createPopLayout.openCreator();
        }

        SearchFirstTipDialog.showFirstTip(getActivity());

        // The new dialog is checked first; if it opens, it sets growingUpDialogShown, which makes
        // the old dialog's check fail in the same pass.
        showGrowingUpDialog();//显新版升级弹窗
        showGrowingUpDialogOld();//显老版升级弹窗
    }

    /**
     * Opens only when all of these hold: growingUpPending was set by a collect event, turnon is 1,
     * level data exists, this activity has not shown the dialog, and the tag-name key still gives
     * 0. The activity flag and the PrefUtils.b call happen before the dialog is opened.
     */
    protected void showGrowingUpDialog() {
        if (getActivity() == null) return;
        if (growingUpPending
                && tagBean.turnon == 1 && tagBean.levelBean != null
                && !((TagPageActivity) getActivity()).growingUpDialogShown
                && PrefUtils.a(null, AppContext.a(), "" + tagBean.name, 0) == 0) {

            ((TagPageActivity) getActivity()).growingUpDialogShown = true;

            PrefUtils.b(null, AppContext.a(),
                    "" + tagBean.name, 1);

            //弹窗
            GrowingUpDialogBean bean = new GrowingUpDialogBean();
            bean.title = getString(R.string.block_cl_title);
            bean.msg = getString(R.string.block_cl_msg);
            bean.levelName = LevelConfigManager.getInstance().getTitle(tagBean.levelBean.bkey, tagBean.levelBean.level);
            bean.levelBkey = tagBean.levelBean.bkey;
            // Integer.parseInt throws if the level string is not numeric, for example "3" gives 3
            // but an empty level throws.
            bean.level = Integer.parseInt(tagBean.levelBean.level);
            bean.localResType = 1;
            bean.jumpTxt = getString(R.string.block_cl_jumptext);
            bean.jumpUrl = LevelConfigManager.getInstance().getPrivilegeText(tagBean.name);

            ActivityRouter.openGrowingUpPop(getActivity(), bean, null);
        }
    }

    //当前老版本给关注中的用户弹窗
    protected void showGrowingUpDialogOld() {
        //关注中显此弹窗
        if (ApiUrls.getVersionCodeValue() == 100 &&
                PrefUtils.a(null, AppContext.a(),
                        "VERSION_OLD", 0) != 0) {
            // Within the version check, needs turnon 1, level data, a collected tag, neither
            // activity flag set and 0 under the tag-name key. It sets oldGrowingUpDialogShown,
            // which showGrowingUpDialog does not check, and uses localResType 2 instead of 1.
            if (getActivity() != null && tagBean.turnon == 1 && tagBean.levelBean != null
                    && tagBean.isCollected() && !((TagPageActivity) getActivity()).growingUpDialogShown
                    && !((TagPageActivity) getActivity()).oldGrowingUpDialogShown
                    && PrefUtils.a(null, AppContext.a(), "" + tagBean.name, 0) == 0) {

                ((TagPageActivity) getActivity()).oldGrowingUpDialogShown = true;

                PrefUtils.b(null, AppContext.a(),
                        "" + tagBean.name, 1);

                //弹窗
                GrowingUpDialogBean bean = new GrowingUpDialogBean();
                bean.title = getString(R.string.block_cl2_title);
                bean.msg = getString(R.string.block_cl2_msg);
                bean.levelName = LevelConfigManager.getInstance().getTitle(tagBean.levelBean.bkey, tagBean.levelBean.level);
                bean.levelBkey = tagBean.levelBean.bkey;
                bean.level = Integer.parseInt(tagBean.levelBean.level);
                bean.localResType = 2;
                bean.jumpTxt = getString(R.string.block_cl2_jumptext);
                bean.jumpUrl = LevelConfigManager.getInstance().getPrivilegeText(tagBean.name);

                ActivityRouter.openGrowingUpPop(getActivity(), bean, null);
            }
        }
    }

    /**
     * Each flag limits one stat event to one log per fragment instance: level display in
     * bindTagData and check-in button display in updateCheckinButton.
     */
    protected boolean levelShowLogged = false;
    protected boolean signShowLogged = false;

    /**
     * Moves the progress bar toward score minus the previous level threshold, adding one hundredth
     * of that distance every 10 ms, so a run takes about 100 ticks. Example: score "350" and a
     * previous threshold of 200 give 150; each tick adds 1.5 until progress would pass 150, then
     * it is set to exactly 150 and not reposted. progress lives in the runnable and is never
     * reset, so a later run continues from the last value.
     */
    Runnable scoreAnimator = new Runnable() {
        float progress = 0;

        @Override
        public void run() {
            if (tagBean != null && tagBean.levelBean != null && !TextUtils.isEmpty(tagBean.levelBean.score)) {
                int percent = Integer.valueOf(tagBean.levelBean.score)
                        - LevelConfigManager.getInstance().getPreviousValve(tagBean.levelBean.bkey, tagBean.levelBean.level);
                progress += 10 * (percent / 1000.0);
                if (progress > percent) {
                    progress = percent;
                    scoreProgress.setProgress((int) progress);
                } else {
                    scoreProgress.setProgress((int) progress);
                    handler.postDelayed(scoreAnimator, 10);
                }
            }
        }
    };

    /**
     * anim true (from bindTagData) starts scoreAnimator; anim false (from level events) sets the
     * progress directly. Title, level text and icon are each hidden when their value is empty. Any
     * exception, such as a non-numeric score, ends the update silently and leaves the views set so
     * far.
     */
    private void updateLevelViews(boolean anim) {
        try {
            String title = LevelConfigManager.getInstance().getTitle(tagBean.levelBean.bkey, tagBean.levelBean.level);
            if (!TextUtils.isEmpty(title)) {
                levelTitleText.setText(title);
                levelTitleText.setVisibility(View.VISIBLE);
            } else {
                levelTitleText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(tagBean.levelBean.level)) {
                levelStringText.setText("" + tagBean.levelBean.level + " ");
                levelStringText.setVisibility(View.VISIBLE);
            } else {
                levelStringText.setVisibility(View.GONE);
            }
            String iconUrl = LevelConfigManager.getInstance().getIcon(tagBean.levelBean.bkey, tagBean.levelBean.level);
            if (!TextUtils.isEmpty(iconUrl)) {
                levelImage.setImageUrl(iconUrl);
                levelImage.setVisibility(View.VISIBLE);
            } else {
                levelImage.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(tagBean.levelBean.score)) {
                if (anim) {
                    handler.postDelayed(scoreAnimator, 10);
                } else {
                    scoreProgress.setProgress(Integer.valueOf(tagBean.levelBean.score)
                            - LevelConfigManager.getInstance().getPreviousValve(tagBean.levelBean.bkey, tagBean.levelBean.level));
                }
                // The max comes from getValve for the current level, while progress is measured
                // from getPreviousValve.
                scoreProgress.setMax(LevelConfigManager.getInstance().getValve(tagBean.levelBean.bkey, tagBean.levelBean.level));
                scoreProgress.setVisibility(View.VISIBLE);
            } else {
                scoreProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only a collected tag with turnon 1 swaps the collection view for the check-in button;
     * otherwise the collection view is shown again. isToday picks between centred text with no
     * icon and left-aligned text with the sign-in icon and DensityUtils.a(10f) left padding.
     * Called on every bus Intent, on check-in events and from bindTagData.
     */
    public void updateCheckinButton() {
        if (tagBean.isCollected() && tagBean.turnon == 1) {
            if (!signShowLogged) {
                StatHelper.onBlockListEvent("blockdetail", "signbuttonshow", "",
                        tagBean.name, String.valueOf(tagBean.type), null, null);
                signShowLogged = true;
            }
            if (tagBean.isToday()) {
                checkinButton.setText(getContext().getResources().getString(R.string.sign_in_ok));
                checkinButton.setTextColor(getContext().getResources().getColor(R.color.color_81889a));
                checkinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                checkinButton.setPadding(0, 0, 0, 0);
                checkinButton.setGravity(Gravity.CENTER);
                checkinButton.setBackgroundResource(R.drawable.btn_translate_radius4_81889a);
            } else {
                checkinButton.setText(getContext().getResources().getString(R.string.sign_in));
                checkinButton.setTextColor(getContext().getResources().getColor(R.color.color_40));
                checkinButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.block_signin_icon, 0, 0, 0);
                checkinButton.setPadding(DensityUtils.a(10f), 0, 0, 0);
                checkinButton.setCompoundDrawablePadding(DensityUtils.a(2f));
                checkinButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                checkinButton.setBackgroundResource(R.drawable.btn_radius_ffe444);
            }

            checkinButton.setVisibility(View.VISIBLE);
            collectionView.setVisibility(View.GONE);
            checkinButton.setOnClickListener(this);
        } else {
            checkinButton.setVisibility(View.GONE);
            collectionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This fragment is the click listener for the toolbar buttons, search, rank image, level
     * layout and check-in button; each branch tests the id or the view itself. The check-in branch
     * logs either the signed or the unsigned click, then opens the enroll link for the tag in both
     * cases.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_left_btn) {
            getActivity().finish();
        } else if (v.getId() == R.id.top_right_btn) {
            shareBlock();
        } else if (v == collectionView) {
            logFollowClick();
        } else if (v == checkinButton) {
            if (tagBean.isToday()) {
                StatHelper.onBlockListEvent("blockdetail", "click", "signedbutton",
                        tagBean.name, String.valueOf(tagBean.type), null, null);
            } else {
                StatHelper.onBlockListEvent("blockdetail", "click", "signbutton",
                        tagBean.name, String.valueOf(tagBean.type), null, null);
            }
            ActivityRouter.openWebView(getActivity(),
                    LevelConfigManager.getInstance().getEnrollLink(tagBean.name),
                    null,
                    null);
        } else if (v.getId() == R.id.btn_search) {
            StatHelper.onBlockListEvent("blockdetail", "click", "searchicon",
                    tagBean.name, String.valueOf(tagBean.type), null, null);

            //到搜索界面
            ActivityRouter.openSearch(getActivity(), tagBean, tagBean.search_default_keywords, "blockdetail");

        } else if (v.getId() == R.id.block_rank_iv) {
            //跳排行榜
            String name = "" + tagBean.name;
            ActivityRouter.openFlutterRoute(getActivity(), name);
            StatHelper.onBlockListEvent("blockdetail", "click", "levelrank",
                    tagBean.name, String.valueOf(tagBean.type), null, null);
        } else if (v.getId() == R.id.level_lay) {
            //跳升级特权
            String url = LevelConfigManager.getInstance().getPrivilegeText(tagBean.name);
            if (!TextUtils.isEmpty(url)) {
                ActivityDispatcher.dispatchUrl(getActivity(), url);
            }
            StatHelper.onBlockListEvent("blockdetail", "click", "levelprogress",
                    tagBean.name, String.valueOf(tagBean.type), null, null);
        }
    }

    /**
     * Logs based on the state before the tap: a collected tag logs cancelfollowblock, any other
     * logs followblock.
     */
    public void logFollowClick() {
        if (tagBean.isCollected()) {
            StatHelper.onBlockListEvent("blockdetail", "click", "cancelfollowblock",
                    tagBean.name, String.valueOf(tagBean.type), null, null);
        } else {
            StatHelper.onBlockListEvent("blockdetail", "click", "followblock",
                    tagBean.name, String.valueOf(tagBean.type), null, null);
        }
    }

    /**
     * The share link is the share index URL plus block_id, which is empty when the id is empty or
     * null, and the URL-encoded name. The dialog is created once, reused, and given the current
     * bean on every call.
     */
    public void shareBlock() {
        ShareBean shareBean = new ShareBean();
        shareBean.title = getString(R.string.block_share_title, tagBean.name);
        shareBean.desc = getString(R.string.share_slogan);
        String id = TextUtils.isEmpty(tagBean.id) ? "" : tagBean.id;
        shareBean.web_url = new StringBuilder().append(ApiUrls.shareIndexUrl())
                .append("?block_id=")
                .append(id)
                .append("&block_name=")
                .append(ApiUrls.urlEncode(tagBean.name))
                .toString();
        shareBean.thumb = tagBean.icon;
        shareBean.extral = new HashMap<>();
        shareBean.extral.put("target_id", tagBean.id);
        shareBean.extral.put("type", 2);

        if (shareDialog == null) {
            shareDialog = new CollectShareDialog(getActivity());
        }
        shareDialog.setTag(tagBean);
        shareDialog.showShare(shareBean, false);
    }

    //对外提供接口
    public boolean isCreatePopShowing() {
        // True only when the create pop layout exists and its canOpenCreator returns true.
        return createPopLayout != null && createPopLayout.canOpenCreator();
    }

    /**
     * Dismisses the share dialog and removes pending scoreAnimator ticks before the views are torn
     * down.
     */
    @Override
    public void onDestroyView() {
        if (shareDialog != null)
            shareDialog.dismiss();
        handler.removeCallbacks(scoreAnimator);
        super.onDestroyView();
    }

    /**
     * Called by any list page with freshly loaded tag data, and ignored when the bean is null or
     * the fragment is detached. A different type hides the scroll layout and passes the bean to
     * the activity's showTag. The same type replaces tagBean, records it in TagHistory and rebinds
     * the header. tagBean must already be set, since its type is read first.
     */
    @Override
    public void onTagResult(boolean showErr, TagBean bean) {
        if (bean == null || getActivity() == null) return;
        if (tagBean.type != bean.type) {
            //类型不同，切换到另一个圈子
            scrollableLayout.setVisibility(View.INVISIBLE);
            ((TagPageActivity) getActivity()).showTag(bean);
        } else {
            tagBean = bean;

            TagHistory.getInstance().addTag(tagBean);

            bindTagData();
        }
    }
}
