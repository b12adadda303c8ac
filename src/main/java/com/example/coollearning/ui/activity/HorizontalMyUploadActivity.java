/*
 * A landscape screen that lets the user pick from their uploaded materials, shown in an
 * eight-column grid. doWork reads the saved token and calls showView, which sets up the
 * ListManager and loads page 1. Load-more requests then fetch the next pages. Each response keeps
 * only items of type 1, copies them into mlist, and hands mlist to the manager. Checkbox states
 * are stored in each item's type_check. Tapping text1 joins the cover URLs of the checked items
 * with commas, posts them on EventBus and closes the screen. If the server replies with code
 * 11005, the token is cleared and the login screen opens in a new task.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.ContentBean;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.ui.dialog.ImageDialog;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Works as its own list adapter: ListManager calls fillView, getLayoutManager and getItemLayoutId
 * on this activity.
 */
public class HorizontalMyUploadActivity extends BaseActivity implements IListAdapter<ContentBean> {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The manager is created in showView. mlist holds every loaded item and is shared by request,
     * fillView and imginfo. Adapter positions are used directly as indexes into mlist.
     */
    ListManager<ContentBean> manager;
    private List<ContentBean> mlist = new ArrayList<>();
    private String token;

    public static void start() {
        // Opens this screen through ARouter. No extras are passed, so the token and all data come
        // from preferences and the network.
        ARouter.getInstance().build(ARouterPath.getHorizontalMyUploadActivity()).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_horizontal_my_upload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Forces landscape before loading anything. The token is read from preferences under
        // "Token", and "" is used when none is saved.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        token = SPUtils.get(this, "Token", "").toString();
        showView();
    }

