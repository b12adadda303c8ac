package com.example.coollearning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that hands every touch event of its own area to a listener, and tells it apart
 * when the touch was a single tap (a long press is not a tap).
 */
public class ExLinearLayout extends LinearLayout {
    private OnTouchEventListener listener;
    private final GestureDetector gestureDetector;

    public ExLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTapUp(e);
                }
                return true;
            }
        });
    }

    public void setListener(OnTouchEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public interface OnTouchEventListener {
        void onTouchEvent(MotionEvent event);

        void onSingleTapUp(MotionEvent event);
    }
}
