/*
 * Builds a courseware from materials: the user picks from a paged list of materials, drags chosen
 * items into a selection list, reorders them, and saves them. A dialog picks the material source
 * by setting `url` and `course_type`. `initRv1` then fetches pages into `list`, and `initinfo`
 * shows that list in `recyclerView1`. A long press on a source item goes through `runnable` and
 * `mHandler` to stop list scrolling and float a copy of the item in `frameLayout`; the copy
 * follows the finger. Releasing it more than 100 px to the left adds a `Subject` to `stringstwo`,
 * which `initRV` shows in `recyclerView` and lets the user reorder. The flags `goScroll`,
 * `isScroll` and `isMove` are shared by the paging callbacks, the scroll listener and the touch
 * handler.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.coollearning.R;
import com.example.coollearning.adepter.MainAdapter;
import com.example.coollearning.adepter.MainLinearManager;
import com.example.coollearning.adepter.MyAdapter;
import com.example.coollearning.adepter.OnRecyclerItemClickListener;
import com.example.coollearning.adepter.OnTouchItemListener;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.AddLineTjBean;
import com.example.coollearning.bean.BeanBeans;
import com.example.coollearning.bean.CoursewareContentBean;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.MyRecordimgBean;
import com.example.coollearning.bean.Subject;
import com.example.coollearning.ui.dialog.CoursewareSaveDialog;
import com.example.coollearning.ui.dialog.ImageDialog;
import com.example.coollearning.ui.dialog.SourceChoiceDialog;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.view.RecyclerViewOnScrollListener;
import com.example.coollearning.view.SwipeRecyclerView;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class CoursewareActivity extends BaseActivity {

    /**
     * The views bound here stay null until ButterKnife.bind runs in onCreate. This one is the
     * selection list, backed by stringstwo.
     */
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_sp)
    TextView textSp;
    @BindView(R.id.save)
    TextView save;
    /**
     * Source list of materials, backed by list and driven by a MainLinearManager so its scrolling
     * can be switched off during a drag.
     */
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    SwipeRecyclerView recyclerView2;
    /**
     * Container that the floating drag copy is added to and removed from.
     */
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.view1)
    View view1;
    /**
     * Created in initRV. onItemLongClick uses it to start reordering a selected item.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * True while a load-more or refresh request is pending, so the scroll listener does not send a
     * second request. Both initRv1 callbacks clear it.
     */
    private boolean goScroll = false;
    /**
     * True while the list is settling or a press is being tracked. ACTION_DOWN is ignored while it
     * is set, and ACTION_UP only checks for a drop when it is set.
     */
    private boolean isScroll = false;
    /**
     * While true, ACTION_MOVE does not move the floating view. ACTION_DOWN clears it, and the
     * scroll-idle callback and page responses set it again.
     */
    private boolean isMove;
    @BindView(R.id.text_timu)
    TextView textTimu;
    /**
     * Raw screen coordinates saved on ACTION_DOWN, used as the origin for every drag offset.
     */
    private float lastX, lastY; //上次的X，Y坐标
    /**
     * Offset of the finger from the press point. A negative EndX means a drag to the left, and
     * ACTION_UP adds the item when EndX is below -100.
     */
    private int EndX, EndY; //本次要偏移X，Y的距离
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage can touch views. Only message 1054, sent by runnable, is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // touchView was inflated on ACTION_DOWN but not yet attached. Attaching it here
                // makes the copy appear only once the press lasts past the long-press timeout.
                case 1054://长按触发，将拖拽View加入布局
                    Log.i(MainActivity.class.getName(), "setScrollEnabled");
                    //禁止列表滚动
                    manager.setScrollEnabled(false);
                    //将新View加入到FrameLayout中
                    frameLayout.addView(touchView);
                    break;
            }
        }
    };
    /**
     * Selected materials in display order. Their ids, joined in this order, become materialIds
     * when the courseware is saved.
     */
    List<Subject> stringstwo = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Page counter for the active source. Load-more increments it, refresh or a source change
     * resets it to 1, and a failed later page rolls it back.
     */
    private int page = 1;
    /**
     * Active source endpoint. Responses are compared with it to drop stale results, and it decides
     * which bean shape onResponse parses.
     */
    private String url = "http://api.learnhub.example:9507/back/materialLibrary/getSystemList";
    /**
     * 0 recommended, 1 uploads, 2 recordings, 3 favorites. Among the code shown, only the video
     * click handler reads it, and value 2 selects a different player.
     */
    private int course_type = 0;
    private String token;
    /**
     * Source items shown by MainAdapter. All three response shapes are copied into
     * CoursewareContentBean before being added.
     */
    private List<CoursewareContentBean> list = new ArrayList<>();
    /**
     * Set by the first tap of a double-tap delete and cleared 500 ms later, so a second tap only
     * deletes inside that window.
     */
    private boolean mBackKeyPressed = false;
    private int number = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courseware;
    }

    /**
     * Opens this screen through the ARouter path registered for it, without needing a Context.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getCoursewareActivity()).navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void doWork() {
        super.doWork();
        // Reads the saved login token; with no stored token the default "" is used, so requests
        // carry an empty token header.
        token = SPUtils.get(CoursewareActivity.this, "Token", "").toString();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();

            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks saving with nothing selected. This also keeps initCourseAdd's string
                // buffer non-empty, which its trailing-comma trim needs.
                if (stringstwo.size() == 0) {
                    ToastUtils.shortToast(CoursewareActivity.this, "请先选择素材");
                    return;
                }
                // The dialog's second value is passed on as the remark and sent as the keywords
                // parameter.
                CoursewareSaveDialog.show(CoursewareActivity.this, null).setListener(new CoursewareSaveDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String title, String address) {
                        initCourseAdd(title, address);
                    }
                });
            }
        });
        textSp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SourceChoiceDialog.show(CoursewareActivity.this, null).setListener(new SourceChoiceDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String proving) {
                        // Each known choice sets the source code, clears the shown items, switches
                        // url and requests page 1. An unrecognised choice only resets page and
                        // changes the label.
                        if (proving.equals("推荐素材")) {
                            course_type = 0;
                            list.clear();
                            url = "http://api.learnhub.example:9507/back/materialLibrary/getSystemList";
                            initRv1(1);
                        } else if (proving.equals("我的上传")) {
                            course_type = 1;
                            list.clear();
                            url = "http://api.learnhub.example:9507/back/materialLibrary/getListByTime";
                            initRv1(1);
                        } else if (proving.equals("我的录制")) {
                            course_type = 2;
                            list.clear();
                            url = "http://api.learnhub.example:9507/api/userRecording/getListByTime";
                            initRv1(1);
                        } else if (proving.equals("我的收藏")) {
                            course_type = 3;
                            list.clear();
                            url = "http://api.learnhub.example:9507/back/materialLibrary/getCollectionListByTime";
                            initRv1(1);
                        }
                        // The request above already carries page 1 as its parameter, so this reset
                        // only keeps the counter in line with it.
                        page = 1;
                        textSp.setText(proving + "");
                    }
                });
            }
        });

        // url starts as the recommended endpoint, so the first call of doWork loads page 1 of
        // recommended materials.
        if (!url.equals("")) {

            initRv1(page);
        }


    }

    /**
     * 课件添加
     */
    private void initCourseAdd(String title, String remark) {
        // Joins the selected ids with commas and cuts off the last comma. For example, ids 5, 8
        // and 13 give "5,8,13," and then "5,8,13".
        StringBuffer stringBuffer = new StringBuffer();
        String materialIds = "";
        for (int i = 0; i < stringstwo.size(); i++) {
            materialIds = stringstwo.get(i).getId() + "";
            stringBuffer.append(materialIds + ",");
        }
        OkHttpUtils.post()
                .url("http://api.learnhub.example:9507/api/course/add")
                .addHeader("token", token + "")
                .addParams("keywords", remark + "")
                .addParams("title", title)
                .addParams("materialIds", stringBuffer.toString().substring(0, stringBuffer.length() - 1))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "课件新增Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(CoursewareActivity.this, "保存失败，请检查网络");

                    }


                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "课件新增onResponse~~~~~~~~    " + response);
                        FragmentMyUploadBean fragmentMyUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);

                        // Code 0 opens MaterialActivity with 1 and closes this screen. 11005
                        // clears the token and restarts at login in a fresh task, and any other
                        // code shows the server message.
                        if (fragmentMyUploadBean.getCode() == 0) {
                            MaterialActivity.start(1);
                            finish();
                        } else if (fragmentMyUploadBean.getCode() == 11005) {
                            SPUtils.put(CoursewareActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(CoursewareActivity.this, "" + fragmentMyUploadBean.getMsg());
                        }

                    }
                });
    }


    /**
     * 素材数据
     */
    private void initRv1(final int page) {
        // Captures the endpoint at send time, so both callbacks can tell whether the user switched
        // source while this request was in flight.
        final String requestUrl = url;
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", token + "")
                .addParams("pageNum", page + "")
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "Exception~~~~~~~~    " + e.getMessage());
                        goScroll = false;
                        // Rolls back the counter only for a later page of the same source, so the
                        // next load-more asks for the same page again. For example, if page 3
                        // fails, page returns to 2 and the next load-more sends 3.
                        if (page > 1 && requestUrl.equals(url)) {
                            CoursewareActivity.this.page = page - 1;
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "onResponse~~~~~~~~    " + response);
                        // A response for a source the user has since left is ignored, so it cannot
                        // mix into the new list.
                        if (!requestUrl.equals(url)) {
                            return;
                        }
                        // Any accepted response ends the pending load and returns the list to its
                        // idle state, so new presses and new loads are accepted again.
                        isMove = true;
                        isScroll = false;
                        goScroll = false;
                        // Page 1 replaces the list and later pages append to it. The clear runs
                        // before parsing, so an empty first page shows an empty list.
                        if (page == 1) {
                            list.clear();
                        }
                        BeanBeans beans = JsonUtils.parseObject(response, BeanBeans.class);


                        // Only code 0 fills the list. 11005 forces a new login, and other codes
                        // leave the list as already cleared or kept.
                        if (beans.getCode() == 0) {

                            if (url.equals("http://api.learnhub.example:9507/back/materialLibrary/getSystemList")) {
                                //推荐
                                AddLineTjBean addLineTjBean = JsonUtils.parseObject(response, AddLineTjBean.class);
                                // An empty page only refreshes what is shown and stops, so nothing
                                // is appended.
                                if (addLineTjBean.getData().size() == 0) {
                                    initinfo();
                                    return;
                                }
                                for (int i = 0; i < addLineTjBean.getData().size(); i++) {
                                    AddLineTjBean.DataBean tj = addLineTjBean.getData().get(i);
                                    if (addLineTjBean.getData().size() != 0) {
                                        CoursewareContentBean coursewareContentBean = new CoursewareContentBean();
                                        coursewareContentBean.setCollectionNum(tj.getCollectionNum());
                                        coursewareContentBean.setCoverUrl(tj.getCoverUrl());
                                        coursewareContentBean.setId(tj.getId());
                                        coursewareContentBean.setIfCollection(tj.getIfCollection());
                                        coursewareContentBean.setIfLike(tj.getIfLike());
                                        coursewareContentBean.setLikeNum(tj.getLikeNum());
                                        coursewareContentBean.setStatus(tj.getStatus());
                                        coursewareContentBean.setTitle(tj.getTitle());
                                        coursewareContentBean.setType(tj.getType());
                                        coursewareContentBean.setVideoUrl(tj.getVideoUrl());
                                        coursewareContentBean.setScreenType(tj.getScreenType());
                                        coursewareContentBean.setIfTempMaterial(tj.getIfTempMaterial());
                                        list.add(coursewareContentBean);
                                    }

                                }

                            } else if (url.equals("http://api.learnhub.example:9507/api/userRecording/getListByTime")) {
                                //录制
                                MyRecordimgBean myRecordimgBean = JsonUtils.parseObject(response, MyRecordimgBean.class);

                                if (myRecordimgBean.getData().size() == 0) {
                                    initinfo();
                                    return;
                                }
                                if (myRecordimgBean.getCode() == 0) {
                                    for (int i = 0; i < myRecordimgBean.getData().size(); i++) {
                                        MyRecordimgBean.DataBean wdsc = myRecordimgBean.getData().get(i);

                                        if (myRecordimgBean.getData().size() != 0) {

                                            for (int k = 0; k < wdsc.getContent().size(); k++) {
                                                MyRecordimgBean.DataBean.ContentBean cont = wdsc.getContent().get(k);
                                                CoursewareContentBean coursewareContentBean4 = new CoursewareContentBean();
                                                coursewareContentBean4.setId(cont.getId());
                                                coursewareContentBean4.setVideoUrl(cont.getUrl());
                                                list.add(coursewareContentBean4);
                                            }
                                        }


                                    }

                                }


                            } else {
                                // Uploads and favorites share the FragmentMyUploadBean shape and
                                // are flattened from nested content lists the same way.
                                FragmentMyUploadBean fragmentMyUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);

                                if (fragmentMyUploadBean.getData().size() == 0) {
                                    initinfo();
                                    return;
                                }

                                if (fragmentMyUploadBean.getCode() == 0) {
                                    if (fragmentMyUploadBean.getData().size() != 0) {

                                        for (int i = 0; i < fragmentMyUploadBean.getData().size(); i++) {
                                            FragmentMyUploadBean.DataBean wdsc = fragmentMyUploadBean.getData().get(i);


                                            for (int k = 0; k < wdsc.getContent().size(); k++) {
                                                FragmentMyUploadBean.DataBean.ContentBean cont = wdsc.getContent().get(k);
                                                CoursewareContentBean coursewareContentBean1 = new CoursewareContentBean();
                                                coursewareContentBean1.setCollectionNum(cont.getCollectionNum());
                                                coursewareContentBean1.setCoverUrl(cont.getCoverUrl());
                                                coursewareContentBean1.setId(cont.getId());
                                                coursewareContentBean1.setIfCollection(cont.getIfCollection());
                                                coursewareContentBean1.setIfLike(cont.getIfLike());
                                                coursewareContentBean1.setLikeNum(cont.getLikeNum());
                                                coursewareContentBean1.setStatus(cont.getStatus());
                                                coursewareContentBean1.setTitle(cont.getTitle());
                                                // Swaps type values 0 and 1 and keeps any other
                                                // value; for example 0 becomes 1, 1 becomes 0, and 2
                                                // stays 2.
                                                coursewareContentBean1.setType(cont.getType() == 0 ? 1 : cont.getType() == 1 ? 0 : cont.getType());
                                                coursewareContentBean1.setVideoUrl(cont.getVideoUrl());
                                                coursewareContentBean1.setScreenType(cont.getScreenType());
                                                coursewareContentBean1.setIfTempMaterial(cont.getIfTempMaterial());
                                                list.add(coursewareContentBean1);
                                            }

                                        }


                                    }

                                }
                            }

                            // One adapter refresh after the whole page has been appended.
                            initinfo();
                        } else if (beans.getCode() == 11005) {
                            SPUtils.put(CoursewareActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    private MainLinearManager manager;
    private View touchView;

    /**
     * Builds the adapter, scroll listener and touch handler on the first call only. Later calls
     * just refresh the data, so the listeners are never attached twice.
     */
    private void initinfo() {

        if (recyclerView1.getAdapter() != null) {
            recyclerView1.getAdapter().notifyDataSetChanged();
            return;
        }
        // Kept in a field because the handler and the touch code switch list scrolling on and off
        // through it.
        manager = new MainLinearManager(this);
        final MainAdapter mainAdapter = new MainAdapter(R.layout.item_recycler_view1, list, this);
        recyclerView1.setLayoutManager(manager);
        recyclerView1.setAdapter(mainAdapter);
        // For delete, the second argument is the endpoint to call, and initShouCang posts to it
        // with the material id.
        mainAdapter.setOnDeleteListener(new MainAdapter.OnDeleteListener() {
            @Override
            public void delete(String id, String type) {
                initShouCang(id, type);
            }

            @Override
            public void video(String id, String duration, long videoId, String videoUrl, String coverUrl, String name, String screenType, String type, int likeNum) {
                // Recordings open a different player, with an empty id and videoId 0. All other
                // sources pass the full item details with a trailing 1.
                if (course_type != 2) {
                    VerticalvideoActivity.start(id, duration + "", videoId, videoUrl, name, coverUrl, screenType, type, 1);
                } else {
                    MyVerticalvideoPlayActivity.start("", duration + "", 0L);

                }
            }

            @Override
            public void img(String id, String url, int type) {
                ImageDialog.show(CoursewareActivity.this, null, url, 1, id);

            }
        });
        RecyclerViewOnScrollListener.UpPullOnScrollListener upPullOnScrollListener = new RecyclerViewOnScrollListener.UpPullOnScrollListener() {


            @Override
            public void onLoadMore() {
                if (!goScroll) {
                    goScroll = true;
                    isMove = false;
                    isScroll = true;
                    // Cancels any pending long press, so a fling that starts a load cannot also
                    // float a drag copy.
                    mHandler.removeCallbacks(runnable);
                    page++;
                    initRv1(page);
                }
            }

            @Override
            public void onRefresh() {
                if (!goScroll) {
                    goScroll = true;
                    isMove = false;
                    isScroll = true;
                    mHandler.removeCallbacks(runnable);
                    page = 1;
                    initRv1(page);
                }
            }

            //闲置状态
            @Override
            public void onScrollIdle() {
                // Once scrolling stops, presses are accepted again and moves no longer drag
                // anything until the next ACTION_DOWN.
                isMove = true;
                isScroll = false;
            }

            //滚动状态
            @Override
            public void onScrollSettling() {
                // While the list settles, new presses are ignored and any pending long press is
                // dropped.
                isMove = false;
                isScroll = true;
                mHandler.removeCallbacks(runnable);
            }
        };

        recyclerView1.addOnScrollListener(new RecyclerViewOnScrollListener(upPullOnScrollListener));
        mainAdapter.setOnTouchItemListener(new OnTouchItemListener() {


            @Override
            public boolean onTouchItem(final int position, RecyclerView.Adapter adapter, final View v, MotionEvent event) {
                // Raw coordinates are relative to the screen, so the offsets stay correct even
                // though the item view scrolls under the finger.
                float currentX = event.getRawX();//相对于屏幕左上角的x坐标值
                float currentY = event.getRawY();//相对于屏幕左上角的y坐标值
                int[] locateView = new int[2];
                //获取视图v在当前窗体的绝对x、y坐标
                v.getLocationInWindow(locateView);
                switch (event.getAction()) {
                    //按下的事件
                    case MotionEvent.ACTION_DOWN:
                        //未处于滚动状态时才处理
                        if (!isScroll) {
                            //是否移动
                            isMove = false;
                            //保存初始化触摸的坐标位置
                            lastX = currentX;
                            lastY = currentY;
                            //获取当前按下的条目数据
                            final CoursewareContentBean bean = list.get(position);
                            //初始化新出现的 自定义View 的布局位置
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(v.getWidth() + 100, v.getHeight() + 50);
                            //计算 新View与手指的位置
                            layoutParams.topMargin = locateView[1] - frameLayout.getTop();
                            layoutParams.leftMargin = locateView[0];
                            //提前判空
                            if (touchView != null) {
                                //移除之前的view
                                frameLayout.removeView(touchView);
                            }
                            //初始化view
                            touchView = LinearLayout.inflate(CoursewareActivity.this, R.layout.add_view, null);
                            //设置view的布局
                            touchView.setLayoutParams(layoutParams);
                            //初始化自定义View中的布局以及控件
                            RoundImageView img_pic = touchView.findViewById(R.id.img);
                            TextView review_tv = touchView.findViewById(R.id.review_tv);

                            final TextView text_sc = touchView.findViewById(R.id.text_sc);
                            TextView text_zan = touchView.findViewById(R.id.text_zan);


                            review_tv.setText(bean.getTitle() + "");
                            // Concatenating with "" turns a null cover into the text "null", which
                            // the check below tests for.
                            String coverUrl = bean.getCoverUrl() + "";
                            if (bean.getType() == 1) {
                                Glide.with(CoursewareActivity.this).load(bean.getCoverUrl()).into(img_pic);
                            } else {

                                // When this test passes, a frame from the video is used as the
                                // thumbnail, taken at 1,000,000 microseconds (one second).
                                // Otherwise the cover image is loaded.
                                if (bean.getType() == 0 && coverUrl.equals("null") || coverUrl.equals("")) {
                                    Glide.with(CoursewareActivity.this).load(bean.getVideoUrl()).apply(
                                            new RequestOptions()
                                                    .frame(1000000)
                                                    .centerCrop()
                                                    .placeholder(R.mipmap.zanwei)).into(img_pic);
                                } else {
                                    Glide.with(CoursewareActivity.this).load(bean.getCoverUrl()).into(img_pic);

                                }

                            }

                            text_sc.setText("收藏 ");

                            text_zan.setText("点赞 " + bean.getLikeNum());

                            // An ifCollection of 1 shows the collected icon; any other value shows
                            // the uncollected one.
                            if (bean.getIfCollection() == 1) {
                                ViewUtils.setLeft(CoursewareActivity.this, text_sc, R.mipmap.slice_yes);

                            } else {
                                ViewUtils.setLeft(CoursewareActivity.this, text_sc, R.mipmap.slice_no);
                            }

                            //开始倒计时，用于处理长按事件
                            mHandler.postDelayed(runnable, ViewConfiguration.getLongPressTimeout());
                            // Marks a press as tracked, so ACTION_UP checks for a drop and further
                            // presses are ignored until the gesture ends.
                            isScroll = true;

                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!isMove) {//未处于列表滑动状态
                            if (!manager.isScrollEnabled()) {//仅在已禁止列表滚动（长按已触发）时拖动
                                //计算偏移量
                                int dx = (int) (currentX - lastX);
                                int dy = (int) (currentY - lastY);
                                //记录本次偏移量
                                EndX = (int) (currentX - lastX);
                                EndY = (int) (currentY - lastY);
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) touchView.getLayoutParams();
                                // The copy is placed at the item's current window position plus
                                // the finger offset, so it moves with the finger.
                                layoutParams.topMargin = locateView[1] + dy;
                                layoutParams.leftMargin = locateView[0] + dx;
                                touchView.setLayoutParams(layoutParams);
                            }
                        }
                        break;
                    // Falls through to the ACTION_UP cleanup with EndX zeroed, so a cancelled
                    // gesture always removes the copy and never adds an item.
                    case MotionEvent.ACTION_CANCEL:
                        EndX = 0;
                    case MotionEvent.ACTION_UP:
                        // EndX only changes while the copy is being dragged, after an add, or on
                        // cancel. A plain tap therefore sees the value left by the last such
                        // event.
                        if (isScroll) {

                            //向左拖动超过100像素则加入课件列表
                            if (EndX < -100) {
                                // Nothing checks for duplicates, so dropping the same material
                                // twice adds it twice.
                                final CoursewareContentBean bean = list.get(position);
                                Subject subject = new Subject();
                                subject.setTitle(bean.getTitle());
                                subject.setCollectionNum(bean.getCollectionNum());
                                subject.setCoverUrl(bean.getCoverUrl());
                                subject.setId(bean.getId());
                                subject.setIfCollection(bean.getIfCollection());
                                subject.setType(bean.getType());
                                subject.setIfLike(bean.getIfLike());
                                subject.setLikeNum(bean.getLikeNum());
                                subject.setStatus(bean.getStatus());
                                subject.setVideoUrl(bean.getVideoUrl());
                                stringstwo.add(subject);
                                // Cleared straight away, so the next gesture does not add this
                                // item again.
                                EndX = 0;
                                initRV();

                            }
                            isScroll = false;
                        }
                        // The copy is removed only if scrolling is disabled, which means message
                        // 1054 had attached it. The reference is dropped either way.
                        if (touchView != null) {
                            if (!manager.isScrollEnabled()) {
                                frameLayout.removeView(touchView);
                            }

                            touchView = null;
                        }
                        //抬起的时候 移除计时器
                        mHandler.removeCallbacks(runnable);
                        //当抬起的时候 启用列表滚动
                        manager.setScrollEnabled(true);


                        break;
                }
                // Every event is consumed, so the item view itself never gets these touches.
                return true;
            }


        });
    }

    /**
     * The long-press timer body. It posts message 1054 instead of changing views directly, and
     * removeCallbacks with this same instance cancels it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message message = Message.obtain();
            message.what = 1054;
            //发送给Handler
            mHandler.sendMessage(message);

        }
    };

    /**
     * The type argument is the endpoint URL. On success, the chosen endpoint decides the toast,
     * and page 1 is reloaded so the collection state shown is current.
     */
    private void initShouCang(String id, final String type) {

        // Reads the token again into a local that hides the field, so the latest stored value is
        // used.
        String token = SPUtils.get(CoursewareActivity.this, "Token", "").toString();

        OkHttpUtils.post().url(type).addHeader("token", token + "").addParams("id", id + "").tag(this).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                ToastUtils.shortToast(CoursewareActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                FragmentMyUploadBean fragmentMyUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                if (fragmentMyUploadBean.getCode() == 0) {
                    if (type == "http://api.learnhub.example:9507/back/materialLibrary/collection") {
                        ToastUtils.shortToastTwo(CoursewareActivity.this, "收藏成功");

                    } else if (type == "http://api.learnhub.example:9507/back/materialLibrary/notCollection") {
                        ToastUtils.shortToastTwo(CoursewareActivity.this, "收藏取消");

                    } else {
                        ToastUtils.shortToast(CoursewareActivity.this, fragmentMyUploadBean.getMsg());

                    }
                    // Reloading page 1 makes onResponse clear and refill the list from the active
                    // source.
                    page = 1;
                    initRv1(page);
                } else if (fragmentMyUploadBean.getCode() == 11005) {
                    SPUtils.put(CoursewareActivity.this, "Token", "");
                    Intent intent = new Intent(CoursewareActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast(CoursewareActivity.this, fragmentMyUploadBean.getMsg());


                }

            }
        });
    }

    /**
     * On the first call, builds the selection list and its reordering. Later calls just refresh
     * it; each call scrolls to the end so the newly added item is visible.
     */
    private void initRV() {
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(stringstwo.size() - 1);
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets stringstwo itself, so removals and swaps on that list show after a
        // notify.
        myAdapter = new MyAdapter(stringstwo,mContext);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnDeleteListener(new MyAdapter.OnDeleteListener() {
            @Override
            public void delete(final int index) {
                // A first tap warns and arms a 500 ms window; a second tap inside it removes the
                // item. For example, taps 300 ms apart delete it, but taps 700 ms apart only show
                // the warning twice.
                if (!mBackKeyPressed) {
                    Toast.makeText(mContext, "双击删除", Toast.LENGTH_SHORT).show();
                    mBackKeyPressed = true;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBackKeyPressed = false;
                            number = 0;
                        }
                    }, 500);
                } else {
                    mBackKeyPressed = false;
                    stringstwo.remove(index);
                    myAdapter.notifyDataSetChanged();
                }

            }
        });
        // Long presses start a drag here by hand, because automatic long-press dragging is
        // switched off below.
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

                //长按时手动开始拖拽
                mItemTouchHelper.startDrag(vh);

            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }
        });
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            /**
             * 是否处理滑动事件 以及拖拽和滑动的方向 如果是列表类型的RecyclerView的只存在UP和DOWN，如果是网格类RecyclerView则还应该多有LEFT和RIGHT
             */
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                // The selection list uses a LinearLayoutManager, so the up/down branch applies to
                // it.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP
                            | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT
                            | ItemTouchHelper.RIGHT;
                    // Zero swipe flags turn off swipe-to-dismiss, so onSwiped is never triggered.
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);

                } else {
                    final int dragFlags = ItemTouchHelper.UP
                            | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            //拖拽切换Item的回调
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

                // Moves the item by a chain of neighbour swaps. For example, moving 1 to 4 in
                // [A,B,C,D,E] swaps 1-2, 2-3 and 3-4, giving [A,C,D,E,B], which matches what
                // notifyItemMoved tells the adapter.
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(stringstwo, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        //其实就是集合的位置交换
                        Collections.swap(stringstwo, i, i - 1);
                    }
                }
                //通知适配器刷新
                myAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                /**
                 * 状态发生变化的回调
                 */
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // Highlights the row while it is being dragged; clearView removes the
                    // highlight.
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);   //拖拽的时候背景颜色
                }
                super.onSelectedChanged(viewHolder, actionState);

            }

            @Override
            public boolean isLongPressDragEnabled() {
                /**
                 * 关闭长按自动拖拽，由 onItemLongClick 手动开始拖拽
                 */
                return false;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                /**
                 * 状态完成或者取消的时候回调
                 */
                super.clearView(recyclerView, viewHolder);
                // Colour 0 is fully transparent, which removes the drag highlight.
                viewHolder.itemView.setBackgroundColor(0);              //拖拽完成恢复背景颜色

            }
        });
        // Attaching the helper here means reordering only starts once the selection list has its
        // first item.
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.scrollToPosition(stringstwo.size() - 1);
    }
}
