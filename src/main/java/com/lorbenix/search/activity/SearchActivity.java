/*
 * Runs the search screen, which swaps between three areas under one top bar: a recommendation
 * pane, a suggestion list and a tabbed result pager. Typing in the top bar asks the suggest
 * fragment for words, and clearing the box returns to the recommendations. A search request
 * travels as an Intent that the static startSearch posts on EventBus; doEvent handles it on the
 * main thread and calls doSearch, which shows the results and hands the keyword to the recommend
 * fragment and the pager adapter. Static fields hold the context of the latest search for
 * trackSearch, and the stats calls here pass getPageInfo() so statsCallback can add page details.
 * Subclasses swap the layout, fragments, adapter and tabs through the protected init hooks that
 * onCreate calls.
 */
package com.lorbenix.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norretro.widget.PagerSlidingTab;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.share.BaseShareActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.adapter.SearchPagerAdapter;
import com.lorbenix.search.fragment.SearchRecommendFragment;
import com.lorbenix.search.fragment.SearchSuggestFragment;
import com.lorbenix.search.view.SearchTopBar;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseShareActivity {
    private static final String TAG = SearchActivity.class.getSimpleName();

    /**
     * Shared by all instances and advanced by rotateHintText, so later launches in the same
     * process step through the default keywords from a random starting offset.
     */
    public static int hintIndex = NumberUtils.random(5);
    /**
     * Static context of the latest startSearch call, read by trackSearch; onDestroy resets these
     * four to null, and trackSearch logs nothing while statsPage is empty.
     */
    public static String searchWord, searchFrom, wordLocation, statsPage;
    /**
     * Set true by doSearch and false by showRecommendPage; isShowingResult reads it so stats can
     * tell the result view from the search page.
     */
    public static boolean isResultShown = false;
    public static boolean isDefaultWord;
    protected SearchTopBar topBar;
    protected SearchRecommendFragment recommendFragment;
    protected SearchSuggestFragment suggestFragment;
    protected SearchPagerAdapter pagerAdapter;
    protected String refer;//入口
    protected ArrayList<String> defaultKeys;
    protected TagBean blockBean;//板块
    private LinearLayout resultContainer;
    private FrameLayout recommendContainer;
    private FrameLayout suggestContainer;
    private ViewPager viewPager;
    /**
     * Word of the last submitted search; it is kept while the box text still equals it, so
     * suggestions for that same word stay hidden over the results.
     */
    private String lastSubmittedWord = "";
    /**
     * Keyword last passed to doSearch, reported as searchword in stats; it is cleared when the box
     * becomes empty.
     */
    private String currentKeyword = "";

    /**
     * Adds refer to every map. It adds the block name only when the entry is blockdetail and a
     * block is present. It fills searchword, and tabname while results show, only where the caller
     * left them empty, so values set by the caller are kept.
     */
    private StatHelper.ParamsModifier statsCallback = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> map) {
            map.put("refer", refer);

            if (blockBean != null && "blockdetail".equals(refer)) {
                map.put("blockname", blockBean.name);
            }

            if (TextUtils.isEmpty(map.get("searchword")) && getSearchWord() != null) {
                map.put("searchword", getSearchWord());
            }

            if (isShowingResult() && TextUtils.isEmpty(map.get("tabname"))) {
                map.put("tabname", getCurrentTabName());
            }
        }
    };

    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return statsCallback;
    }

    @Override
    public String getPageName() {
        return "searchpage";
    }

    public String getResultPageName() {
        return "searchresultpage";
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        setScrollbackEnabled(false);
        readIntentExtras();
        // Logged after readIntentExtras so that refer and blockBean are already set when
        // statsCallback fills the params.
        StatHelper.onSearchEvent(getPageName(), "pageshown", "", "", "", "", getPageInfo());
        initViews();
    }

    protected void initLayout() {
        setContentView(SearchResources.layout.search_activity_layout);
    }

    /**
     * 读取intent数据
     */
    protected void readIntentExtras() {
        if (getIntent() != null) {
            refer = getIntent().getStringExtra("refer");
            defaultKeys = getIntent().getStringArrayListExtra("searchDefaultKeys");
            blockBean = getIntent().getParcelableExtra("blockBean");
            // Server-configured keywords are used only when the intent carries neither a block nor
            // its own key list.
            if (blockBean == null && defaultKeys == null) {
                defaultKeys = CloudConfigManager.getInstance().getSearchDefaultKeywords();
            }
        }
    }

    /**
     * 初始化搜索页的各个控件
     */
    private void initViews() {
        topBar = (SearchTopBar) findViewById(SearchResources.id.top_bar);
        resultContainer = (LinearLayout) findViewById(SearchResources.id.fl_search_result);
        viewPager = (ViewPager) findViewById(SearchResources.id.view_pager);

        recommendContainer = (FrameLayout) findViewById(SearchResources.id.fl_search_recom);
        initRecommendFragment();

        suggestContainer = (FrameLayout) findViewById(SearchResources.id.fl_search_suggest);
        initSuggestFragment();

        suggestFragment.setListener(new SearchSuggestFragment.SuggestResultListener() {
            @Override
            public void onSuggestResult(String input, List<String> words) {
                // Hides the list when there is nothing to show or when the box was cleared before
                // the response arrived.
                if (words == null || words.size() == 0 || topBar.isSearchEditEmpty()) {
                    suggestContainer.setVisibility(View.GONE);
                    return;
                }
                // Shows the list for an empty input, or for a response that matches the current
                // box text and is not the word just searched; responses for older text go to the
                // hide branch. For example, after searching "shoes" the box still reads "shoes",
                // so its suggestions stay hidden.
                if (TextUtils.isEmpty(input) || (TextUtils.equals(input, topBar.getSearchEditWord())
                        && !TextUtils.equals(lastSubmittedWord, input))) {
                    DebugLog.log(TAG, "setOnDataRequestFinishListener input = " + input);
                    suggestContainer.setVisibility(View.VISIBLE);
                    if (isShowingResult()) {
                        StatHelper.onSearchResultEvent(getResultPageName(), "relatesearchshow", "", input,
                                "", "", getCurrentTabName(), isCurrentTabRelated(), getPageInfo());
                    } else {
                        StatHelper.onSearchEvent(getPageName(), "relatesearchshow", "", input,
                                "", "", getPageInfo());
                    }
                } else {
                    suggestContainer.setVisibility(View.GONE);
                }
            }
        });

        initPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Keeps every result page alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        topBar.setSearchActivity(this);

        topBar.setOnAfterTextChangedListener(new SearchTopBar.AfterTextChangedListener() {
            @Override
            public void onSearchTextChanged(String text) {
                DebugLog.log(TAG, "setOnAfterTextChangedListener text = " + text);
                // Non-empty text fetches suggestions; editing away from the submitted word clears
                // lastSubmittedWord, so suggestions for that word can show again if it is retyped.
                if (!TextUtils.isEmpty(text)) {
                    suggestFragment.loadSuggest(text, blockBean);
                    if (!TextUtils.equals(lastSubmittedWord, text)) {
                        lastSubmittedWord = "";
                    }
                } else {
                    // Empty text returns to the recommendation pane and forgets both the submitted
                    // and the current keyword.
                    showRecommendPage();
                    lastSubmittedWord = "";
                    currentKeyword = "";
                }
            }
        });

        topBar.setEditOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stats go under the result page name while results are visible, and under the
                // search page name otherwise.
                if (resultContainer.getVisibility() == View.VISIBLE) {
                    StatHelper.onSearchResultEvent(getResultPageName(), "click", "searchbox",
                            "", "", "", getCurrentTabName(), isCurrentTabRelated(), getPageInfo());
                } else {
                    StatHelper.onSearchEvent(getPageName(), "click", "searchbox",
                            "", "", "", getPageInfo());
                }
            }
        });

        topBar.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the cancel click under the page that is visible, then closes the screen.
                if (resultContainer.getVisibility() == View.VISIBLE) {
                    StatHelper.onSearchResultEvent(getResultPageName(), "click", "cancel", "",
                            "", "", getCurrentTabName(), isCurrentTabRelated(), getPageInfo());
                } else {
                    StatHelper.onSearchEvent(getPageName(), "click", "cancel", "", "", "", getPageInfo());
                }
                finish();
            }
        });

        // initTabs runs after the adapter is set because it binds the tab strip to viewPager;
        // rotateHintText runs last, so a default keyword replaces any hint set in initTabs.
        initTabs();
        showRecommendPage();
        rotateHintText();
    }

    protected void initSuggestFragment() {
        suggestFragment = (SearchSuggestFragment) getSupportFragmentManager()
                .findFragmentById(SearchResources.id.search_suggest);
    }

    protected void initRecommendFragment() {
        recommendFragment = (SearchRecommendFragment) getSupportFragmentManager()
                .findFragmentById(SearchResources.id.search_recom);
    }

    protected void initPagerAdapter() {
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), blockBean);
    }

    protected void initTabs() {
        PagerSlidingTab pagerSlidingTab = (PagerSlidingTab) findViewById(SearchResources.id.result_tab);
        pagerSlidingTab.setUnderlineHeight(0);
        pagerSlidingTab.setIndicatorColor(0xFFFFDA01);
        pagerSlidingTab.setIndicatorHeight(DensityUtils.dipToPx(4.0F));
        pagerSlidingTab.setIndicatorWidth(DensityUtils.dipToPx(50.0F));
        pagerSlidingTab.setSelectedTabTextColor(0xFF404040);
        pagerSlidingTab.setTextColor(0xFF81889A);
        pagerSlidingTab.setTabMarginLeftRight(0);
        pagerSlidingTab.setTextSize(DensityUtils.dipToPx(12.0F));
        pagerSlidingTab.setShouldExpand(true);
        pagerSlidingTab.setViewPager(viewPager);
    }

    /**
     * Shows only the recommendation pane and resets the pager to its first tab, so the next search
     * opens there.
     */
    private void showRecommendPage() {
        recommendContainer.setVisibility(View.VISIBLE);
        resultContainer.setVisibility(View.GONE);
        suggestContainer.setVisibility(View.GONE);
        isResultShown = false;
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    public String getSearchWord() {
        return currentKeyword;
    }

    /**
     * Records the keyword even when it is empty, but only a non-empty one switches to the result
     * view, hides the keyboard and forwards the word to the recommend fragment and the pager
     * adapter.
     */
    private void doSearch(final String input) {
        DebugLog.log(TAG, "doSearch input = " + input);
        currentKeyword = input;
        if (!TextUtils.isEmpty(input)) {
            lastSubmittedWord = input;
            topBar.setText(input);
            resultContainer.setVisibility(View.VISIBLE);
            recommendContainer.setVisibility(View.GONE);
            suggestContainer.setVisibility(View.GONE);
            isResultShown = true;
            topBar.hideSoftInput();
            topBar.moveCursorToEnd();
            recommendFragment.search(input, blockBean);
            pagerAdapter.setKeyword(input);
        }
    }

    public TagBean getBlockBean() {
        return blockBean;
    }

    // Each launch shows the next default keyword as the hint.
    private void rotateHintText() {
        if (defaultKeys != null && !defaultKeys.isEmpty()) {
            // The modulo keeps the shared index in range whatever the list size; for example,
            // index 7 with 3 keys picks key 1, and the index then becomes 8.
            topBar.setHint(defaultKeys.get(hintIndex % defaultKeys.size()));
            hintIndex++;
        }
    }

    /**
     * Overload that marks the word as not a default keyword.
     */
    public static void startSearch(String key, String statsPage, String searchFrom, String wordLocation) {
        startSearch(key, statsPage, searchFrom, wordLocation, false);
    }

    /**
     * Stores the stats context in static fields, then posts an ACTION_SEARCH Intent on the default
     * EventBus instead of starting an activity; a SearchActivity subscribed to the bus handles it
     * in doEvent.
     */
    public static void startSearch(String key, String statsPage, String searchFrom, String wordLocation, boolean isDefaultWord) {
        SearchActivity.statsPage = statsPage;
        SearchActivity.searchWord = key;
        SearchActivity.searchFrom = searchFrom;
        SearchActivity.wordLocation = wordLocation;
        SearchActivity.isDefaultWord = isDefaultWord;

        Intent intent = new Intent();
        intent.setAction("ACTION_SEARCH");
        intent.putExtra("key", key);
        EventBus.getDefault().post(intent);
    }

    /**
     * Posts the tab index as an int under the same "key" extra, for doEvent to select.
     */
    public static void switchTab(int currentItem) {
        Intent intent = new Intent();
        intent.setAction("ACTION_SEARCH_CHANGE_TAB");
        intent.putExtra("key", currentItem);
        EventBus.getDefault().post(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doEvent(Intent intent) {
        if (intent != null) {
            if (TextUtils.equals(intent.getAction(), "ACTION_SEARCH")) {
                doSearch(intent.getStringExtra("key"));
            } else if (TextUtils.equals(intent.getAction(), "ACTION_SEARCH_CHANGE_TAB")) {
                // -1 marks a missing index, so such events are ignored.
                int index = intent.getIntExtra("key", -1);
                if (index != -1 && viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        }
    }

    /**
     * Reports whether the adapter has data for the visible tab, and false before the adapter
     * exists.
     */
    public boolean isCurrentTabRelated() {
        if (pagerAdapter != null) {
            return pagerAdapter.hasData(viewPager.getCurrentItem());
        }
        return false;
    }

    public String getCurrentTabName() {
        if (pagerAdapter != null) {
            return pagerAdapter.getTabKey(viewPager.getCurrentItem());
        }
        return "";
    }

    public boolean isShowingResult() {
        return isResultShown;
    }

    /**
     * Builds a search event from the static context of the last startSearch, lets the caller's
     * modifier add or overwrite entries, then sends the event under statsPage. It does nothing
     * while statsPage is null or empty, for example after onDestroy.
     */
    public static void trackSearch(String tabName, boolean isResult, StatHelper.ParamsModifier callback) {
        if (!TextUtils.isEmpty(statsPage)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "search");
            params.put("searchword", searchWord);
            params.put("searchfrom", searchFrom);
            params.put("wordlocation", wordLocation);
            params.put("tabname", tabName);
            params.put("isresult", isResult + "");
            params.put("isdefault", isDefaultWord + "");
            if (callback != null) {
                callback.apply(params);
            }
            StatHelper.onEventWithMap(statsPage, params);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time: first the suggestions, then the results back to the
        // recommendations, and only then the activity.
        if (suggestContainer.getVisibility() == View.VISIBLE) {
            suggestContainer.setVisibility(View.GONE);
        } else if (resultContainer.getVisibility() == View.VISIBLE) {
            showRecommendPage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static search context, so trackSearch stays silent until the next
        // startSearch.
        SearchActivity.statsPage = null;
        SearchActivity.searchFrom = null;
        SearchActivity.searchWord = null;
        SearchActivity.wordLocation = null;
        super.onDestroy();
    }
}
