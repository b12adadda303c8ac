/*
 * Hosts a FragmentCollection in the framelayout container and closes when back is tapped; start
 * opens it by route with no extras.
 */
package com.example.coollearning.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.ui.fragment.FragmentCollection;
import com.ysxsoft.common_base.base.BaseActivity;

/**
 * 我的收藏：素材、课件
 */
@Route(path = "/main/CollectionActivity")
public class CollectionActivity extends BaseActivity {
    public static void start() {
        ARouter.getInstance()
                .build(ARouterPath.getCollectionActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void doWork() {
        super.doWork();
        // After the activity is recreated the fragment manager already holds the old fragment, so
        // adding only when the container is empty avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.framelayout) == null) {
            // commit is asynchronous, so the fragment appears after doWork returns.
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new FragmentCollection()).commit();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        backToActivity();
    }
}
