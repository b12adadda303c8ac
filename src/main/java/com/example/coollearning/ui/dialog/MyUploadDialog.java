/*
 * Shows a centered dialog with one text field prefilled from a static title, a cancel button, and
 * a confirm button that hands the trimmed text to a listener. The static show(context, listener,
 * t) builds the dialog, stores the listener and writes t into the shared static title. It then
 * calls showDialog(), whose show() call runs onCreate and init(), and init() reads title. Because
 * title is static, every instance shares it, so it has to be assigned before show().
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.coollearning.R;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.ToastUtils;

public class MyUploadDialog extends Dialog {

    private Context mContext;
    private OnDialogClickListener listener;
    private static String title;

    public interface OnDialogClickListener {
        void onPositiveClick(String edit);
    }

    public MyUploadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_my_upload, null);
        TextView qx = view.findViewById(R.id.qx);
        TextView qd = view.findViewById(R.id.qd);
        EditText editText = view.findViewById(R.id.edit1);

        // String concatenation turns a null title into the text null rather than throwing.
        editText.setText(""+title);

        qx.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }
        );
        qd.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Whitespace-only input counts as empty: it only shows a toast and leaves
                        // the dialog open, so the listener never receives a blank name.
                        if (editText.getText().toString().trim().equals("")){
                            ToastUtils.shortToast(mContext,"名称不能为空");
                        }else {
                            // The listener must already be set, which the static show method does;
                            // the text is trimmed again here, so "  Unit 1 " arrives as "Unit 1".
                            listener.onPositiveClick(""+editText.getText().toString().trim());
                            dismiss();
                        }
                    }
                }
        );
        return view;
    }

    public OnDialogClickListener getListener() {
        return listener;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping outside closes the dialog like cancel, without calling the listener.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Width is 70% of the display in integer math, multiplied before dividing: a 1080 px
            // wide display gives 1080 * 7 / 10 = 756 px.
            lp.width = DisplayUtils.getDisplayWidth(mContext) * 7 / 10;
            getWindow().setAttributes(lp);
            //在屏幕居中
            getWindow().setGravity(Gravity.CENTER);
        }
    }


    public static MyUploadDialog show(Context context,
                                      OnDialogClickListener listener,
                                      String t) {
        MyUploadDialog dialog = new MyUploadDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        title = t;
        dialog.showDialog();
        return dialog;
    }
}
