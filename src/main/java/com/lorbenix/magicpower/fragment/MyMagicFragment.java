/*
 * Shows the list returned by the magic history URL under a header view whose count text follows
 * user-info events. The base list fragment requests enterPage() with the order parameter from
 * addRequestParams, hands the JSON reply to parseResponse, and later calls initData with the
 * parsed list in data. initData builds the header, layout manager and adapter on the first
 * non-null result and only swaps items afterwards, and it moves the empty-state view down while
 * nothing is listed. The @Subscribe handler refreshes the header's count, and onDestroy stops the
 * header's bubbles.
 */
package com.lorbenix.magicpower.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.common.AppResources;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.magicpower.MagicPowerRes;
import com.lorbenix.magicpower.adapter.MagicItemAdapter;
import com.lorbenix.magicpower.view.MagicHeaderView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.MagicBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的魔力
 */
public class MyMagicFragment extends BaseListFragment {

    /**
     * Created together with the adapter on the first load and null before that, so the event
     * handler and onDestroy both check it before use.
     */
    private MagicHeaderView headerView;
    private MagicItemAdapter adapter;

    @Override
    protected Object parseResponse(JSONObject jsonData) {
        return parseMagicList(jsonData);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * Pull-to-refresh is offered only while the list holds data.
     */
    @Override
    protected boolean isPullRefreshEnabled() {
        return !isDataEmpty();
    }

    @Override
    protected String enterPage() {
        return ApiUrls.magicHistoryUrl();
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
        return getResources().getString(MagicPowerRes.StringRes.magicpower_no_magic);
    }

    /**
     * No client-side sort happens later, so rows appear in the order the server returns for this
     * order value.
     */
    @Override
    public void addRequestParams(Map params) {
        params.put("order", "ctime,-1");
    }

    protected List<MagicBean> parseMagicList(JSONObject jsonData) {
        // A missing errno reads as 0 through optInt and counts as success; any other value yields
        // null, unlike a reply without data.list, which yields an empty list.
        int errno = jsonData.optInt("errno");
        if (errno == 0) {
            return parseList(jsonData);
        }
        return null;
    }

    private List<MagicBean> parseList(JSONObject jsonData) {
        JSONObject dataJson = jsonData.optJSONObject("data");
        List<MagicBean> magics = new ArrayList<>();
        if (dataJson != null && dataJson.has("list")) {
            JSONArray listArray = dataJson.optJSONArray("list");
            if (listArray != null) {
                // One bean is created per array element, so a three-element list gives three beans
                // in the same order; an element that is not an object reaches fromJson as null.
                for (int i = 0; i < listArray.length(); i++) {
                    MagicBean magicBean = new MagicBean();
                    magicBean.fromJson(listArray.optJSONObject(i));
                    magics.add(magicBean);
                }
            }
        }
        return magics;
    }

    @Override
    protected void initData() {
        // When data is null, as parseMagicList returns for a nonzero errno, the adapter and its
        // items are left as they were.
        if (data != null) {
            // Header, layout manager and adapter are set up only once; repeating this on later
            // loads would add another header row.
            if (adapter == null) {
                headerView = new MagicHeaderView(getActivity());
                loadMoreRecyclerView.addHeaderView(headerView);
                adapter = new MagicItemAdapter(getActivity(), (List<MagicBean>) data);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<MagicBean>) data);
            }
        }

        // The same empty-state view is reused across loads, so its top margin is set in both
        // branches: 280dp while empty, back to 0 once data arrives.
        if (isDataEmpty()) {
            if (refreshRootView != null) {
                View mask = refreshRootView.findViewById(AppResources.IdRes.common_not_content_inflator);
                if (mask != null && mask.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) mask.getLayoutParams()).setMargins(0, DensityUtils.dpToPx(280.0F), 0, 0);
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
            // contentView stays visible whatever the flag says; every other view follows the flag,
            // using GONE so a hidden view takes no space.
            if (view != contentView) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void getEventBus(Intent intent) {
        if (intent != null) {
            // Only ACTION_USER_INFO_CHANGED intents are handled; the parcel's magicCount is cast
            // to int before CountFormatter formats it for the header.
            if ("ACTION_USER_INFO_CHANGED".equals(intent.getAction())) {
                QHUserInfo userInfo = intent.getParcelableExtra("user");
                if (headerView != null) {
                    headerView.setCountText(CountFormatter.formatCount((int) userInfo.magicCount));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Bubbles are stopped before the superclass teardown, and only if the header was ever
        // created.
        if (headerView != null) {
            headerView.stopBubbles();
        }
        super.onDestroy();
    }
}
