/*
 * Scans QR codes with the legacy Camera API, showing the preview on a SurfaceView. Each preview
 * frame is handed to a background HandlerThread, where a MultiFormatReader limited to QR codes and
 * UTF-8 text tries to decode it. A failed frame re-arms the one-shot preview callback from the UI
 * thread, so frames are decoded one after another and never overlap; a success ends the screen
 * with the text as its result. The camera opens in onResume if the surface already exists,
 * otherwise in surfaceCreated, and it is released together with the decode thread in onPause.
 */
package com.example.coollearning.zxing.android;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.example.coollearning.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.ToastUtils;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫描二维码, 结果以"codedContent"返回
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * Camera.setPreviewDisplay needs a created surface, so this flag decides whether onResume can
     * open the camera straight away or must wait for surfaceCreated.
     */
    private boolean hasSurface;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void doWork() {
        super.doWork();
        surfaceView = findViewById(R.id.preview_view);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new decode thread is started on each resume because onPause quits the previous one.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        if (hasSurface) {
            openCamera(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        decodeThread.quit();
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void openCamera(SurfaceHolder holder) {
        // Guards against a second Camera.open while this activity already holds the camera.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            // Continuous-picture focus is set only when the camera lists it, because setParameters
            // rejects unsupported values.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // This rotates only the on-screen preview for portrait; the frame bytes passed to
            // onPreviewFrame keep the sensor's landscape orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // A one-shot callback delivers just the next frame; decode re-arms it after a failed
            // attempt.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Releases whatever was opened before the failure, then leaves the screen.
            closeCamera();
            ToastUtils.shortToast(this, "无法打开相机，请检查相机权限");
            backToActivity();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera c) {
        // The preview size is read for each frame, because the byte buffer does not carry its own
        // dimensions.
        final Camera.Size size = c.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decode(data, size.width, size.height);
            }
        });
    }

    /**
     * 解码一帧(NV21), 失败则取下一帧
     */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // The crop is the whole frame; PlanarYUVLuminanceSource reads the first width*height
            // bytes of the NV21 buffer as luminance.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            result = null;
        } finally {
            // The reader is reset after every attempt, successful or not, so state from one frame
            // does not carry over to the next.
            reader.reset();
        }
        final String text = result == null ? null : result.getText();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (text != null) {
                    Intent intent = new Intent();
                    intent.putExtra(DECODED_CONTENT_KEY, text);
                    setResult(RESULT_OK, intent);
                    backToActivity();
                } else if (camera != null) {
                    camera.setOneShotPreviewCallback(CaptureActivity.this);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera is opened only on the first creation; hasSurface stays true until
        // surfaceDestroyed.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After this, the next onResume waits for surfaceCreated instead of opening the camera
        // immediately.
        hasSurface = false;
    }
}
