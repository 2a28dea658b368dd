/*
 * Shows the header of a topic's author: avatar, nickname, elapsed time, an edit tag, digest and
 * closed icons, a level icon and a follow/chat button. initViews looks up every child once, and
 * setUserInfo later stores the topic and sets each view's content and visibility from its fields.
 * The stored topic is also read by isSelf and by the avatar click handler. When the viewer is the
 * author, the relation button is hidden. Otherwise a QHUserInfo built from the topic is passed to
 * the button, and relation changes are logged as follow or private-message events.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.config.LevelConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.RelationshipBtn;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;

/**
 * 话题用户信息和关系按钮
 */
public class TopicUserInfoView extends FrameLayout implements View.OnClickListener{

    public UserHeadView headView;

    /**
     * Assigned by setUserInfo before anything else reads it there; null until the first call.
     */
    TopicBean topic;
    public TextView nickText;
    public TextView ctimeText;
    public LinearLayout nickTimeLayout;
    public TextView editTag;
    public TextView qaCtimeText;
    public ImageView closedIcon;

    public RelationshipBtn relationBtn;
    public WebImageView levelIcon;
    public ImageView digestIcon;
    /**
     * Both constructors inflate and look up the views before any setter can run, so the public
     * view fields are never null after construction.
     */
    public TopicUserInfoView(Context context) {
        super(context);
        this.initViews();
        this.setupListeners();
    }

