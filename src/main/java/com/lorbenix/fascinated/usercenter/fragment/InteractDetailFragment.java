/*
 * Turns the shared comment-detail screen into an interaction thread view. Each request carries the
 * owner's id, the comment id and a sort flag. The response's data object is parsed into a
 * refreshed comment and its list of replies, and this screen supplies its own header and adapter.
 * The comment field is shared state: parseReplies may replace it, while the request params,
 * adapter and reply button all read it.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.text.TextUtils;

import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.article.adapter.CommentReplyAdapter;
import com.lorbenix.fascinated.article.fragment.CommonCommentDetailFragment;
import com.lorbenix.fascinated.article.view.CommonCommentDetailHeaderLayout;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.article.adapter.CommentDetailAdapter;
import com.lorbenix.fascinated.usercenter.view.InteractDetailHeaderLayout;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.parser.CommentJsonParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;
import com.lorbenix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InteractDetailFragment extends CommonCommentDetailFragment {


    @Override
    protected Object parseResponse(JSONObject response) {
        // Delegating here means parsing a response can also replace the comment field as a side
        // effect.
        return parseReplies(response);
    }

    @Override
    public void addRequestParams(Map params) {
        // host_user must already be set, since its qid is read directly here.
        params.put("auth_qid", comment.host_user.qid);
        params.put("fcomment_id", comment._id);
        params.put("sort", "1");
    }

    @Override
    protected String enterPage() {
        return ApiUrls.boardListUrl();
    }

    @Override
    protected void onCommentButtonClick() {
        StatHelper.ParamsModifier currentPageName = ((StatPageProvider)getActivity()).getPageInfo();
        StatHelper.onEventWithRefer("moximoxidetail", "click",
                "replybox", currentPageName);

        // The checks run in order: login, then the closed flag, then ownership, so a logged-out
        // user is sent to login before any comment field is examined.
        if (!LoginManager.getInstance().isLoggedIn()) {
            //未登录
            LoginManager.getInstance().onTurnLoginClick("comment", ((CommonCommentDetailActivity)getActivity()).getPageName3());
            ActivityRouter.openLoginOrProfile(getActivity(), null);
        } else if("1".equals(comment.active_status)) {
            ToastUtils.showShort(getActivity(), "已关闭互动功能");
        } else if (comment.host_user == null || !(LoginManager.getInstance().getQid().equals(comment.host_user.qid) || comment.qid.equals(comment.host_user.qid)||LoginManager.getInstance().getQid().equals(comment.qid))) {
            //不是自己的评论
            ToastUtils.showShort(getActivity(), "只能给主人发送互动消息哦～");
        } else {
            ActivityRouter.openMoxiReply(getActivity(), ReplyCreateBean.createReplyToUser(comment.host_user.qid, "", comment._id, comment.qid,comment.nick_name),null);
        }
    }

    @Override
    public CommonCommentDetailHeaderLayout createHeaderLayout() {
        return new InteractDetailHeaderLayout(getActivity());
    }

    @Override
    public CommentReplyAdapter createAdapter() {
        // The adapter receives the comment object current at creation time.
        return new CommentDetailAdapter(getActivity(), (List) data, comment);
    }

    @Override
    protected List<CommentBean.ReplyBean> parseReplies(JSONObject json) {
        List<CommentBean.ReplyBean> result;
        JSONObject dataObject = json.optJSONObject("data");
        if (dataObject != null) {
            //解析评论
            CommentBean newComment = CommentJsonParser.parseComment(dataObject);
            // The parsed comment is adopted only when its id matches, so data for another comment
            // never replaces the one shown.
            if (newComment != null && TextUtils.equals(newComment._id, comment._id)) {
                comment = newComment;
            }

            //解析回复
            result = CommentJsonParser.parseReplies(dataObject.optJSONArray("reply"));
        } else {
            // A missing data object yields an empty list rather than null.
            result = new ArrayList<>();
        }
        return result;
    }

    @Override
    protected boolean isCacheValid(JSONObject response) {
        JSONObject dataObject = response.optJSONObject("data");
        if (dataObject != null) {
            // true when there are no replies
            JSONArray replyArray = dataObject.optJSONArray("reply");
            // With a data object present, the cache counts as valid only when the reply array is
            // absent or empty. The base rule is consulted only when data is missing.
            return replyArray == null || replyArray.length() == 0;
        } else {
            return super.isCacheValid(response);
        }
    }
}
