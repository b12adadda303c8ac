/*
 * Supplies the dialog_launch layout to ConfirmDialog, which handles both buttons, the listener
 * call and the centered window at 70% width.
 */
package com.example.coollearning.ui.dialog;

import android.content.Context;

import com.example.coollearning.R;

/**
 * 投放确认Dialog, 确定返回"1"
 */

public class LaunchDialog extends ConfirmDialog {

    public LaunchDialog(Context context) {
        super(context, R.layout.dialog_launch);
    }

    public static LaunchDialog show(Context context, OnDialogClickListener l) {
        return show(new LaunchDialog(context), l);
    }
}
