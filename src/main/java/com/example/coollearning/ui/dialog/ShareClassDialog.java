/*
 * Shows a full-width bottom sheet where the user picks one of two share options and confirms,
 * which reports the choice to a listener as 0 or 1. The two option views set the type field and
 * restyle both views so the chosen one is larger and darker. The confirm view passes the current
 * type and closes the dialog. show(context, listener) creates the dialog, stores the listener and
 * calls showDialog(), whose show() call runs onCreate to inflate the layout.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.coollearning.R;
import com.ysxsoft.common_base.utils.DisplayUtils;

public class ShareClassDialog extends Dialog {

    private Context mContext;
    private OnDialogClickListener listener;
   /**
    * Current choice, shared by the click handlers; it starts at 0, so confirming without touching
    * either option reports 0, and it keeps its value for as long as this instance lives.
    */
   int type = 0;

    public interface OnDialogClickListener {
        void onPositiveClick(int type);

    }

    public ShareClassDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_class_share, null);
        TextView text1 = view.findViewById(R.id.text1);
        TextView text_share1 = view.findViewById(R.id.text_share1);
        TextView text_share2 = view.findViewById(R.id.text_share2);


        text1.setOnClickListener(   //确定
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener has to be set before this tap; the static show method sets
                        // it before the sheet appears.
                        listener.onPositiveClick(type);
                        dismiss();
                    }
                }
        );
        text_share1.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The tapped option gets size 16 and the dark color, and the other drops
                        // to 14 and grey; the second handler mirrors this with type 1, so after
                        // either option is tapped exactly one looks selected.
                        type=0;
                        text_share1.setTextSize(16);
                        text_share1.setTextColor(mContext.getResources().getColor(R.color.color_1A1A1A));
                        text_share2.setTextSize(14);
                        text_share2.setTextColor(mContext.getResources().getColor(R.color.color_999999));

                    }
                }
        );
        text_share2.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        type=1;
                        text_share2.setTextSize(16);
                        text_share2.setTextColor(mContext.getResources().getColor(R.color.color_1A1A1A));
                        text_share1.setTextSize(14);
                        text_share1.setTextColor(mContext.getResources().getColor(R.color.color_999999));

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
        // An outside tap closes the sheet without calling the listener, so no type is reported.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
            //宽度填满父布局
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 10 / 10 keeps the full display width, and with gravity BOTTOM the sheet spans the
            // bottom edge.
            lp.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            getWindow().setAttributes(lp);
            //在屏幕底部
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }


    public static ShareClassDialog show(Context context, OnDialogClickListener listener) {
        ShareClassDialog dialog = new ShareClassDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        dialog.showDialog();
        return dialog;
    }
}