    /**
     * 显示ui
     */
    private void showView() {
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        // Item clicks are left empty here, because fillView gives each item view its own click
        // listener.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks the manager for the next page number and fetches it. Responses append to
                // mlist unless the page is 1.
                request(manager.nextPage());
            }
        }, recyclerView);
        request(1);
    }

    @OnClick({R.id.back, R.id.text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text1:
                //可先  判断为空
                if (imginfo().equals("")) {
                    backToActivity();
                } else {
                    EvenBusString evenBusString = new EvenBusString();
                    evenBusString.setId(imginfo());
                    EventBus.getDefault().post(evenBusString);
                    backToActivity();
                }
                break;
        }
    }


    /**
     * Joins the cover URLs of checked items and trims the trailing comma. For example, if items
     * a.png and c.png are checked and b.png is not, the result is "a.png,c.png". With no checked
     * items the result is "".
     */
    private String imginfo() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mlist.size(); i++) {
            if (!mlist.get(i).getType_check().equals("")) {
                sb.append(mlist.get(i).getCoverUrl() + ",");
            }
        }
        if (!sb.toString().equals("")) {
            return (sb.substring(0, sb.length() - 1));
        } else {
            return "";
        }
    }

    @Override
    public void request(int page) {
        // GET request with the token as a header and pages of 10. Tagging it with the activity
        // lets it be cancelled by tag.
        OkHttpUtils.get()
                .url("http://api.service.example:9507/back/materialLibrary/getListByTime")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "我的上传Exception~~~~~~~~    " + e.getMessage());
                        // Ends the refresh indicator on failure. mlist and the page counter are
                        // left unchanged.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "我的上传onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        // A code of 0 means success. For any code other than 0 or 11005 the list
                        // is not updated.
                        FragmentMyUploadBean fragmentMyUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (fragmentMyUploadBean.getCode() == 0) {
                            // Page 1 means a fresh load or a refresh. The page counter is reset
                            // and mlist is cleared, so the results replace the list instead of
                            // being added to it.
                            if (page == 1) {
                                manager.resetPage();
                                mlist.clear();
                            }
                            // Remembers the size before this page, to tell whether the page added
                            // any item.
                            int before = mlist.size();
                            for (int i = 0; i < fragmentMyUploadBean.getData().size(); i++) {
                                List<FragmentMyUploadBean.DataBean.ContentBean> mlist1 = fragmentMyUploadBean.getData().get(i).getContent();
                                if (mlist1.size() != 0) {
                                    for (int j = 0; j < mlist1.size(); j++) {
                                        FragmentMyUploadBean.DataBean.ContentBean contentBean = mlist1.get(j);
                                        // Only items of type 1 are kept. The type is stored as a
                                        // string, and type_check "" means unchecked.
                                        if (contentBean.getType() == 1) {
                                            ContentBean bean = new ContentBean();
                                            bean.setCollectionNum(contentBean.getCollectionNum());
                                            bean.setCoverUrl(contentBean.getCoverUrl());
                                            bean.setId(contentBean.getId());
                                            bean.setIfCollection(contentBean.getIfCollection());
                                            bean.setIfLike(contentBean.getIfLike());
                                            bean.setIsOpen(contentBean.getIsOpen());
                                            bean.setLikeNum(contentBean.getLikeNum());
                                            bean.setStatus(contentBean.getStatus());
                                            bean.setTitle(contentBean.getTitle());
                                            bean.setType(contentBean.getType() + "");
                                            bean.setVideoUrl(contentBean.getVideoUrl());
                                            bean.setType_check("");
                                            mlist.add(bean);
                                        }
                                    }
                                }
                            }
                            manager.setData(mlist);
                            // If the server returned groups but none of them held a type-1 item,
                            // the next page is fetched at once. For example, if page 2 gives 3
                            // groups with no type-1 item, page 3 is requested. This stops once a
                            // page returns no groups. The check counts groups, not items.
                            if (mlist.size() == before && fragmentMyUploadBean.getData().size() != 0) {
                                //这一页没有可选的素材：接着取下一页
                                manager.getAdapter().setNewData(mlist);
                                request(manager.nextPage());
                            }
                        } else if (fragmentMyUploadBean.getCode() == 11005) {
                            // Code 11005 clears the saved token. The login screen then starts with
                            // its task cleared, so this screen cannot be reached by going back.
                            SPUtils.put(HorizontalMyUploadActivity.this, "Token", "");
                            Intent intent = new Intent(HorizontalMyUploadActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }

                });
    }

    @Override
    public void fillView(BaseViewHolder holder, final ContentBean s) {
        // The position is captured when the holder is bound. The checkbox listener uses it to find
        // which mlist entry to update.
        final int layoutPosition = holder.getLayoutPosition();
        CheckBox box = holder.getView(R.id.check);
        RoundImageView view = holder.getView(R.id.img);
        // a recycled holder still carries the listener of its previous position
        box.setOnCheckedChangeListener(null);
        // The box is set from type_check while no listener is attached, so setChecked does not
        // write back into mlist.
        if (!s.getType_check().equals("")) {
            box.setChecked(true);
        } else {
            box.setChecked(false);
        }
        Glide.with(this).load(s.getCoverUrl()).into(view);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // "1" marks the item as checked. imginfo treats any value other than "" as
                    // checked.
                    mlist.get(layoutPosition).setType_check("1");
                } else {
                    mlist.get(layoutPosition).setType_check("");
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cover URL means the item is a video. The dialog gets mode 1 with the
                // cover for an image, or mode 2 with the video URL.
                if (!s.getCoverUrl().equals("")) {//图片
                    ImageDialog.show(HorizontalMyUploadActivity.this, null, s.getCoverUrl(), 1, s.getId());
                } else {//视频
                    ImageDialog.show(HorizontalMyUploadActivity.this, null, s.getVideoUrl(), 2, s.getId());
                }
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Eight items per row, matching the landscape layout.
        return new GridLayoutManager(this, 8);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_my_upload_h;
    }

    @Override
    public int[] getMuteLayouts() {
        // Uses one item layout only. The mute layouts and types are empty, and isMuteAdapter
        // returns false.
        return new int[0];
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, ContentBean contentBean) {

    }

    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }
}
