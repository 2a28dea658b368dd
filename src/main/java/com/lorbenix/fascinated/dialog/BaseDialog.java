/*
 * Themed dialog with a title text and two text buttons from the base_dialog layout. The
 * constructor calls initView, which sets the content and finds the views, so the setters work
 * right after construction. Each button click calls its stored listener and then dismisses the
 * dialog.
 */
package com.lorbenix.fascinated.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lorbenix.res.AppResources;

public class BaseDialog extends Dialog {

    protected Context context;
    protected TextView titleView;
    protected TextView positiveButton;
    protected TextView negativeButton;
    protected DialogInterface.OnClickListener positiveListener;
    protected DialogInterface.OnClickListener negativeListener;

    public BaseDialog(Context context) {
        this(context, AppResources.StyleRes.common_dialog_theme);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView(true);
    }

    /**
     * Runs from the constructor before any subclass field initializers, so an override can use
     * context, which is set just before, but not its own fields. cancelable true also enables
     * canceling on an outside touch.
     */
    protected void initView(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setContentView(AppResources.LayoutRes.base_dialog);
        titleView = (TextView) findViewById(AppResources.IdRes.tv_title);
        positiveButton = (TextView) findViewById(AppResources.IdRes.btn1);
        negativeButton = (TextView) findViewById(AppResources.IdRes.btn2);
    }

    public void setTitleText(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Both message setters write into the title view; this class has no separate message view.
     */
    public void setMessage(CharSequence message) { setTitleText(message); }
    public void setMessageText(CharSequence message) { setTitleText(message); }

    /**
     * The listener is read from the field at click time, so calling this again replaces it. The
     * dialog is dismissed even when the listener is null.
     */
    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        if (positiveButton != null) {
            positiveButton.setText(text);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(BaseDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                    dismiss();
                }
            });
        }
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeListener = listener;
        if (negativeButton != null) {
            negativeButton.setText(text);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(BaseDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dismiss();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
