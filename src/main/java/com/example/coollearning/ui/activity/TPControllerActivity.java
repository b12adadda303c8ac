/*
 * Remote-controls content cast to a large screen. It loads the page list of one course or
 * material, shows the current page with an "n/total" counter, and on each previous or next tap
 * posts a page action to a link endpoint. doWork injects the extras, reads the token, registers on
 * EventBus, draws the empty state, and loads pages only when ids is set. A search event runs
 * initLaunch, which on success adopts the new type and id and reloads through initInfo. mlist and
 * pos are the shared page state read by showPage and initSend, and code 11005 from any endpoint
 * sends the user to login.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.EvenBusTpString;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.MykjTitkeBean;
import com.example.coollearning.bean.TitleTwoBean;
import com.example.coollearning.model.Jsonmodel;
import com.example.coollearning.utils.SPUtils;
import com.google.gson.Gson;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 投屏遥控: 翻页并把当前页发给大屏, 搜索切换投放内容
 * fileType: "4" 课件, 其它为素材 (1 视频/图片, 2 ppt, 3 教材)
 */
@Route(path = "/main/TPControllerActivity")
public class TPControllerActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.text_empty)
    TextView textEmpty;
    @BindView(R.id.text_number)
    TextView textNumber;
    /**
     * "4" selects the course endpoints in initLaunch and initInfo, and any other value selects the
     * material ones. It is overwritten after a successful launch, and initInfo sets it to "4" when
     * a material turns out to be type 1.
     */
    @Autowired
    String fileType;
    /**
     * Id of the content on screen. It is sent as the id parameter for details and as detail.id in
     * page actions, and is replaced after a successful launch.
     */
    @Autowired
    String ids;
    private String token;
    /**
     * Image URLs, one per page. initInfo replaces the whole list only when the response code is 0.
     */
    private List<String> mlist = new ArrayList<>();
    /**
     * Zero-based index into mlist. The last and next guards keep it inside the list, initInfo
     * resets it to 0, and the counter shows pos + 1.
     */
    private int pos = 0;

    /**
     * Opens this screen with both extras, which inject copies back into fileType and ids.
     */
    public static void start(String fileType, String ids) {
        ARouter.getInstance()
                .build(ARouterPath.getTPControllerActivity())
                .withString("fileType", fileType)
                .withString("ids", ids)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_t_p_controller;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Must run before ids is checked below, or fileType and ids would still be null.
        ARouter.getInstance().inject(this);
        // The token is read once here and sent as the "token" header on every request this screen
        // makes.
        token = SPUtils.get(this, "Token", "").toString();
        // Registration is needed for handleEvent to receive search selections; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        // mlist is still empty here, so this shows the empty text and "0/0" until a load succeeds.
        showPage();
        // Null or empty ids skips loading, so the screen stays empty until a search event launches
        // content.
        if (ids != null && !ids.equals("")) {
            initInfo();
        }
    }

    @OnClick({R.id.back, R.id.text, R.id.line_search, R.id.img, R.id.last, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text:
                // The "text" view opens TpInActivity and closes this screen.
                TpInActivity.start();
                backToActivity();
                break;
            case R.id.line_search:
                TPControllerSearchActivity.start();
                break;
            case R.id.img:
                // The guard avoids indexing an empty list before any page has loaded.
                if (mlist.size() != 0) {
                    TPPhotoViewActivity.start(mlist.get(pos));
                }
                break;
            case R.id.last:
                // Example: with 5 pages at pos 2, pos becomes 1, the counter reads "2/5" and page
                // "2" is sent. At pos 0 nothing happens and no request is made.
                if (pos > 0) {
                    pos--;
                    showPage();
                    initSend();
                }
                break;
            case R.id.next:
                // Example: with 5 pages at pos 4, 4 + 1 < 5 is false, so the tap does nothing. An
                // empty list also fails this test, which keeps initSend from indexing it.
                if (pos + 1 < mlist.size()) {
                    pos++;
                    showPage();
                    initSend();
                }
                break;
        }
    }

    /**
     * Draws the page at pos. Callers must keep pos inside mlist whenever the list is non-empty.
     */
    private void showPage() {
        if (mlist.size() == 0) {
            textEmpty.setVisibility(View.VISIBLE);
            img.setImageDrawable(null);
            textNumber.setText("0/0");
        } else {
            textEmpty.setVisibility(View.GONE);
            Glide.with(this).load(mlist.get(pos)).placeholder(R.mipmap.zanwei).into(img);
            textNumber.setText((pos + 1) + "/" + mlist.size());
        }
    }

    /**
     * 搜索页选中的内容: 投放后切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EvenBusTpString evenBusTpString) {
        // getType() is turned into a string so that initLaunch can compare it with "4".
        initLaunch(evenBusTpString.getType() + "", evenBusTpString.getId());
    }

    /**
     * Posts a launch request with type parameter "0". fileType and ids change only on code 0, so a
     * failed launch leaves the current content and pages as they were.
     */
    private void initLaunch(final String type, final String id) {
        String url = type.equals("4") ? "http://api.classroom.example:9507/api/course/launch"
                : "http://api.classroom.example:9507/back/materialLibrary/launch";
        showLoadingDialog();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .addParams("type", "0")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "投放Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(TPControllerActivity.this, "投放失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", "投放onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToast(TPControllerActivity.this, "投放成功");
                            // Both fields are set before initInfo because it reads them to choose
                            // the endpoint and the id.
                            fileType = type;
                            ids = id;
                            initInfo();
                        } else if (bean.getCode() == 11005) {
                            toLogin();
                        } else {
                            ToastUtils.shortToast(TPControllerActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 投放内容的页: 课件为各素材, 素材为各图片(视频为封面)
     */
    private void initInfo() {
        // course is fixed for this request. When a material is redirected, the second initInfo
        // call recomputes it from the updated fileType.
        boolean course = "4".equals(fileType);
        String url = course ? "http://api.classroom.example:9507/api/course/getCourseDetails"
                : "http://api.classroom.example:9507/back/materialLibrary/getDetailsById";
        showLoadingDialog();
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + ids)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "投放内容Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(TPControllerActivity.this, "加载失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", "投放内容onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        // Pages are collected locally, and mlist is replaced only when the code is
                        // 0, so an error keeps the previous pages on screen.
                        List<String> pages = new ArrayList<>();
                        int code;
                        String msg;
                        if (course) {
                            MykjTitkeBean bean = JsonUtils.parseObject(response, MykjTitkeBean.class);
                            code = bean.getCode();
                            msg = bean.getMsg();
                            if (code == 0 && bean.getData() != null) {
                                title.setText(bean.getData().getCourseTitle() + "");
                                for (MykjTitkeBean.DataBean.MaterialListBean item : bean.getData().getMaterialList()) {
                                    // An item whose contentType is "1" contributes its cover and
                                    // any other item its url. Example: items [contentType "1" with
                                    // cover c, contentType "2" with url u] give pages [c, u].
                                    pages.add("1".equals(item.getContentType()) ? item.getCover() : item.getUrl());
                                }
                            }
                        } else {
                            TitleTwoBean bean = JsonUtils.parseObject(response, TitleTwoBean.class);
                            code = bean.getCode();
                            msg = bean.getMsg();
                            if (code == 0 && bean.getData() != null) {
                                TitleTwoBean.DataBean data = bean.getData();
                                // A type 1 material is reloaded through the course details
                                // endpoint with the same ids. The return skips the material page
                                // building and keeps mlist untouched until that second response
                                // arrives.
                                if (data.getType() == 1) {
                                    //课件(投放记录, 搜索的课件): 按课件取其各页
                                    fileType = "4";
                                    initInfo();
                                    return;
                                }
                                title.setText(data.getTitle() + "");
                                // Types 0 and 6 ignore videoUrl. For other types it is split on
                                // commas and empty pieces are dropped: "a.jpg,,b.jpg" gives
                                // [a.jpg, b.jpg].
                                if (data.getType() != 0 && data.getType() != 6 && data.getVideoUrl() != null) {
                                    for (String s : data.getVideoUrl().split(",")) {
                                        if (!s.equals("")) {
                                            pages.add(s);
                                        }
                                    }
                                }
                                // When no page was collected, for example type 0 or an empty
                                // videoUrl, the single page is the cover URL.
                                if (pages.size() == 0) {
                                    pages.add(data.getCoverUrl());
                                }
                            }
                        }
                        // Code 0 with null data still replaces mlist with an empty list, which
                        // shows the empty state and "0/0".
                        if (code == 0) {
                            mlist.clear();
                            mlist.addAll(pages);
                            // pos is reset because the old index may lie beyond the new list.
                            pos = 0;
                            showPage();
                        } else if (code == 11005) {
                            toLogin();
                        } else {
                            ToastUtils.shortToast(TPControllerActivity.this, msg);
                        }
                    }
                });
    }

    /*发送翻页指令, actionType "1": 大屏显示detail中内容的第page页*/
    private void initSend() {
        // Builds a page action and sends it as a URL-encoded JSON query parameter. It is called
        // only after last or next has moved pos inside a non-empty mlist, so mlist.get(pos) is in
        // range.
        Jsonmodel jsonmodel = new Jsonmodel();
        jsonmodel.setActionType("1");
        jsonmodel.setLoginStatus("1");
        // The message id is the current time in milliseconds, written as a string.
        jsonmodel.setMsgID("" + Calendar.getInstance().getTimeInMillis());
        Jsonmodel.DetailBean detailBean = new Jsonmodel.DetailBean();
        detailBean.setId("" + ids);
        // The page number is 1-based: pos 0 sends "1".
        detailBean.setPage("" + (pos + 1));
        detailBean.setType("" + fileType);
        detailBean.setCoverUrl("" + mlist.get(pos));
        jsonmodel.setDetail(detailBean);
        String json = new Gson().toJson(jsonmodel);
        try {
            // The single-argument URLEncoder.encode uses the platform default charset. If encoding
            // throws, the JSON is appended without encoding.
            json = URLEncoder.encode(new String(json.getBytes("UTF-8"), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.post()
                .url("http://api.classroom.example:9507/api/link/sendAction?action=" + json)
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "action发送指令Exception~~~~~~~~    " + e.getMessage());
                        // pos has already moved, so after a failure this screen shows the new page
                        // while the large screen may not.
                        ToastUtils.shortToast(TPControllerActivity.this, "发送指令失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "action发送指令onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        // A code of 0 is silent, 11005 triggers login, and any other code shows
                        // the server message.
                        if (bean.getCode() == 11005) {
                            toLogin();
                        } else if (bean.getCode() != 0) {
                            ToastUtils.shortToast(TPControllerActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    private void toLogin() {
        // The stored token is cleared first so that the next launch does not reuse it.
        SPUtils.put(this, "Token", "");
        // NEW_TASK together with CLEAR_TASK starts login in a fresh task and finishes the existing
        // activities, this one included.
        Intent intent = new Intent(this, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in doWork.
        EventBus.getDefault().unregister(this);
    }
}
