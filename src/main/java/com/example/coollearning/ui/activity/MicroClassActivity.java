/*
 * Hosts a single FragmentAddLine in R.id.framelayout under a back button that closes the screen;
 * start opens it through ARouter with no extras.
 */
package com.example.coollearning.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.ui.fragment.FragmentAddLine;
import com.ysxsoft.common_base.base.BaseActivity;

/**
 * 微课：录制、课件制作、上传素材
 */
@Route(path = "/main/MicroClassActivity")
public class MicroClassActivity extends BaseActivity {
    public static void start() {
        ARouter.getInstance()
                .build(ARouterPath.getMicroClassActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_micro_class;
    }

    @Override
    public void doWork() {
        super.doWork();
        // The fragment is added only when the container is empty, so an activity recreated with a
        // restored fragment does not receive a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.framelayout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new FragmentAddLine()).commit();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        backToActivity();
    }
}
