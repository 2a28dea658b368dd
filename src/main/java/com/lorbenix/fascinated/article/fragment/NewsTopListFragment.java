/*
 * Shows a pull-to-refresh, load-more list of topic feed rows requested from the recommend-news
 * endpoint for one topic key, and keeps the loaded rows in step with event-bus broadcasts. The
 * base list fragment drives the flow: it takes the request parameters from addRequestParams and
 * the URL from getApiUrl, turns the JSON into TopicRecAdBean rows through parseResponse, and binds
 * them in initData. The topicKey field is filled from the hosting activity's intent URI in
 * createContentView and sent as topic_key with whatever value it holds at that point. Bus handlers
 * change the adapter's list or the shared data list in place, then notify the adapter.
 */
package com.lorbenix.fascinated.article.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.parser.TopicParser;
import com.lorbenix.fascinated.article.adapter.NewsFeedAdapter;
import com.lorbenix.fascinated.article.activity.NewsTopListAty;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.productdatainfo.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewsTopListFragment extends BaseListFragment {

    /**
     * Created once in initData and reused afterwards; the bus handlers check it for null because
     * events can arrive before the first load.
     */
    protected NewsFeedAdapter adapter;
    protected View   topLine;
    String topicKey;

    @Override
    protected void onDataLoaded(boolean success, boolean swapData, Object obj) {
        // Casts the untyped parse result to a List and forwards it to the List overload, which
        // only defers to the base class.
        onDataLoaded(success, swapData, (List) obj);
    }

    @Override
    protected Object parseResponse(JSONObject jobj) {
        return parseTopicList(jobj);
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Subscribe
    public void getEventBus(Intent intent) {
        if (intent == null)
            return;
        // Events are told apart by intent action; an action that matches no branch is handled by
        // the scroll-to-top branch at the end.
        if ("ACTION_TOPIC_DELETE".equals(intent.getAction())) {
            String topickey = intent.getStringExtra("topickey");
            if (adapter != null) {
                List<TopicRecAdBean> list = adapter.getItems();
                for (int i = 0; i < list.size(); i++) {
                    // A matching topic row ends the loop, but a matching ad row, compared by its
                    // title, is removed and the loop carries on.
                    if (null != list.get(i).topicBean && topickey.equals(list.get(i).topicBean.topicKey)) {
                        list.remove(i);
                        break;
                    } else if (null != list.get(i).feedAd && topickey.equals(list.get(i).feedAd.getTitle())) {
                        list.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if ("ACTION_EPGAS_SUCCESS".equals(intent.getAction())) {
            String topickey = intent.getStringExtra("topickey");
            int ouqi = intent.getIntExtra("ouqi", 0);
            if (adapter != null) {
                List<TopicRecAdBean> list = adapter.getItems();
                for (int i = 0; i < list.size(); i++) {
                    if (null != list.get(i).topicBean && topickey.equals(list.get(i).topicBean.topicKey)) {
                        // Sets absorb to 2 and raises ouqi only for a positive, larger value: with
                        // 5 stored, an event value of 8 gives 8, 3 keeps 5, and a missing extra
                        // reads as 0 and changes nothing.
                        list.get(i).topicBean.absorb = 2;
                        if (ouqi > 0 && ouqi > list.get(i).topicBean.ouqi) {
                            list.get(i).topicBean.ouqi = ouqi;
                        }
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if ("ACTION_MYCOMMENTLIST_CHANGED".equals(intent.getAction())) {
            String topickey = intent.getStringExtra("topickey");
            // This branch walks the base class's data list, not the adapter's items, and lowers
            // the comment count of the first matching topic by one.
            if (data != null) {
                for (int i = 0; i < ((List) data).size(); i++) {
                    if (null != ((TopicRecAdBean) ((List) data).get(i)).topicBean && topickey.equals(((TopicRecAdBean) ((List) data).get(i)).topicBean.topicKey)) {
                        ((TopicRecAdBean) ((List) data).get(i)).topicBean.comments--;
                        break;
                    }
                }
            }
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        } else if ("ACTION_REPORT_SUCCESS".equals(intent.getAction())) {
            String key = intent.getStringExtra("key");
            String type = intent.getStringExtra("type");
            // Report type "11" removes the reported topic row by key, while type "61" reloads the
            // list through refreshWithScroll(false) instead of editing rows.
            if ("11".equals(type)) {
                if (adapter != null) {
                    List<TopicRecAdBean> list = adapter.getItems();
                    for (int i = 0; i < list.size(); i++) {
                        if (null != list.get(i).topicBean && key.equals(list.get(i).topicBean.topicKey)) {
                            list.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }else if("61".equals(type)){
                refreshWithScroll(false);
            }
        } else {
            // Any other action scrolls the list to the top, but only when the host is a
            // NewsTopListAty whose top bar title equals the action string.
            if(getActivity() instanceof NewsTopListAty){
                if(((NewsTopListAty) getActivity()).getTopBarTitle().equals(intent.getAction())){
                    if (loadMoreRecyclerView != null) {
                        loadMoreRecyclerView.smoothScrollToPosition(0);
                    }
                }
            }
        }
    }

    @Override
    protected void onDataLoaded(boolean success, boolean swapData, List results) {
        super.onDataLoaded(success, swapData, results);
    }

    /**
     * Bound to the main looper; onDestroy passes a null token, which drops every callback and
     * message still queued on it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The fixed name returned here serves as the card id for the pageshown stat and is also passed
     * to the adapter.
     */
    public String retryIfError() {
        return "leadnewslist";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onEnterPage() {
        // Reads entered before super.onEnterPage runs, so the pageshown stat is logged only while
        // the flag is still false.
        if (!entered) {
            StatHelper.onCardEvent(retryIfError(), "pageshown", null, null, null, null, null, null);
        }
        super.onEnterPage();
    }

    /**
     * Returning false keeps the refresh layout's loading header enabled.
     */
    public boolean bindStubViews() {
        return false;
    }

    @Override
    public void addRequestParams(Map params) {
        // topic_key goes in before super runs, so the base class can add to these params or
        // replace them.
        params.put("topic_key", topicKey);
        super.addRequestParams(params);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceIds.ArticleLayout.article_list_frag, null);
        // 初始化下拉刷新组件
        if (isPullRefreshEnabled()) {
            // isPullRefreshEnabled always returns true here, so this block always runs and sets up
            // the recycler view that initData later uses.
            refreshLayout = (CommonPullRefreshLayout) rootView.findViewById(ResourceIds.ViewIds.pull_game_list);

            if (bindStubViews()) {
                refreshLayout.setLoadingHeaderEnable(false);
            }
            loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
            loadMoreRecyclerView.setOnListLoadNextPageListener(this);
            loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Load-more stays on because isLoadMoreDisabled returns false.
            loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
            loadMoreRecyclerView.setClipToPadding(false);
            refreshLayout.setOnRefreshListener(this);
        }
        // topicKey comes from the intent URI's topickey query parameter and stays null when the
        // intent carries no URI.
        if ( getActivity().getIntent().getData() != null) {
            topicKey = getActivity().getIntent().getData().getQueryParameter("topickey");
        }
        topLine = rootView.findViewById(ResourceIds.ViewIds.top_line);
        return rootView;
    }

    public NewsFeedAdapter createAdapter() {
        return new NewsFeedAdapter(getActivity(), (List) data,retryIfError());
    }

    /**
     * Reads data.detail and wraps each element as a row with only topicBean set; a missing data or
     * detail gives an empty list, and a non-object element reaches the parser as null.
     */
    protected List<TopicRecAdBean> parseTopicList(JSONObject jresult) {
        List<TopicRecAdBean> list = new ArrayList<>();
        JSONObject data = jresult.optJSONObject("data");
        if (data != null) {
            JSONArray jsonArray = data.optJSONArray("detail");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    TopicRecAdBean topicRecAdBean = new TopicRecAdBean();
                    topicRecAdBean.topicBean = TopicParser.parseTopicObject(jsonObject);

                    list.add(topicRecAdBean);
                }
            }
        }
        return list;
    }

    @Override
    protected void initData() {
        // The first load creates the adapter and sets a vertical linear layout; later loads hand
        // the new list to the existing adapter, and loadAds runs each time.
        if (null != data) {
            if (null == adapter) {
                adapter = createAdapter();
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List) data);
            }

            adapter.loadAds();
        }
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.recommendNewsUrl();
    }

}
