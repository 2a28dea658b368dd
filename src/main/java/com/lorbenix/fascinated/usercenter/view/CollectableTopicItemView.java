/*
 * Extends the normal article list row with a collect button in the user-info strip, binds that
 * button to each topic and logs a card statistic when it is clicked. findViews builds the button
 * once. bindTopic attaches it to the current topic with this view as listener. onClick handles
 * collect clicks itself and passes every other click to the parent.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorbenix.fascinated.article.view.ArticleNormalItemView;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.widget.CommonCollectionView;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.DensityUtils;

public class CollectableTopicItemView extends ArticleNormalItemView implements View.OnClickListener{

    private CommonCollectionView collectView;

    public CollectableTopicItemView(Context context, String pageType, String fromPage) {
        super(context, pageType, fromPage, "");
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The button is added only when userinfo_layout is a RelativeLayout; otherwise collectView
        // stays null, and bindTopic and onClick fall back to the parent behaviour.
        ViewGroup userInfoLayout = (ViewGroup) findViewById(UserCenterResources.ViewIds.userinfo_layout);
        if (userInfoLayout instanceof RelativeLayout){
            collectView = new CommonCollectionView(getContext());
            // The button is a 25dp square, converted to pixels, pinned to the right edge and
            // centred vertically.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(25.0F), DensityUtils.dp2px(25.0F));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            collectView.setLayoutParams(params);
            userInfoLayout.addView(collectView);
        }
    }

    @Override
    public void bindTopic(TopicBean topic, int position) {
        super.bindTopic(topic, position);
        if (collectView != null){
            collectView.bind(topic, CommonCollectionView.TYPE_LIST_COLLECT);
            collectView.setListener(this);
            // ouqiView and dividerView are hidden only when a collect button exists.
            ouqiView.setVisibility(GONE);
            dividerView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (collectView == v){
            // Position is reported 1-based, so row 0 is sent as "1". The label reflects the
            // collected state read at click time.
            StatHelper.onCardEvent(pageType, "click", typeName, topic.topicKey, "" + (position + 1), topic.isCollected() ? "cancelcollect" : "collect" , topic.reqid, fromPage);
        }else{
            super.onClick(v);
        }
    }
}
