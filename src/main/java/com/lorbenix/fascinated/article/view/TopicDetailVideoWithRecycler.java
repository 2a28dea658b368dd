/*
 * Header-plus-list view for a video topic. It inflates a layout holding a video player, a toolbar,
 * a loading-more recycler and an author row, and hands those parts to the enclosing refresh layout
 * through getters. bindData fills the author row from a TopicBean, wires the follow button and the
 * avatar to stat logging and navigation, and shows or hides the close, digest and level icons. On
 * notched screens hosted by ThemeStatusBarFragmentActivity, the top status image is made taller by
 * the status bar height.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.base.ThemeStatusBarFragmentActivity;
import com.lorbenix.fascinated.config.LevelConfigManager;
import com.lorbenix.fascinated.config.StatusBarUtil;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.qihoovideolib.LorbenixVideoPlayer;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.RelationshipBtn;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.StatusBarUtils;

public class TopicDetailVideoWithRecycler extends RelativeLayout {
    private LorbenixVideoPlayer player;
    public RelativeLayout videoPlayerLayout;
    private TopBar videoToolbar;
    private RecyclerViewWithLoadingMore recycler;

    private RelativeLayout userInfoLayout;
    private ImageView closeIcon;
    private TextView nickText, ctimeText;
    private UserHeadView userHead;
    private RelationshipBtn relationBtn;
    public WebImageView levelImage;
    private ImageView digestIcon;

    public ImageView topStatusImage;

    public TopicDetailVideoWithRecycler(Context context) {
        this(context, null);
    }

    public TopicDetailVideoWithRecycler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every instance inflates its children during
     * construction.
     */
    public TopicDetailVideoWithRecycler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true makes this layout the parent, which is why the
        // findViewById calls below, made on this view, find the children.
        LayoutInflater.from(getContext()).inflate(ResourceIds.ArticleLayout.topic_detail_video_with_recycler, this, true);

        topStatusImage = (ImageView) findViewById(ResourceIds.ViewIds.top_status_img);

        videoPlayerLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.video_player_layout);
        videoToolbar = (TopBar) findViewById(ResourceIds.ViewIds.video_toolbar);

        player = (LorbenixVideoPlayer) findViewById(ResourceIds.ViewIds.lorbenix_player);

        recycler = (RecyclerViewWithLoadingMore) findViewById(ResourceIds.ViewIds.recycler_with_laoding);

        userInfoLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.userinfo_layout);
        userHead = (UserHeadView) findViewById(ResourceIds.ViewIds.user_head);
        nickText = (TextView) findViewById(ResourceIds.ViewIds.user_nick);
        closeIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_closed);
        ctimeText = (TextView) findViewById(ResourceIds.ViewIds.tv_ctime);
        relationBtn = (RelationshipBtn) findViewById(ResourceIds.ViewIds.btn_relation);
        levelImage = (WebImageView) findViewById(ResourceIds.ViewIds.wiv_level);
        digestIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_isdigest);
        // The instanceof check guards the cast below. The height is changed on the existing
        // LayoutParams object, adding the status bar height to the height the layout gave: for
        // example, 60 px plus a 30 px status bar gives 90 px.
        if (StatusBarUtil.hasNotch(getContext()) && getContext() instanceof ThemeStatusBarFragmentActivity) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(((ThemeStatusBarFragmentActivity) getContext()).getBaseContext());
            ViewGroup.LayoutParams params = topStatusImage.getLayoutParams();
            params.height = params.height + statusBarHeight;
        }
    }

    public LorbenixVideoPlayer getPlayer() {
        return player;
    }

    public RecyclerViewWithLoadingMore getRecycler() {
        return recycler;
    }

    public RelativeLayout getVideoPlayerLayout() {
        return videoPlayerLayout;
    }

    public TopBar getVideoToolbar() {
        return videoToolbar;
    }

    /**
     * Can be called again for new data. Each call sets the close, digest, relation and level views
     * from the bean, but the avatar is touched only when userBean is present, so an avatar left
     * visible by an earlier call stays as it was. fromPage, fromSource and fromRefer are only
     * passed on to StatHelper events.
     */
    public void bindData(final TopicBean bean, final String fromPage, final String fromSource, final String fromRefer, boolean hideRelation) {
        userInfoLayout.setVisibility(View.VISIBLE);
        // Only the exact string "1" shows the close icon; null or any other value hides it.
        if ("1".equals(bean.active_status)) {
            closeIcon.setVisibility(View.VISIBLE);
        } else {
            closeIcon.setVisibility(View.GONE);
        }

        // A null or empty nickname falls back to a fixed anonymous-user label.
        if (!TextUtils.isEmpty(bean.userNick)) {
            nickText.setText(bean.userNick);
        } else {
            nickText.setText("匿名用户");
        }

        if (bean.isDigest > 0) {
            digestIcon.setVisibility(View.VISIBLE);
        } else {
            digestIcon.setVisibility(View.GONE);
        }

        ctimeText.setText(CountFormatter.formatChineseDate(bean.ctime));

        // The relation button gets its follow state from this QHUserInfo, built from the bean's
        // user fields.
        final QHUserInfo info = new QHUserInfo();
        info.qid = bean.userQid;
        info.isCare = bean.isCare;
        info.nick_name = bean.userNick;
        info.avator = bean.userHead;
        info.identity = bean.identity;
        if (hideRelation) {
            relationBtn.setVisibility(View.GONE);
            // With the follow button hidden, a visible digest icon gets a 17dp right margin,
            // converted to pixels, with the other three margins set to zero.
            if (bean.isDigest > 0) {
                RelativeLayout.LayoutParams relationParams = (LayoutParams) digestIcon.getLayoutParams();
                relationParams.setMargins(0, 0, DensityUtils.dpToPx(17f), 0);
                digestIcon.setLayoutParams(relationParams);
            }
        } else {
            relationBtn.setVisibility(View.VISIBLE);
            relationBtn.updateState(info);
            relationBtn.setListener(new RelationshipBtn.OnRelationChangeListener() {
                @Override
                public void onRelationChanged(RelationshipBtn btn) {
                    // The button's current isCare value picks the label: 0 or 2 logs "follow" and
                    // any other value "cancelfollow". A null button or null user info logs
                    // nothing.
                    if (btn != null && btn.getQHUserInfo() != null) {
                        int care = btn.getQHUserInfo().isCare;
                        if (care == 0 || care == 2) {
                            StatHelper.onTopicCardEvent("topicdetail", "click", fromPage, fromSource, "follow", fromRefer);
                        } else {
                            StatHelper.onTopicCardEvent("topicdetail", "click", fromPage, fromSource, "cancelfollow", fromRefer);
                        }
                    }
                }
            });
        }

        if (bean.userBean != null) {
            userHead.setVisibility(View.VISIBLE);
            // Both setUserInfo overloads are applied in turn with the same user bean.
            userHead.setUserInfo(bean.userBean, 12, 0f, 35);
            userHead.setUserInfo(bean.userBean, 45);
            userHead.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openPersonHomePage(getContext(), bean.userQid);
                    StatHelper.onTopicCardEvent("topicdetail", "click", fromPage, fromSource, "portrait", fromRefer);
                }
            });
        }

        if (bean.levelBean != null) {
            // The icon URL comes from LevelConfigManager, keyed by the level bean's bkey and
            // level.
            levelImage.setImageUrl(LevelConfigManager.getInstance().getIcon(bean.levelBean.bkey, bean.levelBean.level));
            levelImage.setVisibility(View.VISIBLE);
        } else {
            levelImage.setVisibility(View.GONE);
        }
    }

    public View getUserLay() {
        return userInfoLayout;
    }
    /**
     * Delegates to the player, so it returns the player's own user row, not userInfoLayout.
     */
    public View getVideoUserLay(){
        return player.getVideoUserLay();
    }
}
