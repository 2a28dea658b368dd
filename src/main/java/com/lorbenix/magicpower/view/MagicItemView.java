/*
 * A row in the magic record list. bindData copies a MagicBean's user, topic title, first goods
 * entry, creation time and jump URL into the inflated views. Clicking the avatar opens the user's
 * home page and clicking the row dispatches the jump URL, and each click logs a "mymoli" stat with
 * the topic key. Parts that bindData does not set keep the values they had before.
 */
package com.lorbenix.magicpower.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.config.RichTextUtil;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.magicpower.MagicPowerRes;
import com.lorbenix.productdatainfo.base.GoodsBean;
import com.lorbenix.productdatainfo.base.MagicBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.CountFormatter;

import java.util.List;

/**
 * 魔力记录列表项。
 */

public class MagicItemView extends RelativeLayout
{
    /** 用户头像 */
    private UserHeadView headView;
    /** 用户名字 */
    private TextView nameText;
    /** 获取的时间 */
    private TextView timeText;
    /** 获取的魔力值 */
    private TextView countText;
    /** 魔力值的单位 */
    private TextView unitText;
    /** 活动标题 */
    private TextView titleText;
    /** 右箭头 */
    private ImageView arrowImage;

    public MagicItemView(Context context)
    {
        this(context, null, 0);
    }

    public MagicItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MagicItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews()
    {
        // attachToRoot is true, so the layout's children become children of this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(MagicPowerRes.LayoutRes.magicpower_my_magic_item, this, true);
        headView = (UserHeadView) findViewById(MagicPowerRes.IdRes.wiv_user_head);
        nameText = (TextView) findViewById(MagicPowerRes.IdRes.tv_user_name);
        timeText = (TextView) findViewById(MagicPowerRes.IdRes.tv_create_time);
        countText = (TextView) findViewById(MagicPowerRes.IdRes.tv_magic_count);
        unitText = (TextView) findViewById(MagicPowerRes.IdRes.tv_magic_unit);
        titleText = (TextView) findViewById(MagicPowerRes.IdRes.tv_topic_title);
        arrowImage = (ImageView) findViewById(MagicPowerRes.IdRes.iv_right_img);
    }


    /**
     * A null user leaves that part of the row, and its click listener, as set before; a null
     * topic clears the title and the row click listener.
     */
    public void bindData(final MagicBean bean)
    {
        final QHUserInfo user = bean.user;
        final TopicBean topic = bean.topic;
        final String jumpUrl = bean.jumpUrl;

        if (user != null)
        {
            // The numeric arguments are passed through unchanged to UserHeadView.
            headView.setUserInfo(user, 12, 3.0F);
            nameText.setText(user.nick_name);
            headView.setOnClickListener(new OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    // The listener captures user and topic; the topic key in the stat is null when
                    // the record has no topic.
                    ActivityRouter.openPersonHomePage(getContext(),user.qid);
                    StatHelper.onCardViewEvent("mymoli", "click",
                            "portrait", (topic == null?null:topic.topicKey));
                }
            });
        }

        if (topic != null)
        {
            // The title goes through RichTextUtil.truncateText with a limit of 18.
            titleText.setText(RichTextUtil.truncateText(topic.title, 18));
            this.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // With an empty jumpUrl the listener is still set, but a click does nothing.
                    if(!TextUtils.isEmpty(jumpUrl))
                    {
                        ActivityDispatcher.dispatchUrl(getContext(), jumpUrl);
                        StatHelper.onCardViewEvent("mymoli", "click",
                                "getmolicontent", topic.topicKey);
                    }
                }
            });
        }
        else
        {
            titleText.setText("");
            this.setOnClickListener(null);
        }

        List<GoodsBean> toGoods = bean.toGoods;
        // Only the first goods entry is shown. Positive sizes get a "+", others are shown as they
        // are: 5 shows "+5", 0 shows "0", -3 shows "-3". With no goods, unit and count are
        // cleared.
        if (toGoods != null && !toGoods.isEmpty() && toGoods.get(0) != null)
        {
            unitText.setText(toGoods.get(0).unit);
            countText.setText(toGoods.get(0).size > 0 ? "+" + toGoods.get(0).size : String.valueOf(toGoods.get(0).size));
        }
        else
        {
            unitText.setText("");
            countText.setText("");
        }
        // ctime is formatted by CountFormatter.formatChineseDate.
        timeText.setText(CountFormatter.formatChineseDate(bean.ctime));

        // The arrow depends only on jumpUrl, while the row click also needs a topic; with a URL
        // but no topic, the arrow shows but a click does nothing.
        if(!TextUtils.isEmpty(bean.jumpUrl))
        {
            arrowImage.setVisibility(VISIBLE);
        }
        else
        {
            arrowImage.setVisibility(GONE);
        }

    }


}
