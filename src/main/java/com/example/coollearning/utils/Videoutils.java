/*
 * Returns a frame of a video as a Bitmap through MediaMetadataRetriever, using the URL overload
 * (with an empty header map) for http and https paths and the file-path overload otherwise. A null
 * or empty path, or any RuntimeException thrown by the retriever, gives null, and the retriever is
 * released on every path out of the method.
 */
package com.example.coollearning.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class Videoutils {
    /**
     * The first frame of a local video file or an http(s) video, null when it cannot be read.
     */
    public static Bitmap getVideoThumbnail(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
