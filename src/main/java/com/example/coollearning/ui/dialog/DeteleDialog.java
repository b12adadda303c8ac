/*
 * Passes the dialog_detele layout to ConfirmDialog, which supplies the buttons, the "1" result and
 * the centered window sizing.
 */
package com.example.coollearning.ui.dialog;

import android.content.Context;

import com.example.coollearning.R;

/**
 * 删除确认：确定返回"1"
 */

public class DeteleDialog extends ConfirmDialog {

    public DeteleDialog(Context context) {
        super(context, R.layout.dialog_detele);
    }

    public static DeteleDialog show(Context context, OnDialogClickListener l) {
        return show(new DeteleDialog(context), l);
    }
}
