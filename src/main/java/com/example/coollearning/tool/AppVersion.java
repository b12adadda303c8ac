/*
 * Reads the app's versionName from the package manager for the given context, and turns both a
 * missing name and a failed lookup into an empty string.
 */
package com.example.coollearning.tool;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class AppVersion {

    /**
     * 当前版本号(清单中的versionName, 如"1.0"), 取不到时返回""
     */
    public static String getAppVersionCode(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
