/*
 * Shows the list returned by the magic voucher URL under a ticket header, following the same
 * request, parse and initData flow as the other list fragments in this package. parseTicketList
 * never returns null: a nonzero errno or a missing data.list gives an empty list, so a failed
 * reply shows the empty state. The first load that creates the adapter also sends a page-shown
 * stat saying whether the list was empty. While nothing is listed, the empty-state view is pushed
 * down.
 */
package com.lorbenix.magicpower.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.common.AppResources;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.magicpower.MagicPowerRes;
import com.lorbenix.magicpower.adapter.MagicTicketItemAdapter;
import com.lorbenix.magicpower.view.MagicTicketHeaderView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.MagicBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的魔力券
 */
public class MyMagicTicketFragment extends BaseListFragment {

    /**
     * Null until the first initData with data; once set, the header and the page-shown stat are
     * never added or sent again.
     */
    private MagicTicketItemAdapter adapter;

    @Override
    protected Object parseResponse(JSONObject jsonData) {
        return parseTicketList(jsonData);
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return !isDataEmpty();
    }

    @Override
    protected String enterPage() {
        return ApiUrls.magicVoucherUrl();
    }

    @Override
    protected int getRequestType() {
        return 3;
    }

    @Override
    public View createRefreshRootView(LayoutInflater inflater, ViewGroup root, Bundle extra) {
        return LayoutInflater.from(getActivity()).inflate(MagicPowerRes.LayoutRes.common_listview_refreshroot_stub_white, null);
    }

    @Override
    protected int getEmptyIconRes() {
        return MagicPowerRes.DrawableRes.common_empty_icon_white;
    }

    @Override
    protected String getEmptyMessage() {
        return getResources().getString(MagicPowerRes.StringRes.magicpower_my_magic_no_ticket);
    }

    @Override
    public void addRequestParams(Map params) {
        // Rows are shown in the order the server returns for this order value; parsing keeps that
        // order.
        params.put("order", "active_time,1");
    }

    protected List<MagicBean> parseTicketList(JSONObject jsonData) {
        int errno = jsonData.optInt("errno");
        // Starting from an empty list means a failed reply renders as the empty state instead of
        // leaving data null.
        List<MagicBean> magics = new ArrayList<>();
        if (errno == 0) {
            magics = appendMagicBeans(magics, jsonData);
        }
        return magics;
    }

    /**
     * Adds into the list it is given and returns that same list, one bean per array element in
     * array order; a data object without list leaves it unchanged.
     */
    private List<MagicBean> appendMagicBeans(List<MagicBean> beans, JSONObject jsonData) {
        JSONObject dataJson = jsonData.optJSONObject("data");
        if (dataJson != null && dataJson.has("list")) {
            JSONArray listArray = dataJson.optJSONArray("list");
            if (listArray != null) {
                for (int i = 0; i < listArray.length(); i++) {
                    MagicBean magicBean = new MagicBean();
                    magicBean.fromJson(listArray.optJSONObject(i));
                    beans.add(magicBean);
                }
            }
        }
        return beans;
    }

    @Override
    protected void initData() {
        if (data != null) {
            if (adapter == null) {
                // The header view is not kept in a field, so nothing else in this class can reach
                // it afterwards.
                loadMoreRecyclerView.addHeaderView(new MagicTicketHeaderView(getActivity()));
                adapter = new MagicTicketItemAdapter(getActivity(), (List<MagicBean>) data);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
                // Sent only when the adapter is first created: a first reply with zero items
                // reports "true", and later reloads report nothing.
                StatHelper.onEmptyEvent("moliticket", "pageshown", null, ((List<MagicBean>) data).size() == 0 ? "true" : "false");
            } else {
                adapter.setItems((List<MagicBean>) data);
            }
        }


        // The margin is set in both branches because the empty-state view persists across loads:
        // 130dp while empty, 0 once items exist.
        if (isDataEmpty()) {
            if (refreshRootView != null) {
                View mask = refreshRootView.findViewById(AppResources.IdRes.common_not_content_inflator);
                if (mask != null && mask.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) mask.getLayoutParams()).setMargins(0, DensityUtils.dpToPx(130.0F), 0, 0);
                    mask.requestLayout();
                }
            }
        } else {
            if (refreshRootView != null) {
                View mask = refreshRootView.findViewById(AppResources.IdRes.common_not_content_inflator);
                if (mask != null && mask.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) mask.getLayoutParams()).setMargins(0, DensityUtils.dpToPx(0.0F), 0, 0);
                    mask.requestLayout();
                }
            }
        }
    }

    @Override
    public void setViewVisible(View view, boolean visible) {
        if (view != null) {
            // Every view except contentView follows the flag; contentView stays visible even when
            // asked to hide.
            if (view != contentView) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }
}
