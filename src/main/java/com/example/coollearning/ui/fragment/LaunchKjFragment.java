/*
 * Shows the signed-in user's collected courseware as a paged vertical list of date groups, each
 * holding a two-column grid of course cards. ListManager drives the list: it is created in
 * showView, calls back into this class for layouts and row filling, and asks request for each
 * page, while request feeds parsed pages back through setData. Card taps post like, collection or
 * launch requests with the stored token, and successful like or collection changes reload page 1.
 * Every response handler treats code 11005 as an expired login, clearing the token and restarting
 * at LoginActivity.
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

/**
 * 我收藏
 */
public class LaunchKjFragment extends BaseFragment implements IListAdapter<MyCollectionBean.DataBean> {
    /**
     * Endpoint for the paged list; request always uses it, and load-more only fires while it is
     * non-empty.
     */
    private String url_type="http://api.lessons.example:9507/api/course/getCollectionListByTime";
    /**
     * Assigned by the generated binding's constructor and set to null by its unbind, so
     * fragment_collection must define this id.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Created in showView; every request callback calls releaseRefresh on it, so no request may
     * run before showView has built it.
     */
    ListManager<MyCollectionBean.DataBean> manager;
    @Override
    public int getLayoutId() {
        // This layout must contain the recyclerView, multipleStatusView and smartRefresh ids, or
        // binding fails.
        return R.layout.fragment_collection;
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    protected void doWork(View view) {
        // Entry point for building the list and loading its first page.
        showView(view);
    }

    @Override
    public void dettachActivity() {

    }
    private void showView(View view) {
        // ListManager takes this fragment as its IListAdapter, so it calls back getItemLayoutId,
        // getLayoutManager, fillView and request.
        manager=new ListManager<>(this);
        manager.init(view);
        // Outer date-group rows ignore taps; taps are handled per card inside the nested grid
        // built in fillView.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Each load-more asks the manager for the next page number and fetches that page.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!url_type.equals("")) {
                    request(manager.nextPage());
                }
            }
        }, recyclerView);
        // Page 1 makes onResponse reset the manager's paging before adding data, so this first
        // load starts from a clean list.
        request(1 );
    }
    /**
     * The null check covers calls made before the view is bound or after unbind has cleared the
     * field.
     */
    public void scrollToTop() {
        if(recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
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
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public int getItemLayoutId() {
        // Each outer row is a date group holding text_date and a nested recyclerViewc grid.
        return R.layout.item_play_history_activity;
    }

    @Override
    public void request(int page) {
        // The token is read fresh on every call; with none stored the header is sent as an empty
        // string.
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .get()
                .url(url_type)
                .addHeader("token",token+"")
                .addParams("pageNum", page+"")
                .addParams("pageSize","10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG","推荐素材Exception~~~~~~~~    "+e.getMessage());
                        // Releasing on failure too keeps the refresh indicator from spinning
                        // forever.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG","推荐素材onResponse~~~~~~~~    "+response);
                        manager.releaseRefresh();
                        MyCollectionBean bean= JsonUtils.parseObject(response,MyCollectionBean.class);
                        // Code 0 is success; any other code leaves the current list unchanged.
                        if (bean.getCode() == 0){
                            // A page-1 result resets paging first, so a reload replaces the list
                            // instead of appending to it.
                            if (page == 1) {
                                manager.resetPage();
                            }
                            manager.setData(bean.getData());
                        }else if (bean.getCode() == 11005){
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else {
                            // Any other code shows the server's message.
                            ToastUtils.shortToast(getContext(),bean.getMsg());
                        }
                    }
                });
    }
    @Override
    public void fillView(BaseViewHolder helper, MyCollectionBean.DataBean item) {
        // Binds one date group: its creation time as the header and its content list as a
        // two-column grid.
        RecyclerView recyclerViewc=helper.getView(R.id.recyclerViewc);
        TextView text_date=helper.getView(R.id.text_date);
        text_date.setText(item.getCreateTime()+"");
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous group's cards.
        recyclerViewc.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        recyclerViewc.setAdapter(new RBaseAdapter<MyCollectionBean.DataBean.ContentBean>(this.getContext(),R.layout.item_item_play_history_fragment,item.getContent()) {
            @Override
            protected int getViewType(MyCollectionBean.DataBean.ContentBean s, int position) {
                // All cards share one layout, so there is a single view type.
                return 0;
            }
            @Override
            protected void fillItem(RViewHolder holder, MyCollectionBean.DataBean.ContentBean item, int position) {
                RoundImageView img=holder.getView(R.id.img);
                Glide.with(getContext()).load(item.getCoverUrl()).into(img);
                TextView text_title=holder.getView(R.id.text_title);
                text_title.setText(item.getTitle()+"");
                // text_sc shows the collection count and text_zan the like count; both counts are
                // later parsed back from these labels.
                TextView text_sc=holder.getView(R.id.text_sc);
                text_sc.setText(item.getCollectionNum()+"");
                TextView text_zan=holder.getView(R.id.text_zan);
                text_zan.setText(item.getLikeNum()+"");
                ImageView text_setup=holder.getView(R.id.text_setup);
                // The settings icon and the lin block are hidden for every card.
                text_setup.setVisibility(View.GONE);
                LinearLayout lin=holder.getView(R.id.lin);
                lin.setVisibility(View.GONE);
                text_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The endpoint follows the card's current like state, and the count passed
                        // on is whatever the label shows, so the label must hold a plain integer.
                        if (item.getIfLike() == 0){
                            initLikeit(text_zan,"http://api.lessons.example:9507/api/course/likeIt", item.getId(), Integer.valueOf(text_zan.getText().toString().trim()),item);
                        }else {
                            initLikeit(text_zan,"http://api.lessons.example:9507/api/course/notLikeIt", item.getId(), Integer.valueOf(text_zan.getText().toString().trim()),item);
                        }
                    }
                });
                // Icons mirror the server flags on each bind, with 1 meaning liked or collected.
                if (item.getIfLike() == 1){
                    ViewUtils.setLeft(getContext(), text_zan,R.mipmap.icon_zan_yes);
                }else {
                    ViewUtils.setLeft(getContext(), text_zan,R.mipmap.icon_zan_no);
                }
                if (item.getIfCollection() == 1){
                    ViewUtils.setLeft(getContext(), text_sc,R.mipmap.icon_sc_yes);
                }else {
                    ViewUtils.setLeft(getContext(), text_sc,R.mipmap.icon_sc_no);
                }
                text_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps show a toast and send no request.
                        if(Utils.isFastClick()){
                            ToastUtils.shortToast(getContext(),"禁止连续点击");
                        }else {
                            if (item.getIfCollection() == 0){
                                initShouCang(text_sc,"http://api.lessons.example:9507/api/course/collection", item.getId(), Integer.valueOf(text_sc.getText().toString().trim()),item);
                            }else {
                                initShouCang(text_sc,"http://api.lessons.example:9507/api/course/notCollection", item.getId(), Integer.valueOf(text_sc.getText().toString().trim()),item);
                            }
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a card opens the launch dialog; confirming with any non-empty
                        // text sends only the card id to initLaunch, not the text.
                        LaunchDialog.show(getContext(),null).setListener(new LaunchDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String text) {
                                if (!text.equals("")){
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
     * Posts the card id with type "1" to the launch endpoint and reports the result in a toast.
     */
    private void initLaunch(String id) {
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .post()
                .url("http://api.lessons.example:9507/api/course/launch")
                .addHeader("token",token+"")
                .addParams("id", id+"")
                .addParams("type", "1")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG","我的上传Exception~~~~~~~~    "+e.getMessage());
                        // Releases the list refresh state here as well, although this request does
                        // not load list data.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG","我的上传onResponse~~~~~~~~    "+response);
                        manager.releaseRefresh();
                        // An empty body counts as success and is not parsed.
                        if (response.equals("")){
                            ToastUtils.shortToast(getContext(),"投放成功");
                        }else {
                            FragmentMyUploadBean bean= JsonUtils.parseObject(response,FragmentMyUploadBean.class);
                            // Only codes 0 and 11005 are handled; any other code shows nothing.
                            if (bean.getCode() == 0){
                                ToastUtils.shortToast(getContext(),"投放成功");
                            }else if (bean.getCode() == 11005){
                                SPUtils.put(getContext(), "Token", "");
                                Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }
    /**
     * zan is the like count shown at click time; on success the label becomes zan plus or minus
     * one, for example 5 becomes 6 after a like.
     */
    private void initLikeit(TextView textView, String url, String id, int zan, MyCollectionBean.DataBean.ContentBean item) {
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token",token+"")
                .addParams("id", id+"")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG","素材点赞Exception~~~~~~~~    "+e.getMessage());
                        ToastUtils.shortToast(getContext(),"网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG","课件点赞onResponse~~~~~~~~    "+response);
                        FragmentMyUploadBean bean= JsonUtils.parseObject(response,FragmentMyUploadBean.class);
                        if (bean.getCode() == 0){
                            // The direction is taken from which endpoint was called, mirroring the
                            // choice made in the click handler.
                            if (url.equals("http://api.lessons.example:9507/api/course/likeIt")){
                                item.setIfLike(1);
                                textView.setText((zan + 1)+"");
                                textView.setSelected(true);
                                ViewUtils.setLeft(getContext(), textView,R.mipmap.icon_zan_yes);
                            }else {
                                item.setIfLike(0);
                                textView.setText((zan-1)+"");
                                textView.setSelected(false);
                                ViewUtils.setLeft(getContext(), textView,R.mipmap.icon_zan_no);
                            }
                            // Reloading page 1 resets paging and rebinds rows from server data,
                            // replacing the local label change.
                            request(1);
                        }else if (bean.getCode() == 11005){
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else {
                            ToastUtils.shortToast(getContext(),bean.getMsg());
                        }
                    }
                });
    }
    private void initShouCang(TextView textView, String url, String id, int sc, MyCollectionBean.DataBean.ContentBean item) {
        // The loading dialog is hidden in both callbacks, so it always closes once the request
        // ends.
        showLoadingDialog();
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token",token+"")
                .addParams("id", id+"")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG","素材收藏Exception~~~~~~~~    "+e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(getContext(),"网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG","课件收藏onResponse~~~~~~~~    "+response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean= JsonUtils.parseObject(response,FragmentMyUploadBean.class);
                        if (bean.getCode() == 0){
                            if (url == "http://api.lessons.example:9507/api/course/collection"){
                                ToastUtils.shortToastTwo(getContext(),"收藏成功");
                                item.setIfCollection(1);
                                // sc is the count shown at click time, so collecting with 3 shown
                                // sets the label to 4.
                                textView.setText((sc+1)+"");
                                textView.setSelected(true);
                                ViewUtils.setLeft(getContext(), textView,R.mipmap.icon_sc_yes);
                            }else {
                                ToastUtils.shortToastTwo(getContext(),"收藏取消");
                                item.setIfCollection(0);
                                // Uncollecting lowers the shown count by one, for example 4
                                // becomes 3.
                                textView.setText((sc-1)+"");
                                textView.setSelected(false);
                                ViewUtils.setLeft(getContext(), textView,R.mipmap.icon_sc_no);
                            }
                            // As with likes, page 1 is reloaded after the toggle so rows match the
                            // server.
                            request(1);
                        }else if (bean.getCode() == 11005){
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else {
                            ToastUtils.shortToast(getContext(),bean.getMsg());
                        }
                    }
                });
    }
    @Override
    public void fillMuteView(BaseViewHolder holder, MyCollectionBean.DataBean item) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Date groups stack vertically, while each group's cards use the nested two-column grid.
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
