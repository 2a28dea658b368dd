/*
 * EditText that lets an outside listener see key events before the input method does. If the
 * listener returns true the event is consumed here, otherwise normal EditText handling runs.
 */
package com.norretro.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ImsEditText extends EditText {
	public ImsEditText( Context context ) {
		super(context);
	}

	public ImsEditText( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}

	public ImsEditText( Context context, AttributeSet attrs, int defStyleAttr ) {
		super(context, attrs, defStyleAttr);
	}

	public interface KeyPreImeListener {
		boolean handleKeyPreIme( EditText editText, int keyCode, KeyEvent event );
	}

	private KeyPreImeListener keyPreImeListener;

	@Override
	public boolean onKeyPreIme( int keyCode, KeyEvent event ) {
		// With no listener set, or when it returns false, the event falls through to EditText.
		if (keyPreImeListener != null && keyPreImeListener.handleKeyPreIme(this, keyCode, event)) {
			return true;
		}
		return super.onKeyPreIme(keyCode, event);
	}

	public void setOnKeyPreImeListener( KeyPreImeListener listener ) {
		this.keyPreImeListener = listener;
	}
}
