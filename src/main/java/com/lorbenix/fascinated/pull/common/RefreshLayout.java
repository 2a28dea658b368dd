package com.lorbenix.fascinated.pull.common;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lorbenix.fascinated.pull.common.headers.RefreshHeader;
import com.lorbenix.fascinated.pull.common.util.PullState;

/**
 * 下拉刷新布局：头部在内容上方，内容（getRefreshView）到顶后下拉超过头部高度松手即刷新，
 * finishRefresh后（至少显示loadMinTime毫秒）收回。
 */
public class RefreshLayout extends FrameLayout {

    public static final byte STATUS_INIT = 1;
    public static final byte STATUS_PREPARE = 2;
    public static final byte STATUS_LOADING = 3;
    public static final byte STATUS_COMPLETE = 4;

    public interface OnRefreshListener {
        void onRefresh();

        // 不同版本的回调名：进度 onPullProgress → onPull → onPulling，完成 onRefreshFinish → onRefreshDone → onRefreshFinished
        default void onPullProgress(float percent) {
            onPull(percent);
        }

        default void onPull(float percent) {
            onPulling(percent);
        }

        default void onPulling(float percent) {
        }

        default void onPullStateChanged(Object state) {
        }

        default void onRefreshFinish(Object obj) {
            onRefreshDone(obj);
        }

        default void onRefreshDone(Object obj) {
            onRefreshFinished(obj);
        }

        default void onRefreshFinished(Object obj) {
        }

        /** 本布局没有上拉加载，不回调 */
        default void onLoadMore(Object data) {
        }
    }

    protected int loadMinTime = 0;

    private RefreshHeader headerView;
    private View contentView;
    private OnRefreshListener onRefreshListener;
    private final PullState pullState = new PullState();
    private boolean loadingHeaderEnable = true;
    private byte status = STATUS_INIT;
    private boolean dragging;
    private int offset;
    private float downY;
    private float lastY;
    private long refreshStartTime;
    private final int touchSlop;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        contentView = createContentView();
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headerView = createHeaderView();
        addView((View) headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ((View) headerView).setVisibility(INVISIBLE);
    }

    protected View createContentView() {
        return createRefreshView();
    }

    protected View createRefreshView() {
        return new View(getContext());
    }

    protected RefreshHeader createHeaderView() {
        return new ProgressHeader(getContext());
    }

    public View getRefreshView() {
        return contentView;
    }

    public View getRefreshHeaderView() {
        return (View) headerView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setLoadingHeaderEnable(boolean enable) {
        loadingHeaderEnable = enable;
    }

    /** 是否允许下拉刷新 */
    protected boolean canRefresh() {
        return isEnabled() && loadingHeaderEnable;
    }

    /** 内容是否已到顶，可以开始下拉 */
    protected boolean isReadyForPull() {
        return !contentView.canScrollVertically(-1);
    }

    private int getHeaderHeight() {
        int height = ((View) headerView).getHeight();
        return height > 0 ? height : (int) (getResources().getDisplayMetrics().density * 60);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (status == STATUS_LOADING || !canRefresh()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && isReadyForPull()) {
                    dragging = true;
                    lastY = ev.getY();
                    status = STATUS_PREPARE;
                    ((View) headerView).setVisibility(VISIBLE);
                    headerView.onStart(this);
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
                moveTo(Math.max(0, offset + (int) ((ev.getY() - lastY) / 2)));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= getHeaderHeight()) {
                    headerView.onRelease(this);
                    startRefresh();
                } else {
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
        ((View) headerView).setTranslationY(y - headerHeight);
        pullState.set(y, headerHeight, dragging);
        headerView.onMove(this, dragging, status, pullState);
        if (onRefreshListener != null) {
            onRefreshListener.onPullProgress(pullState.getPercent());
        }
    }

    private void setStatus(byte newStatus) {
        status = newStatus;
        if (onRefreshListener != null) {
            onRefreshListener.onPullStateChanged(pullState);
        }
    }

    /** 显示头部并回调onRefresh */
    public void startRefresh() {
        if (status == STATUS_LOADING) {
            return;
        }
        refreshStartTime = SystemClock.uptimeMillis();
        ((View) headerView).setVisibility(VISIBLE);
        setStatus(STATUS_LOADING);
        moveTo(getHeaderHeight());
        headerView.onRefresh(this);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /** 刷新完成，至少显示loadMinTime毫秒后收回 */
    public void finishRefresh(final Object ret) {
        if (status != STATUS_LOADING) {
            return;
        }
        long delay = Math.max(0, loadMinTime - (SystemClock.uptimeMillis() - refreshStartTime));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setStatus(STATUS_COMPLETE);
                headerView.onFinish(RefreshLayout.this);
                if (onRefreshListener != null) {
                    onRefreshListener.onRefreshFinish(ret);
                }
                onRefreshEnd();
            }
        }, delay);
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            startRefresh();
        } else {
            finishRefresh(null);
        }
    }

    /** 刷新结束，收回头部 */
    public void onRefreshEnd() {
        reset();
    }

    public void reset() {
        setStatus(STATUS_INIT);
        moveTo(0);
        ((View) headerView).setVisibility(INVISIBLE);
        headerView.onReset(this);
    }

    /** 默认头部：一个转圈的进度条 */
    private static class ProgressHeader extends ProgressBar implements RefreshHeader {
        ProgressHeader(Context context) {
            super(context);
        }

        @Override
        public void onStart(RefreshLayout layout) {
        }

        @Override
        public void onRelease(RefreshLayout layout) {
        }

        @Override
        public void onReset(RefreshLayout layout) {
        }

        @Override
        public void onRefresh(RefreshLayout layout) {
        }

        @Override
        public void onFinish(RefreshLayout layout) {
        }

        @Override
        public void onMove(RefreshLayout layout, boolean isUnderTouch, byte status, PullState state) {
        }
    }
}
