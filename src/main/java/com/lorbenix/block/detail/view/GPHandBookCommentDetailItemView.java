/*
 * List item in the handbook comment detail screen. Tapping reply logs the click, then routes by
 * login state and by who wrote the reply. It opens either a login screen or the reply composer,
 * which also gets the handbook name taken from after the pipe in only_id.
 */
package com.lorbenix.block.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.block.detail.activity.GPHandBookCommentDetailActivity;
import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.article.util.PipeUtils;
import com.lorbenix.fascinated.article.view.CommonCommentDetailItemView;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;

/**
 * GPS手册评论详情列表项
 */

public class GPHandBookCommentDetailItemView extends CommonCommentDetailItemView {


    public GPHandBookCommentDetailItemView(Context context) {
        this(context, null);
    }

    public GPHandBookCommentDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GPHandBookCommentDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onReplyClick(View v) {
        // Needs a host that is a StatPageProvider, CommonCommentDetailActivity and
        // GPHandBookCommentDetailActivity, since getContext is cast to each.
        StatHelper.onEventWithRefer("commentdetail", "click", "replybox", ((StatPageProvider)getContext()).getPageInfo());
        if(!LoginManager.getInstance2().isLoggedIn()) {
            LoginManager.getInstance2().onTurnLoginClick("replybox", ((CommonCommentDetailActivity)getContext()).getPageName3());
            ActivityRouter.openLoginOrProfile(getContext(), null);
        } else if(!TextUtils.equals(this.reply.qid, LoginManager.getInstance2().getQid())) {
            ActivityRouter.openGPHandBookCommentReply(getContext(), ReplyCreateBean.createSubReplyTarget(this.comment.only_id, this.comment._id, this.reply._id, this.reply.qid, this.reply.nick_name), PipeUtils.afterPipe(this.comment.only_id), ((GPHandBookCommentDetailActivity)getContext()).wikiEntry());
        } else {
            ActivityRouter.openGPHandBookCommentReply(getContext(), ReplyCreateBean.createReplyTarget(this.comment.only_id, this.comment._id, this.comment.qid, this.comment.nick_name), PipeUtils.afterPipe(this.comment.only_id), ((GPHandBookCommentDetailActivity)getContext()).wikiEntry());
        }

    }
}
