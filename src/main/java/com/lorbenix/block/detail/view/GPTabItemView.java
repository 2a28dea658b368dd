/*
 * Single tab chip in a block's tab row. bind stores a banner and its block tag and shows the
 * banner name; a tap on the name logs a blockdetail click and opens the banner's jump URL.
 */
package com.lorbenix.block.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbenix.block.R;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.BannerBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.DensityUtils;

import java.util.HashMap;

/**
 * 帖子列表吧Banner区域
 */

public class GPTabItemView extends FrameLayout implements View.OnClickListener {


    private TagBean tag;//吧信息
    private BannerBean banner;
    private TextView nameView;

    public GPTabItemView(Context context) {
        super(context);
        initView(context);

    }

    public GPTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public GPTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }
    private void initView(Context context) {
        inflate(context, R.layout.gpbtab_list_item, this);
        // A right padding of 12 dp spaces the chips apart in the row.
        setPadding(0, 0, DensityUtils.dp2px(12.0f), 0);
        nameView = (TextView) findViewById(R.id.tv_name);
        nameView.setOnClickListener(this);
    }

    public void bind(BannerBean banner, TagBean tag, int i){
        this.banner = banner;
        this.tag = tag;
        // With a null banner the label keeps its previous text, though the stored banner is still
        // replaced.
        if(this.banner != null) {
            nameView.setText(banner.name);
        }
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "click");
        // The label is friendbtn when the jump URL contains MrfzEnlistPage, and handbookbtn for
        // any other URL.
        if(banner.jumpurl.contains("MrfzEnlistPage")) {
            params.put("label", "friendbtn");
        } else {
            params.put("label", "handbookbtn");
        }
        params.put("toolname", banner.name);
        params.put("blockname", tag.name);
        StatHelper.onEventWithMap("blockdetail", params);
        ActivityDispatcher.dispatchUrl(getContext(), banner.jumpurl);

    }
}
