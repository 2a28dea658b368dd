/*
 * Single-image guide page for EnlistGuideActivity using the growing layout: bindViews looks up
 * only the background image, and setPage stores the bean itself and draws its localDrawable there.
 * A tap on the page runs the base click handling and then the host's gotoApp.
 */
package com.lorbenix.fascinated.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lorbenix.R;
import com.lorbenix.fascinated.article.view.GuideItemView;
import com.lorbenix.fascinated.guide.EnlistGuideActivity;
import com.lorbenix.productdatainfo.base.GuidePageBean;

/**
 * 155成长版引导页
 */
public class GuideItem155View extends GuideItemView{


    public GuideItem155View(Context context) {
        super(context);
    }

    public GuideItem155View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateView() {
        inflate(getContext(), R.layout.guide_item_growing_view, this);
    }

    @Override
    public void bindViews() {
        // The base bindViews is not called, so bgImage is the only view bound here.
        bgImage = (ImageView) findViewById(R.id.root_img);
    }

    @Override
    public void setPage(GuidePageBean pageBean) {
        this.pageBean = pageBean;
        bgImage.setBackgroundResource(this.pageBean.localDrawable);
        setOnClickListener(this);
    }

    /**
     * The context must be an EnlistGuideActivity or the cast in this handler throws
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        ((EnlistGuideActivity)getContext()).gotoApp();

    }
}
