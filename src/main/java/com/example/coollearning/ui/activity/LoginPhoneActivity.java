/*
 * Phone and SMS-code login screen. Tapping the code button checks the phone number, starts a
 * 60-second countdown on the button and requests a code. A failed request rolls the countdown back
 * through resetCodeTimer. Tapping login checks the phone and a six-character code, posts them, and
 * on success reuses LoginActivity.saveUser and enter. The click handler and the countdown
 * callbacks share isClicked and timer, which keep only one countdown live at a time.
 */
package com.example.coollearning.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.LoginBean;
import com.example.coollearning.utils.DatePhotoUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*
 * 手机号验证码登录
 * */
@Route(path = "/main/LoginPhoneActivity")
public class LoginPhoneActivity extends BaseActivity {

    @BindView(R.id.text_phone)
    EditText textPhone;
    @BindView(R.id.text_code)
    TextView textCode;
    @BindView(R.id.edit_code)
    EditText editCode;
    /**
     * The running countdown. It is null before the first request and after onDestroy.
     */
    CountDownTimer timer;
    /**
     * True while a countdown runs. It blocks new code requests until onFinish resets it.
     */
    private boolean isClicked = false;

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getLoginPhoneActivity()).navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @OnClick({R.id.back, R.id.text_code, R.id.text_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text_code:
                showGetCode();
                break;
            case R.id.text_login:
                // The checks stop at the first failure: phone format, then an empty code, then a
                // length other than 6. For example, "12345" fails only the length check.
                if (!DatePhotoUtils.isPhone(textPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (editCode.getText().toString().trim().equals("")) {
                    showToast("验证码不能为空");
                    return;
                }
                if (editCode.getText().toString().trim().length() != 6) {
                    showToast("验证码长度有误");
                    return;
                }
                initLogin();
                break;
        }
    }

    private void showGetCode() {
        // Ignores taps while a countdown is already showing.
        if (isClicked) {
            return;
        }
        if (!DatePhotoUtils.isPhone(textPhone.getText().toString())) {
            showToast("请输入正确的手机号");
            return;
        }
        // Set before the request is sent, so a tap during the network call is ignored too.
        isClicked = true;
        // Cancels any earlier timer so two countdowns never write to the button at once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        ToastUtils.shortToastTwo(this, "验证码已发送");
        textCode.setBackground(getResources().getDrawable(R.drawable.line_10_ffda42));
        // Counts down 60000 ms in 1000 ms steps. Each tick shows the whole seconds left, so 45500
        // ms shows "45s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textCode.setText(millisUntilFinished / 1000 + "s");
                editCode.setHint("输入验证码");
            }

            @Override
            public void onFinish() {
                textCode.setBackground(getResources().getDrawable(R.color.colorWhite));
                textCode.setText("重新获取");
                isClicked = false;
            }
        };
        timer.start();
        // The countdown starts before the request, so the button stays locked until a failure
        // rolls it back.
        initSendCode();
    }

    private void initSendCode() {
        OkHttpUtils.post().url("http://api.learnapp.example:9507/api/verifiCode/send")
                .addParams("type", "1")
                .addParams("phone", textPhone.getText().toString().trim())
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "登录验证码Exception~~~~~~~~    " + e.getMessage());
                resetCodeTimer();
                showToast("验证码发送失败，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "登录验证码onResponse~~~~~~~~    " + response);
                BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                // Only a parsed response with a nonzero code rolls the countdown back. A code of 0
                // keeps it running.
                if (beanBean != null && beanBean.getCode() != 0) {
                    resetCodeTimer();
                    ToastUtils.shortToast(LoginPhoneActivity.this, beanBean.getMsg());
                }
            }
        });
    }

    /**
     * cancel alone does not run onFinish, so onFinish is called by hand. That restores the
     * button's text and background and clears isClicked.
     */
    private void resetCodeTimer() {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }

    private void initLogin() {
        showLoadingDialog();
        OkHttpUtils.post().url("http://api.learnapp.example:9507/api/sign/loginByPhone")
                .addParams("phone", textPhone.getText().toString().trim())
                .addParams("code", editCode.getText().toString().trim())
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "手机号登录Exception~~~~~~~~    " + e.getMessage());
                hideLoadingDialog();
                showToast("登录失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "手机号登录onResponse~~~~~~~~    " + response);
                hideLoadingDialog();
                LoginBean bean = JsonUtils.parseObject(response, LoginBean.class);
                // Same success steps as WeChat login, but with no phone-binding check before
                // enter.
                if (bean.getCode() == 0) {
                    LoginActivity.saveUser(LoginPhoneActivity.this, bean.getData());
                    LoginActivity.enter(LoginPhoneActivity.this, bean.getData());
                } else {
                    ToastUtils.shortToast(LoginPhoneActivity.this, bean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops tick callbacks from writing to views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
