package com.lorbenix.fascinated.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.lorbenix.fascinated.pull.common.RefreshLayout;

/**
 * 内容为ScrollView的下拉刷新布局
 */
public class ScrollPullRefreshLayout extends RefreshLayout {

    public ScrollPullRefreshLayout(Context context) {
        super(context);
    }

    public ScrollPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshView() {
        return new ScrollView(getContext());
    }
}
