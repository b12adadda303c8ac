/*
 * Centered consent dialog that loads its title and HTML body from the agreement address while the
 * view is being built. init wires the two buttons and starts a GET request. If the response has
 * code 0, the title and web view are filled; any other code toasts the server's message, and a
 * network error is only logged. The dialog cannot be cancelled, so it closes only through one of
 * the two buttons, and each one calls the listener before dismissing.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.coollearning.R;
import com.example.coollearning.bean.AgreementBean;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 隐私政策同意Dialog：同意返回"2"，不同意返回"1"
 */

public class WebDialog extends Dialog {

    private Context mContext;
    private OnDialogClickListener listener;

    public WebDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_web, null);
        TextView mTitle = view.findViewById(R.id.title);
        WebView mWebView = view.findViewById(R.id.webview);
        TextView mQX = view.findViewById(R.id.qx);
        TextView mQD = view.findViewById(R.id.qd);

        mQX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Unlike the cancel buttons of the other dialogs, qx also reaches the
                    // listener, so the caller learns about the refusal.
                    listener.onPositiveClick("1");
                }
                dismiss();
            }
        });
        mQD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveClick("2");
                }
                dismiss();
            }
        });

        // The request starts when the view is built in onCreate on the first show; the buttons
        // already work before the content arrives.
        OkHttpUtils.get().url("http://api.learnapp.example:9507/api/agreement/getContent")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the title and web view keep what the layout gives them, and the user
                // can still choose.
                Log.e("TAG", "隐私协议Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "隐私协议onResponse~~~~~~~~    " + response);
                AgreementBean agreementBean = JsonUtils.parseObject(response, AgreementBean.class);
                if (agreementBean.getCode() == 0) {
                    mTitle.setText(agreementBean.getData().getTitle());
                    // A null base URL makes the web view use about:blank, so relative links in the
                    // content have no real page to resolve against.
                    mWebView.loadDataWithBaseURL(null, agreementBean.getData().getContent(), "text/html", "utf-8", null);
                } else {
                    ToastUtils.shortToast(mContext, agreementBean.getMsg());
                }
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
        setCancelable(false); //须选择同意或不同意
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
            // 80% of the display width, e.g. 1080 * 8 / 10 = 864.
            layoutParams.width = DisplayUtils.getDisplayWidth(mContext) * 8 / 10;
            getWindow().setAttributes(layoutParams);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    public static WebDialog show(Context context, OnDialogClickListener l) {
        WebDialog dialog = new WebDialog(context, R.style.CenterDialogStyle);
        // The listener is set before showDialog, so it is in place before either button can be
        // tapped.
        dialog.setListener(l);
        dialog.showDialog();
        return dialog;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String type);
    }
}
