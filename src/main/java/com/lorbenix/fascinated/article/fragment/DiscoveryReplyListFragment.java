/*
 * Discovery list variant keyed "newreply" that pages by mtime in descending order. The base parser
 * passes the last topic's mtime to setLastMtime, which keeps it as order_val for the next request;
 * resetQuery empties it so reloads start from the newest.
 */
package com.lorbenix.fascinated.article.fragment;

import android.os.Bundle;
import android.view.View;

import com.norretro.widget.scrollablelayout.c;
import com.lorbenix.productdatainfo.api.ApiConfig;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.PrefUtils;

import java.util.Map;

public class DiscoveryReplyListFragment extends DiscoveryListFragment implements c.a_2 {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageKey = "newreply";
    }

    @Override
    protected String getApiUrl() {
        return ApiConfig.getTopicListUrl();
    }

    /**
     * Null until the first page is parsed or resetQuery runs; it is sent as order_val on every
     * request.
     */
    protected String orderValue;

    @Override
    public boolean shouldHideHeader() {
        return true;
    }

    @Override
    public void addQueryParams(Map<String, String> params) {
        // Read from preferences on every request, so the filter follows the latest stored value.
        params.put("keys", PrefUtils.getString(null, AppContext.getAppContext(), "S_K_B_I_data", null));
        // Sorting by mtime must match the cursor: order_val carries the previous page's last
        // mtime, so each page continues below it.
        params.put("order", "mtime,-1");
        params.put("order_val", orderValue);
        super.addQueryParams(params);
    }
    @Override
    public View a() {
        return recyclerView;
    }

    @Override
    public void setLastMtime(String mtime) {
        orderValue = mtime;
    }

    @Override
    protected void resetQuery() {
        orderValue = "";
        super.resetQuery();
    }

}
