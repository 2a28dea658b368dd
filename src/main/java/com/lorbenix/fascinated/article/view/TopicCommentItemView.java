/*
 * Shows one topic comment as a row: the constructors inflate the layout and look up the child
 * views, then bindData copies a CommentBean into those views and wires every click handler. Taps
 * open the reply list or the author's page, toggle a like, or open a popup menu that offers edit
 * and delete for the user's own comment and report for anyone else's. Like and delete results go
 * to the server over HttpClient and are then posted on EventBus for other listeners. Two fields
 * link the handlers: comment holds the last bound bean, and popupWindow holds the open menu.
 * bindData must run before any handler or menu can work, because they read comment and the view
 * tags it sets.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.norretro.text.LorbenixLinkTextView;
import com.norretro.text.LinkTextView;
import com.norretro.text.touch.TouchableSpan;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.config.LevelConfigManager;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 话题评论的item view
 */
public class TopicCommentItemView extends FrameLayout implements View.OnClickListener {

    /**
     * Caps how many reply rows bindData inflates, and is also the threshold for the "view all"
     * label. setReplyItemCount changes it, and the change only shows on the next bindData.
     */
    protected int replyShowCount = 3;
    public UserHeadView userHeadView;
    public ImageView editIcon;
    public ImageView zanIcon;
    public ImageView replyIcon;
    public TextView nickText;
    public TextView timeText;
    public LorbenixLinkTextView contentText;
    public TextView zanCountText;
    public TextView replyCountText;
    public LinearLayout replyLayout;
    public LinearLayout commentLayout;
    public CommentImgView imgsView;
    public TextView moreText;
    public TextView floorText;
    public TextView contentMoreText;
    public TextView landlordText;
    public WebImageView levelImage;
    public ImageView godReplyIcon;
    /**
     * Screen size in pixels, read once from the display metrics when the view is built.
     */
    protected int screenWidth;
    protected int screenHeight;
    /**
     * The last bean passed to bindData. showPopupMenu reads it to decide ownership, and
     * onDeleteSuccess and onLikeResult read it for the topic key and comment id.
     */
    CommentBean comment;
    protected View divider;
    /**
     * The edit menu, kept so that a second tap on the edit icon shows the same window again. It is
     * set back to null when the menu is dismissed, after a menu action, and after a delete
     * succeeds, so the next tap builds a fresh menu.
     */
    PopupWindow popupWindow;
    /**
     * Only the two-argument constructor sets this, so it stays null when the view comes from XML;
     * openTopicDetail passes it on to the reply list.
     */
    protected String pageFrom;
    private int halfScreenWidth;
    /**
     * Thumbnail size of 89dp on each side, converted to pixels once.
     */
    private int thumbWidth;
    private int thumbHeight;
    private ForegroundColorSpan darkColorSpan;
    private ForegroundColorSpan greyColorSpan;

