/*
 * Landscape variant of the recording setup screen: it supplies its own layout, requests landscape
 * before the parent's doWork runs, and sends picture picking to HorizontalMyUploadActivity.
 */
package com.example.coollearning.ui.activity;

import android.content.pm.ActivityInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;

/**
 * 横屏录制设置: 从我的上传选图片作为录制页, 或直接白板录制
 */
@Route(path = "/main/HorizontalScreenActivity")
public class HorizontalScreenActivity extends RecordSetUpActivity {

    public static void start() {
        ARouter.getInstance()
                .build(ARouterPath.getHorizontalScreenActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_horizontal_screen;
    }

    @Override
    public void doWork() {
        // Orientation is requested before super.doWork, so the parent's setup runs with landscape
        // already requested.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.doWork();
    }

    @Override
    protected void pickPictures() {
        HorizontalMyUploadActivity.start();
    }
}
