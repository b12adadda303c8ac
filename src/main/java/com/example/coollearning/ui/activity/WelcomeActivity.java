/*
 * Splash screen with a three-second countdown that a tap on the text can skip; either way, goOn
 * decides the next screen only once. With a saved token it opens LoginActivity. Without one, it
 * asks a version-control endpoint and opens InvitationCodeActivity when the answer has code 0 and
 * androidCheck "1", and LoginActivity otherwise.
 */
package com.example.coollearning.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.VersionControlBean;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*
 * 启动页（非首次打开）
 * */
@Route(path = "/main/WelcomeActivity")
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.text)
    TextView text;
    /**
     * Non-null only while the countdown is running; it is cleared on finish, on skip and on
     * destroy.
     */
    CountDownTimer timer;
    /**
     * Set by the first goOn call, so a later skip tap or timer finish cannot navigate again.
     */
    private boolean isGone = false;

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getWelcomeActivity()).navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void doWork() {
        super.doWork();
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 1500 ms left gives 1500 / 1000 + 1 = 2, so the label reads 跳过(2).
                text.setText("跳过(" + (millisUntilFinished / 1000 + 1) + ")");
            }

            @Override
            public void onFinish() {
                timer = null;
                goOn();
            }
        };
        timer.start();
    }

    @OnClick(R.id.text)
    public void onViewClicked(View view) {
        // Cancelling first keeps onFinish from firing after the skip.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        goOn();
    }

    private void goOn() {
        if (isGone) {
            return;
        }
        isGone = true;
        // The saved token is compared with the empty string, and any non-empty token goes straight
        // to LoginActivity without the network check.
        if (!SPUtils.get(this, "Token", "").toString().equals("")) {
            LoginActivity.start();
            backToActivity();
        } else {
            initSign();
        }
    }

    private void initSign() {
        OkHttpUtils   //过审
                .get()
                .url("http://api.service.example:9507/api/sign/versionControl")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "过审Exception~~~~~~~~    " + e.getMessage());
                        // A failed request falls back to LoginActivity.
                        LoginActivity.start();
                        backToActivity();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "过审onResponse~~~~~~~~    " + response);
                        VersionControlBean bean = JsonUtils.parseObject(response, VersionControlBean.class);
                        // Only code 0 with androidCheck equal to "1" leads to
                        // InvitationCodeActivity; any other answer opens LoginActivity.
                        if (bean.getCode() == 0 && "1".equals(bean.getData().getAndroidCheck())) {
                            InvitationCodeActivity.start();
                        } else {
                            LoginActivity.start();
                        }
                        // backToActivity runs after either choice, as on the error path.
                        backToActivity();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending onFinish from calling goOn after the screen is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
