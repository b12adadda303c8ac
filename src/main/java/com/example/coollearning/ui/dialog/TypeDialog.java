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
 * 录制方式Dialog, 返回所选的"横屏录制"或"竖屏录制"
 */

public class TypeDialog extends Dialog {

    private Context mContext;
    private OnDialogClickListener listener;

    public TypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_type, null);
        final TextView mHorizontal = view.findViewById(R.id.text_horizontal);
        final TextView mVertical = view.findViewById(R.id.text_vertical);
        TextView mQX = view.findViewById(R.id.qx);

        mHorizontal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveClick(mHorizontal.getText().toString());
                }
                dismiss();
            }
        });
        mVertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveClick(mVertical.getText().toString());
                }
                dismiss();
            }
        });
        mQX.setOnClickListener(new View.OnClickListener() {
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
            layoutParams.width = DisplayUtils.getDisplayWidth(mContext);
            getWindow().setAttributes(layoutParams);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public static TypeDialog show(Context context, OnDialogClickListener l) {
        TypeDialog dialog = new TypeDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(l);
        dialog.showDialog();
        return dialog;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String content);
    }
}
