/*
 * Configures a discovery list whose queries send order "id,-1" plus an order_val taken from the
 * last topic id given to setLastTopicId. resetList clears that id before the superclass resets.
 * The list view is handed to the ScrollableLayout as its scrollable view, and the header is
 * hidden.
 */
package com.lorbenix.fascinated.article.fragment;

import android.os.Bundle;
import android.view.View;

import com.norretro.widget.scrollablelayout.ScrollableHelper;

import java.util.Map;

public class DiscoveryCreateListFragment extends DiscoveryListFragment implements ScrollableHelper.ScrollableContainer {

    protected String orderVal;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pageKey = "newtopic";
    }

    @Override
    public void addQueryParams(Map<String, String> param) {
        // These keys are put before the superclass adds its own, so any key the superclass also
        // puts replaces the value set here.
        param.put("order", "id,-1");
        // Until setLastTopicId or resetList runs, orderVal is null and is put as null.
        param.put("order_val", orderVal);
        super.addQueryParams(param);
    }

    @Override
    public boolean shouldHideHeader() {
        return true;
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    @Override
    public void setLastTopicId(String topicId) {
        this.orderVal = topicId;
    }

    @Override
    protected void resetList() {
        // Cleared before super.resetList, so any query made during the reset sends an empty
        // order_val instead of the previous page's id.
        this.orderVal = "";
        super.resetList();
    }
}
