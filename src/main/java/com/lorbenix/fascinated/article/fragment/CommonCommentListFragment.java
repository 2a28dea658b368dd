/*
 * Lists the top-level comments of one target, commentTarget, under a label header that offers a
 * sort control and a toggle that limits the list to the owner's comments. Each request sends the
 * target's title as only_id, plus the header's sort, the tag and the owner filter. parseComments
 * copies the total from pageinfo into the target. initData then rebinds the header, fills the
 * adapter and posts the target on EventBus. Sort or owner changes and matching EventBus events
 * trigger reloads. Agree and report events edit the loaded list in place, and agree and delete
 * events also reach the header's godReplyView.
 */
package com.lorbenix.fascinated.article.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorbenix.fascinated.article.adapter.CommentAdapter;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.article.view.CommonCommentLableLayout;
import com.lorbenix.fascinated.article.view.CommonCommentListSortControlLayout;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.parser.CommentJsonParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;
import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommonCommentListFragment extends BaseListFragment implements CommonCommentListSortControlLayout.OnSortChangeListener {

    /**
     * Target whose title serves as only_id in requests and in event matching. It must be set
     * before any request or event, since both dereference it. Each response overwrites its comment
     * count.
     */
    protected ICommentTargetBean commentTarget;

    protected LinearLayoutManager layoutManager;

    protected CommentAdapter adapter;

    protected RelativeLayout rootLayout;

    protected CommonCommentLableLayout labelLayout;

    /**
     * Empty or null means all comments. The landlord toggle sets it to the target's URL to filter
     * by owner. It also decides how isDataEmpty treats an empty list.
     */
    protected String owner;// 是否显示楼主

    /**
     * Sent as "tag" only when non-empty, and passed on to the header and the adapter.
     */
    protected String tag;

    @Override
    protected Object parseResponse(JSONObject json) {
        return parseComments(json);
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Subscribe
    public void getEventBus(Intent msg) {
        if (msg == null) {
            return;
        }
        if ("ACTION_COMMENT_ZAN".equals(msg.getAction())) {
            // "zan_success" is 1 for an agree and 0 for a withdrawal. Counters change only when
            // the state differs, so a repeated event is not counted twice. For example, agree 5
            // with is_agree 0 becomes 6 on zan 1 and stays 6 on a second zan 1. The list is
            // left alone while data is not loaded.
            int zan = msg.getIntExtra("zan_success", 0);
            String commentId = msg.getStringExtra("comment");
            List<CommentBean> list = (List) this.data;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (commentId.equals(list.get(i)._id)) {
                        if (zan == 1 && list.get(i).is_agree == 0) {
                            list.get(i).is_agree = 1;
                            list.get(i).agree++;
                        } else if (zan == 0 && list.get(i).is_agree == 1) {
                            list.get(i).is_agree = 0;
                            list.get(i).agree--;
                        }
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            // The header's god-reply view receives every agree event, even while the list is not
            // loaded.
            if(labelLayout != null) {
                labelLayout.godReplyView.onZanResult(msg);
            }
        }else if("ACTION_COMMENT_DELETE".equals(msg.getAction())){
            String key = msg.getStringExtra("key");
            // A deletion under this target reloads the whole list rather than removing one row.
            if(TextUtils.equals(key, commentTarget.getTargetTitle())) {
                refreshWithScroll(false);

            }

            if(labelLayout != null) {
                labelLayout.godReplyView.onCommentDeleted(msg);
            }
        }else if("ACTION_REPORT_SUCCESS".equals(msg.getAction())) {// 举报
            String type = msg.getStringExtra("type");
            // Only type 4 reports are handled. The comment whose _id equals "key" is removed, the
            // target's count drops by one but never below zero, and the header is rebound with the
            // new count.
            if ("4".equals(type)) {
                String id = msg.getStringExtra("key");

                List<CommentBean> list = (List) data;
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (id.equals(list.get(i)._id)) {
                            list.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                if (commentTarget.getCommentCount() >= 1) {
                    commentTarget.setCommentCount(commentTarget.getCommentCount() - 1);
                }

                if (labelLayout != null) {
                    labelLayout.bindData(commentTarget, getCommentType(), tag);
                }

            }
        }else if("ACTION_GODREPLY2COMMENT_ZAN".equals(msg.getAction())) {
            // Applies the same agree toggle as ACTION_COMMENT_ZAN, but to the list only; the
            // header's god-reply view is not told.
            int zan = msg.getIntExtra("zan_success", 0);
            String commentId = msg.getStringExtra("comment");
            List<CommentBean> list = (List) this.data;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (commentId.equals(list.get(i)._id)) {
                        if (zan == 1 && list.get(i).is_agree == 0) {
                            list.get(i).is_agree = 1;
                            list.get(i).agree++;
                        } else if (zan == 0 && list.get(i).is_agree == 1) {
                            list.get(i).is_agree = 0;
                            list.get(i).agree--;
                        }
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void refreshCommentData(CommentCreateBean event) {
        // Events without only_id are ignored. A new comment on this target reloads with true,
        // while replies further down reload with false.
        if(TextUtils.isEmpty(event.only_id)) {
            return;
        }
        if(TextUtils.equals(event.only_id, commentTarget.getTargetTitle())) {
            refreshWithScroll(true);
        }
    }

    @Subscribe
    public void refreshReplyData(ReplyCreateBean event) {
        if(TextUtils.isEmpty(event.key)) {
            return;
        }
        if(TextUtils.equals(event.key, commentTarget.getTargetTitle())) {
            this.refreshWithScroll(false);
        }
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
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
        // Keys the page by the target's title, and falls back to the base value while no target is
        // set.
        return commentTarget != null ? commentTarget.getTargetTitle() : super.getPageParam();
    }

    protected boolean isLabelEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLabelEnabled();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wires the refresh and load-more listeners to this fragment, then attaches the label
        // header to the list.
        View view = inflater.inflate(ResourceIds.LayoutRes.common_comment_list_frag, null);
        this.rootLayout = (RelativeLayout) view;
        refreshLayout = (CommonPullRefreshLayout)view.findViewById(ResourceIds.IdRes.pull_list);
        loadMoreRecyclerView = (RecyclerViewWithLoadingMore)refreshLayout.getRefreshView();
        loadMoreRecyclerView.setOnListLoadNextPageListener(this);
        loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
        loadMoreRecyclerView.setClipToPadding(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoadingHeaderEnable(isPullRefreshEnabled());
        initLabelLayout();
        return view;
    }

    @Override
    public void addRequestParams(Map params) {
        params.put("only_id", commentTarget.getTargetTitle());
        if(labelLayout != null) {
            // The sort is read from the header at request time, which is why onSortChanged only
            // needs to reload.
            params.put("ordertxt", labelLayout.getSort());
        }
        if(!TextUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }
        // owner is sent on every request, whether the filter is on or off.
        params.put("owner", owner);
    }

    @Override
    protected String enterPage() {
        return ApiUrls.wikiCommentOneInfoUrl();
    }

    @Override
    protected void initData() {
        if (this.data == null) {
            return;
        }

        // The header is rebound on each load, so it reflects the count that parseComments just
        // copied in.
        if (labelLayout != null) {
            labelLayout.bindData(this.commentTarget, getCommentType(), this.tag);
        }

        // The adapter and layout manager are created on the first load only. Later loads pass the
        // new list through setItems.
        if (this.adapter == null) {
            this.adapter = createAdapter();
            layoutManager = new LinearLayoutManager(getActivity());
            loadMoreRecyclerView.setLayoutManager(layoutManager);
            loadMoreRecyclerView.setAdapter(this.adapter);
        } else {
            this.adapter.setItems((List) data);
        }

        // Announces the target, with its updated count, to other EventBus subscribers after each
        // load.
        EventBus.getDefault().post(commentTarget);
    }

    public void initLabelLayout() {
        // The header is created once and reused. Its landlord toggle flips owner between empty and
        // the target's URL, updates the toggle's state and reloads.
        if (labelLayout == null) {
            labelLayout = new CommonCommentLableLayout(getActivity());
            labelLayout.setOnSortChangeListener(this);

            if (labelLayout.landlordLayout != null) {
                labelLayout.landlordLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(owner)) {
                            labelLayout.setLandlord(true);
                            setOwner(commentTarget.getTargetUrl());
                        } else {
                            labelLayout.setLandlord(false);
                            setOwner("");
                        }

                        refreshWithScroll(false);
                    }
                });
            }
        }

        // The instanceof check also rules out a null list view, so the header is only added once
        // the list exists.
        if (loadMoreRecyclerView instanceof RecyclerViewWithLoadingMore) {
            loadMoreRecyclerView.addHeaderView(labelLayout);
        }
    }

    public CommentAdapter createAdapter(){
        return new CommentAdapter(getActivity(), (List) data, commentTarget, this.tag);
    }

    @Override
    protected String getEmptyMessage() {
        return getString(ResourceIds.StringRes.comment_list_empty);
    }

    protected List<CommentBean> parseComments(JSONObject json) {
        List<CommentBean> list;
        // A missing "data" object yields an empty list and leaves the count unchanged.
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            JSONArray commentArray = dataJson.optJSONArray("comment");
            JSONObject pageinfoJson = dataJson.optJSONObject("pageinfo");
            if (pageinfoJson != null) {
                // When pageinfo is present, "partake" overwrites the target's count, and it
                // becomes 0 if the key is absent.
                commentTarget.setCommentCount(pageinfoJson.optInt("partake"));
            }
            list = CommentJsonParser.parseComments(commentArray);
        } else {
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * Passed to the header's bindData; subclasses may return another type.
     */
    public String getCommentType() {
        return "handbookcomment";
    }

    @Override
    public void onSortChanged(View view, String newSort) {
        // The new sort value is ignored here, because addRequestParams reads it back from the
        // header.
        refresh2();
    }

    @Override
    protected boolean isDataEmpty() {
        // An empty or null list counts as empty only without the owner filter, and then the
        // header's own no-data view is hidden. With the filter on, an empty list returns false and
        // the header shows its no-data view instead. For example, owner "" with 0 comments returns
        // true, while owner set with 0 comments returns false.
        if ((data == null || ((List) data).isEmpty()) && TextUtils.isEmpty(owner)) {
            if (labelLayout != null) {
                labelLayout.hideNoData();
            }
            return true;
        }

        if ((data == null || ((List) data).isEmpty()) && !TextUtils.isEmpty(owner)) {
            if (labelLayout != null) {
                labelLayout.showNoData();
            }
        }

        return false;
    }
}
