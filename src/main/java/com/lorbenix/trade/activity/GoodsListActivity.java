/*
 * Hosts the goods list screen: the base activity gets a GoodsListMainFragment as its content and a
 * top bar title, and onCreate adds a right-hand top bar text that opens the user's own auction
 * list through ActivityRouter.
 */
package com.lorbenix.trade.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.resources.AppResources;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.trade.fragment.GoodsListMainFragment;

import java.util.HashMap;

public class GoodsListActivity extends CommonFragmentActivity {

    private StatHelper.ParamsModifier listener = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> params) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBar.setRightTextWithListener(getString(AppResources.string.my_auction), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openMyAuctionList(GoodsListActivity.this);
            }
        });
    }

    /**
     * Returns the one listener instance on every call, so each statistics call made through
     * getPageInfo gets the same modifier object.
     */
    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return listener;
    }

    @Override
    protected Fragment createContentFragment() {
        return new GoodsListMainFragment();
    }

    @Override
    protected String getTopBarTitle() {
        return getString(AppResources.string.goods_list_top);
    }
}
