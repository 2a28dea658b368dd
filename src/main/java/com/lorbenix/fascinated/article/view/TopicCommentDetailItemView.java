/*
 * One reply row in a topic comment's reply list: it decides whether tapping reply answers the
 * parent comment or the reply's author, deletes the reply, and likes or unlikes it. It reads the
 * parent comment and the row's reply from inherited fields and casts the context to
 * ReplyListActivity, CommonCommentDetailActivity and StatPageProvider, so the host activity must
 * be all three. After a successful delete it posts a CommentCreateBean on the default EventBus
 * carrying the removed reply's id.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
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
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;
import com.lorbenix.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class TopicCommentDetailItemView extends CommonCommentDetailItemView {

    public TopicCommentDetailItemView(Context context) {
        this(context, null);
    }

    public TopicCommentDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicCommentDetailItemView(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onReplyClick(View v) {
        // The tap is logged before the login check, so logged-out taps are counted too.
        StatHelper.onActionCallbackEvent("commentdetail", "click", "replybox", ((StatPageProvider) getContext()).getPageInfo());
        if (!LoginManager.getInstance2().isLoggedIn()) {
            LoginManager.getInstance2().onTurnLoginClick("replybox", ((CommonCommentDetailActivity) getContext()).getPageName3());
            ActivityRouter.openLoginOrProfile(getContext(), null);
            return;
        }

        // An active_status of "1" on the parent comment stops any reply with a toast.
        if ("1".equals(comment.active_status)) {
            ToastUtils.showShort(getContext(), "该帖子已关闭评论功能");
            return;
        }

        // Compares the reply author's qid with the logged-in qid; TextUtils.equals also treats two
        // nulls as equal.
        if (TextUtils.equals(reply.qid, LoginManager.getInstance2().getQid())) {//点击回复自己，则是评论
            // Same top-level reply to the parent comment as the header's reply box.
            ActivityRouter.openReplyText(getContext(), ReplyCreateBean.createReply(comment.topicKey, "", comment.topicType, comment._id,
                    comment.qid, comment.nick_name, ((ReplyListActivity) getContext()).reqId),
                    ((ReplyListActivity) getContext()).fromSource);
        } else {//点击回复别人，则是回复
            // A sub-reply targets this reply's id, author qid and nickname while keeping the
            // parent comment's id.
            ActivityRouter.openReplyText(getContext(),
                    ReplyCreateBean.createSubReply(comment.topicKey, "", comment.topicType, comment._id,
                            reply._id, reply.qid, reply.nick_name, ((ReplyListActivity) getContext()).reqId),
                    ((ReplyListActivity) getContext()).fromSource);
        }
    }


    @Override
    protected void deleteReply(final CommentBean.ReplyBean reply) {
        HashMap<String, String> params = new HashMap<>();
        params.put("topic_key", comment.topicKey);
        params.put("type", comment.topicType + "");
        // Compared with deleting a comment, comment_id and auth_qid name the reply while
        // pcomment_id names its parent comment.
        params.put("class", "2");
        params.put("comment_id", reply._id);
        params.put("auth_qid", reply.qid);
        params.put("pcomment_id", comment._id);
        String url = ApiUrls.decorate(ApiUrls.deleteCommentUrl());
        HttpClient.getInstance().post(getContext(),
                url,
                params,
                new BeanResponseHandler<String>() {
                    @Override
                    public void onError(HttpError error, Exception exception) {
                        // A network error shows the generic toast; a non-zero errno below shows
                        // the server's errmsg instead.
                        TopicCommentDetailItemView.this.showErrorToast(null);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> response) {
                        if (response.errno == 0) {
                            // Passes the reply's id, which onDeleteSuccess puts into the event.
                            TopicCommentDetailItemView.this.onDeleteSuccess(reply._id);
                        } else {
                            TopicCommentDetailItemView.this.showErrorToast(response.errmsg);
                        }
                    }
                });
    }

    @Override
    protected void onDeleteSuccess(String replyID) {
        ToastUtils.showShort(getContext(), "删除成功");

        //删除成功
        //1.关闭编辑框
        popupWindow = null;

        //2、通知activity更新ui，删除第一个评论，并更新回复评论
        CommentCreateBean data = new CommentCreateBean(comment.topicKey, 0, replyID);
        EventBus.getDefault().post(data);
    }

    @Override
    protected void sendLikeRequest(final CommentBean.ReplyBean replyBean, final int antionType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("topic_key", comment.topicKey);
        params.put("type", String.valueOf(comment.topicType));
        params.put("class", "2");
        params.put("comment_id", replyBean._id);
        params.put("auth_qid", replyBean.qid);
        // Like delete, the reply is named by comment_id and its parent by pcomment_id.
        params.put("pcomment_id", comment._id);
        String url;
        // An action type of 1 selects like; any other value selects unlike.
        if (antionType == 1) {
            url = ApiUrls.decorate(ApiUrls.likeUrl());
        } else {
            url = ApiUrls.decorate(ApiUrls.unlikeUrl());
        }
        // Like and unlike are sent as GET, while delete uses POST.
        HttpClient.getInstance().get(getContext(),
                url,
                params,
                new BeanResponseHandler<String>() {
                    @Override
                    public void onError(HttpError error, Exception exception) {
                        TopicCommentDetailItemView.this.showErrorToast(null);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> response) {
                        if (response.errno == 0) {
                            TopicCommentDetailItemView.this.showLikeToast(antionType);
                        } else {
                            TopicCommentDetailItemView.this.showErrorToast(response.errmsg);
                        }
                    }
                });
    }
}
