/*
 * A horizontal container holding one clickable tag label with a randomly generated background.
 * bindTag sets the label text and, for tag type 1, a left icon, and stores the listener that label
 * clicks are forwarded to along with the bound tag.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.article.res.ArticleRes;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.DrawableUtils;

/**
 * tag标签
 * 根据TagBean 绑定数据
 */
public class TagView extends LinearLayout implements View.OnClickListener {
    protected TagBean tag;
    private OnTagClickListener listener;
    protected TextView tagText;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        inflate(context, ArticleRes.LayoutRes.detail_tag_view, this);

        this.setClipChildren(false);
        this.setClipToPadding(false);
        tagText = (TextView) findViewById(ArticleRes.IdRes.tv_detail_tag);
        // Outside an activity whose class simple name is TopicDetailActivity, labels are capped at
        // 8 ems; the match is by simple name only, so renaming that class changes this.
        if (!getContext().getClass().getSimpleName().equals("TopicDetailActivity")) {
            tagText.setMaxEms(8);
        }
        // The listener sits on the label, so taps on the container outside the text are not
        // forwarded.
        tagText.setOnClickListener(this);
        // The background is chosen once at creation, so a reused view keeps its colour across
        // rebinds.
        tagText.setBackground(DrawableUtils.createRandomBackground());
    }

    public void bindTag(TagBean tag, OnTagClickListener listener) {
        this.tag = tag;
        this.listener = listener;
        // A null tag leaves the previous text and icon in place but still replaces the listener.
        if (this.tag != null) {
            this.tagText.setText(this.tag.name);
            if (this.tag.type == 1) {
                this.tagText.setCompoundDrawablesWithIntrinsicBounds(ArticleRes.DrawableRes.block_icon_left, 0, 0, 0);
                this.tagText.setCompoundDrawablePadding(DensityUtils.dp2px(4.0f));
            } else {
                // Clears any icon left from an earlier type 1 tag, since TagListViews reuses these
                // views.
                tagText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tagText.setCompoundDrawablePadding(0);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks before bindTag, or after binding a null listener, are ignored.
        if (this.listener != null) {
            // Passes this container rather than the clicked label as the view.
            this.listener.onTagClick(this.tag, this);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(TagBean tag, View v);
    }
}
