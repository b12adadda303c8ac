/*
 * Centered dialog asking for a title and keywords. On confirm the title is trimmed and checked: an
 * empty title shows a toast and leaves the dialog open. Otherwise the trimmed title and trimmed
 * keywords go to the listener and the dialog closes. Cancel and outside touches close it without
 * calling the listener, and the static show displays it at 80% of display width.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.coollearning.R;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.ToastUtils;

/**
 * 保存课件：填写标题和关键字
 */
public class CoursewareSaveDialog extends Dialog {

    private Context mContext;
    private OnDialogClickListener listener;

    public CoursewareSaveDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_courseware_save, null);
        final EditText edit_title = view.findViewById(R.id.edit_title);
        final EditText edit = view.findViewById(R.id.edit);
        TextView qx = view.findViewById(R.id.qx);
        TextView qd = view.findViewById(R.id.qd);
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = edit_title.getText().toString().trim();
                // Because of the trim above, a title of only spaces counts as empty, e.g. "  "
                // becomes "" and is rejected.
                if (title.equals("")) {
                    ToastUtils.shortToast(mContext, "标题不能为空");
                    // Returning here keeps the dialog open so the user can correct the title.
                    return;
                }
                if (listener != null) {
                    // Keywords may be empty; only the title is required.
                    listener.onPositiveClick(title, edit.getText().toString().trim());
                }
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
            // 80% of the display width, e.g. 1080 * 8 / 10 = 864.
            lp.width = DisplayUtils.getDisplayWidth(mContext) * 8 / 10;
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String title, String keywords);
    }

    public static CoursewareSaveDialog show(Context context, OnDialogClickListener listener) {
        CoursewareSaveDialog dialog = new CoursewareSaveDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        dialog.showDialog();
        return dialog;
    }
}
