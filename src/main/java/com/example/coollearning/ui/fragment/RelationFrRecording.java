/*
 * Lists the user's recordings grouped by date, each group a two-column grid of video thumbnails
 * whose tap passes the recording id to the host RelationMaterActivity. doWork calls showView,
 * which hands this fragment to a ListManager, sends load-more to request with the manager's next
 * page, and fetches page 1. request gets a fixed endpoint 10 items at a time with the stored token
 * header and feeds non-empty pages to the manager. Server code 11005 clears the token and restarts
 * at LoginActivity.
 */
package com.example.coollearning.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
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
import com.example.coollearning.bean.MyRecordimgBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.RelationMaterActivity;
import com.example.coollearning.utils.SPUtils;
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
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RelationFrRecording extends BaseFragment implements IListAdapter<MyRecordimgBean.DataBean> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Created in showView; request's callbacks use it, so doWork must run before any fetch.
     */
    ListManager<MyRecordimgBean.DataBean> manager;


    @Override
    public void fillMuteView(BaseViewHolder holder, MyRecordimgBean.DataBean item) {

    }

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

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public int getItemLayoutId() {
        // Uses the same row layout as the collection list: a date text plus the inner
        // recyclerViewc grid.
        return R.layout.item_play_history_activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reletion_recording;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void doWork(View view) {

        showView(view);

    }

    private void showView(View view) {
        manager = new ListManager<>(this);
        manager.init(view);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // No endpoint guard is needed here, because the URL in request is fixed.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                    request(manager.nextPage());
            }
        }, recyclerView);
        request(1);
    }

    @Override
    public void request(final int page) {

        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .get()
                .url("http://api.service.example:9507/api/userRecording/getListByTime")
                .addHeader("token", token+"")
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "我的录制Exception~~~~~~~~    " + e.getMessage());

                        // Stops the refresh indicator and shows a load-failure toast.
                        manager.releaseRefresh();
                        ToastUtils.shortToast(getContext(), "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "我的录制onResponse~~~~~~~~    " + response);

                        manager.releaseRefresh();
                        MyRecordimgBean bean = JsonUtils.parseObject(response, MyRecordimgBean.class);
                        if (bean.getCode() == 0) {
                            // An empty page after the first is dropped: if page 3 returns [],
                            // setData is not called and the shown items stay. Page 1 is always
                            // passed on, so an empty first page clears the list. Unlike the
                            // collection list, resetPage is never called.
                            if (bean.getData().size()!=0 || page == 1){
                                manager.setData(bean.getData());
                            }

                        }else if (bean.getCode()==11005){
                            // Code 11005: clear the stored token and go back to login
                            SPUtils.put(getContext(),"Token","");
                            // NEW_TASK with CLEAR_TASK empties the back stack, so the login screen
                            // cannot go Back into this list.
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent) ;
                        }else {
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }

                    }
                });
    }

    @Override
    public void fillView(BaseViewHolder holder, MyRecordimgBean.DataBean item) {
        TextView date = holder.getView(R.id.text_date);
        date.setText(""+item.getCreateTime());
        RecyclerView listView = holder.getView(R.id.recyclerViewc);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        listView.setLayoutManager(gridLayoutManager);
        listView.setAdapter(new RBaseAdapter<MyRecordimgBean.DataBean.ContentBean>(getContext(),R.layout.item_item_play_history_fragment, item.getContent()) {
            @Override
            protected int getViewType(MyRecordimgBean.DataBean.ContentBean contentBean, int position) {
                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, final MyRecordimgBean.DataBean.ContentBean item, int viewType) {
                RoundImageView imageView = holder.getView(R.id.img);
                LinearLayout lin = holder.getView(R.id.lin);
                // Recordings set no title or counts, and the lin block is hidden.
                lin.setVisibility(View.GONE);
                    // The thumbnail is the frame at 1,000,000 microseconds (1 second) of the
                    // recording URL, center-cropped, with a placeholder shown while it loads.
                    Glide.with(RelationFrRecording.this.getContext())
                            .load(item.getUrl())
                            .apply(new RequestOptions().frame(1000000).centerCrop().placeholder(R.mipmap.zanwei))
                            .into(imageView);
                // The cast requires the host to be RelationMaterActivity, which receives the
                // recording id.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((RelationMaterActivity)getActivity()).showToast(item.getId());
                    }
                });

            }


        });
    }
}
