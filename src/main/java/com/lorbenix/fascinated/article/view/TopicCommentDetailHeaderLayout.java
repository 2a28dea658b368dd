/*
 * The header of a topic comment's reply list: it binds the comment with an optional topic title
 * and handles taps on the title and the reply box, deletion of the comment, and liking or unliking
 * it. Several handlers cast the context to ReplyListActivity, CommonCommentDetailActivity or
 * StatPageProvider, so the view must sit in an activity of all those types. Delete and like
 * requests go through HttpClient; a successful delete shows a toast, clears the popup field and
 * posts an Intent on the default EventBus, while a failed like or unlike is passed to revertZan.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.article.activity.ReplyListActivity;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;
import com.lorbenix.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class TopicCommentDetailHeaderLayout extends CommonCommentDetailHeaderLayout {
    public TopicCommentDetailHeaderLayout(Context context) {
        // Chains to the three-argument constructor with a null attribute set and, via the next
        // constructor, a zero style.
        this(context, null);
    }

    public TopicCommentDetailHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicCommentDetailHeaderLayout(Context context, AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 绑定评论数据
     *
     * @param comment
     */
    @Override
    public void bindComment(CommentBean comment) {
        super.bindComment(comment);
        // The title shows only when the activity's fromSource is false and topicTitle is
        // non-empty; it reads this.comment as set by super.bindComment, so the super call must
        // come first.
        if (!((ReplyListActivity) getContext()).fromSource && !TextUtils.isEmpty(this.comment.topicTitle)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(this.comment.topicTitle);
        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTopicTitleClick(View v) {
        // Logs the tap with the page's info before opening the topic by key and type.
        StatHelper.onActionCallbackEvent("commentdetail", "click", "topictitle", ((StatPageProvider) getContext()).getPageInfo());
        ActivityRouter.openTopicDetail(getContext(), comment.topicKey, comment.topicType);
    }

    @Override
    public void onReplyBoxClick(View v) {
        StatHelper.onActionCallbackEvent("commentdetail", "click", "replybox", ((StatPageProvider) getContext()).getPageInfo());
        // Logged-out users are sent to login and the attempt is recorded with the activity's page
        // name, before any check on the comment itself.
        if (!LoginManager.getInstance2().isLoggedIn()) {
            LoginManager.getInstance2().onTurnLoginClick("replybox", ((CommonCommentDetailActivity) getContext()).getPageName3());
            ActivityRouter.openLoginOrProfile(getContext(), null);
            return;
        }

        // An active_status of "1" stops the reply with a toast.
        if ("1".equals(comment.active_status)) {
            ToastUtils.showShort(getContext(), "该帖子已关闭评论功能");
            return;
        }

        // Replying from the header creates a top-level reply to this comment, carrying the
        // activity's reqId and fromSource.
        ActivityRouter.openReplyText(getContext(),
                ReplyCreateBean.createReply(comment.topicKey, "", comment.topicType,
                        comment._id, comment.qid, comment.nick_name, ((ReplyListActivity) getContext()).reqId),
                ((ReplyListActivity) getContext()).fromSource);
    }

    @Override
    protected void deleteComment(final CommentBean comment) {
        // Both comment_id and pcomment_id are the comment's own id here, whereas the item view
        // sends a reply id with the parent comment id.
        HashMap<String, String> params = new HashMap<>();
        params.put("topic_key", comment.topicKey);
        params.put("type", comment.topicType + "");
        params.put("class", "1");
        params.put("comment_id", comment._id);
        params.put("auth_qid", comment.qid);
        params.put("pcomment_id", comment._id);
        String url = ApiUrls.decorate(ApiUrls.deleteCommentUrl());
        // Deletion is sent as a POST; like and unlike below use GET.
        HttpClient.getInstance().post(getContext(),
                url,
                params,
                new BeanResponseHandler<String>() {
                    @Override
                    public void onError(HttpError error, Exception exception) {
                        // A network error shows the generic error (null message), while a response
                        // with non-zero errno shows the server's errmsg.
                        TopicCommentDetailHeaderLayout.this.showError(null);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> response) {
                        // errno 0 is the only success case.
                        if (response.errno == 0) {
                            TopicCommentDetailHeaderLayout.this.onDeleteSuccess(comment._id);
                        } else {
                            TopicCommentDetailHeaderLayout.this.showError(response.errmsg);
                        }
                    }
                });
    }

    @Override
    protected void onDeleteSuccess(String commentId) {
        ToastUtils.showShort(getContext(), "删除成功");

        //删除成功
        //1、关闭弹窗
        popupWindow = null;
        //2、通知activity更新ui，删除第一个评论，并更新回复评论
        Intent intent = new Intent("ACTION_COMMENT_DELETE");
        // The extra carries the bound comment's id rather than the commentId argument.
        intent.putExtra("key", comment._id);
        EventBus.getDefault().post(intent);
    }

    @Override
    protected void sendZanRequest(CommentBean comment, final int antionType) {
        // Unlike the delete request, these parameters carry no pcomment_id.
        HashMap<String, String> params = new HashMap<>();
        params.put("topic_key", comment.topicKey);
        params.put("type", String.valueOf(comment.topicType));
        params.put("class", "1");
        params.put("comment_id", comment._id);
        params.put("auth_qid", comment.qid);

        String url;
        if (antionType == 1) {
            url = ApiUrls.decorate(ApiUrls.likeUrl());
        } else {
            url = ApiUrls.decorate(ApiUrls.unlikeUrl());
        }
        HttpClient.getInstance().get(getContext(),
                url,
                params,
                new BeanResponseHandler<String>() {
                    @Override
                    public void onError(HttpError error, Exception exception) {
                        TopicCommentDetailHeaderLayout.this.showError(null);
                        // Both failure paths call revertZan with the same comment and action type;
                        // success calls only onZanSuccess.
                        revertZan(comment, antionType);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> response) {
                        if (response.errno == 0) {
                            TopicCommentDetailHeaderLayout.this.onZanSuccess(antionType);
                        } else {
                            TopicCommentDetailHeaderLayout.this.showError(response.errmsg);
                            revertZan(comment, antionType);
                        }
                    }
                });
    }
}
