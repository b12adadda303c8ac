/*
 * Base for bottom option pickers. A subclass passes its layout, the id of its cancel view and the
 * ids of its option TextViews, and init wires each option to send its displayed text to the
 * listener and then close. The content view is built in onCreate during the first show, and
 * showDialog then sets full display width, wrapped height and bottom gravity. The generic show
 * attaches the listener and displays the dialog in one call, returning the subclass's own type.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ysxsoft.common_base.utils.DisplayUtils;

/**
 * 底部选项Dialog: 点选项返回其文字, 取消关闭; 各选项Dialog只给出自己的布局与选项
 */

public class ChoiceDialog extends Dialog {

    protected Context mContext;
    private int layoutId;
    private int cancelId;
    /**
     * Each id must name a TextView in the layout, since findViewById returns null for a missing id
     * and the click wiring below needs the view.
     */
    private int[] optionIds;
    private OnDialogClickListener listener;

    public ChoiceDialog(Context context, int themeResId, int layoutId, int cancelId, int... optionIds) {
        super(context, themeResId);
        this.mContext = context;
        this.layoutId = layoutId;
        this.cancelId = cancelId;
        this.optionIds = optionIds;
    }

    protected View init() {
        View view = View.inflate(mContext, layoutId, null);
        for (int id : optionIds) {
            final TextView text = view.findViewById(id);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The value sent is the option's visible text at the time of the tap, so a
                        // subclass that relabels an option changes what the listener receives.
                        listener.onPositiveClick(text.getText().toString());
                    }
                    dismiss();
                }
            });
        }
        // Cancel only closes; the listener is not called.
        view.findViewById(cancelId).setOnClickListener(new View.OnClickListener() {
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

    /**
     * Generic so callers such as SexDialog.show get their own type back without a cast.
     */
    protected static <T extends ChoiceDialog> T show(T dialog, OnDialogClickListener l) {
        dialog.setListener(l);
        dialog.showDialog();
        return dialog;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String value);
    }
}
