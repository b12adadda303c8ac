/*
 * Shows one experiment video with its favourite count, and lets the user play it, add it to a
 * material list or toggle it as a favourite. A caller launches it through start, which packs the
 * values into ARouter extras. doWork injects them into the @Autowired fields and caches the login
 * token, and onCreate draws the favourite icon and count from them. Clicks go through
 * onViewClicked either to video playback or to one of two POST requests, whose callbacks update
 * the same views and the aBoolean flag. Both requests treat code 11005 the same way: they wipe the
 * stored token and restart at LoginActivity in a fresh task.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ExperimentDetailsActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.text4)
    TextView text4;
    String name;        //标题
    @Autowired
    String url;         //视频链接
    @Autowired
    String id;          //视频id
    @Autowired
    String number;        //收藏数
    /**
     * Current favourite state; it is flipped only after the server confirms a collect or
     * uncollect, and it picks which endpoint the next tap on text4 calls.
     */
    @Autowired
    boolean aBoolean;        //是否收藏
    /**
     * Read once in doWork and sent by initadd; ScCollection reads the token again from SPUtils
     * instead of using this field.
     */
    private String token;

    /*
     * 启动模式跳转
     * */
    public static void start(String name, String url, String id, String number, boolean aBoolean) {
        // The extra keys must match the @Autowired field names, because inject fills each field
        // from the extra with the same name.
        ARouter.getInstance().build(ARouterPath.getExperimentDetailsActivity())
                .withString("name", name)
                .withString("url", url)
                .withString("id", id)
                .withString("number", number)
                .withBoolean("aBoolean", aBoolean)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experiment_details;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Fills url, id, number and aBoolean from the launch extras; initPlay, both requests and
        // onCreate all read these fields.
        ARouter.getInstance().inject(this);
        // An absent token becomes an empty string, so the token header is sent empty rather than
        // left out.
        token = SPUtils.get(ExperimentDetailsActivity.this, "Token", "").toString();
    }


    /*
     * 初始化视频播放
     * */
    private void initPlay() {
        // Hides the overlay button during playback; the completion listener shows it again so the
        // user can replay.
        play.setVisibility(View.GONE);
        // Concatenating with an empty string turns a null url into the text "null" instead of
        // passing null to Uri.parse.
        video.setVideoURI(Uri.parse("" + url));
        video.start();
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play.setVisibility(View.VISIBLE);
            }
        });
        // Redraws the icon from aBoolean and takes the count from the number extra given at
        // launch, not from text4's current text.
        if (aBoolean) {
            ViewUtils.setTop(ExperimentDetailsActivity.this, text4, R.mipmap.video_yes);
        } else {
            ViewUtils.setTop(ExperimentDetailsActivity.this, text4, R.mipmap.video_no);
        }
        text4.setText("" + number);
    }

    @OnClick({R.id.back, R.id.add, R.id.play, R.id.text4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.add:
                // Only the material id is sent; inside initadd the url parameter shadows the video
                // url field.
                initadd("http://api.service.example:9507/api/tempMaterial/addByMaterialList");
                break;
            case R.id.play:
                initPlay();
                break;
            case R.id.text4:
                // aBoolean decides the endpoint: an item that is not yet a favourite calls
                // collection, and one that already is calls notCollection.
                if (!aBoolean) {
                    ScCollection("http://api.service.example:9507/back/materialLibrary/collection");
                } else {
                    ScCollection("http://api.service.example:9507/back/materialLibrary/notCollection");
                }
                break;
        }
    }

    /*
     * 添加素材
     * */
    private void initadd(String url) {
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(ExperimentDetailsActivity.this, "添加失败，请重新添加");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        // Code 0 means success, and the add button switches to its added icon and
                        // label.
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToast(ExperimentDetailsActivity.this, "添加成功");
                            ViewUtils.setTop(mContext, add, R.mipmap.icon_subject_add);
                            add.setText("已加入");
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(ExperimentDetailsActivity.this, "Token", "");
                            Intent intent = new Intent(ExperimentDetailsActivity.this, LoginActivity.class).
                                    setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToastfour(ExperimentDetailsActivity.this, "添加失败，请重新添加");
                        }
                    }
                });
    }

    /*
     * 收藏/取消收藏
     * */
    private void ScCollection(String url) {
        // Reads the token again instead of using the cached field, so a token saved after doWork
        // is still sent.
        String token = SPUtils.get(ExperimentDetailsActivity.this, "Token", "").toString();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(ExperimentDetailsActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            if (!aBoolean) {
                                ToastUtils.shortToastTwo(ExperimentDetailsActivity.this, "收藏成功");
                                ViewUtils.setTop(ExperimentDetailsActivity.this, text4, R.mipmap.video_yes);
                                // The new count comes from text4's current text, not from the
                                // number field. With "12" shown, a collect writes 13 and a later
                                // uncollect writes 12 again. Text that is not an integer makes
                                // Integer.valueOf throw NumberFormatException.
                                int number = Integer.valueOf(text4.getText().toString());
                                text4.setText("" + (number + 1));
                                // The flag is flipped only here, after success, so a failed
                                // request leaves the icon, the count and the next endpoint
                                // unchanged.
                                aBoolean = true;
                            } else {
                                ToastUtils.shortToastTwo(ExperimentDetailsActivity.this, "收藏取消");
                                ViewUtils.setTop(ExperimentDetailsActivity.this, text4, R.mipmap.video_no);
                                int numbertwo = Integer.valueOf(text4.getText().toString());
                                text4.setText("" + (numbertwo - 1));
                                aBoolean = false;
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(ExperimentDetailsActivity.this, "Token", "");
                            Intent intent = new Intent(ExperimentDetailsActivity.this, LoginActivity.class).
                                    setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            // Any other code shows the server's msg text as it is.
                            ToastUtils.shortToast(ExperimentDetailsActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // aBoolean and number must already hold their extras here; they are injected in doWork,
        // not in this method.
        super.onCreate(savedInstanceState);
        // Binding has to come before the text4 calls below, which would otherwise find the field
        // null.
        ButterKnife.bind(this);
        if (aBoolean) {
            ViewUtils.setTop(ExperimentDetailsActivity.this, text4, R.mipmap.video_yes);
        } else {
            ViewUtils.setTop(ExperimentDetailsActivity.this, text4, R.mipmap.video_no);
        }
        text4.setText("" + number);
    }
}
