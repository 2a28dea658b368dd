/*
 * Wraps a NumberPicker, inflated from a layout, that maps a string array onto the index range
 * 0..length-1. The current index is tracked in selectedIndex. setItems sets it directly, and the
 * picker's change callback updates it whenever the user scrolls. getDisplayVal and getCurrentVal
 * read that index, and an optional OnDataChangedListener is told of each change.
 */
package com.lorbetia.timepicker.picker;

import android.content.Context;
import android.widget.FrameLayout;

import com.lorbetia.timepicker.NumberPicker;
import com.lorbetia.timepicker.R;

public class PickerListView extends FrameLayout {
	/**
	 * This is the index into values, not into the picker's own value, because the picker's minimum
	 * is always 0.
	 */
	private int selectedIndex;
	private String[] values;
	private OnDataChangedListener listener;
	
	private final NumberPicker picker;
	
	
	public PickerListView(Context context) {
		super(context);
		inflate(context, R.layout.picker_list_dialog, this);
		picker = (NumberPicker)findViewById(R.id.np_list);
		// valueChangeListener is a field initializer, so it has already been assigned when the
		// constructor body runs here.
		picker.setOnValueChangedListener(valueChangeListener);
	}
	
	/**
	 * A null array leaves the picker showing its previous items, while getDisplayVal then returns
	 * null. defIndex should lie in 0..length-1. setValue does not call back, so selectedIndex is
	 * set here too.
	 */
	public void setItems(String[] values, int defIndex) {
		this.values = values;
		if(this.values != null) {
			picker.setDisplayedValues(this.values);
			picker.setMinValue(0);
			// For example, three items {"a","b","c"} with defIndex 1 give the range 0..2 with "b"
			// selected.
			picker.setMaxValue(this.values.length - 1);
			picker.setValue(defIndex);
			selectedIndex = defIndex;
			picker.invalidate();
		}
	}
	
	public String getDisplayVal() {
		// This returns null before any items are set, or when selectedIndex is past the end, such
		// as a defIndex equal to the length.
		return values != null && selectedIndex < values.length ? values[selectedIndex] : null;
	}
	
	public int getCurrentVal() {
		return selectedIndex;
	}
	
	public void setOnDataChangedListener(OnDataChangedListener listener) {
		this.listener = listener;
	}
	
	public interface OnDataChangedListener {
		public void onDataChanged(PickerListView view, String val, int idx);
	}
	
	private NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
		
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// The index is stored even when no listener is set, so getCurrentVal stays in step
			// with the wheel.
			selectedIndex = newVal;
			// The listener is notified only for an index inside the current array.
			if(listener != null && values != null && newVal < values.length) {
				listener.onDataChanged(PickerListView.this, values[newVal], newVal);
			}
		}
	};
}
