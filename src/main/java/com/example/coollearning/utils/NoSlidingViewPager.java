/*
 * Both touch handlers read the flag at event time, so setNoScroll can turn swiping off or back on
 * at any moment.
 */
package com.example.coollearning.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores swipes while noScroll is set; pages then change only through
 * setCurrentItem.
 */
public class NoSlidingViewPager extends ViewPager {
    private boolean noScroll = false;

    public NoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting also lets taps reach the page's child views while swiping is off.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
