/*
 * A single tag chip: a text label plus a delete button, both reporting clicks to one
 * TagItemListener. bind sets the label, adds an icon for type 1 tags, sets the selected look, and
 * shows or hides the delete button by display mode. It also hides the whole chip for type 1 tags
 * in mode 111.
 */
package com.lorbenix.creator.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.BackPressHandler;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.DrawableUtils;

/**
 * 标签子项
 *
 */
@SuppressWarnings("all")
public class TagView extends LinearLayout implements View.OnClickListener {
    protected TextView tagText;
    protected View deleteView;
    public TagBean tag;
    private int mode;
    private TagItemListener listener;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        inflate(context, R.layout.creator_tag_item, this);
        setClipChildren(false);
        setClipToPadding(false);
        tagText = (TextView) findViewById(R.id.tv_tag);
        deleteView = findViewById(R.id.delete);
        // Hidden but still taking space until bind applies the mode.
        deleteView.setVisibility(View.INVISIBLE);
        tagText.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    public void bind(int mode, TagBean tagItem, TagItemListener listener) {
        this.tag = tagItem;
        this.mode = mode;
        this.listener = listener;

        if (tag != null) {
            tagText.setText(tag.name);

            if (tag.type == 1) {
                tagText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.block_icon_left, 0, 0, 0);
                tagText.setCompoundDrawablePadding(DensityUtils.dp2px(6.0F));
            } else {
                tagText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tagText.setCompoundDrawablePadding(0);
            }

            // Backgrounds change only when the selected state flips, judged against the label's
            // current selected flag. So rebinding an already selected chip keeps its background
            // instead of getting a new one from createRandomBackground.
            if (tag.isSeleted && !tagText.isSelected()) {
                BackPressHandler.setBackground(tagText, DrawableUtils.createRandomBackground());
                tagText.setTextColor(0xFF81889A);
            } else if (!tag.isSeleted && tagText.isSelected()) {
                tagText.setBackgroundResource(R.drawable.creator_tag_bg_item_no);
                tagText.setTextColor(0xFF2E2E2F);
            }
            // Must come after the checks above, which compare against the previous state.
            tagText.setSelected(tag.isSeleted);
            // mode 111 shows the delete button
            if (this.mode == 111)
                deleteView.setVisibility(View.VISIBLE);
            else
                deleteView.setVisibility(View.INVISIBLE);

            // In delete mode, type 1 tags are not shown at all, so they cannot be deleted here.
            if (tag.type == 1 && this.mode == 111) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Updates only the text and the selected flag; unlike bind, it leaves background, icon, mode
     * and listener untouched.
     */
    public void setData(TagBean item) {
        tag = item;
        if (tag != null) {
            tagText.setText(tag.name);
            tagText.setSelected(tag.isSeleted);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity; clicks are dropped while no listener is set.
        if (v == deleteView) {
            if (listener != null) {
                listener.onDeleteClick(this, tag);
            }
        } else if (v == tagText) {
            if (listener != null) {
                listener.onItemClick(this, tag);
            }
        }
    }

    public interface TagItemListener {
        void onDeleteClick(TagView view, TagBean item);

        void onItemClick(TagView view, TagBean item);
    }


    /**
     * Replaces the listener set by bind; the next bind overrides it again.
     */
    public void setOnTagListener(TagItemListener listener) {
        this.listener = listener;
    }
}
