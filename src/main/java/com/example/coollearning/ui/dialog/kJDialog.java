/*
 * Bottom sheet built from dialog_kj that reports one of two string codes to its listener. The
 * text1 view sends "0" and the line1 row sends "1", each followed by dismiss. The text view and an
 * outside touch close the sheet with no callback. The static show factory sets the listener before
 * the first show, which triggers onCreate to inflate the layout and attach the handlers.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.coollearning.R;
import com.ysxsoft.common_base.utils.DisplayUtils;

public class kJDialog extends Dialog {

    private OnDialogClickListener listener;
    private Context mContext;

    public kJDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_kj, null);

        TextView text1 = view.findViewById(R.id.text1);
        LinearLayout line1 = view.findViewById(R.id.line1);
        TextView text = view.findViewById(R.id.text);

        // The callback fires first and dismiss follows, so the listener sees the dialog still
        // showing.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick("0");
                dismiss();
            }
        });
        line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick("1");
                dismiss();
            }
        });
        // Closes the sheet without reporting any value.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Anchors the sheet at the bottom, full display width and content height; it has no effect if
     * the sheet is already visible.
     */
    public void showDialog() {
        //使Dialog充满父窗口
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
        void onPositiveClick(String v);
    }

    /**
     * Returns a dialog that is already shown, with the listener already attached.
     */
    public static kJDialog show(Context context, kJDialog.OnDialogClickListener onDialogClickListener) {
        kJDialog dialog = new kJDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(onDialogClickListener);
        dialog.showDialog();
        return dialog;
    }

}
