package com.example.coollearning.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.ysxsoft.common_base.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveBitmap {
    private static final String ALBUM_DIR = "CoolLearning";

    /**
     * Saves the picture as a JPEG in Pictures/CoolLearning, has the media scanner add it to the
     * gallery and tells the user whether it worked.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_DIR);
        File file = save(dir, bitmap);
        if (file == null) {
            ToastUtils.shortToast(context, "保存失败");
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        ToastUtils.shortToast(context, "保存成功");
    }

    /**
     * Saves the picture as a JPEG in the app's own picture folder (not scanned into the gallery)
     * and returns its path, or "" when it could not be written. Used for video covers that are
     * uploaded and then deleted.
     */
    public static String saveImageToGallery1(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File file = save(dir, bitmap);
        return file == null ? "" : file.getAbsolutePath();
    }

    private static File save(File dir, Bitmap bitmap) {
        if (bitmap == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                file.delete();
                return null;
            }
            fos.flush();
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }
}
