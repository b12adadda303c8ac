/*
 * Gives ConfirmDialog the dialog_stop_choice layout and a static show; the buttons, the listener
 * call and the window sizing are all inherited.
 */
package com.example.coollearning.ui.dialog;

import android.content.Context;

import com.example.coollearning.R;

/**
 * 退出录制确认Dialog, 确定返回"1"
 */

public class StopChoiceDialog extends ConfirmDialog {

    public StopChoiceDialog(Context context) {
        super(context, R.layout.dialog_stop_choice);
    }

    public static StopChoiceDialog show(Context context, OnDialogClickListener l) {
        return show(new StopChoiceDialog(context), l);
    }
}
