/*
 * Base for topic detail pages. At onCreate it takes the topic bean and tag from the hosting
 * TopicDetailActivity. It requests the topic detail URL with the topic key, the type and an
 * optional tag, and fills that same bean from the response's data field. Article-created events
 * trigger refresh2. A request error whose message contains the deletion word posts
 * ACTION_TOPIC_DELETE with the topic key.
 */
package com.lorbenix.fascinated.article.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorbenix.parser.TopicParser;
import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.base.BaseRequestFragment;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class TopicDetailBaseFragment extends BaseRequestFragment {

    protected TopicBean topic;
    protected String tag;
    /**
     * Runs on the main looper. All its pending work is dropped in onDestroy.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseTopic(jsonObject);
    }

    /**
     * Casts the host to TopicDetailActivity, so any other host throws. It returns true even when
     * detached, in which case topic stays unset.
     */
    protected boolean initTopicFromActivity() {
        if (getActivity() != null) {
            topic = ((TopicDetailActivity)getActivity()).topicBean;
            tag = ((TopicDetailActivity)getActivity()).tag;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopicFromActivity();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initData() {
    }

    @Subscribe
    public void refreshData(ArticleCreateBean bean) {
        refresh2();
    }

    @Override
    protected String enterPage() {
        return ApiUrls.topicDetailUrl();
    }

    @Override
    protected int onDataUpdated() {
        return 3;
    }

    @Override
    public void addRequestParams(Map params) {
        // Depends on topic having been set by initTopicFromActivity in onCreate.
        params.put("topic_key", topic.topicKey);
        params.put("type", String.valueOf(topic.type));
        if (!TextUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }
    }

    /**
     * Fills the existing bean in place and returns that same object. An empty data field, or the
     * literal text "null", leaves the bean unchanged.
     */
    protected TopicBean parseTopic(JSONObject json) {
        String data = json.optString("data");
        if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
            TopicParser.fillTopic(data, topic);
        }
        return topic;
    }

    @Override
    protected void onRequestError(JSONObject jsonObject, Exception exception) {
        super.onRequestError(jsonObject, exception);
        // Detection depends on the wording of the error message.
        if (exception.getMessage().contains("删除")) {
            // 话题已删除时通知其他页面
            Intent intent = new Intent();
            intent.setAction("ACTION_TOPIC_DELETE");
            intent.putExtra("topickey", topic.topicKey);
            EventBus.getDefault().post(intent);
        }
    }

}
