/*
 * Shows three action tabs and a two-way toggle that swaps child fragments. The three frames only
 * restyle their own tab and launch another screen. The first opens TypeDialog and starts
 * horizontal or vertical recording depending on the chosen text, the second starts
 * CoursewareActivity and the third starts MaterialActivity. text4 and text5 set position to 0 or 1
 * and call showDateRb, which shows FragmentAddLineTj or FragmentAddLineCollection in
 * R.id.framelayout. tempFragment tracks the visible child, so switching hides the old child
 * instead of removing it.
 */
package com.example.coollearning.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.coollearning.R;
import com.example.coollearning.ui.activity.CoursewareActivity;
import com.example.coollearning.ui.activity.HorizontalScreenActivity;
import com.example.coollearning.ui.activity.MaterialActivity;
import com.example.coollearning.ui.activity.VerticalScreenActivity;
import com.example.coollearning.ui.dialog.TypeDialog;
import com.ysxsoft.common_base.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAddLine extends BaseFragment {
    @BindView(R.id.frame1)
    FrameLayout frame1;
    @BindView(R.id.frame2)
    FrameLayout frame2;
    @BindView(R.id.frame3)
    FrameLayout frame3;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_line;
    }

    /**
     * The child currently shown. It is null until doWork shows the first child and is compared by
     * identity in switchFragment.
     */
    private Fragment tempFragment;
    /**
     * Index 0 holds FragmentAddLineTj and index 1 holds FragmentAddLineCollection; position
     * indexes into this list.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private int position = 0;

    FragmentAddLineTj fragmentAddLineTj;
    FragmentAddLineCollection fragmentAddLineCollection;

    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text5)
    TextView text5;


    @Override
    protected void doWork(View rootView) {
        // Removes any children the manager restored after recreation before new instances are
        // added, so copies do not pile up in the container. commitNow finishes the removal before
        // the add below runs.
        FragmentTransaction clearTransaction = getChildFragmentManager().beginTransaction();
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            clearTransaction.remove(restored);
        }
        clearTransaction.commitNow();
        fragmentAddLineTj = new FragmentAddLineTj();
        fragmentAddLineCollection = new FragmentAddLineCollection();
        fragments.add(fragmentAddLineTj);
        fragments.add(fragmentAddLineCollection);
        // Shows the child for position 0 on first run. Nothing is hidden because tempFragment is
        // still null.
        BaseFragment to = getFragment(position);
        switchFragment(tempFragment, to);
    }

    private BaseFragment getFragment(int position) {
        // Returns null only while the list is empty; any position outside 0 to 1 throws from get.
        if (fragments != null && fragments.size() > 0) {
            BaseFragment baseFragment = fragments.get(position);
            return baseFragment;
        }
        return null;
    }

    private void showDateRb() {
        BaseFragment to = getFragment(position);
        switchFragment(tempFragment, to);
    }

    private void switchFragment(Fragment from, BaseFragment to) {
        // Selecting the child that is already shown does nothing. Otherwise the old child is
        // hidden, and the new one is added on first use or shown again, so each child keeps its
        // state.
        if (tempFragment != to) {
            tempFragment = to;
            if (to != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (!to.isAdded()) { // 没有添加
                    if (from != null) {
                        transaction.hide(from);
                    }
                    transaction.add(R.id.framelayout, to).commit();
                } else {
                    if (from != null) {
                        transaction.hide(from);
                    }
                    transaction.show(to).commit();
                }
            }
        }
    }


    @OnClick({R.id.frame1, R.id.frame2, R.id.frame3, R.id.text4,R.id.text5})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.frame1:
                text1.setTextAppearance(getContext(), R.style.MyTabLayoutTextAppearance);
                text2.setTextAppearance(getContext(), R.style.MyTabLayoutTextAppearanceInverse);
                text3.setTextAppearance(getContext(), R.style.MyTabLayoutTextAppearanceInverse);
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                // Only the two exact option strings start a recording screen; any other result is
                // ignored.
                TypeDialog dialog = TypeDialog.show(getContext(), null);
                dialog.setListener(new TypeDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String content) {
                        if (content.equals("横屏录制")) {
                            HorizontalScreenActivity.start();
                        } else if (content.equals("竖屏录制")) {
                            VerticalScreenActivity.start();
                        }

                    }
                });

                break;
            case R.id.frame2:
                text2.setTextAppearance(getContext(), R.style.MyTabLayoutTextAppearance);
                text1.setTextAppearance(getContext(), R.style.MyTabLayoutTextAppearanceInverse);
                text3.setTextAppearance(getContext(), R.style.MyTabLayoutTextAppearanceInverse);
                img2.setVisibility(View.VISIBLE);
                img1.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                CoursewareActivity.start();
                break;
            case R.id.frame3:
                text3.setTextAppearance(getContext(), R.style.MyTabLayoutTextAppearance);
                text1.setTextAppearance(getContext(), R.style.MyTabLayoutTextAppearanceInverse);
                text2.setTextAppearance(getContext(), R.style.MyTabLayoutTextAppearanceInverse);
                img3.setVisibility(View.VISIBLE);
                img2.setVisibility(View.GONE);
                img1.setVisibility(View.GONE);
                MaterialActivity.start(0);



                break;
            case R.id.text4:
                text5.setBackground(getContext().getResources().getDrawable(R.drawable.line_50_right_f0f2f5));
                text4.setBackground(getContext().getResources().getDrawable(R.drawable.line_50_left_ffda42));
                text5.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                text4.setTextColor(getContext().getResources().getColor(R.color.baseColorBlack));
                // position must be set before showDateRb, which reads it to choose the child. The
                // three tabs above are unaffected by this toggle.
                position = 0;
                showDateRb();

                break;
            case R.id.text5:
                text4.setBackground(getContext().getResources().getDrawable(R.drawable.line_50_left_f0f2f5));
                text5.setBackground(getContext().getResources().getDrawable(R.drawable.line_50_right_ffda42));
                text4.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                text5.setTextColor(getContext().getResources().getColor(R.color.baseColorBlack));
                position = 1;
                showDateRb();

                break;
        }

    }
}
