package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.coollearning.R;
import com.example.coollearning.ui.activity.CoursewareActivity;
import com.ysxsoft.common_base.utils.DisplayUtils;

/**
 * 选择素材来源，返回所选的名称；第一项在课件制作(CoursewareActivity)中是"推荐素材"，在素材包编辑中是"素材库"
 */
public class SourceChoiceDialog extends Dialog {

    private Context mContext;
    private OnDialogClickListener listener;

    public SourceChoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_source_choice, null);
        TextView text1 = view.findViewById(R.id.text1);
        text1.setText(mContext instanceof CoursewareActivity ? "推荐素材" : "素材库");
        int[] ids = {R.id.text1, R.id.text2, R.id.text3, R.id.text4};
        for (int id : ids) {
            final TextView text = view.findViewById(id);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPositiveClick(text.getText().toString());
                    }
                    dismiss();
                }
            });
        }
        view.findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String value);
    }

    public static SourceChoiceDialog show(Context context, OnDialogClickListener listener) {
        SourceChoiceDialog dialog = new SourceChoiceDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        dialog.showDialog();
        return dialog;
    }
}
