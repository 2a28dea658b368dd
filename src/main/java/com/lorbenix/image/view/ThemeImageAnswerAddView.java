/*
 * A static block that only inflates its answer-add layout into itself; it holds no state and has
 * no behaviour of its own, so anything interactive is wired up by the view that contains it.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lorbenix.fascinated.res.R;

public class ThemeImageAnswerAddView extends FrameLayout {
    public ThemeImageAnswerAddView(Context context) {
        this(context, null);
    }

    public ThemeImageAnswerAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeImageAnswerAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    public void inflateView(){
        inflate(getContext(), R.layout.image_theme_detail_answer_add, this);
    }
}
