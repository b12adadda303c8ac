// Stand-in for hule UpdateManager (com.open.hule.library.utils.UpdateManager): downloads the new APK with okhttp and opens the installer.
package com.open.hule.library.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.open.hule.library.entity.AppUpdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void startUpdate(final Activity activity, AppUpdate appUpdate) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = activity.getFilesDir();
        String url = appUpdate.getNewVersionUrl();
        String name = Uri.parse(url).getLastPathSegment();
        final File apk = new File(dir, name == null || !name.endsWith(".apk") ? "update.apk" : name);
        final ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        final AlertDialog dialog = appUpdate.isSilentMode() ? null : new AlertDialog.Builder(activity)
                .setTitle("正在下载新版本")
                .setMessage(appUpdate.getUpdateInfo())
                .setView(progressBar)
                .setCancelable(false)
                .show();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(activity, dialog, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    long total = r.body().contentLength();
                    long read = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            read += n;
                            if (total > 0) {
                                final int percent = (int) (read * 100 / total);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                    done(activity, dialog, apk);
                } catch (IOException e) {
                    apk.delete();
                    done(activity, dialog, null);
                }
            }
        });
    }

    private void done(final Activity activity, final AlertDialog dialog, final File apk) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) dialog.dismiss();
                if (apk == null) {
                    Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                } else {
                    install(activity, apk);
                }
            }
        });
    }

    private void install(Activity activity, File apk) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apk);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            Toast.makeText(activity, "无法打开安装程序", Toast.LENGTH_SHORT).show();
        }
    }
}
