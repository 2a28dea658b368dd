/*
 * Callback that receives a new width and height as two ints.
 */
package com.lorbenix.fascinated.qihoovideolib.listener;

public interface SizeChangeListener {

    void onSizeChanged(int w2, int h2);
}
