/*
 * Lets a view report its own vertical scroll offset to ScrollHelper.isTop.
 */
package com.norretro.widget.scrollablelayout;

/**
 * 能给出自身纵向滚动距离的可滚动View（如WebView），供ScrollHelper判断是否到顶
 */
public interface ScrollYProvider {
    int getIScrollY();
}
