package com.example.coollearning.tal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

/**
 * Screen recording of the recorder screen through the bound TalScreenRecordService. Calls made
 * before the service is bound do nothing.
 */
public class TalScreenUtils {
    private static TalScreenRecordService screenService;

    public static void setScreenService(TalScreenRecordService service) {
        screenService = service;
    }

    static void releaseScreenService(TalScreenRecordService service) {
        if (screenService == service) {
            screenService = null;
        }
    }

    /**
     * Asks the user to allow screen capture; the answer comes to the activity's onActivityResult
     * with requestCode and goes on to setUpData.
     */
    public static void startScreenRecord(Activity activity, int requestCode) {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(manager.createScreenCaptureIntent(), requestCode);
    }

    /**
     * Starts recording with the capture permission.
     *
     * @throws IllegalStateException when capture was refused, the service is not bound or the
     *                               recorder cannot start
     */
    public static void setUpData(int resultCode, Intent data) {
        if (screenService == null) {
            throw new IllegalStateException("record service not bound");
        }
        screenService.setResultData(resultCode, data);
        screenService.startRecord();
    }

    public static void PauseScreenRecord(Activity activity) {
        if (screenService != null) {
            screenService.pauseRecord();
        }
    }

    public static void ResumeScreenRecord(Activity activity) {
        if (screenService != null) {
            screenService.resumeRecord();
        }
    }

    public static void stopScreenRecord(Activity activity) {
        if (screenService != null) {
            screenService.stopRecord();
        }
    }

    /**
     * The file of the current or last recording, null before the first one.
     */
    public static String getScreenRecordFilePath() {
        return screenService == null ? null : screenService.getFilePath();
    }

    /**
     * True from start to stop, paused included.
     */
    public static boolean isCurrentRecording() {
        return screenService != null && screenService.isRunning();
    }
}
