/*
 * Edits one profile field, the signature, and saves it to the server. Clicking `text_login`
 * rejects an empty input and then calls `initSetUpavatar`. That method sends an HTTP PUT form to
 * the user update endpoint, with the stored token as a header. A code of 0 closes the screen. Code
 * 11005 clears the stored token and restarts `LoginActivity` as a fresh task. Any other code shows
 * the server message.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.MyfragmentBean;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

public class AutographActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.text_login)
    TextView textLogin;

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getAutographActivity()).navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_autograph;
    }

    @OnClick({R.id.back, R.id.text_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text_login:
                // Only a completely empty string is rejected; input made of spaces still gets
                // sent.
                if (edit1.getText().toString().equals("")) {
                    ToastUtils.shortToast(this, "个性签名不能为空");
                    return;
                }
                initSetUpavatar("autograph", edit1.getText().toString());
                break;
        }
    }

    /**
     * `type` is used as the form field name and `value` as its content, so the call on
     * `text_login` sends `autograph=<text>`.
     */
    private void initSetUpavatar(String type, String value) {
        // The token comes from the "Token" preference and is empty if none has been saved.
        String Token = SPUtils.get(this, "Token", "").toString();
        FormBody.Builder params = new FormBody.Builder();
        params.add(type, value);
        OkHttpUtils.put().url("http://api.learnapp.example:9507/api/user/update")
                .addHeader("token", Token + "")
                .requestBody(params.build()).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "修改昵称Exception~~~~~~~~    " + e.getMessage());
                ToastUtils.shortToast(AutographActivity.this, "修改失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "修改昵称onResponse~~~~~~~~    " + response);
                MyfragmentBean situationBean = JsonUtils.parseObject(response, MyfragmentBean.class);
                if (situationBean.getCode() == 0) {
                    backToActivity();
                } else if (situationBean.getCode() == 11005) {
                    SPUtils.put(AutographActivity.this, "Token", "");
                    // Together these flags clear the whole back stack, so login becomes the only
                    // activity left.
                    Intent intent = new Intent(AutographActivity.this, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast(AutographActivity.this, situationBean.getMsg());
                }
            }
        });
    }
}
