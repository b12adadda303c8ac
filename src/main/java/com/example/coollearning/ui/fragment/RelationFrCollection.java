/*
 * Shows the user's collected materials as a paged list of date groups, each holding a two-column
 * grid of items with like and collect toggles. doWork sets the list endpoint, then showView hands
 * this fragment to a ListManager as its IListAdapter, wires load-more and fetches page 1. request
 * sends one page of 10 with the stored token and passes the result to the manager, and fillView
 * builds each group's inner grid. The like and collect calls post the item id and, on success,
 * refetch page 1 so counts and icons come from the server again. Server code 11005 clears the
 * token and restarts at LoginActivity.
 */
package com.example.coollearning.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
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
import com.example.coollearning.ui.activity.RelationMaterActivity;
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

public class RelationFrCollection extends BaseFragment implements IListAdapter<MyCollectionBean.DataBean> {

    /**
     * The bound views are package-private so RelationFrCollection_ViewBinding can assign them;
     * they stay null until binding runs.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Created in showView, so request and its callbacks need doWork to have run first.
     */
    ListManager<MyCollectionBean.DataBean> manager;
    /**
     * Endpoint for the list fetch, set once in doWork; load-more is skipped while it is empty.
     */
    private String url_type;


    @Override
    public void fillMuteView(BaseViewHolder holder, MyCollectionBean.DataBean item) {

    }


