package com.example.coollearning.utils;

import android.os.SystemClock;

public class Utils {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_DELAY_TIME;

    /**
     * True when called again within one second of the last accepted click; such a click is
     * ignored and does not restart the interval.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClickTime && now - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
