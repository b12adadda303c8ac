/*
 * Previews a recorded video file and lets the user keep or discard it. start passes the file path
 * through ARouter as the "path" extra, and doWork injects it and plays the file with a
 * MediaController. Saving stops playback, opens PreservationChoiceActivity with the same path and
 * closes this screen. Back, delete and the back key all open a StopChoiceDialog, and confirming it
 * deletes the file.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.ui.dialog.StopChoiceDialog;
import com.example.coollearning.utils.FileUtils;
import com.ysxsoft.common_base.base.BaseActivity;

/**
 * 录制预览: 保存(去保存录制) 或 放弃(删除录制文件)
 */
@Route(path = "/main/ChoiceVideoActivity")
public class ChoiceVideoActivity extends BaseActivity {
    @BindView(R.id.video_view)
    VideoView videoView;
    @Autowired
    String path;

    public static void start(String path) {
        ARouter.getInstance()
                .build(ARouterPath.getChoiceVideoActivity())
                .withString("path", path)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_video;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection must run before setVideoPath, otherwise path is still null here.
        ARouter.getInstance().inject(this);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
        videoView.start();
    }

    @OnClick({R.id.back, R.id.text_delete, R.id.text_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            // Delete shares the back path, so discarding always goes through the confirm dialog in
            // onBackPressed.
            case R.id.text_delete:
                onBackPressed();
                break;
            case R.id.text_save:
                videoView.stopPlayback();
                // Playback stops before the same path is handed on; on this branch the file is
                // kept, unlike on the discard branch.
                PreservationChoiceActivity.start(path);
                backToActivity();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key shows the dialog instead of closing; the screen closes only on its positive
        // click, which stops playback, deletes the file at path, then leaves.
        StopChoiceDialog.show(this, null).setListener(new StopChoiceDialog.OnDialogClickListener() {
            @Override
            public void onPositiveClick(String type) {
                videoView.stopPlayback();
                FileUtils.delete(path);
                backToActivity();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }
}
