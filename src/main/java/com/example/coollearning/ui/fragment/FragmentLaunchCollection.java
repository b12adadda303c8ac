/*
 * Lists the user's play history in pages of ten, using a ListManager that calls back into this
 * fragment through IListAdapter for requests, item layout and row binding. doWork sets the token
 * and date range. showView then builds the manager, wires load-more to the next page and requests
 * page 1. Every reply releases the manager's refresh state. Code 0 hands the data to the manager,
 * first resetting paging when page 1 was requested, and code 11005 clears the token and returns to
 * LoginActivity. Tapping a row opens LaunchDialog, and a positive choice of type "1" posts the
 * row's id on the default EventBus.
 */
package com.example.coollearning.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.HistoryListBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.TPControllerActivity;
import com.example.coollearning.ui.dialog.LaunchDialog;
import com.example.coollearning.utils.DatePhotoUtils;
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

import org.greenrobot.eventbus.EventBus;

public class FragmentLaunchCollection extends BaseFragment implements IListAdapter<HistoryListBean.DataBean> {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * Created in showView; request's callbacks use it, so request must not run before showView.
     */
    ListManager<HistoryListBean.DataBean> manager;

    /**
     * Start of the query range: whatever getOldDate1(0) returns, followed by "-01-01". request
     * then appends " 00:00:00".
     */
    private String beginTime = "";
    /**
     * End of the query range, from getOldDate(0). request appends " 23:59:59" so the whole end day
     * is covered.
     */
    private String endTime = "";
    private String token = "";

    @Override
    protected void doWork(View view) {
        token = SPUtils.get(getContext(), "Token", "").toString();

        beginTime = DatePhotoUtils.getOldDate1(0) + "-01-01";
        endTime = DatePhotoUtils.getOldDate(0);


        showView(view);
    }

    private void showView(View view) {
        // The manager takes this fragment as its IListAdapter, so getItemLayoutId,
        // getLayoutManager and fillView shape its list.
        manager = new ListManager(this);
        manager.init(view);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks the manager for the next page number and passes it to request.
                request(manager.nextPage());
            }
        }, recyclerView);
        // The first load is page 1, so its reply also resets the manager's paging.
        request(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_launch_collection;
    }

    /**
     * Fetches one page with an empty type filter. For example, page 3 sends pageNum=3 and
     * pageSize=10.
     */
    @Override
    public void request(final int page) {
        OkHttpUtils.get()
                .url("http://api.classroom.example:9507/api/history/getList")
                .addHeader("token", "" + token)
                .addParams("beginTime", beginTime + " 00:00:00")
                .addParams("endTime", endTime + " 23:59:59")
                .addParams("pageNum", page + "")
                .addParams("pageSize", "" + 10)
                .addParams("type", "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "播放历史Exception~~~~~~~~    " + e.getMessage());
                        // Called on failure as on success, so the manager's refresh state ends
                        // either way.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "播放历史onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        HistoryListBean useCodeBean = JsonUtils.parseObject(response, HistoryListBean.class);
                        if (useCodeBean.getCode() == 0) {
                            // Only a page-1 reply resets paging before setData; later pages go
                            // straight to setData.
                            if (page == 1) {
                                manager.resetPage();
                            }
                            manager.setData(useCodeBean.getData());
                        } else if (useCodeBean.getCode() == 11005) {
                            // Code 11005 clears the saved token and starts LoginActivity in a new
                            // task, dropping the back stack.
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void attachActivity(AppCompatActivity compatActivity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_play_history;
    }

    @Override
    public void fillView(BaseViewHolder holder, final HistoryListBean.DataBean data) {
        RoundImageView img = holder.getView(R.id.img);
        TextView title = holder.getView(R.id.title);
        TextView createTime = holder.getView(R.id.createTime);

        // The zanwei placeholder shows while the cover loads.
        Glide.with(getContext()).load(data.getCover()).placeholder(R.mipmap.zanwei).into(img);
        if (title.getText() != null) {
            // The "" + prefix turns a null title into the text "null" instead of throwing.
            title.setText("" + data.getTitle());
        }
        if (createTime.getText() != null) {
            createTime.setText("" + data.getCreateTime());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets null as its second argument, and the user's choice comes back as
                // a type string.
                LaunchDialog.show(getContext(), null).setListener(new LaunchDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String type) {
                        // Only type "1" acts here; any other type does nothing.
                        if (type.equals("1")) {
                            EvenBusString evenBusString = new EvenBusString();
                            evenBusString.setId("" + data.getId());
                            // Posts the row id, as a string, with type 1 to the default EventBus
                            // for any subscriber registered elsewhere.
                            evenBusString.setType(1);
                            EventBus.getDefault().post(evenBusString);
                        }
                    }
                });
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Single-column vertical list.
        return new LinearLayoutManager(getContext());
    }

    @Override
    public boolean isMuteAdapter() {
        // Returns false, and getMuteTypes and getMuteLayouts return empty arrays, so no extra row
        // types are declared.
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
    public void fillMuteView(BaseViewHolder holder, HistoryListBean.DataBean data) {

    }

    /**
     * Posts the material id with type "0" to the launch endpoint. An empty reply body counts as
     * success just like code 0: it opens TPControllerActivity with the file type and id and shows
     * a toast.
     */
    private void initLaunch(String id, String fileType) {
        String token = SPUtils.get(getContext(), "Token", "").toString();

        OkHttpUtils.post()
                .url("http://api.classroom.example:9507/back/materialLibrary/launch")
                .addHeader("token", "" + token)
                .addParams("id", id + "")
                .addParams("type", "0")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "我的上传Exception~~~~~~~~    " + e.getMessage());
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "我的上传onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        if (response.equals("")) {
                            TPControllerActivity.start(fileType + "", id + "");
                            ToastUtils.shortToast(getContext(), "投放成功");
                        } else {
                            FragmentMyUploadBean fragmentMyUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                            if (fragmentMyUploadBean.getCode() == 0) {
                                TPControllerActivity.start(fileType + "", id + "");
                                ToastUtils.shortToast(getContext(), "投放成功");
                            } else if (fragmentMyUploadBean.getCode() == 11005) {
                                SPUtils.put(getContext(), "Token", "");
                                Intent intent = new Intent(getContext(), LoginActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

}
