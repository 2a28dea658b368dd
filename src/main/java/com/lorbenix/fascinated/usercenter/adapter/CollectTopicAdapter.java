/*
 * Reuses TopicAdapter for the favourites list and changes only the row view, leaving binding to
 * TopicAdapter.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.adapter.TopicAdapter;
import com.lorbenix.fascinated.usercenter.view.MyCollectTopicItemView;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.List;

/**
 * 我的收藏文章列表适配器
 */
public class CollectTopicAdapter extends TopicAdapter {

    public CollectTopicAdapter(Context context, List<TopicBean> items, String statPageName, String statPageFrom) {
        super(context, items, statPageName, statPageFrom, "");
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // source and pageFrom are fields inherited from TopicAdapter and are read each time a row
        // is created.
        return new ViewHolder(new MyCollectTopicItemView(context, source, pageFrom));
    }

}