    /**
     * Returns false, and the empty arrays below declare no extra view types; fillMuteView above is
     * left empty to match.
     */
    @Override
    public boolean isMuteAdapter() {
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
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    /**
     * The outer list is a vertical one-column list of date groups; the two-column grid lives
     * inside each row (see fillView).
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public int getItemLayoutId() {
        // Each row layout holds text_date and the inner recyclerViewc that fillView looks up.
        return R.layout.item_play_history_activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reletion_collection;
    }

    /**
     * Only delegates, so showing the fragment again does not reload the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * url_type must be set before showView, because showView calls request(1) at once and request
     * uses url_type as its URL.
     */
    @Override
    protected void doWork(View view) {
        url_type = "http://api.service.example:9507/back/materialLibrary/getCollectionListByTime";

        showView(view);


    }

    private void showView(View view) {

        manager = new ListManager<>(this);
        manager.init(view);
        // Left empty: taps are handled per item inside the inner grid built in fillView.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Load-more asks the manager for the next page number and fetches it, unless no endpoint
        // has been set.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!url_type.equals("")) {
                    request(manager.nextPage());
                }
            }
        }, recyclerView);
        // Initial fetch; later pages come only through load-more or through the reloads after like
        // and collect.
        request(1);
    }

    /**
     * GET with the token header, pageNum and a fixed pageSize of 10, tagged with this fragment.
     * The token is read fresh on every call, so a missing token is sent as an empty string.
     */
    @Override
    public void request(final int page) {

            String token = SPUtils.get(getContext(), "Token", "").toString();
            OkHttpUtils
                    .get()
                    .url(url_type)
                    .addHeader("token", token+"")
                    .addParams("pageNum", "" + page)
                    .addParams("pageSize", "10")
                    .tag(this)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "我的收藏Exception~~~~~~~~    " + e.getMessage());

                            // Releases the refresh state so the indicator stops; no toast is shown
                            // here, unlike the recording list.
                            manager.releaseRefresh();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("TAG", "我的收藏onResponse~~~~~~~~    " + response);

                            // Released before parsing, so the indicator stops whatever code the
                            // server returns.
                            manager.releaseRefresh();
                            MyCollectionBean bean = JsonUtils.parseObject(response, MyCollectionBean.class);
                            // Code 0 is success. For page 1 the manager's paging is reset before
                            // setData, so the request(1) reloads after like and collect restart
                            // paging from the first page.
                            if (bean.getCode() == 0) {
                                if (page == 1) {
                                    manager.resetPage();
                                }
                                manager.setData(bean.getData());
                            }else if (bean.getCode()==11005){
                                // Code 11005: clear the stored token and go back to login
                                SPUtils.put(getContext(),"Token","");
                                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from
                                // the login screen cannot return to this list.
                                Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent) ;
                            }else {
                                // Any other code shows the server's msg as a toast.
                                ToastUtils.shortToast(getContext(), bean.getMsg());
                            }

                        }
                    });
    }

    /**
     * Each outer row is one date group. A new two-column GridLayoutManager and a new inner adapter
     * over the group's content list are created on every bind.
     */
    @Override
    public void fillView(BaseViewHolder holder, MyCollectionBean.DataBean item) {
        RecyclerView listView = holder.getView(R.id.recyclerViewc);
        TextView date = holder.getView(R.id.text_date);
        // The date is hidden in this list, though its text is still set; the recording list shows
        // it.
        date.setVisibility(View.GONE);
        date.setText(""+item.getCreateTime());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        listView.setLayoutManager(gridLayoutManager);

        listView.setAdapter(new RBaseAdapter<MyCollectionBean.DataBean.ContentBean>(getContext(),R.layout.item_item_play_history_fragment, item.getContent()) {
            @Override
            protected int getViewType(MyCollectionBean.DataBean.ContentBean contentBean, int position) {
                // The inner grid has a single view type.
                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, final MyCollectionBean.DataBean.ContentBean item, int viewType) {

                RoundImageView imageView = holder.getView(R.id.img);
                // Concatenating "" turns a null cover URL into the string "null", which is why the
                // branch below tests for "null" as well as "".
                String img = item.getCoverUrl()+"";
                // Type 1 always loads the cover. Other types load the cover when one exists;
                // otherwise the frame at 1,000,000 microseconds (1 second) of the video is decoded
                // as the thumbnail, center-cropped.
                if (item.getType()==1) {
                    Glide.with(RelationFrCollection.this.getContext())
                            .load(item.getCoverUrl())
                            .into(imageView);
                }else if (img.equals("null")||img.equals("")){
                    Glide.with(RelationFrCollection.this.getContext())
                            .load(item.getVideoUrl())
                            .apply(new RequestOptions().frame(1000000).centerCrop())
                            .into(imageView);
                }else {
                    Glide.with(RelationFrCollection.this.getContext())
                            .load(item.getCoverUrl())
                            .into(imageView);
                }

                TextView text_title = holder.getView(R.id.text_title);
                text_title.setText(""+item.getTitle());

                final TextView text_sc = holder.getView(R.id.text_sc);
                // The counts come from the last fetch and change on screen only after a like or
                // collect call succeeds and page 1 is refetched.
                text_sc.setText(""+item.getCollectionNum());
                final TextView text_zan = holder.getView(R.id.text_zan);
                text_zan.setText(""+item.getLikeNum());

                // The tap posts to likeIt when ifLike is 0 and to notLikeIt otherwise. Unlike the
                // collect toggle, there is no fast-click guard here.
                text_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getIfLike()==0){
                            initLikeit("http://api.service.example:9507/back/materialLibrary/likeIt",item.getId());
                        }else {
                            initLikeit("http://api.service.example:9507/back/materialLibrary/notLikeIt",item.getId());
                        }
                    }
                });
                // The icon follows ifLike from the server: 1 shows the filled icon, any other
                // value the empty one.
                if (item.getIfLike()==1){
                    ViewUtils.setLeft(RelationFrCollection.this.getContext(),text_zan,R.mipmap.icon_zan_yes);
                }else {
                    ViewUtils.setLeft(RelationFrCollection.this.getContext(),text_zan, R.mipmap.icon_zan_no);
                }
                if (item.getIfCollection()==1){
                    ViewUtils.setLeft(RelationFrCollection.this.getContext(),text_sc,R.mipmap.icon_sc_yes);
                }else {
                    ViewUtils.setLeft(RelationFrCollection.this.getContext(),text_sc,R.mipmap.icon_sc_no);
                }
                text_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rapid repeat taps are rejected with a toast before any request is sent.
                        if (Utils.isFastClick()){
                            ToastUtils.shortToast(RelationFrCollection.this.getContext(),"禁止连续点击");
                            return;
                        }
                        // The tap posts to collection when ifCollection is 0 and to notCollection
                        // otherwise, using the same id as the like toggle.
                        if (item.getIfCollection()==0){
                            initShouCang("http://api.service.example:9507/back/materialLibrary/collection",item.getId());
                        }else {
                             initShouCang("http://api.service.example:9507/back/materialLibrary/notCollection",item.getId());
                        }
                    }
                });

                // A tap on the item passes its id to the host; the cast requires the fragment to
                // be hosted by RelationMaterActivity.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((RelationMaterActivity)getActivity()).showToast(item.getId());
                    }
                });

            }


        });
    }

    /**
     * Posts the item id with the token and shows no loading dialog. On code 0 it refetches page 1
     * so the grid shows the new like state, with the same 11005 handling as request.
     */
    private void initLikeit(final String url, String id) {

        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token+"")
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材点赞Exception~~~~~~~~    " + e.getMessage());
                        // A network failure shows a generic retry toast; the list is left
                        // unchanged.
                        ToastUtils.shortToast(getContext(),"网络异常，请稍后重试");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材点赞onResponse~~~~~~~~    " + response);

                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode()==0){
                            request(1);
                        }else if (bean.getCode()==11005){
                            SPUtils.put(getContext(),"Token","");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent) ;
                        }else {
                            ToastUtils.shortToast(getContext(),bean.getMsg());
                        }

                    }
                });
    }

    /**
     * Works like initLikeit, but shows a loading dialog before the request. Both callbacks hide
     * it, so the dialog covers the whole round trip.
     */
    private void initShouCang(final String url, String id) {
        showLoadingDialog();
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token+"")
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());

                        hideLoadingDialog();
                        ToastUtils.shortToast(getContext(),"网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);

                        // The dialog is hidden before parsing, so it closes whatever code the
                        // server returns.
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode()==0){
                            request(1);
                        }else if (bean.getCode()==11005){
                            SPUtils.put(getContext(),"Token","");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent) ;
                        }else {
                            ToastUtils.shortToast(getContext(),bean.getMsg());
                        }

                    }
                });
    }
}
