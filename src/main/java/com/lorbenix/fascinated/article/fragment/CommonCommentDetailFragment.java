/*
 * Shows one parent comment in a list header with its replies below it, for the comment that the
 * host CommonCommentDetailActivity hands over. onCreate copies that comment and its fromSource
 * flag from the activity. The base list fragment then requests enterPage() with the params from
 * addRequestParams, runs parseResponse on the reply JSON, and calls initData to bind the header,
 * the adapter and the reply label. parseReplies also swaps in the fresher parent comment from the
 * response, and initData pushes it back to the activity through updateComment. EventBus
 * subscribers keep the page in step with reports, deletions and new comments or replies posted
 * elsewhere.
 */
package com.lorbenix.fascinated.article.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenix.parser.CommentJsonParser;
import com.lorbenix.fascinated.article.adapter.CommentReplyAdapter;
import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.article.view.CommonCommentDetailHeaderLayout;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 子评论页
 */
public class CommonCommentDetailFragment extends BaseListFragment {

    /**
     * Parent comment shown in the header. Its only_id and _id key every request and every event
     * match, so it must be set by onCreate before any request. It is replaced by the response's
     * copy when the _ids agree.
     */
    protected CommentBean comment;

    /**
     * Copied from the activity's fromSource and handed back unchanged with every updateComment
     * call.
     */
    protected boolean showReplyInput;

    protected TextView replyLabel;

    protected CommonCommentDetailHeaderLayout headerLayout;

    protected CommentReplyAdapter adapter;

    @Override
    protected Object parseResponse(JSONObject json) {
        return parseReplies(json);
    }

