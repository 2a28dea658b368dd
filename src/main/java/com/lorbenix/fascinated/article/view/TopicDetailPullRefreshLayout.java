/*
 * Pull-to-refresh container whose refresh view is a TopicDetailVideoWithRecycler. Outside
 * scroll-progress mode, it turns vertical finger moves into step distances for an
 * OnDispatchListener instead of passing them on. Reporting is armed by a move that arrives while
 * the embedded recycler cannot scroll further up. After that, each move is compared with the
 * previous move's Y and consumed. setIsScrollProgress(true) skips all of this, so the base layout
 * gets every touch unchanged.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lorbenix.fascinated.pull.common.RefreshLayout;

public class TopicDetailPullRefreshLayout extends RefreshLayout {

    /**
     * Receives the absolute distance between two consecutive move events; both methods get a
     * positive value, and which one is called gives the direction.
     */
    public interface OnDispatchListener {
        void onPullDown(float absMoveDown);

        void onPullUp(float absMoveDown);
    }

    /**
     * Turned on by dispatchTouchEvent once the recycler is at its top; this class only turns it
     * off through setCanDispatch(false).
     */
    private boolean canDispatch = false;
    private OnDispatchListener onDispatchListener;

    private final static String TAG = TopicDetailPullRefreshLayout.class.getSimpleName();

    private TopicDetailVideoWithRecycler videoWithRecycler;

    public TopicDetailPullRefreshLayout(Context context) {
        super(context);
    }

    public TopicDetailPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps a reference to the created view because the move handling below reads its recycler.
     */
    @Override
    protected View createRefreshView() {
        videoWithRecycler = new TopicDetailVideoWithRecycler(getContext());
        return videoWithRecycler;
    }

    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            finishRefresh(null);
        }
    }

    @Override
    public void startRefresh() {
        super.startRefresh();
    }

    private boolean isScrollProgress = false;
    private float currentY = 0;
    private float lastY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.v(TAG, ev.toString());

        if (isScrollProgress) {
            return super.dispatchTouchEvent(ev);
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // the down event is always reported as consumed
                    super.dispatchTouchEvent(ev);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    currentY = ev.getY();

                    Log.v(TAG, currentY + "");
                    // A lastY of 0 means no move since the last up, so the first move of a gesture
                    // only seeds lastY. Example: lastY 100 and currentY 130 call onPullDown(30)
                    // and consume the event without reaching the base layout.
                    if (onDispatchListener != null && canDispatch && lastY > 0 && currentY - lastY > 0 && Math.abs(currentY - lastY) > 0) {
                        onDispatchListener.onPullDown(Math.abs(currentY - lastY));
                        lastY = ev.getY();
                        return true;
                    } else if (onDispatchListener != null && canDispatch && lastY > 0 && currentY - lastY < 0 && Math.abs(currentY - lastY) > 0) {
                        onDispatchListener.onPullUp(Math.abs(currentY - lastY));
                        lastY = ev.getY();
                        return true;
                    } else if (onDispatchListener != null && !canDispatch && !videoWithRecycler.getRecycler().canScrollVertically(-1)) {
                        setCanDispatch(true);
                    }

                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    lastY = 0;
                    break;
            }

            return super.dispatchTouchEvent(ev);
        }
    }

    public void setOnDispatchListener(OnDispatchListener onDispatchListener) {
        this.onDispatchListener = onDispatchListener;
    }

    public void setCanDispatch(boolean canDispatch) {
        this.canDispatch = canDispatch;
    }

    public void setIsScrollProgress(boolean isScrollProgress) {
        this.isScrollProgress = isScrollProgress;
    }
}
