package com.example.coollearning.utils;

public class EmptyUtils {
    /**
     * False for null, true for anything else: the callers pass tab positions, and a number (0
     * included) is never empty.
     */
    public static boolean isNotEmpty(Object obj) {
        return obj != null;
    }
}
