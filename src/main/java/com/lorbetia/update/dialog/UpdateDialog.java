/*
 * Builds an update prompt in code: the title and message from UpdateInfo sit above a row of two
 * buttons. Views exist from construction, so setUpdateInfo and the button setters may run before
 * show(); onCreate only lays them out. A tap calls the supplied DialogInterface listener with this
 * dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE, the same arguments AlertDialog passes. Nothing
 * here dismisses the dialog, so the listener must call dismiss() itself when it wants the dialog
 * closed.
 */
package com.lorbetia.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbetia.update.model.UpdateInfo;

/**
 * 新版本提示：标题、更新说明，以及取消/更新两个按钮。按钮不自动关闭对话框
 */
public class UpdateDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button negativeButton;
    private final Button positiveButton;

    public UpdateDialog(Activity activity) {
        super(activity);
        titleView = new TextView(activity);
        messageView = new TextView(activity);
        negativeButton = new Button(activity);
        positiveButton = new Button(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout buttons = new LinearLayout(getContext());
        // Zero width with weight 1 on both buttons splits the row's width evenly between them.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
    }

    public void setUpdateInfo(UpdateInfo info) {
        titleView.setText(info.title);
        messageView.setText(info.message);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        bind(negativeButton, text, listener, BUTTON_NEGATIVE);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        bind(positiveButton, text, listener, BUTTON_POSITIVE);
    }

    /**
     * Shared by both setters, and calling a setter again replaces the text and the listener. which
     * carries the dialog button constant, so one listener can serve both buttons.
     */
    private void bind(Button button, String text, final DialogInterface.OnClickListener listener, final int which) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(UpdateDialog.this, which);
            }
        });
    }
}
