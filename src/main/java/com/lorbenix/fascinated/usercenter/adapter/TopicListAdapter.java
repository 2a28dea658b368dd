/*
 * A TopicAdapter variant that draws each TopicBean row with MyTopicItemView and keeps the parent's
 * data handling and binding.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.adapter.TopicAdapter;
import com.lorbenix.fascinated.usercenter.view.MyTopicItemView;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.List;

/**
 * 文章列表适配器
 */

public class TopicListAdapter extends TopicAdapter {

    public TopicListAdapter(Context context, List<TopicBean> items, String statPageName, String statPageFrom) {
        super(context, items, statPageName, statPageFrom, "");
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // source and pageFrom are inherited from TopicAdapter and passed to each new row view.
        return new ViewHolder(new MyTopicItemView(context,source,pageFrom));
    }

}
