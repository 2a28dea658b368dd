/*
 * Comment-detail page for an image comment. It loads from the image comment detail URL and uses an
 * image-specific header and adapter. On a reply-box click it sends a logged-out user to login, or
 * otherwise opens the reply screen aimed at this comment.
 */
package com.lorbenix.image.fragment;


import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.article.adapter.CommentReplyAdapter;
import com.lorbenix.fascinated.article.fragment.CommonCommentDetailFragment;
import com.lorbenix.fascinated.article.view.CommonCommentDetailHeaderLayout;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.image.activity.ImageCommentDetailActivity;
import com.lorbenix.image.adapter.ImageCommentDetailAdapter;
import com.lorbenix.image.view.ImageCommentDetailHeaderLayout;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;

import java.util.List;

public class ImageCommentDetailFragment extends CommonCommentDetailFragment {


    @Override
    protected String enterPage() {
        return ApiUrls.commentImageTwoInfoUrl();
    }

    @Override
    protected void onCommentButtonClick() {
        // The click is counted before the login check, so both branches are logged.
        StatHelper.onEventWithRefer("commentdetail", "click", "replybox", ((StatPageProvider) getActivity()).getPageInfo());
        if (!LoginManager.getInstance2().isLoggedIn()) {
            // Requires the host to be a CommonCommentDetailActivity; the cast fails otherwise.
            LoginManager.getInstance2().onTurnLoginClick("comment", ((CommonCommentDetailActivity) getActivity()).getPageName3());
            ActivityRouter.openLoginOrProfile(getActivity(), null);
        } else {
            // The reply target is built from the loaded comment's only_id, _id, qid and nick_name.
            // The context must be an ImageCommentDetailActivity for the page-name cast to work.
            ActivityRouter.openImageCommentReply(this.getActivity(),
                    ReplyCreateBean.createReplyTarget(comment.only_id, comment._id, comment.qid, comment.nick_name)
                    , ((ImageCommentDetailActivity) getContext()).getPageName9());
        }
    }

    @Override
    public CommonCommentDetailHeaderLayout createHeaderLayout() {
        return new ImageCommentDetailHeaderLayout(getActivity());
    }

    @Override
    public CommentReplyAdapter createAdapter() {
        return new ImageCommentDetailAdapter(getActivity(), (List) data, comment);
    }
}
