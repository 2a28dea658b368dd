/*
 * A TopicAdapter variant that keeps the parent's data and binding but draws each TopicBean row
 * with HiddenUserInfoTopicItemView.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.adapter.TopicAdapter;
import com.lorbenix.fascinated.usercenter.view.HiddenUserInfoTopicItemView;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.List;

/**
 * 文章列表适配器
 */

public class HiddenUserInfoTopicAdapter extends TopicAdapter {

    /**
     * Passes both stat names on to TopicAdapter with an empty string as its fifth argument.
     */
    public HiddenUserInfoTopicAdapter(Context context, List<TopicBean> items, String statPageName, String statPageFrom) {
        super(context, items, statPageName, statPageFrom, "");
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // source and pageFrom are fields inherited from TopicAdapter and are read each time a row
        // view is created.
        return new ViewHolder(new HiddenUserInfoTopicItemView(context, source, pageFrom));
    }

}
