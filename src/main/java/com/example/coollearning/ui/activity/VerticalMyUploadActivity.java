/*
 * Shows the user's uploaded materials in a three-column grid and lets them check items. Pressing
 * text1 posts the checked items' videoUrls, joined with commas, over EventBus and closes the
 * screen. The activity is the IListAdapter for a ListManager: it supplies the layout manager, item
 * layout and fillView. request loads pages of 10 from getListByTime and keeps only entries of type
 * 0. Checked state lives in each ContentBean's type_check ("" means unchecked, "1" means checked),
 * which fillView writes and imginfo reads. A response code of 11005 clears the stored token and
 * restarts LoginActivity in a new task.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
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
 * @ClassNmae VerticalMyUploadActivity
 * 竖向我的上传
 */
public class VerticalMyUploadActivity extends BaseActivity implements IListAdapter<ContentBean> {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text1)
    TextView text1;

    /**
     * Created in showView; the request callbacks use it for paging and data.
     */
    ListManager<ContentBean> manager;
    private String token;
    /**
     * Holds the kept items from every page loaded so far; it is handed to the manager and scanned
     * by imginfo.
     */
    private List<ContentBean> mlist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vertical_my_upload;
    }

    public static void start() {
        ARouter.getInstance()
                .build(ARouterPath.getVerticalMyUploadActivity())
                .navigation();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    public void doWork() {
        super.doWork();
        // The token defaults to "" when none is stored, and is sent as a request header.
        token = SPUtils.get(this, "Token", "").toString();
        showView();
    }

    private void showView() {
        // Passing this makes the activity the adapter source, so fillView and getLayoutManager
        // drive the grid.
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        // Left empty; item taps are handled instead by the itemView listener set in fillView.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        //加载更多监听
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loads whatever page number manager.nextPage returns, appending to mlist.
                request(manager.nextPage());
            }
        }, this.recyclerView);
        // The first load uses page 1, which clears mlist and resets paging in the callback.
        request(1);
    }

    @OnClick({R.id.back, R.id.text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text1:
                EvenBusString string = new EvenBusString();
                // The event carries a comma-joined string of the checked items' videoUrls.
                string.setId(imginfo());
                EventBus.getDefault().post(string);
                backToActivity();
                break;
        }
    }

    /**
     * Joins the videoUrl of every checked item. For example, with a and c checked out of a, b, c,
     * the buffer becomes "a,c," and is trimmed to "a,c"; with nothing checked it returns "".
     */
    private String imginfo() {
        StringBuffer buffer = new StringBuffer();
        String pic = "";
        for (int i = 0; i < mlist.size(); i++) {
            ContentBean bean = mlist.get(i);
            String type = bean.getType_check();
            if (!type.equals("")) {
                //拼接
                buffer.append(bean.getVideoUrl()+",");
            }
        }
        // The trailing comma is cut only when something was appended, so an empty buffer never
        // reaches substring with length -1.
        if (!buffer.toString().equals("")) {
            pic = buffer.substring(0, buffer.length() - 1);
        }
        return pic;
    }

    public void attachActivity(AppCompatActivity target) {

    }

    public void dettachActivity() {

    }

    /**
     * Fetches one page of 10 and merges its type-0 entries into mlist.
     */
    public void request(final int page) {
        OkHttpUtils
                .get()
                .url("http://api.service.example:9507/back/materialLibrary/getListByTime")
                .addHeader("token", token + "")
                .addParams("pageNum", page + "")
                .addParams("pageSize", 10 + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "我的上传Exception~~~~~~~~    " + e.getMessage());
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("TAG", "我的上传onResponse~~~~~~~~    " + s);
                        // Refresh is released on both the error and response paths, whatever the
                        // code.
                        manager.releaseRefresh();
                        FragmentMyUploadBean data = JsonUtils.parseObject(s, FragmentMyUploadBean.class);
                        if (data.getCode() == 0) {
                            // Page 1 means a fresh load: it resets the manager's paging and
                            // empties mlist, so results replace rather than append.
                            if (page == 1) {
                                manager.resetPage();
                                mlist.clear();
                            }
                            // The size before merging tells whether this page added any usable
                            // entries.
                            int before = mlist.size();
                            for (int j = 0; j < data.getData().size(); j++) {
                                List<FragmentMyUploadBean.DataBean.ContentBean> mlist_content = data.getData().get(j).getContent();
                                if (mlist_content.size() != 0) {
                                    for (int k = 0; k < mlist_content.size(); k++) {
                                        FragmentMyUploadBean.DataBean.ContentBean bean = mlist_content.get(k);
                                        // Only entries with type 0 are copied; all others are
                                        // dropped. New copies start unchecked with type_check "".
                                        if (bean.getType() == 0) {
                                            ContentBean content = new ContentBean();
                                            content.setCollectionNum(bean.getCollectionNum());
                                            content.setCoverUrl("" + bean.getCoverUrl());
                                            content.setId(bean.getId());
                                            content.setIfCollection(bean.getIfCollection());
                                            content.setIfLike(bean.getIfLike());
                                            content.setIsOpen(bean.getIsOpen());
                                            content.setLikeNum(bean.getLikeNum());
                                            content.setStatus(bean.getStatus());
                                            content.setTitle(bean.getTitle());
                                            content.setType(bean.getType() + "");
                                            content.setVideoUrl(bean.getVideoUrl());
                                            content.setType_check("");
                                            mlist.add(content);
                                        }
                                    }
                                }
                            }
                            // The whole accumulated list is handed over each time, not only the
                            // new page.
                            manager.setData(mlist);
                            // If the page had groups but none of them gave a type-0 entry, the
                            // next page is fetched at once. For example, three groups of type 1
                            // leave the size unchanged with 3 != 0, so another request goes out.
                            // The chain stops when data is empty or an entry is added.
                            if (mlist.size() == before && data.getData().size() != 0) {
                                //这一页没有可选的素材：接着取下一页
                                manager.getAdapter().setNewData(mlist);
                                request(manager.nextPage());
                            }
                        }  else if (data.getCode() == 11005) {
                            // Code 11005 clears the stored token. NEW_TASK together with
                            // CLEAR_TASK removes the existing task, so LoginActivity becomes the
                            // only screen.
                            SPUtils.put(VerticalMyUploadActivity.this, "Token", "");
                            Intent intent = new Intent(VerticalMyUploadActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                                    .FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });

    }

    public boolean isMuteAdapter() {
        return false;
    }

    public int[] getMuteLayouts() {
        return new int[0];
    }

    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Three items per row.
        return new GridLayoutManager(this, 3);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_my_upload;
    }

    @Override
    public void fillView(BaseViewHolder holder, final ContentBean item) {
        CheckBox check = holder.getView(R.id.check);
        RoundImageView img = holder.getView(R.id.img);

        Glide.with(this).load(item.getVideoUrl()).placeholder(R.mipmap.zanwei).into(img);
        // The listener is removed before setChecked, so a recycled view's old listener cannot
        // rewrite the previous item's type_check.
        check.setOnCheckedChangeListener(null);
        // The box is checked only when type_check is non-empty, so the state survives view
        // recycling.
        check.setChecked(!"".equals(item.getType_check()));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selection is stored in the bean itself, which is where imginfo reads it.
                if (isChecked) {
                    item.setType_check("1");
                } else {
                    item.setType_check("");
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty coverUrl is previewed with mode 1; otherwise the videoUrl is
                // previewed with mode 2.
                if (!item.getCoverUrl().equals("")) {
                    ImageDialog.show(VerticalMyUploadActivity.this, null, item.getCoverUrl(), 1, item.getId());
                } else {
                    ImageDialog.show(VerticalMyUploadActivity.this, null, item.getVideoUrl(), 2, item.getId());
                }
            }
        });
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, ContentBean item) {

    }
}
