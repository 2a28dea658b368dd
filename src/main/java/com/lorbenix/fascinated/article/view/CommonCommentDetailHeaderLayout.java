/*
 * A header view for a second-level comment detail screen. It inflates a layout and binds one
 * CommentBean into the avatar, nickname, level icon, @-mention text, images, time and like count.
 * Taps are routed to reply, like, profile, topic title and a report or delete popup. Likes change
 * the bean and the views at once, then go to the server; zanPending blocks another toggle until
 * the reply arrives, and revertZan undoes the change on failure. Deletes and confirmed likes are
 * posted as Intents on the default EventBus, and the hosting Context is cast to
 * CommonCommentDetailActivity and StatPageProvider, so other hosts fail those casts.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.config.LevelConfigManager;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 二级评论的头部
 */
public class CommonCommentDetailHeaderLayout extends FrameLayout implements View.OnClickListener {
    /**
     * The comment being shown. It is null until bindComment runs, and onClick ignores every tap
     * while it is null. The like handlers change its is_agree and agree fields in place.
     */
    protected CommentBean comment;
    protected UserHeadView avatarView; //头像
    protected ImageView zanIcon; //赞图标
    protected TextView nickText;//呢称
    protected TextView landlordText;//楼主ICON
    protected TextView titleText;//主题标题ICON
    protected TextView timeText;//时间

    protected LorbenixLinkTextView contentText;//文本

    protected TextView zanNumText; // 点赞数
    protected ArticleImgView imageLayout;//图片列表
    protected LinearLayout headerLayout;
    protected LinearLayout zanLayout;
    protected ImageView reportIcon;
    /**
     * The report or delete menu that was last built. It is set back to null when it is dismissed,
     * after a menu action and after a delete succeeds; showMoreMenu reuses it while it is
     * non-null.
     */
    protected PopupWindow popupWindow;
    protected WebImageView levelIcon;
    /**
     * True from the moment a like toggle is sent until its response is handled. While it is true,
     * onLikeClick returns early, so one comment never has two like requests in flight from this
     * view.
     */
    protected boolean zanPending = false;

    /**
     * The other two constructors chain to this one, so initView runs once for each instance,
     * whichever constructor is used.
     */
    public CommonCommentDetailHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public CommonCommentDetailHeaderLayout(Context context) {
        this(context, null);
    }

    public CommonCommentDetailHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passing this as the root attaches the inflated children straight to this FrameLayout. An
     * override must supply views with the ids that findViews looks up.
     */
    public void inflateLayout(Context context) {
        inflate(context, ResourceIds.Layout.topic_replylist_header, this);
    }

    /**
     * The order matters: findViews needs the inflated children, and setListeners needs the views
     * that findViews has found.
     */
    protected void initView(Context context) {
        inflateLayout(context);
        findViews();
        setListeners();
    }

    /**
     * Ids missing from the layout give null fields. Only titleText and levelIcon are null-checked
     * later; the other views must exist.
     */
    public void findViews() {
        avatarView = (UserHeadView) findViewById(ResourceIds.Id.iv_user_head);
        zanIcon = (ImageView) findViewById(ResourceIds.Id.iv_edit);
        nickText = (TextView) findViewById(ResourceIds.Id.tv_user_nick);
        timeText = (TextView) findViewById(ResourceIds.Id.tv_time);
        contentText = (LorbenixLinkTextView) findViewById(ResourceIds.Id.tv_content);
        zanNumText = (TextView) findViewById(ResourceIds.Id.tv_zan_num);
        imageLayout = (ArticleImgView) findViewById(ResourceIds.Id.img_layout);
        headerLayout = (LinearLayout) findViewById(ResourceIds.Id.ll_header);
        zanLayout = (LinearLayout) findViewById(ResourceIds.Id.rl_zan);
        landlordText = (TextView) findViewById(ResourceIds.Id.tv_landlord);
        reportIcon = (ImageView) findViewById(ResourceIds.Id.iv_report);
        titleText = (TextView) findViewById(ResourceIds.Id.tv_title);
        levelIcon = (WebImageView) findViewById(ResourceIds.Id.wiv_level);
    }

