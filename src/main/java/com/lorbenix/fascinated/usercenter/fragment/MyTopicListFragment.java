/*
 * Shows a topic list from the user-topics API, either for the signed-in user or, when hosted in
 * PersonHomePageActivity, for the person that activity names. Each response goes through
 * parseResponse, parseTopics and parseTopicList: the "sum" total is stored in topicCount and the
 * "detail" array becomes TopicBean items. initData then lets the superclass do its work and
 * refreshes the count label. The cache key, the request qid and the empty text all depend on the
 * host activity. Intents from the event bus either remove one item and lower the count, or scroll
 * the list back to the top.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norretro.widget.scrollablelayout.ScrollHelper;
import com.lorbenix.fascinated.article.adapter.TopicAdapter;
import com.lorbenix.fascinated.article.fragment.CommonTopicListFragment;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.activity.MyTopicActivity;
import com.lorbenix.fascinated.usercenter.activity.PersonHomePageActivity;
import com.lorbenix.fascinated.usercenter.adapter.TopicListAdapter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.parser.TopicParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.HashUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的帖子列表
 */
public class MyTopicListFragment extends CommonTopicListFragment implements ScrollHelper.ScrollHelperListener {


    /**
     * Set each time createAdapter runs, and holds the same adapter that is returned to the
     * superclass.
     */
    public TopicListAdapter topicListAdapter;
    /**
     * Total from the latest "sum"; when a later response lacks "sum", the previous value is kept.
     */
    protected int topicCount;
    protected TextView topicCountView;


    @Override
    protected Object parseResponse(JSONObject response) {
        return parseTopics(response);
    }

    @Override
    protected boolean isInnerViewPager() {
        return false;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root.
        View rootView = inflater.inflate(UserCenterResources.LayoutIds.mytopic_list_frag, null);
        topicCountView = (TextView) rootView.findViewById(UserCenterResources.ViewIds.topiccount_tv);
        //列表
        if (isPullRefreshEnabled()) {
            refreshLayout = (CommonPullRefreshLayout) rootView.findViewById(UserCenterResources.ViewIds.pull_game_list);
            loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
            loadMoreRecyclerView.setOnListLoadNextPageListener(this);
            loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
            loadMoreRecyclerView.setClipToPadding(false);

            refreshLayout.setOnRefreshListener(this);
        }
        return rootView;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.userTopicsUrl();
    }

    @Override
    public String getCacheKey() {
        // Adds the viewed user to the key so each person's list is cached apart, for example the
        // URL plus the login qid for one's own list, or the URL plus getHomeTitle() on a person's
        // home page.
        return HashUtils.hash(getApiUrl() + maybeRunPostShow());
    }

    /**
     * On PersonHomePageActivity this returns its getHomeTitle() value, otherwise the signed-in
     * user's qid; only getCacheKey uses it here.
     */
    public String maybeRunPostShow() {
        return getActivity() instanceof PersonHomePageActivity ?
                ((PersonHomePageActivity) getActivity()).getHomeTitle() : LoginManager.getInstance2().getQid();
    }

    @Override
    public TopicAdapter createAdapter() {
        // Stored in topicListAdapter as well as returned, so code outside the superclass can reach
        // it; the page name passed is "mytopic" from getPageName5.
        topicListAdapter = new TopicListAdapter(getActivity(), (List) data, referKey, getPageName5());
        return topicListAdapter;
    }

    @Override
    protected String getEmptyMessage() {
        // Picks one of three texts: nocontent_msg outside PersonHomePageActivity, nocontent_msg3
        // when isHomeLoaded() is true, and nocontent_msg2 when it is false.
        return getActivity() instanceof PersonHomePageActivity ? (((PersonHomePageActivity) getActivity()).isHomeLoaded() ? getString(UserCenterResources.StringIds.nocontent_msg3) : getString(UserCenterResources.StringIds.nocontent_msg2)) : getString(UserCenterResources.StringIds.nocontent_msg);
    }

    @Override
    public void addRequestParams(Map params) {
        // qid is only sent under the same condition that selects nocontent_msg2 above, namely a
        // PersonHomePageActivity whose isHomeLoaded() is false.
        if (getActivity() instanceof PersonHomePageActivity && !((PersonHomePageActivity) getActivity()).isHomeLoaded()) {
            params.put("qid", ((PersonHomePageActivity) getActivity()).getHomeTitle());
        }
    }

    @Override
    public String getPageName5() {
        return "mytopic";
    }

    @Override
    protected void initData() {
        super.initData();

        // Runs after the superclass work and uses the topicCount stored by the most recent
        // parseTopicList.
        updateTopicCount(topicCount);
    }

    @Override
    protected List<TopicBean> parseTopics(JSONObject response) {
        // optInt yields 0 for a missing "errno", so a response without it is treated as success;
        // any other value gives null.
        if (response.optInt("errno") == 0) {
            return parseTopicList(response);
        }
        return null;
    }

    protected List<TopicBean> parseTopicList(JSONObject response) {
        JSONObject jsonData = response.optJSONObject("data");
        // The count is read even when "detail" is absent, so a response with only "sum" still
        // updates the label.
        if (jsonData != null && jsonData.has("sum")) {
            topicCount = jsonData.optInt("sum");
        }
        if (jsonData != null && jsonData.has("detail")) {
            JSONArray jsonTopics = jsonData.optJSONArray("detail");
            if (jsonTopics != null) {
                return TopicParser.parseTopicList(jsonTopics);
            }
        }
        // Null when "data" or "detail" is missing or "detail" is not an array.
        return null;
    }

    protected void updateTopicCount(int count) {
        if (topicCountView != null) {
            // Zero or a negative count hides the label; for 5, the mytopic_count format is filled
            // with "5".
            if (count > 0) {
                topicCountView.setVisibility(View.VISIBLE);
                String content = String.format(getContext().getString(UserCenterResources.StringIds.mytopic_count), String.valueOf(count));
                topicCountView.setText(content);
            } else {
                topicCountView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @Subscribe
    public void getEventBus(Intent event) {
        super.getEventBus(event);
        if (event != null) {
            if ("ACTION_MYTOPICLIST_CHANGED".equals(event.getAction())) {
                // The index comes from the "MYTOPICLIST" extra, default 0, and that item is
                // removed locally without a new request.
                int position = event.getIntExtra("MYTOPICLIST", 0);
                ((List) data).remove(position);
                topicCount = topicCount - 1;
                updateTopicCount(topicCount);
                adapter.notifyDataSetChanged();
                // When the removal leaves no items, updateState(true) is called.
                if (((List) data).size() == 0) {
                    updateState(true);
                }
            } else if ((getActivity() instanceof MyTopicActivity) && (((MyTopicActivity) getActivity()).getContentTitle().equals(event.getAction()))) {
                if (loadMoreRecyclerView != null) {
                    if (loadMoreRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        int position = ((LinearLayoutManager) loadMoreRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        // When far down, jumps straight to item 10 first so the smooth scroll
                        // covers at most ten items; for example, first visible 40 jumps to 10 and
                        // then glides to 0.
                        if (position > 10) {
                            loadMoreRecyclerView.scrollToPosition(10);
                        }
                    }
                    loadMoreRecyclerView.smoothScrollToPosition(0);
                }
                // The back-to-top stat is logged even when the list is null.
                StatHelper.onCardEvent(getPageName5(), "click", null, null, null, "backtop", null, referKey);
            }

        }
    }

    @Override
    public View getScrollableView() {
        return loadMoreRecyclerView;
    }
}
