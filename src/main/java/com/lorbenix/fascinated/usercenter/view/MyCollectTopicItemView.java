/*
 * Shows a topic in the user's collection list using its own layout, in which the only wired
 * control is a collect button. The parent's view lookup, listener setup and bindTopic are all
 * replaced, so none of the parent's views or listeners are set up here. bindTopic just stores the
 * topic, its position and the stat key for the click statistic.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.view.View;

import com.lorbenix.fascinated.article.view.ArticleNormalItemView;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.widget.CommonCollectionView;
import com.lorbenix.productdatainfo.base.TopicBean;

public class MyCollectTopicItemView extends ArticleNormalItemView implements View.OnClickListener{

    private CommonCollectionView collectView;

    public MyCollectTopicItemView(Context context, String pageType, String fromPage) {
        super(context, pageType, fromPage, "");
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), UserCenterResources.LayoutIds.mycollecttopic_item_del, this);
    }

    @Override
    protected void findViews() {
        collectView = (CommonCollectionView) findViewById(UserCenterResources.ViewIds.btn_collect);
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    public void bindTopic(TopicBean topic, int position) {
        this.topic = topic;
        this.position = position;
        // typeName feeds the card statistic in onClick, where the position is sent 1-based.
        this.typeName = StatHelper.getPageKey(topic.type);
        if (collectView != null){
            collectView.bind(topic, CommonCollectionView.TYPE_LIST_COLLECT);
            collectView.setListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        if (collectView == v){
            StatHelper.onCardEvent(pageType, "click", typeName, topic.topicKey, "" + (position + 1), topic.isCollected() ? "cancelcollect" : "collect" , topic.reqid, fromPage);
        }
    }
}
