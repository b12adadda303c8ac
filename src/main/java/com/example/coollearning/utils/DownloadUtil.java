/*
 * Fetches a URL with one shared OkHttp client and streams the body into a file under a folder of
 * external storage. It reports percentage progress, then either success or failure, to the
 * listener. The file name is the URL's last segment, without its query string.
 */
package com.example.coollearning.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a folder of external storage. The listener is called on OkHttp's worker
 * thread.
 */
public class DownloadUtil {
    /**
     * Created on the first get(), so all downloads share one client and its connection pool.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            synchronized (DownloadUtil.class) {
                if (downloadUtil == null) {
                    downloadUtil = new DownloadUtil();
                }
            }
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url     下载地址
     * @param saveDir 外部存储下的目录名，文件名取自地址
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request;
        try {
            // A null URL becomes the empty string, which OkHttp rejects like any malformed URL.
            // That failure alone is reported synchronously, on the caller's thread.
            request = new Request.Builder().url(url == null ? "" : url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed();
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // An HTTP error status or a missing body counts as failure. The response is closed
                // first so its connection is released.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                // saveDir is relative to the external storage root, and the folder is created with
                // its parents when missing.
                File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                if (!dir.exists() && !dir.mkdirs()) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File file = new File(dir, getNameFromUrl(url));
                long total = body.contentLength();
                long sum = 0;
                byte[] buf = new byte[2048];
                int len;
                try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is reported only when the length is known: 1024 of 4096 bytes
                        // gives 25. An unknown length of -1 produces no progress calls, and the
                        // long arithmetic keeps large files from overflowing.
                        if (total > 0) {
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    // Removes the partial file when reading or writing fails.
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                } finally {
                    response.close();
                }
                listener.onDownloadSuccess();
            }
        });
    }

    private static String getNameFromUrl(String url) {
        String name = FileUtil.nameOf(url);
        // A URL ending in a slash has no last segment, so the current time in milliseconds becomes
        // the name.
        return name.isEmpty() ? String.valueOf(System.currentTimeMillis()) : name;
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        /**
         * @param progress 下载进度 0-100
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
