/*
 * Topic list in the discovery screen, loaded from the recommend-topic URL with a selectable sort
 * order. It parses topics plus a one-time notice header and shows them in an OuqiHeaderView stub;
 * the same view reports sort changes back through onSortChanged. orderKey decides which of
 * orderVal, mtimeVal or idVal is sent as order_val, and both refresh2 and a sort change blank all
 * three before reloading. The scroll offset toggles the parent DiscoveryMainFragment's top
 * scrolling, and an event-bus intent scrolls the list back to the top.
 */
package com.lorbenix.fascinated.article.fragment.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lorbenix.fascinated.article.fragment.CommonTopicListFragment;
import com.lorbenix.fascinated.article.fragment.DiscoveryMainFragment;
import com.lorbenix.fascinated.article.view.OuqiHeaderView;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.parser.TopicParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.RecHeaderBean;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class OuqiPage extends CommonTopicListFragment implements OuqiHeaderView.OnSortChangeListener {

    OuqiHeaderView headerView;

    RecHeaderBean recHeader;

    /**
     * These are cursor values sent as order_val for the matching sort key. Each starts null and is
     * reset to an empty string by refresh2 and onSortChanged.
     */
    protected String orderVal;
    protected String mtimeVal;
    protected String idVal;

    DiscoveryMainFragment discoveryFragment;

    @Override
    protected Object parseResponse(JSONObject json) {
        return parseTopics(json);
    }

    @Override
    protected boolean retryIfError() {
        return true;
    }

    @Override
    public View bindStubViews() {
        headerView = new OuqiHeaderView(getContext());
        // The header receives referKey as it stands at this call. onCreate sets it to ouqitop.
        headerView.setSource(referKey, getPageName5());
        headerView.setOnSortChangeListener(this);
        return headerView;
    }

    @Override
    public boolean isHeaderLoadingDisabled() {
        return true;
    }

    public void setDiscoveryFragment(DiscoveryMainFragment discoveryFragment) {
        this.discoveryFragment = discoveryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referKey = "ouqitop";
        setScrollListener(new ScrollOffsetListener() {
            @Override
            public void onScrollOffsetChanged(int offset) {
                // Parent top scrolling is enabled only at offset 0. discoveryFragment must be set
                // through setDiscoveryFragment before the first callback.
                if (offset == 0) {
                    discoveryFragment.setTopScrollEnabled(true);
                } else {
                    discoveryFragment.setTopScrollEnabled(false);
                }
            }
        });
    }

    /**
     * The current sort key, sent as the order parameter. It starts as ouqi,-1 and is replaced by
     * whatever the header reports to onSortChanged.
     */
    private String orderKey = "ouqi,-1";


    /**
     * 返回String
     */
    @Override
    protected String getApiUrl() {
        return ApiUrls.recommendTopicUrl();
    }

    @Override
    protected List<TopicBean> parseTopics(JSONObject json) {
        JSONObject dataObj = json.optJSONObject("data");
        // Only the first response that has a data object creates recHeader. Later pages skip this
        // block until refresh2 nulls it again.
        if (dataObj != null && recHeader == null) {
            recHeader = new RecHeaderBean();
            if (dataObj.has("notice")) {
                JSONArray noticeObj = dataObj.optJSONArray("notice");
                recHeader.noticeBeans = TopicParser.parseNotices(noticeObj);
            }

        }
        return super.parseTopics(json);
    }

    @Override
    public void addRequestParams(Map params) {
        // Only the three known keys add order_val. Any other key sends order alone, and the base
        // class then adds its own parameters.
        params.put("order", orderKey);
        if (orderKey.equals("ouqi,-1")) {
            params.put("order_val", orderVal);
        } else if (orderKey.equals("mtime,-1")) {
            params.put("order_val", mtimeVal);
        } else if (orderKey.equals("id,-1")) {
            params.put("order_val", idVal);
        }

        super.addRequestParams(params);
    }

    @Override
    protected void refresh2() {
        orderVal = "";
        mtimeVal = "";
        idVal = "";
        // A full refresh also clears recHeader so the notices are parsed again.
        recHeader = null;
        super.refresh2();
    }




    @Override
    protected void onHeaderAttached() {
        if (headerView != null) {
            headerView.setHeaderData(recHeader);
        }
    }

    /**
     * This calls super.refresh2 directly, skipping this class's refresh2. The cursors are blanked
     * here, but recHeader and its notices survive the sort change.
     */
    @Override
    public void onSortChanged(String orderKey) {
        this.orderKey = orderKey;
        orderVal = "";
        mtimeVal = "";
        idVal = "";
        super.refresh2();
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    @Subscribe
    public void getEventBus(Intent event) {
        super.getEventBus(event);
        // Only the escaped action string is handled here. If the list is past item 10 it first
        // jumps to 10, then smooth-scrolls to 0 and logs a backtop click.
        if ("\u6b27\u6c14".equals(event.getAction())) {
            if (loadMoreRecyclerView != null) {
                if (loadMoreRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int first = ((LinearLayoutManager) loadMoreRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (first > 10) {
                        loadMoreRecyclerView.scrollToPosition(10);
                    }
                }
                loadMoreRecyclerView.smoothScrollToPosition(0);
            }
            StatHelper.onCardEvent(getPageName5(), "click", null, null, null, "backtop", null, referKey);
        }
    }
}
