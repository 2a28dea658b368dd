/*
 * Shows search results for one keyword as a topic list under a header view that holds counts, wiki
 * entries, users, game tabs and optional banners. search() clears every per-search field and the
 * shown list before a new load. parseResponse hands the server reply to parseResponseData, which
 * returns the topic list and also fills the header fields that initData pushes into the header
 * view. In topic mode the request asks for type 1 and the header skips wikis and users. Event bus
 * subscribers patch loaded topics in place, and bindStubViews sends statistics once the page is
 * both visible and loaded.
 */
package com.lorbenix.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.lorbenix.fascinated.article.adapter.TopicAdapter;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.parser.TopicParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.BannerBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.GameTabBern;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.SearchWikiBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.activity.SearchActivity;
import com.lorbenix.search.view.SearchResultAllTotalView;
import com.lorbenix.utils.net.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchAllFragment extends BaseListFragment {

    /**
     * Sent as the "keyword" request parameter; set only by search().
     */
    private String keyword;
    /**
     * users, wikis and gameTabs are filled by parseResponseData and set to null by search(), so
     * isDataEmpty ignores old results until the next reply.
     */
    private List<QHUserInfo> users;
    private List<SearchWikiBean> wikis;
    private List<GameTabBern> gameTabs;
    /**
     * Replaced only while showBanner is true; search() does not reset it.
     */
    private List<BannerBean> banners;
    private TopicAdapter adapter;
    /**
     * Created in onCreate and attached once as the recycler header in initData.
     */
    private SearchResultAllTotalView totalView;
    /**
     * Read from the activity intent extra "blockBean"; a non-empty name adds a "tag" request
     * parameter and is passed to the adapter.
     */
    private TagBean tagBean;

    /**
     * dataLoaded and visible must both be true before bindStubViews reports anything.
     */
    private boolean dataLoaded = false;
    /**
     * True once "pageshown" was sent since the page was last entered; cleared by onLeavePage and
     * search().
     */
    private boolean reported = false;
    private boolean visible = false;
    private boolean topicMode = false;
    /**
     * True once the header was filled for the current search, so later initData calls leave
     * counts, wikis and users as first set.
     */
    private boolean initialized = false;
    /**
     * True once trackSearch ran for the current search; stays false while offline so a later
     * bindStubViews can retry.
     */
    private boolean searchReported = false;
    /**
     * Totals come from each block's "total" field and are shown in the header text.
     */
    private int topicTotal = 0;
    private int wikiTotal = 0;
    private int userTotal = 0;
    protected boolean showBanner = false;


    public void setShowBanner(boolean show) {
        showBanner = show;
    }

    @Override
    protected String getPageName() {
        return "searchresultpage";
    }

    public void setTopicMode(boolean topicMode) {
        this.topicMode = topicMode;
    }

    /**
     * Starts a new search: resets totals and reporting flags, then empties whatever was shown for
     * the previous keyword.
     */
    public void search(String keyword) {

        this.keyword = keyword;

        // 重置参数
        topicTotal = 0;
        wikiTotal = 0;
        userTotal = 0;
        dataLoaded = false;
        reported = false;
        initialized = false;
        searchReported = false;


        // 清空已加载的列表数据
        if (adapter != null) {
            // The adapter exists only after the first initData, so before that there is nothing to
            // clear and refresh2 is not called.
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            data = null;
            users = null;
            wikis = null;
            gameTabs = null;
            refresh2();
        }

        // totalView的内容清空
        if (totalView != null && !topicMode) {
            totalView.setTopicCount(0);
            totalView.setWiki(null, getResources().getString(SearchResources.string.search_total_wiki, 0), getActivity() != null
                    && getActivity() instanceof SearchActivity ? (SearchActivity) getActivity() : null);
            totalView.setUsers(null, getResources().getString(SearchResources.string.search_total_user, 0));
            totalView.setBanners(null, false);
            totalView.setTools(null, false);

        }

    }

    @Override
    protected Object parseResponse(JSONObject data) {
        // A reply with non-zero errno gives null here, while a successful reply always gives a
        // list, possibly empty.
        return parseTopics(data);
    }

    @Override
    protected int onDataUpdated() {
        return 3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        totalView = new SearchResultAllTotalView(getContext());
        tagBean = getActivity().getIntent().getParcelableExtra("blockBean");
    }

    @Override
    protected String getEmptyMessage() {
        return topicMode ? getResources().getString(SearchResources.string.search_result_topic_none) : getResources().getString(SearchResources.string.search_result_all_none);
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.searchQueryUrl();
    }

    @Override
    public void addRequestParams(Map params) {
        // Example: all mode with keyword "cat" and a tag named "x" sends type=0, keyword=cat,
        // tag=x.
        if (topicMode) {
            params.put("type", "1");
        } else {
            params.put("type", "0");
        }

        params.put("keyword", keyword);

        // A missing tag or a tag with an empty name sends no "tag" parameter at all.
        if (tagBean != null && !TextUtils.isEmpty(tagBean.name)) {
            params.put("tag", tagBean.name);
        }
    }

    @Override
    protected boolean isCacheValid(JSONObject responseData) {
        // A reply is cacheable only when data.topic.more is not 1. Example:
        // {"data":{"topic":{"more":1}}} gives false, and a reply with no topic block gives true.
        boolean isMore = false;
        JSONObject data = responseData.optJSONObject("data");
        if (data != null) {
            JSONObject topic = data.optJSONObject("topic");
            if (topic != null) {
                isMore = topic.optInt("more") == 1;
            }
        }
        return !isMore;
    }

    protected List<TopicBean> parseTopics(JSONObject json) {
        if (json.optInt("errno") == 0) {
            return parseResponseData(json);
        } else {
            return null;
        }
    }

    /**
     * Returns the topic list and, as side effects, sets gameTabs, banners, wikis, users and the
     * three totals from the same reply.
     */
    private List<TopicBean> parseResponseData(JSONObject json) {

        JSONObject data = json.optJSONObject("data");
        // Starts empty so a reply without a topic block or list yields an empty list, not null.
        List<TopicBean> topics = new ArrayList<>();
        if (data != null) {
            JSONArray gameTabArray = data.optJSONArray("game_tab");
            if (gameTabArray != null) {
                gameTabs = TopicParser.parseGameTabs(gameTabArray);
            }

            if (showBanner) {
                JSONArray bannerArray = data.optJSONArray("banner");
                // An absent or empty banner array clears banners instead of keeping the previous
                // ones.
                if (bannerArray != null && bannerArray.length() > 0) {
                    banners = TopicParser.parseBanners(bannerArray);
                } else {
                    banners = null;
                }
            }

            JSONObject topic = data.optJSONObject("topic");
            if (topic != null) {
                JSONArray topicArray = topic.optJSONArray("list");
                if (topicArray != null) {
                    topics = TopicParser.parseTopicList(topicArray);
                }
                // optInt makes a missing total count as 0.
                topicTotal = topic.optInt("total");
            }
            JSONObject wiki = data.optJSONObject("wiki");
            if (wiki != null) {
                // A present wiki block always yields a new list, empty when it has no "list"
                // array; an absent block leaves wikis as it was.
                wikis = new ArrayList<>();
                JSONArray wikiArray = wiki.optJSONArray("list");
                if (wikiArray != null) {
                    for (int i = 0; i < wikiArray.length(); i++) {
                        SearchWikiBean wikiBean = new SearchWikiBean();
                        wikiBean.fillFromJson(wikiArray.optJSONObject(i));
                        wikis.add(wikiBean);
                    }
                }
                wikiTotal = wiki.optInt("total");
            }
            JSONObject user = data.optJSONObject("user");
            if (user != null) {
                // Same rule as wikis: a present user block gives a new, possibly empty, list.
                users = new ArrayList<>();
                JSONArray userArray = user.optJSONArray("list");
                if (userArray != null) {
                    for (int i = 0; i < userArray.length(); i++) {
                        QHUserInfo userInfo = new QHUserInfo();
                        userInfo.fromJson(userArray.optJSONObject(i));
                        users.add(userInfo);
                    }
                }
                userTotal = user.optInt("total");
            }
        }
        return topics;
    }

    @Override
    public boolean isDataEmpty() {

        // Topic mode looks only at topics; all mode counts as non-empty if any of topics, users or
        // wikis has an entry. Example: no topics but two users is empty in topic mode and
        // non-empty in all mode.
        if (topicMode) {
            return !(data != null && ((List) data).size() > 0);
        } else {
            return !((data != null && ((List) data).size() > 0)
                    || (users != null && users.size() > 0)
                    || (wikis != null && wikis.size() > 0));
        }
    }

    @Override
    protected void initData() {
        if (adapter == null) {

            // Runs only while the adapter is null, so the header is added once per fragment.
            loadMoreRecyclerView.addHeaderView(totalView);

            adapter = new TopicAdapter(getActivity(), (List) data, topicMode ? "topic" : "all", "searchresultpage", tagBean != null ? tagBean.name : "");
            loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            loadMoreRecyclerView.setAdapter(adapter);
        } else {
            // Later loads hand the new topic list to the existing adapter.
            adapter.setItems((List) data);
        }
        // initialized is cleared by search(), so the header is filled once per keyword.
        if (!initialized) {
            retryIfError();
            initialized = true;
        }
        if (showBanner) {
            // Banners are pushed on every load, along with whether any result exists.
            totalView.setBanners(banners, !isDataEmpty());
        }
        dataLoaded = true;
        // Marks data as loaded and reports if the page is already visible.
        bindStubViews();
    }

    /**
     * Copies the parsed totals, wikis, users and game tabs into the header; wiki and user sections
     * are skipped in topic mode.
     */
    private void retryIfError() {
        totalView.setTopicCount(topicTotal);
        if (!topicMode) {
            totalView.setWiki(wikis, getResources().getString(SearchResources.string.search_total_wiki, wikiTotal), getActivity() != null
                    && getActivity() instanceof SearchActivity ? (SearchActivity) getActivity() : null);
        }
        if (!topicMode) {
            totalView.setUsers(users, getResources().getString(SearchResources.string.search_total_user, userTotal));
        }
        // Game tabs go to the header's tools section together with whether any result exists.
        totalView.setTools(gameTabs, !isDataEmpty());
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Subscribe
    public void getEventBus(Intent intent) {

        if (intent == null) {
            return;
        }
        // Each branch finds the first topic whose topicKey equals the intent's "topickey" extra,
        // changes only that one, then redraws the list.
        if ("ACTION_TOPIC_DELETE".equals(intent.getAction())) {
            String key = intent.getStringExtra("topickey");
            if (adapter != null) {
                List<TopicBean> topicList = adapter.getItems();
                for (int i = 0; i < topicList.size(); i++) {
                    if (key.equals(topicList.get(i).topicKey)) {
                        topicList.remove(i);
                        break;
                    }

                }
                adapter.notifyDataSetChanged();

            }

        } else if ("ACTION_TOPIC_ZAN".equals(intent.getAction())) { // 点赞或取消点赞
            // Example: zan_success 1 sets isAgree to 1 and likes 10 to 11; any other value,
            // including a missing extra read as 0, sets isAgree to 0 and likes 10 to 9.
            int zanStatus = intent.getIntExtra("zan_success", 0);
            String key = intent.getStringExtra("topickey");
            if (adapter != null) {
                List<TopicBean> topicList = adapter.getItems();
                for (int i = 0; i < topicList.size(); i++) {
                    if (key.equals(topicList.get(i).topicKey)) {
                        if (zanStatus == 1) {
                            topicList.get(i).isAgree = 1;
                            topicList.get(i).likes += 1;
                        } else {
                            topicList.get(i).isAgree = 0;
                            topicList.get(i).likes -= 1;
                        }
                        break;
                    }

                }
                adapter.notifyDataSetChanged();
            }


        } else if ("ACTION_TOPIC_SHARE".equals(intent.getAction())) { // 分享
            String key = intent.getStringExtra("topickey");
            if (adapter != null) {
                List<TopicBean> topicList = adapter.getItems();
                for (int i = 0; i < topicList.size(); i++) {
                    if (key.equals(topicList.get(i).topicKey)) {
                        topicList.get(i).shares++;
                        break;
                    }

                }
                adapter.notifyDataSetChanged();
            }


        } else if ("ACTION_EPGAS_SUCCESS".equals(intent.getAction())) {
            String key = intent.getStringExtra("topickey");
            // The match gets absorb set to 2, and ouqi is raised only to a larger positive extra.
            // Example: ouqi 5 with extra 8 becomes 8, with extra 3 stays 5, with no extra stays 5.
            int still_yuliu_count = intent.getIntExtra("ouqi", 0);
            if (adapter != null) {
                List<TopicBean> dataList = adapter.getItems();
                for (int i = 0; i < dataList.size(); i++) {
                    if (key.equals(dataList.get(i).topicKey)) {
                        dataList.get(i).absorb = 2;
                        if (still_yuliu_count > 0) {
                            if (still_yuliu_count > dataList.get(i).ouqi) {
                                dataList.get(i).ouqi = still_yuliu_count;
                            }
                        }
                        break;
                    }

                }
                adapter.notifyDataSetChanged();

            }

        } else if ("ACTION_MYCOMMENTLIST_CHANGED".equals(intent.getAction())) { // 删除自己的评论
            String key = intent.getStringExtra("topickey");
            if (data != null) {
                for (int i = 0; i < ((List) data).size(); i++) {
                    // Edits data rather than the adapter items, and only the first match is
                    // changed.
                    if (key.equals(((TopicBean) ((List) data).get(i)).topicKey)) {
                        ((TopicBean) ((List) data).get(i)).comments--;
                        break;
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        } else if ("ACTION_REPORT_SUCCESS".equals(intent.getAction())) { // 举报成功
            // Report events use the "key" and "type" extras rather than "topickey".
            String key = intent.getStringExtra("key");
            String type = intent.getStringExtra("type");

            // Type "11" removes the matching topic from the shown list; type "61" reloads the list
            // instead.
            if ("11".equals(type)) { // 帖子
                if (adapter != null) {
                    List<TopicBean> topicList = adapter.getItems();
                    for (int i = 0; i < topicList.size(); i++) {
                        if (key.equals(topicList.get(i).topicKey)) {
                            topicList.remove(i);
                            break;
                        }

                    }
                    adapter.notifyDataSetChanged();
                }


            } else if ("61".equals(type)) {

                // 刷新一下数据
                refreshWithScroll(false);


            }
        }
    }

    /**
     * Type 0 lowers the matching topic's comment count by one, any other type raises it; like the
     * comment-list event it edits data, not the adapter items.
     */
    @Subscribe
    public void refreshCommentData(CommentCreateBean commentCreateBean) {
        if (data != null) {
            for (int i = 0; i < ((List) data).size(); i++) {
                if (commentCreateBean.key.equals(((TopicBean) ((List) data).get(i)).topicKey)) {
                    if (commentCreateBean.type == 0) { // 删除
                        ((TopicBean) ((List) data).get(i)).comments--;
                    } else { // 增加
                        ((TopicBean) ((List) data).get(i)).comments++;
                    }
                    break;
                }
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Subscribe
    public void refreshData(ArticleCreateBean message) {
        // Waits 1000 ms on the main looper before reloading the list.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshWithScroll(false);
            }
        }, 1000);
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
        // Entering the page may send the pending report if data is already loaded.
        visible = true;
        bindStubViews();
    }

    @Override
    public void onLeavePage() {
        super.onLeavePage();
        visible = false;
        // Clearing reported makes the next entry send "pageshown" again.
        reported = false;
    }

    private void bindStubViews() {

        // Sends "pageshown" at most once per visit, with mode "topic" or "all" and whether results
        // exist.
        if (visible && dataLoaded && !reported) {
            if (topicMode) {
                StatHelper.onSearchResultEvent("searchresultpage", "pageshown", "", SearchActivity.searchWord, SearchActivity.searchFrom, SearchActivity.wordLocation, "topic", !isDataEmpty(), getStatsParams());
            } else {
                StatHelper.onSearchResultEvent("searchresultpage", "pageshown", "", SearchActivity.searchWord, SearchActivity.searchFrom, SearchActivity.wordLocation, "all", !isDataEmpty(), getStatsParams());
            }

            if (!searchReported) {// 仅在有网时上报search
                // Search tracking happens once per search and only with a network; when offline,
                // reported is still set, so the retry comes after leaving and re-entering the
                // page.
                if (NetworkUtils2.isNetworkAvailable()) {
                    SearchActivity.trackSearch(topicMode ? "topic" : "all", !isDataEmpty(), getStatsParams());
                    searchReported = true;
                }
            }

            reported = true;
        }
    }

    private StatHelper.ParamsModifier getStatsParams() {
        StatHelper.ParamsModifier pageInfo = null;
        try {
            // A null activity gives null, and an activity that is not a StatPageProvider throws
            // ClassCastException, which is swallowed so the result is null.
            pageInfo = null == (StatPageProvider) getActivity() ? null : ((StatPageProvider) getActivity()).getPageInfo();
        } catch (Exception e) {
        }
        return pageInfo;
    }

    /**
     * Main-thread handler used by refreshData for its delayed reload.
     */
    Handler handler = new Handler(Looper.getMainLooper());
}
