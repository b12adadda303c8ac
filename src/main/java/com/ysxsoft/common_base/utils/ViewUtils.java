/*
 * Replaces one compound drawable of a TextView and keeps the other three sides.
 */
package com.ysxsoft.common_base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public class ViewUtils {

    public static void setLeft(Context context, TextView view, @DrawableRes int res) {
        // Side indices follow getCompoundDrawables' order: 0 left, 1 top, 2 right, 3 bottom.
        setDrawable(context, view, res, 0);
    }

    public static void setTop(Context context, TextView view, @DrawableRes int res) {
        setDrawable(context, view, res, 1);
    }

    public static void setRight(Context context, TextView view, @DrawableRes int res) {
        setDrawable(context, view, res, 2);
    }

    private static void setDrawable(Context context, TextView view, int res, int side) {
        Drawable drawable = ContextCompat.getDrawable(context, res);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's bounds as they are set, so they are
            // set to its intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = view.getCompoundDrawables();
        // A null drawable clears that side.
        drawables[side] = drawable;
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