    /**
     * Pulls the comment and the flag from the host activity and always returns true. Both casts
     * assume the fragment lives in a CommonCommentDetailActivity.
     */
    protected boolean retryIfError() {
        this.comment = ((CommonCommentDetailActivity) getActivity()).comment;
        this.showReplyInput = ((CommonCommentDetailActivity) getActivity()).fromSource;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that comment is available to getPageParam and
        // addRequestParams, which both dereference it.
        retryIfError();
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected String getPageParam() {
        // Keys the page by the parent comment's _id, and falls back to the base value while
        // comment is unset.
        return comment != null ? comment._id : super.getPageParam();
    }

    @Subscribe
    public void getEventBus(Intent msg) {
        if (msg == null) {
            return;
        }
        // A report of type 4 closes the page. A report of type 5 drops the one reply whose _id
        // equals the "key" extra. Other types are ignored.
        if ("ACTION_REPORT_SUCCESS".equals(msg.getAction())) {// 举报
            String type = msg.getStringExtra("type");
            if ("4".equals(type)) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if ("5".equals(type)) {
                String key = msg.getStringExtra("key");
                List<CommentBean.ReplyBean> list = adapter.getItems();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (key.equals(list.get(i)._id)) {
                            list.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }else if("ACTION_COMMENT_DELETE".equals(msg.getAction())){
            String key = msg.getStringExtra("key");
            String targetId = msg.getStringExtra("target_id");
            // Only deletions under the same target (only_id) matter. Deleting the parent itself
            // (target_id equals its _id) closes the page. Otherwise the matching reply is removed,
            // the parent's reply count drops by one, and the activity gets the new count.
            if(TextUtils.equals(key, comment.only_id)) {
                if(TextUtils.equals(targetId, comment._id)) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    // There is nothing to remove before the first load.
                    if(this.data == null) {
                        return;
                    }
                    for(int i=0; i < ((List) this.data).size(); i++) {
                        if(TextUtils.equals(targetId, ((CommentBean.ReplyBean) ((List) this.data).get(i))._id)) {
                            ((List) this.data).remove(i);
                            adapter.notifyDataSetChanged();
                            comment.reply--;
                            if(getActivity() instanceof CommonCommentDetailActivity) {
                                ((CommonCommentDetailActivity) getActivity()).updateComment(comment, showReplyInput);
                            }
                            // Stops at the first match, so at most one reply is removed and reply
                            // is decremented only once.
                            return;
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void refreshReplyData(ReplyCreateBean event) {
        // Only replies whose key equals this comment's only_id trigger a reload.
        if (event != null && event.key.equals(this.comment.only_id)) {
            refreshWithScroll(false);
        }
    }

    @Subscribe
    public void refreshCommentData(CommentCreateBean event) {
        // Any new comment reloads the page, with no key check.
        refreshWithScroll(false);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wires the pull-to-refresh layout and the load-more list to this fragment as listeners,
        // and the reply button rl_commentbtn to onClick.
        View view = inflater.inflate(ResourceIds.LayoutRes.common_comment_detail_frag, null);
        refreshLayout = (CommonPullRefreshLayout) view.findViewById(ResourceIds.IdRes.pull_list);
        loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
        loadMoreRecyclerView.setOnListLoadNextPageListener(this);
        loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
        loadMoreRecyclerView.setClipToPadding(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoadingHeaderEnable(isPullRefreshEnabled());
        replyLabel = (TextView) view.findViewById(ResourceIds.IdRes.tv_reply_lable);
        view.findViewById(ResourceIds.IdRes.rl_commentbtn).setOnClickListener(this);
        return view;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.wikiCommentTwoInfoUrl();
    }

    @Override
    public void addRequestParams(Map params) {
        params.put("only_id", comment.only_id);
        params.put("_id", comment._id);
        // The sort order is fixed for this page, unlike the list page, which reads it from its
        // sort control.
        params.put("ordertxt", "_id,1");
        // The tag is sent only when the host activity has a non-empty tag.
        if (getActivity() != null && getActivity() instanceof CommonCommentDetailActivity && !TextUtils.isEmpty(((CommonCommentDetailActivity) getActivity()).tag)) {
            params.put("tag", ((CommonCommentDetailActivity) getActivity()).tag);
        }
    }

    @Override
    protected void initData() {
        // A missing result leaves the current views untouched.
        if (this.data == null) {
            return;
        }

        // The header view is created once and rebound on each load, so it shows any comment that
        // parseReplies replaced.
        if (this.headerLayout == null) {
            this.headerLayout = createHeaderLayout();
        }
        loadMoreRecyclerView.addHeaderView(headerLayout);
        this.headerLayout.bindComment(this.comment);

        // Skipping the layout manager on later loads keeps the list's existing scroll state.
        if (this.adapter == null) {
            // The adapter is built once around data. Later loads only hand it the new list
            // through setItems.
            this.adapter = createAdapter();
            loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            loadMoreRecyclerView.setAdapter(this.adapter);
        } else {
            this.adapter.setItems((List) this.data);
        }
        // Pushes the possibly refreshed comment and its reply count to the activity after each
        // load.
        if (getActivity() instanceof CommonCommentDetailActivity) {
            ((CommonCommentDetailActivity) getActivity()).updateComment(this.comment, showReplyInput);
        }

        // The label names the parent comment's author as the one being replied to.
        replyLabel.setText("回复 " + comment.nick_name);
    }

    /**
     * Overridable factory for the header view.
     */
    public CommonCommentDetailHeaderLayout createHeaderLayout(){
        CommonCommentDetailHeaderLayout headerLayout = new CommonCommentDetailHeaderLayout(getActivity());
        return headerLayout;
    }
    public CommentReplyAdapter createAdapter(){
        // Passes the current data list and the parent comment to the adapter.
        CommentReplyAdapter adapter = new CommentReplyAdapter(getActivity(), (List) this.data, comment);
        return adapter;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ResourceIds.IdRes.rl_commentbtn) {// 给楼主回复消息
            onCommentButtonClick();
        }
    }

    /**
     * Empty hook for subclasses, so the reply button does nothing in this class.
     */
    protected void onCommentButtonClick() {}

    @Override
    protected int onDataUpdated() {
        return 3;
    }

    @Override
    protected boolean isDataEmpty() {
        // Only a null result counts as empty, so a comment with zero replies is not reported as
        // empty.
        return this.data == null;
    }

    /**
     * Returns an empty list when "data" is absent. The "daddy" object replaces comment only when
     * its _id matches, so a response for a different comment cannot change the header. The
     * "comment" array becomes the reply list.
     */
    protected List<CommentBean.ReplyBean> parseReplies(JSONObject json) {
        List<CommentBean.ReplyBean> list;
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            JSONObject daddyJson = dataJson.optJSONObject("daddy");

            CommentBean comment = CommentJsonParser.parseComment(daddyJson);
            if (comment != null && TextUtils.equals(comment._id, this.comment._id)) {
                this.comment = comment;
            }

            list = CommentJsonParser.parseReplies(dataJson.optJSONArray("comment"));
        } else {
            list = new ArrayList<>();
        }

        return list;
    }
}
