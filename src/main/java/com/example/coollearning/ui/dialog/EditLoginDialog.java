/*
 * Gives ConfirmDialog the dialog_edit_login layout; confirm sends "1" to the listener and cancel
 * just closes, both inherited.
 */
package com.example.coollearning.ui.dialog;

import android.content.Context;

import com.example.coollearning.R;

/**
 * 退出登录确认Dialog
 */

public class EditLoginDialog extends ConfirmDialog {

    public EditLoginDialog(Context context) {
        super(context, R.layout.dialog_edit_login);
    }

    public static EditLoginDialog show(Context context, OnDialogClickListener l) {
        return show(new EditLoginDialog(context), l);
    }
}