    /**
     * Constructor used for XML inflation; pageFrom is left null.
     */
    public TopicCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initData();
    }

    /**
     * Constructor for building the view in code, with the page source that is later passed to the
     * reply list.
     */
    public TopicCommentItemView(Context context,String pageFrom) {
        super(context);
        this.pageFrom = pageFrom;
        initViews();
        initData();
    }


    /**
     * Inflates the item layout straight into this FrameLayout, which is why the findViewById calls
     * below find the children on this.
     */
    private void initViews() {
        inflate(getContext(), ResourceIds.LayoutRes.topic_comment_item, this);
        this.screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
        this.screenHeight = DensityUtils.getDisplayMetrics().heightPixels;
        // Integer division, so an odd width such as 1081 gives 540.
        this.halfScreenWidth = screenWidth / 2;
        this.thumbWidth = DensityUtils.dpToPx(89.0F);
        this.thumbHeight = DensityUtils.dpToPx(89.0F);
        // Two color spans built once with the dark and grey item colors.
        darkColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(ResourceIds.ColorRes.color_1C1C1C));
        greyColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(ResourceIds.ColorRes.color_81879B));

        userHeadView = (UserHeadView) findViewById(ResourceIds.IdRes.iv_user_head);
        editIcon = (ImageView) findViewById(ResourceIds.IdRes.iv_edit);
        zanIcon = (ImageView) findViewById(ResourceIds.IdRes.iv_comment_zan);
        replyIcon = (ImageView) findViewById(ResourceIds.IdRes.iv_reply);
        nickText = (TextView) findViewById(ResourceIds.IdRes.tv_user_nick);
        timeText = (TextView) findViewById(ResourceIds.IdRes.tv_time);
        contentText = (LorbenixLinkTextView) findViewById(ResourceIds.IdRes.tv_content);
        zanCountText = (TextView) findViewById(ResourceIds.IdRes.tv_zan);
        replyCountText = (TextView) findViewById(ResourceIds.IdRes.tv_reply);
        moreText = (TextView) findViewById(ResourceIds.IdRes.tv_more);
        replyLayout = (LinearLayout) findViewById(ResourceIds.IdRes.layout_reply);
        commentLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ll_comment);
        imgsView = (CommentImgView) findViewById(ResourceIds.IdRes.layout_imgs);
        contentMoreText = (TextView) findViewById(ResourceIds.IdRes.tv_content_more);
        landlordText = (TextView) findViewById(ResourceIds.IdRes.tv_landlord);
        floorText = (TextView) findViewById(ResourceIds.IdRes.tv_floor);
        divider = findViewById(ResourceIds.IdRes.vline);
        levelImage = (WebImageView) findViewById(ResourceIds.IdRes.wiv_level);
        godReplyIcon = (ImageView) findViewById(ResourceIds.IdRes.iv_god_reply);
    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Opens the reply list for this comment using its topic key, topic type, id and reqid. It is
     * protected so subclasses can send the tap somewhere else.
     */
    protected void openTopicDetail(CommentBean commentBean) {
        ActivityRouter.openReplyListWithReqId(getContext(), commentBean.topicKey, commentBean.topicType, commentBean._id, true, commentBean.reqid,pageFrom);
    }

    /**
     * Rebinds every child view and listener, because the same view can be reused for other
     * comments. The handlers read the bean back from each view's tag, so they always act on the
     * bean bound most recently.
     */
    public void bindData(final CommentBean commentBean, int position) {
        this.comment = commentBean;
        commentLayout.setTag(commentBean);
        commentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommentBean commentBean = (CommentBean) v.getTag();
                openTopicDetail(commentBean);
                // Adds an isexcellentreply value to the click stat: "true" when onefine is 1 and
                // "false" for any other value.
                StatHelper.ParamsModifier modifier = new StatHelper.ParamsModifier() {
                    @Override
                    public void apply(HashMap<String, String> params) {
                        params.put("isexcellentreply", commentBean.onefine == 1 ? "true" : "false");
                    }
                };
                StatHelper.onTopicCardCallbackEvent("topicdetail", "click", commentBean.topicType + "", commentBean.topicKey, "commentinfo", commentBean.reqid, modifier);
            }
        });
        // The bean is stored under the tag_first key and not as the plain tag, and the avatar
        // click reads it back with the same key to open the author's page by qid.
        userHeadView.setTag(ResourceIds.IdRes.tag_first,comment);
        userHeadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentBean commentBean = (CommentBean) v.getTag(ResourceIds.IdRes.tag_first);
                ActivityRouter.openPersonHomePage(getContext(), commentBean.qid);
            }
        });
        userHeadView.setUserInfo(commentBean.userBean, 12, 0.0F, 40);
        userHeadView.setUserInfo(commentBean.userBean, 51);
        // Shows the landlord label only when the comment's author qid equals landlordQid. qid is
        // dereferenced here, so each bound bean needs a non-null qid.
        if (commentBean.qid.equals(commentBean.landlordQid)) {
            landlordText.setVisibility(View.VISIBLE);
        } else {
            landlordText.setVisibility(View.GONE);
        }
        // A null or empty nick falls back to the anonymous-user label.
        if(!TextUtils.isEmpty(commentBean.nick_name)){
            nickText.setText(commentBean.nick_name);
        }else{
            nickText.setText("匿名用户");
        }
        // Builds a floor label; for example, floor 12 becomes "[12楼]".
        floorText.setText("[" + commentBean.floor + "楼]");
        contentText.setAtText(commentBean.content, commentBean.atUserList);
        // Records a comment_at stat only when the tapped span's data is a QHUserInfo, that is, an
        // @-mention. The listener returns false in every case.
        contentText.setOnSpanTextListener(new LinkTextView.SpanTextListener() {
            @Override
            public boolean onSpanClick(Context context, View v, TouchableSpan span) {
                if (span.data instanceof QHUserInfo) {
                    //@某人
                    StatHelper.onTopicCardEvent("topicdetail", "click", commentBean.topicType + "", commentBean.topicKey, "comment_at", commentBean.reqid);
                }
                return false;
            }
        });
        // The "more" label appears only when the content is longer than 150 characters. A
        // 151-character comment shows it, while a 150-character or null one hides it.
        if (commentBean.content != null && commentBean.content.length() > 150) {
            contentMoreText.setVisibility(View.VISIBLE);
        } else {
            contentMoreText.setVisibility(View.GONE);
        }
        timeText.setText(CountFormatter.formatElapsedTime(commentBean.ctime));
        zanCountText.setText(CountFormatter.formatCount(commentBean.agree) + "");
        // The like icon starts as selected only when is_agree is 1; any other value shows it
        // unselected.
        if (commentBean.is_agree == 1) {
            zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_selected);
        } else {
            zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_unselected);
        }
        zanIcon.setTag(commentBean);
        // Liking works like this: a logged-out user is sent to login, and a tap on the user's own
        // comment only shows a toast. Otherwise the bean is flipped locally first (is_agree 0 to
        // 1, or 1 to 0), agree moves by one, the icon and count refresh at once, and only then
        // does requestLike send the new state. For example, agree 5 with is_agree 0 becomes 6 with
        // is_agree 1, and requestLike is called with 1.
        zanIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.getInstance2().isLoggedIn()) {
                    LoginManager.getInstance2().onTurnLoginClick("likecomment", "topicdetail");
                    ActivityRouter.openLoginOrProfile(getContext(), null);
                } else {
                    CommentBean commentBean = (CommentBean) v.getTag();
                    if (commentBean.qid.equals(LoginManager.getInstance2().getQid())) {
                        ToastUtils.showShort(getContext(), "不能给自己点赞哦");
                    } else {
                        if (commentBean.is_agree == 1) {
                            commentBean.is_agree = 0;
                            commentBean.agree--;
                            zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_unselected);
                            zanCountText.setText(CountFormatter.formatCount(commentBean.agree) + "");
                            requestLike(commentBean, 0);
                            StatHelper.onTopicCardEvent("topicdetail", "click", commentBean.topicType + "", commentBean.topicKey, "cancellikecomment", commentBean.reqid);
                        } else {
                            commentBean.is_agree = 1;
                            commentBean.agree++;
                            zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_selected);
                            zanCountText.setText(CountFormatter.formatCount(commentBean.agree) + "");
                            requestLike(commentBean, 1);
                            StatHelper.onTopicCardEvent("topicdetail", "click", commentBean.topicType + "", commentBean.topicKey, "likecomment", commentBean.reqid);
                        }
                    }
                }
            }
        });
        zanCountText.setTag(commentBean);
        // Gives the count text the same handler as the icon, so a tap on the number toggles the
        // like the same way.
        zanCountText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.getInstance2().isLoggedIn()) {
                    LoginManager.getInstance2().onTurnLoginClick("likecomment", "topicdetail");
                    ActivityRouter.openLoginOrProfile(getContext(), null);
                } else {
                    CommentBean commentBean = (CommentBean) v.getTag();
                    if (commentBean.qid.equals(LoginManager.getInstance2().getQid())) {
                        ToastUtils.showShort(getContext(), "不能给自己点赞哦");
                    } else {
                        if (commentBean.is_agree == 1) {
                            commentBean.is_agree = 0;
                            commentBean.agree--;
                            zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_unselected);
                            zanCountText.setText(CountFormatter.formatCount(commentBean.agree) + "");
                            requestLike(commentBean, 0);
                            StatHelper.onTopicCardEvent("topicdetail", "click", commentBean.topicType + "", commentBean.topicKey, "cancellikecomment", commentBean.reqid);
                        } else {
                            commentBean.is_agree = 1;
                            commentBean.agree++;
                            zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_selected);
                            zanCountText.setText(CountFormatter.formatCount(commentBean.agree) + "");
                            requestLike(commentBean, 1);
                            StatHelper.onTopicCardEvent("topicdetail", "click", commentBean.topicType + "", commentBean.topicKey, "likecomment", commentBean.reqid);
                        }
                    }
                }
            }
        });
        replyCountText.setText(commentBean.reply + "");
        // Clears the rows from the previous bind first, or reused views would pile up old replies.
        replyLayout.removeAllViews();
        if (commentBean.replys != null && commentBean.replys.size() > 0) {
            replyLayout.setVisibility(View.VISIBLE);
            // Compares the server's total reply count, not the size of the shipped list, with
            // replyShowCount. For example, reply 5 with a cap of 3 shows "查看全部5条>".
            if (commentBean.reply > replyShowCount) {
                moreText.setVisibility(View.VISIBLE);
                moreText.setText("查看全部" + commentBean.reply + "条>");
            } else {
                moreText.setVisibility(View.GONE);
            }
            // The loop stops at whichever is smaller, the list size or the cap: a list of 2 with a
            // cap of 3 adds 2 rows, and a list of 10 adds 3.
            for (int i = 0; i < commentBean.replys.size() && i < replyShowCount; i++) {
                final CommentBean.ReplyBean replyBean = commentBean.replys.get(i);
                // The row is inflated without a parent, so its layout params come from the
                // LayoutParams passed to addView below.
                View itemLayout = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.comment_reply_item, null);
                LorbenixLinkTextView tvUser = (LorbenixLinkTextView) itemLayout.findViewById(ResourceIds.IdRes.tv_user);
                // The reply text is built by CommonCommentItemView.buildReplyText, which is given
                // the landlord icon and landlordQid, and it then gets the reply's @-user list.
                tvUser.setAtText(CommonCommentItemView.buildReplyText(getContext(), ResourceIds.DrawableRes.topic_comment_landlord_icon, commentBean.landlordQid, replyBean), replyBean.atUserList);
                tvUser.ellipsize();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Adds 4dp of space above every row except the first.
                if (i > 0) {
                    params.topMargin = DensityUtils.dpToPx(4.0F);
                }
                replyLayout.addView(itemLayout, params);
            }
        } else {
            moreText.setVisibility(View.GONE);
            replyLayout.setVisibility(View.GONE);
        }

        // The edit icon is always shown. A tap shows the existing popup again if there is one, and
        // otherwise builds a new menu for the bean in the tag.
        editIcon.setVisibility(VISIBLE);
        editIcon.setTag(commentBean);
        editIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentBean commentBean = (CommentBean) v.getTag();
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(v);
                } else {
                    showPopupMenu(commentBean, v);
                }
            }
        });
        imgsView.setImages(commentBean.images,commentBean);

        // Shows a level badge only when levelBean exists; its icon URL comes from
        // LevelConfigManager, looked up by bkey and level.
        if(commentBean.levelBean != null){
            levelImage.setVisibility(VISIBLE);
            levelImage.setImageUrl(LevelConfigManager.getInstance().getIcon(commentBean.levelBean.bkey,commentBean.levelBean.level));
        }else{
            levelImage.setVisibility(GONE);
        }
        // The god-reply badge appears only when onefine is 1.
        if(commentBean.onefine == 1){
            godReplyIcon.setVisibility(VISIBLE);
        }else{
            godReplyIcon.setVisibility(GONE);
        }
    }

    /**
     * Builds the edit/delete/report menu below the anchor view and stores it in popupWindow. Which
     * entries it shows depends on whether the logged-in user wrote the bound comment.
     */
    private void showPopupMenu(final CommentBean commentBean, View v) {
        View contentView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.topic_edit_delete_view, null);
        LinearLayout deleteLayout = (LinearLayout) contentView.findViewById(ResourceIds.IdRes.layout_delete);
        LinearLayout editLayout = (LinearLayout) contentView.findViewById(ResourceIds.IdRes.layout_edit);
        LinearLayout reportLayout = (LinearLayout) contentView.findViewById(ResourceIds.IdRes.layout_report);
        // Ownership needs three things: a non-null qid on the comment field, a non-null user info,
        // and a matching qid. If any of them is missing, the report-only branch is used.
        if (comment.qid != null && LoginManager.getInstance2().getUserInfo() != null && comment.qid.equals(LoginManager.getInstance2().getQid())) {
            reportLayout.setVisibility(GONE);
            // Editing is offered only for topic type 2; other types of own comments only get
            // delete.
            if (commentBean.topicType == 2) {
                editLayout.setVisibility(VISIBLE);
                editLayout.setTag(commentBean);
                editLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentBean bean = (CommentBean) v.getTag();
                        // Turns the bean into a create bean that carries the reqid, so the comment
                        // editor opens prefilled.
                        CommentCreateBean createBean = bean.toCreateBean(commentBean.reqid);
                        ActivityRouter.openCommentCreator(getContext(), createBean);
                        // Dismisses the menu and clears the field so the next tap on the edit icon
                        // builds a new menu.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                    }
                });
            } else {
                editLayout.setVisibility(GONE);
            }
            deleteLayout.setTag(commentBean);
            deleteLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CommentBean commentBean = (CommentBean) v.getTag();
                    // Deletion runs only from the confirm button of the dialog; the cancel button
                    // has no listener.
                    BaseDialog dialog = new BaseDialog(getContext());
                    dialog.setTitle("是否确认删除？");
                    dialog.setNegativeButton("取消", null);
                    dialog.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteComment(commentBean);
                        }
                    });
                    dialog.show();
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });
        } else {
            editLayout.setVisibility(GONE);
            deleteLayout.setVisibility(GONE);
            reportLayout.setVisibility(VISIBLE);
            reportLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the menu before routing, so it is gone whether the user goes to login
                    // or to the report page.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    if (!LoginManager.getInstance2().isLoggedIn()) {
                        ActivityRouter.openLoginOrProfile(getContext(), null);
                    } else {
                        // Opens the report page with the comment id and the fixed type "4".
                        ActivityRouter.openReport(getContext(), commentBean._id, "4");
                        StatHelper.onTopicCardEvent("topicdetail", "click", commentBean.topicType + "", commentBean.topicKey, "reportcomment", commentBean.reqid);
                    }
                }
            });
        }
        // The dismiss listener clears the field too, so a menu closed by an outside tap or by back
        // is rebuilt on the next tap rather than reused.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });
        // Focusable and outside-touchable, with a transparent background drawable, so that a tap
        // outside or the back key closes the menu.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(v);
    }

    /**
     * Sends the same keys as buildParams in a POST, with both comment_id and pcomment_id set to
     * the comment's own id. An errno of 0 counts as success; any other errno shows the server's
     * errmsg, and a transport error shows the default network message.
     */
    private void deleteComment(final CommentBean commentBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("topic_key", commentBean.topicKey);
        params.put("type", commentBean.topicType + "");
        params.put("class", "1");
        params.put("comment_id", commentBean._id);
        params.put("auth_qid", commentBean.qid);
        params.put("pcomment_id", commentBean._id);
        HttpClient.getInstance().post(getContext(), ApiUrls.decorate(ApiUrls.deleteCommentUrl()), params, new BeanResponseHandler<String>() {
            @Override
            public void onError(HttpError error, Exception exception) {
                showError(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<String> result) {
                if (result.errno == 0) {
                    onDeleteSuccess(commentBean._id);
                } else {
                    showError(result.errmsg);
                }
            }
        });
    }

    /**
     * Shows a toast and posts a CommentCreateBean with the topic key, 0 and the deleted id on
     * EventBus for subscribers elsewhere.
     */
    private void onDeleteSuccess(String commentId) {
        ToastUtils.showShort(getContext(), "删除成功");
        popupWindow = null;
        EventBus.getDefault().post(new CommentCreateBean(comment.topicKey, 0, commentId));
    }

    /**
     * An isLike of 1 chooses the like URL and any other value the cancel URL. Both go through
     * ApiUrls.decorate and are sent as a PUT with buildParams, and onLikeResult runs only when
     * errno is 0.
     */
    private void requestLike(CommentBean commentBean, final int isLike) {
        HashMap<String, String> params = buildParams(commentBean);
        String url = null;
        if (isLike == 1) {
            url = ApiUrls.decorate(getLikeUrl());
        } else {
            url = ApiUrls.decorate(getCancelLikeUrl());
        }
        HttpClient.getInstance().put(getContext(), url, params, new BeanResponseHandler<String>() {
            @Override
            public void onError(HttpError error, Exception exception) {
                showError(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<String> result) {
                if (result.errno == 0) {
                    onLikeResult(isLike);
                } else {
                    showError(result.errmsg);
                }
            }
        });
    }

    /**
     * Request body shared by like and unlike. It is protected so subclasses can change the keys
     * for other comment kinds.
     */
    protected HashMap<String, String> buildParams(CommentBean commentBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("topic_key", commentBean.topicKey);
        params.put("type", commentBean.topicType + "");
        params.put("class", "1");
        params.put("comment_id", commentBean._id);
        params.put("auth_qid", commentBean.qid);
        params.put("pcomment_id", commentBean._id);
        return params;
    }

    /**
     * Hooks that subclasses can override to send likes to other endpoints.
     */
    protected String getLikeUrl() {
        return ApiUrls.likeCommentUrl();
    }

    protected String getCancelLikeUrl() {
        return ApiUrls.unlikeCommentUrl();
    }

    /**
     * Shows a toast, then posts an Intent with action ACTION_GODREPLY_ZAN on EventBus. The Intent
     * carries the id of the bound comment field and the isLike value, so listeners can sync other
     * copies of the same comment.
     */
    protected void onLikeResult(int isLike) {
        ToastUtils.showShort(getContext(), isLike == 1 ? "点赞成功" : "取消点赞");
        Intent intent = new Intent();
        intent.setAction("ACTION_GODREPLY_ZAN");
        intent.putExtra("comment",comment._id);
        intent.putExtra("zan_success",isLike);
        EventBus.getDefault().post(intent);
    }

    /**
     * A null or empty message is replaced with the app's Net_Error string, and the toast uses the
     * application context rather than this view's context.
     */
    protected void showError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = AppContext.getInstance().getString(ResourceIds.StringRes.Net_Error);
        }
        ToastUtils.showShort(AppContext.getInstance(), msg);
    }

    /**
     * 隐藏分割线
     */
    public void hideDivider() {
        divider.setVisibility(GONE);
    }

    /**
     * 显示分割线
     */
    public void showDivider() {
        divider.setVisibility(VISIBLE);
    }


    /**
     * 设置回复条目数量
     */
    public void setReplyItemCount(int count) {
        // With a count of 0 no reply rows are added, although the reply container stays visible
        // whenever replies exist, and the "view all" label appears for any reply total above 0.
        replyShowCount = count;
    }

}
