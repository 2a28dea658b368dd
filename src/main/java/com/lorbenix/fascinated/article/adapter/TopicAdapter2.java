/*
 * Binds a list of TopicBean items, each shown as a TopicWaterfallItemView whatever the view type,
 * and logs a card show event for each bound item; the optional scroll layout is handed to every
 * card view.
 */
package com.lorbenix.fascinated.article.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.view.TopicWaterfallItemView;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.List;

public class TopicAdapter2 extends TopicAdapter {
    private ScrollableLayout scrollLayout;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delegates to bindHolder; the cast holds because onCreateViewHolder only creates that
        // holder type.
        bindHolder((BaseRecyclerAdapter.ViewHolder) holder, position);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * Leaves scrollLayout null, and that null is passed to each card view.
     */
    public TopicAdapter2(Context context, List<TopicBean> items, String sourceFrom, String pageFrom, String listId) {
        super(context, items, sourceFrom, pageFrom,listId);
    }

    public TopicAdapter2(Context context, List<TopicBean> items, String sourceFrom, String pageFrom, String listId, ScrollableLayout scrollLayout) {
        super(context, items, sourceFrom, pageFrom,listId);
        this.scrollLayout=scrollLayout;
    }

    @Override
    public void bindHolder(BaseRecyclerAdapter.ViewHolder holder, int position) {
        // The cast holds because every holder wraps a TopicWaterfallItemView; the logged position
        // is zero-based.
        TopicBean bean = items.get(position);
        ((TopicWaterfallItemView) holder.getRootView()).bindTopic(bean,position);

        StatHelper.onCardEvent(pageFrom, "cardshow", StatHelper.getPageKey(bean.type), bean.topicKey, position + "", null, bean.reqid,source);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so one view class covers all items.
        BaseRecyclerAdapter.ViewHolder holder = new BaseRecyclerAdapter.ViewHolder(new TopicWaterfallItemView(context, source, pageFrom,listId,scrollLayout));
        return holder;
    }
}
