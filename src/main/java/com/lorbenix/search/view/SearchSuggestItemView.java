/*
 * Shows one search suggestion row. bind writes the suggestion text and colors the part that
 * matches the typed word, shows the line view on every row but the first, and sets a click handler
 * that logs a statistics event and starts a new search for the suggestion. The handler uses the
 * result-page name and event when the activity is showing results, and the input-page ones
 * otherwise. With no activity it starts the search with empty source fields.
 */
package com.lorbenix.search.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.activity.SearchActivity;

public class SearchSuggestItemView extends FrameLayout {

    private ImageView lineView;
    private TextView suggestTextView;

    public SearchSuggestItemView(Context context) {
        this(context, null, 0);
    }

    public SearchSuggestItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchSuggestItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // The layout is attached to this view itself (attachToRoot true), so both children are
        // found inside it.
        LayoutInflater.from(getContext()).inflate(SearchResources.LayoutRes.search_suggest_item_view, this, true);
        lineView = (ImageView) findViewById(SearchResources.IdRes.line);
        suggestTextView = (TextView) findViewById(SearchResources.IdRes.suggest_text);
    }

    /**
     * An empty suggestWord makes bind do nothing, so the text, click listener and line visibility
     * from any earlier bind stay in place. position is zero-based and is reported as position + 1,
     * so the first row reports "1".
     */
    public void bind(final String suggestWord, final String searchWord, final int position, final SearchActivity activity) {
        if (!TextUtils.isEmpty(suggestWord)) {
            if (!TextUtils.isEmpty(searchWord)) {
                try {
                    // highlight the typed word inside the suggestion; falls back to plain text if not found
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(suggestWord);
                    // Only the lowercased search word is looked for, and the match is
                    // case-sensitive against the suggestion. For suggestion "red shoes" and typed
                    // "Red", "red" is found at 0 and characters 0 to 3 are colored. When it is not
                    // found, start is -1, setSpan throws, and the catch below shows plain text.
                    int start = suggestWord.indexOf(searchWord.toLowerCase());
                    ForegroundColorSpan span = new ForegroundColorSpan(getContext().getResources().getColor(SearchResources.ColorRes.color_ff9c00));
                    stringBuilder.setSpan(span, start, start + searchWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    suggestTextView.setText(stringBuilder);
                } catch (Exception e) {
                    suggestTextView.setText(suggestWord);
                }
            } else {
                suggestTextView.setText(suggestWord);
            }

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null){

                        if(activity.isShowingResult()){
                            StatHelper.onSearchResultEvent(activity.getResultPageName(), "click", "relatesearch", "", "", String.valueOf(position + 1), activity.getCurrentTabName(), activity.isCurrentTabRelated(), activity.getPageInfo());
                            SearchActivity.startSearch(suggestWord, activity.getResultPageName(), "relatewordway", String.valueOf(position+1));
                        }else{
                            StatHelper.onSearchEvent(activity.getPageName(), "click", "relatesearch", "", "", String.valueOf(position + 1), activity.getPageInfo());
                            SearchActivity.startSearch(suggestWord, activity.getPageName(), "relatewordway", String.valueOf(position+1));
                        }
                    }else{
                        SearchActivity.startSearch(suggestWord, "", "", "");
                    }

                }
            });
            lineView.setVisibility(position == 0 ? GONE : VISIBLE);
        }
    }
}
