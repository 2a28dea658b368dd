/*
 * Shows one reply under a comment as a list row and handles what the user can do with it. bindData
 * copies a CommentBean and its ReplyBean into the avatar, nickname, "reply to" label,
 * original-poster badges, content with @-mentions, elapsed time, like count and level icon. Taps
 * go through onClick to the reply, like, profile or popup-menu handlers. Delete and like send HTTP
 * requests whose URL and parameters come from protected hooks a subclass can override, and a
 * successful delete posts an Intent on EventBus. The hosting Context is cast to StatPageProvider,
 * and for reply and like also to CommonCommentDetailActivity.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.lorbenix.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * One instance per row. It keeps the currently bound comment and reply, plus a popup menu that is
 * created on demand.
 */
public class CommonCommentDetailItemView extends FrameLayout implements View.OnClickListener {
    protected UserHeadView userHead;
    protected ImageView zanIcon;
    protected TextView nickText;
    protected TextView timeText;
    protected LorbenixLinkTextView contentText;
    protected TextView zanNumText;
    protected TextView replyNickText;
    protected LinearLayout replyLayout;
    protected LinearLayout zanLayout;
    protected View landlordView;
    protected View replyLandlordView;
    //举报icon
    protected ImageView reportIcon;
    /**
     * Created in showPopupMenu and set back to null by its dismiss listener, by the delete and
     * report taps, and by onDeleteSuccess. showMenu re-shows it while it is non-null and otherwise
     * builds a new one.
     */
    protected PopupWindow popupWindow;

    /**
     * Null until bindData runs, which is why onClick returns early. onZanClick changes its
     * is_agree and agree fields in place.
     */
    protected CommentBean.ReplyBean reply;
    protected CommentBean comment;

    protected WebImageView levelImage;

    public CommonCommentDetailItemView(Context context) {
        this(context, null);
    }

    public CommonCommentDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCommentDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Runs from the three-argument constructor, which the other two constructors delegate to. An
     * override in a subclass therefore runs before that subclass's own field initializers. Every
     * field looked up here is used without a null check later, so the inflated layout must contain
     * all of these ids.
     */
    protected void initView(Context context) {
        inflate(context, ResourceIds.LayoutRes.topic_reply_item, this);
        userHead = (UserHeadView) findViewById(ResourceIds.IdRes.iv_user_head);
        zanIcon = (ImageView) findViewById(ResourceIds.IdRes.iv_edit);
        nickText = (TextView) findViewById(ResourceIds.IdRes.tv_user_nick);
        timeText = (TextView) findViewById(ResourceIds.IdRes.tv_time);
        contentText = (LorbenixLinkTextView) findViewById(ResourceIds.IdRes.tv_content);
        zanNumText = (TextView) findViewById(ResourceIds.IdRes.tv_zan_num);
        replyNickText = (TextView) findViewById(ResourceIds.IdRes.tv_replynick);
        replyLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ll_reply);
        zanLayout = (LinearLayout) findViewById(ResourceIds.IdRes.rl_zan);
        landlordView = findViewById(ResourceIds.IdRes.tv_landlord);
        replyLandlordView = findViewById(ResourceIds.IdRes.tv_replylandlord);
        reportIcon = (ImageView) findViewById(ResourceIds.IdRes.iv_report);
        levelImage = (WebImageView) findViewById(ResourceIds.IdRes.wiv_level);

