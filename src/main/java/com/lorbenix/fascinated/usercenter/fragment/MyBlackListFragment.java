/*
 * Lists blocked items of one kind, tags or users, chosen by the "type" fragment argument, with
 * pull-to-refresh, paging and a count label. createContentView reads type, and it then feeds the
 * request parameters, the page parameter, the adapter and the choice of count template. Parsing
 * stores stat.count in totalCount, and initData binds the list and redraws the label. A
 * blacklist-changed Intent whose type matches removes one row locally, or reloads the list when
 * its index is out of range.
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
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.adapter.BlackListAdapter;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.BlackListBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人中心我的屏蔽界面(包括屏蔽标签和屏蔽用户)
 */
public class MyBlackListFragment extends BaseListFragment implements ScrollHelper.ScrollHelperListener {
    private BlackListAdapter adapter;
    private TextView countView;
    /**
     * Total from "stat.count"; it is decremented on each local removal.
     */
    private int totalCount;
    /**
     * 查询类型，98 为屏蔽标签
     */
    protected int type;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseBlacklist(response);
    }

    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected String getPageParam() {
        // Reports the type as the page parameter, e.g. "98" for the tag list.
        return String.valueOf(type);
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
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments type stays 0, which is not 98, so the label later uses the
            // user-count template.
            type = getArguments().getInt("type");
        }
        View rootView = inflater.inflate(UserCenterResources.LayoutIds.myblack_list_frag, null);
        countView = (TextView) rootView.findViewById(UserCenterResources.ViewIds.commentcount_tv);
        if (isPullRefreshEnabled()) {
            refreshLayout = (CommonPullRefreshLayout) rootView.findViewById(UserCenterResources.ViewIds.pull_game_list);
            loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
            //设置是否需要加载更多
            loadMoreRecyclerView.setOnListLoadNextPageListener(this);
            loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
            loadMoreRecyclerView.setClipToPadding(false);
            //下拉刷新的问题
            refreshLayout.setOnRefreshListener(this);
        }
        return rootView;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.blacklistUrl();
    }

    /**
     * Each request asks for 20 rows of the current type, sorted by "ctime,1", with the type sent
     * as a string such as "98".
     */
    @Override
    public void addRequestParams(Map requestParams) {
        //查询类型
        requestParams.put("type", "" + type);
        //分页大小
        requestParams.put("size", "20");
        //排序方式
        requestParams.put("order", "ctime,1");
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        if (data != null) {
            if (adapter == null) {
                adapter = new BlackListAdapter(getActivity(), (List<BlackListBean>) data, type);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<BlackListBean>) data);
            }
            // The label is redrawn only when data is present, so a null load leaves the previous
            // label on screen.
            updateCountLabel(totalCount);
        }
    }

    /**
     * A nonzero errno returns an empty list without touching totalCount.
     */
    protected List<BlackListBean> parseBlacklist(JSONObject jo) {
        List<BlackListBean> list = new ArrayList<>();
        int errno = jo.optInt("errno");
        if (errno == 0) {
            fillBlacklist(jo, list);
        }
        return list;
    }


    private void fillBlacklist(JSONObject jo, List<BlackListBean> list) {
        JSONObject dataObj = jo.optJSONObject("data");
        // totalCount comes from data.stat.count; when stat is missing, the previous total is kept.
        if (dataObj != null && dataObj.has("stat")) {
            JSONObject obj = dataObj.optJSONObject("stat");
            if (obj != null) {
                totalCount = obj.optInt("count");
            }
        }
        if (dataObj != null && dataObj.has("list")) {
            final JSONArray array = dataObj.optJSONArray("list");
            for (int i = 0; i < array.length(); ++i) {
                final JSONObject obj = array.optJSONObject(i);
                final BlackListBean bean = new BlackListBean();
                // Null elements are skipped, so the list can be shorter than the array; unlike the
                // answer list, rows with an empty id are still kept.
                if (obj != null) {
                    bean._id = obj.optString("id");
                    bean.ctime = obj.optString("ctime");
                    // A row may carry a tag, a user, both or neither, and each key present is
                    // parsed into a fresh TagBean or QHUserInfo.
                    if (obj.has("tag")) {
                        JSONObject tagJo = obj.optJSONObject("tag");
                        bean.tag = new TagBean();
                        bean.tag.fillFromTagJson(tagJo);
                    }
                    if (obj.has("user")) {
                        JSONObject userJo = obj.optJSONObject("user");
                        bean.user = new QHUserInfo();
                        bean.user.fromJson(userJo);
                    }
                    list.add(bean);
                }
            }
        }
    }

    private void updateCountLabel(int count) {
        if (count > 0) {
            countView.setVisibility(View.VISIBLE);
            String format = getContext().getString(UserCenterResources.StringIds.myblacklist_tag_count);
            // Type 98 keeps the tag-count template; any other type switches to the user-count
            // template before the count is substituted.
            if (type != 98) {
                //用户屏蔽
                format = getContext().getString(UserCenterResources.StringIds.myblacklist_user_count);
            }
            format = String.format(format, String.valueOf(count));
            countView.setText(format);
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    @Subscribe
    public void getEventBus(Intent intent) {
        if (intent != null && "ACTION_MYBLACKLIST_CHANGED".equals(intent.getAction())) {
            int tag = intent.getIntExtra("flag", 0);
            String key = intent.getStringExtra("key");
            // The index defaults to -1, so an event without it takes the reload branch.
            int index = intent.getIntExtra("KEY_MBLACKLIST", -1);
            int type1 = intent.getIntExtra("type", 0);
            // Events for the other list type are ignored, so a change to blocked tags leaves the
            // user list alone.
            if (type == type1) {
                // An in-range index removes that row, lowers the total and notifies the adapter,
                // e.g. removing index 0 from 5 rows leaves 4; emptying the list calls
                // updateState(true).
                if (index >= 0 && index < ((List<BlackListBean>) data).size()) {
                    ((List<BlackListBean>) data).remove(index);
                    totalCount--;
                    updateCountLabel(totalCount);
                    adapter.notifyDataSetChanged();
                    if (((List<BlackListBean>) data).size() == 0) {
                        updateState(true);
                    }
                } else {
                    // A missing or out-of-range index falls back to a full reload through
                    // refreshWithScroll(false).
                    refreshWithScroll(false);
                }
            }
        }
    }


    @Override
    public View getScrollableView() {
        return loadMoreRecyclerView;
    }
}