    public void setListeners() {
        headerLayout.setOnClickListener(this);
        contentText.setOnClickListener(this);//给入口
        zanLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        reportIcon.setOnClickListener(this);
        // Logs a stat event only when the tapped span carries a QHUserInfo, meaning an @-mentioned
        // user. It returns false in every case.
        contentText.setOnSpanTextListener(new LinkTextView.SpanTextListener() {

            @Override
            public boolean onSpanClick(Context context, View widget, TouchableSpan span) {
                if (span.data instanceof QHUserInfo) {
                    StatHelper.onEventWithRefer(CommonCommentDetailHeaderLayout.this.getPageName(), "click", "comment_at", ((StatPageProvider) CommonCommentDetailHeaderLayout.this.getContext()).getPageInfo());
                }
                return false;
            }
        });
        // The title view is optional in the layout, so its listener is attached only when it was
        // found.
        if (titleText != null) {
            titleText.setOnClickListener(this);
        }
    }

    /**
     * 绑定data
     *
     * @param comment
     */
    public void bindComment(CommentBean comment) {
        // Stores the comment for the click handlers, then fills each view from it. The method
        // reads fields without a null check, so comment must be non-null.
        this.comment = comment;
        if (titleText != null) {
            // The topic title shows only when the host activity's fromSource flag is false and the
            // title text is non-empty; otherwise the view is hidden.
            if (!((CommonCommentDetailActivity) getContext()).fromSource && !TextUtils.isEmpty(this.comment.topicTitle)) {
                titleText.setVisibility(+VISIBLE);
                titleText.setText(this.comment.topicTitle);
            } else {
                titleText.setVisibility(GONE);
            }
        }

        // With a non-empty face_url, the avatar is given the user bean through two setUserInfo
        // overloads. Without one, only the default avatar background is set.
        if (!TextUtils.isEmpty(this.comment.face_url)) {
            avatarView.setUserInfo(this.comment.userBean, 12, 0f, 40);
            avatarView.setUserInfo(this.comment.userBean, 51);
        } else {
            avatarView.setBackgroundResource(ResourceIds.Drawable.icon_avatar_default);
        }
        if (!TextUtils.isEmpty(this.comment.nick_name)) {
            // Long names are cut to 8 characters plus "...", so a 12-character nickname shows its
            // first 8 characters followed by "...". A nickname that is null or empty shows the
            // anonymous label instead.
            if (this.comment.nick_name.length() > 8) {
                nickText.setText(this.comment.nick_name.substring(0, 8) + "...");
            } else {
                nickText.setText(this.comment.nick_name);
            }
        } else {
            nickText.setText("匿名用户");
        }

        // The owner tag shows when the commenter's qid equals the topic's qid. TextUtils.equals
        // also treats two nulls as equal, so the tag shows in that case too.
        if (TextUtils.equals(this.comment.qid, this.comment.topicQid)) {
            landlordText.setVisibility(VISIBLE);
        } else {
            landlordText.setVisibility(GONE);
        }
        contentText.setAtText(this.comment.content, this.comment.atUserList);
        timeText.setText(CountFormatter.formatElapsedTime(this.comment.ctime));
        zanNumText.setText(CountFormatter.formatCount(this.comment.agree) + "");
        // Only the value 1 counts as liked; any other value shows the unselected icon.
        if (this.comment.is_agree == 1) {
            zanIcon.setBackgroundResource(ResourceIds.Drawable.common_zan_selected);
        } else {
            zanIcon.setBackgroundResource(ResourceIds.Drawable.common_zan_unselected);
        }
        // The images get the screen width minus 82dp. For example, on a 1080px screen at density 3
        // that is 1080 − 246 = 834px.
        imageLayout.setData(DensityUtils.getDisplayMetrics().widthPixels - DensityUtils.dp2px(82.0F), comment.images, comment);
        // 级别
        if (levelIcon != null) {
            if (comment.levelBean != null) {
                levelIcon.setImageUrl(LevelConfigManager.getInstance().getIcon(comment.levelBean.bkey, comment.levelBean.level));
                levelIcon.setVisibility(VISIBLE);
            } else {
                levelIcon.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view identity. Both the header row and the content text lead to the reply
        // handler.
        if (comment != null) {
            if (v == headerLayout || v == contentText) {
                onReplyBoxClick(v);
            } else if (v == zanLayout) {
                onLikeClick(v);
            } else if (v == avatarView) {
                onPortraitClick(v);
            } else if (v == titleText) {
                onTopicTitleClick(v);
            } else if (v == reportIcon) {
                showMoreMenu(v);
            }
        }

    }

    /**
     * Reuses the existing popup by showing it again under the anchor; otherwise it builds a new
     * menu for the current comment.
     */
    public void showMoreMenu(View v) {
        if (popupWindow != null) {
            //已经打开
            popupWindow.showAsDropDown(v);
        } else {
            //没打开
            showEditDeleteMenu(comment, v);
        }
    }

    /**
     * When the logged-in user wrote the comment, the menu offers only Delete; everyone else sees
     * only Report. The Edit item is hidden in both branches.
     */
    private void showEditDeleteMenu(final CommentBean comment, final View v) {
        View popup = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.topic_edit_delete_view, null);
        LinearLayout layoutDelete = (LinearLayout) popup.findViewById(ResourceIds.Id.layout_delete);
        LinearLayout layoutEdit = (LinearLayout) popup.findViewById(ResourceIds.Id.layout_edit);
        LinearLayout layoutReport = (LinearLayout) popup.findViewById(ResourceIds.Id.layout_report);

        // The qid null check and the user-info check stop a null qid or a logged-out state from
        // counting as authorship.
        if (comment.qid != null && LoginManager.getInstance2().getUserInfo() != null && TextUtils.equals(comment.qid, LoginManager.getInstance2().getQid())) {
            layoutReport.setVisibility(GONE);
            layoutEdit.setVisibility(GONE);
            layoutDelete.setVisibility(VISIBLE);
            // The comment is stored as the view's tag and read back in the click handler, which
            // then passes it to deleteComment.
            layoutDelete.setTag(comment);
            layoutDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CommentBean tag = (CommentBean) v.getTag();
                    BaseDialog baseDialog = new BaseDialog(getContext());
                    baseDialog.setTitle("是否确认删除？");
                    baseDialog.setNegativeButton("取消", null);
                    baseDialog.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteComment(tag);
                        }
                    });
                    baseDialog.show();
                    // 提示框响应后消失菜单
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });
        } else {
            layoutEdit.setVisibility(GONE);
            layoutDelete.setVisibility(GONE);
            layoutReport.setVisibility(VISIBLE);
            layoutReport.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 提示框响应后消失菜单
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    if (!LoginManager.getInstance2().isLoggedIn()) {
                        ActivityRouter.openLoginOrProfile(getContext(), null);
                    } else {
                        ActivityRouter.openReport(getContext(), comment._id, "4");
                        StatHelper.onEventWithRefer(getPageName(), "click", "reportcomment", ((StatPageProvider) getContext()).getPageInfo());
                    }
                }
            });
        }
        // Built after either branch, so both menu kinds share the same window setup and dismiss
        // handling.
        popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });
        // Focusable and outside-touchable, together with the transparent background drawable, let
        // a tap outside close the menu. That tap fires the dismiss listener above.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(v);
    }

    /**
     * 删除评论
     *
     * @param comment
     */
    protected void deleteComment(final CommentBean comment) {
        // Sends a GET request with fillDeleteParams to getDeleteUrl. A transport error shows the
        // generic network message; errno 0 leads to onDeleteSuccess; any other errno shows the
        // server's errmsg.
        HashMap<String, String> params = new HashMap<>();
        fillDeleteParams(params, comment);
        HttpClient.getInstance().get(getContext(), getDeleteUrl(), params, new BeanResponseHandler<String>() {
            @Override
            public void onError(HttpError error, Exception e) {
                showError(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<String> response) {
                if (response.errno == 0) {
                    onDeleteSuccess(comment._id);
                } else {
                    showError(response.errmsg);
                }
            }
        });
    }

    /**
     * The URL and the parameters are protected hooks, so a subclass can send deletes for another
     * comment type without changing deleteComment.
     */
    protected String getDeleteUrl() {
        return ApiUrls.decorate(ApiUrls.wikiCommentDeleteUrl());
    }

    protected void fillDeleteParams(HashMap<String, String> params, final CommentBean comment) {
        params.put("only_id", comment.only_id);
        params.put("_id", comment._id);
    }

    /**
     * Shows a toast, drops the popup and posts ACTION_COMMENT_DELETE. The Intent carries the bound
     * comment's only_id under "key" and its _id under "target_id", for listeners to remove the
     * item.
     */
    protected void onDeleteSuccess(String _id) {
        ToastUtils.showShort(getContext(), "删除成功");
        popupWindow = null;
        Intent intent = new Intent("ACTION_COMMENT_DELETE");
        intent.putExtra("key", comment.only_id);
        intent.putExtra("target_id", comment._id);
        EventBus.getDefault().post(intent);
    }

    /**
     * topic标题 点击事件
     *
     * @param v
     */
    public void onTopicTitleClick(View v) {
        // Logs the tap, then opens the topic detail using the comment's topicKey and topicType.
        StatHelper.onEventWithRefer(getPageName(), "click", "topictitle", ((StatPageProvider) getContext()).getPageInfo());
        ActivityRouter.openTopicDetail(getContext(), comment.topicKey, comment.topicType);
    }

    /**
     * 头像点击事件
     *
     * @param v
     */
    public void onPortraitClick(View v) {
        StatHelper.onEventWithRefer(getPageName(), "click", "portrait", ((StatPageProvider) getContext()).getPageInfo());
        // Opens a profile only for app users whose qid is non-empty and not "1". Every other case
        // shows the "user not available" toast.
        if (comment.is_app_user == 1 && !"1".equals(comment.qid) && !TextUtils.isEmpty(comment.qid)) {
            ActivityRouter.openPersonHomePage(getContext(), comment.qid);
        } else {
            //提示没有登录的不给跳转
            ToastUtils.showShortRes(AppContext.getAppContext(), ResourceIds.StringRes.comment_user_null_tip);
        }
    }

    /**
     * 回复按钮点击事件
     *
     * @param v
     */
    public void onReplyBoxClick(View v) {
        StatHelper.onEventWithRefer(getPageName(), "click", "replybox", ((StatPageProvider) getContext()).getPageInfo());
        // Logged-out users have the login source recorded and are sent to login. Logged-in users
        // get a toast only when active_status is "1", meaning comments are closed; otherwise
        // nothing happens here.
        if (!LoginManager.getInstance2().isLoggedIn()) {
            LoginManager.getInstance2().onTurnLoginClick("replybox", ((CommonCommentDetailActivity) getContext()).getPageName3());
            ActivityRouter.openLoginOrProfile(getContext(), null);
        } else {
            if ("1".equals(comment.active_status)) {
                ToastUtils.showShort(getContext(), "该帖子已关闭评论功能");
            }
        }
    }

    /**
     * 点赞按钮点击事件
     *
     * @param v
     */
    public void onLikeClick(View v) {
        if (!LoginManager.getInstance2().isLoggedIn()) {
            LoginManager.getInstance2().onTurnLoginClick("likecomment", ((CommonCommentDetailActivity) getContext()).getPageName3());
            ActivityRouter.openLoginOrProfile(getContext(), null);
        } else {
            // A user's own comment cannot be liked, and this check runs before the pending guard,
            // so it never sets zanPending.
            if (TextUtils.equals(comment.qid, LoginManager.getInstance2().getQid())) {
                ToastUtils.showShort(getContext(), "不能给自己点赞哦");
                return;
            }
            if (zanPending) {
                return;
            }
            // Set before the request is sent. It is cleared in onZanSuccess or in either failure
            // path of sendZanRequest.
            zanPending = true;
            // 未点赞；已点赞
            if (comment.is_agree == 1) {
                comment.is_agree = 0;
                comment.agree--;
                zanIcon.setBackgroundResource(ResourceIds.Drawable.common_zan_unselected);
                zanNumText.setText(CountFormatter.formatCount(comment.agree) + "");
                sendZanRequest(comment, 0);
                StatHelper.onEventWithRefer(getPageName(), "click", "cancellikecomment", ((StatPageProvider) getContext()).getPageInfo());
            } else {
                comment.is_agree = 1;
                comment.agree++;
                zanIcon.setBackgroundResource(ResourceIds.Drawable.common_zan_selected);
                zanNumText.setText(CountFormatter.formatCount(comment.agree) + "");
                sendZanRequest(comment, 1);
                StatHelper.onEventWithRefer(getPageName(), "click", "likecomment", ((StatPageProvider) getContext()).getPageInfo());
            }
        }
    }

    /**
     * Sends a POST to the like or unlike URL. On a transport error or a non-zero errno, it shows
     * the error, reverts the toggle and clears zanPending; on success, onZanSuccess clears it.
     */
    protected void sendZanRequest(final CommentBean comment, final int zan) {
        HashMap<String, String> params = new HashMap<>();
        fillZanParams(params, comment, zan == 1);
        String url = getZanUrl(zan == 1);
        HttpClient.getInstance().post(getContext(), url, params, new BeanResponseHandler<String>() {
            @Override
            public void onError(HttpError error, Exception e) {
                showError(null);
                revertZan(comment, zan);
                zanPending = false;
            }

            @Override
            public void onSuccess(BaseResposeBean<String> response) {
                if (response.errno == 0) {
                    onZanSuccess(zan);
                } else {
                    showError(response.errmsg);
                    revertZan(comment, zan);
                    zanPending = false;
                }
            }
        });
    }

    /**
     * Puts back the state from before the request. A failed like (zan 1) on a count of 11 goes
     * back to 10 with is_agree 0. The views are refreshed only if target is still the bound
     * comment, since bindComment may have replaced it while the request was in flight.
     */
    protected void revertZan(CommentBean target, int zan) {
        target.is_agree = zan == 1 ? 0 : 1;
        target.agree += zan == 1 ? -1 : 1;
        if (target == comment) {
            zanIcon.setBackgroundResource(target.is_agree == 1 ? ResourceIds.Drawable.common_zan_selected : ResourceIds.Drawable.common_zan_unselected);
            zanNumText.setText(CountFormatter.formatCount(target.agree) + "");
        }
    }

    protected String getZanUrl(boolean like) {
        if (like) {
            return ApiUrls.decorate(ApiUrls.wikiCommentAgreeUrl());
        } else {
            return ApiUrls.decorate(ApiUrls.wikiCommentUnagreeUrl());
        }
    }

    /**
     * Both directions send the same two keys as delete; the direction is carried by the URL that
     * getZanUrl chose.
     */
    protected void fillZanParams(HashMap<String, String> params, CommentBean comment, boolean like) {
        params.put("only_id", comment.only_id);
        params.put("_id", comment._id);
    }

    /**
     * Posts ACTION_COMMENT_ZAN with the comment's _id and the zan value (1 for like, 0 for
     * unlike). It shows a matching toast and then releases the pending guard.
     */
    protected void onZanSuccess(int zan) {
        Intent intent = new Intent();
        intent.setAction("ACTION_COMMENT_ZAN");
        intent.putExtra("comment", comment._id);
        intent.putExtra("zan_success", zan);
        EventBus.getDefault().post(intent);
        ToastUtils.showShort(getContext(), zan == 1 ? "点赞成功" : "取消点赞");
        zanPending = false;
    }

    protected void showError(String errmsg) {
        // A null or empty server message falls back to the app's network-error string.
        String message = TextUtils.isEmpty(errmsg) ? AppContext.getAppContext().getString(ResourceIds.StringRes.Net_Error) : errmsg;
        ToastUtils.showShort(AppContext.getAppContext(), message);
    }

    /**
     * The page name sent with every stat event from this view. Subclasses can return a different
     * name.
     */
    protected String getPageName() {
        return "commentdetail";
    }
}
