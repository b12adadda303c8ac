/*
 * Shows the user's recordings as a paged two-column grid of thumbnails, ten per page, fetched with
 * the stored token. ListManager drives the paging and calls back into request, getLayoutManager
 * and fillView. On each card, the settings icon opens MyRecordimgDialog for deletion, and tapping
 * the card plays the recording in MyVerticalvideoPlayActivity. A successful delete reloads from
 * page 1, and response code 11005 clears the token and starts the login screen in a new, cleared
 * task.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.GetListBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.MicroClassActivity;
import com.example.coollearning.ui.activity.MyVerticalvideoPlayActivity;
import com.example.coollearning.ui.dialog.MyRecordimgDialog;
import com.example.coollearning.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Supplies the layout and card binding that ListManager uses to build this list.
 */
public class FragmentMyRecording extends BaseFragment implements IListAdapter<GetListBean.DataBean> {
    ListManager<GetListBean.DataBean> manager;
    @BindView(R.id.recyclerView)

    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @Override
    protected void doWork(View rootView) {
        showView(rootView);
    }

    public void scrollToTop() {
        // Opens MicroClassActivity; the list position itself is left as it is.
        MicroClassActivity.start();
    }

    private void showView(View view) {
        // The manager has to be initialised on the root view before its adapter is read below, and
        // before request runs, because the callbacks use it.
        manager = new ListManager<>(this);
        manager.init(view);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Reaching the end of the list fetches whatever page number manager.nextPage returns; page
        // 1 is fetched right after setup.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        request(1);
    }

    @Override
    public void request(int page) {
        // The token is read again on each call, so a token blanked by the 11005 branch goes out
        // empty on later requests.
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.get()
                .url("http://api.learning-app.example:9507/api/userRecording/getList")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "我的录制Exception~~~~~~~~    " + e.getMessage());
                        // Releasing the refresh on both paths keeps a pull-to-refresh from staying
                        // in its loading state.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "我的录制onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        GetListBean bean = JsonUtils.parseObject(response, GetListBean.class);
                        if (bean.getCode() == 0) {
                            // Requesting page 1 resets the manager's page counter before the data
                            // is set, so a reload after a delete starts paging over.
                            if (page == 1) {
                                manager.resetPage();
                            }
                            manager.setData(bean.getData());
                        } else if (bean.getCode() == 11005) {
                            // The token is blanked and LoginActivity opens with NEW_TASK and
                            // CLEAR_TASK, so Back cannot return to this list.
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Any code other than 0 or 11005 shows the server message and leaves
                            // the list unchanged.
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }


    @Override
    public int getItemLayoutId() {
        // Each card uses the play-history item layout; the ids looked up in fillView must exist in
        // it.
        return R.layout.item_item_play_history_fragment;
        //播放历史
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
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public void fillView(BaseViewHolder holder, GetListBean.DataBean item) {
        // The title and the action row are hidden, leaving only the thumbnail and the settings
        // icon on each card.
        RoundImageView imgView = holder.getView(R.id.img);
        TextView titleView=holder.getView(R.id.text_title);
        ImageView setupView=holder.getView(R.id.text_setup);
        titleView.setVisibility(View.INVISIBLE);
        LinearLayout linearLayout =  holder.getView(R.id.lin);
        linearLayout.setVisibility(View.GONE);

        // A URL that already carries the OSS video-snapshot parameter is loaded as it is. Any
        // other URL gets an OSS image resize query appended, so "a.jpg" becomes
        // "a.jpg?x-oss-process=image/resize,m_lfit,h_350,w_350". Both cases show the placeholder
        // image while loading.
        if (item.getUrl().contains("x-oss-process=video/snapshot,t_3000,m_fast")){
            Glide.with(getContext()).load(item.getUrl()).placeholder(R.mipmap.zanwei).into(imgView);
        }else{
            Glide.with(getContext()).load(item.getUrl()+"?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(imgView);
        }


        setupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives type 0 and the recording delete endpoint; any non-empty
                // result reloads page 1.
                MyRecordimgDialog.show(getContext(),null,item.getId(),item.getUrl(),0,"http://api.learning-app.example:9507/api/userRecording/delete")
                        .setListener(new MyRecordimgDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String result) {
                                if (!result.equals("")){
                                    request(1);
                                }
                            }
                        });
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyVerticalvideoPlayActivity.start("",""+item.getUrl(),0L);
            }
        });

    }
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Thumbnails are laid out two per row.
        return new GridLayoutManager(getContext(), 2);
    }


    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public void fillMuteView(BaseViewHolder holder, GetListBean.DataBean itemDto) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_recording;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
