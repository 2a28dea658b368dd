/*
 * Callbacks that a load-more footer view implements so the list can show requesting, error,
 * completed and end states. Each call receives the container that caused it.
 */
package com.lorbenix.fascinated.recyclerview.loadmore;

public interface LoadMoreUIHandler {
    /**
     * Called just before the page listener is asked for data.
     */
    void onLoadNextPage(LoadMoreContainer container);

    void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage);

    void onLoadComplete(LoadMoreContainer container, boolean isEnd, boolean isReset);

    void onLoadEnd(LoadMoreContainer container);

    /**
     * 设置加载结束时 footer的显示内容
     */
    void setLoadEndText(String text);
}
