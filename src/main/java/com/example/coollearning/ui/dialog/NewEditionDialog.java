/*
 * Centered notice that shows the app's version code after "V" and has one confirm button; confirm
 * passes an empty string to the listener and then closes. The view is built in onCreate on the
 * first show, so the version is read from AppVersion at that moment. showDialog sizes the window
 * to 70% of the display width. Outside touches also close it, without calling the listener.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.coollearning.R;
import com.example.coollearning.tool.AppVersion;
import com.ysxsoft.common_base.utils.DisplayUtils;

/**
 * 已是最新版本Dialog
 */

public class NewEditionDialog extends Dialog {

    private Context mContext;
    private OnDialogClickListener listener;

    public NewEditionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_new_edition, null);
        TextView mVersion = view.findViewById(R.id.text_version);
        TextView mQD = view.findViewById(R.id.qd);
        mVersion.setText("当前版本：V" + AppVersion.getAppVersionCode(mContext));
        mQD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The argument is always the empty string, so the call only signals that
                    // confirm was tapped.
                    listener.onPositiveClick("");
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
        setCanceledOnTouchOutside(true); //点击外部Dialog是否消失
        setContentView(init());
    }

    /**
     * 显示Dialog
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 70% of the display width, e.g. 1440 * 7 / 10 = 1008.
            layoutParams.width = DisplayUtils.getDisplayWidth(mContext) * 7 / 10;
            getWindow().setAttributes(layoutParams);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    public static NewEditionDialog show(Context context, OnDialogClickListener l) {
        // Each call makes a new dialog and sets its listener before showing it.
        NewEditionDialog dialog = new NewEditionDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(l);
        dialog.showDialog();
        return dialog;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String url);
    }
}
