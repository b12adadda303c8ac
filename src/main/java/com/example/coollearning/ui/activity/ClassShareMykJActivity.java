/*
 * Lets the user pick courseware from two paged lists, their own items and their collected items,
 * and push each picked item to one class. The class id arrives as the "id" extra; doWork injects
 * it, reads the stored token, builds two tabs and a ListManager, and loads page 1 of tab 0.
 * request maps either server list into StringBean rows in mlist. fillView ties each row's checkbox
 * to the mlistid selection, which survives tab switches and paging. The send button fires one push
 * request per selected id and leaves once that many pushes have succeeded.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.MyCourseBean;
import com.example.coollearning.bean.MyKJCollectionBean;
import com.example.coollearning.bean.StringBean;
import com.example.coollearning.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 分享课件到班级：选择我的课件或收藏的课件，推送给选中的班级
 */
@Route(path = "/main/ClassShareMykJActivity")
public class ClassShareMykJActivity extends BaseActivity implements IListAdapter<StringBean> {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Autowired
    String id;
    /**
     * Selected tab index: 0 lists the user's own courseware, 1 the collected courseware; request
     * uses it to pick the URL and the mapping.
     */
    private int pos = 0;
    /**
     * Rows shown so far across the loaded pages; a page-1 response clears it, and it is always
     * handed whole to manager.setData.
     */
    private List<StringBean> mlist = new ArrayList<>();
    /**
     * Ids of checked items, without duplicates; kept apart from mlist so checks persist when the
     * list reloads or the tab changes.
     */
    private List<String> mlistid = new ArrayList<>();
    private String token;
    /**
     * Number of successful pushes in the current send; reset to 0 before each send.
     */
    private int sent;
    /**
     * Drives the adapter, paging and refresh state, with this activity acting as its IListAdapter.
     */
    ListManager<StringBean> manager;

    public static void start(String id) {
        ARouter.getInstance().build(ARouterPath.getClassShareMykJActivity()).withString("id", id).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_share_my_kj;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection must come before any use of id, which initSend sends as classId.
        ARouter.getInstance().inject(this);
        // Read once here and sent as the token header on every request below.
        token = SPUtils.get(this, "Token", "").toString();
        tabLayout.addTab(tabLayout.newTab().setText("我的课件"));
        tabLayout.addTab(tabLayout.newTab().setText("收藏课件"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tab reloads from page 1; reselecting the current tab does nothing
                // because onTabReselected is empty.
                pos = tab.getPosition();
                request(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for manager.nextPage(); a page-1 response calls resetPage, so
                // paging starts over after a tab switch.
                request(manager.nextPage());
            }
        }, recyclerView);
        request(1);
    }

    @OnClick({R.id.back, R.id.text_login1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text_login1:
                // Sending with nothing checked only shows a toast.
                if (mlistid.size() == 0) {
                    ToastUtils.shortToast(this, "请先选择课件");
                    return;
                }
                // The counter is reset and the ids copied, so checkbox changes made during sending
                // alter neither the loop nor the total passed to each callback.
                sent = 0;
                List<String> ids = new ArrayList<>(mlistid);
                for (int i = 0; i < ids.size(); i++) {
                    // Each selected item is one POST; with 3 ids, total is 3 and the screen closes
                    // only on the third success, whatever order the successes arrive in.
                    initSend(ids.get(i), ids.size());//推送班级
                }
                break;
        }
    }

