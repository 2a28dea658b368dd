/*
 * A header that inflates its layout into itself and looks up the intro, count, unit and bubble
 * views. refresh shows the cached user's magic count and asks for fresh user info. stopBubbles
 * releases the bubble animation.
 */
package com.lorbenix.magicpower.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserInfoManager;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.magicpower.MagicPowerRes;
import com.lorbenix.utils.CountFormatter;

/**
 * 所有的头部
 */

public class MagicHeaderView extends RelativeLayout
{
    /** 介绍页面 */
    private TextView introduceText;
    /** 我的魔力值 */
    private TextView magicText;
    /** 数量 */
    private TextView countText;
    /** 单位 */
    private TextView unitText;
    /** 气泡 */
    private BubbleLayout bubbleLayout;

    public MagicHeaderView(Context context)
    {
        this(context, null, 0);
    }

    public MagicHeaderView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MagicHeaderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(MagicPowerRes.LayoutRes.magicpower_my_magic_header, this, true);
        introduceText = (TextView) findViewById(MagicPowerRes.IdRes.tv_magic_introduce);
        magicText = (TextView) findViewById(MagicPowerRes.IdRes.tv_my_magic);
        countText = (TextView) findViewById(MagicPowerRes.IdRes.tv_magic_count);
        unitText = (TextView) findViewById(MagicPowerRes.IdRes.tv_magic_unit);
        bubbleLayout = (BubbleLayout) findViewById(MagicPowerRes.IdRes.ly_bubble);

        refresh();
    }

    public void refresh()
    {
        // If no user info is cached yet, the count text is left unchanged.
        UserLoginInfo info = LoginManager.getInstance2().getUserInfo();
        if (info != null)
        {
            // The count is cast to int before it is formatted.
            setCountText(CountFormatter.formatCount((int)info.mMagicCount));
        }
        // Called whether or not cached info was found.
        UserInfoManager.getInstance().refreshUserInfo();
    }

    public void setCountText(String count)
    {
        // Guards against the layout lacking this view.
        if (countText != null)
        {
            countText.setText(count);
        }
    }

    public void stopBubbles()
    {
        // The null check covers a layout without the bubble view; release stops spawning and
        // recycles the bubble image.
        if (bubbleLayout != null)
        {
            bubbleLayout.release();
        }
    }
}
