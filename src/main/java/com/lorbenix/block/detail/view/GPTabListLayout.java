/*
 * Horizontal row of tabs for a block's game. bindTag shows the row only when the tag has game
 * data, and fills it from the game's tab_list through one BannerTabAdapter.
 */
package com.lorbenix.block.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.block.list.adapter.BannerTabAdapter;
import com.lorbenix.productdatainfo.base.TagBean;

/**
 * 游戏列表顶部Tab标签区
 */

public class GPTabListLayout extends RecyclerView {


    private TagBean tagData;
    private BannerTabAdapter tabAdapter;


    public GPTabListLayout(Context context) {
        this(context, null);
    }

    public GPTabListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GPTabListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {


    }

    public void bindTag(TagBean tag) {
        tagData = tag;
        if (tagData != null && tagData.game != null) {
            setVisibility(View.VISIBLE);
            // The adapter and horizontal layout manager are set up on the first visible bind only;
            // later binds hand the new list and tag to the same adapter.
            if (tabAdapter == null) {
                tabAdapter = new BannerTabAdapter(getContext(), tagData.game.tab_list, tagData);
                setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                setAdapter(tabAdapter);
            } else {
                tabAdapter.setBanners(tagData.game.tab_list, tagData);
            }

        } else {
            // A null tag, or a tag without game, hides the row but keeps the adapter for a later
            // bind.
            setVisibility(View.GONE);
        }

    }


}
