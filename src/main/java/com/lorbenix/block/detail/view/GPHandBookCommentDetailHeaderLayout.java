/*
 * Comment-detail header for handbook comments. Tapping the reply box logs a click, then sends a
 * logged-out user to login, or opens the handbook reply screen aimed at the top comment.
 */
package com.lorbenix.block.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.block.detail.activity.GPHandBookCommentDetailActivity;
import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.article.util.PipeUtils;
import com.lorbenix.fascinated.article.view.CommonCommentDetailHeaderLayout;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;

/**
 * GPS手册评论详情头
 */

public class GPHandBookCommentDetailHeaderLayout extends CommonCommentDetailHeaderLayout {

    public GPHandBookCommentDetailHeaderLayout(Context context) {
        this(context, null);
    }

    public GPHandBookCommentDetailHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GPHandBookCommentDetailHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onReplyBoxClick(View v) {
        StatHelper.onEventWithRefer("commentdetail", "click", "replybox", ((StatPageProvider)getContext()).getPageInfo());
        if(!LoginManager.getInstance2().isLoggedIn()) {
            // Records the page the login detour began from before the login screen opens; no reply
            // screen opens on this path.
            LoginManager.getInstance2().onTurnLoginClick("replybox", ((CommonCommentDetailActivity)getContext()).getPageName3());
            ActivityRouter.openLoginOrProfile(getContext(), null);
        } else {
            // Replies to the top comment itself. The handbook name is the part of only_id after the
            // pipe, as in the item view.
            ActivityRouter.openGPHandBookCommentReply(getContext(), ReplyCreateBean.createReplyTarget(comment.only_id, comment._id, comment.qid, comment.nick_name), PipeUtils.afterPipe(comment.only_id), ((GPHandBookCommentDetailActivity)getContext()).wikiEntry());
        }

    }
}
