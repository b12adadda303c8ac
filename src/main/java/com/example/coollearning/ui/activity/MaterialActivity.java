/*
 * Shows the user's materials as three tabs (uploads, recordings, courseware), with one fragment
 * per tab hosted in R.id.framelayout. doWork reads the starting tab through ARouter and clamps it.
 * It then clears any fragments the manager restored, builds the fragments and titles in matching
 * order, and shows the selected one. The fragments and mTitles lists share their indices with the
 * tabs, so pos indexes all three. switchFragment hides the previously shown fragment and adds or
 * shows the next, recording the visible one in tempFragment.
 */
package com.example.coollearning.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.ui.fragment.FragmentMyCourseware;
import com.example.coollearning.ui.fragment.FragmentMyRecording;
import com.example.coollearning.ui.fragment.FragmentMyUpload;
import com.google.android.material.tabs.TabLayout;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的素材：我的上传、我的录制、我的课件
 */
@Route(path = "/main/MaterialActivity")
public class MaterialActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Starting tab index, filled from the "pos" extra by injection; it is then updated on every
     * tab selection and read by the add button.
     */
    @Autowired
    int pos;
    private List<String> mTitles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Fragment currently in view, or null before the first switch; switchFragment compares against
     * it to skip redundant transactions.
     */
    private Fragment tempFragment;
    private FragmentMyUpload fragmentMyUpload;
    private FragmentMyRecording fragmentMyRecording;
    private FragmentMyCourseware fragmentMyCourseware;

    public static void start(int pos) {
        ARouter.getInstance()
                .build(ARouterPath.getMaterialActivity())
                .withInt("pos", pos)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material;
    }

    @Override
    public void doWork() {
        super.doWork();
        ARouter.getInstance().inject(this);
        // Out-of-range values such as 3 or -1 fall back to the first tab, because getTabAt and
        // fragments.get need an index from 0 to 2.
        if (pos < 0 || pos > 2) {
            pos = 0;
        }
        //  0 我的上传   1 我的录制   2 我的课件
        FragmentTransaction clearTransaction = getSupportFragmentManager().beginTransaction();
        // Drops fragments restored after recreation so only the fresh instances created below
        // occupy the container; commitNow finishes the removal before the later adds.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            clearTransaction.remove(restored);
        }
        clearTransaction.commitNow();
        fragmentMyUpload = new FragmentMyUpload();
        fragmentMyRecording = new FragmentMyRecording();
        fragmentMyCourseware = new FragmentMyCourseware();
        fragments.add(fragmentMyUpload);
        fragments.add(fragmentMyRecording);
        fragments.add(fragmentMyCourseware);
        mTitles.add("我的上传");
        mTitles.add("我的录制");
        mTitles.add("我的课件");
        for (String title : mTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The listener is not attached yet, so this selection fires no callback and the first
        // fragment is shown by the explicit switchFragment call at the end of doWork.
        tabLayout.getTabAt(pos).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pos = tab.getPosition();
                switchFragment(tempFragment, fragments.get(pos));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        switchFragment(tempFragment, fragments.get(pos));
    }

    /**
     * Fragment切换
     */
    private void switchFragment(Fragment fragment, BaseFragment nextFragment) {
        // Switching to the visible fragment does nothing. Otherwise the old fragment is hidden
        // rather than removed, so each tab keeps its state. The fragment argument is the caller's
        // tempFragment, read before the next line overwrites the field.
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

    @OnClick({R.id.back, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            // Acts on the current tab. For example, pos 1 calls scrollToTop on the recording
            // fragment, and any value other than 0 or 1 goes to courseware.
            case R.id.add:
                //上传素材 / 微课录制 / 课件制作
                if (pos == 0) {
                    fragmentMyUpload.scrollToTop();
                } else if (pos == 1) {
                    fragmentMyRecording.scrollToTop();
                } else {
                    fragmentMyCourseware.scrollToTop();
                }
                break;
        }
    }
}
