/*
 * Shows a vertical list of material items, where each row shows a cover image or, for a video
 * item, plays the video inline. One shared ExoPlayer and the playingPosition index decide which
 * row plays. Tapping a video row or its play icon, or scrolling a video to the top, sets
 * playingPosition and rebinds the whole list, and binding that row releases the old player and
 * builds a new one. The collection counter on each row posts to a collect or uncollect endpoint
 * and, on success, updates both the row's text and the matching Subject in mlist. The share button
 * joins all item ids and passes them, with foreignId, to PreservationkJActivity.
 */
package com.example.coollearning.ui.activity;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.Subject;
import com.example.coollearning.custon.MyPlayerControlView;
import com.example.coollearning.custon.MyPlayerView;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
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
import java.util.List;

import okhttp3.Call;

public class HjPreviewActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled from the launching Intent by ARouter injection in doWork; doWork copies it into
     * mlist, and the row counter uses its size as the total.
     */
    @Autowired()
    ArrayList<Subject> object;
    @Autowired()
    String foreignId;
    @Autowired()
    int ty;
    /**
     * Backing list for the adapter, so the Subject objects bound to rows are the same instances
     * that updateCollection edits.
     */
    List<Subject> mlist = new ArrayList<>();

    /**
     * Builds an ARouter navigation to this screen carrying the item list and foreignId; it does
     * not set ty.
     */
    public static void start(ArrayList<Subject> object, String foreignId) {
        ARouter.getInstance().build(ARouterPath.getHjPreviewActivity())
                .withParcelableArrayList("object", object)
                .withString("foreignId", foreignId)
                .navigation();
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection must run before mlist.addAll, which throws NullPointerException if object was
        // not delivered.
        ARouter.getInstance().inject(this);
        mlist.addAll(object);
        initRvInfo();
    }

    private void initRvInfo() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
         RBaseAdapter rBaseAdapter = new RBaseAdapter<Subject>(this, R.layout.item_title_activity, mlist) {


            @Override
            protected void fillItem(RViewHolder holder, Subject item, int position) {
                MyPlayerView video_view = holder.getView(R.id.video_view);
                TextView text2 = holder.getView(R.id.text_title);
                TextView text_sc = holder.getView(R.id.text_sc);
                ImageView img_play = holder.getView(R.id.img_play);
                ImageView img = holder.getView(R.id.img);
                TextView text1 = holder.getView(R.id.text1);
                // Shows a one-based index over the total; for example, position 2 of 5 items gives
                // "3/5", since mlist and object hold the same items.
                text1.setText(position + 1 +  "/" + object.size());
                text_sc.setText(item.getCollectionNum() + "");
                text2.setText(item.getTitle() + "");
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                // Type 0 is video: the play icon is shown and the cover comes from getCover, while
                // other types show getCoverUrl as the picture.
                if(item.getType() == 0){
                    img_play.setVisibility(View.VISIBLE);
                    Glide.with(HjPreviewActivity.this).load(item.getCover() + "").placeholder(R.mipmap.zanwei).into(img);
                }else {
                    img_play.setVisibility(View.GONE);
                    // A URL that already asks for a video snapshot is loaded as it is; any other
                    // URL gets a resize query appended that bounds the image to 350 by 350.
                    if (item.getCoverUrl().contains("x-oss-process=video/snapshot,t_3000,m_fast")) {
                        Glide.with(HjPreviewActivity.this).load(item.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                    } else {
                        Glide.with(HjPreviewActivity.this).load(item.getCoverUrl() + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                    }
                }
                //根据状态控制，视频和图片的显示
                LinearLayout main_controller_liner = holder.getView(R.id.main_controller_liner);
                // Only the row whose position equals playingPosition can play; every other row
                // takes the cover-only branch below.
                if (position == playingPosition) {
                    if (item.getType() == 0) {//视频

                        img_play.setVisibility(View.GONE);
                        main_controller_liner.setVisibility(View.GONE);
                        video_view.setVisibility(View.VISIBLE);
                        // Only one player exists for the whole list, so the previous one is
                        // released before a new one is created; each bind of the playing row
                        // therefore starts the video from the beginning.
                        if (player != null) {
                            player.release();
                            player = null;
                        }
                        player = ExoPlayerFactory.newSimpleInstance(HjPreviewActivity.this, new DefaultTrackSelector(), new DefaultLoadControl());
                        player.setPlayWhenReady(true);
                        video_view.setPlayer(player);
                        // For video items getCoverUrl holds the media address, which is streamed
                        // as a progressive HTTP source.
                        Uri uri = Uri.parse(item.getCoverUrl() + "");
                        DefaultHttpDataSourceFactory factory = new DefaultHttpDataSourceFactory("user");
                        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(uri);
                        player.prepare(videoSource);
                        video_view.controller.setCustomEventListener(new MyPlayerControlView.CustomEventListener() {
                            @Override
                            public void onBackClick() {
                                Toast.makeText(HjPreviewActivity.this, "其他事件", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onBroadCastClick() {

                            }
                        });
                        ImageView exo_fullscreen_button = holder.getView(R.id.exo_fullscreen_button); //全屏按钮
                        exo_fullscreen_button.setVisibility(View.VISIBLE);
                        exo_fullscreen_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) { //全屏播放
                                if (item.getType() == 0) {
                                    VerticalvideoTwoActivity.start(item.getTitle(), item.getCoverUrl() + "", item.getId(), item.getCollectionNum(), item.getIfCollection() == 1, 0, "", position, item.getIfTempMaterial());
                                    if (player != null) {
                                        player.release();
                                        player = null;
                                    }
                                } else {
                                    ImageActivity.start(item.getTitle(), item.getCoverUrl() + "", item.getId(), item.getCollectionNum(), item.getIfCollection() == 1, 0, "", position, item.getIfTempMaterial());
                                }
                                main_controller_liner.setVisibility(View.GONE);
                                video_view.setVisibility(View.GONE);
                                img.setVisibility(View.VISIBLE);
                                playingPosition = -1;

                            }
                        });
                        img.setVisibility(View.GONE);
                    } else if (item.getType() == 1) {//图片Type    0视频  1图片
                        main_controller_liner.setVisibility(View.GONE);
                        video_view.setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);
                        Glide.with(HjPreviewActivity.this).load(item.getCoverUrl() + "").into(img);
                    } else {
                        img.setVisibility(View.VISIBLE);
                        main_controller_liner.setVisibility(View.GONE);
                        video_view.setVisibility(View.GONE);
                        Glide.with(HjPreviewActivity.this).load(item.getCoverUrl() + "").into(img);
                    }
                } else {
                    // Not the playing row: the player views are hidden, and the row shows the
                    // cover with the play icon for a video, or the picture for other types.
                    if (item.getType() == 0) {
                        img.setVisibility(View.VISIBLE);
                        main_controller_liner.setVisibility(View.GONE);
                        video_view.setVisibility(View.GONE);
                        Glide.with(HjPreviewActivity.this).load(item.getCoverUrl()).into(img);
                        img_play.setVisibility(View.VISIBLE);
                        Glide.with(HjPreviewActivity.this).load(item.getCover() + "").placeholder(R.mipmap.zanwei).into(img);
                    } else {
                        img.setVisibility(View.VISIBLE);
                        main_controller_liner.setVisibility(View.GONE);
                        video_view.setVisibility(View.GONE);
                        Glide.with(HjPreviewActivity.this).load(item.getCoverUrl() + "").placeholder(R.mipmap.zanwei).into(img);
                    }
                }
                img_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The check against getLayoutPosition makes a tap on the row that is
                        // already playing do nothing. Otherwise the player is dropped, and the
                        // full rebind lets fillItem create a new one at the new position.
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
                    public void onClick(View view) {
                        // A video switches playback to this row; other types open ImageActivity
                        // with the item's details.
                        if (item.getType() == 0) {
                            if (playingPosition != holder.getLayoutPosition()) {
                                if (player != null) {
                                    player.release();
                                    player = null;
                                }
                                playingPosition = position;
                                notifyDataSetChanged();
                            }
                        } else {
                            ImageActivity.start(item.getTitle(), item.getCoverUrl() + "", item.getId(), item.getCollectionNum(), item.getIfCollection() == 1, 0, "", position, item.getIfTempMaterial());
                        }
                    }
                });
                //控制收藏
                if (item.getIfCollection() == 1) {
                    //已收藏
                    ViewUtils.setLeft(HjPreviewActivity.this, text_sc, R.mipmap.home_collection_yes);
                } else {
                    //未收藏
                    ViewUtils.setLeft(HjPreviewActivity.this, text_sc, R.mipmap.home_collection);
                }



                text_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Utils.isFastClick rejects rapid repeat taps before any request is sent.
                        if (Utils.isFastClick()) {
                            ToastUtils.shortToast(mContext, "禁止连续点击");
                            return;
                        }
                        // An ifCollection of 0 calls the collect endpoint and any other value the
                        // uncollect one; the current count text is passed so the response handler
                        // can step it by one.
                        if (item.getIfCollection() == 0) {
                            initShouCang("http://api.materials.example:9507/back/materialLibrary/collection", item.getId(), text_sc, text_sc.getText().toString().trim());
                        } else {
                            initShouCang("http://api.materials.example:9507/back/materialLibrary/notCollection", item.getId(), text_sc, text_sc.getText().toString().trim());
                        }
                    }
                });
                // setOnClickListener keeps only the latest listener, so this one handles row taps:
                // a video moves playback here if it is not already playing, and other types open
                // ImageActivity.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (item.getType() == 0) {
                            if (playingPosition != holder.getLayoutPosition()) {
                                if (player != null) {
                                    player.release();
                                    player = null;
                                }
                                playingPosition = position;
                                notifyDataSetChanged();
                            }
                        } else {

                            ImageActivity.start(item.getTitle(), item.getCoverUrl() + "", item.getId(), item.getCollectionNum(), item.getIfCollection() == 1, 0, "", position, item.getIfTempMaterial());
                        }

                    }
                });

            }

            @Override
            protected int getViewType(Subject item, int position) {
                // Every row uses the single item_title_activity layout.
                return 0;
            }
        };
        recyclerView.setAdapter(rBaseAdapter);
        // 滑动时，第一个可见条目为视频则切换为播放该条目
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set in initRvInfo.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Runs on every scroll step. Playback moves only when the first visible item
                // changes to a video, so scrolling onto a picture leaves the previous video row as
                // playingPosition.
                if (playingPosition != firstVisibleItemPosition) {
                    if (mlist.get(firstVisibleItemPosition).getType() == 0) {
                        playingPosition = firstVisibleItemPosition;
                        rBaseAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 收藏或取消收藏素材，成功后更新收藏数
     */
    private void initShouCang(String url, String id, final TextView text, final String number) {
        // The callback's own id parameter shadows this method's id, so the material id is kept in
        // a separate final variable for the response handler.
        final String materialId = id;
        showLoadingDialog();
        // Falls back to an empty string as the default when no token has been saved.
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token + "")
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        // On a network error the dialog closes and a toast is shown; the row text
                        // and mlist stay unchanged.
                        ToastUtils.shortToast(mContext, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean zanBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        // Code 0 is success, and the endpoint URL decides which way the count
                        // moves. For example, collecting with text "7" shows 8 and stores
                        // ifCollection 1 and count "8" through updateCollection, so the next bind
                        // and tap see the new state.
                        if (zanBean.getCode() == 0) {
                            if (url.equals("http://api.materials.example:9507/back/materialLibrary/collection")) {
                                ViewUtils.setLeft(HjPreviewActivity.this, text, R.mipmap.home_collection_yes);
                                int i = Integer.valueOf(number);
                                i++;
                                text.setText(i + "");
                                updateCollection(materialId, 1, i);
                            } else {
                                ViewUtils.setLeft(HjPreviewActivity.this, text, R.mipmap.home_collection);
                                int i = Integer.valueOf(number);
                                i--;
                                text.setText(i + "");
                                updateCollection(materialId, 0, i);
                            }
                        } else if (zanBean.getCode() == 11005) {
                            // Code 11005 clears the saved token and opens LoginActivity as a new
                            // task, clearing the existing back stack.
                            SPUtils.put(HjPreviewActivity.this, "Token", "");
                            Intent intent = new Intent(HjPreviewActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } else {
                            // Any other code shows the message returned by the server.
                            ToastUtils.shortToast(mContext, zanBean.getMsg());
                        }
                    }
                });
    }

    private void updateCollection(String id, int state, int num) {
        // Updates every Subject whose id, turned into a string, equals id, so duplicates in the
        // list all change; the count is stored as a string.
        for (Subject s : mlist) {
            if ((s.getId() + "").equals(id)) {
                s.setIfCollection(state);
                s.setCollectionNum(String.valueOf(num));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding sets back, share and recyclerView and routes taps on back and share to
        // onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.share://转发
                StringBuilder sb = new StringBuilder();
                // A single item sends just its id. Otherwise each id gets a trailing comma and
                // substring cuts off the last one; for example, ids 3, 5 and 9 give "3,5,9". This
                // path needs at least one item, because with an empty list substring(0, -1) would
                // throw.
                if (mlist.size() == 1) {
                    PreservationkJActivity.start(sb.append(mlist.get(0).getId() + "").toString(), foreignId);
                } else {
                    for (int i = 0; i < mlist.size(); i++) {
                        sb.append(mlist.get(i).getId() + ",");
                    }
                    PreservationkJActivity.start(sb.toString().substring(0, sb.length() - 1), foreignId);
                }
                // The screen closes after handing off to PreservationkJActivity.
                backToActivity();
                break;
        }
    }

    /**
     * Starts at 0, so the first row plays on the first bind if it is a video.
     */
    private int playingPosition = 0;//当前播放视频的条目位置，-1 表示无
    /**
     * Shared by all rows and owned by whichever row is playing; it is released whenever playback
     * moves, on fullscreen, and in onDestroy.
     */
    SimpleExoPlayer player;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here frees the decoder and buffers so playback does not continue after the
        // screen is gone.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * 布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hj_preview;
    }
}
