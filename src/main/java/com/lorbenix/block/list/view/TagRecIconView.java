/*
 * Shows a block icon as an image with an optional name on top. When the tag has an icon URL, or
 * has no name, it loads the URL and clears the text. Otherwise it shows one of eight built-in
 * backgrounds chosen by index, with the name over it.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.block.R;
import com.lorbenix.productdatainfo.base.TagBean;

/**
 * 板块图标，没有图标时显示默认背景和名称
 */
public class TagRecIconView extends FrameLayout {

    private WebImageView iconView;
    private TextView nameView;
    private TagBean tag;

    public TagRecIconView(Context context) {
        super(context);

        init(context);
    }

    public TagRecIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagRecIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }


    private void init(Context context) {
        inflate(context, R.layout.block_icon_view, this);

        iconView = (WebImageView) findViewById(R.id.icon_img);
        nameView = (TextView) findViewById(R.id.icon_name);
    }

    public void bind(TagBean tag, int index) {
        this.tag = tag;

        if (this.tag != null) {
            //优先显示背景图，资源图。没有就显示内建图。
            if (!TextUtils.isEmpty(this.tag.icon) || TextUtils.isEmpty(this.tag.name)) {
                // This branch also covers a tag that has neither an icon nor a name; the empty URL
                // is passed to setImageUrl as it is.
                iconView.setImageUrl(this.tag.icon);
                nameView.setText(null);
            } else {
                // For a non-negative index, index % 8 + 1 cycles through 1 to 8; for example,
                // index 9 gives "tag_bg_default2". The drawable is looked up by name at run time,
                // and getIdentifier returns 0 if no drawable has that name.
                int resId = getResources().getIdentifier("tag_bg_default" + (index % 8 + 1), "drawable", getContext().getPackageName());
                iconView.setImageResource(resId);
                nameView.setText(this.tag.name);
            }
        }
    }

}
