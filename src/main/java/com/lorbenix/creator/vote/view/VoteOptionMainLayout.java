/*
 * Switches vote options between a picture-and-text list and a text-only list, and points the
 * article's optionType and optionList at whichever list is shown. setArticle must receive a
 * non-null article before either tab is tapped, since selectType writes into it.
 */
package com.lorbenix.creator.vote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;

/**
 * 投票选项view，包含：图文选项、文字选项
 */
public class VoteOptionMainLayout extends LinearLayout implements View.OnClickListener {
    protected VoteOptionLayout optionLayout;
    protected VoteOptionTextLayout optionTextLayout;
    protected ArticleCreateBean article;

    protected View tvWithImage;
    protected View tvWithoutImage;

    public VoteOptionMainLayout(Context context) {
        this(context, null);
    }

    public VoteOptionMainLayout(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.creator_vote_option_main_layout, this);

        tvWithImage = findViewById(R.id.tv_withimage);
        tvWithoutImage = findViewById(R.id.tv_withoutimage);

        optionLayout = findViewById(R.id.option_layout_view);
        optionTextLayout = findViewById(R.id.option_withoutimage_layout_view);

        tvWithImage.setOnClickListener(this);
        tvWithoutImage.setOnClickListener(this);
    }

    public void setArticle(ArticleCreateBean article) {
        this.article = article;
        if (this.article != null) {
            // optionType 1 loads the text-only list. Any other value loads the picture list and is
            // then rewritten to 2 by selectType, so 0 becomes 2.
            if (this.article.optionType == 1) {
                optionTextLayout.setOptions(this.article.optionList);
                selectType(tvWithoutImage);
            } else {
                optionLayout.setOptions(this.article.optionList);
                selectType(tvWithImage);
            }

        }
    }

    public void selectType(View view) {
        if (view == tvWithImage) {
            // 类型：图文选项
            tvWithImage.setSelected(true);
            tvWithoutImage.setSelected(false);
            optionLayout.setVisibility(View.VISIBLE);
            optionTextLayout.setVisibility(View.GONE);

            article.optionType = 2;
            // The article takes the layout's own list instance, so later edits in that layout are
            // what gets saved.
            article.optionList = optionLayout.options;
        } else if (view == tvWithoutImage) {
            // 类型：文字选项
            tvWithImage.setSelected(false);
            tvWithoutImage.setSelected(true);
            optionLayout.setVisibility(View.GONE);
            optionTextLayout.setVisibility(View.VISIBLE);

            article.optionType = 1;
            // Each layout keeps its own list, so switching tabs swaps which list the article
            // holds, and switching back restores the earlier options.
            article.optionList = optionTextLayout.options;
        }
    }

    @Override
    public void onClick(View view) {
        selectType(view);
    }
}
