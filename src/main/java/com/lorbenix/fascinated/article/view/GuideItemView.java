/*
 * One page of a guide screen. The constructors inflate the layout and look up the background image
 * and two text views; setPage later fills them from a GuidePageBean. inflateView and bindViews are
 * public and run in that order from both constructors, so a subclass that overrides either must
 * keep the ids the other expects.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenix.fascinated.article.res.Res;
import com.lorbenix.productdatainfo.base.GuidePageBean;

/**
 * 引导页面
 */
public class GuideItemView extends FrameLayout implements View.OnClickListener {

    protected ImageView bgImage;

    protected TextView titleView;
    protected TextView descView;


    protected GuidePageBean pageBean;

    public GuideItemView(Context context) {
        super(context);
        inflateView();
        bindViews();
        init();
    }

    public GuideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
        bindViews();
        init();
    }


    public void inflateView() {
        inflate(getContext(), Res.layout.guide_item_view, this);
    }

    public void bindViews() {

        bgImage = (ImageView) findViewById(Res.id.root_img);

        titleView = (TextView) findViewById(Res.id.tv_title);
        descView= (TextView) findViewById(Res.id.tv_desc);
    }


    public void setPage(GuidePageBean bean) {
        pageBean = bean;

        // localDrawable is a drawable resource id and is applied as the background, not as the
        // image content.
        bgImage.setBackgroundResource(pageBean.localDrawable);
        titleView.setText(pageBean.title);
        descView.setText(pageBean.desc);
    }




    private void init() {
    }


    @Override
    public void onClick(View v) {

    }




}
