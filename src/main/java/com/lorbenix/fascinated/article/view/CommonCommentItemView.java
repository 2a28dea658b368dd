/*
 * Renders one comment row in a comment list and handles what the user does on it. bindData stores
 * the comment, its list position, the shared list, the adapter and the comment target in public
 * fields, then fills every child view from them. The row shows a landlord badge, the floor number,
 * replies built as HTML with inline badge icons, a like toggle and a popup menu with delete or
 * report. Likes and deletes are sent over HttpClient and announced to the rest of the app by
 * posting an Intent on the default EventBus. The protected URL, parameter and result hooks can be
 * overridden for other comment types.
 */
package com.lorbenix.fascinated.article.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.norretro.text.LorbenixLinkTextView;
import com.norretro.text.image.CenteredImageSpan;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.article.adapter.CommentAdapter;
import com.lorbenix.fascinated.article.resource.ResourceIds;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.config.LevelConfigManager;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class CommonCommentItemView extends RelativeLayout implements View.OnClickListener {
    public UserHeadView userHead;
    public ImageView zanView;
    public TextView nickView;
    public TextView timeView;
    public LorbenixLinkTextView contentView;
    public TextView zanCountView;
    public TextView replyCountView;
    public TextView floorView;
    public CommentAdapter adapter;
    public CommentBean comment;
    public int position;
    public List<CommentBean> commentList;
    public ICommentTargetBean target;
    public TextView moreView;
    public LinearLayout replyLayout;
    public LinearLayout commentLayout;
    public ImageView replyView;
    public CommentImgView imgsView;
    public PopupWindow popupWindow;
    public TextView contentMoreView;
    public WebImageView levelIcon;
    /**
     * 楼主
     */
    public TextView landlordView;
    protected String pageFrom;
    public ImageView editView;


    public CommonCommentItemView(Context context) {
        this(context,null);
    }

    /**
     * Both constructors pass through here, so inflateLayout, findViews and setListeners always run
     * in that order. findViews needs the inflated children, and setListeners needs the fields that
     * findViews assigns.
     */
    public CommonCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        findViews();
        setListeners();
    }

    protected void inflateLayout() {
        // Inflates with this view as the parent and attaches the children directly to it. This is
        // why findViewById on this view can find them in findViews.
        inflate(getContext(), ResourceIds.LayoutRes.article_comment_item,this);
    }

    protected void findViews(){
        userHead = (UserHeadView) findViewById(ResourceIds.IdRes.iv_user_head);
        editView = (ImageView) findViewById(ResourceIds.IdRes.iv_edit);
        zanView = (ImageView) findViewById(ResourceIds.IdRes.iv_comment_zan);
        replyView = (ImageView) findViewById(ResourceIds.IdRes.iv_reply);
        nickView = (TextView) findViewById(ResourceIds.IdRes.tv_user_nick);
        timeView = (TextView) findViewById(ResourceIds.IdRes.tv_time);
        contentView = (LorbenixLinkTextView) findViewById(ResourceIds.IdRes.tv_content);
        zanCountView = (TextView) findViewById(ResourceIds.IdRes.tv_zan);
        replyCountView = (TextView) findViewById(ResourceIds.IdRes.tv_reply);
        moreView = (TextView) findViewById(ResourceIds.IdRes.tv_more);
        replyLayout = (LinearLayout) findViewById(ResourceIds.IdRes.layout_reply);
        commentLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ll_comment);
        imgsView = (CommentImgView) findViewById(ResourceIds.IdRes.layout_imgs);
        contentMoreView = (TextView) findViewById(ResourceIds.IdRes.tv_content_more);
        landlordView = (TextView) findViewById(ResourceIds.IdRes.tv_landlord);
        floorView = (TextView) findViewById(ResourceIds.IdRes.tv_floor);
        levelIcon = (WebImageView) findViewById(ResourceIds.IdRes.wiv_level);
    }

    /**
     * Only the comment body, the avatar and the like icon go through onClick here. The edit icon
     * gets its own listener each time bindData runs.
     */
    protected void setListeners() {
        commentLayout.setOnClickListener(this);
        userHead.setOnClickListener(this);
        zanView.setOnClickListener(this);
    }

    /**
     * This may run again on the same view for a different comment. Every view it touches is
     * therefore set on both branches, and replyLayout is emptied, so nothing carries over from the
     * previous binding.
     */
    public void bindData(CommentBean comment, int position, List<CommentBean> commentList,
                         CommentAdapter adapter, ICommentTargetBean target, String pageFrom) {
        this.comment = comment;
        this.position = position;
        this.commentList = commentList;
        this.adapter = adapter;
        this.target = target;
        this.pageFrom = pageFrom;

        userHead.setUserInfo(comment.userBean, 12, 0, 40);
        userHead.setUserInfo(comment.userBean, 51);

        // The landlord badge shows when the commenter's qid equals the target's getTargetUrl
        // value. comment.qid must not be null here, because equals is called on it.
        if (comment.qid.equals(target.getTargetUrl())) {
            landlordView.setVisibility(View.VISIBLE);
        } else {
            landlordView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(comment.nick_name)) {
            nickView.setText(comment.nick_name);
        } else {
            nickView.setText("匿名用户");
        }

        floorView.setText("[" + comment.floor + "楼]");

        contentView.setAtText(comment.content, comment.atUserList);
        // The length is measured on the raw content string. For example, 151 characters shows the
        // "more" label and exactly 150 hides it.
        if (comment.content.length() > 150) {
            contentMoreView.setVisibility(VISIBLE);
        } else {
            contentMoreView.setVisibility(GONE);
        }
        timeView.setText(CountFormatter.formatChineseDate(comment.ctime));
        replyCountView.setText(comment.reply + "");
        zanCountView.setText(CountFormatter.formatCount(comment.agree) + "");

        if (comment.is_agree == 1) {
            zanView.setBackgroundResource(ResourceIds.DrawableRes.common_zan_selected);
        } else {
            zanView.setBackgroundResource(ResourceIds.DrawableRes.common_zan_unselected);
        }

        // Old reply rows are removed before new ones are added. Without this, reply rows from
        // earlier bindings would pile up in a reused view.
        replyLayout.removeAllViews();
        if (comment.replys != null && comment.replys.size() > 0) {
            // 加载回复
            replyLayout.setVisibility(View.VISIBLE);
            // Only the replies in comment.replys are drawn, but the "view all" label uses the
            // total comment.reply. For example, reply = 5 shows the label with 5, and reply = 3
            // hides it.
            if (comment.reply > 3) {
                moreView.setVisibility(VISIBLE);
                moreView.setText("查看全部" + comment.reply + "条>");
            } else {
                moreView.setVisibility(GONE);
            }

            for (int i = 0; i < comment.replys.size(); i++) {
                CommentBean.ReplyBean replyBean = comment.replys.get(i);
                // The row is inflated with no parent, so its own layout params are ignored. The
                // params built below decide its size when it is added.
                View view = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.article_comment_reply_item, null);
                LorbenixLinkTextView textView = (LorbenixLinkTextView) view.findViewById(ResourceIds.IdRes.tv_user);
                CharSequence text = buildReplyText(getContext(), ResourceIds.DrawableRes.topic_comment_landlord_icon, target.getTargetUrl(), replyBean);
                textView.setAtText(text, replyBean.atUserList);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                // The first reply row has no top margin, and each later row gets 4dp above it.
                if (i > 0) {
                    params.topMargin = DensityUtils.dp2px(4);
                }
                replyLayout.addView(view, params);
            }
        } else {
            moreView.setVisibility(GONE);
            replyLayout.setVisibility(GONE);
        }

        editView.setVisibility(VISIBLE);
        // The tag carries the comment of the latest binding. The click handler reads it from the
        // view instead of from the field.
        editView.setTag(comment);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommentBean commentBean = (CommentBean) v.getTag();
                // An existing popup is shown again. Otherwise a new one is built. The dismiss
                // listener in showPopupMenu sets the field back to null, so after any dismissal
                // the menu is rebuilt.
                if(popupWindow != null){
                    popupWindow.showAsDropDown(v);
                }else{
                    showPopupMenu(commentBean,v);
                }
            }
        });

        imgsView.setImages(this.comment.images, this.comment);
        // The level icon URL comes from LevelConfigManager using the level bean's bkey and level.
        // Without a level bean the icon is hidden.
        if(comment.levelBean !=null){
            levelIcon.setVisibility(VISIBLE);
            levelIcon.setImageUrl(LevelConfigManager.getInstance().getIcon(comment.levelBean.bkey,comment.levelBean.level));
        }else{
            levelIcon.setVisibility(GONE);
        }
    }
    /***
     * 使用html拼接的方式实现回复的文本
     */
    public static CharSequence buildReplyText(Context context, int landlordIcon, String targetUrl, final CommentBean.ReplyBean replyBean) {
        // Each of the three user strings goes through fixRtlOverride before any escaping. The
        // escaped copies below build on these values.
        String nick_name = StringUtils.fixRtlOverride(replyBean.nick_name);
        String reply_nick = StringUtils.fixRtlOverride(replyBean.reply_nick);
        String content = StringUtils.fixRtlOverride(replyBean.content);

        // The img src holds the drawable resource id as a decimal number. fromHtmlWithImages
        // parses it back with Integer.parseInt to load the badge.
        String landlordTag = " <img src='" + landlordIcon + "'>";
        final String replyText = "回复";

        // Angle brackets in user text become &gt; and &lt;, so a nickname or message cannot add
        // HTML tags to the fromHtml input.
        String nick_name_html = "<font  color=\"#81879B\">" + nick_name.replace(">", "&gt;").replace("<", "&lt;") + "</font>";
        String reply_nick_html = "<font  color=\"#81879B\">" + escapeAngleBrackets(reply_nick) + "</font>";
        String content_html = "：<font  color=\"#1C1C1C\">" + escapeAngleBrackets(content) + "</font>";

        final Spanned result;
        // With a reply_nick the text reads as: nick, optional badge, the reply word, reply_nick,
        // optional badge, then the content. Without one it is only nick, optional badge and
        // content.
        if (!TextUtils.isEmpty(reply_nick)) {
            // Names are cut before escaping, so the limit counts visible characters and an entity
            // such as &gt; is never split. A 12-character nick keeps its first 10 plus "...". Only
            // replies aimed at another user are cut.
            if(nick_name!=null && nick_name.length()>10){
                nick_name = nick_name.substring(0,10);
                nick_name = StringUtils.fixRtlOverride(nick_name).replace(">", "&gt;").replace("<", "&lt;") + "...";
                nick_name_html = "<font  color=\"#81879B\">" + nick_name + "</font>";
            }
            // The reply target is cut to 6 characters before escaping. For example, an 8-character
            // reply_nick keeps its first 6 plus "...".
            if(reply_nick.length()>6){
                reply_nick = reply_nick.substring(0,6);
                reply_nick = escapeAngleBrackets(StringUtils.fixRtlOverride(reply_nick)) + "...";
                reply_nick_html = "<font  color=\"#81879B\">" + reply_nick + "</font>";
            }

            String html1 = "<font  color=\"#1C1C1C\"> " + replyText + " </font>";
            // The badge after the author appears when replyBean.qid equals targetUrl. The badge
            // after the reply target appears when reply_qid equals it. A null on either side
            // leaves the badge out.
            result = fromHtmlWithImages(context,
                    (nick_name_html +
                            ((targetUrl != null && replyBean.qid != null && targetUrl.equals(replyBean.qid)) ? landlordTag : "") +
                            html1 +
                            reply_nick_html +
                            ((targetUrl != null && replyBean.reply_qid != null && targetUrl.equals(replyBean.reply_qid)) ? landlordTag : "") +
                            content_html));
        } else {
            // In this branch nick_name_html keeps the full-length escaped name, because no cutting
            // happens without a reply target.
            result = fromHtmlWithImages(context,
                    (nick_name_html +
                            ((targetUrl != null && replyBean.qid != null && targetUrl.equals(replyBean.qid)) ? (" <img src='" + landlordIcon + "'>") : "") +
                            content_html));
        }

        return result;
    }

    /**
     * Returns null for null input. This is why reply_nick can be tested with TextUtils.isEmpty
     * after escaping in buildReplyText.
     */
    private static String escapeAngleBrackets(String text) {
        if (text == null) {
            return null;
        }
        return text.replace(">", "&gt;").replace("<", "&lt;");
    }

    /**
     * Parses the HTML and loads each img through the ImageGetter below. It then swaps every
     * resulting ImageSpan for a CenteredImageSpan over the same text range, so badge icons are
     * vertically centered in the line.
     */
    public static Spanned fromHtmlWithImages(final Context context, String source) { //try to get the Spannable of the text with the html tags
        Spanned sp = Html.fromHtml(source, new Html.ImageGetter() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public Drawable getDrawable(String source) {  // here we get the ImageSpan sources
                // Every img src passed in must be a decimal resource id. Any other src makes
                // parseInt throw NumberFormatException.
                int id = Integer.parseInt(source);
                Drawable d = context.getResources().getDrawable(id);

                // A drawable with no bounds draws at zero size, so the bounds are set to the
                // drawable's own intrinsic size.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());  //set it's bounds
                return d;
            }
        }, null);
        // Spans can only be added or removed when the result is a SpannableStringBuilder. Any
        // other Spanned is returned with its plain ImageSpans unchanged.
        if (sp instanceof SpannableStringBuilder) {  //get all the ImageSpans of the sp
            ImageSpan[] imageSpans = sp.getSpans(0, sp.length(), ImageSpan.class);
            for (ImageSpan imageSpan : imageSpans) {
                int spanStart = sp.getSpanStart(imageSpan);
                int spanEnd = sp.getSpanEnd(imageSpan);
                Drawable d = imageSpan.getDrawable();
                CenteredImageSpan fileCenteredImageSpan = new CenteredImageSpan(
                        d,1);
                ((SpannableStringBuilder) sp).setSpan(fileCenteredImageSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((SpannableStringBuilder) sp).removeSpan(imageSpan); // remove old one
            }
        }
        return sp;
    }

    @Override
    public void onClick(View v) {
        // Clicks before the first bindData, while comment is still null, are ignored.
        if (comment != null) {
            if (v == commentLayout) {
                onCommentInfoClick(v);
            } else if (v == userHead) {
                onPortraitClick(v);
            } else if (v == zanView) {
                onZanClick(v);
            }
        }
    }


    /**
     * Event names for StatHelper. Subclasses can override these to log under another page.
     */
    public String getStatPage() {
        return "handbookcomment";
    }

    public String getStatGoLoginFPage() {
        return "wikipicdetail";
    }

    /**
     * getContext() must implement StatPageProvider, because the cast is done on every portrait
     * click.
     */
    public void onPortraitClick(View v) {
        StatHelper.onEventWithRefer(getStatPage(), "click", "portrait",
                ((StatPageProvider) getContext()).getPageInfo());
        // Opens the user's home page only for app users whose qid is non-empty and not "1". Every
        // other case shows the "user unavailable" toast instead.
        if (comment.is_app_user == 1 && !"1".equals(comment.qid) && !TextUtils.isEmpty(comment.qid)) {
            ActivityRouter.openPersonHomePage(getContext(), comment.qid);
        } else {
            ToastUtils.showShortRes(AppContext.getAppContext(), ResourceIds.StringRes.comment_user_null_tip);
        }
    }

    public void onCommentInfoClick(View v) {
        // Only logs a stat event, and nothing is opened.
        StatHelper.onEventWithRefer(getStatPage(), "click", "commentinfo",
                ((StatPageProvider) getContext()).getPageInfo());
    }

    /**
     * The like state and count change at once, before requestZan gets a reply. notifyZanResult
     * runs only on a server errno of 0.
     */
    public void onZanClick(View v) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            // The login source is recorded before the login screen opens, so the stat can credit
            // this like action.
            LoginManager.getInstance().onTurnLoginClick("likecomment", getStatGoLoginFPage());
            ActivityRouter.openLoginOrProfile(getContext(), null);
        } else {
            // Liking your own comment is blocked before any local state changes.
            if (TextUtils.equals(comment.qid, LoginManager.getInstance().getQid())) {
                ToastUtils.showShort(getContext(), "不能给自己点赞哦");
                return;
            }
            // 根据is_agree值判断是否点赞了:0:没赞;1:赞了
            if (comment.is_agree == 1) {
                // 表示这条评论已被点赞,这次点击要取消点赞
                comment.is_agree = 0;
                // agree is decremented here and incremented in the other branch. Each tap moves
                // the count by exactly one, and is_agree flips between 0 and 1.
                comment.agree--;
                zanView.setBackgroundResource(ResourceIds.DrawableRes.common_zan_unselected);
                zanCountView.setText(CountFormatter.formatCount(comment.agree) + "");

                requestZan(comment, 0);
                StatHelper.onEventWithRefer(getStatPage(), "click", "cancellikecomment",
                        ((StatPageProvider) getContext()).getPageInfo());
            } else {
                // 表示这条评论没有点赞,这次点击为点赞
                comment.is_agree = 1;
                comment.agree++;
                zanView.setBackgroundResource(ResourceIds.DrawableRes.common_zan_selected);
                zanCountView.setText(CountFormatter.formatCount(comment.agree) + "");

                requestZan(comment, 1);
                StatHelper.onEventWithRefer(getStatPage(), "click", "likecomment",
                        ((StatPageProvider) getContext()).getPageInfo());
            }
        }
    }

    /**
     * The parameters and URL come from the overridable putZanParams and getZanUrl. A transport
     * error shows the generic network message, and a non-zero errno shows the server's errmsg.
     */
    protected void requestZan(final CommentBean comment, final int agree) {
        //点赞或者取消
        HashMap<String, String> params = new HashMap<String, String>();
        putZanParams(params, comment, agree == 1);
        String url = getZanUrl(agree == 1);

        HttpClient.getInstance().post(getContext(), url, params,
                new BeanResponseHandler<String>() {
                    @Override
                    public void onError(HttpError errno, Exception error) {
                        showError(null);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> response) {
                        if (response.errno == 0) {
                            // The agree value sent is passed on, so listeners and the toast know
                            // whether this was a like (1) or an unlike (0).
                            notifyZanResult(agree);
                        } else {
                            showError(response.errmsg);
                        }
                    }
                }
        );
    }

    /**
     * Chooses the agree endpoint for a like and the unagree endpoint for an unlike, each passed
     * through ApiUrls.decorate.
     */
    protected String getZanUrl(boolean isZan) {
        String url;
        if (isZan) {
            url = ApiUrls.decorate(ApiUrls.wikiCommentAgreeUrl());
        } else {
            url = ApiUrls.decorate(ApiUrls.wikiCommentUnagreeUrl());
        }
        return url;
    }

    protected void putZanParams(HashMap<String, String> params, CommentBean comment, boolean isZan) {
        // The same only_id and _id pair is sent whatever the value of isZan.
        params.put("only_id", comment.only_id);
        params.put("_id", comment._id);
    }

    /**
     * Posts an Intent with action ACTION_COMMENT_ZAN, the comment's _id and the 1 or 0 result.
     * Listeners filter on the action string, because the object goes through EventBus and is never
     * broadcast.
     */
    protected void notifyZanResult(int zan_success) {
        Intent intent = new Intent();
        intent.setAction("ACTION_COMMENT_ZAN");
        intent.putExtra("comment", comment._id);
        intent.putExtra("zan_success", zan_success);
        EventBus.getDefault().post(intent);

        ToastUtils.showShort(getContext(), zan_success == 1 ? "点赞成功" : "取消点赞");
    }

    protected void showPopupMenu(final CommentBean commentBean, View v){
        View contentView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.topic_edit_delete_view, null);
        LinearLayout layout_delete = (LinearLayout) contentView.findViewById(ResourceIds.IdRes.layout_delete);
        LinearLayout layout_edit = (LinearLayout) contentView.findViewById(ResourceIds.IdRes.layout_edit);
        LinearLayout layout_report = (LinearLayout) contentView.findViewById(ResourceIds.IdRes.layout_report);
        // Ownership requires a logged-in user's info and a qid equal to the commenter's qid. The
        // owner sees only delete, and everyone else sees only report.
        if (commentBean.qid != null && LoginManager.getInstance().getUserInfo() != null
                && commentBean.qid.equals(LoginManager.getInstance().getQid())) {
            layout_report.setVisibility(View.GONE);
            layout_edit.setVisibility(View.GONE);
            layout_delete.setVisibility(View.VISIBLE);
            layout_delete.setTag(commentBean);
            layout_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CommentBean tag = (CommentBean) v.getTag();
                    BaseDialog deleteDialog = new BaseDialog(getContext());
                    deleteDialog.setTitle("是否确认删除？");
                    deleteDialog.setNegativeButton("取消", null);
                    deleteDialog.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deleteComment(tag);
                        }
                    });
                    deleteDialog.show();

                    // The menu is closed once the confirmation dialog is shown. The delete itself
                    // waits for the positive button.
                    if(popupWindow != null && popupWindow.isShowing()){
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });
        } else {
            layout_edit.setVisibility(View.GONE);
            layout_delete.setVisibility(View.GONE);
            layout_report.setVisibility(View.VISIBLE);
            layout_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is closed first, so it does not stay over the login or report
                    // screen.
                    if(popupWindow != null && popupWindow.isShowing()){
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    if (!LoginManager.getInstance().isLoggedIn()) {
                        ActivityRouter.openLoginOrProfile(getContext(), null);
                    } else {
                        // Opens the report screen for this comment's _id with type "4".
                        ActivityRouter.openReport(getContext(), commentBean._id,"4");
                    }
                }
            });
        }
        // The field is set to the new popup before it is shown. This is the instance that the
        // edit-icon click later shows again.
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field on every dismissal makes the next edit click call
                // showPopupMenu again.
                popupWindow = null;
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // The transparent background, together with focusable and outside-touchable, lets a tap
        // outside the menu close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(v);

    }


    protected void deleteComment(CommentBean commentBean) {
        //删除
        HashMap<String, String> params = new HashMap<String, String>();
        putDeleteParams(params, commentBean);
        // A final copy is made so the response callback can use the comment that was actually
        // deleted.
        final CommentBean comment = commentBean;

        HttpClient.getInstance().request(getContext(),
                getDeleteUrl(),
                params,
                new BeanResponseHandler<String>() {
                    @Override
                    public void onError(HttpError errno, Exception error) {
                        showError(null);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> response) {
                        if (response.errno == 0) {
                            // While the request was in flight, this view may have been rebound to
                            // another comment. The bound comment is saved and restored in finally,
                            // even if onDeleteSuccess throws, so the row keeps showing its current
                            // binding.
                            final CommentBean bound = CommonCommentItemView.this.comment;
                            CommonCommentItemView.this.comment = comment;
                            try {
                                onDeleteSuccess(comment._id);
                            } finally {
                                CommonCommentItemView.this.comment = bound;
                            }
                            // Removal from the shared list relies on CommentBean's equals. The
                            // adapter is refreshed only when something was actually removed, and
                            // it must not be null whenever commentList is set.
                            if (commentList != null) {
                                if (commentList.contains(comment)) {
                                    commentList.remove(comment);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            showError(response.errmsg);
                        }
                    }
                }
        );
    }

    /**
     * Overridable delete endpoint, passed through ApiUrls.decorate like the like URLs.
     */
    protected String getDeleteUrl() {
        String url = ApiUrls.decorate(ApiUrls.wikiCommentDeleteUrl());
        return url;
    }

    /**
     * Delete sends the same only_id and _id keys as a like request.
     */
    protected void putDeleteParams(HashMap<String, String> params, CommentBean commentBean) {
        params.put("only_id", commentBean.only_id);
        params.put("_id", commentBean._id);
    }


    /**
     * A null or empty message is replaced with the Net_Error string. Both failure paths therefore
     * always show some toast.
     */
    protected void showError(String errmsg) {
        if (TextUtils.isEmpty(errmsg)) {
            errmsg = AppContext.getAppContext().getString(ResourceIds.StringRes.Net_Error);
        }
        ToastUtils.showShort(AppContext.getAppContext(), errmsg);
    }

    /**
     * The event carries the deleted comment's only_id as key and _id as target_id; deleteComment
     * sets comment to the deleted one for the duration of this call. popupWindow is
     * cleared so the next edit click builds a new menu.
     */
    protected void onDeleteSuccess(String response) {
        ToastUtils.showShort(getContext(),"删除成功");
        popupWindow = null;
        // Listeners match on the ACTION_COMMENT_DELETE action and read the "key" and "target_id"
        // extras.
        Intent intent = new Intent("ACTION_COMMENT_DELETE");
        intent.putExtra("key",comment.only_id);
        intent.putExtra("target_id",comment._id);
        EventBus.getDefault().post(intent);

    }
}
