/*
 * Shows the user's collected materials in a two-column staggered grid, loaded page by page from
 * the material library's collection endpoint through a ListManager. The fragment is its own
 * IListAdapter: ListManager takes the item layout and grid from it, calls fillView per row, and on
 * load-more calls request with its next page number. Successful pages flatten each returned
 * group's content into the shared mlsit field, which is cleared only when page 1 returns. Code
 * 11005 drops the stored token and opens login in a fresh task, and confirming a card's launch
 * dialog posts an EventBus message with the item id and type 1.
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
import com.bumptech.glide.request.RequestOptions;
import com.example.coollearning.R;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.MyCollectionBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.TPControllerActivity;
import com.example.coollearning.ui.activity.UserInformationActivity;
import com.example.coollearning.ui.dialog.LaunchDialog;
import com.example.coollearning.utils.SPUtils;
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

import org.greenrobot.eventbus.EventBus;

public class ScTFScFragment extends BaseFragment implements IListAdapter<MyCollectionBean.DataBean.ContentBean> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * Queried by request with pageNum, pageSize and a token header; load-more also checks that it
     * is not empty.
     */
    private String url_type = "http://api.edu-service.example:9507/back/materialLibrary/getCollectionListByTime";
    ListManager<MyCollectionBean.DataBean.ContentBean> manager;
    /**
     * Holds all loaded items across pages and is passed whole to setData, so it is cleared only on
     * a page-1 response.
     */
    List<MyCollectionBean.DataBean.ContentBean> mlsit = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void doWork(View rootView) {
        showView(rootView);
    }


    /**
     * 显示视图
     *
     * @param rootView
     */
    private void showView(View rootView) {
        // Must be built before the first request, since its callbacks call manager.releaseRefresh.
        manager = new ListManager<>(this);
        manager.init(rootView);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page comes only when url_type is non-empty; otherwise the load-more
                // call does nothing.
                if (!url_type.equals("")){
                    request(manager.nextPage());
                }

            }
        }, recyclerView);
        // The initial load asks for page 1, which clears mlsit and resets paging when it returns.
        request(1);
    }


    //置顶
    public void scrollToTop() {
        if (null != recyclerView) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void request(final int page) {
        // The token is read fresh on each call; with none stored, the default "" gives an empty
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
                        Log.e("TAG", "收藏素材Exception~~~~~~~~    " + e.getMessage());
                        // Releases the refresh state even on failure, so the list doesn't stay in
                        // a loading state.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "收藏素材onResponse~~~~~~~~    " + response);
                        // Runs before the code is checked, so every parsed response releases the
                        // refresh state.
                        manager.releaseRefresh();
                        MyCollectionBean entity = JsonUtils.parseObject(response, MyCollectionBean.class);
                        if (entity.getCode() == 0) {
                            // Page 1 starts the list over. For example, after two pages of 10
                            // items a refresh drops mlsit from 20 to 0 before adding the new page.
                            if (page == 1) {
                                manager.resetPage();
                                mlsit.clear();
                            }
                            if (entity.getData().size() != 0) {
                                // Every group's content is appended in order. For example, groups
                                // of 4 and 6 items on page 2 after a full page 1 bring mlsit to
                                // 20.
                                for (int i = 0; i < entity.getData().size(); i++) {
                                    List<MyCollectionBean.DataBean.ContentBean> content = entity.getData().get(i).getContent();
                                    mlsit.addAll(content);
                                }
                                manager.setData(mlsit);
                            } else {
                                // An empty data array passes a new empty list to setData on any
                                // page, while mlsit keeps what it held.
                                List<MyCollectionBean.DataBean.ContentBean> mlsit = new ArrayList<>();
                                manager.setData(mlsit);

                            }
                        } else if (entity.getCode() == 11005) {
                            // Code 11005 wipes the saved token, so later requests send an empty
                            // one.
                            SPUtils.put(getContext(), "Token", "");
                            // CLEAR_TASK with NEW_TASK removes the current activity stack, so Back
                            // from login does not return here.
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Codes other than 0 and 11005 only show the server's message and
                            // leave the list as it was.
                            ToastUtils.shortToast(getContext(), entity.getMsg());
                        }
                    }
                });
    }


    @Override
    public void attachActivity(AppCompatActivity rootActivity) {
    }

    @Override
    public void dettachActivity() {
    }

    @Override
    public int getItemLayoutId() {
        // The only row layout; with the empty mute arrays and isMuteAdapter returning false, the
        // adapter uses a single view type.
        return R.layout.item_collection_sc_list;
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
    public void fillView(BaseViewHolder holder, final MyCollectionBean.DataBean.ContentBean item) {
        RoundImageView img = holder.getView(R.id.img);
        TextView text_title = holder.getView(R.id.text);
        ImageView logo = holder.getView(R.id.logo);
        TextView text_sc = holder.getView(R.id.text_sc);
        // Only a non-null, empty video URL loads the cover as a plain image. A null or non-empty
        // one asks Glide for the frame at 3000000 microseconds (3 seconds), center-cropped, so a
        // null video URL also takes the frame branch.
        if (item.getVideoUrl() != null && item.getVideoUrl().equals("")) {
            Glide.with(getContext()).load(item.getCoverUrl()).into(img);
        } else {
            Glide.with(getContext()).load(item.getCoverUrl()).apply(new RequestOptions().frame(3000000).centerCrop()).into(img);
        }
        text_title.setText(item.getTitle() + "");
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo opens UserInformationActivity with the item's own id.
                UserInformationActivity.start(item.getId());
            }
        });
        // An ifCollection of 0 shows the unfilled icon; any other value shows the filled one.
        if (item.getIfCollection() == 0) {
            ViewUtils.setLeft(getContext(), text_sc, R.mipmap.home_collection);
        } else {
            ViewUtils.setLeft(getContext(), text_sc, R.mipmap.home_collection_yes);
        }
        // Appending "" renders the count as text, so setText gets a string rather than an int that
        // it would treat as a resource id.
        text_sc.setText(item.getCollectionNum() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets null as its second argument, and only its positive click is
                // handled.
                LaunchDialog
                        .show(getContext(), null)
                        .setListener(new LaunchDialog
                                .OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String msg) {
                                if (!item.equals("")) {
                                    // The id goes out as a string with type 1, whereas the
                                    // courseware list posts type 2.
                                    EvenBusString evenBusString = new EvenBusString();
                                    evenBusString.setId(item.getId() + "");
                                    evenBusString.setType(1);
                                    EventBus.getDefault().post(evenBusString);
                                }
                            }
                        });
            }
        });
    }


    /**
     * 投放
     */
    private void initLaunch(final String id, final String type) {
        // Posts the id with type "0" to the material launch endpoint; on success it opens
        // TPControllerActivity with the given type and this material id, then toasts a success
        // message.
        final String materialId = id;
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .post()
                .url("http://api.edu-service.example:9507/back/materialLibrary/launch")
                .addHeader("token", token + "")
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
                        // An empty body is treated as success, the same as code 0; other parsed
                        // codes besides 11005 get no response.
                        if (response.equals("")) {
                            TPControllerActivity.start("" + type, "" + materialId);
                            ToastUtils.shortToast(getContext(), "投放成功");
                        } else {
                            FragmentMyUploadBean entity = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                            if (entity.getCode() == 0) {
                                TPControllerActivity.start("" + type, "" + materialId);
                                ToastUtils.shortToast(getContext(), "投放成功");
                            } else if (entity.getCode() == 11005) {
                                SPUtils.put(getContext(), "Token", "");
                                Intent intent = new Intent(getContext(), LoginActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical columns, giving a staggered grid that scrolls down.
        return new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, MyCollectionBean.DataBean.ContentBean item) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only delegates to the base class; hiding or showing the fragment doesn't reload the
        // list.
        super.onHiddenChanged(hidden);

    }

}
