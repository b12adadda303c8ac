/*
 * Shows one course's materials as a vertical list in which a single shared ExoPlayer plays the
 * video row at playingPosition inline, and other rows show cover images. start() puts the route
 * extras, doWork() injects them and calls requests(), and the response builds mlist and the
 * adapter. Scrolling, tapping a play icon or tapping a row moves playingPosition and rebinds every
 * row, so the old player is released before a new one is built. Lifecycle callbacks pause, resume
 * and release that player. The text_login button runs a two-request chain that empties the
 * material package, fills it from this course and then opens CoursewareTwoActivity. The collect
 * counter toggles through initShouCang.
 */
package com.example.coollearning.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.MykjTitkeBean;
import com.example.coollearning.bean.Subject;
import com.example.coollearning.custon.MyPlayerControlView;
import com.example.coollearning.custon.MyPlayerView;
import com.example.coollearning.ui.dialog.ShareDialog;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.wxapi.WXShare;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class MyTitleTwoActivity extends BaseActivity {
    /**
     * Injected from the "type" extra; only the value 1 makes the text_login button visible in
     * doWork().
     */
    int type;
    /**
     * Injected course id, sent as the "id" parameter when loading details and adding by course,
     * and forwarded to the detail screens, the class picker and the share link.
     */
    String ids;
    /**
     * Injected value that this screen only forwards to CoursewareTwoActivity.start.
     */
    String iqd;
    /**
     * Injected title, shown until the details response replaces it with the course title, and used
     * as the share title.
     */
    String title_name;
    @BindView(R.id.text_login)
    TextView textLogin;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Adapter position of the row that owns the live player; it starts at 0 so a video in the
     * first row plays at once, and -1 matches no row.
     */
    private int playingPosition = 0;//正在播放的视频位置
    /**
     * Backing list of the adapter; the details response appends to it, so the row count and the
     * "n/size" counters follow its size.
     */
    private ArrayList<Subject> mlist = new ArrayList<>();
    /**
     * True once the list comes to rest, false while it is dragged or settling; only the scroll
     * listener writes it.
     */
    private boolean aBoolean = false;
    private WXShare wxShare;
    int pageNumber = 1;
    /**
     * The one player shared by all rows; each path that starts a new video or leaves inline
     * playback releases and nulls this before replacing it.
     */
    SimpleExoPlayer player;
    RBaseAdapter<Subject> rBaseAdapter;
    /**
     * List handed to CoursewareTwoActivity; InfokJ clears and refills it from the course details.
     */
    private ArrayList<Subject> mlist1 = new ArrayList<>();

    /**
     * The keys used here ("ids", "title_name", "type", "iqd") must match those read by the
     * generated injector, or the fields stay at their defaults.
     */
    public static void start(String ids, String title_name, int type, String iqd) {
        ARouter.getInstance().build(ARouterPath.getMyTitleTwoActivity()).withString("ids", ids).withString("title_name", title_name).withInt("type", type).withString("iqd", iqd).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_two_my;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The player is only paused in onPause, not released, so playback resumes from the same point
     * on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Stops playback without releasing, keeping the buffered media for onResume; release happens
     * only on rebind, fullscreen or onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Wires the screen once the base class has set up the layout, then starts the details request.
     */
    @Override
    public void doWork() {
        super.doWork();
        // Must run before title_name, ids and type are read below; otherwise the title is null and
        // the request is sent with id "null".
        ARouter.getInstance().inject(this);
        wxShare = new WXShare(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        // Shows the route title at once; a successful response later overwrites it with the
        // server's course title.
        title.setText(title_name);
        requests();
        // Example: start(ids, name, 1, iqd) shows the button that rebuilds the material package;
        // any other type hides it.
        if (type == 1) {
            textLogin.setVisibility(View.VISIBLE);
        } else {
            textLogin.setVisibility(View.GONE);
        }
        // Moves inline playback to follow the scroll, so the video at the top of the list is the
        // one that plays.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        aBoolean = true;
                        break;
                    //用户又开始滚动，这一般表示一次交互的开始
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        aBoolean = false;
                        break;
                    //视图正在惯性滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        aBoolean = false;
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set in the details response; that
                // manager is in place before any adapter rows exist to scroll.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();//获取第一个可见view的位置
                // Changes the playing row only when the first visible row is a video (type 1) that
                // differs from the current one. Example: with playingPosition 0, scrolling until
                // row 3 (a video) is at the top sets playingPosition to 3. An image row at the top
                // leaves playback where it was.
                if (position != RecyclerView.NO_POSITION && playingPosition != position && mlist.get(position).getType() == 1) {
                    playingPosition = position;
                    // A full rebind is needed because both the old row (to drop its video view)
                    // and the new row (to build a player) must be refilled.
                    rBaseAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Loads the course details behind a loading dialog, turns each titled material into a Subject
     * in mlist, and installs a new adapter over that list.
     */
    public void requests() {
        showLoadingDialog();
        // The token is stored under "Token" and defaults to an empty string, which is then sent as
        // the header value.
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils.get()
                .url("http://api.courseapp.example:9507/api/course/getCourseDetails")
                .addHeader("token", token + "")
                .addParams("id", ids + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "热门Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(mContext, "加载失败，请重试");
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "二级列表onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        // Code 0 means success, 11005 clears the login and other codes show the
                        // server message; the dialog is hidden first on every path.
                        MykjTitkeBean mykjTitkeBean = JsonUtils.parseObject(response, MykjTitkeBean.class);
                        if (mykjTitkeBean.getCode() == 0) {
                            if (mykjTitkeBean.getData() != null) {
                                title.setText(mykjTitkeBean.getData().getCourseTitle());
                                // Materials whose title is null are skipped, so the row count and
                                // the "n/size" counter count only titled materials.
                                for (int i = 0; i < mykjTitkeBean.getData().getMaterialList().size(); i++) {
                                    MykjTitkeBean.DataBean.MaterialListBean materialListBean = mykjTitkeBean.getData().getMaterialList().get(i);
                                    if (mykjTitkeBean.getData().getMaterialList().get(i).getTitle() != null) {
                                        Subject subjectBean = new Subject();
                                        subjectBean.setCoverUrl(materialListBean.getUrl());
                                        subjectBean.setId(materialListBean.getId());
                                        subjectBean.setCollectionNum(materialListBean.getCollectionNum());
                                        subjectBean.setMaterialid(materialListBean.getMaterialId());
                                        subjectBean.setIfCollection(materialListBean.getIfCollection());
                                        subjectBean.setTitle(materialListBean.getTitle());
                                        // Concatenating with "" turns a null content type into the
                                        // text "null", so null or empty both map to type 0
                                        // (image). Otherwise the value is parsed. Example: "1"
                                        // gives type 1 (video), while a non-numeric value throws
                                        // NumberFormatException inside the callback.
                                        String contentType = materialListBean.getContentType() + "";
                                        subjectBean.setCover(materialListBean.getCover() + "");
                                        if (contentType.equals("null") || contentType.equals("")) {
                                            subjectBean.setType(0);
                                        } else {
                                            subjectBean.setType(Integer.valueOf(materialListBean.getContentType()));
                                        }
                                        mlist.add(subjectBean);
                                    }
                                }
                                // The layout manager is set before the adapter, and the scroll
                                // listener's cast depends on it being a LinearLayoutManager.
                                recyclerView.setLayoutManager(new LinearLayoutManager(MyTitleTwoActivity.this));
                                // Each successful response creates a new adapter over the same
                                // mlist instance, so appended items keep their earlier positions.
                                rBaseAdapter = new RBaseAdapter<Subject>(MyTitleTwoActivity.this, R.layout.item_title_activity, mlist) {

                                    @Override
                                    protected void fillItem(RViewHolder holder, Subject item, final int position) {
                                        MyPlayerView video_view = holder.getView(R.id.video_view);
                                        TextView text_title = holder.getView(R.id.text_title);
                                        TextView text_sc = holder.getView(R.id.text_sc);
                                        ImageView img_stop = holder.getView(R.id.img_play);
                                        ImageView img = holder.getView(R.id.img);
                                        TextView text1 = holder.getView(R.id.text1);
                                        // One-based counter. Example: position 2 in a list of 10
                                        // shows "3/10".
                                        text1.setText((position + 1) + "/" + mlist.size());
                                        text_sc.setText(item.getCollectionNum() + "");
                                        text_title.setText(item.getTitle() + "");
                                        img.setScaleType(ImageView.ScaleType.FIT_XY);
                                        // Video rows load the separate cover image and show the
                                        // play overlay, while image rows load coverUrl, which
                                        // holds the image itself.
                                        if (item.getType() == 1) {
                                            Glide.with(MyTitleTwoActivity.this).load(item.getCover()).placeholder(R.mipmap.zanwei).into(img);
                                            img_stop.setVisibility(View.VISIBLE);
                                        } else {
                                            Glide.with(MyTitleTwoActivity.this).load(item.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                                            img_stop.setVisibility(View.GONE);
                                        }
                                        LinearLayout main_controller_liner = holder.getView(R.id.main_controller_liner);
                                        // Only the row matching playingPosition can own the
                                        // player; the branches below decide what that row shows by
                                        // its type.
                                        if (position == playingPosition) {
                                            if (item.getType() == 1) {
                                                img_stop.setVisibility(View.GONE);
                                                main_controller_liner.setVisibility(View.GONE);
                                                video_view.setVisibility(View.VISIBLE);
                                                // Any earlier player is released first, so rebinding
                                                // the playing row (for example, on
                                                // notifyDataSetChanged) restarts its video with a
                                                // new player rather than holding two.
                                                if (player != null) {
                                                    player.release();
                                                    player = null;
                                                }
                                                // playWhenReady is set before prepare so the video
                                                // starts as soon as enough is buffered, and the
                                                // attached view shows it.
                                                player = ExoPlayerFactory.newSimpleInstance(MyTitleTwoActivity.this, new DefaultTrackSelector(), new DefaultLoadControl());
                                                player.setPlayWhenReady(true);
                                                video_view.setPlayer(player);
                                                // For video rows coverUrl holds the material's url
                                                // field (set in the response loop), which is the
                                                // media address played here.
                                                Uri uri = Uri.parse(item.getCoverUrl() + "");
                                                // "user" is passed as the HTTP user-agent string for
                                                // the progressive download.
                                                DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("user");
                                                ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                                                player.prepare(videoSource);
                                                video_view.controller.setCustomEventListener(new MyPlayerControlView.CustomEventListener() {
                                                    @Override
                                                    public void onBackClick() {
                                                        Toast.makeText(MyTitleTwoActivity.this, "其他事件", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onBroadCastClick() {

                                                    }
                                                });
                                                // Fullscreen opens VerticalvideoTwoActivity with
                                                // videoUrl when set, otherwise coverUrl, then tears
                                                // down inline playback so the video is not playing
                                                // in both places.
                                                final ImageView fullscreenButton = holder.getView(R.id.exo_fullscreen_button);
                                                fullscreenButton.setVisibility(View.VISIBLE);
                                                fullscreenButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (item.getType() == 1) {
                                                            if (item.getVideoUrl() == null) {
                                                                VerticalvideoTwoActivity.start(item.getTitle(), item.getCoverUrl() + "", item.getMaterialid(), item.getCollectionNum(), item.getIfCollection() == 1, 1, ids, position,item.getIfTempMaterial());
                                                            } else {
                                                                VerticalvideoTwoActivity.start(item.getTitle(), item.getVideoUrl() + "", item.getMaterialid(), item.getCollectionNum(), item.getIfCollection() == 1, 1, ids, position,item.getIfTempMaterial());
                                                            }
                                                        }
                                                        main_controller_liner.setVisibility(View.GONE);
                                                        video_view.setVisibility(View.GONE);
                                                        img.setVisibility(View.VISIBLE);
                                                        // -1 matches no adapter position, so no row rebuilds
                                                        // a player until a scroll, play-icon tap or row tap
                                                        // sets a real position.
                                                        playingPosition = -1;
                                                        if (player != null) {
                                                            player.release();
                                                            player = null;
                                                        }
                                                        img_stop.setVisibility(View.VISIBLE);
                                                    }
                                                });
                                                img.setVisibility(View.GONE);
                                            } else if (item.getType() == 0) {
                                                main_controller_liner.setVisibility(View.GONE);
                                                video_view.setVisibility(View.GONE);
                                                img.setVisibility(View.VISIBLE);
                                                img_stop.setVisibility(View.GONE);
                                                Glide.with(MyTitleTwoActivity.this).load(item.getCoverUrl() + "").placeholder(R.mipmap.zanwei).into(img);
                                            } else {
                                                img.setVisibility(View.VISIBLE);
                                                main_controller_liner.setVisibility(View.GONE);
                                                video_view.setVisibility(View.GONE);
                                                Glide.with(MyTitleTwoActivity.this).load(item.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                                            }
                                        } else {
                                            // Non-playing video rows show the cover with the play
                                            // overlay visible so they can be started.
                                            if (item.getType() == 1) {
                                                img.setVisibility(View.VISIBLE);
                                                main_controller_liner.setVisibility(View.GONE);
                                                video_view.setVisibility(View.GONE);
                                                Glide.with(MyTitleTwoActivity.this).load(item.getCover() + "").into(img);
                                                img_stop.setVisibility(View.VISIBLE);
                                            } else {
                                                img.setVisibility(View.VISIBLE);
                                                main_controller_liner.setVisibility(View.GONE);
                                                video_view.setVisibility(View.GONE);
                                                Glide.with(MyTitleTwoActivity.this).load(item.getCoverUrl() + "").placeholder(R.mipmap.zanwei).into(img);
                                            }
                                        }
                                        // The check uses the holder's current layout position, but
                                        // the new value is the bind-time position. Example:
                                        // tapping the icon on row 4 while row 1 plays releases the
                                        // player and sets playingPosition to 4, and the rebind
                                        // starts row 4.
                                        img_stop.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (playingPosition != holder.getLayoutPosition()) {
                                                    if (player != null) {
                                                        player.release();
                                                        player = null;
                                                    }
                                                    playingPosition = position;
                                                    notifyDataSetChanged();
                                                }
                                            }
                                        });
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (item.getType() == 1) {
                                                    if (playingPosition != holder.getLayoutPosition()) {
                                                        if (player != null) {
                                                            player.release();
                                                            player = null;
                                                        }
                                                        playingPosition = position;
                                                        notifyDataSetChanged();
                                                    }
                                                } else {
                                                    ImageActivity.start(item.getTitle(), item.getCoverUrl() + "", item.getMaterialid(), item.getCollectionNum(), item.getIfCollection() == 1, 1, ids, position,item.getIfTempMaterial());
                                                }
                                            }
                                        });
                                        // The count text is also what initShouCang later parses to
                                        // compute the new total, so it must stay a plain integer
                                        // string.
                                        String number = item.getCollectionNum() + "";
                                        TextView tv_total_like = text_sc;
                                        tv_total_like.setText(number);
                                        // The icon reflects ifCollection: 1 shows the collected
                                        // icon, and any other value shows the plain one.
                                        if (item.getIfCollection() == 1) {
                                            ViewUtils.setLeft(MyTitleTwoActivity.this, tv_total_like, R.mipmap.home_collection_yes);
                                        } else {
                                            ViewUtils.setLeft(MyTitleTwoActivity.this, tv_total_like, R.mipmap.home_collection);
                                        }
                                        // Chooses the endpoint from the collected flag at tap
                                        // time. 0 sends a collect request, and any other value
                                        // sends an uncollect request. The current count text is
                                        // passed along to be adjusted.
                                        text_sc.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (item.getIfCollection() == 0) {
                                                    initShouCang("http://api.courseapp.example:9507/back/materialLibrary/collection", item.getMaterialid(), text_sc, text_sc.getText().toString().trim(), item);
                                                } else {
                                                    initShouCang("http://api.courseapp.example:9507/back/materialLibrary/notCollection", item.getMaterialid(), text_sc, text_sc.getText().toString().trim(), item);
                                                }
                                            }
                                        });
                                        // Video rows become the playing row (releasing the old
                                        // player first), and all other rows open ImageActivity
                                        // with this item, ids and the bind-time position.
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (item.getType() == 1) {
                                                    if (playingPosition != holder.getLayoutPosition()) {
                                                        if (player != null) {
                                                            player.release();
                                                            player = null;
                                                        }
                                                        playingPosition = position;
                                                        notifyDataSetChanged();
                                                    }
                                                } else {
                                                    ImageActivity.start(item.getTitle(), item.getCoverUrl() + "", item.getMaterialid(), item.getCollectionNum(), item.getIfCollection() == 1, 1, ids, position,item.getIfTempMaterial());
                                                }
                                            }
                                        });
                                    }

                                    // Every row uses the single item_title_activity layout, so
                                    // recycled holders always have the same views.
                                    @Override
                                    protected int getViewType(Subject subject, int position) {
                                        return 0;
                                    }
                                };
                                recyclerView.setAdapter(rBaseAdapter);
                            }
                        } else if (mykjTitkeBean.getCode() == 11005) {
                            SPUtils.put(MyTitleTwoActivity.this, "Token", "");
                            // NEW_TASK with CLEAR_TASK removes this screen and the rest of the
                            // back stack, so Back from login cannot return here.
                            Intent intent = new Intent(MyTitleTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(MyTitleTwoActivity.this, mykjTitkeBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Handles back, share and the text_login button through ButterKnife bindings made in onCreate.
     */
    @OnClick({R.id.back, R.id.share, R.id.text_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.share:
                ShareDialog.show(this, null).setListener(new ShareDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String pos) {
                        // Option "1" opens SelectClassActivity with the course id and mode 2, and
                        // any other option hands a link built from ids, plus title_name, to
                        // wxShare.
                        if (pos.equals("1")) {
                            SelectClassActivity.start(ids + "", 2);
                        } else {
                            String token = SPUtils.get(mContext, "Token", "").toString();
                            wxShare.share("http://share.courseapp.example?classid=" + ids, title_name, "", mContext, 0);
                        }
                    }
                });
                break;
            // Starts the chain initAllDelete → initaddkj → CoursewareTwoActivity.
            case R.id.text_login:
                initAllDelete();
                break;
        }
    }

    /**
     * Posts the course id to add its materials to the package. On code 0 it opens
     * CoursewareTwoActivity with mlist1, mode 1 and iqd, then leaves this screen.
     */
    private void initaddkj(String ids) {
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils
                .post()
                .url("http://api.courseapp.example:9507/api/tempMaterial/addByCourseList")
                .addHeader("token", token + "")
                .addParams("id", ids + "")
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
                        BeanBean fragmentMyUploadBean = JsonUtils.parseObject(response, BeanBean.class);
                        if (fragmentMyUploadBean.getCode() == 0) {
                            CoursewareTwoActivity.start(mlist1, 1, iqd);
                            backToActivity();
                        } else if (fragmentMyUploadBean.getCode() == 11005) {
                            SPUtils.put(mContext, "Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, "" + fragmentMyUploadBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Deletes every material package entry using only the token. Only on code 0 does it call
     * initaddkj, so the course's materials are added to an empty package. A network error is only
     * logged, and the chain stops.
     */
    private void initAllDelete() {
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils
                .delete()
                .url("http://api.courseapp.example:9507/api/tempMaterial/deleteAll")
                .addHeader("token", token + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材包列表Exception~~~~~~~~    " + e.getMessage());
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材包列表onResponse~~~~~~~~    " + response);
                        BeanBean b = JsonUtils.parseObject(response, BeanBean.class);
                        if (b.getCode() == 0) {
                            initaddkj(ids);
                        } else {
                            ToastUtils.shortToast(MyTitleTwoActivity.this, b.getMsg());
                        }
                    }
                });
    }

    private void InfokJ(String ids) {
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils
                .get()
                .url("http://api.courseapp.example:9507/api/course/getCourseDetails")
                .addHeader("token", token + "")
                .addParams("id", ids + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "热门Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "加载失败，请重试");
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "二级列表onResponse~~~~~~~~    " + response);
                        MykjTitkeBean mykjTitkeBean = JsonUtils.parseObject(response, MykjTitkeBean.class);
                        if (mykjTitkeBean.getCode() == 0) {
                            if (mykjTitkeBean.getData() != null) {
                                mlist1.clear();
                                for (int i = 0; i < mykjTitkeBean.getData().getMaterialList().size(); i++) {
                                    MykjTitkeBean.DataBean.MaterialListBean materialListBean = mykjTitkeBean.getData().getMaterialList().get(i);
                                    if (mykjTitkeBean.getData().getMaterialList().get(i).getTitle() != null) {
                                        Subject subjectBean = new Subject();
                                        subjectBean.setCoverUrl(materialListBean.getUrl());
                                        subjectBean.setId(materialListBean.getId());
                                        subjectBean.setMaterialid(materialListBean.getMaterialId());
                                        subjectBean.setCollectionNum(materialListBean.getCollectionNum());
                                        subjectBean.setType(Integer.valueOf(materialListBean.getContentType()));
                                        mlist1.add(subjectBean);
                                    }
                                }
                                CoursewareTwoActivity.start(mlist1, 1, iqd);
                                backToActivity();
                            }
                        } else if (mykjTitkeBean.getCode() == 11005) {
                            SPUtils.put(MyTitleTwoActivity.this, "Token", "");
                            Intent intent = new Intent(MyTitleTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(MyTitleTwoActivity.this, mykjTitkeBean.getMsg());
                        }
                    }
                });
    }


    private void initadd(String ids) {
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils
                .post()
                .url("http://api.courseapp.example:9507/api/tempMaterial/addByMaterialList")
                .addHeader("token", token + "")
                .addParams("id", ids + "")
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
                        BeanBean fragmentMyUploadBean = JsonUtils.parseObject(response, BeanBean.class);
                        if (fragmentMyUploadBean.getCode() == 0) {
                        } else if (fragmentMyUploadBean.getCode() == 11005) {
                            SPUtils.put(MyTitleTwoActivity.this, "Token", "");
                            Intent intent = new Intent(MyTitleTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(MyTitleTwoActivity.this, fragmentMyUploadBean.getMsg() + "");
                        }
                    }
                });
    }

    /**
     * Sends a collect or uncollect request (chosen by the caller through fa) for one material id.
     * On code 0 it flips the icon and the subject's flag and sets the count to the passed text
     * plus or minus one. Updating the subject lets the next tap choose the opposite endpoint.
     */
    private void initShouCang(String fa, String ids, TextView item, String itemtext_sc, Subject subject) {
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils
                .post()
                .url(fa)
                .addHeader("token", token + "")
                .addParams("id", ids + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        FragmentMyUploadBean fragmentMyUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (fragmentMyUploadBean.getCode() == 0) {
                            // The direction is read from the subject when the response arrives.
                            // Example: the text "5" with flag 0 becomes "6" with flag 1, and a
                            // later tap then uncollects.
                            if (subject.getIfCollection() == 0) {
                                ViewUtils.setLeft(MyTitleTwoActivity.this, item, R.mipmap.home_collection_yes);
                                // The count comes from the TextView text captured at tap time; a
                                // non-numeric text throws NumberFormatException here.
                                int number = Integer.valueOf(itemtext_sc);
                                item.setText((number + 1) + "");
                                subject.setCollectionNum((number + 1) + "");
                                subject.setIfCollection(1);
                            } else {
                                ViewUtils.setLeft(MyTitleTwoActivity.this, item, R.mipmap.home_collection);
                                int number = Integer.valueOf(itemtext_sc);
                                item.setText((number - 1) + "");
                                subject.setCollectionNum((number - 1) + "");
                                subject.setIfCollection(0);
                            }
                        } else if (fragmentMyUploadBean.getCode() == 11005) {
                            SPUtils.put(MyTitleTwoActivity.this, "Token", "");
                            Intent intent = new Intent(MyTitleTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, fragmentMyUploadBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Releases the player so its decoder and network connection do not outlive the activity; the
     * null check covers screens where no video was ever played.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
