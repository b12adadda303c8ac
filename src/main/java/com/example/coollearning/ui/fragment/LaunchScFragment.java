/*
 * Shows the user's collected materials as a paged vertical list of date groups, each group drawing
 * its items in a two-column grid where the user can like, collect or launch an item. The fragment
 * supplies its own list settings: the ListManager built in showView takes this fragment as its
 * IListAdapter, calls fillView for each group and request when more pages are needed. request
 * fetches pages of 10 with the stored token and passes results to manager.setData. The like,
 * collect and launch calls post an item id with the same token and update the item and its view in
 * place. Every call except launch also shows the server message for unknown codes, and all four
 * handle code 11005 by wiping the token and restarting at LoginActivity.
 */
package com.example.coollearning.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.dialog.LaunchDialog;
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

public class LaunchScFragment extends BaseFragment implements IListAdapter<MyCollectionBean.DataBean> {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    ListManager<MyCollectionBean.DataBean> manager;

    /**
     * Endpoint for the paged collection list; request adds pageNum and pageSize as query
     * parameters.
     */
    private String url_type="http://api.backend.example:9507/back/materialLibrary/getCollectionListByTime";

    @Override
    protected void doWork(View view) {
        showView(view);
    }

    private void showView(View view) {
        // The manager is set up before the first request so the callbacks in request can call into
        // it.
        manager = new ListManager<>(this);
        manager.init(view);

        // Row taps are ignored here; taps are handled per grid cell in fillItem.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // nextPage comes from the manager, so the page counter lives there and is reset by
                // resetPage when page 1 returns.
                request(manager.nextPage());
            }
        }, recyclerView);
        // Loads the first page straight away.
        request(1);
    }

    public void scrollToTop() {
        // The bound view is null before the layout is bound and after unbind, so the call is
        // skipped then.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void request(int page) {
        // An empty string is the default when no token has been stored; the header is still sent,
        // just empty.
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.get()
                .url(url_type)
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "推荐素材Exception~~~~~~~~    " + e.getMessage());
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "推荐素材onResponse~~~~~~~~    " + response);
                        // Released before parsing so the refresh or load indicator stops whatever
                        // code comes back.
                        manager.releaseRefresh();
                        MyCollectionBean bean = JsonUtils.parseObject(response, MyCollectionBean.class);
                        if (bean.getCode() == 0) {
                            // A page-1 result means a fresh load, so paging restarts; for example,
                            // after pulling to refresh, the next load-more asks for page 2 again
                            // rather than continuing from the old count.
                            if (page == 1) {
                                manager.resetPage();
                            }
                            manager.setData(bean.getData());
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent=new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else {
                            // Any other code shows the server's message as a toast.
                            ToastUtils.shortToast(getContext(),bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public boolean isMuteAdapter() {
        // One row type only, so the multi-type layout and type arrays below stay empty.
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_play_history_activity;
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public void fillView(BaseViewHolder helper, final MyCollectionBean.DataBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerViewc);
        TextView text_date = helper.getView(R.id.text_date);
        text_date.setText(item.getCreateTime() + "");
        // A new layout manager and adapter are set on every bind because recycled rows would
        // otherwise keep the previous group's grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(new RBaseAdapter<MyCollectionBean.DataBean.ContentBean>(getContext(), R.layout.item_item_play_history_fragment, item.getContent()) {

            @Override
            protected int getViewType(MyCollectionBean.DataBean.ContentBean item, int position) {
                return 0;
            }

            @Override
            protected void fillItem(RViewHolder helper, final MyCollectionBean.DataBean.ContentBean item, int position) {
                RoundImageView img = helper.getView(R.id.img);
                // The cover is requested first; every branch below loads into the same ImageView
                // again, and Glide's later into() call replaces this request.
                Glide.with(getContext()).load(item.getCoverUrl()).into(img);
                // Concatenating with "" turns a null cover URL into the text "null", which the
                // test below checks for.
                String s= item.getCoverUrl()+"";
                // With && binding tighter than ||, this is true when type is 0 and the cover is
                // null, or when the cover is an empty string for any type; for example, type 1
                // with cover "" still takes the video branch.
                if (item.getType() == 0&&s.equals("null")||s.equals("")) {
                    // Asks Glide for a single still frame of the video at the given time offset,
                    // cropped to fill, with the placeholder shown while it loads.
                    RequestOptions cropOptions = new RequestOptions()
                            .frame(1000000)
                            .centerCrop()
                            .placeholder(R.mipmap.zanwei);
                    Glide.with(getContext())
                            .load(item.getVideoUrl())
                            .apply(cropOptions)
                            .into(img);
                } else if (item.getType() == 1) {
                    Glide.with(getContext()).load(item.getCoverUrl()).into(img);
                } else {
                    Glide.with(getContext()).load(item.getCoverUrl()).into(img);
                }
                TextView text_title = helper.getView(R.id.text_title);
                text_title.setText(item.getTitle() + "");
                TextView text_sc = helper.getView(R.id.text_sc);
                text_sc.setText(item.getCollectionNum() + "");
                final TextView text_zan = helper.getView(R.id.text_zan);
                text_zan.setText(item.getLikeNum() + "");
                ImageView text_setup = helper.getView(R.id.text_setup);
                // The setup icon and the lin layout are hidden in this list.
                text_setup.setVisibility(View.GONE);
                final LinearLayout lin = helper.getView(R.id.lin);
                lin.setVisibility(View.GONE);
                text_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current count is read back from the TextView, not the item, so the
                        // last on-screen value is the base; Integer.valueOf throws if that text is
                        // not a whole number.
                        if (item.getIfLike() == 0) {
                            initLikeit(text_zan, "http://api.backend.example:9507/back/materialLibrary/likeIt", item.getId(), Integer.valueOf(text_zan.getText().toString()), item);
                        } else {
                            initLikeit(text_zan, "http://api.backend.example:9507/back/materialLibrary/notLikeIt", item.getId(), Integer.valueOf(text_zan.getText().toString()), item);
                        }
                    }
                });

                // Icons reflect the item's like and collect flags at bind time; the request
                // callbacks change them afterwards.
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
                    public void onClick(View view) {
                        // Rapid repeated taps on collect are rejected with a toast; the like
                        // button has no such check.
                        if (Utils.isFastClick()) {
                            ToastUtils.shortToast(getContext(), "禁止连续点击");
                            return;
                        }
                        if (item.getIfCollection() == 0) {
                            initShouCang(text_sc, "http://api.backend.example:9507/back/materialLibrary/collection", item.getId(), Integer.valueOf(text_sc.getText().toString()),item);
                        } else {
                            initShouCang(text_sc, "http://api.backend.example:9507/back/materialLibrary/notCollection", item.getId(), Integer.valueOf(text_sc.getText().toString()),item);
                        }
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the cell opens LaunchDialog; only the positive-click result is
                        // handled.
                        LaunchDialog.show(getContext(), null).setListener(new LaunchDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String date) {
                                // Only a non-empty string starts the launch call, and the string
                                // itself is not sent, only the item id.
                                if (!date.equals("")) {
                                    initLaunch(item.getId());
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Posts the item id with type fixed at "1" to the launch endpoint; the list is not reloaded
     * afterwards.
     */
    private void initLaunch(String id) {
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .post()
                .url("http://api.backend.example:9507/back/materialLibrary/launch")
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .addParams("type", "1")
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "我的上传Exception~~~~~~~~    " + e.getMessage());
                        // Release is called here too, so a list indicator still showing at that
                        // moment is stopped.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", "我的上传onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        // Checked before parsing, so an empty body counts as success.
                        if (response.equals("")) {
                            ToastUtils.shortToast(getContext(), "投放成功");
                            return;
                        }
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        // Codes other than 0 and 11005 are ignored here without a message.
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToast(getContext(), "投放成功");
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent=new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    //点赞
    private void initLikeit(final TextView textView, final String url, String id, final int pos, MyCollectionBean.DataBean.ContentBean item) {
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "素材点赞Exception~~~~~~~~    " + e.getMessage());
                        // On a network error nothing changes; the count and icon keep their old
                        // values.
                        ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", "素材点赞onResponse~~~~~~~~    " + response);
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // Example: count 5 and liking succeeds gives ifLike 1 and 6; unliking
                            // from 6 gives ifLike 0 and 5. Both the item and the view change so a
                            // later rebind shows the same numbers without a reload.
                            if (url.equals("http://api.backend.example:9507/back/materialLibrary/likeIt")) {
                                item.setIfLike(1);
                                textView.setText((pos + 1) + "");
                                item.setLikeNum((pos + 1) + "");
                                textView.setSelected(true);
                                ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_zan_yes);
                            } else {
                                item.setIfLike(0);
                                textView.setText((pos - 1) + "");
                                item.setLikeNum((pos - 1) + "");
                                textView.setSelected(false);
                                ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_zan_no);
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent=new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else {
                            ToastUtils.shortToast(getContext(),bean.getMsg());
                        }
                    }
                });
    }

    //收藏
    private void initShouCang(final TextView textView, final String url, String id, final int pos, MyCollectionBean.DataBean.ContentBean item) {
        // The loading dialog covers the request and is hidden in both callbacks.
        showLoadingDialog();
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // Picks the direction from which endpoint was passed in; the collect
                            // URL adds one, e.g. 3 becomes 4, and the other removes one.
                            if (url == "http://api.backend.example:9507/back/materialLibrary/collection") {
                                ToastUtils.shortToastTwo(getContext(), "收藏成功");
                                item.setIfCollection(1);
                                textView.setText((pos + 1) + "");
                                item.setCollectionNum((pos + 1) + "");
                                textView.setSelected(true);
                                ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_sc_yes);
                            } else {
                                ToastUtils.shortToastTwo(getContext(), "收藏取消");
                                item.setIfCollection(0);
                                textView.setText((pos - 1) + "");
                                item.setCollectionNum((pos - 1) + "");
                                textView.setSelected(false);
                                ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_sc_no);
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent=new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else {
                            ToastUtils.shortToast(getContext(),bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Vertical list of date groups; each group's items use their own grid set in fillView.
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public void fillMuteView(BaseViewHolder helper, MyCollectionBean.DataBean item) {

    }

    @Override
    public int getLayoutId() {
        // Layout that holds the recyclerView, multipleStatusView and smartRefresh bound above.
        return R.layout.fragment_collection;
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
    }
}
