/*
 * Shows a vertically paged, one-video-at-a-time feed built from a paged search endpoint, with
 * playback speed, share, add-to-material-pack, collect/uncollect and landscape controls. doWork
 * reads the filters and token from SPUtils and calls initInfo, which fetches pages 1 through page
 * one after another into dataS. Once the last of those pages arrives, initDouYin attaches the
 * adapter, scrolls to pos and lets the layout manager's page listener release and play videos.
 * playVideo records the current item (q, id, number, url, aBoolean), which the click handlers and
 * network callbacks then read and update. Scrolling near the end calls initInfos to append further
 * pages.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.HomeSearchBean;
import com.example.coollearning.custon.MyPlayerView;
import com.example.coollearning.ui.dialog.AddSuccessDialog;
import com.example.coollearning.ui.dialog.ShareDialog;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.example.coollearning.view.douyinview.DouYinLayoutManager;
import com.example.coollearning.view.douyinview.OnViewPagerListener;
import com.example.coollearning.wxapi.WXShare;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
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

import org.greenrobot.eventbus.EventBus;

/**
 * The single SimpleExoPlayer field is shared by every page, so only the selected page ever plays.
 */
public class DouYinActivity extends BaseActivity {
    @BindView(R.id.recyclerView_dy)
    RecyclerView recyclerViewDy;
    DouYinLayoutManager douYinLayoutManager;
    /**
     * Injected by ARouter in doWork: first the last page number that initInfo preloads, later the
     * last page requested by infinite scrolling.
     */
    @Autowired
    int page;
    /**
     * Injected adapter position to scroll to once the preloaded pages are shown.
     */
    @Autowired
    int pos;
    /**
     * Index into dataS of the page currently playing, set in playVideo and used by the add and
     * collect callbacks to keep dataS in step with the UI.
     */
    int q;
    /**
     * Collected state of the current item, taken from ifCollection in playVideo and flipped by a
     * successful ScCollection response.
     */
    private boolean aBoolean = false;
    /**
     * Set by the scroll-state listener: true only while the list is at rest.
     */
    private boolean scrollIdle = false;
    /**
     * Blocks a second initInfos request while one is in flight; cleared in both of its callbacks.
     */
    private boolean loadingMore = false;
    /**
     * Set once a further page comes back empty, after which no more pages are requested.
     */
    private boolean noMore = false;
    /**
     * The four filters below are read from SPUtils in doWork and sent with every search request;
     * an absent key leaves them as empty strings.
     */
    String gradeId = "";
    String subjectId = "";
    String zjid = "";
    String xjid = "";
    private String token;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.video_type)
    TextView videoType;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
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
    /**
     * Next page number in initInfo's chain; starts at 1 to match the first request made from
     * doWork.
     */
    private int anInt = 1;
    /**
     * All loaded items in page order; adapter positions index straight into this list and
     * getItemCount returns its size.
     */
    List<HomeSearchBean.DataBean> dataS = new ArrayList<>();
    private WXShare wxShare;
    /**
     * Title of the current item, passed to the WeChat share call.
     */
    private String number;
    /**
     * Server id of the current item, sent by the share, add and collect requests.
     */
    private String id;
    @BindView(R.id.delete)
    ImageView delete;
    /**
     * True in portrait; false after video_type switches to landscape, which makes the delete
     * button return to portrait instead of leaving.
     */
    private Boolean isFullScreen = true;
    /**
     * Start offset given to seekTo for each new player; this class leaves it at 0, so each video
     * starts at the beginning.
     */
    private long contentPosition = 0;
    ImageView imageButtonFullScreen;

    public static void start(int page, int pos) {
        ARouter.getInstance()
                .build(ARouterPath.getDouYinActivity())
                .withInt("page", page)
                .withInt("pos", pos)
                .navigation();
    }


    protected int getLayoutId() {
        return R.layout.activity_dou_yin;
    }

    /**
     * Setup entry point: keeps the screen on, injects the extras, reads the token and filters,
     * then starts the page chain at page 1.
     */
    public void doWork() {
        super.doWork();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run before initInfo, because its callback compares against the injected page value.
        ARouter.getInstance().inject(this);
        wxShare = new WXShare(mContext);
        token = SPUtils.get(mContext,"Token", "").toString();
        gradeId = SPUtils.get(mContext, "gradeId", "").toString();
        subjectId = SPUtils.get(mContext, "subjectId", "").toString();
        zjid = SPUtils.get(mContext, "zjid", "").toString();
        xjid = SPUtils.get(mContext, "xjid", "").toString();
        initInfo(1);
    }

    /**
     * Loads one search page and, on success, requests the next, so pages 1..page arrive in order
     * before the feed is shown. A loading dialog is shown for each request but hidden only at the
     * end or on an error.
     */
    private void initInfo(int pas) {
        showLoadingDialog();

        OkHttpUtils.get()
                .url("http://api.learnapp.example:9507/api/index/search")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + pas)//页数
                .addParams("pageSize", "10")//条数
                .addParams("searchStr", "")//搜索内容
                .addParams("type", "0")
                .addParams("catalogueId", "" + xjid)
                .addParams("subjectId", "" + subjectId)//学科
                .addParams("gradeId", "" + gradeId)//年级
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "搜索onResponse~~~~~~~~    " + response);
                        HomeSearchBean bean = JsonUtils.parseObject(response, HomeSearchBean.class);
                        // Code 0 means success; 11005 below is treated as an expired token, and
                        // any other code shows the feed with whatever has loaded so far.
                        if (bean.getCode() == 0) {
                            List<HomeSearchBean.DataBean> data = bean.getData();
                            if (data.size() != 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    HomeSearchBean.DataBean dataBean = data.get(i);
                                    HomeSearchBean.DataBean homeSearchBean = new HomeSearchBean.DataBean();
                                    homeSearchBean.setIfCollection(dataBean.getIfCollection());
                                    homeSearchBean.setIfTempMaterial(dataBean.getIfTempMaterial());
                                    homeSearchBean.setCollectionNum(dataBean.getCollectionNum());
                                    homeSearchBean.setCoverUrl(dataBean.getCoverUrl());
                                    homeSearchBean.setId(dataBean.getId());
                                    homeSearchBean.setTitle(dataBean.getTitle());
                                    homeSearchBean.setTotalContentPage(dataBean.getTotalContentPage());
                                    homeSearchBean.setVideoLink(dataBean.getVideoLink());
                                    homeSearchBean.setLc(dataBean.getLc());
                                    // Copies only the listed fields into a fresh DataBean and
                                    // appends it to the end of dataS.
                                    dataS.add(dataS.size(), homeSearchBean);
                                }
                            }
                            // Chains to the next page until anInt reaches page. Example with page
                            // = 3: response 1 sets anInt 2 and asks for page 2, response 2 sets
                            // anInt 3 and asks for page 3, and response 3 stops the chain.
                            if (anInt != page) {
                                anInt = pas + 1;
                                initInfo(anInt);
                            }

                            // Only the response for the last preloaded page builds the feed, so
                            // initDouYin runs once on the success path.
                            if (pas == page) {
                                hideLoadingDialog();
                                initDouYin();
                            }
                        } else if (bean.getCode() == 11005) {
                            // Clears the stored token and opens LoginActivity in a fresh task;
                            // NEW_TASK with CLEAR_TASK removes this activity from the back stack.
                            SPUtils.put(mContext,"Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Another error code still builds the feed, using the items that have
                            // already loaded.
                            hideLoadingDialog();
                            initDouYin();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers; the handlers touch line1, text1 and
        // the other views, so this binding has to happen before any click arrives.
        ButterKnife.bind(this);
    }


    /**
     * One handler for all overlay controls; each case works on the item last chosen by playVideo.
     */
    @OnClick({R.id.text1, R.id.text2, R.id.text3, R.id.text4,R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.video_type,R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the speed menu (line1) and hides the speed button until a choice is made.
            case R.id.text1:
                line1.setVisibility(View.VISIBLE);
                text1.setVisibility(View.GONE);

                break;
            // Cases one to four set the speed of the current player to 2x, 1.5x, 1x and 0.75x; a
            // new player from initVideo goes back to 1x.
            case R.id.one:
                PlaybackParameters playbackParameter5 = new PlaybackParameters(2f);
                if (player != null) player.setPlaybackParameters(playbackParameter5);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            case R.id.two:
                PlaybackParameters playbackParameter6 = new PlaybackParameters(1.5f);
                if (player != null) player.setPlaybackParameters(playbackParameter6);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            case R.id.three:
                PlaybackParameters playbackParameter7 = new PlaybackParameters(1f);
                if (player != null) player.setPlaybackParameters(playbackParameter7);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            case R.id.four:
                PlaybackParameters playbackParameter8 = new PlaybackParameters(0.75f);
                if (player != null) player.setPlaybackParameters(playbackParameter8);
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            // Closes the speed menu without changing the speed.
            case R.id.five:
                line1.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                break;
            // The share dialog returns "1" to send the item to a class by id; any other non-empty
            // value shares the current video link to WeChat.
            case R.id.text2:
                ShareDialog.show(DouYinActivity.this, null).setListener(new ShareDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String getTv) {
                        // An empty result from the dialog does nothing.
                        if (!getTv.equals("")) {
                            if (getTv.equals("1")) {
                                SelectClassActivity.start("" + id, 1);
                            } else {

                                // Drops one trailing comma if present, for example "v.mp4,"
                                // becomes "v.mp4"; a null url becomes the text "null" through the
                                // concatenation.
                                String shareUrl = url + "";
                                String lastChar = shareUrl.substring(shareUrl.length() - 1, shareUrl.length());
                                String trimmedUrl;
                                if (lastChar.equals(",")) {
                                    trimmedUrl = shareUrl.substring(0, shareUrl.length() - 1);
                                } else {
                                    trimmedUrl = shareUrl;
                                }
                                wxShare.WxvideoUrlShare(mContext, "" + trimmedUrl, "" + number, 0);
                            }
                        }
                    }

                });
                break;
            // Adds the current item to the material pack.
            case R.id.text3:
                initadd("http://api.learnapp.example:9507/api/tempMaterial/addByMaterialList");
                break;
            case R.id.text4:
                // Rapid repeat taps are rejected with a toast so that two opposite requests are
                // not sent one after another.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(mContext, "禁止连续点击");
                    return;
                }
                // The current collected state picks the endpoint, and ScCollection reads the same
                // flag to decide how to update the UI.
                if (!aBoolean) {
                    ScCollection("http://api.learnapp.example:9507/back/materialLibrary/collection");
                }else {
                    ScCollection("http://api.learnapp.example:9507/back/materialLibrary/notCollection");
                }
                break;
            // Switches to landscape and hides the button; isFullScreen = false is what the delete
            // case checks.
            case R.id.video_type:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                videoType.setVisibility(View.GONE);
                isFullScreen = false;
                break;
            // In landscape the delete button only returns to portrait; in portrait it calls
            // backToActivity.
            case R.id.delete:
                if (!isFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFullScreen = true;
                    videoType.setVisibility(View.VISIBLE);
                } else {
                    backToActivity();
                }
                break;
        }
    }

    /**
     * Posts the current id to the given URL. On success it marks the item as added both on screen
     * and in dataS, so the label stays right after scrolling away and back, and it broadcasts the
     * id on EventBus.
     */
    private void initadd(String httpUrl) {
        OkHttpUtils
                .post()
                .url(httpUrl)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    // The callback parameter id hides the field of the same name, which is why the
                    // success branch uses DouYinActivity.this.id.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToastfour(mContext, "添加失败，请重新添加");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        if (bean.getCode() == 0) {
                            AddSuccessDialog.show(DouYinActivity.this, null);
                            ViewUtils.setTop(DouYinActivity.this, text3, R.mipmap.icon_subject_add);
                            text3.setText("已加入");
                            // Storing the flag in dataS lets playVideo show "已加入" again when this
                            // page is selected later.
                            dataS.get(q).setIfTempMaterial(1);
                            EvenBusString bus = new EvenBusString();
                            // Sends the added item's id in an EvenBusString event on the default
                            // EventBus.
                            bus.setId("" + DouYinActivity.this.id);
                            EventBus.getDefault().post(bus);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(DouYinActivity.this,"Token", "");
                            Intent intent = new Intent(DouYinActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToastfour(DouYinActivity.this, "添加失败，请重新添加");
                        }
                    }
                });
    }

    /**
     * 收藏 取消收藏
     */
    private void ScCollection(String httpUrl) {
        // Reads the token again from SPUtils into a local that hides the field for this request.
        showLoadingDialog();
        String token = SPUtils.get(this,"Token", "").toString();
        OkHttpUtils
                .post()
                .url(httpUrl)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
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
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // aBoolean still holds the state that chose the endpoint, so false
                            // means a collect just succeeded and true means an uncollect did.
                            if (!aBoolean) {
                                ToastUtils.shortToastTwo(DouYinActivity.this, "收藏成功");
                                ViewUtils.setTop(DouYinActivity.this, text4, R.mipmap.video_yes);
                                // The new count is worked out from the number shown in text4, not
                                // from the server. Example: "12" becomes 13 on collect and 11 on
                                // uncollect, and dataS stores the same value.
                                int count = Integer.valueOf(text4.getText().toString());
                                text4.setText("" + (count + 1));
                                dataS.get(q).setIfCollection(1);
                                dataS.get(q).setCollectionNum("" + (count + 1));
                                aBoolean = true;
                            } else {
                                ToastUtils.shortToastTwo(DouYinActivity.this, "收藏取消");
                                ViewUtils.setTop(DouYinActivity.this, text4, R.mipmap.video_no);
                                int count = Integer.valueOf(text4.getText().toString());
                                text4.setText("" + (count - 1));
                                dataS.get(q).setIfCollection(0);
                                dataS.get(q).setCollectionNum("" + (count - 1));
                                aBoolean = false;
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(DouYinActivity.this,"Token", "");
                            Intent intent = new Intent(DouYinActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(DouYinActivity.this, bean.getMsg());
                        }

                    }
                });
    }

    /**
     * Builds the pager once the preloaded items exist: a new DouYinLayoutManager and a new
     * MyAdapter, then a jump to pos.
     */
    private void initDouYin() {
        if (douYinLayoutManager != null) {
            douYinLayoutManager = null;
        }
        // A new manager is created on each call, and the page listener and scroll listener are
        // attached to it.
        douYinLayoutManager = new DouYinLayoutManager(this, DouYinLayoutManager.VERTICAL, false);
        recyclerViewDy.setLayoutManager(douYinLayoutManager);
        recyclerViewDy.setAdapter(new MyAdapter());
        // The layout manager's page callbacks drive playback: leaving a page releases the shared
        // player, and selecting a page builds a new one for it.
        recyclerViewDy.scrollToPosition(pos);
        //设置滑动切换的监听
        douYinLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, View view) {
                releaseVideo(view);
            }

            @Override
            public void onPageSelected(boolean isBottom, View view) {
                playVideo(view);
            }
        });

        recyclerViewDy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 滑动状态变化
             * @param recyclerView
             * @param newState
             */
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Tracks only whether the list is at rest (idle) or moving (dragging or settling).
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止
                        scrollIdle = true;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖拽
                        scrollIdle = false;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性过程
                        scrollIdle = false;
                        break;

                }
            }

            /**
             * 滑动距离变化
             * @param recyclerView
             * @param dx
             * @param dy
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast expects DouYinLayoutManager to be a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Requests the next page when the second-to-last item is fully visible. Example:
                // with 30 items, index 28 triggers page++ and initInfos, and the flags stop repeat
                // or useless requests.
                if (!loadingMore && !noMore && dataS.size() - 2 == lastCompletelyVisibleItemPosition) {
                    loadingMore = true;
                    page++;
                    initInfos(page);
                }
            }
        });
    }

    /**
     * Fetches one more page with the same filters for infinite scrolling and appends it to dataS,
     * notifying only the inserted range.
     */
    private void initInfos(int i) {
        OkHttpUtils.get()
                .url("http://api.learnapp.example:9507/api/index/search")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + i)//页数
                .addParams("pageSize", "10")//条数
                .addParams("searchStr", "")//搜索内容
                .addParams("type", "0")
                .addParams("catalogueId", "" + xjid)
                .addParams("subjectId", "" + subjectId)//学科
                .addParams("gradeId", "" + gradeId)//年级
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索Exception~~~~~~~~    " + e.getMessage());
                        // Undoes the page++ from onScrolled, so the next trigger asks for the same
                        // page again.
                        page--;
                        loadingMore = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "搜索onResponse~~~~~~~~    " + response);
                        // Cleared before parsing so the next scroll can trigger a load whatever
                        // the outcome.
                        loadingMore = false;
                        HomeSearchBean bean = JsonUtils.parseObject(response, HomeSearchBean.class);
                        if (bean.getCode() == 0) {
                            List<HomeSearchBean.DataBean> data = bean.getData();
                            if (data.size() != 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    HomeSearchBean.DataBean dataBean = data.get(i);
                                    HomeSearchBean.DataBean homeSearchBean = new HomeSearchBean.DataBean();
                                    homeSearchBean.setIfCollection(dataBean.getIfCollection());
                                    homeSearchBean.setIfTempMaterial(dataBean.getIfTempMaterial());
                                    homeSearchBean.setCollectionNum(dataBean.getCollectionNum());
                                    homeSearchBean.setCoverUrl(dataBean.getCoverUrl());
                                    homeSearchBean.setId(dataBean.getId());
                                    homeSearchBean.setTitle(dataBean.getTitle());
                                    homeSearchBean.setTotalContentPage(dataBean.getTotalContentPage());
                                    homeSearchBean.setVideoLink(dataBean.getVideoLink());
                                    homeSearchBean.setLc(dataBean.getLc());
                                    dataS.add(dataS.size(), homeSearchBean);
                                }
                                // The inserted range starts at the old size. Example: 30 existing
                                // items plus 10 new ones notifies 10 insertions starting at 30.
                                recyclerViewDy.getAdapter().notifyItemRangeInserted(dataS.size() - data.size(), data.size());
                            } else {
                                // An empty page ends infinite loading for the rest of this
                                // screen's life.
                                noMore = true;
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(mContext,"Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * The view argument is not used: the single shared player is released and cleared, whichever
     * page is leaving.
     */
    private void releaseVideo(View view) {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Stream URL chosen for the current item in playVideo and reused by the share action.
     */
    private String url;
    /**
     * The one active player; null between release and the next initVideo, which is why the speed
     * handlers check for null.
     */
    SimpleExoPlayer player;

    /**
     * 播放当前页的视频
     *
     * @param itemView
     */
    private void playVideo(View itemView) {

        // The item's index comes from the hidden pos TextView that onBindViewHolder fills, not
        // from the holder's adapter position.
        MyPlayerView videoView = itemView.findViewById(R.id.video_view);
        TextView pos = itemView.findViewById(R.id.pos);
        TextView title = itemView.findViewById(R.id.title);
        title.setText("" + dataS.get(Integer.valueOf(pos.getText().toString())).getTitle());
        String path = dataS.get(Integer.valueOf(pos.getText().toString())).getVideoLink() + "";
        String bn = dataS.get(Integer.valueOf(pos.getText().toString())).getLc() + "";
        // From here on q, id, number and aBoolean describe the selected item for the click
        // handlers.
        q = Integer.valueOf(pos.getText().toString());
        id = dataS.get(q).getId();
        number = dataS.get(q).getTitle();
        // Sets the collect icon and aBoolean from the item's ifCollection, so a collect tap sends
        // the request that matches this item.
        if (dataS.get(q).getIfCollection() == 0) {
            aBoolean = false;
            ViewUtils.setTop(mContext, text4, R.mipmap.video_no);
        } else {
            aBoolean = true;
            ViewUtils.setTop(mContext, text4, R.mipmap.video_yes);
        }
        // Shows the material-pack label from ifTempMaterial, which initadd updates on success.
        if (dataS.get(q).getIfTempMaterial() == 0) {
            ViewUtils.setTop(this, text3, R.mipmap.icon_verticalvideo);
            text3.setText("加入素材包");
        } else {
            ViewUtils.setTop(this, text3, R.mipmap.icon_subject_add);
            text3.setText("已加入");
        }
        // The collection count shown here is the base that ScCollection adds to or subtracts from.
        text4.setText("" + dataS.get(q).getCollectionNum());

        // bn comes from getLc() + "", so a null lc shows up as "null"; in that case, or when lc is
        // empty, videoLink is played instead.
        if (bn.equals("null") || bn.equals("")) {
            // A comma-separated value plays only its first entry. Example: "a.mp4,b.mp4" plays and
            // shares "a.mp4".
            if (path.contains(",")) {
                String[] urls = path.split(",");
                url = urls[0];
                initVideo("" + urls[0], videoView);
            } else {
                url = dataS.get(q).getVideoLink();
                initVideo("" + dataS.get(Integer.valueOf(pos.getText().toString())).getVideoLink(), videoView);
            }
        } else {
            if (bn.contains(",")) {
                String[] urls = bn.split(",");
                url = urls[0];
                initVideo("" + urls[0], videoView);
            } else {
                url = dataS.get(q).getLc();
                initVideo("" + dataS.get(Integer.valueOf(pos.getText().toString())).getLc(), videoView);
            }
        }

    }

    /**
     * Replaces any existing player with a new one at normal speed, attaches it to the page's view
     * and starts loading the URL, which plays once it is prepared.
     */
    private void initVideo(String path, MyPlayerView newVideoPlayView) {
        if (player != null) {
            player.release();
            player = null;
        }

        // Releasing first and then creating a new player keeps only one ExoPlayer instance holding
        // decoder and network resources.
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(), new DefaultLoadControl());
        PlaybackParameters playbackParameter = new PlaybackParameters(1f);
        player.setPlaybackParameters(playbackParameter);
        // Resets the speed menu to match the 1x speed just set.
        line1.setVisibility(View.GONE);
        text1.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(true);//设置自动开启播放
        newVideoPlayView.setPlayer(player);
        //创建代表要播放的媒体文件的MediaSource
        Uri uri = Uri.parse(path);
        // HTTP data source with the user agent "user", wrapped in a ProgressiveMediaSource, which
        // handles single-file media rather than adaptive streams.
        DefaultHttpDataSourceFactory factory = new DefaultHttpDataSourceFactory("user");
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(uri);
        //调用 prepare() 传入媒体源
        player.prepare(mediaSource);
        // Seeks to contentPosition after prepare.
        player.seekTo(contentPosition);
    }


    /**
     * Releases the player so that it does not keep decoders or network connections after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Only pauses the player and keeps it, so the same player object is still there after a pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Adapter with one full-page item per entry in dataS; all playback state stays in the
     * activity, not in the holders.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_douyin_view_pager, parent, false);
            return new ViewHolder(inflate);
        }

        /**
         * Writes the position into the hidden pos view; playVideo reads it back to find the item
         * in dataS.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.pos.setText("" + position);
        }

        /**
         * Reads dataS directly, so appends must be followed by a notify call, as initInfos does.
         */
        @Override
        public int getItemCount() {
            return dataS.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            MyPlayerView videoView;
            TextView title;
            TextView pos;

            public ViewHolder(View itemView) {
                super(itemView);
                videoView = itemView.findViewById(R.id.video_view);
                title = itemView.findViewById(R.id.title);
                pos = itemView.findViewById(R.id.pos);
            }
        }
    }

}
