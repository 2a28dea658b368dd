/*
 * Top bar for a topic detail page, with a back button, a title, a right button or text, a divider
 * line, a background and a hidden author section made of head, nickname, relation button and level
 * icon. initView starts in title mode through hideUserViews. bindUser fills the author section and
 * records whether the relation button must stay hidden. showUserViews and hideUserViews then
 * switch between the title and the author section, honouring that flag. On a
 * ThemeStatusBarFragmentActivity, the background is made taller by the status bar height.
 */
package com.lorbenix.fascinated.article.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.base.ThemeStatusBarFragmentActivity;
import com.lorbenix.fascinated.config.LevelConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.RelationshipBtn;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.TopicBean;

/**
 * 话题详情顶部栏，可显示作者头像、昵称和关系按钮
 */
public class TopicUserTopBar extends FrameLayout implements View.OnClickListener{

    public ImageView leftBtn;
    protected TextView leftText;
    public ImageView rightBtn;
    public TextView rightText;
    public TextView titleText;
    public ImageView barBg;
    protected ProgressBar progressBar;
    public View lineView;
    /**
     * Mirrors the last value passed to setTranslationYImp; a plain setTranslationY call does not
     * update it.
     */
    protected float translationY;

    /**
     * Written by bindUser and read by showUserViews; false until bindUser runs, so showUserViews
     * before binding shows the relation button.
     */
    private boolean relationHidden;//关系按钮是否隐藏

    private UserHeadView headView;

    public TextView nickText;
    private RelationshipBtn relationBtn;
    public WebImageView levelIcon;

    public TopicUserTopBar(Context context) {
        super(context);
        this.initView();
    }

