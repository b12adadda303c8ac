package com.example.coollearning.utils;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {
    /**
     * False for null, an empty text, collection or map; true otherwise (any number, 0 included).
     */
    public static boolean isNotEmpty(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() != 0;
        }
        if (obj instanceof Collection) {
            return !((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map<?, ?>) obj).isEmpty();
        }
        return true;
    }
}
