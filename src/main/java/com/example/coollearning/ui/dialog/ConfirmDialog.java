/*
 * Centered confirmation dialog whose layout comes from a subclass and must contain views with ids
 * qx and qd. init runs from onCreate on the first show and wires both buttons; showDialog then
 * sizes the window to 70% of the display width. Subclasses give only a layout and a static show
 * that forwards to the generic show here. A subclass may override onCreate to fill its own views
 * once super.onCreate has set the content view.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.example.coollearning.R;
import com.ysxsoft.common_base.utils.DisplayUtils;

/**
 * 确认Dialog: 布局的取消(qx)关闭, 确定(qd)返回"1"; 各确认Dialog只给出自己的布局
 */

public class ConfirmDialog extends Dialog {

    private Context mContext;
    /**
     * Layout resource inflated in init, fixed at construction.
     */
    private int layoutId;
    private OnDialogClickListener listener;

    public ConfirmDialog(Context context, int layoutId) {
        super(context, R.style.CenterDialogStyle);
        this.mContext = context;
        this.layoutId = layoutId;
    }

    private View init() {
        View view = View.inflate(mContext, layoutId, null);
        // findViewById returns null if the layout lacks qx or qd, so every layout given here needs
        // both ids.
        view.findViewById(R.id.qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.qd).setOnClickListener(new View.OnClickListener() {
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
            // 70% of the display width, e.g. 1080 * 7 / 10 = 756; multiplying first keeps integer
            // division from giving 7 / 10 = 0.
            layoutParams.width = DisplayUtils.getDisplayWidth(mContext) * 7 / 10;
            getWindow().setAttributes(layoutParams);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * The listener is set before showDialog, so it is in place before either button can be tapped.
     */
    protected static <T extends ConfirmDialog> T show(T dialog, OnDialogClickListener l) {
        dialog.setListener(l);
        dialog.showDialog();
        return dialog;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String type);
    }
}
