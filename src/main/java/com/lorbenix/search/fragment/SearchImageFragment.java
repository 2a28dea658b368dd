/*
 * Shows image search results in a two-column staggered grid, with a header of suggested tag words
 * above it. search() resets per-search state, turns the keyword into a JSON condition that is sent
 * with each request, and refreshes. parseFeed collects the reply's points before the base class
 * parses the feed items, and initData then attaches the header once and fills or updates the
 * adapter. Tapping a suggested word replaces the condition with that point's tags and refreshes
 * again. A page-shown stat is sent once per visible period after data has loaded, and a search
 * track once per search while the network is available.
 */
package com.lorbenix.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.image.adapter.TopicRecAdAdapter;
import com.lorbenix.image.fragment.ImageBaseListFragment;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.activity.SearchActivity;
import com.lorbenix.search.bean.Point;
import com.lorbenix.search.view.SelfAdaptionWordView;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.net.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchImageFragment extends ImageBaseListFragment {
    private View headerView;
    private SelfAdaptionWordView guessWordView;
    private View showAllLayout;
    private TextView showAllText;
    private ImageView showAllIcon;
    /**
     * Starts true; the show-all toggle flips it, and search() sets it back to true so each new
     * search starts with the same label.
     */
    private boolean expanded = true;
    /**
     * Guards points parsing and header setup so they happen once per search; only search() sets it
     * back to false.
     */
    private boolean headerAdded = false;

    private View selectedView;
    /**
     * Index i here matches guess word i+1, because word 0 is the prompt title; the click listener
     * relies on that offset.
     */
    private List<Point> points = new ArrayList<Point>();
    private String[] guessWords;
    private boolean dataLoaded = false;
    /**
     * Set once the page-shown stat is sent; onLeavePage clears it so each new visible period can
     * report again.
     */
    private boolean statShown = false;
    private boolean visible = false;
    /**
     * Keeps trackSearch to once per search; unlike statShown it is not cleared when leaving the
     * page.
     */
    private boolean recorded = false;
    private String keyword;

    /**
     * JSON filter sent as the condition parameter; buildCondition sets it to an empty string when
     * it cannot build one.
     */
    private String conditionJson;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseFeed(response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeader();
    }

    @Override
    protected boolean retryIfError() {
        // Always asks for a retry, after setting feedType to search for the next request.
        super.retryIfError();
        feedType = "search";
        return true;
    }

    @Override
    protected int getRequestType() {
        return 3;
    }

    @Override
    public String getPageTag() {
        return "picsearchresultpage";
    }

    @Override
    public boolean isDataEmpty() {
        return super.isDataEmpty();
    }

    @Override
    public void addRequestParams(Map params){
        super.addRequestParams(params);
        // Sends the filter from buildCondition or from the last guess-word tap, whichever ran
        // last.
        params.put("condition", conditionJson);
    }

    @Override
    protected String getEmptyMessage() {
        return getResources().getString(SearchResources.string.search_result_pic_none);
    }

    /**
     * 搜索
     */
    public void search(String keyword){
        this.keyword = keyword;
        // Resets every per-search flag and the old points so the header and stats are rebuilt for
        // the new keyword; buildCondition has to run before refreshWithScroll because
        // addRequestParams reads conditionJson.
        expanded = true;
        points.clear();
        headerAdded = false;
        dataLoaded = false;
        statShown = false;
        recorded = false;
        buildCondition();
        refreshWithScroll(true);
    }

    public void buildCondition(){
        try {
            conditionJson = "";
            JSONObject jsonObject = new JSONObject();
            // A keyword that contains a full-width opening parenthesis and ends with a full-width
            // closing one is split into role and category. For example, Name（Cate） splits into
            // Name and Cate）, which gives tags_role Name and tags_cate Cate once the last
            // character is dropped. Any other keyword goes whole into tags_mult.
            if (keyword.contains("（") && keyword.endsWith("）")) {
                String[] pairs = keyword.split("（");
                if (pairs.length > 0) {
                    jsonObject.put("tags_role", pairs[0]);
                }
                if(pairs.length>1&&pairs[1].length()>0){
                    jsonObject.put("tags_cate", pairs[1].substring(0, pairs[1].length() - 1));
                }
            }
            else{
                jsonObject.put("tags_mult",keyword);
            }
            // An empty object is not sent, so conditionJson stays empty; a JSON exception also
            // leaves it empty.
            if (jsonObject.length() > 0) {
                conditionJson = jsonObject.toString();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected List<TopicRecAdBean> parseFeed(JSONObject obj){
        JSONObject dataObj = obj.optJSONObject("data");
        if (dataObj != null) {
            JSONArray pointObjs = dataObj.optJSONArray("points");
            // Points are read only until the header has been shown for this search, so later pages
            // and guess-word refreshes do not append to points.
            if(pointObjs!=null&&!headerAdded){
                // The array has one slot more than there are points because slot 0 holds the
                // prompt title; with 3 points it has 4 entries.
                guessWords = new String[pointObjs.length() + 1];
                guessWords[0] = this.getResources().getString(SearchResources.string.search_guess_you_want);
                for (int i=0;i<pointObjs.length();i++) {
                    JSONObject item = pointObjs.optJSONObject(i);
                    if (item != null) {
                        Point point = new Point();
                        point.name = item.optString("name");
                        point.cate = item.optString("cate");
                        points.add(point);
                        guessWords[i+1] = point.cate+" - "+point.name;
                    }
                }
            }
        }
        // The base class still parses the feed items from the same response.
        return super.parseFeed(obj);
    }

    protected void initHeader(){
        // The header is built once in onCreate and reused; initData attaches or detaches this same
        // view as points appear or disappear.
        headerView = View.inflate(getContext(), SearchResources.layout.search_image_result_header, null);
        guessWordView = (SelfAdaptionWordView) headerView.findViewById(SearchResources.id.search_guess_word);
        guessWordView.setWorkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the word's position in guessWords. Subtracting one maps it to points,
                // so the prompt title at position 0 becomes -1 and the range check drops it.
                int tag = (int) v.getTag(SearchResources.id.tag_position);
                tag = tag -1;
                if (tag<0|| tag >=points.size()) {
                    return;
                }

                // Only one word stays highlighted: the previous selection gets the normal
                // background back before the tapped word is marked.
                if(selectedView!=null){
                    selectedView.setBackgroundResource(SearchResources.BannerIndicatorRes.self_adaption_back);
                }
                v.setBackgroundResource(SearchResources.BannerIndicatorRes.self_adaption_choose);
                selectedView = v;

                Point point = points.get(tag);
                try {
                    // Replaces the search condition with this point's role and category. The
                    // header is not rebuilt on refresh because headerAdded stays true.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tags_role", point.name);
                    jsonObject.put("tags_cate", point.cate);
                    if (jsonObject.length() > 0) {
                        conditionJson = jsonObject.toString();
                    }
                } catch (Exception e) {
                }
                refreshWithScroll(true);
            }
        });
        showAllLayout = headerView.findViewById(SearchResources.id.ll_show_all);
        showAllText = (TextView) headerView.findViewById(SearchResources.id.show_all);
        showAllIcon = (ImageView) headerView.findViewById(SearchResources.id.show_all_image);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Negative 5 dp side margins widen the header by 5 dp past each edge of its parent's
        // content area.
        layoutParams.leftMargin = DensityUtils.dp2px(-5);
        layoutParams.rightMargin = DensityUtils.dp2px(-5);
        headerView.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        //猜你想搜
        if(points!=null&&points.size()>0){
            // The header is added only if the list has none yet, so repeated loads do not stack
            // copies, and the words are filled once per search.
            if (!headerAdded) {
                if(loadMoreRecyclerView.getHeaderViewsCount()<1) {
                    loadMoreRecyclerView.addHeaderView(headerView);
                }
                showGuessWords(guessWords);
            }
            headerAdded = true;
        }else{
            // With no points, the header is detached so suggestions from an earlier search do not
            // linger.
            if(loadMoreRecyclerView.getHeaderViewsCount()>0){
                loadMoreRecyclerView.removeHeaderView(headerView);
            }
        }

        //初始化瀑布流
        if (data != null) {
            // The adapter and grid layout are created on the first load; later loads push the
            // current condition and items into the same adapter.
            if (adapter == null) {
                adapter = new TopicRecAdAdapter(getActivity(), (List) data, null, getPageTag(), feedType, conditionJson, null);
                loadMoreRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                loadMoreRecyclerView.setItemAnimator(null);
                loadMoreRecyclerView.setAdapter(adapter);
            }
            else {
                adapter.setTopicParams(null,getPageTag(),feedType,conditionJson,null);
                adapter.setItems((List) data);
            }
        }
        // Marks data as loaded and then tries to report, because the page may already be visible.
        dataLoaded = true;
        reportPageShown();
    }

    /**
     * 显示猜你想搜的词
     */
    public void showGuessWords(final String[] words){
        headerView.setVisibility(View.VISIBLE);
        // The words are rebuilt below, so the previously highlighted view reference is dropped.
        selectedView = null;
        guessWordView.setIsFirstTitle(true);
        guessWordView.setLeftAndRight(DensityUtils.dp2px(15));
        guessWordView.setWordsAndRebuild(words,false);
        // The toggle row appears only when the words span more than one line. Its label and arrow
        // follow expanded, which starts true with the open label and arrow_down.
        if(guessWordView.hasMultipleLines()){
            showAllLayout.setVisibility(View.VISIBLE);
            if(expanded){
                showAllText.setText(getResources().getText(SearchResources.string.search_image_open));
                showAllIcon.setImageResource(SearchResources.BannerIndicatorRes.arrow_down);
            }
            else{
                showAllText.setText(getResources().getText(SearchResources.string.search_image_close));
                showAllIcon.setImageResource(SearchResources.BannerIndicatorRes.arrow_up);
            }

            // Each tap switches the label and arrow to the other state and rebuilds the words,
            // passing true after a tap while expanded and false otherwise, then flips expanded.
            showAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(expanded){
                        showAllText.setText(getResources().getText(SearchResources.string.search_image_close));
                        showAllIcon.setImageResource(SearchResources.BannerIndicatorRes.arrow_up);
                        guessWordView.setWordsAndRebuild(words,true);
                    }
                    else{
                        showAllText.setText(getResources().getText(SearchResources.string.search_image_open));
                        showAllIcon.setImageResource(SearchResources.BannerIndicatorRes.arrow_down);
                        guessWordView.setWordsAndRebuild(words,false);
                    }
                    expanded =!expanded;
                }
            });
        }
        else{
            showAllLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
        // Reporting here covers the case where the data loaded before the page became visible.
        visible = true;
        reportPageShown();
    }

    @Override
    public void onLeavePage() {
        super.onLeavePage();
        visible = false;
        statShown = false;
    }

    private void reportPageShown() {
        // Both visibility and loaded data are needed, so the stat fires from whichever of initData
        // or onEnterPage runs second.
        if (visible && dataLoaded && !statShown) {
            StatHelper.onSearchResultEvent(getPageTag(), "pageshown", "", SearchActivity.searchWord,
                    SearchActivity.searchFrom, SearchActivity.wordLocation, "topic", !isDataEmpty(),
                    getStatsInfo());
            // Search tracking is sent only while the network is available, and at most once until
            // the next search resets recorded.
            if(!recorded&& NetworkUtils2.isNetworkAvailable()){
                SearchActivity.trackSearch("PIC",!isDataEmpty(),getStatsInfo());
                recorded = true;
            }
            statShown = true;
        }
    }

    private StatHelper.ParamsModifier getStatsInfo(){
        StatHelper.ParamsModifier info = null;
        try {
            // If the activity does not implement StatPageProvider, the cast throws and the catch
            // leaves info null; a missing activity also gives null.
            info = ((StatPageProvider) getActivity() == null ? null : ((StatPageProvider) getActivity()).getPageInfo());
        } catch (Exception e) {
        }
        return info;
    }
}
