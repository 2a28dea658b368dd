/*
 * Shows the topics the current user has liked, with a total count above them. The BaseListFragment
 * base requests getApiUrl with the type parameter from addParams and hands the JSON to
 * parseResponse, whose parsing builds TopicBeans and stores the server's sum in totalCount.
 * updateList binds listData to a TopicAdapter and shows totalCount, so the count is current only
 * once a parse has run. Event bus subscribers keep like and comment counts in the shown topics up
 * to date after actions elsewhere.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.adapter.TopicAdapter;
import com.lorbenix.fascinated.userlogin.UserLoginManager;
import com.lorbenix.productdatainfo.api.ApiConfig;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.productdatainfo.base.VoteBean;
import com.lorbenix.utils.HashUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我喜欢的 页面
 */

public class MyLikeListFragment extends BaseListFragment {

    /**
     * Built on the first updateList call that has data; it stays null until then, which is why the
     * event handlers check it.
     */
    private TopicAdapter adapter;
    /**
     * Total liked count from the response's data.sum; a response without sum leaves the previous
     * value in place.
     */
    private int totalCount;
    private TextView likeCountView;

    @Override
    protected String getApiUrl() {
        return ApiConfig.getMyLikeListUrl();
    }

    @Override
    protected Object parseResponse(JSONObject json) {
        return parseTopicList(json);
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
    protected boolean isInitialLoadEnabled() {
        return true;
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(UserCenterResources.layout.mylike_list_frag, null);
        // Looked up here and used by updateLikeCount, so updateList must not run before inflation.
        likeCountView = (TextView) view.findViewById(UserCenterResources.id.likecount_tv);
        // isPullRefreshEnabled always returns true here, so the refresh layout and the recycler
        // that updateList uses are always wired.
        if (isPullRefreshEnabled()) {
            pullRefreshLayout = (CommonPullRefreshLayout) view.findViewById(UserCenterResources.id.pull_game_list);
            // The list is the pull layout's inner refresh view; both paging and refresh callbacks
            // go to this fragment.
            recyclerView = (RecyclerViewWithLoadingMore) pullRefreshLayout.getRefreshView();
            recyclerView.setOnListLoadNextPageListener(this);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // isLoadMoreDisabled returns false, so loading further pages is on.
            recyclerView.setEnableLoadMore(!isLoadMoreDisabled());
            recyclerView.setClipToPadding(false);
            pullRefreshLayout.setOnRefreshListener(this);
        }
        return view;
    }

    @Override
    public String getCacheKey() {
        // Keying the cache on URL plus user id keeps one account's cached likes from being shown
        // to another; the joined string is hashed into the key.
        String u = UserLoginManager.getInstance().getUserId();
        String k = getApiUrl() + u;
        return HashUtils.hash(k);
    }

    @Override
    protected String getEmptyMessage() {
        return getString(UserCenterResources.string.nocontent_msg);
    }

    @Override
    public void addParams(Map params) {
        // type is always sent as "1".
        params.put("type", String.valueOf(1));
    }

    @Override
    public void onPageShown() {
        // The stat is logged only while the base's hasShown flag is still false, so the check runs
        // before super.onPageShown.
        if (!hasShown) {
            StatHelper.onEventWithLabel("mylike", "pageshown", null);
        }
        super.onPageShown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Logged after the base's teardown, each time the fragment is destroyed.
        StatHelper.onEventWithLabel("mylike", "goback", null);
    }

    @Override
    protected void updateList() {
        // The first call with data creates the adapter and layout manager; later calls hand the
        // new list to the existing adapter. The count is refreshed even when listData is null.
        if (listData != null) {
            if (adapter == null) {
                adapter = new TopicAdapter(getActivity(), (List<TopicBean>) listData);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setData((List<TopicBean>) listData);
            }
        }
        //设置文章喜欢数
        updateLikeCount(totalCount);
    }

    protected List<TopicBean> parseTopicList(JSONObject dataJson) {
        // optInt gives 0 when errno is absent, so such a response is parsed as success; any other
        // code, e.g. errno 1, yields an empty list.
        int errno = dataJson.optInt("errno");
        List<TopicBean> list = new ArrayList<>();
        switch (errno) {
            case 0:
                fillTopics(dataJson, list);
                break;
        }
        return list;
    }

    //接收到通知后更新view
    @Subscribe
    public void getEventBus(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Only ACTION_TOPIC_ZAN changes anything, and only once the adapter exists. zan_success 1
        // adds a like and marks the topic agreed, 0 removes one and clears the mark; a missing
        // extra defaults to 0, and other values are ignored.
        if ("ACTION_TOPIC_ZAN".equals(action) && adapter != null) { //顶
            int agree = intent.getIntExtra("zan_success", 0);
            String key = intent.getStringExtra("topickey");
            if (agree == 1) {
                List<TopicBean> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    // Only the first topic with the matching key changes; the loop stops there
                    // after redrawing.
                    if (key.equals(list.get(i).topicKey)) {
                        list.get(i).likes = list.get(i).likes + 1;
                        list.get(i).isAgree = 1;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (agree == 0) { //取消顶
                List<TopicBean> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (key.equals(list.get(i).topicKey)) {
                        list.get(i).likes = list.get(i).likes - 1;
                        list.get(i).isAgree = 0;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void refreshCommentData(CommentCreateBean createBean) {
        // Adds one comment to the first topic in listData whose key matches the new comment's key;
        // the adapter is redrawn whether or not a match was found.
        if (listData != null) {
            for (int i = 0; i < ((List<TopicBean>) listData).size(); i++) {
                if (createBean.key.equals(((List<TopicBean>) listData).get(i).topicKey)) {
                    ((List<TopicBean>) listData).get(i).comments = ((List<TopicBean>) listData).get(i).comments + 1;
                    break;
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void fillTopics(JSONObject dataJson, List<TopicBean> list) {
        JSONObject rsJson = dataJson.optJSONObject("data");
        if (rsJson != null && rsJson.has("sum")) {
            // Kept in the field rather than in the returned list so that updateList can show it.
            totalCount = rsJson.optInt("sum");
        }
        if (rsJson != null && rsJson.has("detail")) {
            JSONArray rsArray = rsJson.optJSONArray("detail");
            if (rsArray != null) {
                for (int i = 0; i < rsArray.length(); i++) {
                    JSONObject tJson = rsArray.optJSONObject(i);
                    TopicBean bean = new TopicBean();
                    bean.title = tJson.optString("title");
                    bean.topicKey = tJson.optString("topic_key");
                    // summary normally holds a JSON string of its own: describe becomes the text,
                    // and each images entry goes through ImageBean.parse.
                    try {
                        JSONObject json = new JSONObject(tJson.optString("summary"));
                        bean.summary = json.optString("describe");
                        if (json.has("images")) {
                            bean.imgs = new ArrayList<>();
                            JSONArray imgArray = json.getJSONArray("images");
                            for (int j = 0; j < imgArray.length(); j++) {
                                String imgString = imgArray.optString(j);
                                ImageBean imageBean = ImageBean.parse(imgString);
                                bean.imgs.add(imageBean);
                            }
                        }
                    } catch (Exception e) {
                        // A summary that isn't JSON, e.g. plain "hello", throws and is kept as raw
                        // text; if reading images fails after describe was set, summary is reset
                        // to the raw text while imgs keeps the images already added.
                        bean.summary = tJson.optString("summary");
                    }
                    bean.type = tJson.optInt("topic_type");
                    if (tJson.has("category") && tJson.optJSONObject("category") != null) {
                        bean.categoryKey = tJson.optJSONObject("category").optString("ckey");
                        bean.categoryName = tJson.optJSONObject("category").optString("cname");
                    }
                    bean.tags = tJson.optString("tags");
                    bean.collections = tJson.optInt("collections");
                    bean.comments = tJson.optInt("comments");
                    bean.likes = tJson.optInt("likes");
                    // Every entry is marked as agreed regardless of the response, since this list
                    // holds liked topics.
                    bean.isAgree = 1; //1喜欢
                    bean.ctime = tJson.optString("ctime");
                    //解析vote
                    if (bean.type == 3) {
                        if (tJson.has("vote") && tJson.optJSONObject("vote") != null) {
                            VoteBean voteBean = new VoteBean();
                            JSONObject vJson = tJson.optJSONObject("vote");
                            voteBean.optionCnt = vJson.optInt("option_cnt");
                            voteBean.expire = vJson.optInt("expire");
                            voteBean.optionSum = vJson.optInt("option_sum");
                            voteBean.peopleSum = vJson.optInt("people_sum");
                            voteBean.distDay = vJson.optString("dist_day");
                            if (vJson.has("list") && vJson.optJSONArray("list") != null) {
                                voteBean.contents = new ArrayList<>();
                                JSONArray clistArray = vJson.optJSONArray("list");
                                for (int j = 0; j < clistArray.length(); j++) {
                                    JSONObject cJson = clistArray.optJSONObject(j);
                                    VoteBean.ContentBean contentBean = new VoteBean.ContentBean();
                                    if (cJson.has("content") && cJson.optJSONObject("content") != null) {
                                        contentBean.describe = cJson.optJSONObject("content").optString("describe");
                                        contentBean.image = cJson.optJSONObject("content").optString("image");
                                        // One option with a non-empty image is enough to mark the
                                        // whole vote as type 2.
                                        if (!TextUtils.isEmpty(contentBean.image)) {
                                            voteBean.type = 2; //图片投票
                                        }
                                    }
                                    contentBean.position = cJson.optInt("position");
                                    contentBean.count = cJson.optLong("count");
                                    voteBean.contents.add(contentBean);
                                }
                                // Options are ordered by ContentBean's own comparison before
                                // updateRanking runs on that order.
                                Collections.sort(voteBean.contents);
                                voteBean.updateRanking();
                            }
                            bean.vote = voteBean;
                        }
                    }
                    list.add(bean);
                }
            }
        }
    }

    private void updateLikeCount(int count) {
        // The count fills the mylike_count format string as text, e.g. 12 becomes "12"; zero or
        // less hides the view instead.
        if (count > 0) {
            String string = getContext().getString(UserCenterResources.string.mylike_count);
            String txt = String.format(string, String.valueOf(count));
            likeCountView.setText(txt);
        } else {
            likeCountView.setVisibility(View.GONE);
        }
    }
}