    public TopicUserTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.ArticleLayout.topic_user_top_bar, this);

        leftBtn = (ImageView)this.findViewById(ResourceIds.ViewIds.top_left_btn);
        leftText = (TextView)this.findViewById(ResourceIds.ViewIds.top_left_text);
        rightBtn = (ImageView)this.findViewById(ResourceIds.ViewIds.top_right_btn);
        rightText = (TextView)this.findViewById(ResourceIds.ViewIds.top_right_text);
        titleText = (TextView)this.findViewById(ResourceIds.ViewIds.top_text);
        progressBar = (ProgressBar)this.findViewById(ResourceIds.ViewIds.top_progressbar);
        lineView = this.findViewById(ResourceIds.ViewIds.top_line);
        barBg = (ImageView)this.findViewById(ResourceIds.ViewIds.top_bar_bg);

        headView = (UserHeadView) this.findViewById(ResourceIds.ViewIds.user_top_head);
        nickText = (TextView) this.findViewById(ResourceIds.ViewIds.top_nick);
        relationBtn = (RelationshipBtn)this.findViewById(ResourceIds.ViewIds.top_relation);

        levelIcon = (WebImageView) this.findViewById(ResourceIds.ViewIds.wiv_level);
        // Runs only after every view above is looked up, because it touches the head, nickname,
        // relation, level and title views.
        hideUserViews();
        // Default back behaviour; setLeftBtn and setBackBtnFinish replace this listener.
        leftBtn.setOnClickListener(this);

        // For example, a background 144px high with a 72px status bar grows to 216px; a status bar
        // height of zero leaves it unchanged.
        if (getContext() instanceof ThemeStatusBarFragmentActivity) {
            if (((ThemeStatusBarFragmentActivity) getContext()).statusBarHeight > 0) {
                ViewGroup.LayoutParams barParam = barBg.getLayoutParams();
                // The height is changed on the existing LayoutParams object, not on a new one.
                int topHeight = barParam.height;
                barParam.height = topHeight + ((ThemeStatusBarFragmentActivity) getContext()).statusBarHeight;
            }
        }
    }
    public void setTranslationYImp (float v){
        this.translationY = v;
        setTranslationY(v);
    }

    public void setBg(int resId) {
        if (barBg != null) {
            barBg.setImageResource(resId);
        }
    }
    public void setTitle(String s){
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(s);
    }

    /**
     * TextView.setTextSize with a single argument treats the value as scaled pixels (sp).
     */
    public void setTitleSize(int size){
        titleText.setTextSize(size);
    }
    public void setTitleColor(int color){
        titleText.setTextColor(color);
    }
    /**
     * Shows the icon and hides the left text, so the button and the text are never visible
     * together after this call.
     */
    public void setLeftBtn(int resId, OnClickListener onClickListener){
        leftBtn.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.GONE);
        leftBtn.setImageResource(resId);
        leftBtn.setOnClickListener(onClickListener);
    }

    /**
     * 直接点击左侧按钮关闭页面
     */
    public void setBackBtnFinish(final Activity activity) {
        leftBtn.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.GONE);
        leftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * A resId of 0 hides the button and leaves rightText's visibility untouched.
     */
    public void setRightBtn(int resId, OnClickListener onClickListener){
        if(resId != 0) {
            rightBtn.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
            rightBtn.setImageResource(resId);
            rightBtn.setOnClickListener(onClickListener);
        }else {
            rightBtn.setVisibility(View.GONE);
        }

    }
    public void setRightText(String s){
        rightText.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.GONE);
        rightText.setText(s);
    }

    public void setViewLineColor(int color){
        lineView.setBackgroundColor(color);
    }

    /**
     * Expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setViewLineVisible(int visible){
        lineView.setVisibility(visible);
    }
    @Override
    public void onClick(View v) {
        // Assumes the bar's context is an Activity, so the cast throws when it is not.
        if(leftBtn == v){
            ((Activity)getContext()).onBackPressed();
        }
    }

    /**
     * 绑定用户信息和关注按钮
     */
    public void bindUser(final TopicBean topic, final String type, final String topicKey, final String reqId,boolean mIsSelf){
        // bindUser fills the content but does not show the author section; the caller still needs
        // showUserViews.
        relationHidden = mIsSelf;

        // An empty head URL falls back to the default avatar drawn as the view background.
        if(!TextUtils.isEmpty(topic.userHead)) {
            headView.setUserInfo(topic.userBean, 8, 0f, 20);
            headView.setUserInfo(topic.userBean,26);
        }else{
            headView.setBackgroundResource(ResourceIds.Drawable2.icon_avatar_default);
        }

        // The nickname and the head open the same profile page and log the same "portrait" event,
        // using the type, key and request id passed in rather than fields of the topic.
        nickText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openPersonHomePage(getContext(),topic.userQid);
                StatHelper.onTopicCardEvent("topicdetail", "click", type, topicKey, "portrait", reqId);
            }
        });

        headView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openPersonHomePage(getContext(),topic.userQid);
                StatHelper.onTopicCardEvent("topicdetail", "click", type, topicKey, "portrait", reqId);
            }
        });

        if(!TextUtils.isEmpty(topic.userNick)){
            nickText.setText(topic.userNick);
        }else {
            nickText.setText("匿名用户");
        }

        // In the non-self branch the button's visibility is not set here; showUserViews makes it
        // visible later.
        if (mIsSelf) {
            this.relationBtn.setVisibility(GONE);
        } else {
            QHUserInfo user = new QHUserInfo();
            user.qid = topic.userQid;
            user.isCare = topic.isCare;
            user.nick_name = topic.userNick;
            user.avator = topic.userHead;
            relationBtn.setIsChat(true);
            relationBtn.updateState(user);
            relationBtn.setListener(new RelationshipBtn.OnRelationChangeListener() {
                @Override
                public void onRelationChanged(RelationshipBtn relationshipBtn) {
                    if (relationshipBtn != null && relationshipBtn.getQHUserInfo() != null) {
                        int status = relationshipBtn.getQHUserInfo().isCare;
                        // Checked after the change: isCare 0 or 2 logs "follow", and any other
                        // value logs "private".
                        if (status == 0 || status == 2) {
                            StatHelper.onTopicCardEvent("topicdetail", "click", type, topicKey, "follow", reqId);
                        } else {
                            StatHelper.onTopicCardEvent("topicdetail", "click", type, topicKey, "private", reqId);
                        }
                    }
                }
            });
        }
        // Only the URL is set; visibility is left to showUserViews and hideUserViews, and a topic
        // with no level keeps any earlier image.
        if (topic.levelBean != null) {
            levelIcon.setImageUrl(LevelConfigManager.getInstance().getIcon(topic.levelBean.bkey, topic.levelBean.level));
        }
    }

    public void hideUserViews() {
        headView.setVisibility(View.GONE);
        nickText.setVisibility(View.GONE);
        relationBtn.setVisibility(View.GONE);
        levelIcon.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
    }

    /**
     * The level icon is shown even when bindUser set no level URL, while the relation button stays
     * hidden for the author's own topic.
     */
    public void showUserViews() {
        titleText.setVisibility(View.GONE);
        headView.setVisibility(View.VISIBLE);
        nickText.setVisibility(View.VISIBLE);
        levelIcon.setVisibility(View.VISIBLE);
        if (!relationHidden) {
            relationBtn.setVisibility(View.VISIBLE);
        }
    }
}
