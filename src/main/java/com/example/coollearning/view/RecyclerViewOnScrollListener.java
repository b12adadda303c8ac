package com.example.coollearning.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a list's scrolling into four callbacks: scrolling (dragged or settling), idle, and when a
 * scroll stops at an end, load more (bottom reached going down) or refresh (top reached going up).
 */
public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
    private final UpPullOnScrollListener listener;
    private int scrolled;

    public RecyclerViewOnScrollListener(UpPullOnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        scrolled += dx + dy;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            listener.onScrollSettling();
            return;
        }
        listener.onScrollIdle();
        if (scrolled > 0 && !recyclerView.canScrollVertically(1) && !recyclerView.canScrollHorizontally(1)) {
            listener.onLoadMore();
        } else if (scrolled < 0 && !recyclerView.canScrollVertically(-1) && !recyclerView.canScrollHorizontally(-1)) {
            listener.onRefresh();
        }
        scrolled = 0;
    }

    public interface UpPullOnScrollListener {
        //加载更多
        void onLoadMore();

        //刷新
        void onRefresh();

        //闲置状态
        void onScrollIdle();

        //滚动状态
        void onScrollSettling();
    }
}
