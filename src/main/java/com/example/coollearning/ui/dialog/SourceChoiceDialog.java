/*
 * A ChoiceDialog using the center style, with text as its cancel view and text1 to text4 as
 * options. init adds one step after the parent's wiring: relabeling text1 based on the context's
 * type.
 */
package com.example.coollearning.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.coollearning.R;
import com.example.coollearning.ui.activity.CoursewareActivity;

/**
 * 选择素材来源，返回所选的名称；第一项在课件制作(CoursewareActivity)中是"推荐素材"，在素材包编辑中是"素材库"
 */
public class SourceChoiceDialog extends ChoiceDialog {

    public SourceChoiceDialog(Context context) {
        super(context, R.style.CenterDialogStyle, R.layout.dialog_source_choice, R.id.text, R.id.text1, R.id.text2, R.id.text3, R.id.text4);
    }

    @Override
    protected View init() {
        View view = super.init();
        TextView text1 = view.findViewById(R.id.text1);
        // super.init has already wired the clicks, which read the text only when tapped, so this
        // new label is what the listener receives for text1.
        text1.setText(mContext instanceof CoursewareActivity ? "推荐素材" : "素材库");
        return view;
    }

    public static SourceChoiceDialog show(Context context, OnDialogClickListener listener) {
        return show(new SourceChoiceDialog(context), listener);
    }
}
