/*
 * Gates entry to login behind an invitation code. The PhoneCode view reports the full code once
 * input is complete; the exact string "2021" opens LoginActivity and closes this screen, and any
 * other string shows a hint toast. Tapping text opens InvitationCodeDialog, and a positive click
 * that returns "1" does the same as a correct code, while any other value does nothing.
 */
package com.example.coollearning.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.ui.dialog.InvitationCodeDialog;
import com.example.coollearning.utils.PhoneCode;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.ToastUtils;

public class InvitationCodeActivity extends BaseActivity {


    @BindView(R.id.numberet)
    PhoneCode numberet;
    @BindView(R.id.text)
    TextView text;

    public static void start() {
        ARouter.getInstance()
                .build(ARouterPath.getInvitationCodeActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Triggered by PhoneCode when input is finished, not on each keystroke.
        numberet.setOnInputFinish(new PhoneCode.OnInputFinishListener() {
            @Override
            public void onInputFinish(String code) {
                // The comparison is exact and case-sensitive, so a code with extra spaces fails.
                if (code.equals("2021")){
                    LoginActivity.start();
                    // Login is started before this screen closes, so the user does not land back
                    // on the code entry.
                    backToActivity();
                }else {
                    ToastUtils.shortToast(InvitationCodeActivity.this,"请输入正确邀请码");
                }
            }
        });
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown with a null listener, and the real one is attached right
                // after.
                InvitationCodeDialog dialog=InvitationCodeDialog.show(InvitationCodeActivity.this,null);
                dialog.setListener(new InvitationCodeDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String code) {
                        // Unlike the typed code, a non-matching dialog result gives no toast.
                        if (code.equals("1")){
                            LoginActivity.start();
                            backToActivity();
                        }
                    }
                });
            }
        });
    }
}
