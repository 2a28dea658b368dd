/*
 * Handbook version of the common comment-detail screen. It swaps in a handbook header layout and
 * adapter, and changes the reply box click. Logged-out users go to login; logged-in users open the
 * handbook reply screen aimed at the current comment.
 */
package com.lorbenix.block.detail.fragment;


import com.lorbenix.block.detail.adapter.HandBookCommentDetailAdapter;
import com.lorbenix.block.detail.view.GPHandBookCommentDetailHeaderLayout;
import com.lorbenix.fascinated.article.adapter.CommentReplyAdapter;
import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.article.fragment.CommonCommentDetailFragment;
import com.lorbenix.fascinated.article.util.PipeUtils;
import com.lorbenix.fascinated.article.view.CommonCommentDetailHeaderLayout;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;

import java.util.List;

public class GPHandBookCommentDetailFragment extends CommonCommentDetailFragment{
    @Override
    protected void onCommentButtonClick() {
        // The host activity is cast to StatPageProvider here and to CommonCommentDetailActivity
        // below, so it must be both.
        StatHelper.onEventWithRefer("commentdetail", "click", "replybox", ((StatPageProvider) getActivity()).getPageInfo());
        if(!LoginManager.getInstance2().isLoggedIn()){
            //未登录
            LoginManager.getInstance2().onTurnLoginClick("comment",((CommonCommentDetailActivity)getActivity()).getPageName3());
            ActivityRouter.openLoginOrProfile(getActivity(), null);
        }else{
            //已登录
            ActivityRouter.openGPHandBookCommentReply(getActivity(), ReplyCreateBean.createReplyTarget(comment.only_id,comment._id,comment.qid, comment.nick_name),PipeUtils.afterPipe(comment.only_id), "handbookcomlist");
        }

    }

    @Override
    public CommonCommentDetailHeaderLayout createHeaderLayout() {
        return new GPHandBookCommentDetailHeaderLayout(getActivity());
    }

    @Override
    public CommentReplyAdapter createAdapter() {
        // data is passed as a raw List so that the adapter can take it whatever its element type.
        return new HandBookCommentDetailAdapter(getActivity(),(List) data,comment);
    }
}
