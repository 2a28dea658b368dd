/*
 * Lists the articles the signed-in user has liked. It reuses MyTopicListFragment and overrides the
 * URL, request type, cache key, stats page name, adapter and count label. parseTopics sets isAgree
 * = 1 on every topic the parent parses, before the list reaches TopicAdapter2.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.view.View;

import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.article.adapter.TopicAdapter2;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.HashUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人中心我喜欢的-文章
 */

public class MyLikeTopicListFragment extends MyTopicListFragment {

    /**
     * Kept both here and as createAdapter's return value, so this class holds its own reference to
     * the adapter.
     */
    private TopicAdapter2 topicAdapter;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseTopics(response);
    }
    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.userLikesUrl();
    }

    @Override
    public String getCacheKey() {
        // Keyed by the likes URL plus the current qid, so each account caches its own liked list.
        return HashUtils.hash(getApiUrl() + LoginManager.getInstance2().getQid());
    }

    @Override
    protected String getEmptyMessage() {
        return getString(UserCenterResources.StringIds.nocontent_msg);
    }

    @Override
    public void addRequestParams(Map params) {
        // Every request is sent with type "1".
        params.put("type", String.valueOf(1));
    }

    @Override
    public String getPageName5() {
        // "mylike" serves both as the stats page name and as the page argument given to
        // TopicAdapter2.
        return "mylike";
    }

    @Override
    public void reportPageShown() {
        StatHelper.onCardIdAltEvent(getPageName5(), "pageshown", "liketopictab", null);
    }

    @Override
    protected List<TopicBean> parseTopics(JSONObject source) {
        List<TopicBean> data = super.parseTopics(source);
        // A null or empty result from the parent is returned unchanged.
        if (data != null && !data.isEmpty()) {
            for (TopicBean topicBean : data) {
                topicBean.isAgree = 1;
            }
        }
        return data;
    }

    @Override
    public com.lorbenix.fascinated.article.adapter.TopicAdapter createAdapter() {
        // Built from the inherited data and referKey, passing an empty string as the last
        // argument.
        topicAdapter = new TopicAdapter2(getActivity(), (List<TopicBean>) data, referKey, getPageName5(), "");
        return topicAdapter;
    }

    @Override
    protected void updateTopicCount(int size) {
        if (topicCountView != null) {
            if (size > 0) {
                topicCountView.setVisibility(View.VISIBLE);
                // The size is shown through String.valueOf, not CountFormatter, so 12000 appears
                // as "12000".
                String formatMsg = String.format(getContext().getString(UserCenterResources.StringIds.myliketopic_count), String.valueOf(size));
                topicCountView.setText(formatMsg);
            } else {
                topicCountView.setVisibility(View.GONE);
            }
        }
    }
}
