/*
 * Offers three choices, each ending with backToActivity: open LaunchActivity, open
 * TPControllerActivity with empty arguments, or send an action message to the server after the
 * user confirms ClassOverDialog. The token is read from SPUtils once in doWork and reused by
 * InitSend. The action message is a Jsonmodel serialized with Gson, URL-encoded, and placed in the
 * query string of a POST.
 */
package com.example.coollearning.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.model.Jsonmodel;
import com.example.coollearning.ui.dialog.ClassOverDialog;
import com.example.coollearning.utils.SPUtils;
import com.google.gson.Gson;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.util.Calendar;

import okhttp3.Call;

public class TpInActivity extends BaseActivity {
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.back)
    ImageView back;
    private String token;

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getTpInActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tp_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Read once here, so a token saved while this page is open is not picked up.
        token = SPUtils.get(this, "Token", "").toString();
    }

    @OnClick({R.id.text1, R.id.text2, R.id.text3, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text1:
                LaunchActivity.start();
                backToActivity();
                break;
            case R.id.text2:
                TPControllerActivity.start("", "");
                backToActivity();
                break;
            case R.id.text3:
                ClassOverDialog.show(TpInActivity.this, null)
                        .setListener(new ClassOverDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String result) {
                                // Only a dialog result of "1" sends the message; any other result
                                // leaves the page open.
                                if (result.equals("1")) {
                                    // The current time in milliseconds, as text, becomes the
                                    // message id.
                                    String TIMESTAMP = "" + Calendar.getInstance().getTimeInMillis();
                                    Jsonmodel jsonmodel = new Jsonmodel();
                                    jsonmodel.setActionType("4");
                                    jsonmodel.setLoginStatus("0");
                                    jsonmodel.setMsgID(TIMESTAMP + "");
                                    // Detail fields are set to empty strings rather than left
                                    // null. Gson omits null fields by default, so this keeps all
                                    // four keys in the JSON with "" values.
                                    Jsonmodel.DetailBean detailBean = new Jsonmodel.DetailBean();
                                    detailBean.setId("");
                                    detailBean.setPage("");
                                    detailBean.setType("");
                                    detailBean.setCoverUrl("");
                                    jsonmodel.setDetail(detailBean);
                                    Gson gson = new Gson();
                                    String json = gson.toJson(jsonmodel);
                                    InitSend("action", json + "");
                                    // backToActivity runs right after the request is queued and
                                    // does not wait for the reply.
                                    backToActivity();
                                }
                            }
                        });
                break;
            case R.id.back:
                backToActivity();
                break;
            default:
                break;
        }
    }

    /*发送操作指令*/
    private void InitSend(String action, String json) {
        // Encoding to UTF-8 bytes and decoding them back gives the same text for ordinary strings.
        // URLEncoder then escapes the braces, quotes and spaces so the JSON can travel as the
        // action query parameter. If encoding throws, the raw JSON is used.
        try {
            String s = new String(json.getBytes("UTF-8"), "UTF-8");
            json = URLEncoder.encode(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoadingDialog();
        // The JSON is joined into the URL rather than added with addParams, which is why it is
        // encoded first. The reply is only logged; its code is not examined.
        OkHttpUtils.post()
                .url("http://api.appserver.example:9507/api/link/sendAction?action=" + json)
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "action发送指令Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(TpInActivity.this, "发送指令失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "action发送指令onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                    }
                });
    }
}
