/*
 * Sort-option tab strip that keeps all of PagerSlidingTab's behaviour, and both constructors pass
 * straight to the superclass.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norretro.widget.PagerSlidingTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序选项卡
 */
public class TopicSortBarLayout extends PagerSlidingTab {

    /**
     * Starts as an empty list for each instance.
     */
    List<String> sortTabs = new ArrayList<>();

    public TopicSortBarLayout(Context context) {
        super(context);
    }

    public TopicSortBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
