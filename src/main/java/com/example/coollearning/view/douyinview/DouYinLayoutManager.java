/*
 * Pages one full item at a time. When attached, it drops any existing fling listener, binds its
 * PagerSnapHelper and listens for child attach and detach. selectedPosition holds the page last
 * reported: select calls onPageSelected only when the snapped position differs, either when
 * scrolling becomes idle or when the first child appears while nothing is selected. Detaching a
 * child clears the selection if that child was selected, and reports onPageRelease with the
 * direction taken from the last vertical scroll delta.
 */
package com.example.coollearning.view.douyinview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that pages one full-screen item at a time (PagerSnapHelper) and reports
 * to OnViewPagerListener when a page comes to rest and when one leaves the screen.
 */
public class DouYinLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    // 最近一次滚动的方向，>=0 表示向后翻页
    private int drift;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public DouYinLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.onViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // 替换掉之前的 LayoutManager 留下的吸附
        view.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
        // Unbinding here lets the same helper be attached again the next time the view is
        // attached.
        snapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // findSnapView returns the child the helper would settle on, which is the page now at
            // rest.
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                select(snapView);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only vertical scrolls update drift; a positive dy moves the list toward later items.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // 首次显示：只有一页时即为选中页
        if (selectedPosition == RecyclerView.NO_POSITION && getChildCount() == 1) {
            select(view);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        // Clearing the selection lets the same position be reported again when it comes back into
        // view.
        if (getPosition(view) == selectedPosition) {
            selectedPosition = RecyclerView.NO_POSITION;
        }
        if (onViewPagerListener != null) {
            // A drift of 0 also counts as moving to the next page.
            onViewPagerListener.onPageRelease(drift >= 0, view);
        }
    }

    private void select(View view) {
        int position = getPosition(view);
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        if (onViewPagerListener != null) {
            // For example, with 10 items, position 9 reports isBottom as true.
            onViewPagerListener.onPageSelected(position == getItemCount() - 1, view);
        }
    }
}
