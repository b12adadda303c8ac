/*
 * Shows a material image full screen with like, collect and share controls. show() stores the
 * image URL and id in static fields before showing, and onCreate's init() reads them to load the
 * picture and to request its details. Each successful details response fills the like and collect
 * counts and icons, and binds their click handlers to that response's data. After a like or
 * collect request succeeds, the count is adjusted locally at once. request() then runs again, so
 * the numbers and the next toggle direction follow the server's state. A logged-out response code
 * clears the token and opens the login screen.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.TitleTwoBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.SelectClassActivity;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.example.coollearning.wxapi.WXShare;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDialog extends Dialog {


    private static int type;
    private Context mContext;
    private OnDialogClickListener listener;
    /**
     * imageUrl and imageId are static, so every instance shares them and each show() overwrites
     * them. init() and request() read them at the time they run.
     */
    private static String imageUrl;
    private static String imageId;
    private WXShare wxShare;
    /**
     * These views are kept as fields because the asynchronous response callbacks update their text
     * and icons after init() returns. text3 holds the like count, text4 the collection count, and
     * text2 starts sharing.
     */
    private TextView text4, text3, text2;
    /**
     * Filled from each successful details response. It stays null until the first one arrives, and
     * the share action uses whatever value it holds at tap time.
     */
    private String title;


    public ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_img, null);
        PhotoView img = view.findViewById(R.id.img);
        // The share helper is created once per built view and reused for every share tap.
        wxShare = new WXShare(mContext);
        text4 = view.findViewById(R.id.text4);
        text3 = view.findViewById(R.id.text3);
        text2 = view.findViewById(R.id.text2);
        img.setVisibility(View.VISIBLE);

        // Glide shows the placeholder while the image loads, and fitCenter scales the whole image
        // to fit inside the view.
        Glide.with(getContext())
                .load(imageUrl)
                .fitCenter()
                .placeholder(R.mipmap.zanwei)
                .into(img);

        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //单击图片关闭Dialog
        img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dismiss();
            }

            public void onOutsidePhotoTap() {

            }
        });

        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShareDialog is shown with no listener, and the listener is attached right after.
                // The choice arrives later, when the user picks an option, so the listener is in
                // place by then. An empty id means nothing was chosen and is ignored.
                ShareDialog.show(mContext, null).setListener(new ShareDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String id) {
                        if (!id.equals("")) {
                            //1分享到班级，其他分享到微信
                            if (id.equals("1")) {
                                // The image id is passed along with 1 to the class selection
                                // screen.
                                SelectClassActivity.start(imageId, 1);
                            } else {
                                // Shares the same URL the image was loaded from, with the current
                                // title, which may still be null if details have not loaded.
                                wxShare.WxBitmapShare(mContext, imageUrl, title, 0);
                            }
                        }
                    }
                });
            }
        });

        // The details request starts while the view is built, so the counts, icons and like and
        // collect clicks appear only after the response arrives.
        request();
        return view;
    }

    /**
     * Fetches the details for imageId. It is called once from init() and again after every
     * successful like or collect. Each call rebinds the text3 and text4 handlers with fresh data,
     * so the next tap toggles according to the server's latest state.
     */
    public void request() {
        String Token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.get().url("http://api.edu-service.example:9507/back/materialLibrary/getDetailsById")
                .addHeader("token", "" + Token)
                .addParams("id", "" + imageId)

                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "热门Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "加载失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "二级列表onResponse~~~~~~~~    " + response);
                        TitleTwoBean bean = JsonUtils.parseObject(response, TitleTwoBean.class);
                        // When the code is 0 but data is null, nothing on screen changes. Handlers
                        // bound by an earlier response stay in place, and before any response
                        // text3 and text4 have no click handlers at all.
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null) {
                                TitleTwoBean.DataBean data = bean.getData();
                                text4.setText(data.getCollectionNum() + "");
                                text3.setText(data.getLikeNum() + "");
                                title = bean.getData().getTitle();


                                if (data.getIfLike() == 1) {
                                    //点赞了
                                    ViewUtils.setTop(mContext, text3, R.mipmap.video_zan_yes);
                                } else {
                                    ViewUtils.setTop(mContext, text3, R.mipmap.video_zan_no);
                                }

                                if (data.getIfCollection() == 1) {
                                    //收藏了
                                    ViewUtils.setTop(mContext, text4, R.mipmap.video_yes);
                                } else {
                                    ViewUtils.setTop(mContext, text4, R.mipmap.video_no);
                                }

                                // The handler captures this response's data. The ifLike check
                                // therefore uses the state from the last loaded response, not the
                                // locally adjusted count.
                                text3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //点赞，//取消点赞
                                        if (data.getIfLike() == 0) {
                                            initLikeit("http://api.edu-service.example:9507/back/materialLibrary/likeIt", data.getId());
                                        } else {
                                            initLikeit("http://api.edu-service.example:9507/back/materialLibrary/notLikeIt", data.getId());
                                        }
                                    }
                                });
                                text4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // When Utils.isFastClick() returns true, only a toast is
                                        // shown and no request is sent. The like button above has
                                        // no such check.
                                        if (Utils.isFastClick()) {
                                            ToastUtils.shortToast(mContext, "禁止连续点击");
                                        } else {
                                            //收藏，//取消收藏
                                            if (data.getIfCollection() == 0) {
                                                initShouCang("http://api.edu-service.example:9507/back/materialLibrary/collection", data.getId());
                                            } else {
                                                initShouCang("http://api.edu-service.example:9507/back/materialLibrary/notCollection", data.getId());
                                            }
                                        }
                                    }
                                });

                            }
                        } else if (bean.getCode() == 11005) {
                            // A code of 11005 clears the saved token and starts LoginActivity with
                            // NEW_TASK and CLEAR_TASK, which drops the existing activity stack.
                            SPUtils.put(mContext, "Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    public OnDialogClickListener getListener() {
        return listener;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    //点赞，//取消点赞
    private void initLikeit(String url, String id) {
        // Posts the material id to the like or unlike endpoint. The success branch picks like or
        // unlike by comparing url with the exact like endpoint string, so any other url is handled
        // as an unlike.
        String Token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.post().url(url)
                .addHeader("token", "" + Token)
                .addParams("id", "" + id)

                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材点赞Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材点赞onResponse~~~~~~~~    " + response);
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                            if (url.equals("http://api.edu-service.example:9507/back/materialLibrary/likeIt")) {
                                ViewUtils.setTop(mContext, text3, R.mipmap.video_zan_yes);
                                // The count is adjusted optimistically from the trimmed label
                                // text, e.g. "12" becomes 13 after a like or 11 after an unlike.
                                // The request() that follows then replaces it with the server's
                                // numbers.
                                int zan = Integer.valueOf(text3.getText().toString().trim());
                                int newZan = zan + 1;
                                text3.setText("" + newZan);
                            } else {
                                ViewUtils.setTop(mContext, text3, R.mipmap.video_zan_no);
                                int zan = Integer.valueOf(text3.getText().toString().trim());
                                int newZan = zan - 1;
                                text3.setText("" + newZan);
                            }
                            //按钮按服务器当前的数据操作
                            request();
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(mContext, "Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    //收藏，//取消收藏
    private void initShouCang(String url, String id) {
        // Same flow as initLikeit, applied to text4 and the collection endpoints. The branch is
        // chosen by exact comparison with the collection endpoint, and every other url counts as
        // removing the collection.
        String Token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.post().url(url)
                .addHeader("token", "" + Token)
                .addParams("id", "" + id)

                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToast(mContext, bean.getMsg());

                            if (url.equals("http://api.edu-service.example:9507/back/materialLibrary/collection")) {
                                ViewUtils.setTop(mContext, text4, R.mipmap.video_yes);
                                // E.g. a label of "5" becomes 6 after collecting or 4 after
                                // removing; the next request() overwrites it with the server
                                // value.
                                int zan = Integer.valueOf(text4.getText().toString().trim());
                                int newZan = zan + 1;
                                text4.setText("" + newZan);
                            } else {
                                ViewUtils.setTop(mContext, text4, R.mipmap.video_no);
                                int zan = Integer.valueOf(text4.getText().toString().trim());
                                int newZan = zan - 1;
                                text4.setText("" + newZan);
                            }
                            request();
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(mContext, "Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true); //点击外部Dialog是否消失
        setContentView(init());
    }

    /**
     * 显示Dialog
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Both dimensions match the parent and gravity is bottom, so the window covers the
            // whole screen for the image viewer.
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public static ImageDialog show(Context context, OnDialogClickListener l, String imgs, int t, String id) {
        ImageDialog dialog = new ImageDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(l);
        // The static fields are written before showDialog(), because its show() call runs
        // onCreate, and init() reads them from there.
        imageUrl = imgs;
        type = t;
        imageId = id;
        dialog.showDialog();
        return dialog;
    }

    public interface OnDialogClickListener {
        void sure();
    }
}
