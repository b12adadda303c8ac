/*
 * Plays one video from a URL with ExoPlayer and shows like and collect counters for the material
 * named by id. start packs the title, URL, start offset, counts, like and collect flags and type
 * into ARouter extras. doWork injects those extras, sets the labels and icons, sends a details
 * request and starts playback at the offset. onViewClicked dispatches taps by id: speed choices
 * change the playback rate, share opens ShareDialog, and like and collect post to the server,
 * flipping text3_type or text4_type and the count on success. The player is paused in onPause and
 * released in onDestroy.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.TitleTwoBean;
import com.example.coollearning.custon.MyPlayerView;
import com.example.coollearning.ui.dialog.ShareDialog;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.example.coollearning.wxapi.WXShare;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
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

public class VerticalvideoActivity extends BaseActivity {

    /**
     * Created in initVideo and released then nulled in onDestroy; the null checks in onPause and
     * onDestroy depend on this.
     */
    SimpleExoPlayer player;
    @BindView(R.id.video_view)
    MyPlayerView videoView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.one)
    TextView one;
    @BindView(R.id.two)
    TextView two;
    @BindView(R.id.three)
    TextView three;
    @BindView(R.id.four)
    TextView four;
    @BindView(R.id.five)
    TextView five;
    ImageView imageButtonFullScreen;
    /**
     * True while portrait is requested. The fullscreen button and back button each flip it
     * together with the requested orientation.
     */
    private Boolean isFullScreen = true;
    /**
     * Filled from intent extras by ARouter injection in doWork. text3_type and text4_type hold "1"
     * when liked or collected and "0" otherwise, as the click handlers and callbacks treat them.
     */
    String title_name;
    String url;
    String text3_number;
    String text4_number;
    String id;
    String text3_type;
    String text4_type;
    /**
     * Start offset in milliseconds, passed to player.seekTo.
     */
    long position;
    /**
     * A type of 1 makes sharing send the video URL itself; any other value shares a class link
     * built from id.
     */
    int type;
    private WXShare wxShare;

    public static void start(String title_name, String url, long position, String text4_number, String text3_number, String id, String text4_type, String text3_type, int type) {
        // Each key here must match what the injector reads; position is a long extra, type an int,
        // and the rest are strings.
        ARouter.getInstance().build(ARouterPath.getVerticalvideoActivity())
                .withString("title_name", title_name)
                .withString("url", url)
                .withLong("position", position)
                .withString("text4_number", text4_number)
                .withString("text3_number", text3_number)
                .withString("id", id)
                .withString("text4_type", text4_type)
                .withString("text3_type", text3_type)
                .withInt("type",type)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verticalvideo;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Must run before the fields below are read, since the title, counts and flags all come
        // from the intent.
        ARouter.getInstance().inject(this);
        wxShare = new WXShare(this);

        // Concatenating with an empty string turns a missing extra into the text "null" instead of
        // passing null to setText.
        title.setText("" + title_name);
        text3.setText("" + text3_number);
        text4.setText("" + text4_number);

        // Only "1" picks the filled like icon; every other value shows the empty one.
        if (text3_type.equals("1")) {
            //显示已赞
            ViewUtils.setTop(this, text3, R.mipmap.video_zan_yes);
        } else {
            //点赞
            ViewUtils.setTop(this, text3, R.mipmap.video_zan_no);
        }

        if (text4_type.equals("1")) {
            ViewUtils.setTop(this, text4, R.mipmap.video_yes);
        } else {
            //未收藏
            ViewUtils.setTop(this, text4, R.mipmap.video_no);
        }

        // request only reports problems, so playback starts whatever its outcome.
        request();
        initVideo();
    }

    public void request() {
        // Sends the saved token as a header; the response is only checked for a non-zero code.
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils.get()
                .url("http://api.videoschool.example:9507/back/materialLibrary/getDetailsById")
                .addHeader("token", token + "")
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "热门Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "二级列表onResponse~~~~~~~~    " + response);
                        TitleTwoBean bean = JsonUtils.parseObject(response, TitleTwoBean.class);
                        // Code 0 is success and needs no action here. 11005 clears the saved token
                        // and restarts at LoginActivity; any other code shows the server message.
                        if (bean.getCode() != 0) {
                            if (bean.getCode() == 11005) {
                                SPUtils.put(VerticalvideoActivity.this, "Token", "");
                                // NEW_TASK together with CLEAR_TASK removes this activity and the
                                // rest of the back stack, so pressing back does not return here.
                                Intent intent = new Intent(VerticalvideoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                VerticalvideoActivity.this.startActivity(intent);
                            } else {
                                ToastUtils.shortToast(VerticalvideoActivity.this, bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 来个判断当前的设备方向
     *
     * @param config 配置
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Only logs the new orientation; no view or player state is changed.
        String orientation = (config.orientation == Configuration.ORIENTATION_LANDSCAPE) ? "屏幕设置为：横屏" : "屏幕设置为：竖屏";
        Log.e("TAG", orientation);
    }

    //初始化播放器
    private void initVideo() {
        // Default track selection and buffering; setPlayWhenReady(true) makes playback begin as
        // soon as enough data is buffered after prepare.
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(), new DefaultLoadControl());
        player.setPlayWhenReady(true);//准备好后自动播放
        //设置播放器
        videoView.setPlayer(player);
        //准备播放
        Uri uri = Uri.parse(url);
        // HTTP data source with the user-agent string "user"; ProgressiveMediaSource reads a
        // single media file rather than an adaptive stream.
        DefaultHttpDataSourceFactory factory = new DefaultHttpDataSourceFactory("user");
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(uri);
        player.prepare(mediaSource);

        imageButtonFullScreen = findViewById(R.id.exo_fullscreen_button);
        imageButtonFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alternates on each tap: true requests landscape and sets false, the next tap
                // requests portrait and sets true again.
                if (true == isFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    isFullScreen = false;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFullScreen = true;
                }
            }
        });
        // Starts at the offset passed through start; 0 plays from the beginning.
        player.seekTo(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.text2, R.id.text1,R.id.text3,R.id.text4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // In landscape (flag false), back first returns to portrait; only a back tap in
                // portrait leaves through backToActivity.
                if (false == isFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFullScreen = true;
                } else {
                    backToActivity();
                }
                break;
            case R.id.one:
                // The one-argument constructor sets only the speed, here 2x. Each speed choice
                // then hides the line1 menu and shows text1 again.
                PlaybackParameters parameters = new PlaybackParameters(2);
                player.setPlaybackParameters(parameters);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            case R.id.two:
                PlaybackParameters parameters1 = new PlaybackParameters(1.5f);
                player.setPlaybackParameters(parameters1);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            case R.id.three:
                PlaybackParameters parameters2 = new PlaybackParameters(1);
                player.setPlaybackParameters(parameters2);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            case R.id.four:
                PlaybackParameters parameters3 = new PlaybackParameters(0.5f);
                player.setPlaybackParameters(parameters3);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            case R.id.five:
                // five closes the menu without changing the speed.
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            case R.id.text2:
                // ShareDialog reports a choice string: an empty string does nothing, "1" opens
                // SelectClassActivity with this id and type, and any other value shares.
                ShareDialog.show(this, null).setListener(new ShareDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String type) {
                        if (!type.equals("")) {
                            if (type.equals("1")) {
                                SelectClassActivity.start(id,VerticalvideoActivity.this.type);
                            } else {
                                // For type 1, the video URL is shared with one trailing comma
                                // removed; for example "a.mp4," becomes "a.mp4", while "a.mp4" is
                                // sent unchanged.
                                if (VerticalvideoActivity.this.type==1) {
                                    String url = VerticalvideoActivity.this.url + "";
                                    String path = "";
                                    if (url.substring(url.length() - 1, url.length()).equals(",")) {
                                        path = url.substring(0, url.length() - 1);
                                    } else {
                                        path = url + "";
                                    }
                                    wxShare.WxvideoUrlShare(mContext, path, title_name, 0);

                                }else {
                                    SPUtils.get(mContext, "Token", "").toString();
                                    // Other types share a class page link built from id, with
                                    // title_name as the title.
                                    wxShare.share("http://share.videoschool.example?classid=" + id, title_name, "", mContext, 0);
                                }
                            }
                        }
                    }
                });
                break;

            case R.id.text1:
                // text1 opens the speed menu by showing line1 and hiding itself; any menu choice
                // reverses this.
                line1.setVisibility(View.VISIBLE);
                text1.setVisibility(View.GONE);
                break;

            case R.id.text3:
                // A tap for which Utils.isFastClick returns true only shows a toast and sends
                // nothing.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(mContext, "禁止连续点击");
                    return;
                }
                // "0" means not liked yet, so the like endpoint is called; any other value calls
                // the unlike endpoint.
                if (text3_type.equals("0")) {
                    //点赞修改
                    initLikeit("http://api.videoschool.example:9507/back/materialLibrary/likeIt", id);
                } else {
                    //取消点赞
                    initLikeit("http://api.videoschool.example:9507/back/materialLibrary/notLikeIt", id);
                }
                break;

            case R.id.text4:
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(mContext, "禁止连续点击");
                    return;
                }
                // "0" means not collected yet, so the collect endpoint is called; any other value
                // calls the uncollect endpoint.
                if (text4_type.equals("0")) {
                    //收藏
                    initShouCang("http://api.videoschool.example:9507/back/materialLibrary/collection", id);
                } else {
                    //取消收藏
                    initShouCang("http://api.videoschool.example:9507/back/materialLibrary/notCollection", id);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            // Pausing instead of releasing keeps the prepared media and its position.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Release frees the player's resources; nulling marks it released for the checks in
            // onPause and here.
            player.release();
            player = null;
        }
    }

    /**
     * 点赞功能修改
     */
    private void initLikeit(final String url, String id) {
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.post()//
                .url(url)
                .addHeader("token", token + "")
                .addParams("id", "" + id)
                .tag(this)
                .build()//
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
                            // Comparing url with the like endpoint tells the callback which action
                            // succeeded. The count in text3 is parsed and moved by one, e.g. 12
                            // becomes 13 after a like and 11 after an unlike.
                            if (url.equals("http://api.videoschool.example:9507/back/materialLibrary/likeIt")) {
                                // Updating the flag makes the next tap choose the opposite
                                // endpoint.
                                text3_type = "1";
                                //显示已赞
                                ViewUtils.setTop(VerticalvideoActivity.this, text3, R.mipmap.video_zan_yes);
                                int num = Integer.valueOf(text3.getText().toString().trim());
                                text3.setText("" + (num + 1));
                            } else {
                                text3_type = "0";
                                //点赞
                                ViewUtils.setTop(VerticalvideoActivity.this, text3, R.mipmap.video_zan_no);
                                int num = Integer.valueOf(text3.getText().toString().trim());
                                text3.setText("" + (num - 1));
                            }
                        } else if (bean.getCode() == 11005) {
                            // Same handling as in request: clear the token and restart at
                            // LoginActivity in a new task.
                            SPUtils.put(VerticalvideoActivity.this, "Token", "");
                            //跳转
                            Intent intent = new Intent(VerticalvideoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Same flow as initLikeit, but for collect and uncollect on text4, with a loading dialog shown
     * before the request.
     */
    private void initShouCang(final String url, String id) {
        showLoadingDialog();
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.post()//
                .url(url)
                .addHeader("token", token + "")
                .addParams("id", "" + id)
                .tag(this)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        // Both callbacks hide the loading dialog before doing anything else, so it
                        // closes on either path.
                        hideLoadingDialog();
                        ToastUtils.shortToast(mContext, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // For example, a count of 5 becomes 6 after collecting and 4 after
                            // uncollecting; text4_type is updated so the next tap picks the
                            // opposite endpoint.
                            if (url.equals("http://api.videoschool.example:9507/back/materialLibrary/collection")) {
                                text4_type = "1";
                                //显示已收藏
                                ViewUtils.setTop(VerticalvideoActivity.this, text4, R.mipmap.video_yes);
                                int num = Integer.valueOf(text4.getText().toString().trim());
                                text4.setText("" + (num + 1));
                            } else {
                                text4_type = "0";
                                //未收藏
                                ViewUtils.setTop(VerticalvideoActivity.this, text4, R.mipmap.video_no);
                                int num = Integer.valueOf(text4.getText().toString().trim());
                                text4.setText("" + (num - 1));
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(VerticalvideoActivity.this, "Token", "");
                            //跳转
                            Intent intent = new Intent(VerticalvideoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }
}
