/*
 * Shows a titled dialog with two text buttons from a fixed layout, which the constructor builds
 * once. Callers then set the title and each button's text and listener. A press on either button
 * calls that button's listener with BUTTON_POSITIVE or BUTTON_NEGATIVE and then dismisses the
 * dialog.
 */
package com.lorbenix.fascinated.article.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lorbenix.fascinated.article.res.ResourceIds;

public class DoubleChooseDialog extends Dialog {
    protected TextView titleView;
    protected TextView positiveButton;
    protected TextView negativeButton;
    protected DialogInterface.OnClickListener positiveListener;
    protected DialogInterface.OnClickListener negativeListener;
    protected Context context;

    public DoubleChooseDialog(Context context) {
        this(context, ResourceIds.StyleRes.common_dialog_theme);
    }

    public DoubleChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // initView runs inside the constructor, so an override in a subclass runs before that
        // subclass's own field initializers. Passing true lets the back key and a touch outside
        // the dialog cancel it.
        initView(true);
    }

    protected void initView(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        setContentView(ResourceIds.LayoutRes.double_choose_dialog);
        titleView = (TextView) findViewById(ResourceIds.IdRes.tv_title);
        positiveButton = (TextView) findViewById(ResourceIds.IdRes.btn1);
        negativeButton = (TextView) findViewById(ResourceIds.IdRes.btn2);
    }

    /**
     * 设置标题内容
     */
    public void setTitleText(CharSequence message) {
        // If the layout has no title view, this call does nothing instead of failing.
        if (titleView != null) {
            titleView.setText(message);
        }
    }

    /**
     * The listener may be null, and the button then only dismisses the dialog. The click handler
     * reads positiveListener when the click happens, so calling this again replaces both the text
     * and the listener.
     */
    public void setPositiveButton(CharSequence message, DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        if (positiveButton != null) {
            positiveButton.setText(message);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(DoubleChooseDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                    dismiss();
                }
            });
        }
    }

    /**
     * Works like setPositiveButton but reports BUTTON_NEGATIVE. The button still dismisses the
     * dialog when no listener is set.
     */
    public void setNegativeButton(CharSequence message, DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        if (negativeButton != null) {
            negativeButton.setText(message);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(DoubleChooseDialog.this, DialogInterface.BUTTON_NEGATIVE);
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
