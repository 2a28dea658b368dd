/*
 * Lists EuropeanGasBean history entries with pull-to-refresh and paging, plus a fixed label and a
 * topic count. parseEgas builds one bean per "list" element through parseJson and keeps
 * stat.topic_num in topicNum. initData binds the list to a GasAdapter and then calls retryIfError
 * to write both labels. No event-bus subscriber is declared, and the refresh views are set up in
 * every case, with pull-refresh switched on or off through setEnabled.
 */
package com.lorbenix.fascinated.usercenter.fragment;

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
import com.lorbenix.fascinated.usercenter.adapter.GasAdapter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;
import com.lorbenix.utils.HashUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人中心 EuropeanGasBean 列表界面
 */
public class MyEgasListFragment extends BaseListFragment {
    private GasAdapter adapter;
    private TextView countView;
    private TextView topicNumView;
    /**
     * Raw "topic_num" string from the most recent response that had a stat object; later responses
     * without one leave it unchanged.
     */
    private String topicNum;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseEgas(response);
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
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(UserCenterResources.LayoutIds.myegas_list_frag, null);
        countView = (TextView) rootView.findViewById(UserCenterResources.ViewIds.count_tv);
        topicNumView = (TextView) rootView.findViewById(UserCenterResources.ViewIds.topicnum_tv);
        refreshLayout = (CommonPullRefreshLayout) rootView.findViewById(UserCenterResources.ViewIds.pull_list);
        loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();

        // Pull-refresh is toggled with setEnabled instead of skipping setup, so the views are
        // looked up whether or not it is enabled.
        refreshLayout.setEnabled(isPullRefreshEnabled());
        loadMoreRecyclerView.setOnListLoadNextPageListener(this);
        loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
        loadMoreRecyclerView.setClipToPadding(false);
        //下拉刷新的问题
        refreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.ouqiHistoryUrl();
    }

    @Override
    public String getCacheKey() {
        // Cache is per account: the URL plus qid.
        return HashUtils.hash(getApiUrl() + LoginManager.getInstance2().getQid());
    }

    @Override
    protected String getEmptyMessage() {
        return getString(UserCenterResources.StringIds.nocontent_msg);
    }

    @Override
    public void addRequestParams(Map requestParams) {
        // Rows are requested sorted by "ctime,-1".
        requestParams.put("order", "ctime,-1");
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        if (data != null) {
            if (adapter == null) {
                // Built once and reused; later loads only replace its items.
                adapter = new GasAdapter(getActivity(), (List<EuropeanGasBean>) data);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<EuropeanGasBean>) data);
            }
        }
        // Runs after every initData, even when data is null, so the labels reflect the latest
        // topicNum.
        retryIfError();
    }

    protected List<EuropeanGasBean> parseEgas(JSONObject jo) {
        int errno = jo.optInt("errno");
        List<EuropeanGasBean> list = new ArrayList<>();
        JSONObject dataObj = jo.optJSONObject("data");
        if (dataObj != null && dataObj.has("list")) {
            final JSONArray array = dataObj.optJSONArray("list");
            for (int i = 0; i < array.length(); ++i) {
                final JSONObject obj = array.optJSONObject(i);
                final EuropeanGasBean bean = new EuropeanGasBean();
                // No element is skipped; each one goes to parseJson as optJSONObject returns it
                // and is added to the list.
                bean.parseJson(obj);
                list.add(bean);
            }
        }
        if (dataObj != null && dataObj.has("stat")) {
            final JSONObject obj = dataObj.optJSONObject("stat");
            if (null != obj) {
                // Read as a string so it can be placed straight into the label text.
                topicNum = obj.optString("topic_num");
            }
        }
        return list;
    }

    private void retryIfError() {
        // The null checks let this run before createContentView has set the views.
        if (countView != null) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(getResources().getString(UserCenterResources.StringIds.myegas_count_lable));
        }

        // The topic label is shown only for a non-empty topicNum, e.g. "5" yields 已蹭5帖; nothing
        // here hides it again afterwards.
        if (topicNumView != null && !TextUtils.isEmpty(topicNum)) {
            topicNumView.setVisibility(View.VISIBLE);
            topicNumView.setText("已蹭" + topicNum + "帖");
        }
    }
}
