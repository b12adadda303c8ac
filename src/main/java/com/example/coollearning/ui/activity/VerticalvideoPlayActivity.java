/*
 * Plays a video like its parent screen and adds like and collect toggles. Counts and states arrive
 * as route extras, doWork shows them, and each tap posts to a like or collect endpoint chosen by
 * the current state. Only a response with code 0 flips the stored flag, swaps the icon and moves
 * the shown count by one. Code 11005 clears the stored token and restarts at LoginActivity in a
 * new task.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 视频播放：点赞、收藏（播放同MyVerticalvideoPlayActivity）
 */
@Route(path = "/main/VerticalvideoPlayActivity")
public class VerticalvideoPlayActivity extends MyVerticalvideoPlayActivity {
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    /**
     * Filled by ARouter injection from the extras that start puts on the route. The counts are
     * strings and are parsed back from the TextViews later.
     */
    @Autowired
    String id;
    @Autowired
    String sc_number;
    @Autowired
    String dz_number;
    @Autowired
    boolean aboolean_sc;
    @Autowired
    boolean aboolean_dz;

    /**
     * title_name, url and position are not read in this class; the other arguments are injected
     * into its fields.
     */
    public static void start(String title_name, String url, long position, String id, String sc_number, String dz_number, boolean aboolean_sc, boolean aboolean_dz) {
        ARouter.getInstance()
                .build(ARouterPath.getVerticalvideoPlayActivity())
                .withString("title_name", title_name)
                .withString("url", url)
                .withLong("position", position)
                .withString("id", id)
                .withString("sc_number", sc_number)
                .withString("dz_number", dz_number)
                .withBoolean("aboolean_sc", aboolean_sc)
                .withBoolean("aboolean_dz", aboolean_dz)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verticalvideo_play;
    }

    @Override
    public void doWork() {
        super.doWork();
        // A null count string shows as "null", and the later parse in initChange cannot read that
        // as a number.
        text3.setText("" + dz_number);
        text4.setText("" + sc_number);
        // The icon above each counter reflects the current flag: a yes image when liked or
        // collected, a no image otherwise.
        ViewUtils.setTop(this, text3, aboolean_dz ? R.mipmap.video_zan_yes : R.mipmap.video_zan_no);
        ViewUtils.setTop(this, text4, aboolean_sc ? R.mipmap.video_yes : R.mipmap.video_no);
    }

    @OnClick({R.id.text3, R.id.text4})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text3:
                // A rapid repeat tap shows a toast, and no request is sent for that tap.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(mContext, "禁止连续点击");
                    return;
                }
                // The endpoint is picked from the current flag. The flag itself changes only after
                // the server answers with code 0.
                if (aboolean_dz) {
                    //取消点赞
                    initChange("http://api.videoschool.example:9507/back/materialLibrary/notLikeIt", true);
                } else {
                    //点赞
                    initChange("http://api.videoschool.example:9507/back/materialLibrary/likeIt", true);
                }
                break;
            case R.id.text4:
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(mContext, "禁止连续点击");
                    return;
                }
                if (aboolean_sc) {
                    //取消收藏
                    initChange("http://api.videoschool.example:9507/back/materialLibrary/notCollection", false);
                } else {
                    //收藏
                    initChange("http://api.videoschool.example:9507/back/materialLibrary/collection", false);
                }
                break;
            default:
                //返回
                super.onViewClicked(view);
                break;
        }
    }

    /**
     * 点赞(like为true)或收藏的切换
     */
    private void initChange(String url, final boolean like) {
        // The loading dialog is hidden in both onError and onResponse, so every finished request
        // closes it.
        showLoadingDialog();
        // The saved token, read with an empty-string default, goes in the token header, and the
        // item id goes as the id form field.
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token + "")
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材点赞收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材点赞收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // like selects the counter: text3 for likes, text4 for collections.
                            TextView textView = like ? text3 : text4;
                            // The count is read back from the TextView, so it must hold a plain
                            // integer. For example, "12" becomes "13" when the flag turns on and
                            // "11" when it turns off.
                            int num = Integer.valueOf(textView.getText().toString().trim());
                            if (like) {
                                aboolean_dz = !aboolean_dz;
                                ViewUtils.setTop(VerticalvideoPlayActivity.this, text3, aboolean_dz ? R.mipmap.video_zan_yes : R.mipmap.video_zan_no);
                                text3.setText("" + (aboolean_dz ? num + 1 : num - 1));
                            } else {
                                aboolean_sc = !aboolean_sc;
                                // Only the collect branch shows a toast; the like branch just
                                // updates the icon and count.
                                ToastUtils.shortToastTwo(VerticalvideoPlayActivity.this, aboolean_sc ? "收藏成功" : "收藏取消");
                                ViewUtils.setTop(VerticalvideoPlayActivity.this, text4, aboolean_sc ? R.mipmap.video_yes : R.mipmap.video_no);
                                text4.setText("" + (aboolean_sc ? num + 1 : num - 1));
                            }
                        } else if (bean.getCode() == 11005) {
                            // Code 11005 wipes the saved token and opens LoginActivity with
                            // NEW_TASK and CLEAR_TASK, which removes this screen and the rest of
                            // the task's back stack.
                            SPUtils.put(mContext, "Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Any other code shows the server's msg as a toast and leaves the
                            // flag, icon and count unchanged.
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }
}
