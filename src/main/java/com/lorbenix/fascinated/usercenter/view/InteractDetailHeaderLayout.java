/*
 * Header of an interaction detail page, laid over the shared comment-detail header. It inflates
 * its own layout and shows a row with the host user's avatar and nickname when allowed. It decides
 * who may reply to the top comment and sends delete and like requests for that comment to the
 * board endpoints. It overrides the base header's hooks and reads the inherited comment field,
 * then hands results back through onDeleteSuccess, onZanSuccess, revertZan and showError.
 * getContext() is cast to InteractReplyActivity, StatPageProvider and CommonCommentDetailActivity,
 * so the hosting activity must be all three.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.article.view.CommonCommentDetailHeaderLayout;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.activity.InteractReplyActivity;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;

/**
 * 墨喵互动详情头部
 *
 */
public class InteractDetailHeaderLayout extends CommonCommentDetailHeaderLayout {

    /**
     * Host avatar and nickname, both inside the layoutInteract row that bindComment shows or hides
     * as one unit.
     */
    private UserHeadView hostHeadView;
    private TextView hostNickView;

    private View layoutInteract;

    public InteractDetailHeaderLayout(Context context) {
        this(context, null);
    }

    public InteractDetailHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractDetailHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout(Context context) {
        // Inflates into this view, so the ids looked up in findViews resolve from this header
        // layout.
        inflate(context, UserCenterResources.LayoutIds.interact_replylist_header, this);
    }

    @Override
    public void findViews() {
        // The base header's views are found first, then the host row and its two children.
        super.findViews();
        layoutInteract = findViewById(UserCenterResources.ViewIds.layout_interact);
        hostHeadView = (UserHeadView) findViewById(UserCenterResources.ViewIds.host_iv_header);
        hostNickView = (TextView) findViewById(UserCenterResources.ViewIds.host_tv_nick);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Clicks on the host row arrive in onClick below, which compares the view against
        // layoutInteract.
        layoutInteract.setOnClickListener(this);
    }

