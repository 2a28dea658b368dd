/*
 * Hosts the auction detail fragment in a blank layout and feeds stat events with values from that
 * fragment's data. onCreate gets the fragment from createFragment, which also stores it in
 * detailFragment, so the stat modifier and onActivityResult can reach it later.
 */
package com.lorbenix.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.res.AppResources;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.AuctionBean;
import com.lorbenix.trade.fragment.GoodsAuctionDetailFragment;

import java.util.HashMap;

public class GoodsDetailActivity extends StatFragmentActivity {
    private GoodsAuctionDetailFragment detailFragment;

    private StatHelper.ParamsModifier statListener = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> map) {
            // Nothing is added until the fragment has data; the data is cast to AuctionBean for
            // its id and astatus.
            if (detailFragment != null && detailFragment.getData() != null) {
                map.put("goodsid", ((AuctionBean) detailFragment.getData()).id + "");
                map.put("type", ((AuctionBean) detailFragment.getData()).astatus + "");
            }
        }
    };

    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return statListener;
    }

    @Override
    protected boolean isStatIgnored() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.common_blank);
        Fragment fragment = createFragment();
        if (fragment != null) {
            // commitAllowingStateLoss lets the transaction go through even if state has already
            // been saved.
            getSupportFragmentManager().beginTransaction().replace(AppResources.id.root_layout, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * A subclass may return a different fragment; detailFragment then stays null unless it is set
     * there too.
     */
    protected Fragment createFragment() {
        detailFragment = new GoodsAuctionDetailFragment();
        return detailFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (detailFragment != null) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
