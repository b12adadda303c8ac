/*
 * Vertical-screen form of the record setup screen. It keeps RecordSetUpActivity's behaviour and
 * only supplies its own layout and the screen opened for picking pictures.
 */
package com.example.coollearning.ui.activity;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;

/**
 * 竖屏录制设置: 从我的上传选图片作为录制页, 或直接白板录制
 */
@Route(path = "/main/VerticalScreenActivity")
public class VerticalScreenActivity extends RecordSetUpActivity {
    //点击同line1, 由onViewClicked打开我的上传
    @BindView(R.id.line5)
    FrameLayout line5;

    public static void start() {
        ARouter.getInstance()
                .build(ARouterPath.getVerticalScreenActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vertical_screen;
    }

    /**
     * Overrides the parent's picture-picking step; here picking pictures means opening
     * VerticalMyUploadActivity through its start method.
     */
    @Override
    protected void pickPictures() {
        VerticalMyUploadActivity.start();
    }
}
