/*
 * Centered dialog for editing a student's name, showing the class name as read-only text. show
 * stores name and className before showDialog, so they are in place when onCreate builds the views
 * on the first show. Confirm trims the name; if it is empty, a toast appears and the dialog stays
 * open. Otherwise the trimmed name goes to the listener and the dialog closes. Cancel and outside
 * touches close it without calling the listener.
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
 * 编辑学生信息Dialog
 */

public class EditStudentNewsDialog extends Dialog {

    private Context mContext;
    private OnDialogClickListener listener;
    /**
     * Starting text of the name field, set by show before the view is built.
     */
    private String name;
    private String className;

    public EditStudentNewsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_edit_student_news, null);
        EditText mName = view.findViewById(R.id.edit_name);
        TextView mClass = view.findViewById(R.id.text_class);
        TextView mQX = view.findViewById(R.id.qx);
        TextView mQD = view.findViewById(R.id.qd);
        // A null name gives an empty field instead of the text "null".
        mName.setText(name == null ? "" : name);
        // Unlike name, a null className is shown as "null" after the label.
        mClass.setText("所属班级：" + className);

        mQX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mQD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name made only of spaces is rejected below.
                String value = mName.getText().toString().trim();
                if (value.equals("")) {
                    ToastUtils.shortToast(mContext, "姓名不能为空");
                    return;
                }
                if (listener != null) {
                    listener.onPositiveClick(value);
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
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 80% of the display width, e.g. 720 * 8 / 10 = 576.
            layoutParams.width = DisplayUtils.getDisplayWidth(mContext) * 8 / 10;
            getWindow().setAttributes(layoutParams);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    public static EditStudentNewsDialog show(Context context, OnDialogClickListener l, String name, String className, String classId) {
        EditStudentNewsDialog dialog = new EditStudentNewsDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(l);
        // Assigned before showDialog because onCreate reads these fields during the first show.
        dialog.name = name;
        dialog.className = className;
        dialog.showDialog();
        return dialog;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String name);
    }
}
