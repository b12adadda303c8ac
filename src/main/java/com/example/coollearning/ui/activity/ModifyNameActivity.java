/*
 * Lets the user edit their nickname. doWork prefills the field with the routed title, and the
 * confirm view sends the trimmed name in a form-encoded PUT with the stored token. On response
 * code 0 the name is saved to SPUtils under "Name" and the screen closes. Code 11005 clears the
 * stored token and restarts at LoginActivity in a fresh task, and any other code shows the server
 * message.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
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

/*
 * 修改昵称
 * */
@Route(path = "/main/ModifyNameActivity")
public class ModifyNameActivity extends BaseActivity {

    @BindView(R.id.edit1)
    EditText edit1;
    @Autowired
    String title;

    public static void start(String title) {
        ARouter.getInstance().build(ARouterPath.getModifyNameActivity()).withString("title", title).navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    public void doWork() {
        super.doWork();
        ARouter.getInstance().inject(this);
        // Places the cursor after the prefilled text; for a four-character title the selection
        // index is 4.
        if (title != null) {
            edit1.setText(title);
            edit1.setSelection(title.length());
        }
    }

    @OnClick({R.id.back, R.id.text_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text_login:
                String name = edit1.getText().toString().trim();
                // Blank input is rejected before any request; for example, "  " trims to "" and
                // only shows the toast.
                if (name.equals("")) {
                    ToastUtils.shortToast(this, "昵称不能为空");
                    return;
                }
                initSetUpName(name);
                break;
        }
    }

    private void initSetUpName(String name) {
        // The token is read with "" as the default, so with no stored token the header is sent
        // empty.
        String Token = SPUtils.get(this, "Token", "").toString();
        FormBody.Builder params = new FormBody.Builder();
        params.add("name", name);
        OkHttpUtils.put().url("http://api.learnapp.example:9507/api/user/update")
                .addHeader("token", Token + "")
                .requestBody(params.build()).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "修改昵称Exception~~~~~~~~    " + e.getMessage());
                // Transport failures only show a toast and keep the screen open so the user can
                // retry.
                ToastUtils.shortToast(ModifyNameActivity.this, "修改失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "修改昵称onResponse~~~~~~~~    " + response);
                MyfragmentBean situationBean = JsonUtils.parseObject(response, MyfragmentBean.class);
                // The name is stored locally only after the server accepts it with code 0.
                if (situationBean.getCode() == 0) {
                    SPUtils.put(ModifyNameActivity.this, "Name", name);
                    backToActivity();
                } else if (situationBean.getCode() == 11005) {
                    SPUtils.put(ModifyNameActivity.this, "Token", "");
                    // NEW_TASK combined with CLEAR_TASK drops the whole back stack, so pressing
                    // back on the login screen cannot return here.
                    Intent intent = new Intent(ModifyNameActivity.this, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast(ModifyNameActivity.this, situationBean.getMsg());
                }
            }
        });
    }
}
