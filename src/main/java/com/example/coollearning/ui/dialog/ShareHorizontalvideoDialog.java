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

/**
 * 分享：班级返回"1"，微信返回"2"
 */
public class ShareHorizontalvideoDialog extends Dialog {

    private Context mContext;
    private OnDialogClickListener listener;

    public ShareHorizontalvideoDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_share_horizontal, null);
        LinearLayout line_bj = view.findViewById(R.id.line_bj);
        LinearLayout ling_wx = view.findViewById(R.id.ling_wx);
        TextView text = view.findViewById(R.id.text);
        line_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveClick("1");
                }
                dismiss();
            }
        });   //分享到班级
        ling_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveClick("2");
                }
                dismiss();
            }
        });   //分享到微信
        text.setOnClickListener(new View.OnClickListener() {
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
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    public void showDialog() {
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
        void onPositiveClick(String data);
    }

    public static ShareHorizontalvideoDialog show(Context context, OnDialogClickListener listener) {
        ShareHorizontalvideoDialog dialog = new ShareHorizontalvideoDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        dialog.showDialog();
        return dialog;
    }
}
