/*
 * Shows one EuropeanGasBean entry as three lines: one naming the topic, its value, and the elapsed
 * time since creation. bindData fills the three text views and keeps the topic. onClick uses that
 * stored topic to open the topic's ranking for the logged-in user.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretro.text.LinkTextView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.config.RichTextUtil;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.CountFormatter;

/**
 * 描述：我的欧气
 * 工程：Fascinated.
 */

public class MyEuropeanGasItemView extends LinearLayout  implements View.OnClickListener{

    protected LinkTextView commentText;
    protected TextView sourceText;
    protected TextView timeText;
    protected TopicBean topic;
    protected BaseRecyclerAdapter adapter;


    public MyEuropeanGasItemView(Context context, BaseRecyclerAdapter adapter) {
        super(context);
        this.adapter = adapter;
        initViews();
        setListeners();
    }


    protected void initViews() {
        setOrientation(VERTICAL);
        inflate(getContext(), UserCenterResources.LayoutIds.myegas_item, this);
        commentText = (LinkTextView) findViewById(UserCenterResources.ViewIds.comment_tv);
        sourceText = (TextView) findViewById(UserCenterResources.ViewIds.tv_source);
        timeText =  (TextView) findViewById(UserCenterResources.ViewIds.tv_ctime);
    }


    protected void setListeners() {
        setOnClickListener(this);
    }

    public void bindData(EuropeanGasBean data, int position){
        if (data != null){
            if (data.topic != null){
                // The title goes through truncateText with a limit of 10 and is then inserted into
                // the myfillegas_source_lable format string.
                CharSequence topicTitle = RichTextUtil.truncateText(data.topic.title, 10);
                commentText.setText(getResources().getString(UserCenterResources.StringIds.myfillegas_source_lable, topicTitle));
                // topic is replaced only when the entry has one; an entry without a topic keeps
                // whatever topic an earlier bind left for onClick.
                this.topic = data.topic;
            }
            String date = data.ctime;
            sourceText.setText(data.val);
            // ctime is handed to formatElapsedTime as the raw string from the bean.
            timeText.setText(CountFormatter.formatElapsedTime(date));
        }
    }

    @Override
    public void onClick(View v) {
        // commentText is not given this listener here, so clicks arrive from the row itself unless
        // a subclass registers it.
        if (v == this || v == commentText){
            StatHelper.onEventWithLabel("mymoximoxi", "click", "content");
            // The statistic is logged even when no topic is bound. Navigation needs topicKey,
            // reqid and type, so it is skipped when there is no topic.
            if (topic != null){
                ActivityRouter.openEuropeanGasRank(getContext(), topic.topicKey, LoginManager.getInstance2().getQid(), topic.reqid, topic.type, "otherpage");
            }
        }
    }
}
