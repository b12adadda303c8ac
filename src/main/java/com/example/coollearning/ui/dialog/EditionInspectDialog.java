/*
 * Asks the server whether the installed app version matches the latest one and reports the answer
 * through its listener. Showing the dialog runs onCreate, whose init() shows a checking text and
 * starts a GET request at once. Every response branch and the error path dismiss the dialog, so it
 * stays up only while the request is pending. On success the listener gets the download URL when
 * the versions differ, or an empty string when they match or no data comes back. An expired-login
 * code clears the stored token and restarts at the login screen instead.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.coollearning.R;
import com.example.coollearning.bean.DialogEdBean;
import com.example.coollearning.tool.AppVersion;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 发送请求看看当前的版本是否是最新的版本
 */

public class EditionInspectDialog extends Dialog {
    
    private Context mContext;
    private OnDialogClickListener listener;
    

    public EditionInspectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Building the view also starts the request, so the check begins exactly when the dialog is
     * first created.
     */
    private View init() {
        View view = View.inflate(mContext, R.layout.edition_inspect_dialog, null);
        TextView mText = view.findViewById(R.id.text);
        mText.setText("正在检查……");
        initGetNew();
        return view;
    }

    //查询最新的APP版本信息情况
    private void initGetNew() {
        // The token saved under "Token" (default empty) is sent as a header on the request. The
        // response arrives asynchronously and may come after the dialog was shown, so the listener
        // must be set by then; show() does this before showDialog().
        String Token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.get().url("http://api.edu-service.example:9507/api/appVersion/getNew")
                .addHeader("token", "" + Token)
                .addParams("type", "0")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "查询最新的APP版本信息情况Exception~~~~~~~~    " + e.getMessage());
                        dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "查询最新的APP版本信息情况onResponse~~~~~~~~    " + response);
                        // A code of 0 is treated as success, 11005 as a logged-out state, and any
                        // other code shows the server's message as a toast.
                        DialogEdBean bean = JsonUtils.parseObject(response, DialogEdBean.class);
                        if (bean.getCode() == 0) {
                            String appVersionCode = AppVersion.getAppVersionCode(mContext);
                            //去除V
                            String appVersionCode1 = appVersionCode.replace("V", "");
                            //bean中的版本号
                            if (bean.getData() != null) {
                                String code = bean.getData().getCode();
                                String code1 = code.replace("V", "");
                                //版本号不同则返回下载地址
                                if (!appVersionCode1.equals("" + code1)) {
                                    listener.onPositiveClick(bean.getData().getUrl());
                                    dismiss();
                                } else {
                                    listener.onPositiveClick("");
                                    dismiss();
                                }
                            } else {
                                listener.onPositiveClick("");
                                dismiss();
                            }

                        } else if (bean.getCode() == 11005) {
                            // Clears the saved token so later requests go out without it.
                            // LoginActivity then starts with NEW_TASK and CLEAR_TASK, which
                            // removes the existing activity stack so Back cannot return to it.
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                            dismiss();
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                            dismiss();
                        }
                    }
                });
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
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 70 percent of the display width in integer math, e.g. 1080 * 7 / 10 = 756 pixels,
            // with height wrapping the content.
            layoutParams.width = DisplayUtils.getDisplayWidth(mContext) * 7 / 10;
            getWindow().setAttributes(layoutParams);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    public static EditionInspectDialog show(Context context, OnDialogClickListener l) {
        EditionInspectDialog dialog = new EditionInspectDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(l);
        dialog.showDialog();
        return dialog;
    }

    public interface OnDialogClickListener {
        /**
         * The url argument is the download address when an update differs from the installed
         * version, and empty otherwise.
         */
        void onPositiveClick(String url);
    }
}
