/*
 * Reuses the search screen for image search by overriding the hooks that SearchActivity calls
 * during onCreate. It supplies its own layout, image recommend and suggest fragments, an image
 * pager adapter built without the block, a hidden tab area and separate stats page names. Fallback
 * default keywords come from the base config's image keyword list.
 */
package com.lorbenix.search.activity;

import android.view.View;

import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.adapter.SearchImagePagerAdapter;
import com.lorbenix.search.fragment.SearchImageRecommendFragment;
import com.lorbenix.search.fragment.SearchImageSuggestFragment;

public class SearchImageActivity extends SearchActivity {

    @Override
    protected void initLayout() {
        setContentView(SearchResources.layout.search_image_activity_layout);
    }

    @Override
    protected void readIntentExtras() {
        if (getIntent() != null) {
            refer = getIntent().getStringExtra("refer");
            defaultKeys = getIntent().getStringArrayListExtra("searchDefaultKeys");
            blockBean = (TagBean) getIntent().getParcelableExtra("blockBean");
            // Falls back only when the intent has neither a block nor a key list and the base
            // config exists; otherwise defaultKeys can stay null, and then no hint rotation
            // happens.
            if (blockBean == null && defaultKeys == null && CloudConfigManager.getInstance().getBaseConfig() != null) {
                defaultKeys = CloudConfigManager.getInstance().getBaseConfig().search_images_keywords;
            }
        }
    }

    @Override
    protected void initRecommendFragment() {
        recommendFragment = (SearchImageRecommendFragment) getSupportFragmentManager()
                .findFragmentById(SearchResources.id.search_recom);
    }

    @Override
    protected void initSuggestFragment() {
        suggestFragment = (SearchImageSuggestFragment) getSupportFragmentManager()
                .findFragmentById(SearchResources.id.search_suggest);
    }

    @Override
    protected void initPagerAdapter() {
        pagerAdapter = new SearchImagePagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void initTabs() {
        // Hides the tab area and sets a fixed hint instead of building tabs; rotateHintText runs
        // after this and replaces the hint when default keywords exist.
        findViewById(SearchResources.id.fl).setVisibility(View.GONE);
        topBar.setHint(getResources().getString(SearchResources.string.search_image_hint));
    }

    @Override
    public String getPageName() {
        return "picsearchpage";
    }

    @Override
    public String getResultPageName() {
        return "picsearchresultpage";
    }
}
