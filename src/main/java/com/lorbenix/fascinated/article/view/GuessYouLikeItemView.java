/*
 * Card for a plain recommended topic. The card is its own click listener: a tap opens the topic
 * detail screen for topicBean, then logs a "guesstopic" click event with the topic's key, type and
 * request id.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.res.Res;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.TopicBean;

public class GuessYouLikeItemView extends FrameLayout implements View.OnClickListener {

    WebImageView image;
    TextView titleView;
    RelativeLayout rootLayout;

    /**
     * Must be set before the card is tapped, since onClick reads its fields directly.
     */
    TopicBean topicBean;

    public GuessYouLikeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), Res.layout.guess_you_like_item, this);
        image = (WebImageView) findViewById(Res.id.iv_pic);
        titleView = (TextView) findViewById(Res.id.tv_title);
        rootLayout = (RelativeLayout) findViewById(Res.id.root_layout);
        setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Routing runs first, so the stat is logged only after the route call returns.
        ActivityRouter.openTopicDetail(getContext(), topicBean.topicKey, topicBean.type);
        StatHelper.onTopicCardEvent("topicdetail", "click", topicBean.type + "", topicBean.topicKey, "guesstopic", topicBean.reqid);
    }
}
