/*
 * Shows the account's phone number with its middle four digits masked and offers two actions:
 * going back, or starting a phone rebind. start() passes the full number through the router as the
 * "oldPhone" extra. doWork injects that extra into the field, then builds the masked text from it,
 * so injection has to come first. The rebind button forwards the unmasked number, not the masked
 * one.
 */
package com.example.coollearning.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.ysxsoft.common_base.base.BaseActivity;

public class AccountSetUpActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_phone_number)
    TextView textPhoneNumber;
    @BindView(R.id.replace)
    TextView replace;

    /**
     * Filled by ARouter.getInstance().inject in doWork from the "oldPhone" extra put by start();
     * it stays null until that call.
     */
    @Autowired
    String oldPhone;
    private String phone;

    /**
     * @des 账户设置页面
     */
    public static void start(String oldPhone) {
        ARouter.getInstance().build(ARouterPath.getAccountSetUpActivity())
                .withString("oldPhone", oldPhone)
                .navigation();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_set_up;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    @Override
    public void doWork() {
        super.doWork();
        // Must run before oldPhone is read below, otherwise the field is still null.
        ARouter.getInstance().inject(this);
        //根据index截取字符串（包头不包尾），中间四位替换为****
        phone=oldPhone.substring(0,3)+"****"+oldPhone.substring(7,11);
        textPhoneNumber.setText("手机号："+phone);
    }

    @OnClick({R.id.back, R.id.replace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.replace:
                //换绑手机号
                VerificationPhoneActivity.start(oldPhone);
                break;
        }
    }
}
