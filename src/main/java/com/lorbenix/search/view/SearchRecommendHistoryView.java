/*
 * Shows past search words in a word-wrapping view, with a toggle to expand or collapse them and a
 * control to clear history. The collapsed and expanded flags keep the toggle state across
 * setHistory calls: each toggle click flips collapsed, and expanded is passed to the word view on
 * every rebuild. Tapping a word starts a new search, and tapping clear wipes stored history. Both
 * act only when the host is a SearchActivity, and each sends a stat event.
 */
package com.lorbenix.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.activity.SearchActivity;
import com.lorbenix.search.suggest.SearchHistory;

public class SearchRecommendHistoryView extends RelativeLayout {

    private TextView openButton;
    private SelfAdaptionWordView wordView;
    private ImageView divider;
    private LinearLayout clearLayout;

    /**
     * Only the toggle click changes collapsed, which holds the user's choice; expanded is what the
     * word view gets on rebuild, and clearing also resets it.
     */
    private boolean collapsed = true;
    private boolean expanded = false;

    public SearchRecommendHistoryView(Context context) {
        this(context, null);
    }

    public SearchRecommendHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRecommendHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(SearchResources.LayoutRes.search_history_view, this, true);

        openButton = (TextView) findViewById(SearchResources.IdRes.history_open);
        wordView = (SelfAdaptionWordView) findViewById(SearchResources.IdRes.search_history_word);
        wordView.setWorkClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tapped word carries a String tag under tv_tag, which is passed as the first
                // argument to startSearch.
                String position = (String) view.getTag(SearchResources.IdRes.tv_tag);

                if (getContext() instanceof SearchActivity) {
                    SearchActivity.startSearch(position, ((SearchActivity) getContext()).getPageName(), "searchhistoryway", "");
                    StatHelper.onSearchEvent(((SearchActivity) getContext()).getPageName(), "click", "searchhistory", "", "", "", getStatBuilder());
                }
            }
        });
        divider = (ImageView) findViewById(SearchResources.IdRes.his_line);
        clearLayout = (LinearLayout) findViewById(SearchResources.IdRes.clear_history);
        clearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() instanceof SearchActivity) {
                    SearchHistory.clearHistory(((SearchActivity) getContext()).getBlockBean());
                    StatHelper.onSearchEvent(((SearchActivity) getContext()).getPageName(), "click", "deletehistory", "", "", "", getStatBuilder());

                }
                // This runs even outside SearchActivity, where nothing was cleared: the clear
                // control, divider and toggle are hidden and the label goes back to its open text.
                setClearHistoryVisiable(GONE);
                openButton.setVisibility(GONE);
                expanded = false;
                openButton.setText(getContext().getText(SearchResources.StringRes.search_history_open));
            }
        });


        setClearHistoryVisiable(GONE);
    }

    /**
     * The clear control and its divider always show or hide together.
     */
    private void setClearHistoryVisiable(int visibility) {
        clearLayout.setVisibility(visibility);
        divider.setVisibility(visibility);
    }

    public void setHistory(final String[] history) {
        // This rebuilds with the current expanded flag before the branches below run, so the word
        // view reflects the earlier state.
        wordView.setWordsAndRebuild(history, expanded);

        // When the words fit on one line there is nothing to expand: the toggle hides, clear
        // shows, and the method returns before the toggle listener is replaced.
        if (wordView.hasMultipleLines()) {
            openButton.setVisibility(VISIBLE);
        } else {
            openButton.setVisibility(GONE);
            setClearHistoryVisiable(VISIBLE);
            return;
        }
        // Applies the remembered choice to the new words: when collapsed, the open label shows and
        // clear hides; otherwise the close label shows along with clear.
        if (collapsed) {
            openButton.setText(getContext().getText(SearchResources.StringRes.search_history_open));
            setClearHistoryVisiable(GONE);
            expanded = false;
        } else {
            openButton.setText(getContext().getText(SearchResources.StringRes.search_history_close));
            setClearHistoryVisiable(VISIBLE);
            expanded = true;
        }

        // Each call sets a new listener that captures the latest history array, so toggling
        // rebuilds with the current words.
        openButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collapsed) {
                    openButton.setText(getContext().getText(SearchResources.StringRes.search_history_close));
                    setClearHistoryVisiable(VISIBLE);
                    expanded = true;
                    wordView.setWordsAndRebuild(history, expanded);
                } else {
                    openButton.setText(getContext().getText(SearchResources.StringRes.search_history_open));
                    setClearHistoryVisiable(GONE);
                    expanded = false;
                    wordView.setWordsAndRebuild(history, expanded);
                }
                // Flipped last, so each branch above tests the state from before this click.
                collapsed = !collapsed;
            }
        });
    }

    private StatHelper.ParamsModifier getStatBuilder() {
        try {
            return getContext() == null ? null: ((StatPageProvider) getContext()).getPageInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
