/*
 * Toolbar under the post editor; inflates its layout and listens for clicks on its add and at
 * buttons.
 */
package com.lorbenix.creator.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lorbenix.fascinated.res.R;

/**
 * @Description 发帖编辑框下面的工具栏
 *
 */
public class NormalBottomLayout extends FrameLayout implements View.OnClickListener {

    private View addButton;
    private View atButton;

    public NormalBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NormalBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only the two-argument and three-argument constructors exist, so this view is built from XML
     * layouts, and each construction runs init once.
     */
    private void init(Context context) {
        inflate(context, R.layout.creator_layout_bottom_ia, this);
        addButton = findViewById(R.id.img_add);
        atButton = findViewById(R.id.at_add);

        addButton.setOnClickListener(this);
        atButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by comparing the clicked view with the stored button references.
        if(atButton == v){

        }else if(atButton == v){

        }
    }
}