        replyLayout.setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        userHead.setOnClickListener(this);
        contentText.setOnClickListener(this);
        reportIcon.setOnClickListener(this);
        //回复-艾特
        contentText.setOnSpanTextListener(new LinkTextView.SpanTextListener() {
            @Override
            public boolean onSpanClick(Context context, View view, TouchableSpan span) {
                if (span.data instanceof QHUserInfo) {
                    // Throws ClassCastException if the hosting Context does not implement
                    // StatPageProvider.
                    StatHelper.onEventWithRefer(getStatPage(), "click", "comment_at", ((StatPageProvider) getContext()).getPageInfo());
                }
                return false;
            }
        });
    }

    /**
     * Expects comment, reply, reply.userBean and reply.qid to be non-null, since each is
     * dereferenced without a check. Every view state is set here, so a recycled row shows the new
     * data after one call.
     */
    public void bindData(CommentBean comment, CommentBean.ReplyBean reply) {
        this.comment = comment;
        this.reply = reply;
        //头像
        userHead.setUserInfo(this.reply.userBean, 12, 0.0F, 40);
        userHead.setUserInfo(this.reply.userBean, 51);
        //昵称
        if (!TextUtils.isEmpty(this.reply.nick_name)) {
            if (!TextUtils.isEmpty(this.reply.reply_nick)) {
                // The prefix "回复 " is three characters: two CJK characters and a space. Indices 0
                // to 3 are therefore dark and the nickname is grey. For reply_nick "Tom" the
                // string is six characters long and the grey span covers 3 to 6.
                SpannableString spanStr = new SpannableString("回复 " + this.reply.reply_nick);
                spanStr.setSpan(new ForegroundColorSpan(0xff1c1c1c), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new ForegroundColorSpan(0xff81879b), 3, this.reply.reply_nick.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Nicknames longer than 8 characters keep their first 8 and get "..." appended. A
                // 10-character nick shows as 11 characters. The same rule is repeated in the
                // branch with no reply target.
                if (this.reply.nick_name.length() > 8) {
                    nickText.setText(this.reply.nick_name.substring(0, 8) + "...");
                } else {
                    nickText.setText(this.reply.nick_name);
                }
                replyNickText.setText(spanStr);
                replyNickText.setVisibility(View.VISIBLE);

                // Marks the replied-to user as original poster when their qid matches the topic's.
                // TextUtils.equals compares nulls safely and treats two nulls as equal.
                if (TextUtils.equals(this.comment.topicQid, this.reply.reply_qid)) {
                    replyLandlordView.setVisibility(View.VISIBLE);
                } else {
                    replyLandlordView.setVisibility(View.GONE);
                }

            } else {
                replyNickText.setVisibility(View.GONE);
                replyLandlordView.setVisibility(View.GONE);
                if (this.reply.nick_name.length() > 8) {
                    nickText.setText(this.reply.nick_name.substring(0, 8) + "...");
                } else {
                    nickText.setText(this.reply.nick_name);
                }
            }
        } else {
            nickText.setText("匿名用户");
        }
        //楼主
        if (this.reply.qid.equals(this.comment.topicQid)) {
            landlordView.setVisibility(View.VISIBLE);
        } else {
            landlordView.setVisibility(View.GONE);
        }
        //内容
        contentText.setAtText(this.reply.content, this.reply.atUserList);
        //时间
        timeText.setText(CountFormatter.formatElapsedTime(this.reply.ctime));
        //赞个数和赞状态
        zanNumText.setText("" + CountFormatter.formatCount(this.reply.agree));
        // Only the value 1 counts as liked; any other value shows the unselected icon.
        if (this.reply.is_agree == 1) {
            zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_selected);
        } else {
            zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_unselected);
        }
        //level
        if (reply.userBean.levelBean != null && !TextUtils.isEmpty(reply.userBean.levelBean.bkey)) {
            levelImage.setImageUrl(LevelConfigManager.getInstance().getIcon(reply.userBean.levelBean.bkey, reply.userBean.levelBean.level));
            levelImage.setVisibility(View.VISIBLE);
        } else {
            levelImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (this.reply == null) return;
        // Tapping the reply area and tapping the content text both go to the same reply handler.
        if (v == replyLayout || v == contentText) {
            onReplyClick(v);
        } else if (v == zanLayout) {
            onZanClick(v);
        } else if (v == userHead) {
            onPortraitClick(v);
        } else if (v == reportIcon) {
            showMenu(v);
        }
    }

    /**
     * The popup is always built from the bound reply field, not from the tapped view.
     */
    private void showMenu(View v) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(v);
        } else {
            showPopupMenu(reply, v);
        }
    }

    /**
     * Hides edit in both cases. The delete option shows only when someone is logged in and
     * reply.qid equals the logged-in qid; everyone else gets only report. The new popup is stored
     * in popupWindow, and its dismiss listener clears the field, so the next tap on the report
     * icon builds a fresh menu.
     */
    private void showPopupMenu(final CommentBean.ReplyBean reply, View anchorView) {
        View v = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.topic_edit_delete_view, null);
        LinearLayout deleteLayout = (LinearLayout) v.findViewById(ResourceIds.IdRes.layout_delete);
        LinearLayout editLayout = (LinearLayout) v.findViewById(ResourceIds.IdRes.layout_edit);
        LinearLayout reportLayout = (LinearLayout) v.findViewById(ResourceIds.IdRes.layout_report);

        if (reply.qid != null && LoginManager.getInstance2().getUserInfo() != null && reply.qid.equals(LoginManager.getInstance2().getQid())) {//是自己的评论
            reportLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
            // The reply is stored as the view's tag so the click listener reads the same reply
            // back from the tapped view.
            deleteLayout.setTag(reply);
            deleteLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CommentBean.ReplyBean tag = (CommentBean.ReplyBean) v.getTag();
                    BaseDialog dialog = new BaseDialog(getContext());
                    dialog.setTitle("是否确认删除？");
                    dialog.setNegativeButton("取消", null);
                    // deleteReply runs only from the positive button; the negative button has no
                    // listener and just closes the dialog.
                    dialog.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteReply(tag);
                        }
                    });
                    dialog.show();

                    // The popup closes after the dialog is shown. Dismissing it also fires the
                    // dismiss listener, which clears the field too.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });
        } else {
            editLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            reportLayout.setVisibility(View.VISIBLE);
            reportLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }

                    // Reporting needs a login. Otherwise the report screen opens with the reply's
                    // _id and the literal "5".
                    if (!LoginManager.getInstance2().isLoggedIn()) {
                        ActivityRouter.openLoginOrProfile(getContext(), null);
                    } else {
                        ActivityRouter.openReport(getContext(), reply._id, "5");
                        StatHelper.onEventWithRefer(getStatPage(), "click", "reportcomment", ((StatPageProvider) getContext()).getPageInfo());
                    }
                }
            });
        }

        // Focusable and outside-touchable, together with a transparent background drawable, let a
        // tap outside the popup dismiss it.
        popupWindow = new PopupWindow(v, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(anchorView);
    }

    /**
     * POSTs to getDeleteUrl with the parameters from addDeleteParams. A response with errno 0
     * leads to onDeleteSuccess. A non-zero errno shows the server's errmsg, and a network error
     * shows the generic network message.
     */
    protected void deleteReply(final CommentBean.ReplyBean reply) {
        HashMap<String, String> params = new HashMap<String, String>();
        addDeleteParams(params, reply);
        HttpClient.getInstance().post(getContext(), getDeleteUrl(), params, new BeanResponseHandler<String>() {
            @Override
            public void onError(HttpError error, Exception excp) {
                showErrorToast(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<String> response) {
                if (response.errno == 0) {
                    onDeleteSuccess(reply._id);
                } else {
                    showErrorToast(response.errmsg);
                }
            }
        });
    }

    protected String getDeleteUrl() {
        return ApiUrls.decorate(ApiUrls.wikiCommentDeleteUrl());
    }

    /**
     * only_id comes from the bound comment, so bindData must have run first; _id comes from the
     * reply being deleted.
     */
    protected void addDeleteParams(HashMap<String, String> params, CommentBean.ReplyBean reply) {
        params.put("only_id", this.comment.only_id);
        params.put("_id", reply._id);
    }

    /**
     * The Intent is posted on the default EventBus rather than broadcast. Only EventBus
     * subscribers for Intent events receive it, with key set to the comment's only_id and
     * target_id set to the bound reply's _id.
     */
    protected void onDeleteSuccess(String id) {
        ToastUtils.showShort(getContext(), "删除成功");
        popupWindow = null;
        //通知详情页
        Intent intent = new Intent("ACTION_COMMENT_DELETE");
        intent.putExtra("key", comment.only_id);
        intent.putExtra("target_id", reply._id);
        EventBus.getDefault().post(intent);
    }

    /**
     * 点击头像
     */
    public void onPortraitClick(View v) {
        // The statistics event is logged before the check. A profile opens only when is_app_user
        // is 1 and qid is neither empty nor "1"; in every other case a toast shows instead.
        StatHelper.onEventWithRefer(getStatPage(), "click", "portrait", ((StatPageProvider) getContext()).getPageInfo());
        if (this.reply.is_app_user == 1 && !"1".equals(this.reply.qid) && !TextUtils.isEmpty(this.reply.qid)) {
            ActivityRouter.openPersonHomePage(getContext(), this.reply.qid);
        } else {
            ToastUtils.showShortRes(AppContext.getContext(), ResourceIds.StringRes.comment_user_null_tip);
        }
    }

    /**
     * 回复
     */
    public void onReplyClick(View v) {
        // When logged out, this records "replybox" as the login source and opens login. When
        // logged in and active_status is "1", it shows a comments-closed toast. Otherwise nothing
        // further happens in this method.
        StatHelper.onEventWithRefer(getStatPage(), "click", "replybox", ((StatPageProvider) getContext()).getPageInfo());
        if (!LoginManager.getInstance2().isLoggedIn()) {
            LoginManager.getInstance2().onTurnLoginClick("replybox", ((CommonCommentDetailActivity) getContext()).getPageName3());
            ActivityRouter.openLoginOrProfile(getContext(), null);
        } else if ("1".equals(this.comment.active_status)) {
            ToastUtils.showShort(getContext(), "该帖子已关闭评论功能");
        }
    }

    /**
     * Logged-out users are sent to login, and users cannot like their own reply. In the remaining
     * case the like state flips locally first, and the request's result only produces a toast.
     */
    public void onZanClick(View v) {
        if (!LoginManager.getInstance2().isLoggedIn()) {
            LoginManager.getInstance2().onTurnLoginClick("likecomment", ((CommonCommentDetailActivity) getContext()).getPageName3());
            ActivityRouter.openLoginOrProfile(getContext(), null);
        } else if (TextUtils.equals(reply.qid, LoginManager.getInstance2().getQid())) {
            ToastUtils.showShort(getContext(), "不能给自己点赞哦");
        } else {
            // Example: with agree 5 and is_agree 1, a tap sets is_agree to 0 and agree to 4, shows
            // 4, sends action 0 and logs cancellikecomment. The next tap reverses each step.
            if (this.reply.is_agree == 1) {
                this.reply.is_agree = 0;
                this.reply.agree = this.reply.agree - 1;
                zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_unselected);
                zanNumText.setText("" + CountFormatter.formatCount(this.reply.agree));
                //请求
                sendLikeRequest(this.reply, 0);
                StatHelper.onEventWithRefer(getStatPage(), "click", "cancellikecomment", ((StatPageProvider) getContext()).getPageInfo());
            } else {
                this.reply.is_agree = 1;
                this.reply.agree = this.reply.agree + 1;
                zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_selected);
                zanNumText.setText("" + CountFormatter.formatCount(this.reply.agree));
                //请求
                sendLikeRequest(this.reply, 1);
                StatHelper.onEventWithRefer(getStatPage(), "click", "likecomment", ((StatPageProvider) getContext()).getPageInfo());
            }
        }
    }

    /**
     * action 1 picks the agree URL and any other value picks the unagree URL. The request is a
     * GET, unlike delete's POST. On errno 0 the toast text depends on the same action.
     */
    protected void sendLikeRequest(CommentBean.ReplyBean reply, final int action) {
        HashMap<String, String> params = new HashMap<String, String>();
        addLikeParams(params, reply, (action == 1));
        String url = getLikeUrl((action == 1));
        HttpClient.getInstance().get(getContext(), url, params, new BeanResponseHandler<String>() {
            @Override
            public void onError(HttpError error, Exception excp) {
                showErrorToast(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<String> response) {
                if (response.errno == 0) {
                    showLikeToast(action);
                } else {
                    showErrorToast(response.errmsg);
                }
            }
        });
    }

    protected String getLikeUrl(boolean isAgree) {
        return isAgree ? ApiUrls.decorate(ApiUrls.wikiCommentAgreeUrl()) :
                ApiUrls.decorate(ApiUrls.wikiCommentUnagreeUrl());
    }

    /**
     * Sends the same only_id and _id pair as the delete request.
     */
    protected void addLikeParams(HashMap<String, String> params, CommentBean.ReplyBean reply, boolean isAgree) {
        params.put("only_id", this.comment.only_id);
        params.put("_id", reply._id);
    }

    protected void showLikeToast(int action) {
        ToastUtils.showShort(getContext(), action == 1 ? "点赞成功" : "取消点赞");
    }

    /**
     * A null or empty server message falls back to the Net_Error string resource.
     */
    protected void showErrorToast(String errMsg) {
        String msg = TextUtils.isEmpty(errMsg) ?
                AppContext.getContext().getString(ResourceIds.StringRes.Net_Error) : errMsg;
        ToastUtils.showShort(AppContext.getContext(), msg);
    }

    /**
     * The page name attached to every statistics event this view logs; a subclass can override it.
     */
    protected String getStatPage() {
        return "commentdetail";
    }
}
