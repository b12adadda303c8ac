/*
 * Shows one material-library item by id. A GET request fills in the title and the like and
 * collection counts, then either plays the item's video in ExoPlayer or shows its cover image. The
 * id comes as an ARouter extra that is injected in doWork, and onResume runs request again each
 * time the page returns. Like and collection taps post to toggle endpoints, and on success they
 * call request again, which rebuilds the listeners and the player from fresh server state. A
 * background thread stores the video's size in volatile fields, and the fullscreen button reads
 * them to pick a landscape or portrait player page.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.TitleTwoBean;
import com.example.coollearning.custon.MyPlayerControlView;
import com.example.coollearning.custon.MyPlayerView;
import com.example.coollearning.ui.dialog.ImageDialog;
import com.example.coollearning.ui.dialog.ShareDialog;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TitleTwoActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_fx)
    ImageView imgFx;
    @BindView(R.id.video_view)
    MyPlayerView videoView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.text_sc)
    TextView text_sc;
    @BindView(R.id.text_zan)
    TextView text_zan;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.main_controller_liner)
    LinearLayout mainControllerLiner;
    /**
     * The one player instance used by request, the fullscreen button, onPause and onDestroy. Every
     * path that builds a new player first releases and nulls the old one.
     */
    SimpleExoPlayer player;
    /**
     * Written by the metadata thread and read on the main thread by the fullscreen click, hence
     * volatile. Both stay null until the read finishes and hold the size as the String returned by
     * MediaMetadataRetriever.
     */
    private volatile String height;
    private volatile String width;

    public static void start(String id) {
        ARouter.getInstance().build(ARouterPath.getTitleTwoActivity())
                .withString("id", id)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_two;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this layout; doWork and the request callbacks use
        // them.
        ButterKnife.bind(this);

    }

    /**
     * Filled from the "id" extra by ARouter.inject. It is the id sent by request and the one
     * passed to SelectClassActivity from the share dialog.
     */
    @Autowired
    String id;


    private int anInt = 0;

    @Override
    public void doWork() {
        super.doWork();
        // Until this runs, id is null and "" + id would send the text "null" as the request
        // parameter.
        ARouter.getInstance().inject(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        imgFx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share dialog. Only a result of "1" goes on, sending this item's id to
                // SelectClassActivity with a second argument of 1.
                ShareDialog
                        .show(TitleTwoActivity.this, null)
                        .setListener(new ShareDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String result) {
                                if (result.equals("1")) {
                                    SelectClassActivity.start(id, 1);
                                }
                            }
                        });
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the item every time the page comes to the foreground, so counts and like state
        // changed elsewhere show up. Each reload of a video item also replaces the player.
        request(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses, so the player keeps its media and position. Release happens in onDestroy,
        // on fullscreen hand-off, or before the next player is built.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Fetches the item details with the saved token and id. The response handler sets every
     * dynamic view, icon and listener, so calling this again after a like or collect refreshes the
     * whole page.
     */
    public void request(int index) {

        // With no saved token this is an empty string, and the header is still sent with that
        // empty value.
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils.get()
                .url("http://api.appserver.example:9507/back/materialLibrary/getDetailsById")
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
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
                        final TitleTwoBean bean = JsonUtils.parseObject(response, TitleTwoBean.class);
                        // A code of 0 with data present fills the page, 11005 sends the user to
                        // login, and any other code shows the server's message.
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null) {
                                final TitleTwoBean.DataBean data = bean.getData();
                                // Joining with "" turns the numeric counts into text. An int
                                // passed straight to setText would be read as a string resource
                                // id.
                                text_sc.setText("" + data.getCollectionNum());
                                text_zan.setText("" + data.getLikeNum());
                                text_title.setText("" + data.getTitle());
                                //点赞监听
                                text_zan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Chooses the endpoint from the like state captured in
                                        // this response: 0 posts to likeIt, anything else to
                                        // notLikeIt. A successful post calls request, which
                                        // replaces this listener with one holding the new state,
                                        // so repeated taps alternate.
                                        if (data.getIfLike() == 0) {
                                            initLikeit("http://api.appserver.example:9507/back/materialLibrary/likeIt",
                                                    data.getId());
                                        } else {
                                            initLikeit("http://api.appserver.example:9507/back/materialLibrary/notLikeIt",
                                                    data.getId());
                                        }
                                    }
                                });
                                // The left drawable shows the current state: exactly 1 means
                                // liked, and any other value gets the not-liked icon. The
                                // collection icon below follows the same rule.
                                if (data.getIfLike() == 1) {
                                    ViewUtils.setLeft(TitleTwoActivity.this, text_zan, R.mipmap.icon_zan_yes);
                                } else {
                                    ViewUtils.setLeft(TitleTwoActivity.this, text_zan, R.mipmap.icon_zan_no);
                                }
                                if (data.getIfCollection() == 1) {
                                    ViewUtils.setLeft(TitleTwoActivity.this, text_sc, R.mipmap.icon_sc_yes);
                                } else {
                                    ViewUtils.setLeft(TitleTwoActivity.this, text_sc, R.mipmap.icon_sc_no);
                                }
                                //收藏监听
                                text_sc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Taps that Utils.isFastClick judges too close to the
                                        // previous one are rejected with a toast before any
                                        // request is made. The like button has no such check.
                                        if (Utils.isFastClick()){
                                            ToastUtils.shortToast(mContext,"禁止连续点击");
                                            return;
                                        }
                                        // Same toggle as the like button: 0 posts to collection,
                                        // any other state to notCollection.
                                        if (data.getIfCollection() == 0) {
                                            initShouCang("http://api.appserver.example:9507/back/materialLibrary/collection",
                                                    data.getId());
                                        } else {
                                            initShouCang("http://api.appserver.example:9507/back/materialLibrary/notCollection",
                                                    data.getId());
                                        }
                                    }
                                });
                                if (data.getVideoUrl() != null) {
                                    // Size probing runs only for video items with a non-null URL.
                                    if (bean.getData().getType() == 0) {
                                        // 网络视频的宽高在子线程读取，不阻塞界面
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // setDataSource on a URL string opens the remote
                                                // file and blocks until metadata can be read. Both
                                                // extracted values may come back null, and the
                                                // fullscreen click handles null.
                                                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                                                retr.setDataSource(data.getVideoUrl() + "");
                                                height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
                                                width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 视频宽度
                                            }
                                        }).start();
                                    }
                                }
                                // Both panels are hidden first; the type branches below then show
                                // either the player or the image.
                                img.setVisibility(View.GONE);
                                mainControllerLiner.setVisibility(View.GONE);
                                //视频类型
                                if (bean.getData().getType() == 0) {
                                    videoView.setVisibility(View.VISIBLE);
                                    // request runs on every resume and after each like or collect,
                                    // so an earlier player is released before a new one is built.
                                    // Otherwise several players would stay alive at once.
                                    if (player != null) {
                                        player.release();
                                        player = null;
                                    }
                                    player = ExoPlayerFactory.newSimpleInstance(TitleTwoActivity.this, new DefaultTrackSelector(),
                                            new DefaultLoadControl());
                                    // Playback starts by itself once prepare has buffered enough.
                                    player.setPlayWhenReady(true);
                                    videoView.setPlayer(player);
                                    Uri uri = Uri.parse(data.getVideoUrl() + "");

                                    // A progressive source over HTTP with the user agent "user".
                                    // It plays a single media file rather than an adaptive
                                    // streaming manifest.
                                    DefaultHttpDataSourceFactory factory = new DefaultHttpDataSourceFactory("user");
                                    ProgressiveMediaSource myMedia = new ProgressiveMediaSource.Factory(factory)
                                            .createMediaSource(uri);
                                    player.prepare(myMedia);// 准备播放视频
                                    // The custom controller's back event only shows a toast here,
                                    // and its broadcast event does nothing.
                                    videoView.controller.setCustomEventListener(new MyPlayerControlView.CustomEventListener() {
                                        @Override
                                        public void onBackClick() {
                                            Toast.makeText(TitleTwoActivity.this, "其他事件", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onBroadCastClick() {

                                        }
                                    });
                                    // Fullscreen hands playback to a separate page and tears down
                                    // this page's player.
                                    videoView.findViewById(R.id.exo_fullscreen_button)
                                            .setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // 宽高未读到时按竖屏播放
                                                    int width1 = width == null ? 0 : Integer.valueOf(width);
                                                    int height1 = height == null ? 0 : Integer.valueOf(height);
                                                    // Example: 1920 by 1080 gives 1920 > 1080, so the
                                                    // landscape page opens. 720 by 1280, or equal sides,
                                                    // opens the portrait page.
                                                    if (width1 >height1) {
                                                        if (data.getVideoUrl() != null) {
                                                            // Passes the current position in milliseconds so the
                                                            // new page can continue from the same point, along
                                                            // with the like and collection state as strings. The
                                                            // position has to be read before the release below.
                                                            HorizontalvideoActivity.start(data.getTitle() + "", data.getVideoUrl() + "",
                                                                    player.getCurrentPosition(),
                                                                    data.getCollectionNum(),
                                                                    data.getLikeNum(),
                                                                    data.getId(),
                                                                    data.getIfCollection() + "",
                                                                    data.getIfLike() + "", 1);
                                                        }
                                                    } else {
                                                        if (data.getVideoUrl() != null) {
                                                            VerticalvideoActivity.start(data.getTitle() + "", data.getVideoUrl() + "",
                                                                    player.getCurrentPosition(),
                                                                    data.getCollectionNum(),
                                                                    data.getLikeNum(),
                                                                    data.getId(),
                                                                    data.getIfCollection() + "",
                                                                    data.getIfLike() + "", 1);
                                                        }
                                                    }
                                                    // After the hand-off, this page shows the image view
                                                    // in place of the video and frees the player. The
                                                    // next request, such as on returning to this page,
                                                    // builds a fresh player.
                                                    mainControllerLiner.setVisibility(View.GONE);
                                                    videoView.setVisibility(View.GONE);
                                                    img.setVisibility(View.VISIBLE);
                                                    anInt = -1;
                                                    if (player != null) {
                                                        player.release();
                                                        player = null;
                                                    }
                                                }
                                            });
                                } else if (bean.getData().getType() == 1) {//图片类型
                                    // Type 1 and every other non-zero type are handled the same
                                    // way: the video views are hidden and Glide loads the cover
                                    // URL into the image.
                                    mainControllerLiner.setVisibility(View.GONE);
                                    videoView.setVisibility(View.GONE);
                                    img.setVisibility(View.VISIBLE);
                                    Glide.with(TitleTwoActivity.this).load(data.getCoverUrl()).into(img);
                                } else {
                                    mainControllerLiner.setVisibility(View.GONE);
                                    videoView.setVisibility(View.GONE);
                                    img.setVisibility(View.VISIBLE);
                                    Glide.with(TitleTwoActivity.this).load(data.getCoverUrl()).into(img);
                                }
                                // FIT_XY stretches the image to fill the view and ignores its
                                // aspect ratio.
                                img.setScaleType(ImageView.ScaleType.FIT_XY);
                                // Tapping the image opens ImageDialog with the cover URL, 1 and
                                // the item id. This holds for every type, including the image
                                // shown after a video hand-off.
                                img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ImageDialog.show(TitleTwoActivity.this, null, data.getCoverUrl(), 1, data.getId());
                                    }
                                });
                            }
                        } else if (bean.getCode() == 11005) {
                            // The saved token is blanked before LoginActivity opens, so later
                            // requests send an empty token until a new login stores one.
                            SPUtils.put(TitleTwoActivity.this, "Token", "");
                            Intent intent = new Intent(TitleTwoActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //结束此页面之前所有activity 入栈到新的activity
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(TitleTwoActivity.this, bean.getMsg());
                        }
                    }

                });
    }

    //点赞请求
    private void initLikeit(String url, String id) {
        // Posts the item id to whichever like endpoint the caller chose, without a loading dialog.
        // Success reloads the whole page through request, so the icon, count and toggle direction
        // come from the server.
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + token)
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
                        // Only the code and message of the parsed reply are read.
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            request(1);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(TitleTwoActivity.this,"Token","");
                            Intent intent = new Intent(TitleTwoActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //结束此页面之前所有activity 入栈到新的activity
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }

                    }
                });
    }

    //收藏请求
    private void initShouCang(String url, String id) {
        // A loading dialog covers the post. It is hidden in both the error and the response
        // callbacks, before the reply is parsed.
        showLoadingDialog();
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(mContext, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // Success triggers a full reload, which also rebuilds the player for
                            // video items.
                            request(1);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(TitleTwoActivity.this,"Token","");
                            Intent intent = new Intent(TitleTwoActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //结束此页面之前所有activity 入栈到新的activity
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Final release of any player still held, since onPause only paused it.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
