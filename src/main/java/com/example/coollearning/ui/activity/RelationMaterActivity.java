/*
 * Hosts a three-tab material screen (我的收藏, 我的录制, 素材中心) where each tab shows one fragment inside
 * R.id.framelayout. doWork builds the tabs first. It then clears any fragments the manager
 * restored, creates fresh ones and shows the one at positions. Selecting a tab writes positions
 * and calls showDateRb, which passes the chosen fragment to switchFragment. tempFragment holds the
 * fragment now on screen, so a switch hides it and shows or adds the new one.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.ui.fragment.RelationFrCollection;
import com.example.coollearning.ui.fragment.RelationFrRecording;
import com.example.coollearning.ui.fragment.ReletionFrTj;
import com.google.android.material.tabs.TabLayout;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的素材
 * */
public class RelationMaterActivity extends BaseActivity {
    /**
     * Opens this screen through ARouter using the path from ARouterPath, with no extras.
     */
    public static void start() {
        ARouter.getInstance()
                .build(ARouterPath.getRelationMaterActivity())
                .navigation();
    }
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tabLs)
    TabLayout tabLs;
    /**
     * Tab titles in tab order. The index of a title is the value stored in positions and the index
     * into fragments.
     */
    private List<String> mTitles = new ArrayList();
    /**
     * Filled by initView in the same order as mTitles, so fragments.get(i) belongs to tab i.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * The fragment currently shown, or null before the first switch. switchFragment compares
     * against it to skip repeat selections and to know which fragment to hide.
     */
    private Fragment tempFragment;
    /** 定义三个对象 */
    private RelationFrCollection relationFrCollection;
    private RelationFrRecording relationFrRecording;
    private ReletionFrTj reletionFrTj;


    @Override
    public void doWork() {
        super.doWork();
        // ShowTab runs before initView, so any tab-selected event fired while tabs are added finds
        // the fragment list empty. getFragment then returns null and switchFragment does nothing,
        // which leaves initView to show the first page.
        ShowTab();
        initView();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToActivity();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation_mater;
    }
    private void initView() {
        //  0    我的收藏   1   我的录制   2  素材中心
        FragmentTransaction clearTransaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the fragment manager puts the old fragments back.
        // Removing them and committing synchronously with commitNow keeps them from sitting under
        // the fresh instances added below.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            clearTransaction.remove(restored);
        }
        clearTransaction.commitNow();
        relationFrCollection=new RelationFrCollection();
        relationFrRecording=new RelationFrRecording();
        reletionFrTj=new ReletionFrTj();
        fragments.add(relationFrCollection );
        fragments.add(relationFrRecording);
        fragments.add(reletionFrTj);
        // positions is 0 at this point, because a selection fired during ShowTab can only be tab
        // 0. So 我的收藏 is shown first.
        BaseFragment fragment = getFragment(positions);
        switchFragment(tempFragment, fragment);
    }
    /**
     * Returns the fragment for a tab index, or null while the list is empty. An index outside
     * 0..size-1 throws.
     */
    private BaseFragment getFragment(int position) {
        if (fragments != null && fragments.size() > 0) {
            BaseFragment baseFragment = (BaseFragment) fragments.get(position);
            return baseFragment;
        }
        return null;
    }
    private void showDateRb() {
        BaseFragment fragment = getFragment(positions);
        switchFragment(tempFragment, fragment);
    }
    /**
     * Fragment切换
     */
    private <T> void switchFragment(Fragment fragment, BaseFragment tempFragment) {
        if (this.tempFragment != tempFragment) {
            this.tempFragment = tempFragment;
            if (tempFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (tempFragment.isAdded()) {
                    if (fragment != null) {
                        transaction.hide(fragment);
                    }
                    transaction.show(tempFragment).commit();
                } else {
                    if (fragment != null) {
                        transaction.hide(fragment);
                    }
                    transaction.add(R.id.framelayout,tempFragment).commit();
                }
            }
        }
    }

    private void ShowTab() {
        mTitles.add("我的收藏"); //0
        mTitles.add("我的录制");//1
        mTitles.add("素材中心");//2
        tabLs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Only positions 0 to 2 exist, matching the three titles. Any other value leaves
                // positions and the page unchanged.
                switch (tab.getPosition()) {
                    case 0:
                        positions=0;
                        showDateRb();
                        break;
                    case 1:
                        positions=1;
                        showDateRb();
                        break;
                    case 2:
                        positions=2;
                        showDateRb();
                        break;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Tabs declared in the layout are removed, so the strip holds exactly the titles in
        // mTitles, in order.
        tabLs.removeAllTabs();
        for (String title : mTitles) {
            tabLs.addTab(tabLs.newTab().setText(title));
        }
    }
    /**
     * Index of the selected tab, default 0, read by initView and showDateRb.
     */
    private int positions=0;

    @Override
    public void showToast(String msg) {
        EvenBusString evenBusString=new EvenBusString();
        evenBusString.setId(msg);
        EventBus.getDefault().post(evenBusString);
        backToActivity();
    }
}
