/*
 * Shows the time left as hours:minutes:seconds and reposts its own tick Runnable on the view until
 * the end time. startCountDown fixes an absolute end time, so late ticks never drift the display.
 * The listener receives the remaining milliseconds on every tick, ending with 0.
 */
package com.norretro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时文本：显示剩余时间 时:分:秒，每interval毫秒刷新一次并回调，剩余时间到0时最后回调一次后停止
 */
public class TimeCountDownView extends TextView {

    public interface CountDownListener {
        void onCountdownTick(long remainTime);
    }

    private CountDownListener listener;
    private long endTime;
    private long interval;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remain = Math.max(0, endTime - System.currentTimeMillis());
            // Seconds round up, so 1001 ms shows 00:00:02 and only 0 ms shows 00:00:00.
            long seconds = (remain + 999) / 1000;
            setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            if (remain > 0) {
                // Waiting at most the remaining time makes the last tick land at the end instead
                // of up to one interval late.
                postDelayed(this, Math.min(interval, remain));
            }
            if (listener != null) {
                listener.onCountdownTick(remain);
            }
        }
    };

    public TimeCountDownView(Context context) {
        super(context);
    }

    public TimeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * @param remainTime 剩余毫秒
     * @param interval   刷新间隔毫秒，不大于0时按1秒
     */
    public void startCountDown(long remainTime, long interval) {
        removeCallbacks(tick);
        this.endTime = System.currentTimeMillis() + remainTime;
        this.interval = interval > 0 ? interval : 1000;
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
