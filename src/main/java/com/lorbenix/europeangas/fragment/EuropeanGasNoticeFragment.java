/*
 * Shows a pull-to-refresh, load-more list of notices inside the inherited list framework, with a
 * record-count line above the list. addRequestParams builds each request and takes its position
 * cursor from the last loaded item. parseResponse turns the reply into beans through parseList,
 * which also stores the total in noticeCount. initData then binds the list to the adapter and
 * refreshes the count text from that stored total. The views wired in createContentView
 * (refreshLayout, loadMoreRecyclerView, countView) must exist before initData runs.
 */
package com.lorbenix.europeangas.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenix.res.AppResources;
import com.lorbenix.europeangas.adapter.EuropeanGasNoticeAdapter;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 欧气通知
 */
public class EuropeanGasNoticeFragment extends BaseListFragment{
    private EuropeanGasNoticeAdapter adapter;
    private TextView countView;
    private int noticeCount;



    @Override
    protected Object parseResponse(JSONObject object) {
        // Delegates to parseList, so the base class always receives a list, never null, even when
        // the reply has no data.
        return parseList(object);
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
        View root = inflater.inflate(AppResources.layout.europeangas_notice_list_frag, null);
        countView = (TextView) root.findViewById(AppResources.id.count_tv);
        refreshLayout = (CommonPullRefreshLayout) root.findViewById(AppResources.id.pull_list);
        // The recycler is the view wrapped by the refresh layout rather than one looked up by id,
        // and this fragment is registered as both its next-page listener and the refresh listener.
        loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();

        refreshLayout.setEnabled(isPullRefreshEnabled());
        loadMoreRecyclerView.setOnListLoadNextPageListener(this);
        loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
        loadMoreRecyclerView.setClipToPadding(false);
        refreshLayout.setOnRefreshListener(this);

        return root;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.ouqiNoticeUrl();
    }

    @Override
    protected String getEmptyMessage() {
        return getString(AppResources.string.nocontent_msg);
    }

    @Override
    public void addRequestParams(Map args) {
        // Pages hold 20 items ordered by rank. After the first page, the position of the last
        // loaded item is sent as the cursor, so 20 items with the last at position 57 send
        // position=57. A null or empty list sends no position.
        args.put("size", "20");
        args.put("order", "rank");
        if (this.data != null && ((List) this.data).size() > 0) {
            args.put("position", ((EuropeanGasBean) ((List) this.data).get(((List) this.data).size() - 1)).position + "");
        }
    }

    @Override
    public void onEnterPage() {
        // The page-shown event is logged only while the inherited entered flag is false, and the
        // flag is checked before super.onEnterPage() runs.
        if(!entered) {
            StatHelper.onEvent("ouqihistory", "pageshown", "content");
        }
        super.onEnterPage();
    }

    protected List<EuropeanGasBean> parseList(JSONObject root){
        JSONObject data = root.optJSONObject("data");
        // stat.count becomes the total shown above the list; a reply without stat leaves
        // noticeCount at its previous value.
        if (data != null && data.has("stat"))
        {
            JSONObject stat = data.optJSONObject("stat");
            this.noticeCount = stat.optInt("count");
        }

        List<EuropeanGasBean> notices = new ArrayList<>();
        // A missing data object or list yields an empty list rather than null.
        if(data != null && data.has("list")) {
            JSONArray jsonArray = data.optJSONArray("list");
            if(jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    EuropeanGasBean europeanGasBean = new EuropeanGasBean();
                    europeanGasBean.parseJson(jsonArray.optJSONObject(i));
                    notices.add(europeanGasBean);
                }
            }
        }

        return notices;
    }

    @Override
    protected void initData() {
        if (data != null){
            // The adapter is built once, from the first data, the value 0 and the current time in
            // milliseconds; later loads only pass the list to setItems.
            if(adapter == null) {
                adapter = new EuropeanGasNoticeAdapter(getActivity(), (List<EuropeanGasBean>)data, 0, System.currentTimeMillis());
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<EuropeanGasBean>)data);
            }
        }

        // Runs even when data is null, so the count line always follows the last stored
        // noticeCount.
        updateCountText(noticeCount);
    }

    private void updateCountText(int count) {
        if (countView != null)
        {
            // A positive count shows, for example, "共35条记录" for 35; zero or a negative value hides
            // the view.
            if (count > 0)
            {
                countView.setVisibility(View.VISIBLE);
                countView.setText(new StringBuilder().append("共").append(count).append("条记录").toString());
            }
            else
            {
                countView.setVisibility(View.GONE);
            }
        }
    }
}
