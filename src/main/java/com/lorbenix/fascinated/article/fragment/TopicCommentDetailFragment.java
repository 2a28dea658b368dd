/*
 * Lists the replies under one topic comment and opens the reply editor from the comment button.
 * The request takes its keys from the comment field, and parseReplies reads a response that holds
 * both the parent comment and its reply array. When the returned comment has the same id,
 * parseReplies replaces the comment field, so later requests and reply creation use the newer
 * copy. isCacheValid decides whether a cached response is used, based on whether it holds any
 * replies.
 */
package com.lorbenix.fascinated.article.fragment;

import android.text.TextUtils;

import com.lorbenix.parser.CommentJsonParser;
import com.lorbenix.fascinated.article.adapter.CommentReplyAdapter;
import com.lorbenix.fascinated.article.adapter.CommentDetailAdapter;
import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.article.activity.ReplyListActivity;
import com.lorbenix.fascinated.article.view.CommonCommentDetailHeaderLayout;
import com.lorbenix.fascinated.article.view.TopicCommentDetailHeaderLayout;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;
import com.lorbenix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicCommentDetailFragment extends CommonCommentDetailFragment {


    @Override
    protected Object parseResponse(JSONObject jobj) {
        return parseReplies(jobj);
    }

    @Override
    public void addRequestParams(Map params) {
        // Every key comes from the parent comment, and sort is fixed at "1";
        // super.addRequestParams is not called, so only these params are sent.
        params.put("topic_key", comment.topicKey);
        params.put("fcomment_id", comment._id);
        params.put("type", String.valueOf(comment.topicType));
        params.put("sort", "1");
        if (getActivity() != null) {
            String blockName = getActivity().getIntent().getStringExtra("blockName");
            // A missing or empty blockName extra is sent as an empty tag.
            params.put("tag", TextUtils.isEmpty(blockName) ? "" : blockName);
        }
    }

    @Override
    protected String enterPage() {
        // Supplies the comment-list endpoint as this page's request URL.
        return ApiUrls.commentListUrl();
    }

    @Override
    protected void onCommentButtonClick() {
        // The stat event is logged before the login check; the host activity must implement
        // StatPageProvider and be a CommonCommentDetailActivity and a ReplyListActivity, or these
        // casts throw.
        StatHelper.onEventWithRefer("commentdetail", "click", "replybox", ((StatPageProvider) getActivity()).getPageInfo());
        if (!LoginManager.getInstance2().isLoggedIn()) {
            LoginManager.getInstance2().onTurnLoginClick("comment", ((CommonCommentDetailActivity) getActivity()).getPageName3());
            ActivityRouter.openLoginOrProfile(getActivity(), null);
        } else {
            // An active_status of "1" means replies are closed, so a toast is shown and the editor
            // stays closed.
            if ("1".equals(comment.active_status)) {
                ToastUtils.showShort(getActivity(), "该帖子已关闭评论功能");
            } else {
                String topicKey = comment.topicKey;
                // The reply uses an empty reply type, the comment id as the floor key and the
                // comment author's id and nickname as its target.
                String replyType = "";
                int contentType = comment.topicType;
                String floorKey = comment._id;
                String uid_b = comment.qid;
                String $name_b = comment.nick_name;
                String reqId = ((ReplyListActivity) getActivity()).reqId;
                ActivityRouter.openReplyText(getActivity(), ReplyCreateBean.createReply(topicKey, replyType, contentType, floorKey, uid_b, $name_b, reqId), showReplyInput);
            }
        }
    }

    @Override
    public CommonCommentDetailHeaderLayout createHeaderLayout() {
        return new TopicCommentDetailHeaderLayout(getActivity());
    }

    @Override
    public CommentReplyAdapter createAdapter() {
        return new CommentDetailAdapter(getActivity(), (List) data, comment);
    }

    @Override
    protected List<CommentBean.ReplyBean> parseReplies(JSONObject json) {
        List<CommentBean.ReplyBean> list;
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            CommentBean commentBean = CommentJsonParser.parseComment(data);
            // The comment is replaced only when the ids match, so a response for another comment
            // can't overwrite it.
            if (commentBean != null && TextUtils.equals(commentBean._id, comment._id)) {
                comment = commentBean;
            }
            JSONArray jsonArray = data.optJSONArray("reply");
            list = CommentJsonParser.parseReplies(jsonArray);
        } else {
            // A response without a data object gives an empty reply list.
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    protected boolean isCacheValid(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        boolean isInvalid;
        if (data != null) {
            JSONArray array = data.optJSONArray("reply");
            // Returns true when the reply array is missing or empty, and defers to super only when
            // there is no data object.
            isInvalid = array == null || array.length() == 0;
        } else {
            isInvalid = super.isCacheValid(json);
        }
        return isInvalid;
    }

}
