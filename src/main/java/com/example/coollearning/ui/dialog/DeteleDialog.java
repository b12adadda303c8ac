package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.coollearning.R;
import com.ysxsoft.common_base.utils.DisplayUtils;

/**
 * 删除确认：确定返回"1"，取消返回""
 */
public class DeteleDialog extends Dialog {

    private Context mContext;
    private OnDialogClickListener listener;

    public DeteleDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_detele, null);
        TextView qx = view.findViewById(R.id.qx);
        TextView qd = view.findViewById(R.id.qd);
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveClick("");
                }
                dismiss();
            }
        });
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveClick("1");
                }
                dismiss();
            }
        });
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
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = DisplayUtils.getDisplayWidth(mContext) * 7 / 10;
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String value);
    }

    public static DeteleDialog show(Context context, OnDialogClickListener listener) {
        DeteleDialog dialog = new DeteleDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        dialog.showDialog();
        return dialog;
    }
}
