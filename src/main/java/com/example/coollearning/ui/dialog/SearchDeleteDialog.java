/*
 * Passes the dialog_search_delete layout to ConfirmDialog, which supplies the cancel and confirm
 * handling, the "1" result and the centered window sizing.
 */
package com.example.coollearning.ui.dialog;

import android.content.Context;

import com.example.coollearning.R;

/**
 * 清除搜索历史确认Dialog
 */

public class SearchDeleteDialog extends ConfirmDialog {

    public SearchDeleteDialog(Context context) {
        super(context, R.layout.dialog_search_delete);
    }

    public static SearchDeleteDialog show(Context context, OnDialogClickListener l) {
        return show(new SearchDeleteDialog(context), l);
    }
}
