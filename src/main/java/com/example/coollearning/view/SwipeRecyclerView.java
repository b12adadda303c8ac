package com.example.coollearning.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The courseware basket's list: a RecyclerView whose rows are dragged into a new order
 * (ItemTouchHelper and OnRecyclerItemClickListener are attached by the screen).
 */
public class SwipeRecyclerView extends RecyclerView {
    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
