/*
 * Discovery list variant keyed "ouqitop" that pages by ouqi in descending order. The base parser
 * passes the last topic's ouqi to setLastOuqi, which stores it as order_val for the next request.
 */
package com.lorbenix.fascinated.article.fragment;

import android.os.Bundle;
import android.view.View;

import com.norretro.widget.scrollablelayout.c;

import java.util.Map;

public class DiscoveryOuqiListFragment extends DiscoveryListFragment implements c.a_2 {
    protected String orderValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageKey = "ouqitop";
    }

    @Override
    public void addQueryParams(Map<String, String> params) {
        params.put("order", "ouqi,-1");
        params.put("order_val", orderValue);
        super.addQueryParams(params);
    }

    @Override
    public boolean shouldHideHeader() {
        return true;
    }

    @Override
    public View a() {
        return recyclerView;
    }

    @Override
    public void setLastOuqi(String ouqi) {
        orderValue = ouqi;
    }

    @Override
    protected void resetQuery() {
        // Emptying the cursor makes a reset query start again from the highest ouqi.
        orderValue = "";
        super.resetQuery();
    }
}
