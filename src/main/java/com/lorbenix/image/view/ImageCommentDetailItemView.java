/*
 * Adapts the shared comment-detail row to image comments. It supplies image endpoints for like,
 * unlike and delete through ApiUrls.decorate and hides the like section once the base views exist.
 * onReplyClick logs a stat event and sends logged-out users to login. Otherwise it opens the image
 * reply screen, aimed either at the shown reply or at its parent comment depending on who wrote
 * the reply.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.article.view.CommonCommentDetailItemView;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.image.activity.ImageCommentDetailActivity;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;

public class ImageCommentDetailItemView extends CommonCommentDetailItemView {
    public ImageCommentDetailItemView(Context context) {
        this(context, null);
    }

    public ImageCommentDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCommentDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // Super must build the views first, or zanLayout could not be hidden.
        super.initView(context);

        // 隐藏赞
        zanLayout.setVisibility(GONE);
    }

    @Override
    protected String getLikeUrl(boolean isLike) {
        if (isLike) {
            return ApiUrls.decorate(ApiUrls.agreeCommentImageUrl());
        } else {
            return ApiUrls.decorate(ApiUrls.unagreeCommentImageUrl());
        }
    }

    @Override
    protected String getDeleteUrl() {
        return ApiUrls.decorate(ApiUrls.deleteCommentImageUrl());
    }


    @Override
    public void onReplyClick(View view) {
        // Logged before the login check, so every tap is counted.
        StatHelper.onActionCallbackEvent("commentdetail", "click", "replybox",
                ((StatPageProvider) getContext()).getPageInfo());
        // The host context is cast to StatPageProvider, CommonCommentDetailActivity and
        // ImageCommentDetailActivity, so this row only works inside an activity that is all three.
        if (!LoginManager.getInstance2().isLoggedIn()) {
            LoginManager.getInstance2().onTurnLoginClick("replybox", ((CommonCommentDetailActivity) getContext()).getPageName3());
            ActivityRouter.openLoginOrProfile(getContext(), null);
            return;
        }
        // replying to someone else's reply targets that reply; replying to one's own goes to the comment
        if (!TextUtils.equals(reply.qid, LoginManager.getInstance2().getQid())) {
            // The sub-reply target carries the comment's ids plus the reply's _id, qid and nick
            // name, so the new text is addressed to that reply's author.
            ReplyCreateBean target = ReplyCreateBean.createSubReplyTarget(comment.only_id, comment._id, reply._id,
                    reply.qid, reply.nick_name);
            ActivityRouter.openImageCommentReply(getContext(), target,
                    ((ImageCommentDetailActivity) getContext()).getPageName9());
        } else {
            // Builds the same target the header's reply box uses: the comment's ids and its
            // author's qid and nick name.
            ReplyCreateBean target = ReplyCreateBean.createReplyTarget(comment.only_id, comment._id,
                    comment.qid, comment.nick_name);
            ActivityRouter.openImageCommentReply(getContext(), target,
                    ((ImageCommentDetailActivity) getContext()).getPageName9());
        }
    }
}
