/*
 * Makes ViewPager page vertically. Touch events are passed to it with x and y exchanged and
 * rescaled to the other axis, so a vertical drag looks to ViewPager like a horizontal one. A page
 * transformer then cancels each page's horizontal slide and offsets it by its height instead.
 */
package com.example.coollearning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages follow each other vertically: swipes up and down change the page. The
 * touch coordinates are swapped for ViewPager and a transformer lays the pages out in a column.
 */
public class VerticalViewPager2 extends ViewPager {
    public VerticalViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            // Each coordinate is rescaled to the other axis's length. For example, in a 1080×1920
            // view, the point (270, 1440) becomes (1440/1920*1080, 270/1080*1920) = (810, 480).
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The event is swapped back so that, when it is not intercepted, the children receive
        // their real coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            // Pages more than one position away from the current page are hidden.
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                // 抵消默认的横向滑动，再按位置纵向排列
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }
}
