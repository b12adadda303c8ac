/*
 * Shows a paged two-column grid of recommended material items from the server. A ListManager owns
 * the adapter and paging, and this fragment supplies the layout, the page request and the cell
 * binding through IListAdapter. request sends the stored token with each call. A response code of
 * 0 feeds the page into the manager, 11005 clears the token and restarts at login, and any other
 * code shows the server message. Each cell shows a cover, or a frame taken from the video, plus
 * the title and the collect and like counts. Tapping a count posts a toggle that updates both the
 * label and the item bean, and tapping the cell opens a player or an image dialog.
 */
package com.example.coollearning.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.coollearning.R;
import com.example.coollearning.bean.AddLineTjBean;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.VerticalvideoPlayActivity;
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

public class FragmentAddLineTj extends BaseFragment implements IListAdapter<AddLineTjBean.DataBean> {


    /**
     * These three views are filled from the layout by FragmentAddLineTj_ViewBinding, so they are
     * null until binding has run.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Created in showView; request and the load-more listener both use it, so it must exist before
     * the first request is sent.
     */
    ListManager<AddLineTjBean.DataBean> manager;
    /**
     * Endpoint for the list; load-more only requests when this is non-empty, and this class never
     * reassigns it.
     */
    private String url_type = "http://api.learning.example:9507/back/materialLibrary/getSystemList";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_line_tj;
    }

    @Override
    protected void doWork(View rootView) {
        // All setup waits until the root view exists, because the manager needs it to find its
        // views.
        showView(rootView);
    }

    private void showView(View rootView) {
        // The order matters: the manager is built and initialised before its adapter gets
        // listeners, and the first page is requested only after that.
        manager = new ListManager<>(this);
        manager.init(rootView);
        // Left empty on purpose here; clicks on a cell are handled by the itemView listener set in
        // fillView.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!url_type.equals("")) {
                    // nextPage() gives the page number to load next, and the response handler
                    // appends that page through setData.
                    request(manager.nextPage());
                }

            }
        }, recyclerView);
        // The first load always asks for page 1, which also triggers resetPage in the response
        // handler.
        request(1);

    }

    @Override
    public void attachActivity(AppCompatActivity a) {

    }

    @Override
    public void request(int page) {
        // Reads the saved token, with "" as the default, so a logged-out user sends an empty token
        // header.
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .get()
                .url(url_type)
                .addHeader("token", token + "")
                .addParams("pageNum", page + "")
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "推荐素材Exception~~~~~~~~    " + e.getMessage());
                        // Releases the refresh state even on failure, so the pull-to-refresh
                        // indicator does not stay spinning.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "推荐素材onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        AddLineTjBean bean = JsonUtils.parseObject(response, AddLineTjBean.class);
                        if (bean.getCode() == 0) {
                            // A page-1 response resets the manager's page state before its data is
                            // set, so a refresh starts the list over instead of appending.
                            if (page == 1) {
                                manager.resetPage();
                            }
                            manager.setData(bean.getData());
                        }
                        else if (bean.getCode() == 11005){
                            SPUtils.put(getContext(),"Token","");
                            Intent intent = new Intent(getContext(),LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        }
                        else {
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }
                    }
                });

    }

    @Override
    public int[] getMuteTypes() {
        // Because isMuteAdapter returns false, the list uses the single layout from
        // getItemLayoutId, and these empty arrays and fillMuteView are not relied on.
        return new int[0];
    }

    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public void fillView(BaseViewHolder holder, AddLineTjBean.DataBean item) {

        RoundImageView roundImageView1 = holder.getView(R.id.img);
        // Prefixing "" turns a null cover into the text "null", which is why the checks below test
        // for both "null" and "".
        String path1 = "" + item.getCoverUrl();
        // When the video URL is a video file and there is no cover, Glide takes a frame at 1000000
        // microseconds (one second) as the thumbnail; otherwise it loads the cover.
        if (FileUtil.isVideoFileType("" + item.getVideoUrl())) {
            if (path1.equals("null") || path1.equals("")) {
                //获取视频截图
                Glide.with(getContext())
                        .load(item.getVideoUrl())
                        .apply(new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .placeholder(R.mipmap.zanwei)
                        )
                        .into(roundImageView1);
            } else {
                Glide.with(getContext()).load(item.getCoverUrl()).placeholder(R.mipmap.zanwei).into(roundImageView1);
            }
        } else {
            // For a non-video URL, type 0 still uses the video-frame fallback when there is no
            // cover, and any other type always loads the cover URL.
            if (item.getType() == 0) {
                if (path1.equals("null") || path1.equals("")) {
                    //获取视频截图
                    Glide.with(getContext())
                            .load(item.getVideoUrl())
                            .apply(new RequestOptions()
                                    .frame(1000000)
                                    .centerCrop()
                                    .placeholder(R.mipmap.zanwei)
                            )
                            .into(roundImageView1);
                } else {
                    Glide.with(getContext()).load(item.getCoverUrl()).placeholder(R.mipmap.zanwei).into(roundImageView1);
                }

            } else {
                Glide.with(getContext()).load(item.getCoverUrl()).placeholder(R.mipmap.zanwei).into(roundImageView1);
            }
        }


        TextView text_title = holder.getView(R.id.text_title);
        text_title.setText("" + item.getTitle());

        TextView text_sc = holder.getView(R.id.text_sc);
        // The counts are shown as plain integers, and the click handlers parse this text back with
        // Integer.valueOf, so the label must hold a bare number.
        text_sc.setText(item.getCollectionNum() + "");

        TextView text_zan = holder.getView(R.id.text_zan);
        text_zan.setText(item.getLikeNum() + "");

        ImageView text_setup = holder.getView(R.id.text_setup);
        // The setup icon is hidden for every cell in this list.
        text_setup.setVisibility(View.GONE);

        text_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ifLike picks the endpoint: 0 sends a like and anything else sends an unlike. The
                // count shown at tap time is passed in as the base for the new value.
                if (item.getIfLike() == 0) {
                    initLikeit(text_zan, "http://api.learning.example:9507/back/materialLibrary/likeIt", item.getId(), Integer.valueOf(text_zan.getText().toString().trim()), item);

                } else {
                    initLikeit(text_zan, "http://api.learning.example:9507/back/materialLibrary/notLikeIt", item.getId(), Integer.valueOf(text_zan.getText().toString().trim()), item);

                }
            }
        });
        // The icon is set on every bind, not only on change, because RecyclerView reuses holders
        // and would otherwise show another item's state.
        if (item.getIfLike() == 1) {
            ViewUtils.setLeft(getContext(), text_zan, R.mipmap.icon_zan_yes);
        } else {
            ViewUtils.setLeft(getContext(), text_zan, R.mipmap.icon_zan_no);
        }

        if (item.getIfCollection() == 1) {
            ViewUtils.setLeft(getContext(), text_sc, R.mipmap.icon_sc_yes);

        } else {
            ViewUtils.setLeft(getContext(), text_sc, R.mipmap.icon_sc_no);

        }


        text_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the collect action has the fast-click guard; the like action has none.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(getContext(), "禁止连续点击");
                    return;
                }
                if (item.getIfCollection() == 0) {
                    initShouCang(text_sc, "http://api.learning.example:9507/back/materialLibrary/collection", item.getId(), Integer.valueOf(text_sc.getText().toString().trim()), item);
                } else {
                    initShouCang(text_sc, "http://api.learning.example:9507/back/materialLibrary/notCollection", item.getId(), Integer.valueOf(text_sc.getText().toString().trim()), item);
                }
            }
        });

        // Video items open the player with the current label counts and flags, so changes made in
        // this list carry over. Other items open the image dialog with the cover URL.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FileUtil.isVideoFileType("" + item.getVideoUrl())) {
                    VerticalvideoPlayActivity.
                            start("" + item.getTitle(), "" + item.getVideoUrl(), 0L, item.getId(), text_sc.getText().toString().trim(), text_zan.getText().toString().trim(), item.getIfCollection() == 1, item.getIfLike() == 1);
                } else {
                    ImageDialog.show(getContext(), null, item.getCoverUrl(), 1, item.getId());
                }

            }
        });

    }
    //素材点赞
    private void initLikeit(final TextView textView, final String url, String id, final int pos, final AddLineTjBean.DataBean dataBean) {
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token + "")
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材点赞Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材点赞onResponse~~~~~~~~    " + response);
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // The direction is decided by comparing the URL that was used, not by
                            // re-reading ifLike.
                            if (url.equals("http://api.learning.example:9507/back/materialLibrary/likeIt")) {
                                dataBean.setIfLike(1);
                                textView.setText((pos + 1) + "");
                                dataBean.setLikeNum((pos + 1) + "");
                                textView.setSelected(true);
                                ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_zan_yes);

                            } else {
                                dataBean.setIfLike(0);
                                textView.setText((pos - 1) + "");
                                dataBean.setLikeNum((pos - 1) + "");
                                textView.setSelected(false);
                                ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_zan_no);

                            }
                        }
                        else if (bean.getCode() == 11005){
                            SPUtils.put(getContext(),"Token","");
                            Intent intent = new Intent(getContext(),LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        }
                        else {
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }
                    }
                });

    }

    //素材收藏
    private void initShouCang(final TextView textView, final String url, String id, final int pos, final AddLineTjBean.DataBean dataBean) {
        showLoadingDialog();
        String token = SPUtils.get(getContext(), "Token", "").toString();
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
                        ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            if (url == "http://api.learning.example:9507/back/materialLibrary/collection") {

                                ToastUtils.shortToastTwo(getContext(), "收藏成功");
                                dataBean.setIfCollection(1);
                                textView.setText((pos + 1) + "");
                                dataBean.setCollectionNum((pos + 1) + "");
                                textView.setSelected(true);
                                ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_sc_yes);

                            } else {

                                ToastUtils.shortToastTwo(getContext(), "收藏取消");
                                dataBean.setIfCollection(0);
                                textView.setText((pos - 1) + "");
                                dataBean.setCollectionNum((pos - 1) + "");
                                textView.setSelected(false);
                                ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_sc_no);
                            }
                        }
                        else if (bean.getCode() == 11005){
                            SPUtils.put(getContext(),"Token","");
                            Intent intent = new Intent(getContext(),LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        }
                        else {
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }
                    }
                });

    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two items per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public int getItemLayoutId() {
        // Each cell uses this item layout, which must contain img, text_title, text_sc, text_zan
        // and text_setup for fillView.
        return R.layout.item_item_play_history_fragment;
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, AddLineTjBean.DataBean bean) {

    }

    /**
     * This lifecycle hook, like attachActivity, does nothing in this fragment.
     */
    @Override
    public void dettachActivity() {

    }
}
