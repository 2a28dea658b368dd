/*
 * Supplies a confirm dialog that shows a PickerListView as its content and has OK and Cancel
 * buttons. Callers pass the choices to setItems and register an OnPickListener. Only the OK button
 * is wired to this class's onClick, which reads the picker's current string and index and hands
 * them to the listener. Cancel only closes the dialog.
 */
package com.lorbetia.timepicker.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorbetia.timepicker.R;

public class PickerDialog extends AlertDialog  implements DialogInterface.OnClickListener {
	private PickerListView pickerView;
	private OnPickListener listener;
	
	public PickerDialog(Context context) {
		super(context);
		pickerView = new PickerListView(context);
		setView(pickerView);
		// The positive button routes to onClick below. The negative button has no listener, so
		// pressing it simply dismisses the dialog.
		setButton(BUTTON_POSITIVE, getContext().getString(R.string.picker_ok), this);
		setButton(BUTTON_NEGATIVE, getContext().getString(R.string.picker_cancel), (OnClickListener)null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getButton only returns the buttons once super.onCreate has built the dialog, so the
		// colors must be set after that call.
		super.onCreate(savedInstanceState);
		getButton(BUTTON_POSITIVE).setTextColor(0xff2e2e2f);
		getButton(BUTTON_NEGATIVE).setTextColor(0xff81889a);
	}
	
	public void setItems(String[] items, int defIndex) {
		if(pickerView != null)
			pickerView.setItems(items, defIndex);
	}
	
	public void setListener(OnPickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the OK button reaches this method. With no listener set, OK just closes the dialog.
		if(listener != null)
			listener.onPick(this, pickerView.getDisplayVal(), pickerView.getCurrentVal());
	}
	
	public interface OnPickListener {
		public void onPick(AlertDialog dialog, String val, int idx);
	}
}
