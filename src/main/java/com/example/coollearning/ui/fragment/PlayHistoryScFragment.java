/*
 * Shows a paged list of play-history materials, one row per group, where each row has a date and a
 * two-column grid of item cards. doWork builds a ListManager that calls back into this fragment
 * through IListAdapter for the layout manager, row layout and row binding, then starts loading
 * with request(1). For each row, fillView builds a grid adapter whose cells load a thumbnail with
 * Glide, toggle like and collection through initLikeit and initShouCang, and open a video player
 * or ImageDialog when tapped. Every request sends the token saved in SPUtils, and a reply code of
 * 11005 clears that token and restarts at LoginActivity.
 */
package com.example.coollearning.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.coollearning.R;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.MyCollectionBean;
import com.example.coollearning.ui.activity.HorizontalvideoActivity;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.VerticalvideoActivity;
import com.example.coollearning.ui.dialog.ImageDialog;
import com.example.coollearning.utils.FileUtil;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*
 *描述：播放历史-素材
 * */
public class PlayHistoryScFragment extends BaseFragment implements IListAdapter<MyCollectionBean.DataBean> {

    /**
     * Set by PlayHistoryScFragment_ViewBinding from the fragment layout and cleared again on
     * unbind, so it can be null outside that window.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Created in showView and used by the load-more listener and request's callbacks, so request
     * must not run before doWork.
     */
    ListManager<MyCollectionBean.DataBean> manager;

    /**
     * Entry point with the inflated view; all list setup is delegated to showView.
     */
    @Override
    protected void doWork(View view) {
        showView(view);
    }

