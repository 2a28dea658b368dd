/*
 * Guide page used by NewInstallGuideActivity: it inflates its own layout, keeps the base bindings
 * and adds a centre image, on which setPage draws the page's centerDrawable after the base
 * setPage. The whole page is clickable, and each tap, after the base click handling, asks the
 * hosting activity to leave the guide, which it does only on the last page.
 */
package com.lorbenix.fascinated.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lorbenix.R;
import com.lorbenix.fascinated.article.view.GuideItemView;
import com.lorbenix.fascinated.guide.NewInstallGuideActivity;
import com.lorbenix.productdatainfo.base.GuidePageBean;

/**
 * 新安装引导页
 */
public class GuideItem105View extends GuideItemView{

    ImageView centerImage;
    public GuideItem105View(Context context) {
        super(context);
    }

    public GuideItem105View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateView() {
        inflate(getContext(), R.layout.guide_item_105_view, this);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        centerImage = (ImageView) findViewById(R.id.center_img);
    }

    @Override
    public void setPage(GuidePageBean pageBean) {
        super.setPage(pageBean);
        centerImage.setBackgroundResource(this.pageBean.centerDrawable);
        setOnClickListener(this);
    }

    /**
     * The cast requires the view's context to be a NewInstallGuideActivity; in any other host a
     * tap throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        ((NewInstallGuideActivity)getContext()).gotoApp();
    }

}
