/*
 * Lists auctions from the sell-list endpoint with a selectable sort order and pull-to-refresh. The
 * base list fragment calls parseResponse, which turns each JSON page into AuctionBean items and,
 * once per refresh, collects the response's hit tags into hitsBuffer. initData then posts those
 * tags once on the EventBus and binds or updates the RecyclerView adapter. Changing the sort
 * through setSortOrder, or any refresh2, clears the tag state so the next response's tags are
 * collected and posted again.
 */
package com.lorbenix.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norretro.widget.scrollablelayout.ScrollHelper;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.parser.AuctionJsonParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.AuctionBean;
import com.lorbenix.trade.adapter.AuctionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuctionListFragment extends BaseListFragment implements ScrollHelper.ScrollHelperListener {

    private AuctionAdapter adapter;
    private StringBuilder hitsBuffer;
    /**
     * Sent as the sort request parameter; newInstance keeps this default when given null or an
     * empty string.
     */
    private String sortOrder = "sort,-1";
    /**
     * Makes the tag broadcast go out once per buffer; refresh2 resets it together with hitsBuffer.
     */
    private boolean hitsSent = false;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseAuctions(response);
    }

    public static AuctionListFragment newInstance(String sort) {
        AuctionListFragment fragment = new AuctionListFragment();
        if (!TextUtils.isEmpty(sort)) {
            fragment.sortOrder = sort;
        }
        return fragment;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected int getRequestType() {
        return 3;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.sellListUrl();
    }

    @Override
    public void addRequestParams(Map aParams) {
        aParams.put("sort", sortOrder);
        super.addRequestParams(aParams);
    }

    @Override
    public View createContentView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
        prepareContent();
        return super.createContentView(aInflater, aContainer, aSavedInstanceState);
    }

    private void prepareContent() {
    }

    @Override
    protected void initData() {
        // Only a non-empty buffer is posted, so a response whose hits is missing, not an array or
        // empty sends nothing.
        if (hitsBuffer != null && hitsBuffer.length() > 0  && !hitsSent) {
            hitsSent = true;
            Intent hitIntent = new Intent("ACTION_AUCTION_LIST_BROADCAST_SHOW");
            hitIntent.putExtra("tag", hitsBuffer.toString());
            org.greenrobot.eventbus.EventBus.getDefault().post(hitIntent);
        }

        if (data != null) {
            // The adapter and layout manager are created on the first data only; later loads
            // replace the adapter's items.
            if (adapter == null) {
                adapter = new AuctionAdapter(getActivity(), (List) data);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List) data);
            }
        }
    }

    protected List<AuctionBean> parseAuctions(JSONObject aJson) {
        List<AuctionBean> auctions = new ArrayList<AuctionBean>();
        JSONObject dataJson = aJson.optJSONObject("data");
        if (dataJson != null) {
            JSONArray datas = dataJson.optJSONArray("data");
            if (datas != null) {
                for (int i = 0; i < datas.length(); ++i) {
                    AuctionBean auction = AuctionJsonParser.parseAuction(datas.optJSONObject(i), null);
                    // Every item gets the response's top-level time, or the device clock in
                    // seconds when that is absent, so 5,250 ms becomes 5.
                    auction.systime = aJson.optLong("time", System.currentTimeMillis() / 1000);
                    auctions.add(auction);
                }
            }

            //放置tag
            if (dataJson.has("hits") && hitsBuffer == null) {
                // Built only while the buffer is null, so later pages loaded before the next
                // refresh2 keep the first page's tags; each tag is followed by a run of spaces, so
                // tags a and b give a, spaces, b, spaces.
                hitsBuffer = new StringBuilder();
                JSONArray hits = dataJson.optJSONArray("hits");
                if (hits != null) {
                    for (int i = 0; i < hits.length(); ++i) {
                        hitsBuffer.append(hits.optString(i));
                        hitsBuffer.append("              ");
                    }
                }
            }
        }

        return auctions;
    }

    @Override
    public View getScrollableView() {
        return loadMoreRecyclerView;
    }

    public void setSortOrder(String aValue) {
        sortOrder = aValue;
        refresh2();
    }

    @Override
    protected void refresh2() {
        // Clearing both here makes the next parse rebuild the tags, so initData can post them
        // again.
        if (hitsBuffer != null) {
            hitsBuffer = null;
            hitsSent = false;
        }

        super.refresh2();
    }
}
