/*
 * Plays one recorded video with ExoPlayer inside MyPlayerView, starting at the routed position,
 * with the routed title shown above it. The player is created and started in doWork, paused in
 * onPause and released in onDestroy.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.custon.MyPlayerView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.ysxsoft.common_base.base.BaseActivity;

/**
 * 我的录制播放（VerticalvideoPlayActivity在此之上加点赞、收藏）
 */
@Route(path = "/main/MyVerticalvideoPlayActivity")
public class MyVerticalvideoPlayActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.video_view)
    MyPlayerView videoView;
    @Autowired
    String title_name;
    @Autowired
    String url;
    @Autowired
    long position;
    SimpleExoPlayer player;

    public static void start(String title_name, String url, long position) {
        ARouter.getInstance()
                .build(ARouterPath.getMyVerticalvideoPlayActivity())
                .withString("title_name", title_name)
                .withString("url", url)
                .withLong("position", position)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_verticalvideo_play;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Keeps the screen from dimming while this window is visible during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ARouter.getInstance().inject(this);
        // Prefixing "" turns a missing title into the text "null" instead of throwing.
        title.setText("" + title_name);
        player = new SimpleExoPlayer.Builder(this).build();
        videoView.setPlayer(player);
        //视频地址可能是以逗号分隔的列表，播放第一个
        player.setMediaItem(MediaItem.fromUri(("" + url).split(",")[0]));
        player.prepare();
        // Seeking after prepare starts playback at position milliseconds, and
        // setPlayWhenReady(true) begins playing once the player is ready.
        player.seekTo(position);
        player.setPlayWhenReady(true);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        backToActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Nulling the field after release makes the onPause guard skip a released player.
            player.release();
            player = null;
        }
    }
}
