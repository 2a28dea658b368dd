/*
 * Shows one state of the user's auctions as a pull-to-refresh list of orders, one instance per
 * tab. newInstance stores the type in the arguments, onCreate copies it into type, and that value
 * is then sent as the state request parameter, returned as the page parameter and reported with
 * the page-shown statistic. parseOrders turns responses from the sell-mine endpoint into OrderBean
 * items, initData binds them to an AuctionMineAdapter, and an ACTION_AUCTION_SUC intent on the
 * EventBus reloads the list.
 */
package com.lorbenix.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.parser.AuctionJsonParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.AuctionBean;
import com.lorbenix.productdatainfo.base.OrderBean;
import com.lorbenix.trade.adapter.AuctionMineAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class AuctionMineListFragment extends BaseListFragment {

    private AuctionMineAdapter adapter;

    /**
     * Overwritten in onCreate from the arguments; Bundle.getString yields null for a missing key,
     * which newInstance avoids by always setting it.
     */
    private String type = "0";

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseOrders(response);
    }

    public static AuctionMineListFragment newInstance(String type){
        AuctionMineListFragment fragment = new AuctionMineListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindStubViews() {
        // Needs the arguments bundle that newInstance sets; a fragment built another way would
        // have getArguments return null here.
        type = getArguments().getString("type");
    }

    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Subscribe
    public void onEventIntent(Intent intent) {
        // Other intents posted on the bus, such as the tag broadcast from AuctionListFragment, are
        // ignored.
        if("ACTION_AUCTION_SUC".equals(intent.getAction())){
            refreshWithScroll(false);
        }
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected String getPageParam() {
        return type;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.sellMineUrl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindStubViews();
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
        // Casts the host activity to StatPageProvider, so this fragment must sit in an activity
        // that implements it, or a ClassCastException is thrown.
        StatHelper.onTypeCallbackEvent(getStatName(), "pageshown", null, type, ((StatPageProvider) getActivity()).getPageInfo());
    }

    public String getStatName() {
        return "myauction";
    }


    @Override
    public void addRequestParams(Map aParams) {
        aParams.put("state", type);
        super.addRequestParams(aParams);
    }

    @Override
    public View createContentView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
        return super.createContentView(aInflater, aContainer, aSavedInstanceState);
    }

    @Override
    protected void initData() {
        if (data != null) {
            if (adapter == null) {
                adapter = new AuctionMineAdapter(getActivity(), (List) data);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List) data);
            }
        }
    }

    protected List<OrderBean<AuctionBean>> parseOrders(JSONObject aJson) {
        List<OrderBean<AuctionBean>> orders = new ArrayList<OrderBean<AuctionBean>>();
        JSONObject dataJson = aJson.optJSONObject("data");
        if (dataJson != null) {
            JSONArray datas = dataJson.optJSONArray("data");
            if (datas != null) {
                for (int i = 0; i < datas.length(); ++i) {
                    // Each order must carry at least one goods item, since the next line stamps
                    // the response time, or the device clock in seconds, on the first one only.
                    OrderBean order = AuctionJsonParser.parseOrder(datas.optJSONObject(i), null);
                    ((AuctionBean) order.goodsList.get(0)).systime = aJson.optLong("time", System.currentTimeMillis() / 1000);
                    orders.add(order);
                }
            }
        }

        return orders;
    }
}
