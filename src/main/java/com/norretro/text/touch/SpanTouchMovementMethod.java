/*
 * Tracks one touch gesture on a TextView and routes it to the TouchableSpan under the finger. Down
 * records the span and time and selects its text, move either cancels the press when the finger
 * leaves the span or fires a long press after 500 ms, and the final event fires a tap if released
 * within 500 ms. The three public fields carry this state between events, so one instance serves
 * one gesture at a time.
 */
package com.norretro.text.touch;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 处理TouchableSpan的点击与长按
 */
public class SpanTouchMovementMethod extends BaseMovementMethod {

    /**
     * Set on down, cleared whenever the gesture ends or leaves the span; null means no span is
     * being tracked.
     */
    public TouchableSpan pressedSpan;
    public long pressTime;
    public boolean longPressFired;

    private SpanTouchMovementMethod() {

    }

    public static SpanTouchMovementMethod create() {
        return new SpanTouchMovementMethod();
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        boolean result = false;
        if(event.getAction() == MotionEvent.ACTION_DOWN) {

            // The timestamp drives both the long-press and tap thresholds below.
            pressTime = System.currentTimeMillis();
            longPressFired = false;

            pressedSpan = findSpanAt(widget, buffer, event);
            if (pressedSpan != null) {
                // mark the span pressed and select its text
                pressedSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                result = true;
            }


        } else if(event.getAction() == MotionEvent.ACTION_MOVE) {

            TouchableSpan newPressedSpan = (TouchableSpan) findSpanAt(widget, buffer, event);
            if(pressedSpan != null) {

                // Also true when the finger moved onto a different span or empty space; the press
                // is dropped rather than moved to the new span.
                if(newPressedSpan != pressedSpan) {
                    // The ClickableSpan that the user pressed down on is
                    // no longer directly below the finger. Therefore,
                    // change its color back to un-pressed and revoke its
                    // "focused" status by removing the selection binding.
                    pressedSpan.setPressed(false);
                    pressedSpan = null;

                    Selection.removeSelection(buffer);
                }else{
                    // The long press is only checked on move events, so a finger held perfectly
                    // still fires no long press; longPressFired keeps it to once per gesture.
                    if(System.currentTimeMillis() - pressTime > 500 && !longPressFired) {//long press

                        longPressFired = true;
                        // A true return ends the press here, so the later up event finds no span
                        // and no tap fires; a false return keeps the span pressed.
                        result = pressedSpan.onLongPress(widget, pressedSpan, pressedSpan.data);
                        if(result){
                            pressedSpan.setPressed(false);
                            pressedSpan = null;
                            Selection.removeSelection(buffer);
                        }
                    } else {
                        //touching is lapping
                        result = true;
                    }
                }

            }
        } else {
            // Reached for up, cancel and any other action; only up can tap, but every case
            // unpresses the span and clears the selection.
            if(pressedSpan != null) {
                // Un-pressed this span *after* the user had pressed
                // it, which causes us to execute its onClick handler.

                pressedSpan.setPressed(false);

                //lifting
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // A release at or after 500 ms, even without a long press having fired,
                    // produces no tap.
                    if(System.currentTimeMillis() - pressTime < 500) {
                        pressedSpan.onTap(widget, pressedSpan, pressedSpan.data);
                        result = true;
                    }
                }

                pressedSpan = null;

                Selection.removeSelection(buffer);
            }
        }


        return result;
    }


    /**
     * Maps the touch into layout coordinates by removing padding and adding scroll, then returns
     * the first TouchableSpan covering that character offset, or null.
     */
    TouchableSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        // Clamping keeps a touch past the view edge inside the layout's range.
        x = Math.min(x, widget.getWidth());
        y = Math.min(y, widget.getHeight());
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        float lineRight = layout.getLineRight(line);
        float lineBottom = layout.getLineBottom(line);

        // Rejects touches right of the line's text or below the last line, where the nearest
        // offset would otherwise still match a span.
        if (lineRight >= x && lineBottom >= y) {
            TouchableSpan[] spans = buffer.getSpans(off, off, TouchableSpan.class);
            if(spans != null && spans.length > 0) {
                return spans[0];
            }
        }

        return null;
    }
}
