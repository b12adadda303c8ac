/*
 * Screen for choosing what to cast, with five tabs that each map to one fragment shown in
 * R.id.framelayout. Tab position indexes both fragments and mTitles, which are filled in the same
 * order, so the two lists must stay aligned. Fragments are swapped by hiding and showing rather
 * than replacing. EvenBusString events that reach handleEvent on the main thread start initLaunch
 * with the matching endpoint, and a successful cast opens the controller screen. The activity
 * registers with EventBus in doWork and unregisters in onDestroy.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.ui.fragment.FragmentLaunchCollection;
import com.example.coollearning.ui.fragment.LaunchKjFragment;
import com.example.coollearning.ui.fragment.LaunchScFragment;
import com.example.coollearning.ui.fragment.ScTFKjFragment;
import com.example.coollearning.ui.fragment.ScTFScFragment;
import com.example.coollearning.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择投屏内容: 收藏的课件、素材直接投放, 或投放后遥控, 以及投放记录
 */
@Route(path = "/main/LaunchActivity")
public class LaunchActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private List<String> mTitles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * The fragment currently shown; switchFragment uses it to hide the old fragment and to ignore
     * a switch to the same one.
     */
    private Fragment tempFragment;
    /**
     * Read once in doWork and reused for every cast request during this activity's life.
     */
    private String token;

    public static void start() {
        ARouter.getInstance()
                .build(ARouterPath.getLaunchActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public void doWork() {
        super.doWork();
        token = SPUtils.get(this, "Token", "").toString();
        // This must stay paired with the unregister in onDestroy; EventBus throws if the same
        // object registers twice.
        EventBus.getDefault().register(this);
        //  0 收藏课件(直接投放)  1 收藏素材(直接投放)  2 课件遥控  3 素材遥控  4 投放记录
        FragmentTransaction clearTransaction = getSupportFragmentManager().beginTransaction();
        // Fragments the manager restored, for example after a configuration change, are removed
        // before fresh ones are created, so stale copies cannot pile up in the container.
        // commitNow applies the removal at once, before the adds below.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            clearTransaction.remove(restored);
        }
        clearTransaction.commitNow();
        // Index order here must match the tab order below: position i in the tabs selects
        // fragments.get(i).
        fragments.add(new LaunchKjFragment());
        fragments.add(new LaunchScFragment());
        fragments.add(new ScTFKjFragment());
        fragments.add(new ScTFScFragment());
        fragments.add(new FragmentLaunchCollection());
        mTitles.add("收藏课件");
        mTitles.add("收藏素材");
        mTitles.add("课件遥控");
        mTitles.add("素材遥控");
        mTitles.add("投放记录");
        for (String title : mTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab fires no callback.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchFragment(tempFragment, fragments.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Because no callback fired for the first tab, its fragment is shown explicitly here.
        switchFragment(tempFragment, fragments.get(0));
    }

    /**
     * Fragment切换
     */
    private void switchFragment(Fragment fragment, BaseFragment nextFragment) {
        // A switch to the current fragment does nothing. Otherwise the old fragment is hidden, not
        // removed, so its views and state survive, and each fragment is added once and only shown
        // after that. Example: going from tab 2 back to tab 0 hides fragment 2 and shows the
        // already added fragment 0.
        if (tempFragment != nextFragment) {
            tempFragment = nextFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fragment != null) {
                transaction.hide(fragment);
            }
            if (nextFragment.isAdded()) {
                transaction.show(nextFragment).commit();
            } else {
                transaction.add(R.id.framelayout, nextFragment).commit();
            }
        }
    }

    /**
     * 课件遥控、素材遥控、投放记录确认投放后发来: type 2 课件, type 1 素材
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EvenBusString evenBusString) {
        // The third argument becomes the fileType passed to the controller, "4" for type 2 and "1"
        // for type 1; any other event type is ignored.
        if (evenBusString.getType() == 2) {
            initLaunch("http://api.classroom.example:9507/api/course/launch", evenBusString.getId(), "4");
        } else if (evenBusString.getType() == 1) {
            initLaunch("http://api.classroom.example:9507/back/materialLibrary/launch", evenBusString.getId(), "1");
        }
    }

    /**
     * 投放, 成功后打开遥控
     */
    private void initLaunch(String url, final String id, final String fileType) {
        // The loading dialog shown here is hidden first in both callbacks; the type parameter is
        // always sent as "0".
        showLoadingDialog();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .addParams("type", "0")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "投放Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(LaunchActivity.this, "投放失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", "投放onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToast(LaunchActivity.this, "投放成功");
                            // The controller receives the fileType chosen in handleEvent and the
                            // same id that was just cast.
                            TPControllerActivity.start(fileType, id);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(LaunchActivity.this, "Token", "");
                            Intent intent = new Intent(LaunchActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(LaunchActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        backToActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery once the activity is being destroyed.
        EventBus.getDefault().unregister(this);
    }
}
