/*
 * Suggestion page for image search, using TagSuggestFetcher as its presenter.
 */
package com.lorbenix.search.fragment;

import com.lorbenix.search.suggest.TagSuggestFetcher;

public class SearchImageSuggestFragment extends SearchSuggestFragment {
    @Override
    public void enterPage() {
        presenter = new TagSuggestFetcher(this);
    }
}
