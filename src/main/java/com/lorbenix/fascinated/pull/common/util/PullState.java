/*
 * Holds one snapshot of a pull gesture, which set always overwrites as a whole. The pull ratio and
 * the threshold tests are all derived from the offset and the header height.
 */
package com.lorbenix.fascinated.pull.common.util;

/**
 * 下拉位置：当前下拉距离与头部高度（触发刷新的距离）
 */
public class PullState {
    int offset;
    int headerHeight;
    boolean dragging;

    public void set(int offset, int headerHeight, boolean dragging) {
        this.offset = offset;
        this.headerHeight = headerHeight;
        this.dragging = dragging;
    }

    /** 下拉距离与头部高度之比 */
    public float getPercent() {
        // A header height of zero or less yields 0 instead of dividing by zero. For example,
        // offset 150 over height 100 gives 1.5, which getScale then caps at 1.
        return headerHeight <= 0 ? 0 : (float) offset / headerHeight;
    }

    /** 头部显示比例，0到1 */
    public float getScale() {
        return Math.min(1f, getPercent());
    }

    public boolean isAtStart() {
        return offset == 0;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isOverHeader() {
        return offset > headerHeight;
    }

    public boolean isOverTrigger() {
        return headerHeight > 0 && offset >= headerHeight;
    }
}
