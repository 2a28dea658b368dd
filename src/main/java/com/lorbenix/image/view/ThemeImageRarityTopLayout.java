/*
 * Header above the rarity answers. It shows how many users answered and either the rarity result,
 * through the animation view, or a placeholder when no result is set. ThemeImageRarityLayout calls
 * setData after each delivery. A null bean or rarity leaves the previous display untouched.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.utils.CountFormatter;

public class ThemeImageRarityTopLayout extends FrameLayout implements View.OnClickListener {

	private TextView countText;
	private ImageRarityBAnimView animView;
	private View unoText;

	private ImageFullBean imageBean;

	public ThemeImageRarityTopLayout(Context context) {
		this(context, null);
	}

	public ThemeImageRarityTopLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ThemeImageRarityTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateView();
		bindViews();
	}

	public void inflateView() {
		inflate(getContext(), R.layout.image_theme_detail_rarity_top, this);
	}

	public void bindViews() {
		countText = (TextView) findViewById(R.id.tv_rarity_ucount);
		animView = (ImageRarityBAnimView) findViewById(R.id.liv_rarity);
		unoText = findViewById(R.id.tv_rarity_uno);
	}

	public void setData(ImageFullBean bean, boolean reload) {
		this.imageBean = bean;
		// ucount is formatted with CountFormatter.formatCount before it fills the count string
		// resource.
		if (this.imageBean != null && this.imageBean.rarity != null) {
			//显示人数
			countText.setText(getResources().getString(R.string.image_rarity_acount, CountFormatter.formatCount(this.imageBean.rarity.ucount)));

			//显示真正的点赞结果 名字和动画
			if (TextUtils.isEmpty(bean.getRarityAnswer())) {
				// An empty rarity answer swaps the animation for the placeholder. Otherwise the
				// animation view binds the bean and is told whether to reload.
				animView.setVisibility(GONE);
				unoText.setVisibility(VISIBLE);
			} else {
				unoText.setVisibility(GONE);
				animView.setVisibility(VISIBLE);

				animView.bindRarity(bean, reload);
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (view instanceof ThemeImageRarityItemView) {
		}
	}
}
