/*
 * Builds the summary header of an all-results page from separate sections: tool tabs, banners,
 * matching users, one wiki entry and a topic count. Each setter hides its section when given null
 * or empty data, and otherwise fills and shows it, so callers may set sections in any order and
 * call the setters again. The user and wiki sections each have a "more" link that switches
 * SearchActivity to another tab.
 */
package com.lorbenix.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.BannerBean;
import com.lorbenix.productdatainfo.base.GameTabBern;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.SearchWikiBean;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.activity.SearchActivity;

import java.util.List;

public class SearchResultAllTotalView extends RelativeLayout {


    private LinearLayout gameLayout;
    private SearchGameTabView gameTabView;
    private SearchBannerView bannerView;

    private RelativeLayout userLayout;
    private TextView userTotalText;
    private TextView userTotalMore;
    private LinearLayout userTotalLayout;

    private RelativeLayout wikiLayout;
    private TextView wikiTotalText;
    private TextView wikiTotalMore;
    private SearchWikiItemView wikiItemView;
    private TextView totalText;


    public SearchResultAllTotalView(Context context) {
        this(context, null);
    }

    public SearchResultAllTotalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultAllTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(SearchResources.LayoutRes.search_result_all_total_view, this, true);
        gameLayout = (LinearLayout) findViewById(SearchResources.IdRes.game_layout);
        gameTabView = (SearchGameTabView) findViewById(SearchResources.IdRes.top_game_tab);
        bannerView = (SearchBannerView) findViewById(SearchResources.IdRes.search_banner);

        userLayout = (RelativeLayout) findViewById(SearchResources.IdRes.top_user_layout);
        userTotalText = (TextView) findViewById(SearchResources.IdRes.top_user_total_text);
        userTotalMore = (TextView) findViewById(SearchResources.IdRes.top_user_total_more);
        userTotalLayout = (LinearLayout) findViewById(SearchResources.IdRes.top_user_total_lay);


        wikiLayout = (RelativeLayout) findViewById(SearchResources.IdRes.top_wiki_layout);
        wikiTotalText = (TextView) findViewById(SearchResources.IdRes.top_wiki_total_text);
        wikiTotalMore = (TextView) findViewById(SearchResources.IdRes.top_wiki_total_more);
        wikiItemView = (SearchWikiItemView) findViewById(SearchResources.IdRes.top_wiki_item);
        totalText = (TextView) findViewById(SearchResources.IdRes.total_text);
    }

    /**
     * A null or empty list hides the section and returns early, leaving the old user rows and link
     * in place.
     */
    public void setUsers(List<QHUserInfo> users, String title) {
        if (users == null || users.size() <= 0) {
            userLayout.setVisibility(GONE);
            return;
        }
        userLayout.setVisibility(VISIBLE);
        // An empty title keeps whatever header text was there before.
        if (!TextUtils.isEmpty(title)) {
            userTotalText.setText(title);
        }
        userTotalMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.switchTab(3);
            }
        });
        // Old rows are removed before one SearchResultAllUserView is added per user, so a repeat
        // call replaces rows instead of appending; three users give three rows.
        userTotalLayout.removeAllViews();
        for (int i = 0; i < users.size(); i++) {
            SearchResultAllUserView view = new SearchResultAllUserView(getContext());
            view.setUser(users.get(i));
            userTotalLayout.addView(view);
        }

    }

    /**
     * Only the first wiki entry is shown, bound at position 0 with the given activity; the rest of
     * the list is used only to decide visibility.
     */
    public void setWiki(List<SearchWikiBean> wikis, String title, final SearchActivity activity) {
        if (wikis == null || wikis.size() <= 0) {
            wikiLayout.setVisibility(GONE);
            return;
        }
        wikiLayout.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            wikiTotalText.setText(title);
        }
        // Each call replaces the listener, so only one is ever attached.
        wikiTotalMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.switchTab(2);
            }
        });
        wikiItemView.bind(wikis.get(0), activity, 0);

    }

    /**
     * The count fills the placeholder of the search_total_topic string, so 12 is formatted in as
     * 12; zero or a negative count hides the text.
     */
    public void setTopicCount(int count) {
        if (count > 0) {
            totalText.setText(getResources().getString(SearchResources.StringRes.search_total_topic, count));
            totalText.setVisibility(VISIBLE);
        } else {
            totalText.setVisibility(GONE);
        }


    }

    /**
     * Visibility is set here as well as inside SearchBannerView. Because of the check here, the
     * banner view's shown event fires only when this method passes it a non-empty list.
     */
    public void setBanners(List<BannerBean> banners, boolean fromSearch) {
        if (banners != null && banners.size() > 0) {
            bannerView.setVisibility(VISIBLE);
            bannerView.setBanners(banners, fromSearch);

        } else {
            bannerView.setVisibility(GONE);
        }


    }

    /**
     * The tool-shown event is sent only when there are tools, before the tabs are bound, and
     * carries SearchActivity's static search word, source and location. The context must be a
     * StatPageProvider, since the cast here has no guard.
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