    /**
     * Order matters here: init must run before getAdapter is used, and the listeners are attached
     * before the first page is requested.
     */
    private void showView(View view) {
        manager = new ListManager<>(this);
        manager.init(view);
        // Outer rows do nothing on tap; taps are handled per card inside the grid adapter built in
        // fillView.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Load-more is gated on url_type being non-empty and requests whatever page number
        // manager.nextPage() returns; the listener is tied to recyclerView.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!url_type.equals("")) {
                    request(manager.nextPage());
                }
            }
        }, recyclerView);
        // Loads the first page at once; because page is 1, the success path also calls resetPage.
        request(1);
    }

    /**
     * recyclerView is null before binding and after unbind, so the call does nothing then.
     */
    public void scrollToTop() {
        if (null != recyclerView)
            recyclerView.scrollToPosition(0);
    }

    /**
     * No per-activity state is kept, so this hook is empty.
     */
    @Override
    public void attachActivity(AppCompatActivity activity) {
    }

    /**
     * Empty for the same reason as attachActivity.
     */
    @Override
    public void dettachActivity() {
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, MyCollectionBean.DataBean bean) {
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    /**
     * Returning false makes the list use the single layout from getItemLayoutId with fillView, so
     * the mute types, layouts and fillMuteView return empty values or do nothing.
     */
    @Override
    public boolean isMuteAdapter() {
        return false;
    }


    /*素材数据*/
    private String url_type = "http://api.service.example:9507/back/materialLibrary/getHistoryList";

    /*素材数据*/
    @Override
    public void request(int page) {
        // The token defaults to an empty string when none is saved and is sent as the token header
        // on a GET with pageNum=page and a fixed pageSize of 10; for example, page 3 sends
        // pageNum=3&pageSize=10.
        String Token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .get()
                .url(url_type)
                .addHeader("token", Token + "")
                .addParams("pageNum", page + "")
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "播放历史-素材Exception~~~~~~~~    " + e.getMessage());
                        // releaseRefresh is called in both callbacks, so every finished request
                        // releases the manager's refresh state whether it failed or succeeded.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "播放历史-素材onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        // The whole body is parsed into MyCollectionBean, and code 0 is the only
                        // success case.
                        MyCollectionBean bean = JsonUtils.parseObject(response, MyCollectionBean.class);
                        int code = bean.getCode();
                        if (code == 0) {
                            // Only page 1 calls resetPage before setData; later pages go straight
                            // to setData.
                            if (page == 1) {
                                manager.resetPage();
                            }
                            manager.setData(bean.getData());

                        } else if (code == 11005) {
                            // Clearing the token and starting LoginActivity with NEW_TASK and
                            // CLEAR_TASK removes the current task's activities, so the user cannot
                            // go back here without logging in.
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Any other code shows the server's msg as a toast and leaves the list
                            // unchanged.
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }
                    }
                });

    }

    @Override
    public void fillView(BaseViewHolder holder, MyCollectionBean.DataBean itemData) {
        // Each outer row is one DataBean: its createTime is shown as text, and its content list
        // feeds a new grid adapter built on every bind.
        RecyclerView recyclerViewc = holder.getView(R.id.recyclerViewc);

        TextView text_date = holder.getView(R.id.text_date);
        text_date.setText(itemData.getCreateTime() + "");

        recyclerViewc.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RBaseAdapter<MyCollectionBean.DataBean.ContentBean> adapter = new RBaseAdapter<MyCollectionBean.DataBean.ContentBean>(getContext(), R.layout.item_item_play_history_fragment, itemData.getContent()) {

            @Override
            protected void fillItem(RViewHolder holder, MyCollectionBean.DataBean.ContentBean bean, int position) {

                RoundImageView img = holder.getView(R.id.img);
                // The cover is loaded first without conditions; the branches below start a new
                // Glide load into the same view, and that later request replaces this one.
                Glide.with(getContext()).load(bean.getCoverUrl()).into(img);

                // Concatenating with an empty string turns a null cover into the text "null", so
                // both "null" and "" count as having no cover.
                String cover_url = bean.getCoverUrl() + "";
                // For a videoUrl with a video file type, a missing cover falls back to the frame
                // at 1,000,000 microseconds (one second) of the video; otherwise the cover is
                // used.
                if (FileUtil.isVideoFileType(bean.getVideoUrl() + "")) {
                    if (cover_url.equals("null") || cover_url.equals("")) {
                        Glide.with(getContext()).load(bean.getVideoUrl()).apply(new RequestOptions().frame(1000000).centerCrop().placeholder(R.mipmap.zanwei)).into(img);
                    } else {
                        Glide.with(getContext()).load(bean.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                    }
                } else {
                    // For a videoUrl without a video file type, type 0 uses the video frame only
                    // when videoUrl is present, and any other type shows the cover as an image.
                    if (bean.getType() == 0) {///视频

                        String video_url = bean.getVideoUrl() + "";
                        if (video_url.equals("null") || video_url.equals("")) {
                            Glide.with(getContext()).load(bean.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                        } else {
                            Glide.with(getContext()).load(bean.getVideoUrl()).apply(new RequestOptions().frame(1000000).centerCrop().placeholder(R.mipmap.zanwei)).into(img);
                        }
                    } else {////图片
                        Glide.with(getContext()).load(bean.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                    }
                }
                TextView text_title = holder.getView(R.id.text_title);
                text_title.setText(bean.getTitle() + "");
                TextView text_sc = holder.getView(R.id.text_sc);
                // The counts are shown as plain text because the click handlers below parse them
                // back to integers.
                text_sc.setText(bean.getCollectionNum() + "");
                TextView text_zan = holder.getView(R.id.text_zan);
                text_zan.setText(bean.getLikeNum() + "");
                ImageView text_setup = holder.getView(R.id.text_setup);
                text_setup.setVisibility(View.GONE);
                // The endpoint is picked by the bean's current ifLike (0 calls likeIt, otherwise
                // notLikeIt), and the count is parsed from the label, so the label must hold a
                // plain integer or Integer.valueOf throws.
                text_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getIfLike() == 0) {///点赞
                            initLikeit(text_zan, "http://api.service.example:9507/back/materialLibrary/likeIt", bean.getId(), Integer.valueOf(text_zan.getText().toString()), bean);
                        } else {
                            initLikeit(text_zan, "http://api.service.example:9507/back/materialLibrary/notLikeIt", bean.getId(), Integer.valueOf(text_zan.getText().toString()), bean);

                        }
                    }
                });
                // The icons follow the flags from the server at bind time; initLikeit and
                // initShouCang update them in place after a successful toggle.
                if (bean.getIfLike() == 1) {///点赞
                    ViewUtils.setLeft(getContext(), text_zan, R.mipmap.icon_zan_yes);
                } else {
                    ViewUtils.setLeft(getContext(), text_zan, R.mipmap.icon_zan_no);
                }
                if (bean.getIfCollection() == 1) {////收藏
                    ViewUtils.setLeft(getContext(), text_sc, R.mipmap.icon_sc_yes);
                } else {
                    ViewUtils.setLeft(getContext(), text_sc, R.mipmap.icon_sc_no);
                }
                text_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Utils.isFastClick turns away rapid repeat taps with a toast before any
                        // request is sent.
                        if (Utils.isFastClick()) {
                            ToastUtils.shortToast(getContext(), "禁止连续点击");
                        } else {
                            if (bean.getIfCollection() == 0) {///收藏
                                initShouCang(text_sc, "http://api.service.example:9507/back/materialLibrary/collection", bean.getId(), Integer.valueOf(text_sc.getText().toString()), bean);
                            } else {
                                initShouCang(text_sc, "http://api.service.example:9507/back/materialLibrary/notCollection", bean.getId(), Integer.valueOf(text_sc.getText().toString()), bean);
                            }
                        }


                    }
                });
                // A tap is routed by the same video-type, type and videoUrl checks as the
                // thumbnail, and goes either to a player or to ImageDialog.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*视频*/
                        if (FileUtil.isVideoFileType(bean.getVideoUrl() + "")) {
                            // A screenType of "1" opens the horizontal player and any other value
                            // opens the vertical one; both get the same arguments, with the flags
                            // turned into strings.
                            if (bean.getScreenType().equals("1")) {///1:横屏视频 0竖屏视频
                                HorizontalvideoActivity.start(bean.getTitle() + "", bean.getVideoUrl() + "", 0, bean.getCollectionNum(), bean.getLikeNum(), bean.getId(), bean.getIfCollection() + "",
                                        bean.getIfLike() + "", 1);
                            } else {
                                VerticalvideoActivity.start(bean.getTitle() + "", bean.getVideoUrl() + "", 0, bean.getCollectionNum(), bean.getLikeNum(), bean.getId(), bean.getIfCollection() + "",
                                        bean.getIfLike() + "", 1);
                            }
                        } else {
                            // A type 0 item without a videoUrl and any non-zero type both open the
                            // cover in ImageDialog.
                            if (bean.getType() == 0) {///视频

                                String video_url = bean.getVideoUrl() + "";
                                if (video_url.equals("null") || video_url.equals("")) {
                                    ImageDialog.show(getContext(), null, bean.getCoverUrl(), 1, bean.getId());
                                } else {
                                    if (bean.getScreenType().equals("1")) {///1:横屏视频 0竖屏视频
                                        HorizontalvideoActivity.start(bean.getTitle() + "", bean.getVideoUrl() + "", 0, bean.getCollectionNum(), bean.getLikeNum(), bean.getId(), bean.getIfCollection() + "",
                                                bean.getIfLike() + "", 1);
                                    } else {
                                        VerticalvideoActivity.start(bean.getTitle() + "", bean.getVideoUrl() + "", 0, bean.getCollectionNum(), bean.getLikeNum(), bean.getId(), bean.getIfCollection() + "",
                                                bean.getIfLike() + "", 1);
                                    }
                                }
                            } else {////图片
                                ImageDialog.show(getContext(), null, bean.getCoverUrl(), 1, bean.getId());
                            }
                        }
                    }
                });
            }

            @Override
            protected int getViewType(MyCollectionBean.DataBean.ContentBean bean, int position) {
                // Every card uses the one item layout, so the view type is always 0.
                return 0;
            }
        };

        recyclerViewc.setAdapter(adapter);
    }

    /**
     * initLikeit compares its url to this constant to decide whether a success means liked or
     * unliked.
     */
    private static final String LIKEIRL = "http://api.service.example:9507/back/materialLibrary/likeIt";/// 素材点赞接口

    /**
     * Posts the id with the token. On code 0 it changes the bean and the label by one in the
     * direction given by url, so a later rebind shows the new state; for example, liking with
     * like_num 5 sets the label and likeNum to "6", ifLike to 1 and the icon to icon_zan_yes.
     */
    private void initLikeit(TextView like, String url, String id, final int like_num, MyCollectionBean.DataBean.ContentBean bean) {
        String Token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", Token + "")
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材点赞Exception~~~~~~~~    " + e.getMessage());
                        // On failure only a toast is shown, so the label, icon and bean keep their
                        // previous values.
                        ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材点赞onResponse~~~~~~~~    " + response);
                        FragmentMyUploadBean fragMyUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        int code = fragMyUploadBean.getCode();
                        if (code == 0) {
                            if (url.equals(LIKEIRL)) {///素材点赞
                                bean.setIfLike(1);
                                like.setText(like_num + 1 + "");
                                bean.setLikeNum(like_num + 1 + "");
                                like.setSelected(true);
                                ViewUtils.setLeft(getContext(), like, R.mipmap.icon_zan_yes);
                            } else {///取消点赞
                                bean.setIfLike(0);
                                like.setText(like_num - 1 + "");
                                bean.setLikeNum(like_num - 1 + "");
                                like.setSelected(false);
                                ViewUtils.setLeft(getContext(), like, R.mipmap.icon_zan_no);
                            }
                        } else if (code == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(getContext(), fragMyUploadBean.getMsg());
                        }
                    }
                });
    }

    /**
     * initShouCang checks its url against this constant to tell collecting apart from
     * uncollecting.
     */
    private static final String COLLETION_SC = "http://api.service.example:9507/back/materialLibrary/collection";/// 素材收藏接口

    /**
     * Shows a loading dialog that both callbacks hide. On code 0 it changes the bean and label by
     * one; for example, uncollecting with sc_num 3 sets the label and collectionNum to "2",
     * ifCollection to 0 and the icon to icon_sc_no.
     */
    private void initShouCang(TextView text_sc, String url, String id, final int sc_num, MyCollectionBean.DataBean.ContentBean bean) {
        showLoadingDialog();
        String Token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", Token + "")
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean fragmentMyUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        int code = fragmentMyUploadBean.getCode();
                        if (code == 0) {
                            // The collection endpoint raises the count and sets ifCollection to 1;
                            // any other url is treated as uncollecting.
                            if (url == COLLETION_SC) {/////收藏
                                ToastUtils.shortToastTwo(getContext(), "收藏成功");
                                bean.setIfCollection(1);
                                text_sc.setText(sc_num + 1 + "");
                                bean.setCollectionNum(sc_num + 1 + "");
                                text_sc.setSelected(true);
                                ViewUtils.setLeft(getContext(), text_sc, R.mipmap.icon_sc_yes);
                            } else { ///取消收藏
                                ToastUtils.shortToastTwo(getContext(), "收藏取消");
                                bean.setIfCollection(0);
                                text_sc.setText(sc_num - 1 + "");
                                bean.setCollectionNum(sc_num - 1 + "");
                                text_sc.setSelected(false);
                                ViewUtils.setLeft(getContext(), text_sc, R.mipmap.icon_sc_no);
                            }
                        } else if (code == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(getContext(), fragmentMyUploadBean.getMsg());
                        }
                    }
                });
    }


    /**
     * The outer list of groups is a vertical list, while each row's cards use the two-column grid
     * set in fillView.
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the base behaviour runs; showing or hiding the fragment does not reload the list.
        super.onHiddenChanged(hidden);

    }

    @Override
    public int getItemLayoutId() {
        // Row layout for each DataBean; it must contain text_date and recyclerViewc, which
        // fillView looks up.
        return R.layout.item_play_history_activity;
    }

    @Override
    public int getLayoutId() {
        // Fragment layout; it must contain recyclerView, multipleStatusView and smartRefresh for
        // the binding class.
        return R.layout.fragment_collection;
    }


}
