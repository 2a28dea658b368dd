/*
 * Lists the hats (MagicBean items) the signed-in user has used, from the goods-history API with
 * order "ctime,-1". parseMagicList reads the "have" total into usedCount and keeps only entries
 * that carry both a user qid and a topic key. initData then creates or refreshes the MagicAdapter
 * and updates the count header. Pull-to-refresh is turned off while load-more stays on, and an
 * "ACTION_REWARD_TOPIC" event triggers a reload. The cache key joins the API URL with the login
 * qid so accounts do not share a cached list.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.adapter.MagicAdapter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.MagicBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.HashUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我使用过的帽子
 */
public class MyUsedMagicListFragment extends BaseListFragment {

    /**
     * Created by the first initData that has data; later calls reuse it through setItems.
     */
    private MagicAdapter adapter;
    private TextView countView;
    /**
     * Last "stat.have" value, 0 until one arrives; a response without "stat" leaves it unchanged.
     */
    private int usedCount;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseMagicList(response);
    }

    @Override
    protected boolean usesEventBus() {
        // Turns on event-bus delivery so onEventBus receives intents.
        return true;
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Subscribe
    public void onEventBus(Intent event) {
        // Only the reward action reloads, through refreshWithScroll(false); other intents are
        // ignored.
        if (event != null && "ACTION_REWARD_TOPIC".equals(event.getAction())) {
            refreshWithScroll(false);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(UserCenterResources.LayoutIds.myusedmagic_list_frag, null);
        countView = (TextView) rootView.findViewById(UserCenterResources.ViewIds.count_tv);
        //列表
        refreshLayout = (CommonPullRefreshLayout) rootView.findViewById(UserCenterResources.ViewIds.pull_list);
        loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
        // The refresh container stays in the layout but is disabled, since isPullRefreshEnabled
        // returns false; its listener is still attached below.
        refreshLayout.setEnabled(isPullRefreshEnabled());
        loadMoreRecyclerView.setOnListLoadNextPageListener(this);
        loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
        loadMoreRecyclerView.setClipToPadding(false);
        refreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.goodsHistoryUrl();
    }

    @Override
    public String getCacheKey() {
        // Login qid in the key keeps each account's history cached apart.
        return HashUtils.hash(enterPage() + LoginManager.getInstance2().getQid());
    }

    @Override
    public View createRefreshRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the white variant of the refresh root stub, matching the white empty icon below.
        View refreshRootView = LayoutInflater.from(this.getActivity()).inflate(UserCenterResources.LayoutIds.common_listview_refreshroot_stub_white, null);
        return refreshRootView;
    }

    @Override
    protected int getEmptyIconRes() {
        return UserCenterResources.DrawableIds.common_empty_icon_white;
    }

    @Override
    protected String getEmptyMessage() {
        return getString(UserCenterResources.StringIds.nocontent_msg_used_magic);
    }

    @Override
    public void addRequestParams(Map params) {
        // Only the sort value is added; no page or qid parameter is set here.
        params.put("order", "ctime,-1");
    }

    @Override
    protected void initData() {
        // With null data the adapter is left alone, but the count label is still updated below.
        if (data != null) {
            if (adapter == null) {
                adapter = new MagicAdapter(getActivity(), (List) data);
                // The layout manager is attached only once, when the adapter is first created.
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List) data);
            }
        }

        updateCountLabel(usedCount);
    }

    protected List<MagicBean> parseMagicList(JSONObject response) {
        response.optInt("errno");
        // A list is always returned, empty when "data" or "list" is missing, never null.
        List<MagicBean> magics = new ArrayList<MagicBean>();
        JSONObject jsonData = response.optJSONObject("data");
        if (jsonData != null) {
            JSONObject statObj = jsonData.optJSONObject("stat");
            if (statObj != null) {
                usedCount = statObj.optInt("have");
            }

            JSONArray topics = jsonData.optJSONArray("list");
            if (topics != null) {
                for (int i = 0; i < topics.length(); i++) {
                    JSONObject jsonTopic = topics.optJSONObject(i);
                    MagicBean magic = new MagicBean();
                    magic.fromJson(jsonTopic);
                    // Entries lacking a user qid or a topic key are skipped; for example, 10
                    // entries with 2 lacking keys give 8 items, while usedCount still comes from
                    // "stat".
                    if (TextUtils.isEmpty(magic.user.qid) || TextUtils.isEmpty(magic.topic.topicKey)) {
                        continue;
                    }
                    magics.add(magic);
                }
            }
        }
        return magics;
    }

    private void updateCountLabel(int count) {
        // Does nothing until both countView and the fragment's root view exist.
        if (countView != null && getView() != null) {
            if (count > 0) {
                getView().findViewById(UserCenterResources.ViewIds.count_layout).setVisibility(View.VISIBLE);
                getView().findViewById(UserCenterResources.ViewIds.list_lable_tv).setVisibility(View.VISIBLE);
                // The count passes through CountFormatter.formatCount before it fills
                // myfillmagic_count_lable2.
                countView.setText(getResources().getString(UserCenterResources.StringIds.myfillmagic_count_lable2, CountFormatter.formatCount(count)));
            } else {
                getView().findViewById(UserCenterResources.ViewIds.count_layout).setVisibility(View.GONE);
                getView().findViewById(UserCenterResources.ViewIds.list_lable_tv).setVisibility(View.GONE);
            }
        }
    }

}
