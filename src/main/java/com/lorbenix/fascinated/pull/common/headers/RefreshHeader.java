package com.lorbenix.fascinated.pull.common.headers;

import com.lorbenix.fascinated.pull.common.RefreshLayout;
import com.lorbenix.fascinated.pull.common.util.PullState;

/**
 * 下拉刷新头部，由RefreshLayout在各阶段回调
 */
public interface RefreshHeader {
    /** 开始下拉 */
    void onStart(RefreshLayout layout);

    /** 超过触发距离后松手 */
    void onRelease(RefreshLayout layout);

    /** 回到初始位置 */
    void onReset(RefreshLayout layout);

    /** 开始刷新 */
    void onRefresh(RefreshLayout layout);

    /** 刷新完成 */
    void onFinish(RefreshLayout layout);

    /** 位置变化 */
    void onMove(RefreshLayout layout, boolean isUnderTouch, byte status, PullState state);
}
