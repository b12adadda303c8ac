/*
 * Landscape, full-screen player for one learning material, opened through an ARouter route whose
 * extras carry the video address, the start position and the like and collect counts and states.
 * doWork injects those extras, starts an ExoPlayer at the given position, draws the counters and
 * fetches the material details. Clicks change the playback speed, open a share dialog, or POST a
 * like/unlike or collect/uncollect request. The "0"/"1" state strings text3_type and text4_type
 * decide which endpoint a click posts to. Each successful reply flips its string and moves the
 * shown count by one, so the next click sends the opposite request.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.TitleTwoBean;
import com.example.coollearning.custon.MyPlayerView;
import com.example.coollearning.ui.dialog.ShareHorizontalvideoDialog;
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

public class HorizontalvideoActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    ImageView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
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
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.video_view)
    MyPlayerView videoView;
    /**
     * Created in initVideo, paused in onPause and released and nulled in onDestroy; the speed
     * buttons call it directly.
     */
    SimpleExoPlayer player;
    /**
     * The player layout's own full-screen button, looked up only so it can be hidden.
     */
    ImageView imageButtonFullScreen;
    /**
     * Sends the share requests that the share dialog asks for.
     */
    private WXShare wxShare;

    @Autowired
    String title_name;
    @Autowired
    String url;
    /**
     * Start offset handed to player.seekTo, so it is in milliseconds.
     */
    @Autowired
    long position;
    @Autowired
    String text4_number;
    @Autowired
    String text3_number;
    @Autowired
    String id;
    /**
     * Like and collect state strings: "1" means on. They are rewritten after each successful
     * toggle.
     */
    @Autowired
    String text4_type;
    @Autowired
    String text3_type;
    /**
     * Chooses the share path: 1 shares the video address itself, any other value shares a page
     * link built from id.
     */
    @Autowired
    int type;
    public static void start(String title_name, String url, long position, String text4_number, String text3_number, String id,String text4_type,String text3_type,int type) {
        ARouter.getInstance()
                .build(ARouterPath.getHorizontalvideoActivity())
                .withString("title_name", title_name)
                .withString("url", url)
                .withLong("position", position)
                .withString("text4_number", text4_number)
                .withString("text3_number", text3_number)
                .withString("id", id)
                .withString("text4_type", text4_type)
                .withString("text3_type", text3_type)
                .withInt("type", type)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        // Android requires window features to be requested before the content view is set, so this
        // is done while the layout id is being supplied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        return R.layout.activity_horizontalvideo;
    }

    @Override
    public void doWork() {
        super.doWork();
        wxShare = new WXShare(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Injection must come before initVideo and the setText calls below, since they read url,
        // position and the counter extras.
        ARouter.getInstance().inject(this);
        // Appending "" turns a null extra into the text "null" instead of passing null to setText.
        title.setText(title_name + "");
        initVideo();
        //全屏展示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        title.setText(title_name + "");
        text3.setText(text3_number + "");
        text4.setText(text4_number + "");
        // Only "1" shows the "on" icon; any other value, "0" included, shows the "off" icon.
        if (text3_type.equals("1")){
            ViewUtils.setTop(this, text3, R.mipmap.video_zan_yes);
        }else{
            ViewUtils.setTop(this, text3, R.mipmap.video_zan_no);
        }
        if (text4_type.equals("1")){
            ViewUtils.setTop(this, text4, R.mipmap.video_yes);
        }else{
            ViewUtils.setTop(this, text4, R.mipmap.video_no);
        }
        request();

    }
    //获取素材详情
    public void request() {
        // Stored login token; it defaults to an empty string when no token is saved.
        String token = SPUtils.get(HorizontalvideoActivity.this,"Token","").toString();

        OkHttpUtils.get()
                .url("http://api.learning-app.example:9507/back/materialLibrary/getDetailsById")
                .addHeader("token",""+token)
                .addParams("id", id + "")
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
                        // Only the status code is acted on. 11005 clears the stored token and
                        // opens LoginActivity in a new, cleared task. Any other non-zero code
                        // shows the server message.
                        if (bean.getCode() == 11005) {
                            SPUtils.put(HorizontalvideoActivity.this, "Token", "");
                            Intent intent = new Intent(HorizontalvideoActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        } else if (bean.getCode() != 0) {
                            ToastUtils.shortToast(HorizontalvideoActivity.this, bean.getMsg());

                        }
                    }
                });
    }
    //视频
    private void initVideo() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);
        // Set before prepare, so playback starts on its own as soon as enough media is buffered.
        player.setPlayWhenReady(true);

        videoView.setPlayer(player);
        Uri uri = Uri.parse(url);
        // Plain HTTP source with the user agent "user"; the progressive source plays one media
        // file rather than an adaptive stream.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("user");
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

        player.prepare(mediaSource);
        // Looked up through the activity after videoView.setPlayer, so the player view's controls
        // must already be in the layout.
        imageButtonFullScreen=findViewById(R.id.exo_fullscreen_button);
        imageButtonFullScreen.setVisibility(View.GONE);
        // Seeking after prepare resumes from the caller's offset; a position of 0 starts at the
        // beginning.
        player.seekTo(position);
    }
    @OnClick({R.id.back, R.id.text1, R.id.text2, R.id.one,R.id.two,R.id.three,R.id.four,R.id.five, R.id.text3, R.id.text4})
    public void onViewClicked(View view) {
        PlaybackParameters params = null;

        // line1 (the speed menu) and text1 (the button that opens it) are kept mutually exclusive:
        // text1 shows the menu, and each menu choice hides it again.
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            // Menu items set the speed: one = 2×, two = 1.5×, three = 1× and four = 0.5×.
            case R.id.one:
                 params = new PlaybackParameters(2f);
                player.setPlaybackParameters(params);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            case R.id.two:
                params = new PlaybackParameters(1.5f);
                player.setPlaybackParameters(params);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            case R.id.three:
                params = new PlaybackParameters(1.0f);
                player.setPlaybackParameters(params);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            case R.id.four:
                params = new PlaybackParameters(0.5f);
                player.setPlaybackParameters(params);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            // Closes the menu without changing the speed.
            case R.id.five:
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            case R.id.text1:
                line1.setVisibility(View.VISIBLE);
                text1.setVisibility(View.GONE);
                break;

            case R.id.text2:
                // The dialog calls back with a choice string; the speed menu is not touched here.
                ShareHorizontalvideoDialog.show(this,null).setListener(new ShareHorizontalvideoDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String str) {
                        // An empty string does nothing. "1" opens ClassActivity with 1. Any other
                        // value shares according to type.
                        if (!str.equals("")){
                            if (str.equals("1")){
                                ClassActivity.start(1);
                            } else if(type==1){
                                //分享视频链接
                                String video_url = url + "";
                                //去掉视频url末尾的逗号
                                if (video_url.substring(video_url.length() - 1, video_url.length()).equals(",")) {
                                    // Drops one trailing comma, so "a/b.mp4," becomes "a/b.mp4";
                                    // an address without a trailing comma is sent as it is.
                                    video_url = video_url.substring(0, video_url.length() - 1);
                                }
                                wxShare.WxvideoUrlShare(HorizontalvideoActivity.this.mContext, video_url,title_name, 0);


                            }else{
                            //分享视频信息
                            String userId = SPUtils.get(HorizontalvideoActivity.this.mContext, "Token", "").toString();
                            // The share link is built only from the material id and titled with
                            // title_name.
                            wxShare.share("http://share.example?classid=" + id, title_name, "", HorizontalvideoActivity.this.mContext, 0);
                            }
                        }

                    }
                });


                break;
            case R.id.text3:
                //点赞端口
                if (Utils.isFastClick()){
                    ToastUtils.shortToast(mContext,"禁止连续点击");
                    return;
                }
                // "0" posts a like, and any other state posts an unlike; the state only changes
                // once the server confirms.
                if (text3_type.equals("0")){
                    initLikeit("http://api.learning-app.example:9507/back/materialLibrary/likeIt",id);
                }else {
                    initLikeit("http://api.learning-app.example:9507/back/materialLibrary/notLikeIt",id);
                }
                break;
            case R.id.text4:
                //收藏端口

                //添加防止多次点击的处理
                if (Utils.isFastClick()){
                    ToastUtils.shortToast(mContext,"禁止连续点击");
                    return;
                }
                // Same scheme for collecting: "0" collects, and any other state uncollects.
                if(text4_type.equals("0")){
                    initShouCang("http://api.learning-app.example:9507/back/materialLibrary/collection", id);
                }
                else {
                    initShouCang("http://api.learning-app.example:9507/back/materialLibrary/notCollection", id);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    protected void onPause() {
        super.onPause();
        if (player != null) {
            // Playback is stopped without releasing the player, so the position is kept.
            player.setPlayWhenReady(false);//pause方法已失效
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Releasing frees the decoder and network resources. Nulling makes the null checks in
            // onPause and onDestroy skip a released player.
            player.release();
            player = null;
        }
    }

    /**
     * likeUrl is compared against the like endpoint in the reply handler to tell which way the
     * toggle went.
     */
    private void initLikeit(String  likeUrl, String id) {
        String token = SPUtils.get(mContext, "Token", "").toString();

        OkHttpUtils.post()
                .url(likeUrl)
                .addHeader("token",""+token)
                .addParams("id",""+id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No state or count changes on a network failure, so a retry sends the
                        // same request.
                        Log.e("TAG", "素材点赞Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材点赞onResponse~~~~~~~~    " + response);
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        // On code 0 a like sets the state to "1" and adds one to the shown count;
                        // an unlike sets it to "0" and subtracts one.
                        if (bean.getCode() == 0) {
                            if (likeUrl.equals("http://api.learning-app.example:9507/back/materialLibrary/likeIt")){
                                text3_type = "1";
                                ViewUtils.setTop(HorizontalvideoActivity.this, text3, R.mipmap.icon_zan_yes_play);
                                // The new count comes from the text now on screen, not from the
                                // server. For example, "12" becomes 13 after a like and 11 after
                                // an unlike.
                                int zan_type_number= Integer.valueOf(text3.getText().toString().trim());
                                int tag_zan_number=zan_type_number+1;
                                text3.setText(""+tag_zan_number);
                            }else {
                                text3_type = "0";
                                ViewUtils.setTop(HorizontalvideoActivity.this, text3, R.mipmap.icon_zan_no_play);
                                int zan_type_number= Integer.valueOf(text3.getText().toString().trim());
                                int tag_zan_number=zan_type_number-1;
                                text3.setText(""+tag_zan_number);
                            }
                        }
                        else if(bean.getCode()==11005){
                            // Same handling as in request: the token is cleared and the user is
                            // sent to a fresh login task.
                            SPUtils.put(HorizontalvideoActivity.this, "Token", "");
                            Intent intent = new Intent(HorizontalvideoActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }

                        else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }
    /**
     * The url parameter hides the video url field, so here it always means the collect or
     * uncollect endpoint.
     */
    private void initShouCang(String  url, String id) {
        // The dialog is hidden first thing in both callbacks, so it closes on an error and on
        // every reply.
        showLoadingDialog();
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token",""+token)
                .addParams("id",""+id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(mContext, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        // Mirrors initLikeit for text4 and text4_type: a confirmed collect sets
                        // "1" and adds one, and an uncollect sets "0" and subtracts one.
                        if (bean.getCode() == 0) {
                            if (url.equals("http://api.learning-app.example:9507/back/materialLibrary/collection")){
                                text4_type = "1";
                                ViewUtils.setTop(HorizontalvideoActivity.this, text4, R.mipmap.icon_sc_yes_play);
                                // The count is parsed from the current text4 label; for example,
                                // "5" becomes 6 after a collect.
                                int zan_type_number= Integer.valueOf(text4.getText().toString().trim());
                                int tag_zan_number=zan_type_number+1;
                                text4.setText(""+tag_zan_number);
                            }else {
                                text4_type = "0";
                                ViewUtils.setTop(HorizontalvideoActivity.this, text4, R.mipmap.icon_sc_no_play);
                                int zan_type_number= Integer.valueOf(text4.getText().toString().trim());
                                int tag_zan_number=zan_type_number-1;
                                text4.setText(""+tag_zan_number);
                            }
                        }
                        else if(bean.getCode()==11005){
                            SPUtils.put(HorizontalvideoActivity.this, "Token", "");
                            Intent intent = new Intent(HorizontalvideoActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }

                        else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }
}
