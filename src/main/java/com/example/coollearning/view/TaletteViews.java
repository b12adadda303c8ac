/*
 * Keeps every stroke as a Path with its own Paint, stored in two parallel lists that onDraw paints
 * in order. While writable is set, ACTION_DOWN opens a new pair using the current colour and
 * width, MOVE extends the path once the finger has passed the touch slop, and UP or CANCEL either
 * finishes the stroke or removes it again if the finger never moved. undo drops the newest pair.
 */
package com.example.coollearning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorder's drawing board, laid over a page picture. While writing is on (settr(true)) a
 * finger draws strokes in the current pen colour and width, and a tap without movement is
 * reported as "1" (show the toolbar) instead of leaving a dot. While writing is off, touches go
 * through to the picture below.
 */
public class TaletteViews extends View {
    /**
     * paths and paints must stay the same length: every add and remove touches both lists, and
     * onDraw pairs them by index.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private final int touchSlop;
    private int penColor = Color.parseColor("#FD0423");
    private float penWidth;
    private boolean writable = false;
    private Path currentPath;
    private float downX, downY, lastX, lastY;
    private boolean moved;
    private OnDeleteListener onDeleteListener;

    public TaletteViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The default width is 4 dp; for example, density 3 gives 12 px.
        penWidth = 4 * getResources().getDisplayMetrics().density;
    }

    public void setPenColor(int color) {
        this.penColor = color;
    }

    /**
     * @param size 笔迹粗细（dp）
     */
    public void setPenRawSize(int size) {
        // This affects only strokes started after the call, because each stroke captures the width
        // in its own Paint at ACTION_DOWN.
        this.penWidth = size * getResources().getDisplayMetrics().density;
    }

    /**
     * 是否可以书写
     */
    public void settr(boolean writable) {
        this.writable = writable;
    }

    /**
     * 撤销最后一笔
     */
    public void undo() {
        if (!paths.isEmpty()) {
            paths.remove(paths.size() - 1);
            paints.remove(paints.size() - 1);
            invalidate();
        }
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!writable) {
            // Returning false leaves ACTION_DOWN unconsumed, so the rest of the gesture goes to
            // the views underneath.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // Each stroke gets a new Paint, so later changes to the colour or width do not
                // restyle strokes already drawn.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(penColor);
                paint.setStrokeWidth(penWidth);
                paths.add(currentPath);
                paints.add(paint);
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath == null) {
                    return true;
                }
                // With a slop of 24 px, a move of (10, 10) is about 14.1 px and is ignored. Once
                // moved is true this check is skipped, so small movements after that are still
                // drawn.
                if (!moved && Math.hypot(x - downX, y - downY) < touchSlop) {
                    return true;
                }
                moved = true;
                // The last sample is the control point and the midpoint is the end point, which
                // smooths corners; for example, last (0, 0) and now (10, 20) gives quadTo(0, 0, 5,
                // 10).
                currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath == null) {
                    return true;
                }
                if (moved) {
                    // The path ended at a midpoint, so the stroke is completed out to the finger's
                    // final position.
                    currentPath.lineTo(x, y);
                } else {
                    // Only one stroke is in progress at a time, so the last pair is the empty one
                    // added at ACTION_DOWN.
                    paths.remove(paths.size() - 1);
                    paints.remove(paints.size() - 1);
                    // A cancelled tap is removed silently; only a real lift reports "1".
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && onDeleteListener != null) {
                        onDeleteListener.delete("1");
                    }
                }
                currentPath = null;
                invalidate();
                return true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    public interface OnDeleteListener {
        void delete(String tv);
    }
}
