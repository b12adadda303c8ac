package com.example.coollearning.utils;

import java.util.Locale;

public class FileUtil {
    private static final String[] VIDEO_TYPES = {"mp4", "3gp", "avi", "mov", "mkv", "flv", "wmv", "rmvb", "rm", "m4v", "mpeg", "mpg", "webm", "ts"};

    /**
     * Whether a path or URL names a video file, judged by its extension (a query string is
     * ignored).
     */
    public static boolean isVideoFileType(String path) {
        return path != null && hasType(nameOf(path), VIDEO_TYPES);
    }

    /**
     * The last segment of a path or URL, without its query string.
     */
    static String nameOf(String path) {
        int query = path.indexOf('?');
        String name = query >= 0 ? path.substring(0, query) : path;
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * Whether a file name's extension, in any case, is one of types (given in lower case).
     */
    static boolean hasType(String fileName, String[] types) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String type : types) {
            if (type.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
