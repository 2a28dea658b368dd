/*
 * Shows a titled dialog with one confirm button from a fixed layout, which the constructor builds.
 * The title and button are set afterwards. Pressing the button calls its listener, if one is set,
 * with BUTTON_POSITIVE and then dismisses the dialog.
 */
package com.lorbenix.fascinated.article.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lorbenix.fascinated.article.res.ResourceIds;

public class SingleChooseDialog extends Dialog {
    protected TextView titleView;
    protected TextView confirmButton;
    protected DialogInterface.OnClickListener confirmListener;
    protected Context context;

    public SingleChooseDialog(Context context) {
        this(context, ResourceIds.StyleRes.common_dialog_theme);
    }

    public SingleChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // initView runs inside the constructor, so an override runs before a subclass's field
        // initializers. Passing true lets the back key and outside touches cancel the dialog.
        initView(true);
    }

    protected void initView(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        setContentView(ResourceIds.LayoutRes.single_choose_dialog);
        titleView = (TextView) findViewById(ResourceIds.IdRes.tv_title);
        confirmButton = (TextView) findViewById(ResourceIds.IdRes.btn1);
    }

    /**
     * 设置标题内容
     */
    public void setTitleText(CharSequence message) {
        if (titleView != null) {
            titleView.setText(message);
        }
    }

    /**
     * 设置确认按钮
     */
    public void setConfirmButton(CharSequence message, DialogInterface.OnClickListener listener) {
        // A null listener is allowed, and the button then only dismisses the dialog. A later call
        // replaces both the text and the listener, because the click reads confirmListener when it
        // happens.
        this.confirmListener = listener;
        if (confirmButton != null) {
            confirmButton.setText(message);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onClick(SingleChooseDialog.this, DialogInterface.BUTTON_POSITIVE);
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
