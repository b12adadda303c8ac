/*
 * Shows a centered confirmation dialog with two actions: the close icon only dismisses it, and the
 * text_login view calls MainActivity.start(1) and then dismisses. The static show() builds the
 * dialog with BottomDialogStyle, stores the listener and calls showDialog(). The show() call
 * inside showDialog() runs onCreate, which inflates the layout and wires both clicks. The sizing
 * that showDialog() then applies acts on that same window.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.coollearning.R;
import com.example.coollearning.ui.activity.MainActivity;
import com.ysxsoft.common_base.utils.DisplayUtils;

public class AddSuccessDialog extends Dialog {


    private Context mContext;
    private OnDialogClickListener listener;

    /**
     * The context is kept because init() inflates the layout with it and showDialog() measures the
     * display width from it.
     */
    public AddSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_add_success, null);
        ImageView mClose = view.findViewById(R.id.close);
        TextView text_login = view.findViewById(R.id.text_login);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        text_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main screen is started first and the dialog is dismissed afterwards, so the
                // dialog is closed when the user arrives there.
                MainActivity.start(1);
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
        setCanceledOnTouchOutside(true); //点击外部Dialog是否消失
        setContentView(init());
    }

    /**
     * 显示Dialog
     */
    public void showDialog() {
        // The isShowing check stops a repeat call from showing the dialog again and re-applying
        // its layout. Width is 70 percent of the display width in integer math: a 1080-pixel
        // display gives 1080 * 7 / 10 = 756 pixels. Height wraps the content.
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = DisplayUtils.getDisplayWidth(mContext) * 7 / 10;
            getWindow().setAttributes(layoutParams);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * Returns the dialog that is already showing, so the caller can dismiss it later or replace
     * its listener.
     */
    public static AddSuccessDialog show(Context context, OnDialogClickListener l) {
        AddSuccessDialog dialog = new AddSuccessDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(l);
        dialog.showDialog();
        return dialog;
    }

    public interface OnDialogClickListener {
        void sure();
    }
}
