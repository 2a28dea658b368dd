/*
 * A feed card for one topic: bindTopic fills it from a TopicBean and picks one media block (Q&A,
 * vote, video, audio or image thumbnails) by topic type. It then fills the author row, title,
 * like/comment/hot counts, tags, featured reply and digest badge. Every setter reads the shared
 * fields topic, position, pageType and fromPage, so bindTopic must store topic and position before
 * calling them. One onClick handler serves the card, the like and comment areas, the shield icon
 * and the featured reply. It opens the topic detail, starts login, or flips the like state, shows
 * it at once and then calls the like or unlike endpoint.
 */
package com.lorbenix.fascinated.article.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.LottieImageView;
import com.norretro.imageview.WebImageView;
import com.norretro.text.LorbenixLinkTextView;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.audiolib.LorbenixAudioPlayer;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.config.LevelConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.qihoovideolib.LorbenixVideoPlayer;
import com.lorbenix.fascinated.qihoovideolib.listener.PlayerCallback;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.DrawableUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;

/**
 * 话题列表项：显示图片、点赞、回复、标签。
 * 如果是问答，则隐藏图片和点赞、回复
 * 如果是视频，则只显示视频，不显示图片。
 **/

public class ArticleNormalItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * Display width in pixels, read once in findViews; all image tile sizes below are derived from
     * it.
     */
    protected int screenWidth;
    protected int minItemHeight;
    protected TextView userCtimeNickView;
    protected LinearLayout ctimeNickLayout;
    protected TextView ctimeView;

    protected UserHeadView userHeadView;//用户头像
    protected WebImageView levelImageView;//用户等级
    protected TextView userNickView;//用户昵称
    protected LorbenixLinkTextView contentView;//话题内容
    protected TextView titleView;//话题标题
    protected TextView zanCountView;//赞数量
    protected TextView hotCountView;//热度
    protected TextView commentCountView;//评论数量
    protected RelativeLayout zanLayout;
    protected RelativeLayout commentLayout;
    protected RelativeLayout topLayout;
    protected ImageView zanIcon;
    protected ImageView hotIcon;
    /**
     * Stats key for the topic type, from StatHelper.getPageKey in bindTopic; the click and play
     * events send it as their type argument.
     */
    protected String typeName;
    /**
     * The topic shown by the last successful bindTopic; the click handlers, like toggling and the
     * like request all read it rather than a parameter.
     */
    protected TopicBean topic;

    //用于显示话题拥有的所有tag
    protected TagListViews tagsLayout;

    //显示普通图片
    protected LinearLayout imgLayout;
    /**
     * Edge of each square tile in the three-across layout: one third of the width left after a
     * 42dp allowance for margins.
     */
    protected int imgSize;
    /**
     * Size of the third "+N" tile; it equals imgSize so the last tile lines up with the other two.
     */
    protected int moreImgSize;
    /**
     * Width of a single full-row image and of the video player: screen width minus 30dp.
     */
    protected int fullImgWidth;
    /**
     * Edge of each square when exactly two images are shown: half of the screen width minus 40dp.
     */
    protected int halfImgSize;
    /**
     * Fixed 185dp height for a single image; with fullImgWidth it makes a wide, cropped banner.
     */
    protected int singleImgHeight;

    //显示投票
    protected RelativeLayout voteLayout;
    protected TextView optionSumView;//总共有多少选项、距离投票截止的天数
    protected LinearLayout voteImageLayout;// 如果投票结果结果全部为图片，则显示此view
    protected LinearLayout voteWordLayout;// 如果投票结果结果全部为文字，则显示此view

    //问答
    protected RelativeLayout qaLayout;
    protected TextView qaCountView;//问答回复人数

    //点赞、评论布局
    protected LinearLayout zanCommentLayout;

    //热门话题
    protected RelativeLayout hotLayout;
    protected View dividerView;//分隔线

    //视频
    protected RelativeLayout videoLayout;
    /**
     * Public so that code holding the card can start or release playback. playVideo and stopVideo
     * here null-check it before use.
     */
    public LorbenixVideoPlayer videoPlayer;

    protected RelativeLayout audioLayout;
    public LorbenixAudioPlayer audioPlayer;
    //欧气
    protected TextView ouqiView;
    protected ArticleGodReplyView godReplyView;//优质评论布局

    protected ImageView ouqiIcon;//欧气图标

    protected LottieImageView zanAnimationView;//赞动画
    protected RelativeLayout rootLayout;
    protected ImageView shieldIcon;
    protected ImageView digestIcon;//精华标识

    /**
     * Zero-based index passed to bindTopic; most stats events send it as position + 1.
     */
    protected int position;

    /**
     * Source page tag, set only by the four-argument constructor; it is passed on to stats and tag
     * views and is compared in setDigestShow.
     */
    public String fromPage;
    public String pageType;
    public String blockName;

    /**
     * Construction order matters: the layout is inflated first, then views are looked up, then
     * listeners are attached to them. A subclass overriding inflateLayout must inflate a layout
     * containing every id used in findViews.
     */
    public ArticleNormalItemView(Context context, String fromPage,String pageType,String blockName) {
        super(context);
        this.fromPage = fromPage;
        this.pageType = pageType;
        this.blockName = blockName;
        inflateLayout();
        findViews();
        bindListeners();
    }
    /**
     * Inflation constructor: fromPage, pageType and blockName stay null here. The TextUtils.equals
     * checks on pageType then simply fail, so the card falls into the default branches.
     */
    public ArticleNormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        findViews();
        bindListeners();
    }

    /**
     * The layout is inflated straight into this RelativeLayout as its parent, so findViewById in
     * findViews can search the card itself.
     */
    protected void inflateLayout() {
        inflate(getContext(), ResourceIds.LayoutRes.article_article_item, this);
    }

    /**
     * Computes the tile sizes and caches every child view. It also loads the like animation assets
     * and links the featured-reply view back to this card. It must run after inflateLayout and
     * before bindListeners, which uses zanLayout, commentLayout and shieldIcon.
     */
    protected void findViews() {
        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;

        // Example: with a 1080px screen and dip2px(42) = 126, imgSize = (1080 - 126) / 3 = 318px.
        // At the same density fullImgWidth = 1080 - 90 = 990 and halfImgSize = (1080 - 120) / 2 =
        // 480.
        imgSize = (screenWidth - DensityUtils.dip2px(42)) / 3;
        moreImgSize = imgSize;
        fullImgWidth = screenWidth - DensityUtils.dip2px(30);
        halfImgSize = (screenWidth - DensityUtils.dip2px(40)) / 2;
        singleImgHeight = DensityUtils.dip2px(185);
        minItemHeight = DensityUtils.dip2px(70);

        // Each cast assumes the layout gives the id to a view of that class; a mismatch throws
        // ClassCastException at construction.
        rootLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.layout_root);
        userHeadView = (UserHeadView) findViewById(ResourceIds.IdRes.user_head);

        ctimeNickLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ll_ctime_nick);
        userCtimeNickView = (TextView) findViewById(ResourceIds.IdRes.user_ctime_nick);
        ctimeView = (TextView) findViewById(ResourceIds.IdRes.tv_ctime);
        levelImageView = (WebImageView) findViewById(ResourceIds.IdRes.wiv_level);

        userNickView = (TextView) findViewById(ResourceIds.IdRes.user_nick);
        titleView = (TextView) findViewById(ResourceIds.IdRes.title);
        contentView = (LorbenixLinkTextView) findViewById(ResourceIds.IdRes.content);
        zanCountView = (TextView) findViewById(ResourceIds.IdRes.tv_zan);
        hotCountView = (TextView) findViewById(ResourceIds.IdRes.tv_hot);
        commentCountView = (TextView) findViewById(ResourceIds.IdRes.tv_comment);
        tagsLayout = (TagListViews) findViewById(ResourceIds.IdRes.tags_layout);
        imgLayout = (LinearLayout) findViewById(ResourceIds.IdRes.img_layout);
        voteLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.vote_layout);
        qaLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.qa_layout);

        optionSumView = (TextView) findViewById(ResourceIds.IdRes.tv_option_sum);
        voteImageLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ll_vote);
        voteWordLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ll_vote_word);


        qaCountView = (TextView) findViewById(ResourceIds.IdRes.tv_qa);

        zanCommentLayout = (LinearLayout) findViewById(ResourceIds.IdRes.zanAcomment_layout);


        zanLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.zan_layout);
        commentLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.comment_layout);

        zanIcon = (ImageView) findViewById(ResourceIds.IdRes.iv_zan);
        hotIcon = (ImageView) findViewById(ResourceIds.IdRes.iv_hot);
        dividerView = findViewById(ResourceIds.IdRes.view_line);
        hotLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.hot_layout);
        videoLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.video_layout);
        videoPlayer = (LorbenixVideoPlayer) findViewById(ResourceIds.IdRes.video_player);

        audioLayout = (RelativeLayout)findViewById(ResourceIds.IdRes.audio_layout);
        audioPlayer = (LorbenixAudioPlayer) findViewById(ResourceIds.IdRes.audio_player);

        ouqiView = (TextView) findViewById(ResourceIds.IdRes.tv_ouqi);
        ouqiIcon = (ImageView) findViewById(ResourceIds.IdRes.iv_ouqi);

        zanAnimationView = (LottieImageView) findViewById(ResourceIds.IdRes.animation_view);
        topLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.layout_top);
        shieldIcon = (ImageView) findViewById(ResourceIds.IdRes.iv_pullblack);
        digestIcon = (ImageView) findViewById(ResourceIds.IdRes.iv_isdigest);

        // The Lottie animation is configured once here; playLikeAnimation only positions it, shows
        // it and plays it.
        zanAnimationView.setImageAssetsFolder("zan_starfish/images");
        zanAnimationView.setAnimation("zan_starfish/data.json");

        // The featured-reply view gets a reference to this card through setParentView; its click
        // is also routed to onClick here via setGodReply.
        godReplyView = (ArticleGodReplyView) findViewById(ResourceIds.IdRes.godreply_layout);
        godReplyView.setParentView(this);

    }

    /**
     * 监听父view及点赞、评论、屏蔽按钮的点击
     */
    protected void bindListeners() {
        // All four views share the single onClick below, which tells them apart by identity for
        // the card and by view id for the rest.
        setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        shieldIcon.setOnClickListener(this);
    }

    /**
     * Binds one topic at the given list position. It resets the like animation, hides the whole
     * card for a missing topic, then shows exactly one media block by type and runs the common
     * setters. Every branch sets visibility explicitly and clears dynamically added views, because
     * the same instance can be bound again with another topic.
     */
    public void bindTopic(final TopicBean bean, int position) {
        // A like animation left running from an earlier bind must not show on the new topic.
        zanAnimationView.setVisibility(GONE);

        // A null bean or empty topicKey hides the root layout and returns early; topic and
        // position then keep their earlier values.
        if (bean == null || TextUtils.isEmpty(bean.topicKey)) {
            if (rootLayout != null) {
                rootLayout.setVisibility(GONE);
            }
            return;
        }

        if (rootLayout != null) {
            if (position == 0 && fromPage == "ouqitop") {
                topLayout.setPadding(0,0, DensityUtils.dip2px(15), 0);//设置padding,以撑开出分割线空间
            }else {
                topLayout.setPadding(0,0, DensityUtils.dip2px(15), 0);
            }
            rootLayout.setVisibility(VISIBLE);
        }
        // Must be set before the setters below: setTags, setZanAndComment and the click handlers
        // read topic rather than bean.
        topic = bean;
        this.position = position;

        // Types 2, 3, 4 and 5 get their own block; any other value, including 8, goes to
        // setNormalImgs, which treats type 8 as a game background.
        typeName = StatHelper.getPageKey(bean.type);

        //根据不同的显示要求来进行显示
        if (bean.type == 2) {
            //问答
            setQaContent(bean);
        } else if (bean.type == 3) {
            //投票
            setVoteContent(bean);
        } else if (bean.type == 4) {
            //显示视频
            setVideoContent(bean);
        }else if (bean.type == 5) {
            //显示音频
            setAudioContent(bean);
        } else {
            //正常显示缩略图
            setNormalImgs(bean);
        }

        // These setters run for every type, after the media block, and each resets its own views,
        // so their order among themselves does not matter.
        setUserInfo(bean);

        setTitleAndContent(bean);

        setZanAndComment(bean);

        setTags(bean);

        setGodReply(bean);

        setDigestShow(bean);
    }

    /**
     * The digest badge shows on a block detail page unless fromPage is "digest", and on a search
     * result page only when blockName is non-empty. Elsewhere it is hidden.
     */
    private void setDigestShow(TopicBean bean) {
        //标签页及搜索分类结果页展示
        if (bean.isDigest > 0 && TextUtils.equals(pageType, "blockdetail") && !fromPage.equals("digest")) {
            digestIcon.setVisibility(VISIBLE);
        }else if (bean.isDigest > 0 && TextUtils.equals(pageType, "searchresultpage") && !TextUtils.isEmpty(blockName)) {
            digestIcon.setVisibility(VISIBLE);
        }else {
            digestIcon.setVisibility(GONE);
        }
    }

    /**
     * A non-null godReply shows the featured reply with the current position, routes its click to
     * onClick and logs an exposure event on every bind.
     */
    private void setGodReply(TopicBean bean) {
        //优质评论回复
        if (bean.godReply != null){
            godReplyView.setVisibility(VISIBLE);
            godReplyView.bindData(bean.godReply, position);
            godReplyView.setOnClickListener(this);
            StatHelper.onCardEvent(pageType, "excellentreplyshow", StatHelper.getPageKey(bean.type), bean.topicKey, (position - 1) + "", null, bean.reqid, fromPage);
        }else {
            godReplyView.setVisibility(GONE);
        }
    }

    /**
     * Video type: keeps the divider and like/comment row and shows only the video container. The
     * player gets the full-row width and is bound only when videoBean is present; otherwise the
     * empty container stays visible.
     */
    private void setVideoContent(final TopicBean bean) {
        dividerView.setVisibility(VISIBLE);
        zanCommentLayout.setVisibility(VISIBLE);

        imgLayout.setVisibility(GONE);
        voteLayout.setVisibility(GONE);
        qaLayout.setVisibility(GONE);
        videoLayout.setVisibility(VISIBLE);

        audioLayout.setVisibility(GONE);
        if (bean.videoBean != null) {
            // The player is sized to fullImgWidth, the same width as a single image, so video and
            // image cards line up.
            videoPlayer.setVideo(bean.videoBean, fullImgWidth, "discovery", pageType, bean.topicKey);
            // A click on the player behaves like a click on the card: an unapproved topic (checks
            // == 3) only shows a toast; otherwise the detail opens and the player is released so
            // playback stops on leaving.
            videoPlayer.setOnVideoClickListener(new PlayerCallback() {
                @Override
                public void onPlayerEvent(LorbenixVideoPlayer player) {
                    if (bean.checks == 3) {
                        ToastUtils.showShort(getContext(), "该帖子尚未审核通过！");
                    } else {
                        ActivityRouter.openTopicDetailWithSource(getContext(), bean.topicKey, bean.type, topic.reqid, "", getBlockName());
                        stopVideo();
                    }
                }
            });
        }
    }

    /**
     * Audio type: shows only the audio container and hides it again when audioBean is null. That
     * way a missing audio bean shows no media block at all.
     */
    private void setAudioContent(final TopicBean bean) {
        dividerView.setVisibility(VISIBLE);
        zanCommentLayout.setVisibility(VISIBLE);

        imgLayout.setVisibility(GONE);
        voteLayout.setVisibility(GONE);
        qaLayout.setVisibility(GONE);
        videoLayout.setVisibility(GONE);
        audioLayout.setVisibility(VISIBLE);
        if (bean.audioBean != null) {
            // On the "mytopic" page playback is turned off before the audio is bound. This call
            // has no else branch, so nothing here turns it back on.
            if (TextUtils.equals(pageType, "mytopic")) {
                audioPlayer.setCanPlay(false);
            }
            audioPlayer.updateAudio(bean.audioBean, 2);
            // The play and pause listeners only log stats events ("playvoice" / "stopplayvoice")
            // with the 1-based position; they read topic, not bean.
            audioPlayer.setOnPlayViewClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatHelper.onCardEvent(pageType, "click", typeName, topic.topicKey, (position + 1) + "", "playvoice", topic.reqid, fromPage);
                }
            });
            audioPlayer.setOnPauseViewClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatHelper.onCardEvent(pageType, "click", typeName, topic.topicKey, (position + 1) + "", "stopplayvoice", topic.reqid, fromPage);
                }
            });
        }else {
            // Without audio data the audio block is hidden as well, so the card shows no media.
            audioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the tag list and decides whether the shield button is shown. It is shown only on
     * "findpage" and "blockdetail", to signed-out users and to signed-in users who are not the
     * author. Every other page hides it.
     */
    private void setTags(TopicBean bean) {
        // tag
        tagsLayout.bindTopic(bean, fromPage,pageType, String.valueOf(position + 1));

        //发现页及标签页展示屏蔽按钮，自己的话题不展示
        if (TextUtils.equals(pageType, "findpage")) {
            if (!LoginManager.getInstance2().isLoggedIn()) {
                shieldIcon.setVisibility(View.VISIBLE);
            }else {
                // The author check compares the logged-in qid with topic.userQid, so topic must
                // already hold this bean.
                if (TextUtils.equals(LoginManager.getInstance2().getQid(), topic.userQid)) {
                    shieldIcon.setVisibility(View.GONE);
                }else {
                    shieldIcon.setVisibility(View.VISIBLE);
                }
            }
        }else if (TextUtils.equals(pageType, "blockdetail")) {
            if (!LoginManager.getInstance2().isLoggedIn()) {
                shieldIcon.setVisibility(View.VISIBLE);
            }else {
                if (TextUtils.equals(LoginManager.getInstance2().getQid(), topic.userQid)) {
                    shieldIcon.setVisibility(View.GONE);
                }else {
                    shieldIcon.setVisibility(View.VISIBLE);
                }
            }
        }else {
            shieldIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the like and comment counts, chooses the hot icon and text from the cloud config
     * ranges, and sets the like icon from the current agree state.
     */
    private void setZanAndComment(final TopicBean bean) {
        zanCountView.setText(CountFormatter.formatCount(bean.likes));
        zanIcon.setVisibility(VISIBLE);
        commentCountView.setText(CountFormatter.formatCount(bean.comments));

        // When the config or any of its three range strings is missing, the card falls back to the
        // grey icon and the fixed "hot" label instead of a number.
        CloudConfigBean.TopicHotStyleConfig topicHotStyleConfig = CloudConfigManager.getInstance().getTopicHotStyleConfig();
        if (topicHotStyleConfig == null || TextUtils.isEmpty(topicHotStyleConfig.def) || TextUtils.isEmpty(topicHotStyleConfig.pop) || TextUtils.isEmpty(topicHotStyleConfig.hot)) {
            hotIcon.setImageResource(ResourceIds.DrawableRes.hot_null);
            hotCountView.setText(getResources().getString(ResourceIds.StringRes.hot_text));
        }else {
            // Each config value is a "min~max" pair split on "~". A string with no "~" yields one
            // element and its range is skipped by the length checks below. A non-numeric bound
            // makes Integer.valueOf throw NumberFormatException.
            String[] defarr = topicHotStyleConfig.def.split("~");
            String[] poparr = topicHotStyleConfig.pop.split("~");
            String[] hotarr = topicHotStyleConfig.hot.split("~");
            // Ranges are tested in order def, pop, hot, and the first inclusive match wins.
            // Example with def "0~99", pop "100~999", hot "1000~99999": hot 50 shows the label,
            // 150 shows "150" with the grey icon, and 5000 shows the formatted count with the red
            // icon.
            if (defarr.length > 1 && bean.hot >= Integer.valueOf(defarr[0]) && bean.hot <= Integer.valueOf(defarr[1])) {
                hotIcon.setImageResource(ResourceIds.DrawableRes.hot_null);
                hotCountView.setText(getResources().getString(ResourceIds.StringRes.hot_text));
            }else if (poparr.length > 1 && bean.hot >= Integer.valueOf(poparr[0]) && bean.hot <= Integer.valueOf(poparr[1])) {
                hotIcon.setImageResource(ResourceIds.DrawableRes.hot_null);
                hotCountView.setText(CountFormatter.formatCount(bean.hot));
            }else if (hotarr.length > 1 && bean.hot >= Integer.valueOf(hotarr[0]) && bean.hot <= Integer.valueOf(hotarr[1])) {
                hotIcon.setImageResource(ResourceIds.DrawableRes.hot_red);
                hotCountView.setText(CountFormatter.formatCount(bean.hot));
            }else {
                // A hot value outside every range is shown the same way as the def range.
                hotIcon.setImageResource(ResourceIds.DrawableRes.hot_null);
                hotCountView.setText(getResources().getString(ResourceIds.StringRes.hot_text));
            }
        }

        // Any non-zero isAgree counts as liked here, while onClick tests for exactly 1 when
        // deciding to unlike.
        if (topic.isAgree == 0) {
            //未点赞
            zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_unselected);
        } else {
            //已点赞
            zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_selected);
        }
    }

    /**
     * Adds a type prefix: "【问答】" for Q&A, and for votes single or multiple choice by optionCnt.
     * The prefix goes on the title when there is one, otherwise on the summary.
     */
    private void setTitleAndContent(final TopicBean bean) {
        //根据话题类型添加前缀【问答】【投票】
        String prefix = "";
        if (bean.type == 1) {
            prefix = "";
        }else if (bean.type == 2) {
            prefix = "【问答】";
        }else if (bean.type == 3) {
            if (bean.vote != null) {
                // Only optionCnt == 1 gives the single-choice prefix; any other count, including
                // 0, is shown as multiple choice.
                if (bean.vote.optionCnt == 1) {
                    prefix = "【投票-单选】";
                }else {
                    prefix = "【投票-多选】";
                }
            }else {
                prefix = "";
            }
        }else {
            prefix = "";
        }
        //标题
        if (!TextUtils.isEmpty(bean.title)) {
            // With a title the prefix goes on the title and the summary is shown unprefixed, so
            // the prefix appears once.
            titleView.setVisibility(VISIBLE);
            titleView.setText(prefix + bean.title);
            // content
            contentView.setAtText(bean.summary, bean.atUserList);
        } else {
            titleView.setVisibility(GONE);
            // Without a title the title view is hidden and the prefix moves to the start of the
            // summary text.
            contentView.setAtText(prefix + bean.summary, bean.atUserList);
        }
    }

    /**
     * Fills the avatar, nickname, ouqi value and level icon. On the search result page it shows
     * the creation time with the nickname in a combined row instead of the plain nickname view.
     */
    private void setUserInfo(final TopicBean bean) {
        // 设置头像
        userHeadView.setUserInfo(bean.userBean, 10, 0.0F, 25);
        userHeadView.setHeadFrame(bean.userBean, 32); // 控制头像框
        // The avatar click opens the author's home page. The search page event needs the hosting
        // Context to implement StatPageProvider, since it is cast without a check.
        userHeadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openPersonHomePage(getContext(), bean.userQid);
                if (TextUtils.equals(pageType, "searchresultpage")) {
                    StatHelper.onSearchResultEvent(pageType, "click", "portrait", "", "", "", "", true, ((StatPageProvider) getContext()).getPageInfo());
                }else {
                    StatHelper.onCardEvent(pageType, "click", typeName, topic.topicKey, (position + 1) + "", "portrait", topic.reqid, fromPage);
                }
            }
        });
        // Both nickname views are always filled below, and only the visibility chosen here decides
        // which one appears.
        if (TextUtils.equals(pageType, "searchresultpage")) {
            ctimeNickLayout.setVisibility(VISIBLE);
            userNickView.setVisibility(GONE);
            ctimeView.setText(CountFormatter.formatChineseDate(bean.ctime));
        }else {
            userNickView.setVisibility(VISIBLE);
            ctimeNickLayout.setVisibility(GONE);
        }
        // 用户昵称
        if (!TextUtils.isEmpty(bean.userNick)) {
            // An empty or null nickname shows "匿名用户" in both nickname views.
            userNickView.setText(bean.userNick);
            userCtimeNickView.setText(bean.userNick);
        } else {
            userNickView.setText("匿名用户");
            userCtimeNickView.setText("匿名用户");
        }

        //显示欧气值及是否已吸收
        if(bean.ouqi > 0){
            // The ouqi row only appears for a positive value; it is shown as e.g. "12欧气".
            ouqiView.setVisibility(VISIBLE);
            ouqiIcon.setVisibility(VISIBLE);
            ouqiView.setText(bean.ouqi + "欧气");
            // absorb == 2 is the absorbed state: grey text and the "no" icon. Any other value gets
            // dark text and the "yes" icon.
            if (bean.absorb == 2) {
                //已吸收
                ouqiView.setTextColor(0xffa3a3a3);
                ouqiIcon.setBackgroundResource(ResourceIds.DrawableRes.article_item_ouqi_no);
            } else {
                ouqiView.setTextColor(0xff404040);
                ouqiIcon.setBackgroundResource(ResourceIds.DrawableRes.article_item_ouqi_yes);
            }
        }else{
            ouqiView.setVisibility(GONE);
            ouqiIcon.setVisibility(GONE);
        }
        //判断是否展示等级
        if (bean.levelBean == null || TextUtils.isEmpty(LevelConfigManager.getInstance().getIcon(bean.levelBean.bkey, bean.levelBean.level))) {
            // The level icon is hidden when the bean has no level or the level config has no icon
            // URL for that bkey and level.
            levelImageView.setVisibility(View.GONE);
        }else {
            levelImageView.setImageUrl(LevelConfigManager.getInstance().getIcon(bean.levelBean.bkey, bean.levelBean.level));
            levelImageView.setVisibility(View.VISIBLE);
            // The search page aligns the icon to the top, other pages center it vertically.
            // addRule adds to the view's existing params, so the rule set earlier on the same view
            // stays in place.
            if (TextUtils.equals(pageType, "searchresultpage")) {
                LayoutParams params = (LayoutParams) levelImageView.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                levelImageView.setLayoutParams(params);
            }else {
                LayoutParams params = (LayoutParams) levelImageView.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                levelImageView.setLayoutParams(params);
            }

        }


    }

    /**
     * 设置投票
     *
     * @param bean
     */
    private void setVoteContent(TopicBean bean) {
        // Vote type: keeps the divider and like/comment row and shows only the vote container.
        dividerView.setVisibility(VISIBLE);
        zanCommentLayout.setVisibility(VISIBLE);

        imgLayout.setVisibility(GONE);
        voteLayout.setVisibility(VISIBLE);
        qaLayout.setVisibility(GONE);
        videoLayout.setVisibility(GONE);
        audioLayout.setVisibility(GONE);
        // With a null vote the container stays visible but its summary text and option views are
        // not updated.
        if (bean.vote != null) {
            // Example: optionSum 4 with expire == 1 and distDay 3 gives "共有4个选项 (距离投票截止还有3天)". Any
            // other expire value appends " (已过期)".
            String option = "共有" + bean.vote.optionSum + "个选项";
            String expire = "";
            if (bean.vote.expire == 1) {
                expire = " (" + "距离投票截止还有" + bean.vote.distDay + "天" + ")";
            } else {
                expire = " (" + "已过期" + ")";
            }

            optionSumView.setText(option + expire);

            // vote.type 2 means image options and builds tiles from contents. Any other type lists
            // the text options from listShow.
            if (bean.vote.type == 2) {
                //全部为图片
                voteWordLayout.setVisibility(GONE);
                voteImageLayout.setVisibility(VISIBLE);
                // Clears the tiles from an earlier bind before new ones are added, so rebinding
                // never stacks images.
                voteImageLayout.removeAllViews();
                if (bean.vote.contents != null && bean.vote.contents.size() > 0) {
                    if (bean.vote.contents.size() == 1) {
                        //一个数据
                        WebImageView webImageView = new WebImageView(getContext());
                        // A single option image fills the row at fullImgWidth x 185dp, cropped to
                        // fit.
                        LinearLayout.LayoutParams webImageViewParams = new LinearLayout.LayoutParams(fullImgWidth, singleImgHeight);
                        webImageView.setLayoutParams(webImageViewParams);
                        webImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        webImageView.setRadius(DensityUtils.dip2px(3));
                        webImageView.setImageResource(ResourceIds.DrawableRes.icon_img_default);
                        voteImageLayout.addView(webImageView);
                        webImageView.setImageUrl2(bean.vote.contents.get(0).image, true);

                    } else if (bean.vote.contents.size() == 2) {
                        //显示两张图
                        WebImageView webImageView1 = new WebImageView(getContext());
                        // Two options are shown as two halfImgSize squares with 5dp on each inner
                        // side, 10dp apart.
                        LinearLayout.LayoutParams webImageViewParams1 = new LinearLayout.LayoutParams(halfImgSize, halfImgSize);
                        webImageViewParams1.rightMargin = DensityUtils.dip2px(5);
                        webImageView1.setLayoutParams(webImageViewParams1);
                        webImageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        webImageView1.setRadius(DensityUtils.dip2px(3));
                        webImageView1.setImageResource(ResourceIds.DrawableRes.icon_img_default);
                        voteImageLayout.addView(webImageView1);
                        webImageView1.setImageUrl2(bean.vote.contents.get(0).image, true);

                        //显示第二张
                        WebImageView webImageView2 = new WebImageView(getContext());
                        LinearLayout.LayoutParams webImageViewParams2 = new LinearLayout.LayoutParams(halfImgSize, halfImgSize);
                        webImageViewParams2.leftMargin = DensityUtils.dip2px(5);
                        webImageView2.setLayoutParams(webImageViewParams2);
                        webImageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        webImageView2.setRadius(DensityUtils.dip2px(3));
                        webImageView2.setImageResource(ResourceIds.DrawableRes.icon_img_default);
                        voteImageLayout.addView(webImageView2);
                        webImageView2.setImageUrl2(bean.vote.contents.get(1).image, true);
                    } else {
                        // Three or more options are shown as at most three imgSize tiles. The loop
                        // stops after index 2.
                        for (int i = 0; i < bean.vote.contents.size(); i++) {
                            if (i > 2) {
                                break;
                            }
                            // Indexes 0 and 1 are always plain tiles; index 2 is plain only when
                            // there are exactly three. Margins of 3dp go on the inner sides only,
                            // so the outer edges stay flush.
                            if (i == 0 || i == 1 || (i == 2 && bean.vote.contents.size() == 3)) {
                                String url = bean.vote.contents.get(i).image;
                                WebImageView webImageView = new WebImageView(getContext());
                                LinearLayout.LayoutParams webImageViewParams = new LinearLayout.LayoutParams(imgSize, imgSize);
                                if (i == 0) {
                                    webImageViewParams.rightMargin = DensityUtils.dip2px(3);
                                } else if (i == 1) {
                                    webImageViewParams.leftMargin = DensityUtils.dip2px(3);
                                    webImageViewParams.rightMargin = DensityUtils.dip2px(3);
                                } else if (i == 2) {
                                    webImageViewParams.leftMargin = DensityUtils.dip2px(3);
                                }
                                webImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                webImageView.setLayoutParams(webImageViewParams);
                                webImageView.setRadius(DensityUtils.dip2px(3));
                                webImageView.setImageResource(ResourceIds.DrawableRes.icon_img_default);
                                voteImageLayout.addView(webImageView);
                                webImageView.setImageUrl2(url, true);
                            } else if (i == 2 && bean.vote.contents.size() > 3) {
                                // With more than three options the third tile is a "more" tile
                                // showing image 2 with a count overlay.
                                String url = bean.vote.contents.get(i).image;
                                View moreView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.topic_list_morepic, null);
                                // LayoutParams here resolves to RelativeLayout.LayoutParams
                                // because this class extends RelativeLayout; it is set on the
                                // image inside the inflated tile, not on the tile itself.
                                LayoutParams moreParams = new LayoutParams(moreImgSize, moreImgSize);
                                WebImageView moreImg = (WebImageView) moreView.findViewById(ResourceIds.IdRes.iv_pic);
                                moreParams.leftMargin = DensityUtils.dip2px(3);
                                moreImg.setLayoutParams(moreParams);
                                TextView morePic = (TextView) moreView.findViewById(ResourceIds.IdRes.tv_morepic);
                                // The overlay shows the total count, not the remainder: five
                                // options show "+5".
                                morePic.setText("+" + bean.vote.contents.size());
                                voteImageLayout.addView(moreView);
                                moreImg.setImageUrl2(url, true);
                            }
                        }
                    }

                    // Reached only when at least one tile was added; an empty or null list hides
                    // the image row.
                    voteImageLayout.setVisibility(VISIBLE);
                } else {
                    voteImageLayout.setVisibility(GONE);
                }
            } else {
                //全部为文字
                voteImageLayout.setVisibility(GONE);
                voteWordLayout.setVisibility(VISIBLE);
                voteWordLayout.removeAllViews();
                // Text options are listed from listShow, not from contents, each as a single line
                // truncated at the end.
                if (bean.vote.listShow != null && bean.vote.listShow.size() > 0) {
                    for (int i = 0; i < bean.vote.listShow.size(); i++) {
                        View wordView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.vote_word_item, null);
                        TextView wordTextView = (TextView) wordView.findViewById(ResourceIds.IdRes.tv_vote_word);
                        wordTextView.setLines(1);
                        wordTextView.setEllipsize(TextUtils.TruncateAt.END);
                        // Numbering is 1-based with a leading space, e.g. the first option "Yes"
                        // becomes " 1.Yes".
                        wordTextView.setText(" " + (i + 1) + "." + bean.vote.listShow.get(i));
                        LinearLayout.LayoutParams wordTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Only rows after the first get a 2dp top gap, so the list starts flush
                        // with the container.
                        if (i > 0) {
                            wordTextParams.topMargin = (DensityUtils.dip2px(2));
                        }
                        wordView.setLayoutParams(wordTextParams);
                        voteWordLayout.addView(wordView);
                    }
                    voteWordLayout.setVisibility(VISIBLE);
                } else {
                    voteWordLayout.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * 问答话题
     *
     * @param bean
     */
    private void setQaContent(TopicBean bean) {
        // Q&A type: hides the divider and the like/comment row and shows only the answer count
        // block.
        dividerView.setVisibility(GONE);
        zanCommentLayout.setVisibility(GONE);

        imgLayout.setVisibility(GONE);
        voteLayout.setVisibility(GONE);
        qaLayout.setVisibility(VISIBLE);
        videoLayout.setVisibility(GONE);
        audioLayout.setVisibility(GONE);

        // The answer count is the topic's comment count, e.g. 7 becomes "7人回答".
        qaCountView.setText(bean.comments + "人回答");
    }

    /**
     * 显示话题的缩略图
     *
     * @param bean
     */
    private void setNormalImgs(TopicBean bean) {

        // Default path for every type not handled above. It shows the image row with one, two or
        // three-plus tiles, or for type 8 a game background image, and hides the row when there is
        // nothing to show.
        dividerView.setVisibility(VISIBLE);
        zanCommentLayout.setVisibility(VISIBLE);

        imgLayout.setVisibility(VISIBLE);
        voteLayout.setVisibility(GONE);
        qaLayout.setVisibility(GONE);
        videoLayout.setVisibility(GONE);
        audioLayout.setVisibility(GONE);
        //显示图片
        imgLayout.removeAllViews();
        // Type 8 uses gameToolBean.bgimg instead of imgs and hides the row when either is null.
        if(bean.type == 8) {  // 游戏显示背景图
            if (bean.gameToolBean != null && bean.gameToolBean.bgimg != null) {
                WebImageView img = new WebImageView(getContext());

                // The game image is fitted to the content width with a height kept between 70dp
                // and 122dp.
                int minHeight = DensityUtils.dip2px(70);
                int maxHeight = DensityUtils.dip2px(122);
                int imgWidth = DensityUtils.getDisplayMetrics().widthPixels- DensityUtils.dip2px(30);
                // fitImageAspect receives the image's own width and height, so the view size
                // follows the source aspect ratio within these bounds.
                DrawableUtils.fitImageAspect(img, minHeight, imgWidth, minHeight, maxHeight, bean.gameToolBean.bgimg.width, bean.gameToolBean.bgimg.height);
                // FIT_XY stretches the bitmap to whatever size fitImageAspect chose instead of
                // cropping it.
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setRadius(DensityUtils.dip2px(3));
                img.setImageResource(ResourceIds.DrawableRes.icon_img_default);
                imgLayout.addView(img);
                img.setImageUrl2(bean.gameToolBean.bgimg.url, true);
                imgLayout.setVisibility(VISIBLE);
            }else{
                imgLayout.setVisibility(GONE);
            }
        }else {
            // The same layouts as vote images: one wide banner, two half squares, or three tiles
            // with a "+N" tile when there are more than three.
            if (bean.imgs != null && bean.imgs.size() > 0) {
                if (bean.imgs.size() == 1) {
                    WebImageView webImageView = new WebImageView(getContext());
                    LinearLayout.LayoutParams webImageViewParams = new LinearLayout.LayoutParams(fullImgWidth, singleImgHeight);
                    webImageView.setLayoutParams(webImageViewParams);
                    webImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    webImageView.setRadius(DensityUtils.dip2px(3));
                    webImageView.setImageResource(ResourceIds.DrawableRes.icon_img_default);
                    imgLayout.addView(webImageView);
                    webImageView.setImageUrl2(bean.imgs.get(0).url, true);
                } else if (bean.imgs.size() == 2) {
                    //显示两张图
                    WebImageView webImageView1 = new WebImageView(getContext());
                    LinearLayout.LayoutParams webImageViewParams1 = new LinearLayout.LayoutParams(halfImgSize, halfImgSize);
                    webImageViewParams1.rightMargin = DensityUtils.dip2px(5);
                    webImageView1.setLayoutParams(webImageViewParams1);
                    webImageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    webImageView1.setRadius(DensityUtils.dip2px(3));
                    webImageView1.setImageResource(ResourceIds.DrawableRes.icon_img_default);
                    imgLayout.addView(webImageView1);
                    webImageView1.setImageUrl2(bean.imgs.get(0).url, true);

                    //显示第二张
                    WebImageView webImageView2 = new WebImageView(getContext());
                    LinearLayout.LayoutParams webImageViewParams2 = new LinearLayout.LayoutParams(halfImgSize, halfImgSize);
                    webImageViewParams2.leftMargin = DensityUtils.dip2px(5);
                    webImageView2.setLayoutParams(webImageViewParams2);
                    webImageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    webImageView2.setRadius(DensityUtils.dip2px(3));
                    webImageView2.setImageResource(ResourceIds.DrawableRes.icon_img_default);
                    imgLayout.addView(webImageView2);
                    webImageView2.setImageUrl2(bean.imgs.get(1).url, true);
                } else {
                    // Stops after index 2, so at most three views are added however many images
                    // the topic has.
                    for (int i = 0; i < bean.imgs.size(); i++) {
                        if (i > 2) {
                            break;
                        }
                        if (i == 0 || i == 1 || (i == 2 && bean.imgs.size() == 3)) {
                            String url = bean.imgs.get(i).url;
                            WebImageView webImageView = new WebImageView(getContext());
                            LinearLayout.LayoutParams webImageViewParams = new LinearLayout.LayoutParams(imgSize, imgSize);
                            if (i == 0) {
                                webImageViewParams.rightMargin = DensityUtils.dip2px(3);
                            } else if (i == 1) {
                                webImageViewParams.leftMargin = DensityUtils.dip2px(3);
                                webImageViewParams.rightMargin = DensityUtils.dip2px(3);
                            } else if (i == 2) {
                                webImageViewParams.leftMargin = DensityUtils.dip2px(3);
                            }
                            webImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            webImageView.setLayoutParams(webImageViewParams);
                            webImageView.setRadius(DensityUtils.dip2px(3));
                            webImageView.setImageResource(ResourceIds.DrawableRes.icon_img_default);
                            imgLayout.addView(webImageView);
                            webImageView.setImageUrl2(url, true);
                        } else if (i == 2 && bean.imgs.size() > 3) {
                            String url = bean.imgs.get(i).url;
                            // The fourth and later images are not shown; the third tile carries
                            // the "+N" overlay with the total image count.
                            View moreView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.topic_list_morepic, null);
                            LayoutParams moreParams = new LayoutParams(moreImgSize, moreImgSize);
                            WebImageView moreImg = (WebImageView) moreView.findViewById(ResourceIds.IdRes.iv_pic);
                            moreParams.leftMargin = DensityUtils.dip2px(3);
                            moreImg.setLayoutParams(moreParams);
                            TextView morePic = (TextView) moreView.findViewById(ResourceIds.IdRes.tv_morepic);
                            morePic.setText("+" + bean.imgs.size());
                            imgLayout.addView(moreView);
                            moreImg.setImageUrl2(url, true);
                        }
                    }
                }

                imgLayout.setVisibility(VISIBLE);
            } else {
                imgLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * One handler for the card, like area, comment area, shield icon and featured reply. Each
     * branch reads topic, so a click before any successful bindTopic finds it unset.
     */
    @Override
    public void onClick(final View v) {
        //点击的是父view
        if (v == this) {
            // checks == 3 marks a topic not yet approved; opening it is blocked with a toast. The
            // same rule is used for the comment area, the video and the featured reply.
            if (topic.checks == 3) {
                ToastUtils.showShort(getContext(), "该帖子尚未审核通过！");
            } else {
                // Opened from a topic detail page, the card passes the "relaterecom" refer so the
                // next detail records that it came from a related recommendation.
                if (TextUtils.equals(pageType, "topicdetail")) {
                    ActivityRouter.openTopicDetailWithRefer(getContext(), topic.topicKey, topic.type, topic.reqid, "", getBlockName(), "relaterecom");
                }else {
                    ActivityRouter.openTopicDetailWithSource(getContext(), topic.topicKey, topic.type, topic.reqid, "", getBlockName());
                }
                // The player is released before leaving so video does not keep playing behind the
                // detail screen.
                stopVideo();
                //搜索结果页面点击
                if (TextUtils.equals(pageType, "searchresultpage")) {
                    StatHelper.onSearchResultEvent(pageType, "click", "topiccontent", "", "", "", "", true, ((StatPageProvider) getContext()).getPageInfo());

                    // On the search page an operator-added topic (isOpe == 1) logs an extra
                    // "editadd" event with the 1-based position.
                    if (topic.isOpe == 1) {
                        StatHelper.onSearchResultEvent(pageType, "click", "editadd", "", "", "", fromPage, true, ((StatPageProvider) getContext()).getPageInfo(), position + 1);
                    }
                }else if (TextUtils.equals(pageType, "topicdetail")) {
                    StatHelper.onCardEvent(pageType, "click", typeName, topic.topicKey, (position + 1) + "", "relateretopic", topic.reqid, fromPage);
                }else {
                    StatHelper.onCardEvent(pageType, "click", typeName, topic.topicKey, (position + 1) + "", "content", topic.reqid, fromPage);
                }
            }
        } else if (v.getId() == zanLayout.getId()) {
            //未登录则启动登录，已登录则切换点赞状态
            if (!LoginManager.getInstance2().isLoggedIn()) {
                // A signed-out user is sent to login and nothing is toggled; the login source is
                // recorded as "like" from "findpage" whatever the current page.
                LoginManager.getInstance2().onTurnLoginClick("like", "findpage");
                ActivityRouter.openLoginOrProfile(getContext(), null);
            } else if (topic.isHidden()) {
                ToastUtils.showShort(getContext(), "该话题已被下线");
            } else if (topic.isAgree == 1) {
                //取消点赞
                topic.isAgree = 0;
                // The state and count change on screen before the request is sent. The response
                // only produces a toast; the flag and count stay as set here.
                topic.likes--;
                zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_unselected);
                zanCountView.setText("" + CountFormatter.formatCount(topic.likes));

                //发起网络请求
                requestLikeState(0);
                if (TextUtils.equals(pageType, "searchresultpage")) {
                    StatHelper.onSearchResultEvent(pageType, "click", "cancellike", "", "", "", "", true, ((StatPageProvider) getContext()).getPageInfo());
                }else {
                    StatHelper.onCardEvent(pageType, "click", typeName, topic.topicKey, (position + 1) + "", "cancellike", topic.reqid, fromPage);
                }
            } else {
                //添加点赞
                playLikeAnimation(v);
                // The animation starts first, then the state flips to liked and the count goes up
                // by one before the like request.
                topic.isAgree = 1;
                topic.likes++;
                zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_selected);
                zanCountView.setText("" + CountFormatter.formatCount(topic.likes));

                //发起网络请求
                requestLikeState(1);

                if (TextUtils.equals(pageType, "searchresultpage")) {
                    StatHelper.onSearchResultEvent(pageType, "click", "like", "", "", "", "", true, ((StatPageProvider) getContext()).getPageInfo());
                }else {
                    StatHelper.onCardEvent(pageType, "click", typeName, topic.topicKey, (position + 1) + "", "like", topic.reqid, fromPage);
                }
            }
        } else if (v.getId() == commentLayout.getId()) {
            //进入话题详情
            if (topic.checks == 3) {
                ToastUtils.showShort(getContext(), "该帖子尚未审核通过！");
            } else {
                ActivityRouter.openTopicDetailWithSource(getContext(), topic.topicKey, topic.type, topic.reqid, "comment", getBlockName());
                stopVideo();
                if (TextUtils.equals(pageType, "searchresultpage")) {
                    StatHelper.onSearchResultEvent(pageType, "click", "comment", "", "", "", "", true, ((StatPageProvider) getContext()).getPageInfo());
                }else {
                    StatHelper.onCardEvent(pageType, "click", typeName, topic.topicKey, (position + 1) + "", "comment", topic.reqid, fromPage);
                }
            }
        } else if (v.getId() == shieldIcon.getId()) {
            //屏蔽话题
            if (LoginManager.getInstance2().isLoggedIn() && TextUtils.equals(topic.userQid, LoginManager.getInstance2().getQid())) {
                // Checked again at click time: if the signed-in user is the author, the icon is
                // hidden and nothing opens.
                shieldIcon.setVisibility(GONE);
                return;
            }

            // The icon's on-screen y coordinate is passed to the filter screen together with the
            // topic key, author and tags.
            int location[] = new int[2];
            shieldIcon.getLocationOnScreen(location);
            ActivityRouter.openArticleFilter(getContext(), location[1], topic.topicKey, topic.userQid, topic.userNick, topic.tagList, pageType);
            // This event carries only the page, action and source; type, key, position and reqid
            // are passed as null.
            StatHelper.onCardEvent(pageType, "click", null, null, null, "shieldbutton", null, fromPage);
        } else if (v.getId() == godReplyView.getId()) {
            // A featured-reply click follows the same path as an outside call to openGodReply.
            openGodReply();
        }
    }

    /**
     * Opens the topic detail with the "godreply" source unless the topic is unapproved. It
     * releases the video first and logs "excellentreply". It is public so code holding the card
     * can trigger it too.
     */
    public void openGodReply() {
        //进入话题详情
        if (topic.checks == 3) {
            ToastUtils.showShort(getContext(), "该帖子尚未审核通过！");
        } else {
            ActivityRouter.openTopicDetailWithSource(getContext(), topic.topicKey, topic.type, topic.reqid, "godreply", getBlockName());
            stopVideo();
            StatHelper.onCardEvent(pageType, "click", typeName, topic.topicKey, (position + 1) + "", "excellentreply", topic.reqid, fromPage);
        }
    }

    /**
     * Plays the like animation over the like button: hides the static icon, places the animation
     * at the button's x, plays it and restores the icon when it ends, is cancelled or is paused.
     */
    private void playLikeAnimation(View view) {
        // Example: a top layout 300px tall with dip2px(55) = 165 gives a top margin of 135px.
        int animTop = topLayout.getHeight() - DensityUtils.dip2px(55);

        // INVISIBLE keeps the icon's space in the layout so the count text does not shift during
        // the animation.
        zanIcon.setVisibility(INVISIBLE);

        int xy[] = new int[2];
        view.getLocationOnScreen(xy);
        // Margins are updated only when both screen coordinates are positive; otherwise the
        // animation keeps its earlier position.
        if (xy[0] > 0 && xy[1] > 0) {
            LayoutParams layoutParams = (LayoutParams) zanAnimationView.getLayoutParams();
            layoutParams.leftMargin = xy[0];
            layoutParams.topMargin = animTop;
            zanAnimationView.setLayoutParams(layoutParams);
        }

        zanAnimationView.setVisibility(VISIBLE);
        // A new listener is added on every like; the end, cancel and pause callbacks all undo the
        // swap so the static icon comes back.
        zanAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                zanAnimationView.setVisibility(GONE);
                zanIcon.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                zanAnimationView.setVisibility(GONE);
                zanIcon.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
            @Override
            public void onAnimationPause(Animator animation) {
                zanAnimationView.setVisibility(GONE);
                zanIcon.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationResume(Animator animation) {
            }
        });

        // Playback is started only after the view is positioned, shown and given its listener.
        zanAnimationView.playAnimation();
    }

    /**
     * 请求点赞状态
     *
     * @param likeState 1 点赞，0 取消点赞
     */
    private void requestLikeState(final int likeState) {
        // 参数：话题key、话题类型、发布话题的qid
        HashMap<String, String> params = new HashMap<>();
        // The topic key, type and author qid identify the topic to the server; the type is sent as
        // a decimal string.
        params.put("topic_key", topic.topicKey);
        params.put("type", topic.type + "");
        // Appending "" turns a null userQid into the text "null" instead of throwing.
        params.put("auth_qid", topic.userQid + "");

        // likeState selects which endpoint is called: 1 uses topicLikeUrl and 0 uses
        // topicUnlikeUrl. Both calls send the same parameters.
        HttpClient.getInstance().request(getContext(), ApiUrls.decorate(likeState == 1 ?
                ApiUrls.topicLikeUrl() : ApiUrls.topicUnlikeUrl()), params, new BeanResponseHandler<String>() {

            // A transport failure passes null, so showErrorToast falls back to the generic network
            // error text.
            @Override
            public void onError(HttpError error, Exception e) {
                showErrorToast(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<String> response) {
                // errno 0 means the server accepted the change; any other value shows the server's
                // errmsg, or the generic text when it is empty.
                if (response.errno == 0) {
                    showLikeToast(likeState);
                } else {
                    showErrorToast(response.errmsg);
                }
            }
        });
    }

    /**
     * 1 shows the like-success text; any other state shows the unlike text.
     */
    private void showLikeToast(int likeState) {
        ToastUtils.showShort(getContext(), likeState == 1 ? "点赞成功" : "取消点赞");
    }

    /**
     * A null or empty message is replaced with the Net_Error resource. The toast uses the
     * application context taken from AppContext rather than the view's Context.
     */
    private void showErrorToast(String error) {
        if (TextUtils.isEmpty(error)) {
            error = AppContext.getInstance().getString(ResourceIds.StringRes.Net_Error);
        }
        ToastUtils.showShort(AppContext.getInstance(), error);
    }

    /**
     * Calls tryPlay only when the player exists and is not already playing, so a repeat call does
     * not restart the video.
     */
    public void playVideo() {
        if (videoPlayer != null && !videoPlayer.isPlaying()) {
            videoPlayer.tryPlay();
        }
    }

    /**
     * Releases the player rather than pausing it. Every route from this card to the topic detail
     * calls it first.
     */
    public void stopVideo() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * Returns the block name given to the four-argument constructor; it is null after inflation
     * from XML and is passed as is to the detail routes.
     */
    private String getBlockName() {
        return blockName;
    }
}
