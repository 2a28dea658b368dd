/*
 * Shows a block's home page on top of TagPageFragment. initViews finds the views and adds a scroll
 * listener that fades the top bar in as the header, info counts and icons fade out. onDataUpdated
 * puts the bar back in its transparent, white-icon state. bindTagData fills the page from tagBean
 * once it exists. EventBus subscribers then patch the same state: the notice header (only the
 * first one is taken), the level and score views, and edge or stat reactions to broadcast actions.
 * The flags levelShowLogged and signShowLogged keep each show stat to one send per fragment
 * instance.
 */
package com.lorbenix.block.detail.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.norretro.imageview.Click2DarkImage;
import com.norretro.imageview.WebImageView;
import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.bratenix.ImageLoaderImpl;
import com.lorbenix.block.R;
import com.lorbenix.block.detail.dialog.SearchFirstTipDialog;
import com.lorbenix.block.detail.view.BlockCenterLayout;
import com.lorbenix.block.detail.view.GPTabListLayout;
import com.lorbenix.fascinated.article.view.BlockHeaderView;
import com.lorbenix.fascinated.config.LevelConfigManager;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.CommonCollectionView;
import com.lorbenix.fascinated.widget.NearEdgeView;
import com.lorbenix.productdatainfo.base.GrowingUpEventBean;
import com.lorbenix.productdatainfo.base.RecHeaderBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;

import org.greenrobot.eventbus.Subscribe;

public class BlockPageFragment extends TagPageFragment{

    protected WebImageView blockIcon;
    protected GPTabListLayout tabListLayout;
    protected NearEdgeView centerLayout;
    protected BlockHeaderView headerView;
    protected RecHeaderBean headerBean;

