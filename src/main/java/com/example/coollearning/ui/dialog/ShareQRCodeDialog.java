/*
 * Shows a full-screen sheet with a QR code image decoded from a Base64 string and a caption built
 * from a name. Two actions capture the card layout line1 as a bitmap and either pass it to WXShare
 * or save it to the gallery. The static show method writes the image and name into static fields
 * before showDialog() calls show(), whose onCreate runs init() to read them. Those fields must
 * therefore be set first, and they are shared by all instances. Taps on the backdrop layouts close
 * the sheet, and getTime is a separate static helper that turns a formatted date into epoch
 * milliseconds.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.coollearning.R;
import com.example.coollearning.utils.SaveBitmap;
import com.example.coollearning.wxapi.WXShare;
import com.ysxsoft.common_base.utils.DisplayUtils;

import java.text.SimpleDateFormat;

public class ShareQRCodeDialog extends Dialog {

    private Context mContext;
    private WXShare wxShare;
    /**
     * Created with the instance, so the delayed captures run on the looper of the thread that
     * built the dialog.
     */
    private Handler mHandler = new Handler();
    private static String qrCode;
    private static String text_name;

    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onPositiveClick(String data);
    }

    public ShareQRCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_share_qrcode, null);
        wxShare = new WXShare(mContext);
        LinearLayout vx = view.findViewById(R.id.line_vx);
        LinearLayout bc = view.findViewById(R.id.ling_bc);
        LinearLayout line1 = view.findViewById(R.id.line1);
        ImageView img = view.findViewById(R.id.qr_img);
        TextView text_name1 = view.findViewById(R.id.text_name);

        LinearLayout line2 = view.findViewById(R.id.line2);
        // line2 is tagged as the parent layout and text as the blank area; tapping either
        // dismisses, since the full-height, full-width window leaves no outside area to tap.
        line2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        }); //父布局
        TextView text = view.findViewById(R.id.text);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });      //空白布局

        text_name1.setText("“"+text_name+"”入班邀请码\n扫码立即加入班级");
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null for bytes that are not an image, which leaves the ImageView empty.
        byte[] decode = Base64.decode(qrCode, Base64.DEFAULT);
        img.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));


        vx.setOnClickListener(  //微信
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        line1.setDrawingCacheEnabled(true); //View重绘启用
                        line1.buildDrawingCache();  //建立缓存
                        // The bitmap is read 100 ms after the drawing cache is built, and it is
                        // the view's own cache bitmap. destroyDrawingCache releases it right after
                        // the share call, so WxBitmapShare has to finish with it before returning.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = line1.getDrawingCache();
                                wxShare.WxBitmapShare(mContext,bitmap,0);
                                dismiss();
                                line1.destroyDrawingCache();
                            }
                        },100);
                    }
                }
        );
        bc.setOnClickListener(   //保存到本地
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        line1.setDrawingCacheEnabled(true); //View重绘启用
                        line1.buildDrawingCache();  //建立缓存
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = line1.getDrawingCache();
                                // Same capture sequence as the share action, with the cache bitmap
                                // handed to SaveBitmap.saveImageToGallery instead; it too must
                                // finish with the bitmap before the cache is destroyed.
                                SaveBitmap.saveImageToGallery(mContext ,bitmap);
                                dismiss();
                                line1.destroyDrawingCache();
                            }
                        },100);
                    }
                }
        );
        return view;
    }


    /**
     * Parses text in the pattern year年month月day日 HH:mm using the default locale and time zone, and
     * returns the epoch milliseconds as a decimal string. Input that does not match the pattern,
     * such as a dash-separated date, is logged and yields null.
     */
    public static String getTime(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String d = null;
        try {
            long l = simpleDateFormat.parse(time).getTime();
            d = String.valueOf(l);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    public OnDialogClickListener getListener() {
        return listener;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
            //宽度填满父布局
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Unlike the other sheets, this one takes the full height as well as the full width.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            getWindow().setAttributes(lp);
            //在屏幕底部
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public static ShareQRCodeDialog show(Context context,
                                         OnDialogClickListener listener,
                                         String img,
                                         String name) {
        ShareQRCodeDialog dialog = new ShareQRCodeDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        qrCode = img;
        text_name = name;
        dialog.showDialog();
        return dialog;
    }

}