    public TopicUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
        this.setupListeners();
    }

    private void initViews() {
        LayoutInflater.from(this.getContext()).inflate(ResourceIds.ArticleLayout.topic_userinfo_view, this);
        headView = (UserHeadView) this.findViewById(ResourceIds.ViewIds.user_head);
        nickText = (TextView) this.findViewById(ResourceIds.ViewIds.user_nick);
        ctimeText = (TextView) this.findViewById(ResourceIds.ViewIds.tv_ctime);
        editTag = (TextView)this.findViewById(ResourceIds.ViewIds.tv_edit_tag);
        nickTimeLayout = (LinearLayout) this.findViewById(ResourceIds.ViewIds.ll_user_nick_time);
        qaCtimeText = (TextView) this.findViewById(ResourceIds.ViewIds.tv_qa_ctime);
        closedIcon = (ImageView) this.findViewById(ResourceIds.ViewIds.iv_closed);
        relationBtn = (RelationshipBtn)this.findViewById(ResourceIds.ViewIds.btn_relation);
        levelIcon = (WebImageView) this.findViewById(ResourceIds.ViewIds.wiv_level);
        //精华icon
        digestIcon = this.findViewById(ResourceIds.ViewIds.iv_isdigest);

    }

    private void setupListeners() {

    }

    @Override
    public void onClick(View v) {

    }
    /**
     * 设置用户编辑状态编辑按钮
     */
    public void setEditStatus(TopicBean topic){
        // Only the exact string "1" shows the tag; a null edit value hides it, because
        // "1".equals(null) is false.
        if("1".equals(topic.edit)){//能编辑
            editTag.setVisibility(VISIBLE);
        }else {//不能编辑
            editTag.setVisibility(GONE);
        }
    }

    public void setUserInfo(TopicBean topic) {
        this.topic = topic;
        //设置编辑专属字段
        setEditStatus(topic);
        //是否精华
        if(topic.isDigest > 0){
            digestIcon.setVisibility(VISIBLE);
        }else {
            digestIcon.setVisibility(GONE);
        }

        //是否被关闭
        if("1".equals(topic.active_status)){
            closedIcon.setVisibility(VISIBLE);
        }else {
            closedIcon.setVisibility(GONE);
        }

        nickTimeLayout.setVisibility(VISIBLE);
        headView.setVisibility(VISIBLE);

        // This view always hides the Q&A time text and always shows the nickname row.
        qaCtimeText.setVisibility(GONE);

        // The check is on userHead, but the head is drawn from userBean; an empty head URL falls
        // back to the default avatar as a background.
        if (!TextUtils.isEmpty(topic.userHead)) {
            headView.setUserInfo(topic.userBean, 12, 0f, 35);
            headView.setHeadFrame(topic.userBean,45);
        } else {
            headView.setBackgroundResource(ResourceIds.Drawable2.icon_avatar_default);
        }

        // The handler reads this.topic at click time, so after a later setUserInfo call it opens
        // the newest author's page.
        headView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openPersonHomePage(TopicUserInfoView.this.getContext(), TopicUserInfoView.this.topic.userQid);
                StatHelper.onTopicCardEvent("topicdetail", "click", "" + TopicUserInfoView.this.topic.type, TopicUserInfoView.this.topic.topicKey, "portrait", TopicUserInfoView.this.topic.reqid);
            }
        });

        if (!TextUtils.isEmpty(topic.userNick)) {
            nickText.setText(topic.userNick);
        } else {
            nickText.setText("匿名用户");
        }
        ctimeText.setText(CountFormatter.formatElapsedTime(topic.ctime));


        // Must run after this.topic is assigned above, because isSelf reads that field.
        if (isSelf()) {

            this.relationBtn.setVisibility(GONE);
            //是精华贴
            if(topic.isDigest > 0){
                // Adds a 5dp right margin to the digest icon on the author's own digest topic, and
                // assumes its parent is a RelativeLayout. The margin is not reset when a later
                // topic is not digest.
                RelativeLayout.LayoutParams ctimeParam = (RelativeLayout.LayoutParams) digestIcon.getLayoutParams();
                ctimeParam.setMargins(0, 0, DensityUtils.dp2px(5f), 0);
                digestIcon.setLayoutParams(ctimeParam);
            }
        } else {
            // The button receives a fresh QHUserInfo copied from the topic's author fields,
            // including the current isCare state.
            QHUserInfo user = new QHUserInfo();
            user.qid = this.topic.userQid;
            user.isCare = this.topic.isCare;
            user.nick_name = this.topic.userNick;
            user.avator = this.topic.userHead;

            this.relationBtn.setVisibility(VISIBLE);
            relationBtn.setIsChat(true);
            relationBtn.updateState(user);

            relationBtn.setListener(new RelationshipBtn.OnRelationChangeListener() {
                @Override
                public void onRelationChanged(RelationshipBtn relationshipBtn) {
                    if (relationshipBtn != null && relationshipBtn.getQHUserInfo() != null) {
                        int status = relationshipBtn.getQHUserInfo().isCare;
                        // The status is read after the change: isCare 0 or 2 logs a "follow"
                        // event, and any other value logs "private".
                        if (status == 0 || status == 2) {
                            StatHelper.onTopicCardEvent("topicdetail", "click", "" + TopicUserInfoView.this.topic.type, TopicUserInfoView.this.topic.topicKey, "follow", TopicUserInfoView.this.topic.reqid);
                        } else {
                            StatHelper.onTopicCardEvent("topicdetail", "click", "" + TopicUserInfoView.this.topic.type, TopicUserInfoView.this.topic.topicKey, "private", TopicUserInfoView.this.topic.reqid);
                        }
                    }
                }
            });
        }

        // The icon URL comes from LevelConfigManager using the level's bkey and level; a topic
        // with no level hides the icon.
        if (topic.levelBean != null) {
            levelIcon.setImageUrl(LevelConfigManager.getInstance().getIcon(topic.levelBean.bkey, topic.levelBean.level));
            levelIcon.setVisibility(VISIBLE);
        } else {
            levelIcon.setVisibility(GONE);
        }
    }

    /**
     * Only ever shows the tag; setEditStatus is what hides it again.
     */
    public void showEditTag() {
        if (editTag != null) {
            editTag.setVisibility(VISIBLE);
        }
    }

    public boolean isSelf() {
        return topic != null && LoginManager.getInstance2().getUserInfo() != null
                && topic.userQid != null && topic.userQid.equals(LoginManager.getInstance2().getQid());
    }
}
