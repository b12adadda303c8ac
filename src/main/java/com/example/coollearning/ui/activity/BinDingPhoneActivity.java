/*
 * Binds a phone number to the account whose token arrives through `start`. Tapping `text_code`
 * validates the phone, starts a 60-second countdown that locks the button and requests an SMS
 * code. A failed send resets the countdown through `resetCodeTimer`. Tapping `text_login` checks
 * the code, the agreement box and the phone, then POSTs to the check endpoint; on success
 * `LoginLogin` PUTs the phone to the bind endpoint. When binding succeeds, the token is saved, the
 * next screen is chosen from the stored grade and subject, and the agreement acceptance is
 * remembered. `isClicked` and `timer` hold the countdown state shared by these steps, and
 * `onDestroy` stops the countdown.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.MyfragmentBean;
import com.example.coollearning.utils.DatePhotoUtils;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

public class BinDingPhoneActivity extends BaseActivity {


    @BindView(R.id.text_phone)
    EditText textPhone;
    @BindView(R.id.text_code)
    TextView textCode;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.text_login)
    TextView textLogin;
    @BindView(R.id.lj)
    TextView lj;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.check)
    CheckBox check;
    /**
     * Filled by ARouter injection in `doWork` and sent as the header on the bind request.
     */
    String token;
    CountDownTimer timer;

    public static void start(String token) {
        ARouter.getInstance().build(ARouterPath.getBinDingPhoneActivity()).withString("token", token).navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bin_ding_phone;
    }


    @Override
    public void doWork() {
        super.doWork();
        ARouter.getInstance().inject(this);
        // "check" is set to "1" only after a successful bind, so the box starts ticked only for
        // users who accepted before.
        if (SPUtils.get(this, "check", "").toString().equals("1")) {
            check.setChecked(true);
        }
    }

    @OnClick({R.id.lj, R.id.agreement, R.id.text_code, R.id.text_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lj:
                // Opens `AgreementActivity` with type 0, the use agreement; type 1 below loads the
                // `getContent` text.
                AgreementActivity.start(0);
                break;
            case R.id.agreement:
                AgreementActivity.start(1);
                break;
            case R.id.text_code:
                if (!DatePhotoUtils.isPhone(textPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                showGetCode();
                break;
            case R.id.text_login:
                // The code is trimmed before both checks, so " 123456 " passes as six characters.
                if (editCode.getText().toString().trim().equals("")) {
                    showToast("验证码不能为空");
                    return;
                }
                if (editCode.getText().toString().trim().length() != 6) {
                    showToast("验证码长度有误");
                    return;
                }
                if (!check.isChecked()) {
                    // Clears the remembered acceptance, so the box will start unticked next time.
                    SPUtils.put(this, "check", "");
                    showToast("请在阅读协议后勾选同意按钮");
                    return;
                }
                // Phone validity is checked last, after the code and agreement checks.
                if (!DatePhotoUtils.isPhone(textPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                iniCheck();
                break;
        }
    }

    /**
     * True while the countdown runs, so repeated taps cannot send more codes. `onFinish` sets it
     * back to false.
     */
    private boolean isClicked = false;

    private void showGetCode() {
        if (isClicked) {
            return;
        }
        if (!DatePhotoUtils.isPhone(textPhone.getText().toString())) {
            showToast("请输入正确的手机号");
            return;
        }

        isClicked = true;

        // Drops any earlier timer before a new one is created, so two countdowns never update the
        // button together.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // This toast appears as soon as the request starts, before the server has replied.
        ToastUtils.shortToastTwo(this, "验证码已发送");
        textCode.setBackground(getResources().getDrawable(R.drawable.line_10_ffda42));
        // Counts down 60 seconds in 1-second ticks. Each tick shows the whole seconds left, so
        // 45,300 ms remaining displays "45s".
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
        // The request starts after the countdown, so a failure can call `resetCodeTimer` on a
        // timer that already exists.
        initSendCode();
    }

    private void initSendCode() {
        showLoadingDialog();
        OkHttpUtils.post().url("http://api.learnapp.example:9507/api/verifiCode/send")
                .addParams("type", "2")
                .addParams("phone", textPhone.getText().toString())
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "登录验证码Exception~~~~~~~~    " + e.getMessage());
                hideLoadingDialog();
                resetCodeTimer();
                ToastUtils.shortToast(BinDingPhoneActivity.this, "验证码发送失败，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "登录验证码onResponse~~~~~~~~    " + response);
                hideLoadingDialog();
                BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                // Only a parsed reply with a non-zero code unlocks the button early. A null parse
                // result leaves the countdown running.
                if (beanBean != null && beanBean.getCode() != 0) {
                    resetCodeTimer();
                    ToastUtils.shortToast(BinDingPhoneActivity.this, beanBean.getMsg());
                }
            }
        });
    }

    /**
     * `cancel` does not call `onFinish`, so it is called directly here. That restores the button's
     * background and text and clears `isClicked`.
     */
    private void resetCodeTimer() {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }

    private void iniCheck() {
        showLoadingDialog();
        OkHttpUtils.post().url("http://api.learnapp.example:9507/api/verifiCode/check")
                .addParams("code", editCode.getText().toString().trim() + "")
                .addParams("phone", textPhone.getText().toString().trim())
                .addParams("type", "2")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "校检验证码Exception~~~~~~~~    " + e.getMessage());
                hideLoadingDialog();
                ToastUtils.shortToast(BinDingPhoneActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "校检验证码onResponse~~~~~~~~    " + response);
                BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                // On success the loading dialog stays open, because `LoginLogin`'s callbacks are
                // the ones that hide it.
                if (beanBean.getCode() == 0) {
                    LoginLogin();
                } else {
                    hideLoadingDialog();
                    ToastUtils.shortToast(BinDingPhoneActivity.this, beanBean.getMsg());
                }
            }
        });
    }

    /**
     * Uses the injected `token` instead of the "Token" preference, since that preference is only
     * written once binding succeeds.
     */
    private void LoginLogin() {
        String phone = textPhone.getText().toString().trim();
        FormBody.Builder params = new FormBody.Builder();
        params.add("phone", phone);
        OkHttpUtils.put().url("http://api.learnapp.example:9507/api/user/bindPhone")
                .addHeader("token", token + "")
                .requestBody(params.build()).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "修改昵称Exception~~~~~~~~    " + e.getMessage());
                hideLoadingDialog();
                ToastUtils.shortToast(BinDingPhoneActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoadingDialog();
                // An empty response body counts as success, exactly like a parsed code of 0.
                if (response.equals("")) {
                    SPUtils.put(BinDingPhoneActivity.this, "Token", token + "");
                    String gradeId = SPUtils.get(BinDingPhoneActivity.this, "gradeId", "").toString();
                    String subjectId = SPUtils.get(BinDingPhoneActivity.this, "subjectId", "").toString();
                    // Label selection opens only when both stored values equal the text "null";
                    // every other case opens `MainActivity` with 1.
                    if (gradeId.equals("null") && subjectId.equals("null")) {
                        SelectLabelActivity.start();
                    } else {
                        MainActivity.start(1);
                    }
                    SPUtils.put(BinDingPhoneActivity.this, "check", "1");
                    backToActivity();
                    return;
                }
                Log.e("TAG", "修改昵称onResponse~~~~~~~~    " + response);
                MyfragmentBean situationBean = JsonUtils.parseObject(response, MyfragmentBean.class);
                if (situationBean.getCode() == 0) {
                    SPUtils.put(BinDingPhoneActivity.this, "Token", token + "");
                    String gradeId = SPUtils.get(BinDingPhoneActivity.this, "gradeId", "").toString();
                    String subjectId = SPUtils.get(BinDingPhoneActivity.this, "subjectId", "").toString();
                    if (gradeId.equals("null") && subjectId.equals("null")) {
                        SelectLabelActivity.start();
                    } else {
                        MainActivity.start(1);
                    }
                    SPUtils.put(BinDingPhoneActivity.this, "check", "1");
                    backToActivity();
                } else if (situationBean.getCode() == 11005) {
                    SPUtils.put(BinDingPhoneActivity.this, "Token", "");
                    Intent intent = new Intent(BinDingPhoneActivity.this, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast(BinDingPhoneActivity.this, situationBean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, so ticks do not keep updating views after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
