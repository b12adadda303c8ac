/*
 * Hosts two child fragments under two tab labels, CollectionScFragment at position 0 and
 * CollectionKjFragment at position 1, and shows one at a time in R.id.framelayout. Switching hides
 * the current child and adds or shows the next, so neither is rebuilt and each keeps its state.
 * tempFragment records which child is visible, and position records which tab is selected. Both
 * are used again by scrollToTop.
 */
package com.example.coollearning.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.coollearning.R;
import com.ysxsoft.common_base.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class FragmentCollection extends BaseFragment {
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text5)
    TextView text5;
    /**
     * The visible child; null until the first switch, which is why switchFragment checks
     * fromFragment before hiding it.
     */
    private Fragment tempFragment;
    /**
     * Index order must match position: 0 is the Sc fragment and 1 is the Kj fragment.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    CollectionScFragment collectionScFragment;
    CollectionKjFragment collectionKjFragment;
    private int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_courseware;
    }

    @Override
    protected void doWork(View rootView) {
        // Removes any children the child FragmentManager restored, and commitNow finishes this
        // before the new instances are added, so old and new fragments cannot stack in the same
        // container.
        FragmentTransaction clearTransaction = getChildFragmentManager().beginTransaction();
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            clearTransaction.remove(restored);
        }
        clearTransaction.commitNow();
        collectionScFragment=new CollectionScFragment();
        collectionKjFragment=new CollectionKjFragment();
        fragments.add(collectionScFragment);
        fragments.add(collectionKjFragment);
        BaseFragment fragment = getFragment(position);
        switchFragment(tempFragment, fragment);
    }
    private BaseFragment getFragment(int position) {
        BaseFragment fragment = null;
        // Returns null only while the list is empty; doWork fills it before the first call.
        if (fragments != null && fragments.size() > 0) {
            fragment = fragments.get(position);
        }
        return fragment;
    }

    private void showDateRb() {
        BaseFragment fragment = getFragment(position);
        switchFragment(tempFragment, fragment);

    }
    private void switchFragment(Fragment fromFragment, BaseFragment nextFragment) {
        // Tapping the tab that is already selected changes nothing, because the same fragment is
        // already current.
        if (tempFragment != nextFragment) {
            tempFragment = nextFragment;
            if (nextFragment != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // The first time a child is selected it is added to the container; after that it
                // is only shown again, so its views and data are kept.
                if (!nextFragment.isAdded()) {
                    // 隐藏当前的fragment
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    transaction.add(R.id.framelayout, nextFragment).commit();
                } else {
                    // 隐藏当前的fragment
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }

                    transaction.show(nextFragment).commit();

                }
            }
        }
    }
    @OnClick({R.id.text4, R.id.text5})
    public void onViewClicked(View view) {
        // Each tab swaps the highlighted and plain backgrounds and text colours of the two labels,
        // sets position and then switches the child.
        switch (view.getId()) {
            case R.id.text4:
                text5.setBackground(getResources().getDrawable(R.drawable.line_50_right_f0f2f5));
                text4.setBackground(getResources().getDrawable(R.drawable.line_50_left_ffda42));
                text5.setTextColor(getResources().getColor(R.color.color_666666));
                text4.setTextColor(getResources().getColor(R.color.baseColorBlack));
                position = 0;
                showDateRb();
                break;
            case R.id.text5:
                text4.setBackground(getResources().getDrawable(R.drawable.line_50_left_f0f2f5));
                text5.setBackground(getResources().getDrawable(R.drawable.line_50_right_ffda42));
                text4.setTextColor(getResources().getColor(R.color.color_666666));

                text5.setTextColor(getResources().getColor(R.color.baseColorBlack));
                position = 1;
                showDateRb();
            default:
                break;
        }
    }
    /**
     * 定位到顶部
     */
    public void scrollToTop(){
        // Hands the call to the child for the selected tab; both children are only created in
        // doWork, so this must not be called before it.
        if (position==0) {
            collectionScFragment.scrollToTop();
        }else {
            collectionKjFragment.scrollToTop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }
}
