package com.example.coollearning.view.douyinview;

import android.view.View;

/**
 * Page events of DouYinLayoutManager.
 */
public interface OnViewPagerListener {
    /**
     * A page left the screen.
     *
     * @param isNext true when the list moved on to a later page
     */
    void onPageRelease(boolean isNext, View view);

    /**
     * A page came to rest on screen (also the first page shown).
     *
     * @param isBottom true for the last page of the list
     */
    void onPageSelected(boolean isBottom, View view);
}
