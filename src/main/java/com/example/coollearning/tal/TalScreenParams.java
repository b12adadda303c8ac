package com.example.coollearning.tal;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size and density the recording is made at, read from the recorder's activity.
 */
public class TalScreenParams {
    public static int screenWidth;
    public static int screenHeight;
    public static int screenDpi;

    public static void init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDpi = metrics.densityDpi;
    }
}
