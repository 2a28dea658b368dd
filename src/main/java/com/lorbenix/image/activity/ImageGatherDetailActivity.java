/*
 * Hosts a collection detail fragment for the id passed in the intent, under a top bar that starts
 * fully transparent. createContentFragment reads that id into gatherId and builds the fragment
 * from it. The activity subscribes to ImageGatherBean events on the EventBus; when an event
 * carries the same non-empty id, its title goes on the top bar. getTopBar returns the bar to
 * callers.
 */
package com.lorbenix.image.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.image.fragment.ImageGatherDetailFragment;
import com.lorbenix.productdatainfo.base.ImageGatherBean;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 图集合集页
 */
public class ImageGatherDetailActivity extends StatFragmentActivity {

    protected TopBar topBar;
    private String gatherId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_gather_detail_aty);
        StatHelper.onEventWithAction("atlasdetail", "pageshown");
        topBar = (TopBar) findViewById(R.id.common_toolbar);
        // Background and title start at alpha 0, and nothing in this class raises them again.
        topBar.background.setAlpha(0f);
        topBar.titleView.setAlpha(0f);

        Fragment fragment = createContentFragment();
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.common_content_layout, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Sets gatherId, which refreshTopBar compares against; a null intent leaves it null and
     * newInstance receives null.
     */
    private Fragment createContentFragment() {
        if (getIntent() != null) {
            gatherId = getIntent().getStringExtra("id");
        }
        return ImageGatherDetailFragment.newInstance(gatherId);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Subscribe
    public void refreshTopBar(ImageGatherBean gatherBean) {
        // Ignores events while gatherId is empty and events without an id. Only an exact id match
        // updates the title, so events for other collections are dropped.
        if (!TextUtils.isEmpty(gatherId) && gatherBean != null && !TextUtils.isEmpty(gatherBean.id)) {
            if (TextUtils.equals(gatherId, gatherBean.id)) {
                this.topBar.setTitle(gatherBean.title);
            }
        }
    }

    public TopBar getTopBar (){
        return topBar;
    }
}
