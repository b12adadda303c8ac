/*
 * Plays one material video and lets the user change its speed, rotate the screen, share it,
 * collect it and add it as material. After ARouter injects the launch extras, doWork asks the
 * server for the material's details by id. The response picks the video address, the title and the
 * collected state, and initVideo then builds the ExoPlayer and wires the fullscreen button. The
 * click handler and the three POST helpers share the fields id, url, aBoolean, token, type, kjid
 * and pos. Every server callback treats code 11005 as an expired login: it clears the stored token
 * and restarts at LoginActivity.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.TitleTwoBean;
import com.example.coollearning.custon.MyPlayerView;
import com.example.coollearning.ui.dialog.AddSuccessDialog;
import com.example.coollearning.ui.dialog.ShareDialog;
import com.example.coollearning.ui.fragment.ArrayFragment;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.example.coollearning.wxapi.WXShare;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VerticalvideoTwoActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.img_src)
    ImageView imgSrc;
    @BindView(R.id.video_view)
    MyPlayerView videoView;
    /**
     * This is assigned only in initVideo, from the player's controls, so it stays null until a
     * detail response has produced a player; the video_type click checks for that.
     */
    ImageView imageButtonFullScreen;
    @BindView(R.id.video_type)
    TextView videoType;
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
    @BindView(R.id.text1)
    TextView text1;
    /**
     * This is true while the activity is in portrait. The video_type click sets it false when it
     * switches to landscape, and the back button or the fullscreen button set it back to true.
     */
    private Boolean isFullScreen = true;
    private List<String> StringList = new ArrayList<>();
    /**
     * When this is 1, the add button posts kjid and pos through initAddKj; any other value posts
     * id through initadd.
     */
    @Autowired
    int type;
    /**
     * Launches this activity through ARouter. Each key matches a field read by the generated
     * injector, so renaming only one side makes that field fall back to its default. The boolean
     * argument a arrives as aBoolean, the initial collected state.
     */
    public static void start(String name, String url,String id,String number,boolean a,int type,String kjid,int pos,int ifTempMaterial) {
        ARouter.getInstance().build(ARouterPath.getVerticalvideoTwoActivity())
                .withString("name", name)
                .withString("url", url)
                .withString("id", id)
                .withString("number", number)
                .withBoolean("aBoolean", a)
                .withInt("type", type)
                .withString("kjid", kjid)
                .withInt("pos", pos)
                .withInt("ifTempMaterial", ifTempMaterial)

                .navigation();
    }
    @Autowired
    String name;
    @Autowired
    String id;
    @Autowired
    String number;
    @Autowired
    String kjid;
    @Autowired
    int pos;
    /**
     * Holds whether the material is currently collected. It starts from the launch extra, is
     * overwritten by ifCollection in the detail response and flips after each successful collect
     * or uncollect request. Its value chooses which endpoint the next text4 click calls.
     */
    @Autowired
    boolean aBoolean;
    /**
     * Holds the video address. It starts as the launch extra, is replaced by the address from the
     * detail response when one is present, and sharing reads it later.
     */
    @Autowired
    String url;
    /**
     * A value of 1 marks material that is already added: text3 shows the added icon and its clicks
     * are ignored. A value of 0 shows the add icon.
     */
    @Autowired
    int ifTempMaterial;
    private MyAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verticalvideo_two;
    }

    SimpleExoPlayer player;
    /**
     * 继续播放的位置
     */
    private long contentPosition=0;
    private boolean aBoolean_play = true;
    /**
     * Read once in doWork and used by initadd and initAddKj, whereas initInfo and ScCollection
     * read the stored token again on each call.
     */
    private String token;
    @Override
    public void doWork() {
        super.doWork();
        // Keeps the display on while this activity is in front, so the screen does not dim during
        // playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Injection must run before initInfo, because initInfo sends the id taken from the extras.
        ARouter.getInstance().inject(this);
        token = SPUtils.get(VerticalvideoTwoActivity.this, "Token", "").toString();
        wxShare = new WXShare(VerticalvideoTwoActivity.this);
        imgSrc.setVisibility(View.GONE);



        initInfo();
        if (ifTempMaterial==0){
            ViewUtils.setTop(VerticalvideoTwoActivity.this, text3, R.mipmap.icon_verticalvideo);
        }else {
            ViewUtils.setTop(VerticalvideoTwoActivity.this, text3, R.mipmap.icon_subject_add);

        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the material detail by id and fills in the player, the title and the collected
     * state. The address comes from lc if it is non-null, else from videoUrl, else from the url
     * extra. In that last case the title, collected state and count also come from the extras
     * name, aBoolean and number. Any non-zero code other than 11005 shows the server's message.
     */
    private  void initInfo()
    {
        String Token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.get().url("http://api.learning-app.example:9507/back/materialLibrary/getDetailsById")
                .addHeader("token", Token + "")
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "视屏详情Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "加载失败，请重试");


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "视屏详情onResponse~~~~~~~~    " + response);
                        TitleTwoBean beanBean = JsonUtils.parseObject(response, TitleTwoBean.class);
                        // A code of 0 with null data does nothing, so no player is created.
                        if (beanBean.getCode() == 0) {
                            if (beanBean.getData() != null) {
                                TitleTwoBean.DataBean dataBean = beanBean.getData();
                                if (dataBean.getLc()!=null) {
                                    // When the address contains a comma anywhere, its last
                                    // character is dropped. For example, "v1.mp4," becomes
                                    // "v1.mp4". The trimmed value is stored in url so that sharing
                                    // uses the same address.
                                    if (dataBean.getLc().contains(",")){
                                        url = dataBean.getLc().substring(0,dataBean.getLc().length()-1);
                                        initVideo(dataBean.getLc().substring(0,dataBean.getLc().length()-1));
                                    }else {
                                        url =dataBean.getLc();
                                        initVideo(dataBean.getLc());
                                    }
                                    title.setText(dataBean.getTitle()+"");
                                    // An ifCollection of 1 means collected; any other value counts
                                    // as not collected.
                                    aBoolean = dataBean.getIfCollection() == 1;
                                    if (dataBean.getIfCollection()==1){
                                        ViewUtils.setTop(VerticalvideoTwoActivity.this, text4, R.mipmap.video_yes);

                                    }else {
                                        ViewUtils.setTop(VerticalvideoTwoActivity.this, text4, R.mipmap.video_no);

                                    }
                                        text4.setText(dataBean.getCollectionNum()+"");

                                }else {
                                    if (dataBean.getVideoUrl() != null) {
                                        if (dataBean.getVideoUrl().contains(",")){
                                            url = dataBean.getVideoUrl().substring(0,dataBean.getVideoUrl().length()-1);
                                            initVideo(dataBean.getVideoUrl().substring(0,dataBean.getVideoUrl().length()-1));
                                        }else {
                                            url =dataBean.getVideoUrl();
                                            initVideo(dataBean.getVideoUrl());
                                        }
                                        title.setText(dataBean.getTitle()+"");
                                        aBoolean = dataBean.getIfCollection() == 1;
                                        if (dataBean.getIfCollection()==1){
                                            ViewUtils.setTop(VerticalvideoTwoActivity.this, text4, R.mipmap.video_yes);

                                        }else {
                                            ViewUtils.setTop(VerticalvideoTwoActivity.this, text4, R.mipmap.video_no);

                                        }
                                        text4.setText(dataBean.getCollectionNum()+"");

                                    }else {

                                        // Neither address field was sent, so the url, name,
                                        // aBoolean and number values given to start are shown
                                        // instead.
                                        initVideo(url);
                                        title.setText(name+"");
                                        if (aBoolean){
                                            ViewUtils.setTop(VerticalvideoTwoActivity.this, text4, R.mipmap.video_yes);

                                        }else {
                                            ViewUtils.setTop(VerticalvideoTwoActivity.this, text4, R.mipmap.video_no);

                                        }
                                        text4.setText(number+"");
                                    }

                                }
                            }
                        }
                          else if (beanBean.getCode() == 11005) {
                            // Clears the stored token, then opens LoginActivity in a new task that
                            // replaces this one, so pressing back does not return here.
                            SPUtils.put(mContext, "Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, beanBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 视频播放页面
     *
     */
    private void initVideo(String url) {
        // 创建播放器并准备资源
        player=ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(), new DefaultLoadControl());
        // Each call builds a new SimpleExoPlayer and attaches it to videoView; initInfo calls this
        // once per successful response. Because playWhenReady is set, playback begins as soon as
        // preparation finishes.
        player.setPlayWhenReady(true);
        videoView.setPlayer(player);
        Uri mp4VideoUri =Uri.parse(url);
        //设置播放器
        DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory("user");
        MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mp4VideoUri);
        player.prepare(videoSource);
        ImageView imageButtonStart =findViewById(R.id.exo_play);
        // These ids are looked up in the whole activity's view tree, so the controls inside
        // videoView must already contain them when this runs.
        imageButtonFullScreen =findViewById(R.id.exo_fullscreen_button);
        // Tapping it returns to portrait and swaps the buttons back, the same steps the back
        // button takes in landscape.
        imageButtonFullScreen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 切换回竖屏

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isFullScreen = true;
                videoType.setVisibility(View.VISIBLE);
                imageButtonFullScreen.setVisibility(View.GONE);

            }});
        //如果需要继续播放之前没有看完的视频
        player.seekTo(contentPosition);
    }
    /**
     * 重写configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the new orientation; the layout changes for rotation are made in the click
        // handlers.
        super.onConfigurationChanged(newConfig);
        String desc = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "屏幕设置为：横屏" : "屏幕设置为：竖屏";
        Log.e("TAG", desc);
    }

    @BindView(R.id.vp)
    ViewPager viewpager;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    String[] split;



    /**
     * A single handler serves all the bound buttons. Buttons one to four set the speed to 2.0,
     * 1.5, 1.0 and 0.75 times, five only closes the speed panel line1, and text1 opens it again.
     */
    @OnClick({R.id.back,R.id.one,R.id.two,R.id.three,R.id.four,R.id.five,R.id.text2,R.id.text1,R.id.text3,R.id.video_type,R.id.text4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // In landscape, back first returns to portrait; only in portrait does it leave the
                // activity.
                if(!isFullScreen){
                    //切换为竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFullScreen = true;
                    videoType.setVisibility(View.VISIBLE);
                    imageButtonFullScreen.setVisibility(View.GONE);
                }else {
                    backToActivity();
                }
                break;
            case R.id.one:
                PlaybackParameters playbackParameters = new PlaybackParameters(2.0f);
                // player is null before the detail response arrives and after onDestroy, so the
                // speed is applied only when a player exists, while the panel still closes.
                if (player != null) player.setPlaybackParameters(playbackParameters);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;

            case R.id.two:
                PlaybackParameters playbackParameters1 = new PlaybackParameters(1.5f);
                if (player != null) player.setPlaybackParameters(playbackParameters1);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);

                break;
            case R.id.three:
                PlaybackParameters playbackParameters2 = new PlaybackParameters(1.0f);
                if (player != null) player.setPlaybackParameters(playbackParameters2);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);

                break;
            case R.id.four:
                PlaybackParameters playbackParameters3 = new PlaybackParameters(0.75f);
                if (player != null) player.setPlaybackParameters(playbackParameters3);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);

                break;
            case R.id.five:
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            case R.id.text1:
                line1.setVisibility(View.VISIBLE);
                text1.setVisibility(View.GONE);
                break;
            case R.id.text3:
                //添加进素材包
                if (ifTempMaterial==1){
                    return;
                }
                // For type 1, the course id kjid and the position pos are sent; otherwise the
                // material id is sent.
                if (type==1){
                     initAddKj(kjid,pos);
                }else {
                    initadd("http://api.learning-app.example:9507/api/tempMaterial/addByMaterialList");
                }
                break;
            case R.id.video_type:
                // The fullscreen button exists only once initVideo has run, so until then the
                // switch to landscape is refused.
                if (imageButtonFullScreen == null) {
                    break;
                }
                //切换为横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isFullScreen = false;
                videoType.setVisibility(View.GONE);
                imageButtonFullScreen.setVisibility(View.VISIBLE);
                break;
            case R.id.text2:
                //弹出分享窗口
                ShareDialog.show(this, null)
                        .setListener(new ShareDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String string) {
                        // An empty choice does nothing. A choice of "1" opens SelectClassActivity
                        // for this material id with the value 1, and any other choice shares the
                        // video link and title through wxShare.
                        if (string.equals("")) {

                        } else {
                            if (string.equals("1")) {
                                SelectClassActivity.start("" + id, 1);
                            } else {
                                String url11 = "" +url;
                                // The last character is checked so that a trailing comma is
                                // dropped. For example, "v.mp4," is shared as "v.mp4".
                                String substring = url11.substring(url11.length() - 1, url11.length());
                                String shareUrl = url11;
                                if (substring.equals(",")){
                                    shareUrl =url11.substring(0, url11.length() - 1);
                                }
                                wxShare.WxvideoUrlShare(mContext, "" +shareUrl, title.getText().toString().trim() + "", 0);
                            }
                        }
                    }
                });
                break;
            case R.id.text4:
                // A click that Utils.isFastClick reports as too quick only shows a toast and sends
                // no request.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(mContext,"禁止连续点击");
                    return;
                }
                // When the material is not collected, the collect endpoint is called; when it is
                // collected, the uncollect endpoint is called.
                if (!aBoolean){
                    ScCollection("http://api.learning-app.example:9507/back/materialLibrary/collection");
                }else {
                    ScCollection("http://api.learning-app.example:9507/back/materialLibrary/notCollection");
                }

                break;
        }
    }

    private WXShare wxShare;
    /**
     * Posts this material's id, with the token read in doWork, to the given endpoint. On code 0 it
     * shows AddSuccessDialog and switches text3 to the added icon.
     */
    private void initadd(String url) {
        OkHttpUtils.post().url(url)
                .addHeader("token", token + "")
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToastfour(mContext, "添加失败，请重新添加");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                        if (beanBean.getCode() == 0) {
                            AddSuccessDialog.show(VerticalvideoTwoActivity.this, null);
                            ViewUtils.setTop(VerticalvideoTwoActivity.this, text3, R.mipmap.icon_subject_add);
                        } else if (beanBean.getCode() == 11005) {
                            SPUtils.put(VerticalvideoTwoActivity.this, "Token", "");
                            Intent intent = new Intent(VerticalvideoTwoActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToastfour(VerticalvideoTwoActivity.this, "添加失败，请重新添加");
                        }
                    }
                });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback without releasing the player. Nothing here restarts it, since onResume
        // only calls the superclass.
        if (player!=null) {
            player.setPlayWhenReady(false);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放资源
        if (player!=null) {
            // Releasing frees the player's resources. Setting the field to null makes the speed
            // buttons' null checks skip the released player.
            player.release();
            player=null;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    /**
     * A pager adapter with one ArrayFragment for each string in list; its page count is the list
     * size.
     */
    public class  MyAdapter extends FragmentStatePagerAdapter {
        List<String> list;



        public MyAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            // Returns a new fragment with no content; its string and position are set in
            // instantiateItem.
            return new ArrayFragment();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a restored fragment instead of calling getItem. Passing
            // the string and position here each time a page is created covers both cases.
            ArrayFragment fragment = (ArrayFragment) super.instantiateItem(container, position);
            String s = list.get(position);
            fragment.setThings(s, position);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            System.out.println("position Destory" + position);
            super.destroyItem(container, position, object);
        }

    }
    /**
     * Posts this material's id to the collect or uncollect endpoint chosen by the caller, showing
     * a loading dialog that both callbacks hide. On code 0 it flips aBoolean and the icon and
     * changes the count in text4 by one. For example, "12" becomes "11" after uncollecting or "13"
     * after collecting.
     */
    private void ScCollection(String url) {
        showLoadingDialog();
        String Token = SPUtils.get(VerticalvideoTwoActivity.this, "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + Token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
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

                        FragmentMyUploadBean beanBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (beanBean.getCode() == 0) {
                            // aBoolean still holds the state from before the request, so true here
                            // means the request has just uncollected the material.
                            if (aBoolean){
                                ToastUtils.shortToastTwo(VerticalvideoTwoActivity.this,"收藏取消");
                                ViewUtils.setTop(VerticalvideoTwoActivity.this, text4, R.mipmap.video_no);
                                // The count is read back from text4, which initInfo set from the
                                // server's collection number or from the number extra.
                                int num = Integer.valueOf(text4.getText().toString());
                                text4.setText("" + (num - 1));
                                aBoolean=false;

                            }else {
                                ToastUtils.shortToastTwo(VerticalvideoTwoActivity.this,"收藏成功");
                                    ViewUtils.setTop(VerticalvideoTwoActivity.this, text4, R.mipmap.video_yes);
                                    int num = Integer.valueOf(text4.getText().toString());
                                    text4.setText("" + (num + 1));
                                    aBoolean=true;
                                }





                        } else if (beanBean.getCode() == 11005) {
                            SPUtils.put(VerticalvideoTwoActivity.this, "Token", "");
                            Intent intent = new Intent(VerticalvideoTwoActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(VerticalvideoTwoActivity.this, beanBean.getMsg());
                        }
                    }
                });
    }



    /**
     * The parameters id and type shadow the fields of the same names: here id is the kjid passed
     * by the click handler, and type is pos. The server receives index as pos plus one, so pos 0
     * is sent as "1".
     */
    private void initAddKj(String id, int type) {
        OkHttpUtils.post().url("http://api.learning-app.example:9507/api/tempMaterial/addByDetailsOfCourse")
                .addHeader("token", token + "")
                .addParams("id", id + "")
                .addParams("index", (type + 1) + "")
                .tag(this)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToastfour(mContext, "添加失败，请重新添加");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                        // Unlike initadd, success here leaves the text3 icon unchanged.
                        if (beanBean.getCode() == 0) {
                            AddSuccessDialog.show(VerticalvideoTwoActivity.this, null);

                        } else if (beanBean.getCode() == 11005) {
                            SPUtils.put(VerticalvideoTwoActivity.this, "Token", "");
                            Intent intent = new Intent(VerticalvideoTwoActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToastfour(VerticalvideoTwoActivity.this, "添加失败，请重新添加");
                        }
                    }
                });
    }
}
