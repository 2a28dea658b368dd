/*
 * A results header that shows a total text and, when tools exist, a horizontal row of tool tabs.
 * It matches the tools and total parts of SearchResultAllTotalView, but takes ready-made text
 * instead of a count.
 */
package com.lorbenix.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.GameTabBern;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.activity.SearchActivity;

import java.util.List;

public class SearchResultTotalView extends RelativeLayout {
    private LinearLayout gameLayout;
    private SearchGameTabView gameTabView;
    private TextView totalText;

    public SearchResultTotalView(Context context) {
        this(context, null);
    }

    public SearchResultTotalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(SearchResources.LayoutRes.search_result_total_view, this, true);
        gameLayout = (LinearLayout) findViewById(SearchResources.IdRes.game_layout);
        gameTabView = (SearchGameTabView) findViewById(SearchResources.IdRes.top_game_tab);
        totalText = (TextView) findViewById(SearchResources.IdRes.total_text);
    }

    /**
     * Null or empty text is ignored, so the previous text, or the layout's own, stays.
     */
    public void setTotalText(String text) {
        if (!TextUtils.isEmpty(text)) {
            totalText.setText(text);
        }
    }

    /**
     * With tools, sends the tool-shown event carrying SearchActivity's static search word, source
     * and location, then shows the row and hands the list to SearchGameTabView. The context must
     * be a StatPageProvider, since the cast has no guard. A null or empty list hides the row
     * without sending an event.
     */
    public void setTools(List<GameTabBern> tools, boolean isResult) {
        if (tools != null && tools.size() > 0) {
            StatHelper.onSearchResultEvent("searchresultpage", "toolshown", "", SearchActivity.searchWord, SearchActivity.searchFrom, SearchActivity.wordLocation, "", isResult, ((StatPageProvider) getContext()).getPageInfo());
            gameLayout.setVisibility(VISIBLE);
            gameTabView.setTabs(tools, isResult);
        } else {
            gameLayout.setVisibility(GONE);
        }
    }
}
