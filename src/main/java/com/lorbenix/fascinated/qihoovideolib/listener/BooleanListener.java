/*
 * Callback for reporting a loading flag and a separate completion flag.
 */
package com.lorbenix.fascinated.qihoovideolib.listener;

/**
 * 正在加载的接口回调
 */
public interface BooleanListener {
    void setLoading(boolean loading);
    void setCompleted(boolean b);
}
