/*
 * Horizontal list of recommended topics. showTopics wraps each TopicBean in a TopicRecAdBean. If
 * the result is empty it hides the list; otherwise it logs one exposure stat, builds the adapter
 * and a horizontal layout manager on the first call (later calls only swap the adapter's items),
 * asks the adapter to load ads and scrolls back to the start. The adapter persists across calls
 * and is the state shared between refreshes.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lorbenix.fascinated.article.adapter.GuessLikeAdapter;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.ArrayList;
import java.util.List;

public class GuessLikeListLayout extends RecyclerView {


    /**
     * Created by the first non-empty showTopics call and null until then.
     */
    GuessLikeAdapter adapter;
    List<TopicRecAdBean> topics;

    public GuessLikeListLayout(Context context) {
        this(context, null);
    }

    public GuessLikeListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessLikeListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
    }


    public void showTopics(String currentTopicKey, int addType, String reqid, List<TopicBean> datas) {
        topics = toAdItems(datas);
        if (topics == null || topics.isEmpty()) {
            setVisibility(GONE);
        } else {
            //推荐曝光
            StatHelper.onTopicCardEvent("topicdetail", "guesslikeshow", addType + "", currentTopicKey, "", reqid);

            setVisibility(VISIBLE);
            // The layout manager and adapter are attached once; later calls replace only the
            // items, so the existing RecyclerView setup is kept.
            if (adapter == null) {
                adapter = new GuessLikeAdapter(getContext(), topics);
                setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                setAdapter(adapter);
            } else {
                adapter.setItems(topics);
            }
            adapter.loadAds();
        }

        // Runs in both branches, so a refreshed list starts at its first item.
        scrollToPosition(0);
    }

    /**
     * Produces one wrapper per topic, in input order, with only topicBean set; the other fields
     * keep their defaults.
     */
    private List<TopicRecAdBean> toAdItems(List<TopicBean> datas) {
        List<TopicRecAdBean> items = new ArrayList<>();
        for (TopicBean topic : datas) {
            TopicRecAdBean item = new TopicRecAdBean();
            item.topicBean = topic;
            items.add(item);
        }
        return items;

    }
}
