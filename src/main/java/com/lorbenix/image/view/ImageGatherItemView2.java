/*
 * Grid tile for one image gather. It shows the gather's background image under a fixed colour
 * filter with its title on top. On click it logs a stat event and opens the gather's detail page
 * by id. A null item in setData keeps the previous picture and title, and clicks then do nothing.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.ImageGatherBean;
import com.lorbenix.utils.DensityUtils;

//图集项
public class ImageGatherItemView2 extends FrameLayout implements View.OnClickListener {
	//数据
	protected ImageGatherBean gather;
	protected String sourceTag;
	protected String positionTag;

	//view
	protected WebImageView imageView;
	protected TextView titleView;

	public ImageGatherItemView2(Context context) {
		super(context);
		initView(context);
	}

	public void initView(Context context) {
		inflate(context, R.layout.image_group_main_item, this);
		// Only the top and right edges get 10dp of padding, so tiles in a grid leave gaps on those
		// two sides.
		setPadding(0, DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
		titleView = (TextView) findViewById(R.id.title);
		imageView = (WebImageView) findViewById(R.id.iv);
		imageView.setColorFilter(0x4d000000);
		setOnClickListener(this);
	}

	public void setData(ImageGatherBean item, String sourceTag, String positionTag) {
		this.gather = item;
		this.sourceTag = sourceTag;
		this.positionTag = positionTag;
		// sourceTag and positionTag are stored even when the item is null.
		if (this.gather != null) {
			imageView.setImageUrl2(item.bg, true);
			titleView.setText(item.title);
		}
	}

	public String getStatLabel() {
		return "picturearea";
	}

	@Override
	public void onClick(View view) {
		// gather is null until setData receives a non-null item, so clicks before that are
		// ignored.
		if (gather != null) {//单击图集统计
			StatHelper.onEventWithRefer(getStatLabel(), "click", "atlas", (StatHelper.ParamsModifier) null);
			ActivityRouter.openImageGatherDetail(getContext(), gather.id);
		}
	}
}
