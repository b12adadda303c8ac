/*
 * Shows a full-width bottom sheet with two actions, each of which reports a fixed string code to
 * the listener and closes the dialog. show(context, listener) creates the dialog, sets the
 * listener and calls showDialog(). The first show() call runs onCreate, which inflates the layout
 * and wires the two handlers in init().
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.example.coollearning.R;
import com.ysxsoft.common_base.utils.DisplayUtils;

public class ShareDialog extends Dialog {

    private Context mContext;
    /**
     * Set by the static show method before the dialog appears; both handlers call it directly.
     */
    private OnDialogClickListener listener;


    public interface OnDialogClickListener {
        void onPositiveClick(String data);

    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_share, null);
        LinearLayout line_bj = view.findViewById(R.id.line_bj);
        LinearLayout ling_wx = view.findViewById(R.id.ling_wx);

        line_bj.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener tells the actions apart only by this code: "1" comes from
                        // line_bj and "2" from ling_wx, so callers compare strings, not numbers.
                        listener.onPositiveClick("1");
                        dismiss();
                    }
                }
        );   //保存到本地
        ling_wx.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onPositiveClick("2");
                        dismiss();
                    }
                }
        );   //分享到微信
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
        // Touching outside dismisses without reporting any code to the listener.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    public void showDialog() {
        if (!isShowing()) {
            // Window attributes change only after show(), once onCreate has set the content;
            // calling showDialog() again while visible does nothing.
            show();
            //宽度填满父布局
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            getWindow().setAttributes(lp);
            //在屏幕底部
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }


    public static ShareDialog show(Context context, OnDialogClickListener listener) {
        ShareDialog dialog = new ShareDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        dialog.showDialog();
        return dialog;
    }
}
