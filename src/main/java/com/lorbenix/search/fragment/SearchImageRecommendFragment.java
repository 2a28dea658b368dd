/*
 * Recommendation page for image search, using ImageSearchHistory as its presenter.
 */
package com.lorbenix.search.fragment;

import com.lorbenix.search.suggest.ImageSearchHistory;

public class SearchImageRecommendFragment extends SearchRecommendFragment{

    @Override
    protected void enterPage() {
        presenter = new ImageSearchHistory(this);
    }
}
