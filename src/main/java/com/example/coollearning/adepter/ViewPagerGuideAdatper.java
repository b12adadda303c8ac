package com.example.coollearning.adepter;

import android.view.View;

import java.util.List;

/**
 * The first-run guide pages, one ready-made view each.
 */
public class ViewPagerGuideAdatper extends MyPagerAdapter {
    public ViewPagerGuideAdatper(List<View> views) {
        super(views);
    }
}
