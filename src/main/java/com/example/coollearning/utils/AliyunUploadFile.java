/*
 * Sends one local file per UploadFile call to an OSS bucket through a client built on first use
 * and kept for later calls. Progress, the success URL and failure messages reach the
 * AliyunUploadView, each posted through a Handler on the main looper. The object key is made from
 * the date, the time, four random digits and the file's extension, and the success URL is the
 * fixed prefix plus that key. code and name travel untouched from the call to UploadSuccess, so a
 * caller can tell uploads apart.
 */
package com.example.coollearning.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Uploads a local file to Aliyun OSS and reports, on the main thread, the object's URL or the
 * failure to its AliyunUploadView.
 */
public class AliyunUploadFile {
    /**
     * Every upload uses this endpoint, bucket and key pair. The host is also sent as the Host
     * header and forms part of the success URL prefix.
     */
    private static final String ENDPOINT_HOST = "oss.coollearning.example";
    private static final int ENDPOINT_PORT = 9507;
    private static final String ENDPOINT = "http://" + ENDPOINT_HOST + ":" + ENDPOINT_PORT;
    private static final String BUCKET_NAME = "coollearning";
    private static final String ACCESS_KEY_ID = "local";
    private static final String ACCESS_KEY_SECRET = "local";
    // 上传后对象的访问地址前缀：http://<bucket>.<endpoint host>/
    public static final String OBJECT_URL_PREFIX = "http://" + BUCKET_NAME + "." + ENDPOINT_HOST + ":" + ENDPOINT_PORT + "/";

    private static final Random RANDOM = new Random();
    private final AliyunUploadView view;
    /**
     * Bound to the main looper, so every call on view runs on the UI thread, whatever thread the
     * SDK reports on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created by the first upload that passes the file check and reused afterwards; the Context of
     * later calls is not used for it.
     */
    private OSS oss;

    public AliyunUploadFile(AliyunUploadView view) {
        this.view = view;
    }

    /**
     * @param name 文件名（标题），成功时原样交回
     * @param path 本地文件路径
     * @param code 调用方的标记，成功时原样交回
     */
    public void UploadFile(Context context, final String name, String path, final int code) {
        // A null path, a missing file or a directory fails before any client is made. The failure
        // is still posted, so the view hears of it after UploadFile has returned.
        if (path == null || !new File(path).isFile()) {
            deliverFailure("上传失败，文件不存在");
            return;
        }
        if (oss == null) {
            ClientConfiguration conf = new ClientConfiguration();
            // Allows 15 s to connect, 15 s per socket read, and up to two retries before onFailure
            // runs.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxErrorRetry(2);
            // Host header for when the SDK takes the endpoint for an IP address
            conf.setIpWithHeader(ENDPOINT_HOST);
            oss = new OSSClient(context.getApplicationContext(), ENDPOINT,
                    new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET), conf);
        }
        // Computed once and captured by both callbacks, so the logged key and the success URL name
        // the same object.
        final String objectKey = buildObjectKey(name, path);
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.pos(String.valueOf(currentSize), String.valueOf(totalSize));
                    }
                });
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Built locally from the prefix, which includes the port, and the key; nothing
                // from result is used.
                final String url = OBJECT_URL_PREFIX + objectKey;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.UploadSuccess(url, code, name);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A ClientException means the request failed on the device side, such as no
                // network. Otherwise the service returned an error, which is logged in full.
                if (clientException != null) {
                    Log.e("AliyunUploadFile", "upload " + objectKey + ": " + clientException.getMessage());
                    deliverFailure("上传失败，请检查网络");
                } else {
                    Log.e("AliyunUploadFile", "upload " + objectKey + ": " + serviceException);
                    deliverFailure("上传失败");
                }
            }
        });
    }

    private void deliverFailure(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.Uploaddefeated(msg);
            }
        });
    }

    /**
     * app/yyyyMMdd/<time><random>.<extension of the local file, else of name>: unique and free of
     * characters that would need escaping in the URL.
     */
    private static String buildObjectKey(String name, String path) {
        String ext = extension(new File(path).getName());
        if (ext.isEmpty() && name != null) {
            ext = extension(name);
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        // Example: Clip.MP4 gives app/<day>/<millis>NNNN.mp4, where NNNN runs from 1000 to 9999
        // and so always has four digits. A path with no extension borrows one from name, such as
        // .pdf from notes.PDF. With neither, the key has no extension.
        return "app/" + day + "/" + System.currentTimeMillis() + (1000 + RANDOM.nextInt(9000)) + ext;
    }

    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Takes everything from the last dot, dot included, in lower case: archive.tar.GZ gives
        // .gz, and a name with no dot gives an empty string.
        return dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ROOT);
    }

    public interface AliyunUploadView {
        /**
         * @param fileUrl 对象的访问地址
         * @param code    UploadFile 传入的标记
         * @param key     UploadFile 传入的文件名
         */
        void UploadSuccess(String fileUrl, int code, String key);

        void Uploaddefeated(String msg);

        /**
         * 上传进度：已上传字节数，总字节数
         */
        void pos(String currentSize, String totalSize);
    }
}
