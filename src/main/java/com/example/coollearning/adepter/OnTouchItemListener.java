package com.example.coollearning.adepter;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Raw touch events of a list row (long-press drag of a material into the courseware).
 */
public interface OnTouchItemListener {
    boolean onTouchItem(int position, RecyclerView.Adapter adapter, View view, MotionEvent event);
}
