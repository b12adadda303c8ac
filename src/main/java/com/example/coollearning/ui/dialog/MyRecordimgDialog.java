/*
 * Bottom-anchored action sheet for one recording. The static show factory stores the item's id,
 * file URL, display type and delete URL, then calls showDialog, and onCreate builds the content
 * from those fields. The download option hands the file URL to DownloadUtil and reports the result
 * on the main thread. The delete option asks for confirmation through DeteleDialog, then sends an
 * HTTP DELETE with the id and the stored token. A successful delete reports "delete" to the
 * registered listener and closes the sheet, while code 11005 clears the token and restarts at
 * LoginActivity.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.coollearning.R;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.utils.DownloadUtil;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

public class MyRecordimgDialog extends Dialog {
    private Context mContext;
    /**
     * Sent as the "ids" form field of the delete request.
     */
    private String id;
    /**
     * File URL used by both download paths; downloadFile1 also takes the saved file name from the
     * text after its last slash.
     */
    private String url;
    /**
     * Endpoint passed to initDelete once the user confirms deletion.
     */
    private String deleurl;
    /**
     * A value of 1 hides the download option; any other value shows it.
     */
    private int type;

    public MyRecordimgDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Runs from onCreate during the first show(), so id, url, type and deleurl must already be
     * set, as the factory does before calling showDialog.
     */
    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_recording_setup, null);
        TextView text6 = view.findViewById(R.id.text6);
        TextView text7 = view.findViewById(R.id.text7);
        if (type == 1){
            text6.setVisibility(View.GONE);
        }else {
            text6.setVisibility(View.VISIBLE);
        }
        //取消
        ImageView delete = view.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //下载
        text6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download callbacks may arrive off the main thread, which is why dismiss and the
                // toasts are posted through a main-looper Handler.
                DownloadUtil.get().download(url, "com.example.coollearning", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        Log.e("注意","下载成功");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                                ToastUtils.shortToast(mContext, "下载成功");
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {
                        Log.e("注意",progress+"%");
                    }

                    @Override
                    public void onDownloadFailed() {
                        Log.e("注意","下载失败");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.shortToast(mContext, "下载失败");
                            }
                        });
                    }
                });
            }
        });
        //删除
        text7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty confirmation value starts the delete; an empty string leaves
                // the item in place.
                DeteleDialog.show(mContext, null).setListener(new DeteleDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String value) {
                        if (!value.equals("")){
                            initDelete(deleurl);
                        }
                    }
                });
            }
        });
        return view;
    }

    /**
     * The parameter shadows the url field; the caller passes deleurl here. The token falls back to
     * an empty string when none is stored.
     */
    private void initDelete(String url) {
        String Token = SPUtils.get(mContext, "Token", "").toString();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("ids", id);
        OkHttpUtils
                .delete()
                .url(url)
                .addHeader("token", "" + Token)
                .requestBody(builder.build())
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG","我的录制Exception~~~~~~~~    "+e.getMessage());
                ToastUtils.shortToast(mContext, "删除失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG","我的录制onResponse~~~~~~~~    "+response);
                // An empty body is handled like code 0: the listener is notified and the dialog
                // closes.
                if (!response.equals("")){
                    FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                    // listener is used without a null check, so one must be set before a delete
                    // can succeed.
                    if (bean.getCode()==0){
                        listener.onPositiveClick("delete");
                        dismiss();
                    }else if (bean.getCode()==11005){
                        SPUtils.put(getContext(), "Token", "");
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);
                    }else {
                        ToastUtils.shortToast(mContext, bean.getMsg());
                    }
                }else {
                    listener.onPositiveClick("delete");
                    dismiss();
                }
            }
        });
    }

    /**
     * Returns the callback that receives "delete" after a successful removal.
     */
    public MyRecordimgDialog.OnDialogClickListener getListener() {
        return listener;
    }

    public void setListener(MyRecordimgDialog.OnDialogClickListener listener) {
        this.listener = listener;
    }

    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onPositiveClick(String value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping outside the content closes the sheet.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    public void showDialog() {
        // Calls made while the dialog is already visible do nothing.
        if (!isShowing()) {
            show();
            // Attributes are applied after show() so the window spans the full display width
            // (width * 10 / 10 leaves it unchanged), wraps its height and sits at the bottom.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.BOTTOM);
        }

    }

    /**
     * Fields are set before showDialog because onCreate reads them when show() first runs. The
     * instance is returned so callers can dismiss it later.
     */
    public static MyRecordimgDialog show(Context context, MyRecordimgDialog.OnDialogClickListener listener, String id, String url, int type, String deleurl) {
        MyRecordimgDialog conpanPwdDialog = new MyRecordimgDialog(context, R.style.CenterDialogStyle);
        conpanPwdDialog.setListener(listener);
        conpanPwdDialog.id = id;
        conpanPwdDialog.url = url;
        conpanPwdDialog.type = type;
        conpanPwdDialog.deleurl = deleurl;
        conpanPwdDialog.showDialog();
        return conpanPwdDialog;
    }

    /**
     * Queues the file with the system DownloadManager instead of DownloadUtil; for a url ending in
     * "/a/clip.mp4" the saved file name is "clip.mp4".
     */
    public void downloadFile1() {
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
// 设置下载的路径
        request.setDestinationInExternalPublicDir("", url.substring( url.lastIndexOf( "/" )  + 1));
// 将下载请求加入下载队列
        downloadManager.enqueue(request);
    }

}
