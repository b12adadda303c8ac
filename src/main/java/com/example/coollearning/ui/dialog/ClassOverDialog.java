/*
 * Gives ConfirmDialog the dialog_class_over layout; the confirm and cancel handling and the
 * centered window at 70% of display width all come from ConfirmDialog.
 */
package com.example.coollearning.ui.dialog;

import android.content.Context;

import com.example.coollearning.R;

/**
 * 结束上课确认Dialog, 确定返回"1"
 */

public class ClassOverDialog extends ConfirmDialog {

    public ClassOverDialog(Context context) {
        super(context, R.layout.dialog_class_over);
    }

    public static ClassOverDialog show(Context context, OnDialogClickListener l) {
        return show(new ClassOverDialog(context), l);
    }
}
