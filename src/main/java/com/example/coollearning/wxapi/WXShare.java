/*
 * Wraps one IWXAPI registered with APP_ID and builds SendMessageToWX requests for links, videos
 * and pictures. Every public method first checks that the WeChat app is installed, showing a toast
 * and stopping if it is not. It then fills a WXMediaMessage and passes it to send, which stamps a
 * transaction id and the scene. The image-URL variant downloads the picture with Glide on a
 * background thread and sends from that thread; only its failure toast is posted to the main
 * thread.
 */
package com.example.coollearning.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ysxsoft.common_base.utils.ToastUtils;

/**
 * Shares links, pictures and videos to WeChat. scene: 0 = a chat (WXSceneSession),
 * 1 = Moments (WXSceneTimeline).
 */
public class WXShare {
    // A placeholder id: the app's WeChat AppID goes here.
    public static final String APP_ID = "wx4c1f3e8d2a7b6c05";
    /**
     * The width of the thumbnail in pixels; its height follows the picture's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    private final IWXAPI api;

    public WXShare(Context context) {
        // The application context is used, so the api does not depend on the screen that was
        // passed in.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        // The app must be registered with WeChat before sendReq can reach it.
        api.registerApp(APP_ID);
    }

    /**
     * A web page link (the share page of a courseware or class).
     */
    public void share(String url, String title, String description, Context context, int scene) {
        if (!checkInstalled(context)) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        send(msg, "webpage", scene);
    }

    /**
     * A video by its URL.
     */
    public void WxvideoUrlShare(Context context, String videoUrl, String title, int scene) {
        if (!checkInstalled(context)) {
            return;
        }
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        // The video's description is set to the same text as its title.
        msg.description = title;
        send(msg, "video", scene);
    }

    /**
     * A picture by its URL: it is downloaded first, then shared.
     */
    public void WxBitmapShare(final Context context, final String imageUrl, final String title, final int scene) {
        if (!checkInstalled(context)) {
            return;
        }
        // Loading through the application context ties Glide to the application lifecycle rather
        // than to a screen that may close during the download.
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // submit().get() blocks until the download finishes, and Glide rejects that
                    // call on the main thread, which is why this runs on its own thread.
                    Bitmap bitmap = Glide.with(appContext).asBitmap().load(imageUrl).submit().get();
                    WXMediaMessage msg = imageMessage(bitmap);
                    msg.title = title;
                    send(msg, "img", scene);
                } catch (Exception e) {
                    // Toasts have to be shown from the main looper, so the failure message is
                    // posted there.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.shortToast(context, "图片加载失败");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * A picture already in memory (e.g. a QR-code card).
     */
    public void WxBitmapShare(Context context, Bitmap bitmap, int scene) {
        if (!checkInstalled(context) || bitmap == null) {
            return;
        }
        send(imageMessage(bitmap), "img", scene);
    }

    private static WXMediaMessage imageMessage(Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // This keeps the aspect ratio: a 600×400 picture gives 150*400/600 = 100. The outer max
        // stops a height of 0; for example, 3000×2 computes 0 and becomes 1. The inner max avoids
        // dividing by zero.
        int height = Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, height, true);
        msg.setThumbImage(thumb);
        return msg;
    }

    private boolean checkInstalled(Context context) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.shortToast(context, "您还未安装微信客户端");
            return false;
        }
        return true;
    }

    private void send(WXMediaMessage msg, String type, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current time gives each request a distinct transaction id, such
        // as "img" followed by the milliseconds.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
