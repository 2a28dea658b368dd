/*
 * Adapts the shared comment-detail header to image comments. It supplies the image endpoints for
 * like, unlike and delete, each passed through ApiUrls.decorate, and hides the like section after
 * the base view is built. It also routes the reply box to the image reply screen, which requires a
 * logged-in user; otherwise the login flow starts instead.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.article.view.CommonCommentDetailHeaderLayout;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.image.activity.ImageCommentDetailActivity;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;

public class ImageCommentDetailHeaderLayout extends CommonCommentDetailHeaderLayout {
    public ImageCommentDetailHeaderLayout(Context context) {
        this(context, null);
    }

    public ImageCommentDetailHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCommentDetailHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // The base views must exist before the like section can be hidden, so super runs first.
        super.initView(context);

        // 隐藏赞
        zanLayout.setVisibility(GONE);
    }

    /**
     * True selects the agree endpoint and false the unagree one.
     */
    @Override
    protected String getZanUrl(boolean isLike) {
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
    public void onReplyBoxClick(View view) {
        // The stat event is logged before the login check, so taps by logged-out users are counted
        // too.
        StatHelper.onActionCallbackEvent("commentdetail",
                "click", "replybox",
                ((StatPageProvider) getContext()).getPageInfo());

        if (!LoginManager.getInstance2().isLoggedIn()) {
            // The context is cast to StatPageProvider, CommonCommentDetailActivity and
            // ImageCommentDetailActivity, so this header only works inside an activity of all
            // three types.
            LoginManager.getInstance2().onTurnLoginClick("replybox", ((CommonCommentDetailActivity) getContext()).getPageName3());
            ActivityRouter.openLoginOrProfile(getContext(), null);
            return;
        }

        // The reply targets the comment itself, named by its only_id, _id, author qid and nick
        // name.
        ReplyCreateBean target = ReplyCreateBean.createReplyTarget(comment.only_id, comment._id,
                comment.qid, comment.nick_name);
        ActivityRouter.openImageCommentReply(getContext(), target,
                ((ImageCommentDetailActivity) getContext()).getPageName9());

    }

}
