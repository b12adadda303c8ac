/*
 * Shows text toasts built on the application context, either at the default position or centered
 * with zero offsets; only shortToastfive uses the long duration.
 */
package com.ysxsoft.common_base.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void shortToast(Context context, String msg) {
        // The application context keeps the passed screen out of the toast.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** 收藏成功/取消等操作结果，居中显示 */
    public static void shortToastTwo(Context context, String msg) {
        centerToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Same centered short toast as shortToastTwo.
     */
    public static void shortToastThree(Context context, String msg) {
        centerToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Also identical to shortToastTwo.
     */
    public static void shortToastfour(Context context, String msg) {
        centerToast(context, msg, Toast.LENGTH_SHORT);
    }

    /** 多行提示，显示时间长一些 */
    public static void shortToastfive(Context context, String msg) {
        centerToast(context, msg, Toast.LENGTH_LONG);
    }

    private static void centerToast(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
