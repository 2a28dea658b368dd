/*
 * Shows the collection list. onCreate sets the layout and logs an atlaslist page-shown event. It
 * then titles the top bar from a string resource and places the fragment returned by
 * createListFragment, which subclasses can override.
 */
package com.lorbenix.image.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.image.fragment.ImageGatherListFragment;

/**
 * @Description: 图集合集列表页
 */
public class ImageGatherListActivity extends StatFragmentActivity {

    private TopBar topBar;

    @Override
    protected boolean isStatIgnored() {
        return true;
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_gather_aty);
        StatHelper.onEventWithAction("atlaslist", "pageshown");

        topBar = (TopBar) findViewById(R.id.top_bar);
        topBar.setTitle(getResources().getString(R.string.image_gather_list_title));

        Fragment fragment = createListFragment();
        // An override that returns null leaves the container empty.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.image_gather_layout, fragment).commitAllowingStateLoss();
        }
    }

    protected Fragment createListFragment() {
        return new ImageGatherListFragment();
    }
}
