/*
 * A bottom-styled ChoiceDialog built from dialog_type, with qx as cancel and text_horizontal and
 * text_vertical as options; the listener gets the tapped option's displayed text.
 */
package com.example.coollearning.ui.dialog;

import android.content.Context;

import com.example.coollearning.R;

/**
 * 录制方式Dialog, 返回所选的"横屏录制"或"竖屏录制"
 */

public class TypeDialog extends ChoiceDialog {

    public TypeDialog(Context context) {
        super(context, R.style.BottomDialogStyle, R.layout.dialog_type, R.id.qx, R.id.text_horizontal, R.id.text_vertical);
    }

    public static TypeDialog show(Context context, OnDialogClickListener l) {
        return show(new TypeDialog(context), l);
    }
}
