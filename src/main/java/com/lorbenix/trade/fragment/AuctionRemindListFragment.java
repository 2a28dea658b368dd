/*
 * Lists auctions from the sellMyMindUrl endpoint as a pull-to-refresh list, with a type held in
 * the fragment arguments. newInstance stores the type, onCreate copies it into type, and it is
 * sent as the state request parameter, used as the page parameter and attached to the page-shown
 * statistic under myremind. parseReminders turns each response into AuctionBean items that
 * initData binds to an AuctionRemindAdapter, and an ACTION_AUCTION_REMIND intent on the EventBus
 * reloads the list.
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
import com.lorbenix.trade.adapter.AuctionRemindAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class AuctionRemindListFragment extends BaseListFragment {

    private AuctionRemindAdapter adapter;

    private String type = "0";

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseReminders(response);
    }

    public static AuctionRemindListFragment newInstance(String type){
        AuctionRemindListFragment fragment = new AuctionRemindListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindStubViews() {
        // Requires the arguments bundle set by newInstance; the field default "0" is replaced
        // here.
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
        // Only this action triggers a reload; ACTION_AUCTION_SUC, which refreshes
        // AuctionMineListFragment, is ignored here.
        if("ACTION_AUCTION_REMIND".equals(intent.getAction())){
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
        return ApiUrls.sellMyMindUrl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindStubViews();
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
        // The host activity must implement StatPageProvider for this cast to succeed.
        StatHelper.onTypeCallbackEvent(getStatName(), "pageshown", null, type, ((StatPageProvider) getActivity()).getPageInfo());
    }

    public String getStatName() {
        return "myremind";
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
            // The first data creates the adapter and layout manager; later loads only swap the
            // adapter's items.
            if (adapter == null) {
                adapter = new AuctionRemindAdapter(getActivity(), (List) data);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List) data);
            }
        }
    }

    protected List<AuctionBean> parseReminders(JSONObject aJson) {
        List<AuctionBean> reminders = new ArrayList<AuctionBean>();
        JSONObject dataJson = aJson.optJSONObject("data");
        if (dataJson != null) {
            JSONArray datas = dataJson.optJSONArray("data");
            if (datas != null) {
                for (int i = 0; i < datas.length(); ++i) {
                    AuctionBean reminder = AuctionJsonParser.parseAuction(datas.optJSONObject(i), null);
                    // Uses the response's top-level time, or the device clock in seconds when
                    // absent, the same stamp every item in this response gets.
                    reminder.systime = aJson.optLong("time", System.currentTimeMillis() / 1000);
                    // Every parsed item is flagged with is_remind 1, replacing whatever value the
                    // parser set.
                    reminder.is_remind = 1;
                    reminders.add(reminder);
                }
            }
        }

        return reminders;
    }
}
