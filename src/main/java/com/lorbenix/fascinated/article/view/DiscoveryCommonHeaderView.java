/*
 * Header shown above pulled content, with two modes chosen by the title field. With no title it
 * runs a pull-to-refresh display: an arrow image swapped by pull distance, a placeholder layout,
 * and a looping Lottie animation. Once setTitle stores a title, the header shows only that text,
 * and every refresh callback leaves the animation views alone. The owning DiscoveryRefreshLayout
 * drives it through the DiscoveryRefreshListener callbacks.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretro.imageview.LottieImageView;
import com.lorbenix.fascinated.article.ArticleRes;
import com.lorbenix.fascinated.pull.common.util.PullState;
import com.lorbenix.utils.DebugLog;

public class DiscoveryCommonHeaderView extends FrameLayout implements
		DiscoveryRefreshListener {

	private View prelayoutView;
	private LottieImageView refreshAnimView;
	private ImageView refreshImage;
	private TextView refreshText;
	private TextView titleView;
	/**
	 * Null means animation mode. Each callback checks this field, so a set title turns the
	 * animation views off for good.
	 */
	private String title;
	private int titleColor = 0xffffffff;

	/**
	 * Does nothing to the views before initViews has run, but the title is still stored for
	 * initViews to apply later.
	 */
	public void setTitle(String title, int color) {
		this.title = title;
		if(titleView != null){
			titleView.setText(this.title);
			titleView.setTextColor(color);
			titleView.setVisibility(VISIBLE);
			prelayoutView.setVisibility(GONE);
			refreshAnimView.setVisibility(GONE);
			refreshImage.setVisibility(GONE);
			refreshText.setVisibility(GONE);
		}
	}

	public DiscoveryCommonHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public DiscoveryCommonHeaderView(Context context) {
		this(context, null);
	}

	public void initViews(Context context) {
		inflate(context, ArticleRes.ArticleLayout.discovery_head_pull, this);
		prelayoutView = findViewById(ArticleRes.ViewIds.head_refresh_prelayout);
		refreshAnimView = (LottieImageView) findViewById(ArticleRes.ViewIds.head_refreshing);
		refreshImage = (ImageView) findViewById(ArticleRes.ViewIds.head_refreshing_img);
		refreshText = (TextView) findViewById(ArticleRes.ViewIds.head_refreshing_text);
		titleView = (TextView) findViewById(ArticleRes.ViewIds.title);
		// Applies a title stored before these views were inflated.
		if(!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
	}

	@Override
	public void onRefresh(DiscoveryRefreshLayout parent) {
		// Stops any running animation and swaps it for the placeholder layout.
		if(title == null) {
			if (refreshAnimView.isAnimating()) {
				refreshAnimView.cancelAnimation();
			}

			refreshAnimView.setVisibility(INVISIBLE);
			prelayoutView.setVisibility(VISIBLE);
		}
	}

	@Override
	public void onLoadMore(DiscoveryRefreshLayout parent) {
		// Loads the animation assets once: a Lottie view with no drawable has not been loaded yet.
		// A repeat count of -1 makes it loop until cancelled.
		if(title == null && refreshAnimView.getDrawable() == null) {
			refreshAnimView.setRepeatCount(-1);
			refreshAnimView.setImageAssetsFolder("pull/images");
			refreshAnimView.setAnimation("pull/data.json");
		}
	}

	@Override
	public void onRefreshComplete(DiscoveryRefreshLayout parent) {
	}

	@Override
	public void onLoadComplete(DiscoveryRefreshLayout parent) {
		// Shows the animation and restarts it from its first frame.
		if(title == null) {
			prelayoutView.setVisibility(INVISIBLE);
			refreshAnimView.setVisibility(VISIBLE);
			refreshAnimView.setFrame(0);
			refreshAnimView.playAnimation();
		}
	}

	@Override
	public void onRefreshCancel(DiscoveryRefreshLayout parent) {
		if(title == null) {
			refreshAnimView.cancelAnimation();
		}
	}

	@Override
	public void onStateChanged(DiscoveryRefreshLayout parent,
			boolean isDragging, byte state, PullState pullState) {
		// Only these state values, or state 4 during a drag, update the header, so other states
		// keep the last image.
		if (state == 1
				|| state == 2 || (state == 4 && isDragging)) {
			if (DebugLog.isDebug())
				DebugLog.d("CommonHeaderView", pullState.getPercent() + " " + pullState.getScale() + " " + pullState.isAtStart() + " " + pullState.isOverTrigger() + " " + pullState.isOverHeader() + " " + pullState.isDragging());


			// Past the header height the release image is shown, and below it the pull image. In
			// title mode the title text is simply reapplied.
			if (pullState.isOverHeader()) {
				if(title == null) {
					refreshImage.setImageResource(ArticleRes.Drawable2.pull_head_release);
				} else {
					titleView.setText(title);
				}
			} else {
				if(title == null) {
					refreshImage.setImageResource(ArticleRes.Drawable2.pull_head_pull);
				} else {
					titleView.setText(title);
				}
			}

		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

}
