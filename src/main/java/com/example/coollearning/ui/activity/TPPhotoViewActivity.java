/*
 * Shows one image full screen in a zoomable PhotoView. The image source arrives as the phth extra,
 * inject fills it, and Glide loads it with a placeholder. Tapping back closes the screen.
 */
package com.example.coollearning.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.ysxsoft.common_base.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

/**
 * 投屏图片查看, 可缩放
 */
@Route(path = "/main/TPPhotoViewActivity")
public class TPPhotoViewActivity extends BaseActivity {
    @BindView(R.id.img)
    PhotoView img;
    @Autowired
    String phth;

    /**
     * TPControllerActivity calls this with the URL of its current page.
     */
    public static void start(String phth) {
        ARouter.getInstance()
                .build(ARouterPath.getTPPhotoViewActivity())
                .withString("phth", phth)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_t_p_photo_view;
    }

    @Override
    public void doWork() {
        super.doWork();
        // inject must run before the Glide call, because phth is filled only here.
        ARouter.getInstance().inject(this);
        Glide.with(this).load(phth).placeholder(R.mipmap.zanwei).into(img);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        backToActivity();
    }
}
