/*
 * Extends ConfirmDialog with a class name shown in the content text. show stores the name before
 * displaying, and the overridden onCreate writes it after super.onCreate has inflated the layout,
 * so the content view exists. A null name appears as "null" inside the quotes.
 */
package com.example.coollearning.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.example.coollearning.R;

/**
 * 删除班级确认：确定返回"1"
 */

public class DeteleClassDialog extends ConfirmDialog {

    private String name;

    public DeteleClassDialog(Context context) {
        super(context, R.layout.dialog_detele_class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.content)).setText("确定删除班级“" + name + "”吗？");
    }

    public static DeteleClassDialog show(Context context, OnDialogClickListener listener, String name) {
        DeteleClassDialog dialog = new DeteleClassDialog(context);
        dialog.name = name;
        return show(dialog, listener);
    }
}
