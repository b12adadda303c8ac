/*
 * Shows the pages of one item as a paged image viewer and lets the user add the page on screen
 * through a second request. doWork injects the routed id, then initInfo fetches the item, fills
 * mlist with page URLs and loads the first image. last and next move the 1-based pos through mlist
 * and reload the image, and add posts id together with the current pos. Both requests read the
 * stored token, and a reply code of 11005 clears that token and opens LoginActivity in a fresh
 * task.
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
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.bean.TextBookDetailsBean;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;

public class TextBookDetailsActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img)
    PhotoView img;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.last)
    TextView last;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.title)
    TextView title;
    /**
     * ARouter's inject in doWork fills this from the "id" extra that start supplies. It holds no
     * value before doWork has run.
     */
    @Autowired
    String id;
    /**
     * The page number counts from 1. mlist.get(pos - 1) is the image on screen, and the counter
     * shows pos over mlist.size().
     */
    private int pos = 1;
    /**
     * Only the success path of initInfo adds to this list, and nothing in this class ever removes
     * entries from it.
     */
    private List<String> mlist = new ArrayList<>();

    public static void start(String id) {
        ARouter.getInstance().build(ARouterPath.getTextBookDetailsActivity())
                .withString("id", id).navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds through the generated TextBookDetailsActivity_ViewBinding, which also routes
        // clicks on back, add, last and next to onViewClicked.
        ButterKnife.bind(this);

    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection must come before initInfo, because that request sends id.
        ARouter.getInstance().inject(this);
        initInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_book_details;
    }

    @OnClick({R.id.back, R.id.add, R.id.last, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.backToActivity();
                break;
            case R.id.add:
                initadd();
                break;
            case R.id.last:
                // On the first page nothing changes. Example: with pos 1 and three pages, last
                // does nothing, while next moves to 2/3 and loads mlist.get(1).
                if (pos == 1) {
                    return;
                }
                pos--;
                textNumber.setText(pos + "/" + mlist.size());
                Glide.with(mContext).load(mlist.get(pos - 1)).into(img);
                break;
            case R.id.next:
                // Stops at the last page. With an empty list, pos 1 is already at least size 0, so
                // next never indexes the list.
                if (pos >= mlist.size()) {
                    return;
                }
                pos++;
                textNumber.setText(pos + "/" + mlist.size());
                Glide.with(mContext).load(mlist.get(pos - 1)).into(img);
                break;

        }
    }

    private void initadd() {

        // The token is read from SharedPreferences on every call, so after an earlier 11005 reply
        // cleared it, an empty token header is sent.
        String token = SPUtils.get(mContext, "Token", "").toString();
        // index carries the 1-based pos, meaning the page now shown.
        OkHttpUtils.post()
                .url("http://api.service.example:9507/api/tempMaterial/addByDetailsOfMaterial")
                .addHeader("token", token + "")
                .addParams("id", id + "")
                .addParams("index", pos + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToastfour(mContext, "添加失败，请重新添加");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        // Code 0 means success. The add view gets a new top icon and label, and an
                        // EvenBusString holding this item's id is posted on the default EventBus.
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToast(mContext, "添加成功");
                            ViewUtils.setTop(mContext, add, R.mipmap.icon_subject_add);
                            EvenBusString e = new EvenBusString();
                            // The field must be qualified with the class name because the
                            // callback's int parameter, also named id, shadows it.
                            e.setId(TextBookDetailsActivity.this.id + "");

                            EventBus.getDefault().post(e);
                            add.setText("已加入");

                        } else if (bean.getCode() == 11005) {
                            //重新登陆
                            SPUtils.put(mContext, "Token", "");
                            // NEW_TASK together with CLEAR_TASK empties the task, so pressing back
                            // on the login screen does not return here.
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToastfour(mContext, "添加失败，请重新添加");
                        }
                    }
                });


    }

    private void initInfo() {
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.get()
                .url("http://api.service.example:9507/back/materialLibrary/getDetailsById")
                .addHeader("token", token + "")
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "课本详情Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "加载失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "课本详情onResponse~~~~~~~~    " + response);
                        // The title is set on any code-0 reply, even one that has no image pages.
                        TextBookDetailsBean bean = JsonUtils.parseObject(response, TextBookDetailsBean.class);
                        if (bean.getCode() == 0) {
                            title.setText(bean.getData().getTitle());
                            // A null videoUrl leaves the counter and the image untouched, and
                            // mlist stays empty, so last and next stay inert.
                            if (bean.getData().getVideoUrl() != null) {
                                // videoUrl holds comma-separated image URLs, and empty pieces are
                                // skipped. Example: "a,,b," gives two pages, each with the resize
                                // query appended.
                                String ss[] = bean.getData().getVideoUrl().split(",");
                                for (int i = 0; i < ss.length; i++) {
                                    if (ss[i].equals("")) {
                                    } else {
                                        mlist.add(ss[i] + "?x-oss-process=image/resize,m_lfit,h_800,w_800");
                                    }
                                }
                                // The counter is set even when there are no pages and then shows
                                // 1/0. The image loads only when mlist has an entry.
                                textNumber.setText(pos + "/" + mlist.size());
                                if (mlist.size() != 0) {
                                    Glide.with(mContext).load(mlist.get(0)).into(img);
                                }
                            }
                        } else if (bean.getCode() == 11005) {
                            //重新登陆
                            SPUtils.put(mContext, "Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            // Codes other than 0 and 11005 show the server's own msg text as a
                            // toast.
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });


    }

}
