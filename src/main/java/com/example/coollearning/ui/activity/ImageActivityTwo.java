/*
 * Displays one material image from the route extras, then fetches that material's details from the
 * server to refresh the title, collection icon and count, and the pack button. ARouter injection
 * in doWork must run before initInfo, because the detail request sends the injected id. The
 * aBoolean field is the shared collection flag: the detail response sets it, a tap on text4 reads
 * it to choose the collect or uncollect endpoint, and a successful toggle flips it. A tap on add
 * goes to the courseware pack when type is 1, otherwise to the general material pack, and every
 * request sends the user to login on code 11005.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.TitleTwoBean;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import uk.co.senab.photoview.PhotoView;

/**
 * 素材图片预览二
 */
public class ImageActivityTwo extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img)
    PhotoView img;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.title)
    TextView title;
    /**
     * Shows the collection icon on top and the collection count as its text; ScCollection parses
     * this text back as an integer.
     */
    @BindView(R.id.text4)
    TextView text4;
    /**
     * Route extras filled by ARouter.inject in doWork; a missing string extra leaves the field
     * null, while the ints and the boolean keep their current values.
     */
    @Autowired
    String name;
    @Autowired
    String url;
    @Autowired
    String id;
    @Autowired
    String number;
    /**
     * True when the current user has collected this material; it starts from the caller, is
     * overwritten by the detail response and is flipped after each successful toggle.
     */
    @Autowired
    boolean aBoolean;
    /**
     * A value of 1 sends the add tap to initAddKj; any other value sends it to initadd.
     */
    @Autowired
    int type;
    @Autowired
    String kjid;
    /**
     * Sent as the "index" parameter together with kjid when adding to the courseware pack.
     */
    @Autowired
    int pos;
    /**
     * 0 selects the "not yet added" icon; it is read only in doWork, before the detail response
     * arrives.
     */
    @Autowired
    int ifTempMaterial;

    /**
     * Each argument goes in under the same key as its field, which is the key the injector reads
     * back, so a renamed key here must be renamed there too.
     */
    public static void start(String name, String url, String id, String number, boolean aBoolean, int type, String kjid, int pos, int ifTempMaterial) {
        ARouter.getInstance()
                .build(ARouterPath.getImageActivityTwo())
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
        // Binds the annotated views and click handlers; the view fields stay null until this runs.
        ButterKnife.bind(this);
    }

    /**
     * Read once in doWork and used by initadd and initAddKj; initInfo and ScCollection read the
     * preference again themselves.
     */
    private String token;

    @Override
    public void doWork() {
        super.doWork();
        // Must precede initInfo, since the detail request sends id and would otherwise send
        // "null".
        ARouter.getInstance().inject(this);
        // With no stored token the default "" is used, so the header is sent empty.
        token = SPUtils.get(this, "Token", "").toString();
        initInfo();
        text4.setVisibility(View.GONE);
        add.setVisibility(View.GONE);
        //显示图片
        if (("" + url).endsWith(",")) {
            // Prefixing "" turns a null url into "null", so endsWith cannot throw and null goes to
            // the else branch; a url such as "a.jpg," loads as "a.jpg".
            Glide.with(this).load(url.substring(0, url.length() - 1)).into(img);
        } else {
            Glide.with(this).load(url).into(img);
        }
        title.setText(name);
        // The caller's values set the icons only until the detail response replaces them.
        if (aBoolean) {
            ViewUtils.setTop(this, text4, R.mipmap.video_yes);
        } else {
            ViewUtils.setTop(this, text4, R.mipmap.video_no);
        }
        if (ifTempMaterial == 0) {
            ViewUtils.setTop(this, add, R.mipmap.icon_verticalvideo);
        } else {
            ViewUtils.setTop(this, add, R.mipmap.icon_subject_add);
        }
        // An empty count is shown as "0" so that the Integer.valueOf in ScCollection can parse it
        // later.
        if (number.equals("")) {
            text4.setText("0");
        } else {
            text4.setText("" + number);
        }

    }

    /**
     * GETs the material details by id; fields are applied only when code is 0 and videoUrl is
     * non-null, otherwise the caller's values remain on screen.
     */
    private void initInfo() {
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils
                .get()
                .url("http://api.service.example:9507/back/materialLibrary/getDetailsById")
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "详情Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "加载失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "详情onResponse~~~~~~~~    " + response);
                        TitleTwoBean titleTwoBean = JsonUtils.parseObject(response, TitleTwoBean.class);

                        if (titleTwoBean.getCode() == 0) {
                            if (titleTwoBean.getData().getVideoUrl() != null) {
                                TitleTwoBean.DataBean data = titleTwoBean.getData();

                                title.setText(data.getTitle());

                                // Keeps the flag in step with the icon, so the next tap on text4
                                // picks the right endpoint.
                                aBoolean = data.getIfCollection() == 1;
                                if (data.getIfCollection() == 1) {
                                    ViewUtils.setTop(ImageActivityTwo.this, text4, R.mipmap.video_yes);
                                } else {
                                    ViewUtils.setTop(ImageActivityTwo.this, text4, R.mipmap.video_no);
                                }

                                // Unlike doWork, this branch also sets the button text along with
                                // the icon.
                                if (data.getIfTempMaterial() == 0) {
                                    ViewUtils.setTop(ImageActivityTwo.this, add, R.mipmap.icon_verticalvideo);
                                    add.setText("加入素材包");
                                } else {
                                    ViewUtils.setTop(ImageActivityTwo.this, add, R.mipmap.icon_subject_add);
                                    add.setText("已加入");
                                }

                                // The server's count replaces the number passed in by the caller.
                                text4.setText("" + data.getCollectionNum());
                            }

                        } else if (titleTwoBean.getCode() == 11005) {
                            // Code 11005 clears the stored token and opens login as a new task
                            // that clears the back stack, so the user cannot return to this
                            // screen.
                            SPUtils.put(mContext, "Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            // Any other code shows the server's own message.
                            ToastUtils.shortToast(mContext, titleTwoBean.getMsg());
                        }

                    }
                });
    }

    /**
     * Called through the debouncing listeners set up in ImageActivityTwo_ViewBinding for these
     * three ids.
     */
    @OnClick({R.id.back, R.id.text4, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text4:
                // Not collected calls collection, collected calls notCollection; the flag changes
                // only on a successful response, so a failed request leaves the state as it was.
                if (!aBoolean) {
                    ScCollection("http://api.service.example:9507/back/materialLibrary/collection");
                } else {
                    ScCollection("http://api.service.example:9507/back/materialLibrary/notCollection");
                }
                break;
            case R.id.add:
                if (type == 1) {
                    initAddKj(kjid, pos);
                } else {
                    initadd("http://api.service.example:9507/api/tempMaterial/addByMaterialList");
                }
                break;
        }
    }

    /**
     * Posts the material id to the given url; on success the button switches to the added icon and
     * text.
     */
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
                        ToastUtils.shortToastfour(ImageActivityTwo.this, "添加失败，请重新添加");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                        if (beanBean.getCode() == 0) {
                            ToastUtils.shortToast(ImageActivityTwo.this, "添加成功");
                            ViewUtils.setTop(mContext, ImageActivityTwo.this.add, R.mipmap.icon_subject_add);
                            add.setText("已加入");
                        } else if (beanBean.getCode() == 11005) {
                            SPUtils.put(ImageActivityTwo.this, "Token", "");
                            Intent intent = new Intent(ImageActivityTwo.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToastfour(ImageActivityTwo.this, "添加失败，请重新添加");
                        }
                    }
                });
    }

    /**
     * Posts the material id to the collect or uncollect url; aBoolean is read again when the
     * response arrives to decide which way to update.
     */
    private void ScCollection(String collection) {
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils
                .post()
                .url(collection)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(ImageActivityTwo.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        FragmentMyUploadBean fragmentMyUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);

                        if (fragmentMyUploadBean.getCode() == 0) {
                            if (!aBoolean) {
                                ToastUtils.shortToastTwo(ImageActivityTwo.this, "收藏成功");
                                ViewUtils.setTop(ImageActivityTwo.this, text4, R.mipmap.video_yes);
                                // Example: text4 shows "3" and the material is not collected; a
                                // successful call shows "4" and sets aBoolean true, and
                                // uncollecting from "4" goes back to "3".
                                int i = Integer.valueOf(text4.getText().toString());
                                text4.setText("" + (i + 1));

                                aBoolean = true;
                            } else {

                                ToastUtils.shortToastTwo(ImageActivityTwo.this, "收藏取消");
                                ViewUtils.setTop(ImageActivityTwo.this, text4, R.mipmap.video_no);
                                int i = Integer.valueOf(text4.getText().toString());
                                text4.setText("" + (i - 1));
                                aBoolean = false;

                            }
                        } else if (fragmentMyUploadBean.getCode() == 11005) {
                            SPUtils.put(ImageActivityTwo.this, "Token", "");
                            Intent intent = new Intent(ImageActivityTwo.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        } else {
                            ToastUtils.shortToast(ImageActivityTwo.this, fragmentMyUploadBean.getMsg());
                        }
                    }
                });
    }

    //添加到课件中的素材包
    private void initAddKj(String kjid, int pos) {
        // Sends the courseware id kjid as "id" and pos as "index" rather than the material id; the
        // response is handled the same way as in initadd.
        OkHttpUtils
                .post()
                .url("http://api.service.example:9507/api/tempMaterial/addByDetailsOfCourse")
                .addHeader("token", "" + token)
                .addParams("id", "" + kjid)
                .addParams("index", "" + pos)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToastfour(ImageActivityTwo.this, "添加失败，请重新添加");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                        if (beanBean.getCode() == 0) {
                            ToastUtils.shortToast(ImageActivityTwo.this, "添加成功");
                            ViewUtils.setTop(mContext, ImageActivityTwo.this.add, R.mipmap.icon_subject_add);
                            add.setText("已加入");
                        } else if (beanBean.getCode() == 11005) {
                            SPUtils.put(ImageActivityTwo.this, "Token", "");
                            Intent intent = new Intent(ImageActivityTwo.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToastfour(ImageActivityTwo.this, "添加失败，请重新添加");
                        }
                    }
                });
    }
}
