/*
 * Reply row in an interaction detail list, built on the shared comment-detail item. It reads two
 * inherited fields: comment, the parent, and reply, this row. From them it decides who may answer
 * and builds delete and like requests to the board endpoints with class "2". An allowed reply
 * opens in one of two forms: a reply to the parent author, or a sub-reply to this row's author.
 * Results go back through the base hooks onDeleteSuccess, showLikeToast and showErrorToast.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.article.view.CommonCommentDetailItemView;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;

/**
 * Description:墨喵详情评论item
 *
 */

public class InteractDetailItemView extends CommonCommentDetailItemView {

    public InteractDetailItemView(Context context) {
        this(context, null);
    }

    public InteractDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onReplyClick(View v) {
        //点击回复框的统计
        StatHelper.onEventWithRefer("moximoxidetail","click","replybox", ((StatPageProvider)getContext()).getPageInfo());
        // A signed-out user is sent to login, with the page name recorded as the source.
        if (!LoginManager.getInstance2().isLoggedIn()) {
            LoginManager.getInstance2().onTurnLoginClick("comment", ((CommonCommentDetailActivity) getContext()).getPageName3());
            ActivityRouter.openLoginOrProfile(getContext(), null);
        } else {
            // A parent comment with active_status "1" blocks replying before any permission check.
            if ("1".equals(comment.active_status)) {
                ToastUtils.showShort(getContext(), "\u5df2\u5173\u95ed\u4e92\u52a8\u529f\u80fd");
                return;
            }
            // Allowed when the signed-in user is the parent's host, the reply's author is the
            // host, or the signed-in user wrote this reply. For example, a signed-in qid R
            // answering its own reply R passes through the third test.
            if(LoginManager.getInstance2().getQid().equals(comment.host_user.qid) || reply.qid.equals(comment.host_user.qid) || LoginManager.getInstance2().getQid().equals(reply.qid)) {
                //给楼主回复
                if (reply.qid.equals(LoginManager.getInstance2().getQid())) {
                    // When the signed-in user wrote this reply, the new reply goes to the parent
                    // comment's author, the same form the header uses.
                    ActivityRouter.openMoxiReply(getContext(), ReplyCreateBean.createReplyToUser(
                            comment.host_user.qid, "", comment._id, comment.qid, comment.nick_name), null);
                //回复评论
                }else {
                    // Otherwise it becomes a sub-reply carrying this reply's id, qid and nickname
                    // under the parent comment.
                    ActivityRouter.openMoxiReply(getContext(), ReplyCreateBean.createSubReplyToUser(
                            comment.host_user.qid, "", comment._id, reply._id, reply.qid, reply.nick_name), null);
                }
            }else{
                ToastUtils.showShort(getContext(), "\u53ea\u80fd\u7ed9\u4e3b\u4eba\u53d1\u9001\u4e92\u52a8\u6d88\u606f\u54e6\uff5e");
            }
        }
    }

    /**
     * 删除回复
     */
    @Override
    protected void deleteReply(final CommentBean.ReplyBean replyId) {
        // Board delete for a reply. The parent's host is sent as auth_qid.
        HashMap<String, String> params = new HashMap<>();
        params.put("class",  "2"); // 1、评论 2、回复
        params.put("comment_id", replyId._id); // 回复的 ID
        params.put("auth_qid", comment.host_user.qid);

        //主人删除时传回复者的qid，否则传0
        if (comment.host_user.qid.equals(LoginManager.getInstance2().getQid())) {
            params.put("comment_qid", replyId.qid);
        } else {
            params.put("comment_qid", "0");
        }

        // pcomment_id is the parent comment's id, while comment_id is the reply's own id.
        params.put("pcomment_id", comment._id);
        HttpClient.getInstance().post(getContext(), ApiUrls.decorate(ApiUrls.deleteBoardUrl()), params,
                new BeanResponseHandler<String>() {
                    @Override
                    public void onError(HttpError error, Exception e) {
                        // A transport failure shows the base error toast with no message.
                        showErrorToast(null);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> data) {
                        if (data.errno == 0) {
                            onDeleteSuccess(replyId._id);
                        } else {
                            showErrorToast(data.errmsg);
                        }
                    }
                });
    }

    /**
     * 回复点赞的请求
     *
     * @param replyId 点赞的回复
     * @param type    0 取消点赞 1 喜欢该点赞
     */
    @Override
    protected void sendLikeRequest(final CommentBean.ReplyBean replyId, final int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("class", "2"); // 1、评论 2、回复
        params.put("comment_id", replyId._id); // 回复的 ID
        params.put("auth_qid", comment.host_user.qid);
        params.put("pcomment_id", comment._id);
        // Unlike the delete request, comment_qid here is always the reply author's qid.
        params.put("comment_qid", replyId.qid);

        final String url;
        // type 1 likes; any other value unlikes.
        if (type == 1) {
            url = ApiUrls.decorate(ApiUrls.likeBoardUrl());
        } else {
            url = ApiUrls.decorate(ApiUrls.unlikeBoardUrl());
        }

        HttpClient.getInstance().get(getContext(), url, params,
                new BeanResponseHandler<String>() {
                    @Override
                    public void onError(HttpError error, Exception e) {
                        // Failures here only show a toast; no like state is rolled back in this
                        // class.
                        showErrorToast(null);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> data) {
                        if (data.errno == 0) {
                            showLikeToast(type);
                        } else {
                            showErrorToast(data.errmsg);
                        }
                    }
                });
    }

    @Override
    protected String getStatPage() {
        // Same page string as the stat events above.
        return "moximoxidetail";
    }
}
