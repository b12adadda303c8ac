package com.example.coollearning.utils;

import android.content.Context;

/**
 * SharedPreferences store of the app: Token, the teaching context (gradeId, subjectId, zjid, xjid
 * and their names) and the first-run flags, all kept as text.
 */
public class SPUtils {
    private static final String FILE_NAME = "coollearning_sp";

    public static void put(Context context, String key, Object value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, value == null ? null : value.toString()).apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