    protected View tempView;
    protected RelativeLayout infoLayout;
    protected Click2DarkImage searchButton;
    @Override
    protected boolean loadTagFromActivity() {
        super.loadTagFromActivity();
        return true;
    }
    @Override
    public int enterPage() {
        return CommonCollectionView.TYPE_CARE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.block_home_activity;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        blockIcon = (WebImageView) view.findViewById(R.id.block_icon_iv);
        tabListLayout = (GPTabListLayout) view.findViewById(R.id.game_tab_list);
        headerView = (BlockHeaderView) view.findViewById(R.id.block_header_view);
        headerView.setBlockInfo("","blockdetail");
        tempView = view.findViewById(R.id.temp_view);
        infoLayout = (RelativeLayout) view.findViewById(R.id.block_info_layout);
        searchButton = (Click2DarkImage) view.findViewById(R.id.btn_search);

        centerLayout = (NearEdgeView) view.findViewById(R.id.block_center_lay);
        // The center block hangs on the NearEdgeView with a 65dp value; its edge is shown and
        // hidden from onEventIntent.
        BlockCenterLayout block = new BlockCenterLayout(getContext());
        centerLayout.attachView(block, DensityUtils.dpToPx(65.0f));

        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScrolled(int currentY, int maxY) {
                // Fraction of the scroll range used, capped at 1. For example, currentY 150 and
                // maxY 300 give show 0.5 and hide 0.5. When currentY reaches or passes maxY (this
                // includes maxY 0 with currentY 0), the division is skipped and show is 1.
                float show = (currentY < maxY?currentY / (float)maxY : 1);
                float hide = 1.0f - show;
                topBar.titleView.setAlpha(show);
                topBar.background.setAlpha(show);
                infoCountLayout.setAlpha(hide);
                headerView.setAlpha(hide);
                // Past the midpoint the bar is mostly opaque, so the icons and title turn dark.
                // For example, show 0.6 gives hide 0.4, which picks the yellow and black set; hide
                // 0.5 or more keeps the white set.
                if(hide < 0.5) {
                    topBar.setLeftImg(R.drawable.common_toobar_yellow_icon_back);
                    topBar.setRightImage(R.drawable.common_toobar_icon_yellow_more);
                    searchButton.setImageResource(R.drawable.block_search_icon_black);
                    topBar.titleView.setTextColor(Color.BLACK);
                }else{
                    topBar.setLeftImg(R.drawable.common_toobar_white_icon_back2);
                    topBar.setRightImage(R.drawable.common_toobar_icon_more);
                    searchButton.setImageResource(R.drawable.block_search_icon);
                    topBar.titleView.setTextColor(Color.WHITE);
                }
            }
        });
    }

    @Override
    protected void onDataUpdated() {
        // Same look as the scroll listener gives at currentY 0: white icons, and title and
        // background fully transparent. Clicks on the icons and background go to this fragment.
        topBar.setLeftIcon(R.drawable.common_toobar_white_icon_back2,this);
        topBar.setRightIcon(R.drawable.common_toobar_icon_more, this);
        topBar.setViewLineVisible(View.GONE);
        topBar.titleView.setAlpha(0f);
        topBar.background.setAlpha(0f);//默认全透明
        topBar.background.setOnClickListener(this);
        topBar.titleView.setTextColor(Color.WHITE);
    }


    @Override
    protected void bindTagData() {
        // Nothing is bound until there is both a view and a tag. The views set visible below stay
        // as they were until then.
        if(getView() == null){
            return;
        }
        if(tagBean == null){
            return;
        }
        infoLayout.setVisibility(View.VISIBLE);
        getView().findViewById(R.id.tab_layout).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
        createPopLayout.setVisibility(View.VISIBLE);

        // Connects the tab strip to the pager so that tabs and pages stay in step.
        tabStrip.setViewPager(viewPager);/*关联*/

        // Falls back to the icon URL when there is no background. This changes tagBean itself, so
        // later reads of bg also see the icon.
        if(TextUtils.isEmpty(tagBean.bg)){//备用方案
            tagBean.bg = tagBean.icon;
        }
        topBar.setTitle(tagBean.name);
        ImageLoaderImpl.getInstance().loadInto(backgroundImage, tagBean.bg);
        blockIcon.setStrokeCircleImageByUrl(tagBean.icon, 3.0f, 0xB3FFFFFF);
        blockNameText.setText(tagBean.name);
        // Fills the topic-count string resource with the count as formatted by CountFormatter.
        blockCountText.setText(getString(R.string.block_acount2, CountFormatter.formatCount(tagBean.topic_count)));
        //先绑定
        createPopLayout.setBlockData(tagBean);
        this.tabListLayout.bindTag(tagBean);
        collectionView.bind(tagBean, enterPage());
        //本地刷新签到
        updateCheckinButton();
        // Level widgets show only when the tag has level data. updateLevelViews(true) animates the
        // score, and the levelshow stat is sent only the first time.
        if (tagBean.levelBean != null) {
            levelLayout.setVisibility(View.VISIBLE);
            updateLevelViews(true);
            if(!levelShowLogged){
                StatHelper.onBlockListEvent("blockdetail", "levelshow", "", tagBean.name, String.valueOf(tagBean.type), null, null);
                levelShowLogged = true;
            }
        }else{
            levelLayout.setVisibility(View.GONE);
            levelTitleText.setVisibility(View.GONE);
        }

        // turnon == 1 shows the rank image; updateCheckinButton also needs it before it shows the
        // check-in button.
        if(tagBean.turnon ==1){
            rankImage.setVisibility(View.VISIBLE);
        }else{
            rankImage.setVisibility(View.GONE);
        }

        if(showCreatePop){
            createPopLayout.openCreator();
        }

        // The tip dialog and both growing-up dialog calls run on every bindTagData pass.
        SearchFirstTipDialog.showFirstTip(getActivity());

        showGrowingUpDialog();
        showGrowingUpDialogOld();
    }
    @Override
    public void updateCheckinButton() {
        if (tagBean.isCollected() && tagBean.turnon == 1) {
            if(!signShowLogged){
                StatHelper.onBlockListEvent("blockdetail", "signbuttonshow", "", tagBean.name, String.valueOf(tagBean.type), null, null);
                signShowLogged = true;
            }
            if (tagBean.isToday()) {
                checkinButton.setText(getContext().getResources().getString(R.string.sign_in_ok));
                checkinButton.setTextColor(getContext().getResources().getColor(R.color.white));
                checkinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                checkinButton.setPadding(0, 0, 0, 0);
                checkinButton.setGravity(Gravity.CENTER);
                checkinButton.setBackgroundResource(R.drawable.block_translate_radius4_ffffff);
            } else {
                checkinButton.setText(getContext().getResources().getString(R.string.sign_in));
                checkinButton.setTextColor(getContext().getResources().getColor(R.color.color_40));
                checkinButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.block_signin_icon, 0, 0, 0);
                checkinButton.setPadding(DensityUtils.dpToPx(10.0f), 0, 0, 0);
                checkinButton.setCompoundDrawablePadding(DensityUtils.dpToPx(2.0f));
                checkinButton.setGravity(Gravity.LEFT| Gravity.CENTER);
                checkinButton.setBackgroundResource(R.drawable.btn_ffffff_radius4);
            }
            checkinButton.setVisibility(View.VISIBLE);
            collectionView.setVisibility(View.GONE);
            checkinButton.setOnClickListener(this);
        }else{
            checkinButton.setVisibility(View.GONE);
            collectionView.setVisibility(View.VISIBLE);
        }
    }
    @Subscribe
    public void onEventHeader(RecHeaderBean headerBean) {
        if(headerView != null){
            if(this.headerBean == null){
                this.headerBean = headerBean;
                headerView.setHeader(this.headerBean);
                updateHeaderVisibility(this.headerBean!=null && (this.headerBean.noticeBeans != null ),
                        this.headerBean!=null && (this.headerBean.noticeBeans != null && this.headerBean.noticeBeans.size() > 0 && TextUtils.equals("notice_tab2",this.headerBean.noticeBeans.get(0).type)));
            }
        }

    }

    /**
     * Sets the header's visibility, and sets the spacer below it to 64dp when more height is
     * needed or 18dp otherwise.
     */
    private void updateHeaderVisibility(boolean show,boolean needMoreHeight){
        if(show){
            headerView.setVisibility(View.VISIBLE);
        }else{
            headerView.setVisibility(View.GONE);
        }

        if(needMoreHeight){
            tempView.getLayoutParams().height = DensityUtils.dpToPx(64.0f);
        }else{
            tempView.getLayoutParams().height = DensityUtils.dpToPx(18.0f);
        }
    }

    private void updateLevelViews(boolean isFirstTime) {
        // Each part (title, level text, icon, score bar) hides its view when its value is empty.
        // Any exception, such as Integer.valueOf on a non-numeric score, is caught and dropped, so
        // views set before it keep their new values.
        try {
            String title = LevelConfigManager.getInstance().getTitle(tagBean.levelBean.bkey, tagBean.levelBean.level);
            if(!TextUtils.isEmpty(title)) {
                levelTitleText.setText(title);
                levelTitleText.setVisibility(View.VISIBLE);
            }else{
                levelTitleText.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(tagBean.levelBean.level)) {
                // For example, level "3" is shown as "LV.3 ".
                levelStringText.setText("LV." + tagBean.levelBean.level + " ");
                levelStringText.setVisibility(View.VISIBLE);
            }else{
                levelStringText.setVisibility(View.GONE);
            }

            String icon = LevelConfigManager.getInstance().getIcon(tagBean.levelBean.bkey,tagBean.levelBean.level);
            if(TextUtils.isEmpty(icon)) {
                levelImage.setVisibility(View.GONE);
            }else{
                levelImage.setImageUrl(icon);
                levelImage.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(tagBean.levelBean.score)) {
                // The first bind hands the progress to scoreAnimator 10 ms later. Later updates
                // set it at once to the score minus the previous level's threshold, against the
                // current threshold as max. For example, score "150", previous 100 and current 200
                // give progress 50 of 200.
                if(isFirstTime) {
                    handler.postDelayed(scoreAnimator, 10);
                }else{
                    scoreProgress.setProgress(Integer.valueOf(tagBean.levelBean.score) - LevelConfigManager.getInstance().getPreviousValve(tagBean.levelBean.bkey,tagBean.levelBean.level));
                }
                scoreProgress.setMax(LevelConfigManager.getInstance().getValve(tagBean.levelBean.bkey,tagBean.levelBean.level));

                scoreProgress.setVisibility(View.VISIBLE);
            }else{
                scoreProgress.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }
    }

    @Subscribe
    public void onEventLevel(GrowingUpEventBean b) {
        // Applies only to events whose bk matches this tag's level key. It writes the new level
        // and value back into tagBean as strings, then redraws without animation.
        if (b != null && tagBean != null && tagBean.levelBean != null) {
            if (TextUtils.equals(b.bk, tagBean.levelBean.bkey)) {
                tagBean.levelBean.level = String.valueOf(b.level);
                tagBean.levelBean.score = String.valueOf(b.val);
                updateLevelViews(false);
            }
        }
    }

    @Override
    @Subscribe
    public  void onEventIntent(Intent intent) {
        // An action equal to the tag name resends the action for the current tab. Other actions
        // need centerLayout: scroll start and stop show and hide the edge, and two actions only
        // send stats. tagBean is read without a null check.
        if(tagBean.name.equals(intent.getAction())) {
            sendTabAction(viewPager.getCurrentItem());
        }else if(centerLayout != null){
            if ("ACTION_TAG_SCROLL".equals(intent.getAction())) {
                centerLayout.showEdge();
            } else if ("ACTION_TAG_SCROLL_STOP".equals(intent.getAction())) {
                centerLayout.hideEdge();
            }else if("ACTION_STICKMORE".equals(intent.getAction())){
                StatHelper.onBlockListEvent("blockdetail", "stickmore", "", tagBean.name, String.valueOf(tagBean.type), "", "");
            }else if("ACTION_BLOCK_CENTER".equals(intent.getAction())){
                StatHelper.onBlockListEvent("blockdetail", "click", "activity", tagBean.name, String.valueOf(tagBean.type), "", "");
            }
        }
    }
}
