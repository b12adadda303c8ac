/*
 * Shows a two-column, paged grid of recommended materials from the server, filtered by the search
 * box, and lets the user like or collect each item in place. doWork wires the search controls and
 * calls showView, which builds the ListManager with this fragment as its IListAdapter and requests
 * page 1. request feeds parsed pages back into the manager, which calls getLayoutManager,
 * getItemLayoutId and fillView to render rows. Like and collect taps post through initLikeit and
 * initShouCang, which on success update both the row's TextView and the item bean. In every
 * request callback, server code 11005 clears the saved token and restarts at the login screen.
 */
package com.example.coollearning.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.example.coollearning.ui.activity.RelationMaterActivity;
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
 * Acts as its own list source: the ListManager created in showView calls back into the
 * IListAdapter methods below for layout and row binding, and into request for paging.
 */
public class ReletionFrTj extends BaseFragment implements IListAdapter<AddLineTjBean.DataBean> {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView) MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh) SmartRefreshLayout smartRefresh;
    @BindView(R.id.text_search) EditText textSearch;
    @BindView(R.id.ss) TextView ss;
    /**
     * Holds paging state, refresh release and the adapter; it is created in showView, and
     * request's callbacks use it.
     */
    ListManager<AddLineTjBean.DataBean> manager;
    /**
     * List endpoint; the load-more listener only asks for another page while this is non-empty.
     */
    private String url_type = "http://api.sample-host.example:9507/back/materialLibrary/getSystemList";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reletion_tj;
    }

    @Override
    protected void doWork(View view) {
        // showView runs first so manager exists before any search click or text change can call
        // request.
        showView(view);
        ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only query gets a toast and no request; otherwise the list
                // restarts at page 1 with the trimmed text as searchStr.
                if(textSearch.getText().toString().trim().equals("")){
                    ToastUtils.shortToast(getContext(), "请先搜索关键词");
                    return;
                }else{
                    request(1);
                }
            }
        });
        textSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an exactly empty box triggers this, reloading page 1 with an empty
                // searchStr; typed text waits for the search button.
                if(s.toString().equals("")){
                    request(1);
                }
            }
        });
    }
    private void showView(View view) {
        // The manager must be built and initialised here before getAdapter is used below.
        manager = new ListManager<>(this);
        manager.init(view);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Load-more takes the next page number from the manager; the RecyclerView argument ties
        // the listener to the bound list.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(!url_type.equals("")){
                    request(manager.nextPage());
                }
            }
        },recyclerView);
        request(1);
    }


    @Override
    public void request(int page) {
        // With no saved token the default empty string is used, so the header is still sent, just
        // empty.
        String token = SPUtils.get(getContext(), "Token", "").toString();
        // Asks for ten items per page, where page comes from showView, the search controls or
        // manager.nextPage(); the request is tagged with this fragment.
        OkHttpUtils
                .get()
                .url(url_type)
                .addHeader("token", token+"")
                .addParams("pageNum", page + "")
                .addParams("pageSize", "10")
                .addParams("searchStr",textSearch.getText().toString().trim()+"")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "推荐素材Exception~~~~~~~~    " + e.getMessage());
                        // Releasing the refresh on failure as well keeps the refresh indicator
                        // from staying active.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "推荐素材onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        AddLineTjBean bean = JsonUtils.parseObject(response, AddLineTjBean.class);
                        // Code 0: a page-1 response first resets the manager's paging before
                        // setData, so a new search or a cleared box starts over from the first
                        // page.
                        if (bean.getCode() == 0) {
                            if (page == 1) {
                                manager.resetPage();
                            }
                            manager.setData(bean.getData());
                        } else if(bean.getCode()== 11005){
                            // Token rejected: clear it and go back to login
                            SPUtils.put(getContext(),"Token","");
                            // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back
                            // cannot return to screens that relied on the rejected token.
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }  else {
                            // Any other code shows the server's own message.
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns; the ListManager uses this to lay out the grid.
        return new GridLayoutManager(getContext(), 2);
    }


    @Override
    public boolean isMuteAdapter() {
        // false declares a single row layout, and the mute-type arrays below are empty to match.
        return false;
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_item_play_history_fragment;
    }

    @Override
    public void fillView(BaseViewHolder helper, final AddLineTjBean.DataBean item) {
        RoundImageView img = helper.getView(R.id.img);
        String coverUrl=""+item.getCoverUrl();
        // Type 1 always loads the cover. Because coverUrl is built by concatenation, a null cover
        // compares equal to the text null. In the video branch, Glide's frame option takes
        // microseconds, so 1000000 grabs the still at one second, with a placeholder until it
        // loads.
        if(item.getType()==1){
            Glide.with(getContext()).load(item.getCoverUrl()).into(img);
        }else if(item.getType()==0&&coverUrl.equals("null")||coverUrl.equals("")){
            Glide.with(getContext()).load(item.getVideoUrl()).apply(
                    new RequestOptions()
                            .frame(1000000)
                            .centerCrop()
                            .placeholder(R.mipmap.zanwei)).into(img);
        }else{
            Glide.with(getContext()).load(item.getCoverUrl()).into(img);
        }
        TextView text_title = helper.getView(R.id.text_title);
        // Concatenating with an empty string turns a missing field into the text null instead of
        // throwing.
        text_title.setText(""+item.getTitle());
        final TextView text_sc = helper.getView(R.id.text_sc);
        text_sc.setText(""+item.getCollectionNum());
        final TextView text_zan = helper.getView(R.id.text_zan);
        text_zan.setText(""+item.getLikeNum());
        // The current count is read back from the TextView, not the bean, so it includes earlier
        // in-place updates; ifLike 0 posts a like, otherwise an unlike.
        text_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getIfLike()==0){
                    initLikeit(text_zan,"http://api.sample-host.example:9507/back/materialLibrary/likeIt",item.getId(),Integer.valueOf(text_zan.getText().toString().trim()),item);
                }else {
                    initLikeit(text_zan,"http://api.sample-host.example:9507/back/materialLibrary/notLikeIt",item.getId(),Integer.valueOf(text_zan.getText().toString().trim()),item);
                }
            }
        });
        // Icons are set from the bean on every bind, since a recycled view still carries the
        // previous row's drawable.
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
                // Collect taps are throttled through Utils.isFastClick; a rapid repeat shows a
                // toast and sends nothing.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(getContext(), "禁止连续点击");
                    return;
                }
                if(item.getIfCollection()==0){
                    initShouCang(text_sc,"http://api.sample-host.example:9507/back/materialLibrary/collection",item.getId(),Integer.valueOf(text_sc.getText().toString().trim()),item);
                }else {
                    initShouCang(text_sc,"http://api.sample-host.example:9507/back/materialLibrary/notCollection",item.getId(),Integer.valueOf(text_sc.getText().toString().trim()),item);
                }
            }
        });
        // Tapping the card hands the item id to the host, which must be a RelationMaterActivity or
        // the cast throws ClassCastException.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RelationMaterActivity)getActivity()).showToast(item.getId());
            }
        });
    }

    @Override
    public void attachActivity(AppCompatActivity homeActivity) {

    }

    @Override
    public void dettachActivity() {

    }

    /**
     * Posts a like or unlike for one item. Here i is the count shown when tapped, and url picks
     * the direction both for the request and for how success is applied. With the like URL a shown
     * 5 becomes 6 and ifLike 1; otherwise 5 becomes 4 and ifLike 0. The bean is updated along with
     * the view, so a rebind keeps the new state.
     */
    private void initLikeit(final TextView textView, final String url, String id, final int i, final AddLineTjBean.DataBean item) {
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token",   token+"")
                .addParams("id",   id + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材点赞Exception~~~~~~~~    " + e.getMessage());
                        // On failure the item and view stay as they were; only a toast appears.
                        ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材点赞onResponse~~~~~~~~    " + response);
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // equals compares text, so the branch follows the endpoint string
                            // passed in from fillView.
                            if(url.equals("http://api.sample-host.example:9507/back/materialLibrary/likeIt")){
                                item.setIfLike(1);
                                textView.setText(""+(i+1));
                                item.setLikeNum(""+(i+1));
                                textView.setSelected(true);
                                ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_zan_yes);
                            }else {
                                item.setIfLike(0);
                                textView.setText(""+(i-1));
                                item.setLikeNum(""+(i-1));
                                textView.setSelected(false);
                                ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_zan_no);
                            }
                        } else if(bean.getCode()== 11005){
                            SPUtils.put(getContext(),"Token","");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }  else {
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }
    /**
     * Collect counterpart of initLikeit, with the same plus-or-minus-one arithmetic on i. It also
     * shows a loading dialog, which both callbacks hide, and a toast after a successful change.
     */
    private void initShouCang(final TextView textView, final String url, String id, final int i, final AddLineTjBean.DataBean item) {
        showLoadingDialog();
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token",   token+"")
                .addParams("id",   id + "")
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
                            if(url=="http://api.sample-host.example:9507/back/materialLibrary/collection"){
                                ToastUtils.shortToastTwo(getContext(),"收藏成功");
                                item.setIfCollection(1);
                                textView.setText(""+(i+1));
                                item.setCollectionNum(""+(i+1));
                                textView.setSelected(true);
                                ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_sc_yes);
                            }else {
                                ToastUtils.shortToastTwo(getContext(),"收藏取消");
                                item.setIfCollection(0);
                                textView.setText(""+(i-1));
                                item.setCollectionNum(""+(i-1));
                                textView.setSelected(false);
                                ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_sc_no);
                            }
                        } else if(bean.getCode()== 11005){
                            SPUtils.put(getContext(),"Token","");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }  else {
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void fillMuteView(BaseViewHolder helper, AddLineTjBean.DataBean multipleItem) {

    }

    /**
     * Only defers to the base class, so showing the fragment again does not reload the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
