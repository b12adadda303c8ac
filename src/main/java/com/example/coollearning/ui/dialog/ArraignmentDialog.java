/*
 * Gives ConfirmDialog only the dialog_arraignment layout; buttons, sizing and the listener come
 * from there, and show builds, wires and displays one in a single call.
 */
package com.example.coollearning.ui.dialog;

import android.content.Context;

import com.example.coollearning.R;

/**
 * 提交审核确认：提交返回"1"
 */

public class ArraignmentDialog extends ConfirmDialog {

    public ArraignmentDialog(Context context) {
        super(context, R.layout.dialog_arraignment);
    }

    public static ArraignmentDialog show(Context context, OnDialogClickListener l) {
        return show(new ArraignmentDialog(context), l);
    }
}
