/*
 * Extends the shared creator pop-up so that posts started from a block page carry that block. The
 * host stores the block's TagBean through setBlockData, and getArticleCreateBean later copies it
 * into the bean it builds.
 */
package com.lorbenix.block.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.block.R;
import com.lorbenix.creator.CreatorPopLayout;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.ArrayList;

/**
 * 扩展a区layout
 */
public class BlockACreatePopLayout extends CreatorPopLayout implements View.OnClickListener {


    protected TagBean blockTag;//吧本身的数据

    public BlockACreatePopLayout(Context context) {
        super(context, null);
    }

    public BlockACreatePopLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public BlockACreatePopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Runs after the parent has built its views, so bottomShadow and addButton already exist
        // here.
        bottomShadow.setVisibility(View.GONE);
        addButton.setImageResource(R.drawable.creator_pop_icon_add);
    }

    public void setBlockData(TagBean blockTag) {
        this.blockTag = blockTag;
    }
    @Override
    public ArticleCreateBean getArticleCreateBean() {
        ArticleCreateBean createBean = new ArticleCreateBean();
        //提供吧数据
        if(blockTag != null) {
            createBean.tags = new ArrayList<TagBean>();
            createBean.tags.add(this.blockTag);
        }
        return createBean;
    }
    

}
