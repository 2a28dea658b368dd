/*
 * Trailing "more" tile in the gather grid. It looks like a gather item but always shows a fixed
 * background and label from resources, whatever item it is given. When clicked it logs a "more"
 * event and opens the full gather list, with no null check on the bound item.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.view.View;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.ImageGatherBean;

public class ImageGatherMoreView extends ImageGatherItemView2 {

	public ImageGatherMoreView(Context context) {
		super(context);
	}

	//和super一样的，只是把大小控制下
	@Override
	public void initView(Context context) {
		// After the parent binds the views, each view's XML height is copied into its width,
		// making the title and image square.
		super.initView(context);
		//强制一下大小，来源xml里面
		titleView.getLayoutParams().width = titleView.getLayoutParams().height;
		imageView.getLayoutParams().width = imageView.getLayoutParams().height;
	}

	@Override
	public void setData(ImageGatherBean item, String sourceTag, String positionTag) {
		this.gather = item;
		this.sourceTag = sourceTag;
		this.positionTag = positionTag;
		imageView.setImageUrl2(getResources().getString(R.string.image_group_more_bg), false);
		titleView.setText(getResources().getString(R.string.image_group_more));
	}

	@Override
	public void onClick(View view) {
		StatHelper.onEventWithRefer(getStatLabel(), "click", "more", (StatHelper.ParamsModifier) null);
		ActivityRouter.openImageGatherList(getContext());
	}
}
