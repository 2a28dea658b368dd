/*
 * A RecyclerView with only the XML constructors and no setup of its own, so the layout manager and
 * adapter must be supplied by its user.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class GuessYouLikeListLayout extends RecyclerView {

    public GuessYouLikeListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessYouLikeListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
    }


}
