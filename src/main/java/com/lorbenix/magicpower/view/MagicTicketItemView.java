/*
 * A row in the ticket list. bindData shows the goods name, the time the ticket was obtained, the
 * total count and an expiry status. updateCountdown parses the expiry time with
 * CountFormatter.dateTimeFormat. A missing or past time shows the expired icon. Otherwise it shows
 * the time left, in seconds, minutes or hours when the expiry falls on today's date, or in days
 * when it does not. It also colors the text grey when expired and dark when still active. Being
 * public, updateCountdown can be called again on its own to refresh the countdown.
 */
package com.lorbenix.magicpower.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.magicpower.MagicPowerRes;
import com.lorbenix.productdatainfo.base.GoodsBean;
import com.lorbenix.productdatainfo.base.MagicBean;
import com.lorbenix.utils.CountFormatter;

/**
 * 魔力体，列表项。
 */

public class MagicTicketItemView extends RelativeLayout
{
    /** 生成的时间 */
    private TextView timeText;
    /** 失效的时间 */
    private TextView activeTimeText;
    /** 拥有的数量 */
    private TextView countText;
    /** 名称 */
    private TextView nameText;
    /** 已失效图标 */
    private ImageView failedImage;
    /** 剩余数量 */
    private TextView leftText;

    public MagicTicketItemView(Context context)
    {
        this(context, null, 0);
    }

    public MagicTicketItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MagicTicketItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(MagicPowerRes.LayoutRes.magicpower_my_magic_ticket_item, this, true);
        timeText = (TextView) findViewById(MagicPowerRes.IdRes.tv_create_time);
        activeTimeText = (TextView) findViewById(MagicPowerRes.IdRes.tv_active_time);
        countText = (TextView) findViewById(MagicPowerRes.IdRes.tv_magic_count);
        nameText = (TextView) findViewById(MagicPowerRes.IdRes.tv_magic_name);
        failedImage = (ImageView) findViewById(MagicPowerRes.IdRes.iv_active_failed);
        leftText = (TextView)findViewById(MagicPowerRes.IdRes.tv_magic_left);
    }


    public void bindData(final MagicBean bean)
    {
        GoodsBean goods = bean.goods;
        if (goods != null)
        {
            // A null goods leaves the previous name on screen.
            nameText.setText(goods.name);
        }
        timeText.setText(getResources().getString(MagicPowerRes.StringRes.magicpower_get_time,CountFormatter.formatChineseDate(bean.ctime)));

        updateCountdown(bean.activeTime);


        // bean.have fills the total-count format string.
        countText.setText(getResources().getString(MagicPowerRes.StringRes.magicpower_my_magic_ticket_total,bean.have));
    }

    public void updateCountdown(String timeText)
    {
        String text = "";

        if(TextUtils.isEmpty(timeText))
        {
            // An empty time shows the expired icon but leaves the text colors as they were.
            activeTimeText.setVisibility(GONE);
            failedImage.setVisibility(VISIBLE);
        }
        else
        {

            try
            {
                long now = System.currentTimeMillis();
                // If parsing fails, or timeText is shorter than ten characters, the exception goes
                // to the catch below. The row then shows an empty countdown with the icon hidden,
                // and its colors are kept unless they were already set.
                long activeTime = CountFormatter.dateTimeFormat.parse(timeText).getTime();
                // An expiry equal to now counts as expired.
                if(activeTime <= now)
                {
                    activeTimeText.setVisibility(GONE);
                    failedImage.setVisibility(VISIBLE);

                    int grey = 0xff999999;

                    leftText.setTextColor(grey);
                    nameText.setTextColor(grey);
                    countText.setTextColor(grey);


                    return;
                }else{
                    int dark = 0xff404040;
                    leftText.setTextColor(dark);
                    nameText.setTextColor(dark);
                    countText.setTextColor(dark);
                }

                long delta = activeTime - now;
                //判断是否日期为同一天，是，则显示
                String today = CountFormatter.dateFormat.format(now);
                // Same-day detection needs the first ten characters of timeText to match what
                // dateFormat produces for now.
                if(TextUtils.equals(today,timeText.substring(0,10)))
                {
                    if(delta < 60 * 1000)
                    {
                        // Integer division truncates: 45,500 ms shows 45, 150,000 ms shows 2
                        // minutes, and 7,300,000 ms shows 2 hours.
                        text = delta/1000 + "秒后失效";
                    }else if (delta < 60 * 60 * 1000)
                    {
                        text = delta/(60*1000) + "分钟后失效";
                    }else{
                        text = delta/(60*60*1000) + "小时后失效";
                    }
                }
                else//如果不是同一天，显示天数
                {
                    // The sum is numeric before the string is joined. A delta of 30 hours gives 1
                    // + 1, shown as 2 days. An expiry on the next date but only 3 hours away shows
                    // 0 + 1, or 1 day.
                    text = delta /(24*60*60*1000) + 1 + "天后失效";
                }

            }
            catch (Exception ex)
            {
                text = "";
            }

            failedImage.setVisibility(GONE);
            activeTimeText.setVisibility(VISIBLE);
            activeTimeText.setText(text);
        }
    }



}
