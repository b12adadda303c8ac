/*
 * Runs a screen-and-microphone recording as a bound service. The binder hands callers the service
 * object. setResultData stores the user's capture grant, and startRecord turns that grant into a
 * MediaProjection whose virtual display draws into MediaRecorder's input surface. The running and
 * paused flags gate pause, resume and stop, so repeated or out-of-order calls are ignored. release
 * tears down the recorder, display and projection and leaves the foreground state. Calls must come
 * as setResultData, then startRecord, then pause, resume or stop. onDestroy stops any recording
 * and clears TalScreenUtils' reference if it still points here.
 */
package com.example.coollearning.tal;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.IOException;

/**
 * Records the screen and the microphone into an MP4 file through MediaProjection and
 * MediaRecorder. Bound by the recorder screen; TalScreenUtils drives it.
 */
public class TalScreenRecordService extends Service {
    private static final String TAG = "TalScreenRecord";
    private static final String CHANNEL_ID = "tal_screen_record";
    private static final int NOTIFICATION_ID = 1021;
    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    /**
     * mediaRecorder, virtualDisplay and mediaProjection are non-null only between a successful
     * startRecord and the next release.
     */
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private int resultCode;
    /**
     * The grant stays stored after a recording ends, so a later startRecord asks for a projection
     * with the same Intent.
     */
    private Intent resultData;
    private boolean running;
    private boolean paused;
    /**
     * Replaced on every start and kept after stop; if stop failed, it names a file that has been
     * deleted.
     */
    private String filePath;

    /**
     * Lets a bound client in the same process call the service's methods directly.
     */
    public class RecordBinder extends Binder {
        public TalScreenRecordService getRecordService() {
            return TalScreenRecordService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder object, but every one of them returns this same service.
        return new RecordBinder();
    }

    /**
     * The user's answer to the screen capture request.
     */
    public void setResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    /**
     * Starts recording into a new file (see getFilePath).
     *
     * @throws IllegalStateException when capture was not allowed or the recorder cannot start
     */
    public void startRecord() {
        // A second start while recording does nothing, so the current file and recorder are kept.
        if (running) {
            return;
        }
        // Checked before any side effect, so a refused or missing grant leaves the service
        // untouched.
        if (resultCode != Activity.RESULT_OK || resultData == null) {
            throw new IllegalStateException("screen capture not allowed");
        }
        // The service goes foreground before the projection is requested, and these two lines must
        // keep that order.
        startForegroundNotification();
        mediaProjection = projectionManager.getMediaProjection(resultCode, resultData);
        // On failure here, the notification just posted has to be taken down, because nothing else
        // was set up for release to free.
        if (mediaProjection == null) {
            stopForeground(true);
            throw new IllegalStateException("no media projection");
        }
        // The millisecond clock in the name gives a distinct file to recordings started in
        // different milliseconds.
        filePath = new File(getRecordDir(), "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // H.264 需要偶数宽高
        int width = TalScreenParams.screenWidth / 2 * 2;
        // Dividing and then multiplying by 2 in integer math drops one odd pixel: a height of 2341
        // becomes 1170 * 2 = 2340, and even values pass unchanged.
        int height = TalScreenParams.screenHeight / 2 * 2;
        try {
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs its sources before the output format, and the format before the
            // file, size and encoders; prepare must follow all of these, so this order cannot
            // change.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 5 * 1024 * 1024 = 5,242,880 bits per second.
            mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.prepare();
            // The virtual display is created after prepare because the recorder's input surface is
            // only valid once the recorder is prepared.
            virtualDisplay = mediaProjection.createVirtualDisplay(TAG, width, height, TalScreenParams.screenDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            release();
            new File(filePath).delete();
            throw new IllegalStateException("recorder failed to start", e);
        }
        running = true;
        paused = false;
    }

    /**
     * Pausing needs Android 7.0; below that the recording goes on.
     */
    public void pauseRecord() {
        // Every condition must hold or the call is ignored, so paused becomes true only when
        // MediaRecorder.pause has actually run; resumeRecord mirrors this.
        if (running && !paused && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder.pause();
            paused = true;
        }
    }

    public void resumeRecord() {
        if (running && paused && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder.resume();
            paused = false;
        }
    }

    /**
     * Finishes the file. A recording too short to hold any frame leaves no file.
     */
    public void stopRecord() {
        if (!running) {
            return;
        }
        // The flags are cleared before stopping, so even a failing stop leaves the service ready
        // for a new startRecord.
        running = false;
        paused = false;
        try {
            // MediaRecorder.stop throws a RuntimeException when it received no valid data, for
            // example when stopped right after start; the file is then unusable and is removed.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stop failed, nothing recorded: " + e.getMessage());
            new File(filePath).delete();
        }
        // release runs on both the normal path and the failed path, so the projection and the
        // notification end with the recording.
        release();
    }

    private void release() {
        if (mediaRecorder != null) {
            // reset returns the recorder to its idle state before release. Each resource is set to
            // null, so calling release again skips it.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        // stopForeground(true) also removes the notification. It runs even after a start that
        // failed before the recorder was set up.
        stopForeground(true);
    }

    /**
     * Recording or paused.
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * The file of the current or last recording, null before the first one.
     */
    public String getFilePath() {
        return filePath;
    }

    private File getRecordDir() {
        // This app-specific external Movies directory needs no storage permission. It is null when
        // shared storage is unavailable, and the internal files directory is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_MOVIES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    // Android 10 起屏幕采集须在 mediaProjection 类型的前台服务中进行
    private void startForegroundNotification() {
        // Notification channels exist only from Android 8.0. Creating a channel whose id already
        // exists adds no duplicate, so running this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "录屏", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.presence_video_online)
                .setContentTitle("正在录制微课")
                .setOngoing(true)
                .build();
        // The startForeground overload that takes a service type exists from Android 10; older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        // stopRecord returns at once when idle, so destroying an idle service is harmless.
        stopRecord();
        // Passing this lets TalScreenUtils clear its reference only if that reference still points
        // to this instance.
        TalScreenUtils.releaseScreenService(this);
        super.onDestroy();
    }
}
