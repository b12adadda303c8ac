/*
 * Clips the image to a centred circle whose diameter is the view's shorter side; for example, a
 * 120×80 view gets a circle of radius 40 centred at (60, 40), which cuts off the left and right
 * edges.
 */
package com.example.coollearning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round ImageView for avatars: the picture is clipped to the largest centred circle.
 */
public class ImageViewPlus extends AppCompatImageView {
    private final Path clipPath = new Path();

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The path is rebuilt on every draw because the view's size can change between draws.
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore confine the clip to the image drawn by super.onDraw, so the canvas goes
        // back unclipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