    /**
     * Posts one courseware id s to the class id. On code 0 it increments sent and closes the
     * screen when sent reaches total. A network error or any other code shows a toast, and that
     * item never counts toward total.
     */
    private void initSend(String s, final int total) {
        OkHttpUtils.post().url("http://api.courseware.example:9507/api/course/pushToClass")
                .addHeader("token", "" + token)
                .addParams("classId", "" + id)
                .addParams("id", s)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "分享班级Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(ClassShareMykJActivity.this, "分享失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "分享班级onResponse~~~~~~~~    " + response);
                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                        if (beanBean.getCode() == 0) {
                            sent++;
                            if (sent == total) {
                                ToastUtils.shortToast(ClassShareMykJActivity.this, "分享成功");
                                backToActivity();
                            }
                        } else if (beanBean.getCode() == 11005) {
                            // On code 11005 the stored token is blanked and LoginActivity starts
                            // in a new, cleared task, which drops this screen's stack.
                            SPUtils.put(ClassShareMykJActivity.this, "Token", "");
                            Intent intent = new Intent(ClassShareMykJActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(ClassShareMykJActivity.this, beanBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void request(final int page) {
        final int tab = pos;
        String url = tab == 0 ? "http://api.courseware.example:9507/api/course/getMyCourseList"
                : "http://api.courseware.example:9507/api/course/getCollectionListByTime";
        OkHttpUtils.get().url(url)
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "我的课件Exception~~~~~~~~    " + e.getMessage());
                        // On failure only the refresh indicator is released; mlist and the page
                        // count stay as they were.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "我的课件onResponse~~~~~~~~    " + response);
                        // Refresh is released before the stale check. Example: a tab 0 request is
                        // sent, then the user switches, so the response arrives with tab=0 and
                        // pos=1 and is dropped while the indicator still stops.
                        manager.releaseRefresh();
                        if (tab != pos) {
                            return;
                        }
                        // The response is first parsed as BeanBean just to read the code, then
                        // parsed again as the tab's own type.
                        int code = JsonUtils.parseObject(response, BeanBean.class).getCode();
                        if (code == 0) {
                            // Page 1 starts a fresh list and later pages append, so after page 2
                            // mlist holds up to 20 rows.
                            if (page == 1) {
                                manager.resetPage();
                                mlist.clear();
                            }
                            if (tab == 0) {
                                // Own courseware is a flat list; title becomes the name and the
                                // cover URL is stored in videoUrl.
                                List<MyCourseBean.DataBean> data = JsonUtils.parseObject(response, MyCourseBean.class).getData();
                                for (int i = 0; i < data.size(); i++) {
                                    MyCourseBean.DataBean dataBean = data.get(i);
                                    StringBean stringBean = new StringBean();
                                    stringBean.setId(dataBean.getId());
                                    stringBean.setName(dataBean.getTitle());
                                    stringBean.setVideoUrl(dataBean.getCoverUrl());
                                    stringBean.setCollectionNum(dataBean.getCollectionNum());
                                    stringBean.setIfCollection(dataBean.getIfCollection());
                                    mlist.add(stringBean);
                                }
                            } else {
                                // Collected courseware comes grouped: each data entry holds a
                                // content list, and every group is flattened into mlist in order.
                                List<MyKJCollectionBean.DataBean> data = JsonUtils.parseObject(response, MyKJCollectionBean.class).getData();
                                for (int i = 0; i < data.size(); i++) {
                                    List<MyKJCollectionBean.DataBean.ContentBean> content = data.get(i).getContent();
                                    for (int j = 0; j < content.size(); j++) {
                                        MyKJCollectionBean.DataBean.ContentBean contentBean = content.get(j);
                                        StringBean stringBean = new StringBean();
                                        stringBean.setId(contentBean.getId());
                                        stringBean.setName(contentBean.getTitle());
                                        stringBean.setVideoUrl(contentBean.getCoverUrl());
                                        stringBean.setCollectionNum(contentBean.getCollectionNum());
                                        stringBean.setIfCollection(contentBean.getIfCollection());
                                        mlist.add(stringBean);
                                    }
                                }
                            }
                            manager.setData(mlist);
                        } else if (code == 11005) {
                            SPUtils.put(ClassShareMykJActivity.this, "Token", "");
                            Intent intent = new Intent(ClassShareMykJActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void fillView(BaseViewHolder holder, final StringBean bean) {
        RoundImageView img = holder.getView(R.id.img);
        TextView title = holder.getView(R.id.title);
        TextView text = holder.getView(R.id.text);
        final CheckBox checkBox = holder.getView(R.id.check);
        title.setText("" + bean.getName());
        Glide.with(this).load("" + bean.getVideoUrl()).placeholder(R.mipmap.zanwei).into(img);
        // An ifCollection of 0 shows the plain icon; any other value shows the collected icon.
        if (bean.getIfCollection() == 0) {
            ViewUtils.setLeft(this, text, R.mipmap.home_collection);
        } else {
            ViewUtils.setLeft(this, text, R.mipmap.home_collection_yes);
        }
        text.setText("" + bean.getCollectionNum());
        checkBox.setChecked(mlistid.contains(bean.getId()));
        // An OnClickListener rather than a change listener, so only user taps edit the selection,
        // not the setChecked call above.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    // This guard keeps ids unique, so the send loop pushes each item only once.
                    if (!mlistid.contains(bean.getId())) {
                        mlistid.add(bean.getId());
                    }
                } else {
                    mlistid.remove(bean.getId());
                }
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_share_mykj_list1;
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    /**
     * Returns false, so every row uses the single layout from getItemLayoutId and is drawn by
     * fillView.
     */
    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, StringBean item) {

    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }
}
