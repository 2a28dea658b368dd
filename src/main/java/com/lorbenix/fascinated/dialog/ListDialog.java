/*
 * Wraps an AlertDialog that shows a plain item list. buildItems dismisses any earlier dialog and
 * builds a new one, and show and dismiss do nothing until one has been built.
 */
package com.lorbenix.fascinated.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ListDialog {

    private AlertDialog dialog;

    public ListDialog(Context context) {
    }

    public void buildItems(Context context, String[] items, DialogInterface.OnClickListener onClickListener) {
        dismiss();
        dialog = new AlertDialog.Builder(context).setItems(items, onClickListener).create();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void showList() { show(); }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