    @Override
    public void bindComment(CommentBean bean) {
        // The base binding runs first; the checks below read the inherited comment field, not the
        // bean argument.
        super.bindComment(bean);
        // Throws ClassCastException unless the hosting activity is an InteractReplyActivity; its
        // fromSource flag decides whether the host row may appear.
        InteractReplyActivity activity= (InteractReplyActivity) getContext();
        //需要时隐藏发起人头像
        if(!activity.fromSource && comment.host_user != null && !TextUtils.isEmpty(comment.host_user.qid)) {
            // The row is shown only when fromSource is false and the host has a non-empty qid. In
            // every other case it is GONE, so onClick never sees a click from it.
            layoutInteract.setVisibility(View.VISIBLE);
            hostHeadView.setUserInfo(comment.host_user, 0, 0.0F);
            hostNickView.setText(comment.host_user.nick_name);
        }else{
            layoutInteract.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A host row click logs the stat event first, then opens the host's homepage at tab index
        // 2.
        if (view == layoutInteract) {
            StatHelper.onEventWithRefer("moximoxidetail","click","moximoxihome", ((StatPageProvider)getContext()).getPageInfo());
            ActivityRouter.openPersonHomePageTab(getContext(), comment.host_user.qid, 2);
        }
    }

    @Override
    public void onReplyBoxClick(View v) {
        //点击回复框的统计
        StatHelper.onEventWithRefer("moximoxidetail","click","replybox", ((StatPageProvider)getContext()).getPageInfo());
        // A signed-out user is sent to login, with the current page name recorded as the source.
        if (!LoginManager.getInstance2().isLoggedIn()) {
            LoginManager.getInstance2().onTurnLoginClick("comment", ((CommonCommentDetailActivity) getContext()).getPageName3());
            ActivityRouter.openLoginOrProfile(getContext(), null);
        } else {
            // An active_status of "1" stops here with a toast, before any permission check.
            if ("1".equals(comment.active_status)) {
                ToastUtils.showShort(getContext(), "\u5df2\u5173\u95ed\u4e92\u52a8\u529f\u80fd");
                return;
            }
            // Replying is allowed when the signed-in user is the host, the comment's author is the
            // host, or the signed-in user wrote the comment. For example, if the signed-in qid is
            // B and the comment author is B, the reply opens even though B is not the host H. The
            // reply is addressed to the comment's author under the host's qid.
            if(comment.host_user != null && (LoginManager.getInstance2().getQid().equals(comment.host_user.qid) || comment.qid.equals(comment.host_user.qid) || LoginManager.getInstance2().getQid().equals(comment.qid))) {
                ActivityRouter.openMoxiReply(getContext(), ReplyCreateBean.createReplyToUser(
                        comment.host_user.qid, "", comment._id, comment.qid, comment.nick_name), null);
            }else{
                ToastUtils.showShort(getContext(), "\u53ea\u80fd\u7ed9\u4e3b\u4eba\u53d1\u9001\u4e92\u52a8\u6d88\u606f\u54e6\uff5e");
            }
        }
    }

    /**
     * 删除评论
     */
    @Override
    protected void deleteComment(final CommentBean bean) {
        // Builds the board delete request for the top-level comment.
        HashMap<String, String> params = new HashMap<>();
        params.put("class",  "1"); // 1、评论 2、回复
        params.put("comment_id",bean._id); // 评论 ID
        params.put("auth_qid", bean.host_user.qid);
        // Only the host sends the comment author's qid as comment_qid; anyone else sends "0".
        if (bean.host_user.qid.equals(LoginManager.getInstance2().getQid())) {
            params.put("comment_qid", bean.qid);
        } else {
            params.put("comment_qid", "0");
        }
        // pcomment_id equals comment_id because the item being deleted is itself the parent
        // comment.
        params.put("pcomment_id", bean._id);
        HttpClient.getInstance().post(getContext(), ApiUrls.decorate(ApiUrls.deleteBoardUrl()), params,
                new BeanResponseHandler<String>() {
                    @Override
                    public void onError(HttpError error, Exception e) {
                        // A transport failure shows the base error with no message.
                        showError(null);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> data) {
                        // Only errno 0 counts as deleted; any other value shows the server's
                        // errmsg.
                        if (data.errno == 0) {
                            onDeleteSuccess(bean._id);
                        } else {
                            showError(data.errmsg);
                        }
                    }
                });
    }

    /**
     * 点赞的请求
     *
     * @param bean 点赞的评论详情
     * @param type 喜欢或是取消喜欢
     */
    @Override
    protected void sendZanRequest(CommentBean bean, final int type) {
        HashMap<String, String> params = new HashMap<>();
        // Same keys as the delete request, except that comment_qid here is always the comment
        // author's qid.
        params.put("class", "1"); // 1、评论 2、回复
        params.put("comment_id", bean._id); // 评论 ID
        params.put("auth_qid", bean.host_user.qid);
        params.put("pcomment_id", bean._id);
        params.put("comment_qid", bean.qid);


        final String url;
        // type 1 picks the like endpoint; any other value picks unlike.
        if (type == 1) {
            url = ApiUrls.decorate(ApiUrls.likeBoardUrl());
        } else {
            url = ApiUrls.decorate(ApiUrls.unlikeBoardUrl());
        }

        HttpClient.getInstance().get(getContext(), url, params,
                new BeanResponseHandler<String>() {
                    @Override
                    public void onError(HttpError error, Exception e) {
                        showError(null);
                        // Both failure paths pass the same bean and type to revertZan; only errno
                        // 0 reaches onZanSuccess.
                        revertZan(bean, type);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> data) {
                        if (data.errno == 0) {
                            onZanSuccess(type);
                        } else {
                            showError(data.errmsg);
                            revertZan(bean, type);
                        }
                    }
                });
    }

    @Override
    protected String getPageName() {
        // Returns the same page string that the stat events in this class use.
        return "moximoxidetail";
    }
}
