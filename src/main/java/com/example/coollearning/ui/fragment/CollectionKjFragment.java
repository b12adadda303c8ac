/*
 * Lists the user's collected courseware in a two-column staggered grid, with pull-to-refresh and
 * load-more driven by a ListManager. request fetches one page with the stored token, flattens the
 * grouped response into mlsit and hands the whole list to the manager, which calls back into
 * fillView for each card. fillView wires each card's tap targets, and its collect button goes
 * through initShouCang, which posts to the collect or uncollect endpoint and updates the count
 * text and the item in place. Response code 11005 on either request clears the stored token and
 * restarts the app at LoginActivity in a fresh task.
 */
package com.example.coollearning.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.MyCollectionBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.MyTitleTwoActivity;
import com.example.coollearning.ui.activity.UserInformationActivity;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 收藏的课件
 */
public class CollectionKjFragment extends BaseFragment implements IListAdapter<MyCollectionBean.DataBean.ContentBean> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Created in doWork; request callbacks use it, so no request may start before doWork has run.
     */
    ListManager<MyCollectionBean.DataBean.ContentBean> manager;
    /**
     * All pages loaded so far, in order; cleared only when page 1 comes back, and passed whole to
     * the manager after every page.
     */
    List<MyCollectionBean.DataBean.ContentBean> mlsit = new ArrayList<>();

    /**
     * Both endpoints are also compared with equals in initShouCang to decide whether a success
     * means collect or uncollect, so the two strings must stay distinct.
     */
    private static final String COLLECTION = "http://api.eduplatform.example:9507/api/course/collection";
    private static final String NOT_COLLECTION = "http://api.eduplatform.example:9507/api/course/notCollection";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void doWork(View rootView) {
        // The manager takes this fragment as its adapter source (layout manager, item layout,
        // fillView); init must run before getAdapter is used.
        manager = new ListManager<>(this);
        manager.init(rootView);
        // Each load-more asks the manager for the next page number and fetches it; results are
        // appended in the response handler.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        // The first load is page 1, which also clears any old rows.
        request(1);
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        // recyclerView is null before binding and after unbind, so this is a no-op then.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void request(final int page) {
        // The default "" keeps toString from failing when no token is stored; the token goes in
        // the header of every request here.
        String token = SPUtils.get(getContext(), "Token", "").toString();
        // Page size is fixed at 10; the request is tagged with this fragment.
        OkHttpUtils.get().url("http://api.eduplatform.example:9507/api/course/getCollectionListByTime")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "收藏课件Exception~~~~~~~~    " + e.getMessage());
                        // The refresh state is released on both the error and the success path, so
                        // a failed load does not leave the spinner running.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "收藏课件onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        MyCollectionBean bean = JsonUtils.parseObject(response, MyCollectionBean.class);
                        if (bean.getCode() == 0) {
                            // Page 1 means a fresh load: the page counter is reset and old items
                            // are dropped so rows are not duplicated.
                            if (page == 1) {
                                manager.resetPage();
                                mlsit.clear();
                            }
                            //循环所有分组，把每组的内容添加到集合里面
                            for (int i = 0; i < bean.getData().size(); i++) {
                                mlsit.addAll(bean.getData().get(i).getContent());
                            }
                            manager.setData(mlsit);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Any other code shows the server's message as a toast and leaves the
                            // list unchanged.
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void fillView(final BaseViewHolder helper, final MyCollectionBean.DataBean.ContentBean bean) {
        RoundImageView img = helper.getView(R.id.img);
        TextView text = helper.getView(R.id.text);
        ImageView logo = helper.getView(R.id.logo);
        final TextView text_sc = helper.getView(R.id.text_sc);
        Glide.with(getContext()).load("" + bean.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
        text.setText("" + bean.getTitle());
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInformationActivity.start(bean.getId());
            }
        });
        // ifCollection 0 shows the empty collect icon; any other value shows the filled one.
        ViewUtils.setLeft(getContext(), text_sc, bean.getIfCollection() == 0 ? R.mipmap.home_collection : R.mipmap.home_collection_yes);
        text_sc.setText("" + bean.getCollectionNum());
        text_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are refused with a toast instead of sending a second request.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(getContext(), "禁止连续点击");
                    return;
                }
                // The current state picks the action: not collected posts to COLLECTION, collected
                // posts to NOT_COLLECTION.
                initShouCang(bean.getIfCollection() == 0 ? COLLECTION : NOT_COLLECTION, text_sc, bean);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the card opens the detail screen with the item id and title; the 0 and
                // "" arguments are fixed here.
                MyTitleTwoActivity.start(bean.getId(), "" + bean.getTitle(), 0, "");
            }
        });
    }

    /**
     * Posts the item id to url behind a loading dialog. On success the new count is derived from
     * the number shown in the TextView, and both the view and the bean are updated, so a rebind of
     * this row shows the same state without reloading.
     */
    private void initShouCang(final String url, final TextView text_collection, final MyCollectionBean.DataBean.ContentBean contentBean) {
        showLoadingDialog();
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post().url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + contentBean.getId())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "课件收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        // On a network error the loading dialog is closed and neither the view nor
                        // the bean is changed.
                        ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "课件收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // Requires the count text to be a plain integer, as set from
                            // getCollectionNum in fillView; other text throws
                            // NumberFormatException.
                            int i = Integer.valueOf(text_collection.getText().toString().trim());
                            // Collect adds one, e.g. "5" becomes 6 and ifCollection 1; uncollect
                            // subtracts one, e.g. "5" becomes 4 and ifCollection 0.
                            if (url.equals(COLLECTION)) {
                                ToastUtils.shortToastTwo(getContext(), "收藏成功");
                                ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection_yes);
                                text_collection.setText("" + (i + 1));
                                contentBean.setCollectionNum("" + (i + 1));
                                contentBean.setIfCollection(1);
                            } else {
                                ToastUtils.shortToastTwo(getContext(), "收藏取消");
                                ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection);
                                text_collection.setText("" + (i - 1));
                                contentBean.setCollectionNum("" + (i - 1));
                                contentBean.setIfCollection(0);
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, scrolling vertically.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_collection_kj_list;
    }

    /**
     * Only one item layout is declared: the multi-type hooks return empty arrays and false, and
     * fillMuteView does nothing.
     */
    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, MyCollectionBean.DataBean.ContentBean item) {

    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }
}
