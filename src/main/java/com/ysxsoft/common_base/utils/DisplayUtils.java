/*
 * Reports the screen width in pixels from the resources' display metrics.
 */
package com.ysxsoft.common_base.utils;

import android.content.Context;

public class DisplayUtils {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
