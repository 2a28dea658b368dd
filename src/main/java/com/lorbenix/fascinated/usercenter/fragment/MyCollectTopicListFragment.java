/*
 * Shows the user's collected topics by reusing CommonTopicListFragment with its own URL, request
 * parameters, cache key, parser and adapter. createAdapter builds a CollectTopicAdapter and keeps
 * it in adapter2. getEventBus can then pass that adapter, together with the inherited data, to
 * CommonCollectionView.handleCollectBroadcastList before the parent class handles the same Intent.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.content.Intent;

import com.lorbenix.fascinated.article.adapter.TopicAdapter;
import com.lorbenix.fascinated.article.fragment.CommonTopicListFragment;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.adapter.CollectTopicAdapter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.CommonCollectionView;
import com.lorbenix.parser.TopicParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.HashUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人中心我的收藏界面：主贴
 */
public class MyCollectTopicListFragment extends CommonTopicListFragment {
    /**
     * Null until createAdapter runs; getEventBus passes it on as it is.
     */
    private CollectTopicAdapter adapter2;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseTopics(response);
    }

    /**
     * 是否使用事件总线
     *
     * @return true 使用事件总线
     */
    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    @Subscribe
    public void getEventBus(Intent intent) {
        // Collection changes are applied to this list first, and then the parent's handler sees
        // the same Intent.
        CommonCollectionView.handleCollectBroadcastList(intent, (List<TopicBean>) data, adapter2, CommonCollectionView.TYPE_LIST_COLLECT, CommonCollectionView.COLLECT_FLAG);
        //接着处理最底层的广播
        super.getEventBus(intent);
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.collectionListUrl();
    }

    @Override
    public String getCacheKey() {
        // Keyed by URL plus qid, so each account has its own cached collection.
        return HashUtils.hash(getApiUrl() + LoginManager.getInstance2().getQid());
    }

    @Override
    protected String getEmptyMessage() {
        return "还没有收藏(>_<)";
    }

    @Override
    public void addRequestParams(Map requestParams) {
        // Requests type "11" in pages of 10.
        requestParams.put("type", "11");
        requestParams.put("size", "10");
    }

    @Override
    public String getPageName5() {
        return "mycollectpage";
    }

    @Override
    public void reportPageShown() {
        // Page-shown events are logged under "mycollectpage", the same name passed to the adapter.
        StatHelper.onCardIdAltEvent(getPageName5(), "pageshown", null, null);
    }

    @Override
    protected List<TopicBean> parseTopics(JSONObject response) {
        JSONObject responseObj = response.optJSONObject("data");
        // Stays null when "data" or its "list" array is missing, so this parser can return null
        // rather than an empty list.
        List<TopicBean> result = null;
        if (responseObj != null) {
            JSONArray detailArray = responseObj.optJSONArray("list");
            if (null != detailArray) {
                result = TopicParser.parseTopicList(detailArray);
            }
        }

        // 我的收藏中的数据全部设置为收藏的
        if (result != null && !result.isEmpty()) {
            for (TopicBean topicBean : result) {
                // Every parsed topic is marked as collected, since this page lists only collected
                // items.
                topicBean.is_collect = 1;
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public TopicAdapter createAdapter() {
        adapter2 = new CollectTopicAdapter(getActivity(),
                (List<TopicBean>) data, referKey, getPageName5());
        return adapter2;
    }
}
