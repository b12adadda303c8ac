/*
 * Shows the play history by hosting a PlayHistoryScFragment in R.id.framelayout, with a back
 * button that closes the screen; start opens it through ARouter with no extras.
 */
package com.example.coollearning.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.ui.fragment.PlayHistoryScFragment;
import com.ysxsoft.common_base.base.BaseActivity;

/**
 * 播放历史
 */
@Route(path = "/main/PlayHistoryActivity")
public class PlayHistoryActivity extends BaseActivity {
    public static void start() {
        ARouter.getInstance()
                .build(ARouterPath.getPlayHistoryActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_history;
    }

    @Override
    public void doWork() {
        super.doWork();
        // The empty-container check prevents a duplicate fragment after recreation, when the
        // manager has already restored the earlier instance.
        if (getSupportFragmentManager().findFragmentById(R.id.framelayout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new PlayHistoryScFragment()).commit();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        backToActivity();
    }
}
