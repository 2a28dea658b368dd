/*
 * Guide page for GrowingupGuideActivity: it binds the background and centre images of the growing
 * layout, draws the page's localDrawable behind and its centerDrawable in the centre, and sends
 * each tap, after the base click handling, to the host's gotoApp.
 */
package com.lorbenix.fascinated.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lorbenix.R;
import com.lorbenix.fascinated.article.view.GuideItemView;
import com.lorbenix.fascinated.guide.GrowingupGuideActivity;
import com.lorbenix.productdatainfo.base.GuidePageBean;

/**
 * 成长版引导页
 */
public class GuideItemGrowingView extends GuideItemView{


    ImageView centerImage;
    public GuideItemGrowingView(Context context) {
        super(context);
    }

    public GuideItemGrowingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateView() {
        inflate(getContext(), R.layout.guide_item_growing_view, this);
    }

    @Override
    public void bindViews() {
        // Both images are bound here instead of through the base bindViews, and setPage needs them
        // bound or it dereferences null.
        bgImage = (ImageView) findViewById(R.id.root_img);
        centerImage = (ImageView) findViewById(R.id.center_img);
    }

    @Override
    public void setPage(GuidePageBean pageBean) {
        // The bean is stored directly rather than through the base setPage.
        this.pageBean = pageBean;
        bgImage.setBackgroundResource(this.pageBean.localDrawable);
        centerImage.setBackgroundResource(this.pageBean.centerDrawable);
        setOnClickListener(this);
    }

    /**
     * The context must be a GrowingupGuideActivity or the cast in this handler throws
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        ((GrowingupGuideActivity)getContext()).gotoApp();

    }
}
