package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lorbenix.fascinated.pull.common.util.PullState;

/**
 * 首页下拉布局：内容（getRefreshView）到顶后可下拉，头部显示刷新动画或顶部广告标题，
 * 下拉距离不超过setMaxPullDownHeight，松手后收回。
 */
public class DiscoveryRefreshLayout extends FrameLayout {

	public static final byte STATUS_INIT = 1;
	public static final byte STATUS_PREPARE = 2;
	public static final byte STATUS_LOADING = 3;
	public static final byte STATUS_COMPLETE = 4;

	public interface RefreshListener {
		void onPullProgress(float percent);

		void stopRefreshing();

		void onPullStateChanged(Object state);
	}

	/**
	 * 下拉距离监听：滑动中与松手时回调
	 */
	public interface RefreshIndicatorListener {
		void onScroll(int offset, int maxOffset);

		void onRelease(int offset);
	}

	private DiscoveryCommonHeaderView headerView;
	private View contentView;
	private RefreshListener refreshListener;
	private RefreshIndicatorListener indicatorListener;
	private final PullState pullState = new PullState();
	private boolean loadingHeaderEnable = true;
	private int maxPullDownHeight;
	private byte status = STATUS_INIT;
	private boolean dragging;
	private int offset;
	private float downY;
	private float lastY;
	private final int touchSlop;

	public DiscoveryRefreshLayout(Context context) {
		this(context, null);
	}

	public DiscoveryRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		contentView = createContentView();
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		headerView = new DiscoveryCommonHeaderView(context);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		headerView.setVisibility(INVISIBLE);
	}

	protected View createContentView() {
		return new View(getContext());
	}

	public View getRefreshView() {
		return contentView;
	}

	public void setOnRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnRefreshLayoutIndicatorListener(RefreshIndicatorListener listener) {
		indicatorListener = listener;
	}

	public void setLoadingHeaderEnable(boolean enable) {
		loadingHeaderEnable = enable;
	}

	public void setMaxPullDownHeight(int height) {
		maxPullDownHeight = height;
	}

	/**
	 * 头部改为显示顶部广告标题
	 */
	public void setTopAdTitle(String title, int color) {
		headerView.setTitle(title, color);
	}

	private int getHeaderHeight() {
		int height = headerView.getHeight();
		return height > 0 ? height : (int) (getResources().getDisplayMetrics().density * 60);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (status == STATUS_LOADING || !isEnabled() || !loadingHeaderEnable) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = lastY = ev.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (ev.getY() - downY > touchSlop && !contentView.canScrollVertically(-1)) {
					dragging = true;
					lastY = ev.getY();
					setStatus(STATUS_PREPARE);
					headerView.setVisibility(VISIBLE);
					headerView.onLoadMore(this);
				}
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragging) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				int y = Math.max(0, offset + (int) ((ev.getY() - lastY) / 2));
				moveTo(maxPullDownHeight > 0 ? Math.min(y, maxPullDownHeight) : y);
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				if (indicatorListener != null) {
					indicatorListener.onRelease(offset);
				}
				if (offset >= getHeaderHeight() && refreshListener != null) {
					setStatus(STATUS_LOADING);
					moveTo(getHeaderHeight());
					headerView.onLoadComplete(this);
					refreshListener.stopRefreshing();
				} else {
					headerView.onRefreshCancel(this);
					reset();
				}
				break;
		}
		return true;
	}

	private void moveTo(int y) {
		offset = y;
		int headerHeight = getHeaderHeight();
		contentView.setTranslationY(y);
		headerView.setTranslationY(y - headerHeight);
		pullState.set(y, headerHeight, dragging);
		headerView.onStateChanged(this, dragging, status, pullState);
		if (indicatorListener != null) {
			indicatorListener.onScroll(y, maxPullDownHeight);
		}
		if (refreshListener != null) {
			refreshListener.onPullProgress(pullState.getPercent());
		}
	}

	private void setStatus(byte newStatus) {
		status = newStatus;
		if (refreshListener != null) {
			refreshListener.onPullStateChanged(pullState);
		}
	}

	/**
	 * 刷新完成，收回头部
	 */
	public void completeRefresh(Object ret) {
		if (status == STATUS_LOADING) {
			setStatus(STATUS_COMPLETE);
			headerView.onRefreshComplete(this);
			reset();
		}
	}

	private void reset() {
		setStatus(STATUS_INIT);
		moveTo(0);
		headerView.setVisibility(INVISIBLE);
		headerView.onRefresh(this);
	}
}
