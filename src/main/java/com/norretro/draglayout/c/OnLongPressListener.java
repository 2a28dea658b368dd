/*
 * Long-press callback with no arguments; it carries no position or view.
 */
package com.norretro.draglayout.c;

/**
 * 列表项长按
 */
public interface OnLongPressListener {
    void onLongPress();
}
