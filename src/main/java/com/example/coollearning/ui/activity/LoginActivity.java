/*
 * Login screen with WeChat and phone login, gated by a consent checkbox that must be ticked before
 * either one starts. doWork leaves the screen at once when a Token is already stored. Otherwise it
 * restores the checkbox, registers the WeChat API and subscribes to EventBus. A WeChat tap sends
 * an auth request, and the authorization result comes back as a SendAuth.Resp event. loginByWx
 * posts that result's code, and onLogin either sends the user to phone binding or calls enter to
 * store the Token and open the next screen. saveUser and enter are package-level so
 * LoginPhoneActivity can reuse the same steps.
 */
package com.example.coollearning.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.LoginBean;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.wxapi.WXShare;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.Call;

/*
 * 登录页：微信登录、手机号登录
 * */
@Route(path = "/main/LoginActivity")
public class LoginActivity extends BaseActivity {

    /**
     * Consent checkbox. Each login tap saves its state as the "check" preference, "1" when ticked
     * and empty when not.
     */
    @BindView(R.id.check)
    CheckBox check;
    /**
     * Created and registered in doWork, only on the path where no Token is stored.
     */
    private IWXAPI api;

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getLoginActivity()).navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void doWork() {
        super.doWork();
        //已登录直接进入首页
        if (!SPUtils.get(this, "Token", "").toString().equals("")) {
            MainActivity.start(1);
            backToActivity();
            return;
        }
        // Ticks the box only when the stored flag is exactly "1". Any other value leaves the box
        // as the layout sets it.
        if (SPUtils.get(this, "check", "").toString().equals("1")) {
            check.setChecked(true);
        }
        api = WXAPIFactory.createWXAPI(this, WXShare.APP_ID, true);
        api.registerApp(WXShare.APP_ID);
        // handleEvent receives the WeChat result only while this registration is active; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.text_wx, R.id.text_phone, R.id.lj, R.id.agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lj:
                AgreementActivity.start(0);
                break;
            case R.id.agreement:
                AgreementActivity.start(1);
                break;
            case R.id.text_phone:
                // Clears the stored flag when the box is unticked, so the box is not pre-ticked on
                // the next visit.
                if (!check.isChecked()) {
                    SPUtils.put(this, "check", "");
                    showToast("请在阅读协议后勾选同意按钮");
                    return;
                }
                SPUtils.put(this, "check", "1");
                LoginPhoneActivity.start();
                break;
            case R.id.text_wx:
                if (!check.isChecked()) {
                    SPUtils.put(this, "check", "");
                    showToast("请在阅读协议后勾选同意按钮");
                    return;
                }
                SPUtils.put(this, "check", "1");
                // The request carries the snsapi_userinfo scope and a fixed state value to WeChat.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "coollearning_login";
                // A false return is treated as WeChat not being installed. A successful request
                // answers later through handleEvent, not here.
                if (!api.sendReq(req)) {
                    showToast("您还未安装微信客户端");
                }
                break;
        }
    }

    /**
     * 微信授权同意（WXEntryActivity收到的结果）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SendAuth.Resp resp) {
        // Runs on the main thread, so loginByWx can show the loading dialog directly.
        loginByWx(resp.code);
    }

    /**
     * 微信授权返回的code换取登录信息
     */
    public void loginByWx(String code) {
        showLoadingDialog();
        // Posts the authorization code as a form parameter. The request is tagged with this
        // activity.
        OkHttpUtils.post().url("http://api.learnapp.example:9507/api/sign/loginByWx")
                .addParams("code", code + "")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "微信登录Exception~~~~~~~~    " + e.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "微信登录onResponse~~~~~~~~    " + response);
                hideLoadingDialog();
                // A response code of 0 means success; any other code only shows the server's msg
                // text.
                LoginBean bean = JsonUtils.parseObject(response, LoginBean.class);
                if (bean.getCode() == 0) {
                    onLogin(bean.getData());
                } else {
                    ToastUtils.shortToast(LoginActivity.this, bean.getMsg());
                }
            }
        });
    }

    private void onLogin(LoginBean.DataBean data) {
        saveUser(this, data);
        //未绑定手机号：先绑定，绑定成功后才保存Token
        if (data.getPhone() == null || data.getPhone().equals("")) {
            BinDingPhoneActivity.start(data.getToken());
            return;
        }
        enter(this, data);
    }

    /**
     * 保存登录用户的学科、年级、昵称、头像（微信登录、手机号登录共用）
     */
    static void saveUser(Context context, LoginBean.DataBean data) {
        // Each id is joined to an empty string, so a null id is stored as the text "null". enter
        // tests for that same text.
        SPUtils.put(context, "gradeId", "" + data.getGradeId());
        SPUtils.put(context, "gradename", "" + data.getGradeName());
        SPUtils.put(context, "subjectId", "" + data.getSubjectId());
        SPUtils.put(context, "subjectname", "" + data.getSubjectName());
        SPUtils.put(context, "Name", data.getName() == null ? "" : data.getName());
        SPUtils.put(context, "Avatar", data.getAvatar() == null ? "" : data.getAvatar());
    }

    /**
     * 保存Token后进入：未选过学科年级先选择，否则进入首页
     */
    static void enter(BaseActivity activity, LoginBean.DataBean data) {
        // Storing Token here is what lets LoginActivity.doWork skip the login screen on later
        // visits.
        SPUtils.put(activity, "Token", data.getToken() + "");
        // The user goes to SelectLabelActivity only when both grade and subject are null. For
        // example, a null grade with subject 3 still opens MainActivity.
        if (("" + data.getGradeId()).equals("null") && ("" + data.getSubjectId()).equals("null")) {
            SelectLabelActivity.start();
        } else {
            MainActivity.start(1);
        }
        // Finishes the calling activity after the next screen has been started.
        activity.backToActivity();
    }
}
