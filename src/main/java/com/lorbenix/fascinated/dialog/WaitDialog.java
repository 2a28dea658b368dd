/*
 * Wait dialog from dialog_wait_layout whose message line stays hidden until setMessage gives it
 * text. Back cancels it, but touching outside does not.
 */
package com.lorbenix.fascinated.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbenix.res.AppResources;

public class WaitDialog extends Dialog {
	private TextView textView;

	public WaitDialog(Context context) {
		this(context, AppResources.StyleRes.common_dialog_theme);
	}

	public WaitDialog(Context context, int theme) {
		super(context, theme);
		initView();
	}

	private void initView() {
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		setContentView(AppResources.LayoutRes.dialog_wait_layout);
		textView = (TextView) findViewById(AppResources.IdRes.tv_waite_text);
		textView.setVisibility(View.GONE);
	}

	/**
	 * Null or empty text hides the line again rather than showing a blank one.
	 */
	public void setMessage(String msg) {
		if (textView != null) {
			if (!TextUtils.isEmpty(msg)) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(msg);
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
