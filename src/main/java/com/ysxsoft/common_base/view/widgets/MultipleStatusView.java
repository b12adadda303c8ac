/*
 * Overlays loading, empty and error views on the layout's own children, which form the content.
 * Each overlay is built on first use, added full size and kept. show makes only the chosen overlay
 * visible and brings it to the front, and showContent hides them all. The current state is kept
 * for callers such as ListManager.
 */
package com.ysxsoft.common_base.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 多状态布局：布局里的子 View 为内容，加载中/空/错误状态以代码创建的视图盖在内容之上。
 */
public class MultipleStatusView extends FrameLayout {

    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;

    private View loadingView;
    private View emptyView;
    private View errorView;
    /**
     * Starts as content, with no overlay built.
     */
    private int viewStatus = STATUS_CONTENT;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public void showContent() {
        show(STATUS_CONTENT, null);
    }

    public void showLoading() {
        if (loadingView == null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(getContext()));
            layout.addView(label("加载中..."));
            loadingView = addStatusView(layout);
        }
        show(STATUS_LOADING, loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = addStatusView(label("暂无数据"));
        }
        show(STATUS_EMPTY, emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = addStatusView(label("加载失败，点击重试"));
            // The listener is read at click time, so one set after the error view exists still
            // works; with none set, the click does nothing.
            errorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onClick(v);
                    }
                }
            });
        }
        show(STATUS_ERROR, errorView);
    }

    private TextView label(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        // Size in sp, so labels follow the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private View addStatusView(View view) {
        // Covers the whole content area.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void show(int status, View target) {
        viewStatus = status;
        // Views still null have not been built and are skipped.
        View[] views = {loadingView, emptyView, errorView};
        for (View view : views) {
            if (view != null) {
                // bringToFront draws the target above the content children; with target null
                // (showContent), every built overlay is gone.
                view.setVisibility(view == target ? VISIBLE : GONE);
                if (view == target) {
                    view.bringToFront();
                }
            }
        }
    }
}
