/*
 * Wraps the platform NumberPicker so value-change callbacks receive this subclass rather than the
 * framework type, which spares callers a cast.
 */
package com.lorbetia.timepicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 描述：数字选择器，回调中带回本类
 */

public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads the inherited setter rather than overriding it, because the parameter type
     * differs. The wrapper forwards oldVal and newVal unchanged, and calling the framework-typed
     * setter skips this wrapping.
     */
    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }
}
