/*
 * Complaint and suggestion form. The submit button rejects blank text, then initAdd posts the
 * trimmed content with the stored Token as a header. The response picks the next step. Success
 * shows the server's message and closes the form. Code 11005 clears the Token and restarts
 * LoginActivity in a new task. Any other code only shows the message.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*
 * 投诉建议
 * */
@Route(path = "/main/MakeComplaintsActivity")
public class MakeComplaintsActivity extends BaseActivity {

    /**
     * Text input for the complaint, bound in onCreate.
     */
    @BindView(R.id.edit1)
    EditText edit1;

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getMakeComplaintsActivity()).navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_complaints;
    }

    @OnClick({R.id.back, R.id.text_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text_login:
                // Because of the trim, input made only of whitespace counts as empty and is
                // rejected here.
                if (edit1.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(this, "投诉内容不能为空");
                    return;
                }
                initAdd();
                break;
        }
    }

    private void initAdd() {
        showLoadingDialog();
        // The token header is read from the preference that LoginActivity.enter writes.
        OkHttpUtils.post().url("http://api.learnapp.example:9507/api/complaint/add")
                .addHeader("token", SPUtils.get(this, "Token", "").toString())
                .addParams("content", edit1.getText().toString().trim())
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "投诉建议Exception~~~~~~~~    " + e.getMessage());
                hideLoadingDialog();
                // On a network failure the dialog is hidden and the form stays open with its text,
                // so the user can submit again.
                ToastUtils.shortToast(MakeComplaintsActivity.this, "提交失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "投诉建议onResponse~~~~~~~~    " + response);
                hideLoadingDialog();
                BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                // Code 0 shows the server's message and closes the form.
                if (bean.getCode() == 0) {
                    ToastUtils.shortToast(MakeComplaintsActivity.this, bean.getMsg());
                    backToActivity();
                } else if (bean.getCode() == 11005) {
                    // The Token is cleared first so LoginActivity.doWork shows the login screen
                    // instead of skipping to MainActivity.
                    SPUtils.put(MakeComplaintsActivity.this, "Token", "");
                    // NEW_TASK together with CLEAR_TASK removes the existing activities, so back
                    // cannot return to this form.
                    startActivity(new Intent(MakeComplaintsActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    ToastUtils.shortToast(MakeComplaintsActivity.this, bean.getMsg());
                }
            }
        });
    }
}
