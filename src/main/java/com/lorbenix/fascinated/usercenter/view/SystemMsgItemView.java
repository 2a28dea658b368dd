/*
 * Shows a push message's title, content and time from a PushDataInfo. On a row click it dispatches
 * the message's url and logs the click with the message id.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.productdatainfo.base.PushDataInfo;

@Deprecated
public class SystemMsgItemView
    extends LinearLayout implements View.OnClickListener {

    protected TextView titleText;
    protected TextView contentText;
    protected TextView timeText;
    protected PushDataInfo pushData;


    /**
     * The only constructor takes an AttributeSet; it inflates the layout and registers the click
     * listener straight away.
     */
    public SystemMsgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        setListeners();
    }

    protected void initViews() {
        inflate(getContext(), UserCenterResources.LayoutIds.sysmsg_item, this);
        titleText = (TextView) findViewById(UserCenterResources.ViewIds.sysmsg_title);
        contentText = (TextView) findViewById(UserCenterResources.ViewIds.sysmsg_content);
        timeText = (TextView) findViewById(UserCenterResources.ViewIds.sysmsg_time);
    }

    /**
     * data must be non-null. It is kept so that onClick can read url and id later.
     */
    public void bind(PushDataInfo data) {
        pushData = data;
        titleText.setText(data.title);
        contentText.setText(data.content);
        timeText.setText(data.time);
    }

    protected void setListeners() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // bind must have run before this; the url is dispatched before the event is logged.
        if (v == this){
            ActivityDispatcher.dispatchUrl(getContext(),pushData.url);
            StatHelper.onActivityEvent("systemmsg", "click","content", String.valueOf(pushData.id));
        }
    }

}
