/*
 * Shows a paged two-column grid of hot material items loaded from the server, with like and
 * collect toggles on each card. showView builds a ListManager with this fragment as its
 * IListAdapter, so the manager uses getItemLayoutId, getLayoutManager and fillView to render
 * cards. request loads page 1 at once and each later page when the adapter asks for more. Card
 * clicks go to initLikeit or initShouCang, whose callbacks update both the TextView and the
 * DataBean, so a rebound card shows the new state. Every request sends the stored token, and a
 * 11005 reply clears it and restarts at the login screen.
 */
package com.example.coollearning.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.coollearning.R;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.HomeHotBean;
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

/**
 * The fragment is its own list adapter: the empty mute and activity hooks leave every card to the
 * single item layout and fillView.
 */
public class FragmentHot extends BaseFragment implements IListAdapter<HomeHotBean.DataBean> {

    /**
     * These three fields are filled by FragmentHot_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Created in showView before the first request, so the response callbacks can always use it.
     */
    ListManager<HomeHotBean.DataBean> manager;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_hot;
    }

    @Override
    protected void doWork(View view) {

        showView(view);

    }

    public void scrollToTop(){
        // recyclerView is null before binding and after unbind, so the scroll is skipped then.
        if(recyclerView!=null){
            recyclerView.scrollToPosition(0);
        }
    }

    private void showView(View view) {

        // Order matters here: create the manager, init it on the inflated view, attach listeners
        // to its adapter, then load page 1.
        manager = new ListManager<>(this);
        manager.init(view);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Only the page number comes from the manager; the reset for page 1 happens later,
                // in the response.
                request(manager.nextPage());

            }
        }, recyclerView);
        // The first page is fetched at once, so the grid fills without any user action.
        request(1);

    }

    /**
     * Fetches one page of ten items with the token as a header. Both callbacks call releaseRefresh
     * first, so the refresh or load indicator stops whether the call failed or parsed. On code 0,
     * page 1 first resets the manager's paging (so request(1) starts over from the top), then the
     * page's list goes to setData. Any other code except 11005 shows the server message.
     */
    @Override
    public void request(int page) {

        // Read on each call, so a token cleared by an earlier 11005 reply applies to this request.
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.get().url("http://api.coollearning.example:9507/back/materialLibrary/getHotList")
                .addHeader("token", token + "")
                .addParams("pageNum", page + "")
                .addParams("pageSize", "10")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "热门Exception~~~~~~~~    " + e.getMessage());
                manager.releaseRefresh();

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "热门onResponse~~~~~~~~    " + response);
                manager.releaseRefresh();

                HomeHotBean bean = JsonUtils.parseObject(response, HomeHotBean.class);
                if (bean.getCode()==0){
                    if (page==1){
                        manager.resetPage();
                    }
                    manager.setData(bean.getData());
                }else if (bean.getCode()==11005){
                    // Clearing the token and starting LoginActivity with NEW_TASK and CLEAR_TASK
                    // drops the existing back stack, so the user cannot come back here without
                    // logging in again.
                    SPUtils.put(getContext(), "Token", "");
                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    ToastUtils.shortToast(getContext(),bean.getMsg());
                }
            }
        });

    }

    /**
     * Called for each card as it is shown. Cards are recycled, so every text, icon and listener is
     * set on each bind, and nothing carries over from the item the card showed before.
     */
    @Override
    public void fillView(BaseViewHolder holder, HomeHotBean.DataBean data) {

        RoundImageView coverView = holder.getView(R.id.img);
        TextView titleView = holder.getView(R.id.text_title);
        TextView text_sc = holder.getView(R.id.text_sc);
        TextView text_zan = holder.getView(R.id.text_zan);

        titleView.setText(data.getTitle());
        // The click handlers later read these counts back with Integer.valueOf, so the text must
        // stay a plain number.
        text_sc.setText("" + data.getCollectionNum());
        text_zan.setText("" + data.getLikeNum());

        // Concatenating with "" turns a null cover into the text "null", which the check below
        // treats like an empty URL.
        String url = "" + data.getCoverUrl();
        if (FileUtil.isVideoFileType("" + data.getVideoUrl())) {
            // A video with no cover gets a frame decoded 3,000,000 µs (three seconds) into the
            // video; every other item loads its cover URL directly.
            if (url.equals("null") || url.equals("")) {
                //没有封面时截取视频帧作为封面
                Glide.with(getContext())
                        .load(data.getVideoUrl())
                        .apply(
                                new RequestOptions()
                                        .frame(3000000L)
                                        .placeholder(R.mipmap.zanwei)
                                        .centerCrop()
                        )
                        .into(coverView);
            } else {
                Glide.with(getContext()).load(data.getCoverUrl())
                        .placeholder(R.mipmap.zanwei)
                        .into(coverView);

            }
        } else {
            Glide.with(getContext()).load(data.getCoverUrl())
                    .placeholder(R.mipmap.zanwei)
                    .into(coverView);
        }
        text_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks like or unlike from the item's current flag and passes the count now on
                // screen as the base for the new value. Unlike the collect handler, this one has
                // no fast-click guard.
                if (data.getIfLike() == 0) {
                    //点赞
                    initLikeit(text_zan, "http://api.coollearning.example:9507/back/materialLibrary/likeIt", data.getId(), Integer.valueOf(text_zan.getText().toString().trim()), data);
                } else {
                    //取消点赞
                    initLikeit(text_zan, "http://api.coollearning.example:9507/back/materialLibrary/notLikeIt", data.getId(), Integer.valueOf(text_zan.getText().toString().trim()), data);
                }
            }
        });
        // The icons follow the bean's flags, which the request callbacks keep in step with the
        // server's replies.
        if (data.getIfLike() == 1) {
            ViewUtils.setLeft(getContext(), text_zan, R.mipmap.icon_zan_yes);

        } else {
            ViewUtils.setLeft(getContext(), text_zan, R.mipmap.icon_zan_no);

        }
        if (data.getIfCollection() == 1) {
            ViewUtils.setLeft(getContext(), text_sc, R.mipmap.icon_sc_yes);
        } else {
            ViewUtils.setLeft(getContext(), text_sc, R.mipmap.icon_sc_no);
        }
        text_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Utils.isFastClick reports a rapid repeat, the tap is refused with a toast
                // and no request is sent.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(getContext(),"禁止连续点击");
                    return;
                }
                if (data.getIfCollection() == 0) {
                    //收藏
                    initShouCang(text_sc, "http://api.coollearning.example:9507/back/materialLibrary/collection", data.getId(), Integer.valueOf(text_sc.getText().toString().trim()), data);
                } else {
                    //取消收藏
                    initShouCang(text_sc, "http://api.coollearning.example:9507/back/materialLibrary/notCollection", data.getId(), Integer.valueOf(text_sc.getText().toString().trim()), data);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Videos open the horizontal player when screenType is "1" and the vertical one
                // otherwise, passing the current counts and the flags as strings. Non-video items
                // open their cover in ImageDialog instead.
                if (FileUtil.isVideoFileType("" + data.getVideoUrl())){
                    if (data.getScreenType().equals("1")) {
                        HorizontalvideoActivity.start(
                                ""+data.getTitle(),
                                ""+data.getVideoUrl(),
                                0L,
                                data.getCollectionNum(),
                                data.getLikeNum(),
                                data.getId(),
                                ""+data.getIfCollection(),
                                ""+data.getIfLike(),
                                1
                        );
                    } else {
                        VerticalvideoActivity.start(
                                ""+data.getTitle(),
                                ""+data.getVideoUrl(),
                                0L,
                                data.getCollectionNum(),
                                data.getLikeNum(),
                                data.getId(),
                                ""+data.getIfCollection(),
                                ""+data.getIfLike(),
                                1
                        );


                    }
                }else {
                    ImageDialog.show(getContext(),null,data.getCoverUrl(),1,data.getId());
                }
            }
        });


    }

    /**
     * Posts the item id, and the url decides what success applies: the like endpoint sets the flag
     * to 1 and the count to pos + 1, any other url sets 0 and pos - 1. For example, a card showing
     * 7 becomes 8 after a like and 6 after an unlike. A network failure only shows a toast,
     * leaving the view and the bean unchanged.
     */
    private void initLikeit(TextView textView, String url, String id, int pos, HomeHotBean.DataBean data) {

        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post().url(url)
                .addHeader("token", token + "")
                .addParams("id", id + "")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int requestId) {
                Log.e("TAG", "素材点赞Exception~~~~~~~~    " + e.getMessage());
                ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");

            }

            @Override
            public void onResponse(String response, int requestId) {
                Log.e("TAG", "素材点赞onResponse~~~~~~~~    " + response);
                FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                if (bean.getCode() == 0) {
                    ToastUtils.shortToastTwo(getContext(),bean.getMsg());

                    if (url.equals("http://api.coollearning.example:9507/back/materialLibrary/likeIt")) {
                        data.setIfLike(1);
                        // Text and bean are updated together, so both the next bind and the next
                        // click start from the new count.
                        textView.setText("" + (pos + 1));
                        data.setLikeNum("" + (pos + 1));
                        textView.setSelected(true);
                        ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_zan_yes);

                    } else {
                        data.setIfLike(0);
                        textView.setText("" + (pos - 1));
                        data.setLikeNum("" + (pos - 1));
                        textView.setSelected(false);
                        ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_zan_no);
                    }
                }else if (bean.getCode()==11005){
                    SPUtils.put(getContext(), "Token", "");
                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    ToastUtils.shortToast(getContext(),bean.getMsg());
                }
            }
        });
    }

    /**
     * Follows the same flow as initLikeit for collections, but shows a loading dialog first and
     * hides it in both callbacks. On success it shows its own toast text instead of the server
     * message.
     */
    private void initShouCang(TextView textView, String url, String id, int pos, HomeHotBean.DataBean data) {
        showLoadingDialog();
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post().url(url)
                .addHeader("token", token + "")
                .addParams("id", id + "")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int requestId) {
                Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                hideLoadingDialog();
                ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int requestId) {
                Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                hideLoadingDialog();
                FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                if (bean.getCode() == 0) {
                    // The collect branch sets the flag to 1 and the count to pos + 1; the other
                    // branch sets 0 and pos - 1.
                    if (url == "http://api.coollearning.example:9507/back/materialLibrary/collection") {
                        ToastUtils.shortToastTwo(getContext(),"收藏成功");
                        data.setIfCollection(1);

                        textView.setText("" + (pos + 1));
                        data.setCollectionNum("" + (pos + 1));
                        textView.setSelected(true);
                        ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_sc_yes);

                    } else {
                        ToastUtils.shortToastTwo(getContext(),"收藏取消");
                        data.setIfCollection(0);

                        textView.setText("" + (pos - 1));
                        data.setCollectionNum("" + (pos - 1));
                        textView.setSelected(false);
                        ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_sc_no);
                    }
                }else if (bean.getCode()==11005){
                    SPUtils.put(getContext(), "Token", "");
                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    ToastUtils.shortToast(getContext(),bean.getMsg());
                }
            }
        });
    }


    /**
     * The mute-adapter hooks return empty results, matching isMuteAdapter returning false.
     */
    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, HomeHotBean.DataBean bean) {

    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_fragment;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns; each call builds a new manager.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
