/*
 * Text-only variant of the option list: the parent constructor calls these overrides, so the list
 * is built with a VoteTextOptionAdapter.
 */
package com.lorbenix.creator.vote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.norretro.draglayout.c.OnItemClickListener;
import com.lorbenix.creator.vote.adapter.VoteTextOptionAdapter;

/**
 * Description：文投选项view
 */

public class VoteOptionTextLayout extends VoteOptionLayout implements View.OnClickListener {

    public VoteOptionTextLayout(Context context) {
        this(context, null);
    }

    public VoteOptionTextLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // Clears the item click listener after the parent has bound the list; the cast fixes the
        // type of the null argument.
        adapter.setItemClickListener((OnItemClickListener) null);
    }

    @Override
    public void createAdapter() {
        adapter = new VoteTextOptionAdapter();
    }

}
