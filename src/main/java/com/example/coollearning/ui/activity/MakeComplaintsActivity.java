package com.example.coollearning.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.ToastUtils;

/*
 * 投诉建议
 * */
@Route(path = "/main/MakeComplaintsActivity")
public class MakeComplaintsActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.text_login)
    TextView textLogin;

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
                if (edit1.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(this, "投诉内容不能为空");
                    return;
                }
                //提交接口：服务端尚无投诉/反馈路径，待定
                break;
        }
    }
}
