/*
 * Span with pressed and normal colors that SpanTouchMovementMethod flips through setPressed and
 * whose onTap and onLongPress callbacks receive the stored data object. The normal click path is
 * emptied, so taps reach the span only through onTap.
 */
package com.norretro.text.touch;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 可触摸（点击）的span
 */

public class TouchableSpan extends ClickableSpan{

    /**
     * Passed back unchanged to both callbacks.
     */
    public Object data;
    protected int normalColor;
    protected int pressedColor;
    protected int pressedBgColor;

    protected int normalBgColor = Color.TRANSPARENT;

    protected boolean underlined;

    public boolean pressed;

    public TouchableSpan(Object data, int normalColor, int pressedColor, int pressedBgColor) {

        this.data = data;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.pressedBgColor = pressedBgColor;

    }

    /**
     * Returning true tells the movement method to end the press after the long press.
     */
    public boolean onLongPress(TextView widget, TouchableSpan ts, Object data){
        return false;
    }

    public void onTap(TextView widget, TouchableSpan ts, Object data){
    }

    public void onClick(View widget) {
        //disabled onClick
    }

    public void setPressed(boolean isPressed) {
        this.pressed = isPressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (pressed) {
            // A pressed color of 0 means none was given, so the text keeps its normal color while
            // pressed.
            if(pressedColor != 0) {
                ds.setColor(pressedColor);
            } else {
                ds.setColor(normalColor);
            }
            // The pressed background is applied even when the text color falls back.
            ds.bgColor = pressedBgColor;
        } else {
            ds.setColor(normalColor);
            ds.bgColor = normalBgColor;
        }
        // Underline is off unless a subclass sets the field, overriding the link default from the
        // superclass.
        ds.setUnderlineText(underlined);
    }
}
