/*
 * Shows one recently browsed block as a round icon above its name. A tap on the icon or on the
 * whole cell logs a "lastviewblock" event under pageName and opens that block's page. Only the
 * (Context, String) constructor sets pageName; the XML constructors leave it null and pass it on
 * as null.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenix.block.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.TagBean;

/**
 * 最近浏览的板块独立的view
 */
public class LastBrowseBlockItemView extends LinearLayout implements View.OnClickListener {

    private TextView nameView;
    private TagIconView iconView;
    private TagBean tag;
    private String pageName;

    public LastBrowseBlockItemView(Context context,String pageName) {
        super(context);
        this.pageName=pageName;
        init(context);
    }

    public LastBrowseBlockItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LastBrowseBlockItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.block_last_browse_list_item, this);
        setOrientation(VERTICAL);

        setBackgroundResource(R.drawable.btn_selector_white);

        nameView = (TextView) findViewById(R.id.name);
        iconView = (TagIconView) findViewById(R.id.img);

        // The icon gets its own listener too, so taps on it reach the same handler instead of
        // being taken by the icon.
        iconView.setOnClickListener(this);
        setOnClickListener(this);
    }

    public void bind(TagBean tag, int position) {
        this.tag = tag;

        if (this.tag != null) {
            // Draws a 2-pixel ring in color_ee. bindTag also picks a fill color from position,
            // which is used when the tag has no icon.
            iconView.setStrokeCircleImageByUrl(tag.icon, 2, getResources().getColor(R.color.color_ee));
            iconView.bindTag(tag, position);
            nameView.setText(this.tag.name);
        }
    }

    @Override
    public void onClick(View v) {
        // Needs a bound tag; its name goes into the event and its id selects the page to open.
        StatHelper.onBlockListEvent(pageName, "click", "lastviewblock", tag.name,null,null,null);
        ActivityRouter.openBlockPage(getContext(), tag, tag.id);
    }
}
