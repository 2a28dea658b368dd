/*
 * Shows recommended words in a word-wrapping view; tapping one starts a search and sends a stat
 * event when the host is a SearchActivity.
 */
package com.lorbenix.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.activity.SearchActivity;

public class SearchRecommendView extends RelativeLayout {

    private SelfAdaptionWordView wordView;

    public SearchRecommendView(Context context) {
        this(context, null);
    }

    public SearchRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(SearchResources.LayoutRes.search_recommend_view, this, true);
        wordView = (SelfAdaptionWordView) findViewById(SearchResources.IdRes.search_recommend_word);
        // Each tapped word carries a String tag under tv_tag, which is passed as the first
        // argument to startSearch with the recommended-word source label. In any other host the
        // tap does nothing.
        wordView.setWorkClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String position = (String) view.getTag(SearchResources.IdRes.tv_tag);

                if (getContext() instanceof SearchActivity) {
                    SearchActivity.startSearch(position, ((SearchActivity) getContext()).getPageName(), "recommendwordway","");
                    StatHelper.onSearchEvent(((SearchActivity) getContext()).getPageName(), "click", "recommendword", "", "", "", getStatBuilder());
                }
            }
        });
    }

    /**
     * Always rebuilds with the flag set to true, the value the history view uses for its expanded
     * state; there is no collapse toggle here.
     */
    public void setWords(String[] words) {
        wordView.setWordsAndRebuild(words, true);
    }


    /**
     * Gives page info for the event, or null when there is no context or the context is not a
     * StatPageProvider.
     */
    private StatHelper.ParamsModifier getStatBuilder() {
        try {
            return getContext() == null ? null: ((StatPageProvider) getContext()).getPageInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
