/*
 * Parses JSON into an instance of the given class with one shared Gson.
 */
package com.ysxsoft.common_base.utils;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T parseObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
