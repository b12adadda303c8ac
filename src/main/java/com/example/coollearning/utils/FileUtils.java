package com.example.coollearning.utils;

import android.os.SystemClock;
import android.view.View;

import com.example.coollearning.tool.CleanDataUtils;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

public class FileUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    // 文档类型：课件保存时 ppt/pdf 转成图片，其他文档直接上传
    private static final String[] DOCUMENT_TYPES = {"ppt", "pptx", "pdf", "doc", "docx", "xls", "xlsx", "txt"};
    private static final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    /**
     * Deletes a file, or a directory with everything in it. A null or missing path is ignored.
     */
    public static void delete(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        CleanDataUtils.deleteDir(file);
        file.delete();
    }

    /**
     * Whether the chosen file is a document that can be saved as material (ppt, pdf, Word, Excel,
     * text), judged by its extension.
     */
    public static boolean getFileType(String path) {
        if (path == null) {
            return false;
        }
        return FileUtil.hasType(new File(path).getName(), DOCUMENT_TYPES);
    }

    /**
     * True when the same view was clicked less than a second ago; each view keeps its own time.
     */
    public static boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.get(view);
        if (last != null && now - last < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTimes.put(view, now);
        return false;
    }
}
