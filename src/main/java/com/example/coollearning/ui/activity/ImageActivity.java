/*
 * Shows one material image with its title, collection count and material-pack state, and lets the
 * user collect or uncollect it and add it to a pack. A launch goes through start, which packs nine
 * values as ARouter extras; doWork injects them, reads the stored token and then fetches the
 * details by id. When the details carry an image URL, server values fill the screen; otherwise the
 * launch values are shown. aBoolean is shared state: initInfo and ScCollection write it and
 * onViewClicked reads it to pick the collect or uncollect endpoint. Response code 11005 from any
 * request clears the token and opens LoginActivity in a new, cleared task.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.TitleTwoBean;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;

/**
 *  图片播放器
 */

public class ImageActivity extends BaseActivity {
    /**
     * Zoomable view that receives the image loaded by Glide in initInfo.
     */
    @BindView(R.id.img)
    PhotoView img;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add)
    TextView add;
    /**
     * name, url and number are launch values, shown only when the details response has no image
     * URL; id is sent with every material request.
     */
    String name;
    String url;
    String id;
    String number;
    /**
     * True when the material is collected; starts from the launch extra, is overwritten by the
     * details response and flips only after a successful collect or uncollect request.
     */
    boolean aBoolean;
    //type==1 为 课件调用
    int type;
    //课件id
    String kjid;
    //课件下标
    int pos;
    int ifTempMaterial;  // 0未加入  1是加入


    /**
     * 启动
     * @param name
     * @param url
     * @param id
     * @param number
     */
    public static void start(String name, String url, String id, String number, boolean aBoolean,int type,String kjid,int pos,int ifTempMaterial) {
        // Each extra key must match the name of a field here, because injection in doWork copies
        // extras back by those names; navigation starts the activity registered under the
        // ARouterPath route.
        ARouter.getInstance().build(ARouterPath.getImageActivity())
                .withString("name", name)
                .withString("url", url)
                .withString("id", id)
                .withString("number", number)
                .withBoolean("aBoolean", aBoolean)
                .withInt("type", type)
                .withString("kjid", kjid)
                .withInt("pos", pos)
                .withInt("ifTempMaterial", ifTempMaterial)
                .navigation();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick handler; the view fields stay null
        // until this call.
        ButterKnife.bind(this);
    }

    /**
     * Read once in doWork and used by initadd and initAddKj; initInfo and ScCollection read the
     * token from SPUtils again on their own.
     */
    private String token;

    @Override
    public void doWork() {
        super.doWork();
        // Injection must come before initInfo, since the request sends the injected id and the
        // fallback branch uses the injected name, url, number and flags.
        ARouter.getInstance().inject(this);
        token = SPUtils.get(this, "Token", "").toString();
        initInfo();
    }


    /**
     * 根据id--获取详情
     */
    private void initInfo() {
        String token = SPUtils.get(mContext, "Token", "").toString();
        // Details are fetched as a GET with the token header and the material id; both are
        // concatenated with an empty string, so a null value is sent as the text "null".
        OkHttpUtils.get().url("http://api.app.example:9507/back/materialLibrary/getDetailsById")
                .addHeader("token", token + "")
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "详情Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "加载失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("TAG", "详情onResponse~~~~~~~~    " + s);
                        TitleTwoBean bean = JsonUtils.parseObject(s, TitleTwoBean.class);
                        if (bean.getCode() == 0) {
                            // A non-null image URL in the details selects the server branch;
                            // otherwise the else branch below falls back to the launch values.
                            if (bean.getData().getVideoUrl() != null) {
                                TitleTwoBean.DataBean dataBean = bean.getData();
                                // A trailing comma is cut off before loading, e.g. "a.jpg,"
                                // becomes "a.jpg". A URL already holding the video-snapshot query
                                // is loaded as is; any other gets the 800x800 resize query
                                // appended, e.g. "a.jpg" becomes
                                // "a.jpg?x-oss-process=image/resize,m_lfit,h_800,w_800".
                                if (dataBean.getVideoUrl().endsWith(",")) {
                                    if (dataBean.getVideoUrl().substring(0, dataBean.getVideoUrl().length() - 1).contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                                        Glide.with(ImageActivity.this)
                                                .load(dataBean.getVideoUrl().substring(0, dataBean.getVideoUrl().length() - 1))
                                                .placeholder(R.mipmap.zanwei)
                                                .into(img);
                                    }else {
                                        Glide.with(ImageActivity.this)
                                                .load(dataBean.getVideoUrl().substring(0, dataBean.getVideoUrl().length() - 1)+"?x-oss-process=image/resize,m_lfit,h_800,w_800")
                                                .placeholder(R.mipmap.zanwei)
                                                .into(img);
                                    }

                                } else {
                                    if (dataBean.getVideoUrl().contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                                        Glide.with(ImageActivity.this)
                                                .load(dataBean.getVideoUrl())
                                                .placeholder(R.mipmap.zanwei)
                                                .into(img);
                                    }else {
                                        Glide.with(ImageActivity.this)
                                                .load(dataBean.getVideoUrl()+"?x-oss-process=image/resize,m_lfit,h_800,w_800")
                                                .placeholder(R.mipmap.zanwei)
                                                .into(img);
                                    }

                                }
                                title.setText(dataBean.getTitle());
                                // Syncing aBoolean with the server flag makes the next tap on
                                // text4 send the matching collect or uncollect request.
                                aBoolean = dataBean.getIfCollection() == 1;
                                if (dataBean.getIfCollection() == 1) {
                                    ViewUtils.setTop(ImageActivity.this, text4, R.mipmap.video_yes);
                                } else {
                                    ViewUtils.setTop(ImageActivity.this, text4, R.mipmap.video_no);
                                }
                                // A flag of 0 means not yet in the material pack, so the add
                                // button offers "加入素材包"; any other value shows it as already
                                // added.
                                if (dataBean.getIfTempMaterial()==0){
                                    ViewUtils.setTop(ImageActivity.this, add,R.mipmap.icon_verticalvideo);
                                    add.setText("加入素材包");
                                }else {
                                    ViewUtils.setTop(ImageActivity.this, add,R.mipmap.icon_subject_add);
                                    add.setText("已加入");

                                }

                                // The collection count is shown as text because ScCollection later
                                // parses text4 back into a number to add or subtract one.
                                text4.setText("" + dataBean.getCollectionNum());
                            } else {
                                // Here the last character is removed whenever the url contains a
                                // comma anywhere, e.g. "a.jpg," becomes "a.jpg"; no resize query
                                // or placeholder is used on this path.
                                if (url.contains(",")) {
                                    Glide.with(ImageActivity.this).load("" + url.substring(0, url.length() - 1)).into(img);
                                } else {
                                    Glide.with(ImageActivity.this).load("" + url).into(img);
                                }
                                title.setText(name);
                                if (aBoolean) {
                                    ViewUtils.setTop(ImageActivity.this, text4, R.mipmap.video_yes);
                                } else {
                                    ViewUtils.setTop(ImageActivity.this, text4, R.mipmap.video_no);
                                }
                                if (ifTempMaterial==0){
                                    ViewUtils.setTop(ImageActivity.this, add,R.mipmap.icon_verticalvideo);
                                    add.setText("加入素材包");
                                }else {
                                    ViewUtils.setTop(ImageActivity.this, add,R.mipmap.icon_subject_add);
                                    add.setText("已加入");
                                }

                                // An empty launch count is shown as "0" so the later integer parse
                                // in ScCollection has a number to work with.
                                if (number.equals("")) {
                                    text4.setText("0");
                                } else {
                                    text4.setText("" + number);
                                }
                            }
                        } else if (bean.getCode() == 11005) {
                            // Clearing the token before opening LoginActivity means the next start
                            // finds no token; NEW_TASK with CLEAR_TASK removes the existing
                            // activities from the task.
                            SPUtils.put(mContext, "Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            // Any other code shows the server's message and leaves the screen
                            // unfilled.
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.text4,R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.add:
                // Courseware callers (type 1) add by courseware id and position; every other type
                // adds the material by its own id.
                if (type==1){  //type==1 为 课件调用
                       initAddKj(kjid,pos);
                }else {
                    initadd("http://api.app.example:9507/api/tempMaterial/addByMaterialList");
                }
                break;
            case R.id.text4:
                // Only the collect button is guarded: when Utils.isFastClick reports a fast click,
                // the tap is dropped with a toast and no request is sent.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(mContext, "禁止连续点击");
                    return;
                }
                // The current aBoolean picks the endpoint: not collected calls collection,
                // collected calls notCollection.
                if (!aBoolean) {
                    ScCollection("http://api.app.example:9507/back/materialLibrary/collection");
                } else {
                    ScCollection("http://api.app.example:9507/back/materialLibrary/notCollection");
                }
                break;
        }
    }

    /**
     * 加入素材包
     * @param url
     */
    private void initadd(String url) {
        // Posts the material id; on code 0 it marks the add button as added and posts an
        // EvenBusString carrying the id on the default EventBus.
        OkHttpUtils.post().url(url)
                .addHeader("token", token + "")
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToastfour(ImageActivity.this, "添加失败，请重新添加");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + s);
                        BeanBean bean = JsonUtils.parseObject(s, BeanBean.class);
                        // The button text and icon change only on success, so after a failure the
                        // user can tap add again.
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToast(ImageActivity.this, "添加成功");
                                ViewUtils.setTop(mContext, add,R.mipmap.icon_subject_add);
                                add.setText("已加入");

                            EvenBusString evenBusString=new EvenBusString();
                            evenBusString.setId(""+id);
                            EventBus.getDefault().post(evenBusString);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(ImageActivity.this, "Token", "");
                            Intent intent = new Intent(ImageActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToastfour(ImageActivity.this, "添加失败，请重新添加");
                        }
                    }
                });
    }


    /**
     * 素材详情收藏
     *
     * @param url
     */
    private void ScCollection(String url) {
        // The loading dialog is shown before the request, and both callbacks hide it first, so it
        // closes on success, server error and network failure alike.
        showLoadingDialog();
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils.post().url(url)
                .addHeader("token", token + "")
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(ImageActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + s);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(s, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // The count is read back from text4 and moved by one, e.g. "5" becomes
                            // "6" after collecting and "6" becomes "5" after uncollecting.
                            // aBoolean flips only on code 0, so a failed request leaves state and
                            // count unchanged.
                            if (!aBoolean) {
                                ToastUtils.shortToastTwo(ImageActivity.this, "收藏成功");
                                ViewUtils.setTop(ImageActivity.this, text4, R.mipmap.video_yes);
                                int number = Integer.valueOf(text4.getText().toString());
                                text4.setText("" + (number + 1));
                                aBoolean = true;

                            } else {
                                ToastUtils.shortToastTwo(ImageActivity.this, "收藏取消");
                                ViewUtils.setTop(ImageActivity.this, text4, R.mipmap.video_no);
                                int number = Integer.valueOf(text4.getText().toString());
                                text4.setText("" + (number - 1));
                                aBoolean = false;

                            }
                        } else if (bean.getCode() == 11005) {
                            // Same session-expiry handling as initInfo: clear the token, then
                            // restart at login in a fresh task.
                            SPUtils.put(ImageActivity.this, "Token", "");
                            Intent intent = new Intent(ImageActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(ImageActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 添加课件素材包
     */
    private void initAddKj(String kjid,int pos) {
        // Adds one entry of a courseware to the material pack, identified by courseware id and
        // position.
        OkHttpUtils.post().url("http://api.app.example:9507/api/tempMaterial/addByDetailsOfCourse")
                .addHeader("token", "" + token)
                .addParams("id", "" + kjid)
                .addParams("index", "" + (pos + 1))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int code) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToastfour(ImageActivity.this, "添加失败，请重新添加");
                    }

                    @Override
                    public void onResponse(String response, int code) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        // Unlike initadd, success here only updates the add button; no EventBus
                        // event is posted.
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToast(ImageActivity.this, "添加成功");
                            ViewUtils.setTop(mContext, add,R.mipmap.icon_subject_add);
                            add.setText("已加入");
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(ImageActivity.this, "Token", "");
                            Intent intent = new Intent(ImageActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToastfour(ImageActivity.this, "添加失败，请重新添加");
                        }
                    }
                });
    }



}
