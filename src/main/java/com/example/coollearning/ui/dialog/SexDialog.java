/*
 * A ChoiceDialog with the bottom style, whose options are text_man and text_woman and whose cancel
 * view is qx; the listener receives the tapped option's visible text.
 */
package com.example.coollearning.ui.dialog;

import android.content.Context;

import com.example.coollearning.R;

/**
 * 选择性别Dialog，返回"男"或"女"
 */

public class SexDialog extends ChoiceDialog {

    public SexDialog(Context context) {
        super(context, R.style.BottomDialogStyle, R.layout.dialog_sex, R.id.qx, R.id.text_man, R.id.text_woman);
    }

    public static SexDialog show(Context context, OnDialogClickListener l) {
        return show(new SexDialog(context), l);
    }
}
