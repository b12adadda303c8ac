/*
 * Changes the signed-in user's phone number in two server steps: an SMS code is sent to the new
 * number, then the code is checked and, if accepted, the number is changed. A tap on text_code
 * starts a 60-second CountDownTimer and the send request together. isClicked blocks new sends
 * until the timer's onFinish runs, and resetCodeTimer forces that finish when sending fails.
 * edit_query validates input and calls iniCheck; only a code-0 reply leads to inifChang, which
 * either closes the screen or sends the user to login.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

/**
 * 更换手机号
 * */
public class ReplacePhoneActivity extends BaseActivity {

    /**
     * Opens this screen through ARouter and passes the current number as the string extra
     * oldPhone.
     */
    public static void start(String oldPhone) {
        ARouter.getInstance()
                .build(ARouterPath.getReplacePhoneActivity())
                .withString("oldPhone",oldPhone)
                .navigation();
    }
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
    CountDownTimer timer;
    String oldPhone;
    @Override
    public void doWork() {
        super.doWork();
        // Fills @Autowired fields from the ARouter extras of the launching request.
        ARouter.getInstance().inject(this);
    }

    @OnClick({R.id.back, R.id.text_code,R.id.edit_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text_code://获取验证码
                showGetCode();
                break;
            case R.id.edit_query:
                // Checks run in order: phone format first, then a non-blank code, and only then
                // the server check.
                if (!DatePhotoUtils.isPhone(editPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                } else {
                    if (editCode.getText().toString().trim().equals("")){
                        ToastUtils.shortToast(this,"请先输入验证码");
                    }else {
                        iniCheck();
                    }
                }
                break;
        }
    }

    private void iniCheck() {
        // The loading dialog is hidden in both callbacks, so it closes whether the request fails
        // or returns.
        showLoadingDialog();
        // Type 2 is sent here and with the send request, so the code is checked under the same
        // type it was requested with.
        OkHttpUtils.post().
                url("http://api.learning.example:9507/api/verifiCode/check")
                .addParams("code", editCode.getText().toString().trim() + "")
                .addParams("phone",editPhone.getText().toString().trim())
                .addParams("type", "2")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "校检验证码Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(ReplacePhoneActivity.this, "网络异常，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "校检验证码onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        BeanBean datebean = JsonUtils.parseObject(response, BeanBean.class);
                        // Only code 0 moves on to changing the number. Any other code shows the
                        // server's msg and leaves the screen as it is.
                        if (datebean.getCode() == 0) {
                            inifChang();
                        }else {
                            ToastUtils.shortToast(ReplacePhoneActivity.this,datebean.getMsg());
                        }
                    }
                });
    }

    /**
     * True from the moment a code is requested until the timer finishes or is reset. While it is
     * true, taps on text_code are ignored.
     */
    private boolean isClicked = false;
    private void showGetCode() {
        if (isClicked) {
            return;
        }
        if (!DatePhotoUtils.isPhone(editPhone.getText().toString())) {
            showToast("请输入正确的手机号");
        } else {
            isClicked = true;
            // Any earlier timer is cancelled first, so two countdowns never write to text_code at
            // once.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            textCode.setBackground(getResources().getDrawable(R.drawable.line_10_ffda42));
            // 60,000 ms in total, with a tick every 1,000 ms.
            timer = new CountDownTimer(60 * 1000, 1000) {
                // The seconds shown use integer division, e.g. 59,400 ms left gives 59s后重新获取.
                @Override
                public void onTick(long millisUntilFinished) {
                    // 60s,我们传过去的1000ms，就是每隔1s进行一次回调
                    textCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                    editCode.setHint("输入验证码");
                }

                // Restores the white background and the 重新获取 label and clears isClicked, whether
                // the timer ran out or resetCodeTimer called this.
                @Override
                public void onFinish() {
                    //这里最后会回调,回复UI的点击、以及字体
                    textCode.setBackground(getResources().getDrawable(R.color.colorWhite));
                    textCode.setText("重新获取");
                    //一分钟后可以继续使用验证码、点击事件
                    isClicked = false;
                }
            };
            // The timer starts before the request is sent, so the button stays locked while the
            // request is in flight.
            timer.start();
            initSendCode();
        }
    }

    private void initSendCode() {
        showLoadingDialog();
        OkHttpUtils.post().
                url("http://api.learning.example:9507/api/verifiCode/send")
                .addParams("type", "2")
                .addParams("phone",  editPhone.getText().toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "验证码Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(ReplacePhoneActivity.this, "获取验证码失败，请重试");
                        resetCodeTimer();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "验证码onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        // A code-0 reply, or a body that parses to null, leaves the countdown
                        // running. Any other code shows msg and unlocks the button at once.
                        if (bean != null && bean.getCode() != 0) {
                            ToastUtils.shortToast(ReplacePhoneActivity.this, bean.getMsg());
                            resetCodeTimer();
                        }
                    }
                });
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so it is called by hand to restore the button
     * and clear isClicked.
     */
    private void resetCodeTimer() {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }
    private void inifChang() {
        // The stored token, or an empty string if none is saved, goes in the token header of the
        // PUT.
        String taken = SPUtils.get(this, "Token", "").toString();
        FormBody.Builder builder = new FormBody.Builder();
        // Only newPhone is sent in the form body; the number being replaced is not part of this
        // request.
        builder.add("newPhone", editPhone.getText().toString().trim());
        OkHttpUtils.put().
                url("http://api.learning.example:9507/api/user/changePhone")
                .addHeader("token",taken+"")
                .requestBody(builder.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "修改昵称Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(ReplacePhoneActivity.this, "网络异常，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "修改昵称onResponse~~~~~~~~    " + response);
                        // An empty reply body is treated as success and closes the screen without
                        // parsing.
                        if (response.equals("")){
                            backToActivity(); //成功
                            return;
                        }
                        MyfragmentBean bean = JsonUtils.parseObject(response, MyfragmentBean.class);
                        if (bean.getCode() == 0) {
                            backToActivity(); //成功
                        }else if (bean.getCode()==11005) {  //token 过期，从新登陆
                            SPUtils.put(ReplacePhoneActivity.this, "Token", "");
                            Intent intent = new Intent(ReplacePhoneActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(ReplacePhoneActivity.this,bean.getMsg());
                        }
                    }
                });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_phone;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the layout views after
        // super.onCreate.
        ButterKnife.bind(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise touch views of
        // a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
