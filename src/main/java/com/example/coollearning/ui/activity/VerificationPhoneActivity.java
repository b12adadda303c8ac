/*
 * Verifies the user's current phone number with an SMS code before moving to ReplacePhoneActivity.
 * oldPhone arrives as an ARouter extra, is injected in doWork and prefilled into editPhone.
 * Tapping text_code validates the number, starts a 60-second countdown and posts a send request of
 * type 3; if that request fails, resetCodeTimer restores the button. Tapping edit_query validates
 * the number and a non-empty code, then posts a check request of the same type; on code 0 it opens
 * ReplacePhoneActivity with oldPhone and closes this screen. The fields isClicked and timer are
 * shared by showGetCode, the timer callbacks, resetCodeTimer and onDestroy.
 */
package com.example.coollearning.ui.activity;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.utils.DatePhotoUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 更换手机号验证
 */
public class VerificationPhoneActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.text_code)
    TextView textCode;
    @BindView(R.id.edit_query)
    TextView editQuery;
    /**
     * The running countdown for the resend button; it is replaced on each send and nulled in
     * onDestroy.
     */
    CountDownTimer timer;
    /**
     * True from the moment a code is requested until the countdown finishes or is reset; while
     * true, showGetCode does nothing.
     */
    private boolean isClicked = false;
    /**
     * Filled only by ARouter.inject in doWork, using the "oldPhone" extra that start puts in.
     */
    @Autowired
    String oldPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_phone;
    }

    public static void start(String oldPhone) {
        ARouter.getInstance().build(ARouterPath.getVerificationPhoneActivity()).withString("oldPhone", oldPhone).navigation();
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection has to run before the next line, otherwise oldPhone has not been read yet.
        ARouter.getInstance().inject(this);
        editPhone.setText("" + oldPhone);
    }


    @OnClick({R.id.back, R.id.text_code, R.id.edit_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text_code:
                showGetCode();
                break;
            case R.id.edit_query:
                // Checks happen in order: phone format first, then a code that is non-empty after
                // trimming; only then does the network check run.
                if (!DatePhotoUtils.isPhone(editPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (editCode.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(this, "请先输入验证码");
                    return;
                }
                iniCheck();
                break;
        }
    }

    /**
     * 校检验证码
     */
    private void iniCheck() {
        showLoadingDialog();
        // Sends the trimmed code and phone with type 3, the same type initSendCode uses. The
        // request is tagged with this activity.
        OkHttpUtils.post()
                .url("http://api.service.example:9507/api/verifiCode/check")
                .addParams("code", editCode.getText().toString().trim() + "")
                .addParams("phone", editPhone.getText().toString().trim())
                .addParams("type", 3 + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    // On a network failure it only logs and hides the dialog; the user gets no
                    // message.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "校检验证码Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("TAG", "校检验证码onResponse~~~~~~~~    " + s);
                        hideLoadingDialog();
                        BeanBean bean = JsonUtils.parseObject(s, BeanBean.class);
                        // Only code 0 counts as a passed check; any other code shows the server's
                        // message and keeps the user here.
                        if (bean.getCode() == 0) {
                            // The replacement screen is started before this one closes, so the
                            // user lands on it directly.
                            ReplacePhoneActivity.start(oldPhone);
                            backToActivity();
                        } else {
                            ToastUtils.shortToast(VerificationPhoneActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    private void showGetCode() {
        // Repeated taps during a countdown are ignored.
        if (isClicked) {
            return;
        }
        //判断手机号规则
        if (!DatePhotoUtils.isPhone(editPhone.getText().toString())) {
            showToast("请输入正确的手机号");
            return;
        }
        isClicked = true;
        // Drops any earlier timer, such as one that already finished, so only one countdown can
        // update textCode.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        textCode.setBackground(getResources().getDrawable(R.drawable.line_10_ffda42));
        // 60000 ms in 1000 ms ticks; each tick shows whole seconds left, for example 45300 ms /
        // 1000 = 45.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                editCode.setHint("输入验证码");

            }

            @Override
            public void onFinish() {
                // Restores the button and clears isClicked. resetCodeTimer also calls this
                // directly.
                textCode.setBackground(getResources().getDrawable(R.color.colorWhite));
                textCode.setText("重新获取");
                isClicked = false;
            }
        };
        // The countdown starts before the send request, so the button is locked while the request
        // is pending.
        timer.start();
        initSendCode();
    }

    /**
     * 获取验证码
     */
    private void initSendCode() {
        showLoadingDialog();
        // Posts the phone with type 3; the response decides whether the countdown keeps running.
        OkHttpUtils.post()
                .url("http://api.service.example:9507/api/verifiCode/send")
                .addParams("type", 3 + "")
                .addParams("phone", editPhone.getText().toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "验证码Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        // After a network failure the countdown is reset at once, so the user can
                        // ask again without waiting 60 seconds.
                        ToastUtils.shortToast(VerificationPhoneActivity.this, "获取验证码失败，请重试");
                        resetCodeTimer();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("TAG", "验证码onResponse~~~~~~~~    " + s);
                        hideLoadingDialog();
                        BeanBean bean = JsonUtils.parseObject(s, BeanBean.class);
                        // Only a parsed response with a nonzero code resets the countdown; code 0
                        // or an unparsable body leaves it running.
                        if (bean != null && bean.getCode() != 0) {
                            ToastUtils.shortToast(VerificationPhoneActivity.this, bean.getMsg());
                            resetCodeTimer();
                        }
                    }
                });
    }

    /**
     * CountDownTimer.cancel does not invoke onFinish, so it is called by hand to restore the
     * button text and isClicked.
     */
    private void resetCodeTimer() {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from touching textCode after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
