/*
 * Inflates the ticket header layout into itself and keeps a reference to its intro text view. It
 * sets no content of its own.
 */
package com.lorbenix.magicpower.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.magicpower.MagicPowerRes;

/**
 * 魔力体，头部。
 */

public class MagicTicketHeaderView extends RelativeLayout
{
    /** 介绍页面 */
    private TextView introduceText;

    public MagicTicketHeaderView(Context context)
    {
        this(context, null, 0);
    }

    public MagicTicketHeaderView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MagicTicketHeaderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews()
    {
        // attachToRoot is true, so the inflated children belong to this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(MagicPowerRes.LayoutRes.magicpower_my_magic_ticket_header, this, true);
        introduceText = (TextView) findViewById(MagicPowerRes.IdRes.tv_magic_introduce);
    }


}
