/*
 * Shows the signed-in user's material in three tabs, lets the user check items, and pushes each
 * checked item to the class ids this screen was opened with. `doWork` injects the routed `id` and
 * reads the stored token. It then builds the `ListManager` and loads page 1 of tab 0, and only
 * after that adds the tabs. A tab selection stores its index in `pos`, clears `mlist` and reloads
 * from page 1. `request` picks the endpoint for `pos`, flattens the reply into `StringBean` rows
 * appended to `mlist`, and hands the whole list to the manager. `fillView` keeps each row's
 * checkbox in sync with the shared `mlistid`. Clicking `text_login1` sends one push request per
 * selected id and leaves the screen once every request has succeeded.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.MyCollectionBean;
import com.example.coollearning.bean.MyRecordimgBean;
import com.example.coollearning.bean.StringBean;
import com.example.coollearning.utils.EmptyUtils;
import com.example.coollearning.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseActivity;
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

/**
 * Acts as its own list adapter, so the `ListManager` built in `initView` calls back into
 * `getLayoutManager`, `getItemLayoutId`, `fillView` and `request`.
 */
public class ClassShareMyScActivit extends BaseActivity implements IListAdapter<StringBean> {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.text_login1)
    TextView textLogin1;
    /**
     * Index of the selected tab, from 0 to 2. It chooses both the endpoint and the response type
     * in `request`, and it is read again when each response arrives.
     */
    private int pos = 0;
    private List<String> mTitles_pending = new ArrayList<>();
    /**
     * Rows of the current tab across every page loaded so far. A tab switch clears it, and each
     * successful page appends to it.
     */
    private List<StringBean> mlist = new ArrayList<>();
    /**
     * Ids of checked items. It is not cleared on a tab switch, so a selection can span tabs.
     */
    private List<String> mlistid = new ArrayList<>();
    private String token;
    /**
     * Filled by `ARouter.inject` from the "id" extra set in `start`, and sent unchanged as
     * `classIds` with every push.
     */
    @Autowired
    String id;
    ListManager<StringBean> manager;
    MyRecordimgBean myRecordimgBean;
    FragmentMyUploadBean fragmentMyUploadBean;
    MyCollectionBean myCollectionBean;
    String[] split;
    /**
     * `shareTotal` is the number of push requests sent by the last click, and `shareOk` is how
     * many of them have returned code 0.
     */
    private int shareTotal;
    private int shareOk;

    /**
     * Opens this screen through ARouter; the id passed here becomes the injected `id` field.
     */
    public static void start(String id){
        ARouter.getInstance().build(ARouterPath.getClassShareMyScActivit()).withString("id",id).navigation();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection has to run before anything reads `id`. The token read here is reused by every
        // list request.
        ARouter.getInstance().inject(this);
        token = SPUtils.get(this, "Token", "").toString();
        // The tab listener is registered only after the tabs are added, so adding them triggers no
        // request. The first page of tab 0 comes from `initView`, which has to create `manager`
        // before any tab callback can use it.
        initView();
        initTab();
    }

    private void initTab() {
        mTitles_pending.add("我的上传");
        mTitles_pending.add("我的录制");
        mTitles_pending.add("我的收藏");
        for (String name : mTitles_pending) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every case sets `pos`, empties the rows and asks for page 1. Reselecting the
                // current tab does nothing, because `onTabReselected` is empty.
                int position = tab.getPosition();
                if (EmptyUtils.isNotEmpty(position)) {
                    switch (position) {
                        case 0:
                            pos = 0;
                            mlist.clear();
                            request(1);
                            break;
                        case 1:
                            pos = 1;
                            mlist.clear();
                            request(1);
                            break;
                        case 2:
                            pos = 2;
                            mlist.clear();
                            request(1);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void initView() {
        manager = new ListManager(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Load-more asks the manager for the next page number and requests it for the current
        // `pos`.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        request(1);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_share_my_sc;
    }

    @OnClick({R.id.back, R.id.text_login1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text_login1:
                // Joins the selected ids with a trailing comma and splits them again. Java's
                // `split` drops trailing empty strings, so ["7","9"] becomes "7,9," and then
                // ["7","9"]. With nothing selected the text is "", so the method shows a toast and
                // returns.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mlistid.size(); i++) {
                        builder.append(mlistid.get(i) + ",");
                }

                if(builder.toString().equals("")){
                    ToastUtils.shortToast(this,"请先选择素材");
                    return;
                }
                split = builder.toString().split(",");
                // The counters are reset on each click. `shareTotal` counts only the non-empty
                // ids, so it matches the number of requests actually sent.
                shareTotal = 0;
                shareOk = 0;
                for (int i = 0; i < split.length; i++) {
                    if(!split[i].equals("")){
                        shareTotal++;
                        initSend(split[i]);//推送班级
                    }
                }


                break;
        }
    }

    /**
     * Pushes one material id to the routed class ids. A code-0 reply raises `shareOk`, and the
     * screen closes only when it reaches `shareTotal`.
     */
    private void initSend(String s) {
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils.post().url("http://api.learning.example:9507/back/materialLibrary/pushToClasses")
                .addHeader("token", "" + token)
                .addParams("classIds", id)
                .addParams("id", s)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "分享班级Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(ClassShareMyScActivit.this, "分享失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "分享班级onResponse~~~~~~~~    " + response);
                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                        // With three ids, the third success makes 3 == 3, which shows a toast and
                        // goes back. If any request fails, the count never reaches the total and
                        // the screen stays open.
                        if (beanBean.getCode() == 0) {
                            if(++shareOk==shareTotal){
                                ToastUtils.shortToast(ClassShareMyScActivit.this,"分享成功");
                                backToActivity();
                            }

                        } else if (beanBean.getCode() == 11005) {
                            // Code 11005 clears the stored token and starts `LoginActivity` in a
                            // fresh task, which clears the current back stack.
                            SPUtils.put(ClassShareMyScActivit.this, "Token", "");
                            Intent intent = new Intent(ClassShareMyScActivit.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(ClassShareMyScActivit.this, beanBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Lays the items out as a vertical staggered grid with two columns.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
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
    public int getItemLayoutId() {
        return R.layout.item_class_share_mykj_list1;
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    /**
     * Binds one row: the title, a thumbnail from `videoUrl`, the collection icon and count, and
     * the check state.
     */
    @Override
    public void fillView(BaseViewHolder holder, final StringBean bean) {
        RoundImageView img = holder.getView(R.id.img);
        TextView title = holder.getView(R.id.title);
        TextView text = holder.getView(R.id.text);
        CheckBox checkBox = holder.getView(R.id.check);

        title.setText(bean.getName());
        // A URL containing a comma loses its last character, so "a.jpg," loads as "a.jpg". No
        // comma means the URL is used as is.
        if (bean.getVideoUrl().contains(",")) {
            Glide.with(this).load(bean.getVideoUrl().substring(0, bean.getVideoUrl().length() - 1)).placeholder(R.mipmap.zanwei).into(img);
        } else {
            Glide.with(this).load(bean.getVideoUrl()).placeholder(R.mipmap.zanwei).into(img);
        }

        // An `ifCollection` of 0 shows the plain icon; any other value shows the collected icon.
        if (bean.getIfCollection() == 0) {
            ViewUtils.setLeft(this, text, R.mipmap.home_collection);
        } else {
            ViewUtils.setLeft(this, text, R.mipmap.home_collection_yes);
        }
        text.setText("" + bean.getCollectionNum());

        // Rows are recycled, so the check state is taken from `mlistid` each time a row is bound
        // rather than kept in the view.
        checkBox.setChecked(mlistid.contains(bean.getId()));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the click handler, `isChecked` already holds the new state. Unchecking
                // removes every matching id, and the `i--` keeps the index on the element that
                // shifted into the removed slot.
                if (checkBox.isChecked()) {
                    mlistid.add(bean.getId());
                } else {
                    for (int i = 0; i < mlistid.size(); i++) {
                        if (mlistid.get(i).equals("" + bean.getId())) {
                            mlistid.remove(i--);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void request(final int page) {
        String url = "http://api.learning.example:9507/back/materialLibrary/getListByTime";
        // Tab 0 and any unexpected value of `pos` fall through to distinct endpoints. Index 1 uses
        // the recording list.
        if (pos == 0) {
            url = "http://api.learning.example:9507/back/materialLibrary/getListByTime";
        } else if (pos == 1) {
            url = "http://api.learning.example:9507/api/userRecording/getListByTime";
        } else {
            url = "http://api.learning.example:9507/back/materialLibrary/getCollectionListByTime";
        }

        // The tab is captured when the request is made. A response that arrives after the user has
        // switched tabs is dropped, so it cannot append rows to the new tab's list.
        final int reqPos = pos;
        OkHttpUtils.get().url(url)
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "我的素材posException~~~~~~~~    " + e.getMessage());
                        // On a network error only the refresh indicator is released; `mlist` is
                        // left unchanged.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "我的素材posonResponse~~~~~~~~    " + response);
                        if (reqPos != pos) {
                            return;
                        }
                        manager.releaseRefresh();

                        if (pos == 0) {
                            // Each tab's reply is parsed into its own bean field, and only the
                            // field for the current `pos` is read below.
                            fragmentMyUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        } else if (pos == 1) {
                            myRecordimgBean = JsonUtils.parseObject(response, MyRecordimgBean.class);
                        } else {
                            myCollectionBean = JsonUtils.parseObject(response, MyCollectionBean.class);
                        }

                        // status code of this response, whichever tab it belongs to
                        int code = JsonUtils.parseObject(response, BeanBean.class).getCode();
                        if (code == 0) {

                            // A first-page load resets the manager's page counter so that
                            // load-more continues from page 2.
                            if (page == 1) {
                                manager.resetPage();
                            }
                            if (pos == 0) {
                                // The reply is a list of groups, each holding a content list.
                                // Every content entry becomes one row, so two groups of three
                                // entries add six rows.
                                for (int i = 0; i < fragmentMyUploadBean.getData().size(); i++) {
                                    List<FragmentMyUploadBean.DataBean.ContentBean> content = fragmentMyUploadBean.getData().get(i).getContent();
                                    for (int j = 0; j < content.size(); j++) {
                                        FragmentMyUploadBean.DataBean.ContentBean contentBean = content.get(j);

                                        StringBean stringBean = new StringBean();
                                        stringBean.setId(contentBean.getId());
                                        stringBean.setIfCollection(contentBean.getIfCollection());
                                        stringBean.setCollectionNum(contentBean.getCollectionNum());
                                        stringBean.setName(contentBean.getTitle());
                                        // A non-empty video URL is preferred; otherwise the cover
                                        // image URL is used.
                                        if(contentBean.getVideoUrl()!=null && !contentBean.getVideoUrl().equals("")){
                                            stringBean.setVideoUrl(contentBean.getVideoUrl());
                                        }else {
                                            stringBean.setVideoUrl(contentBean.getCoverUrl());
                                        }

                                        mlist.add(stringBean);
                                    }
                                }
                            } else if (pos == 1) {
                                for (int i = 0; i < myRecordimgBean.getData().size(); i++) {
                                    List<MyRecordimgBean.DataBean.ContentBean> content = myRecordimgBean.getData().get(i).getContent();

                                    for (int j = 0; j < content.size(); j++) {
                                        MyRecordimgBean.DataBean.ContentBean contentBean = content.get(j);
                                        StringBean stringBean = new StringBean();
                                        stringBean.setId(contentBean.getId());
                                        // Recording rows carry only an id and a URL, so the name
                                        // is empty and the collection fields are fixed at 0.
                                        stringBean.setVideoUrl(contentBean.getUrl());
                                        stringBean.setName("");
                                        stringBean.setIfCollection(0);
                                        stringBean.setCollectionNum("0");
                                        mlist.add(stringBean);
                                    }
                                }
                            } else {
                                for (int i = 0; i < myCollectionBean.getData().size(); i++) {
                                    List<MyCollectionBean.DataBean.ContentBean> content = myCollectionBean.getData().get(i).getContent();
                                    for (int j = 0; j < content.size(); j++) {
                                        MyCollectionBean.DataBean.ContentBean contentBean = content.get(j);
                                        StringBean stringBean = new StringBean();
                                        stringBean.setId(contentBean.getId());
                                        stringBean.setName(contentBean.getTitle());
                                        stringBean.setIfCollection(contentBean.getIfCollection());
                                        stringBean.setCollectionNum(contentBean.getCollectionNum());
                                        if(contentBean.getVideoUrl() != null && !contentBean.getVideoUrl().equals("")){
                                            stringBean.setVideoUrl(contentBean.getVideoUrl());
                                        }else {
                                            stringBean.setVideoUrl(contentBean.getCoverUrl());
                                        }

                                        mlist.add(stringBean);
                                    }
                                }

                            }

                            // The manager receives the whole accumulated list, including earlier
                            // pages, and not just this page.
                            manager.setData(mlist);
                        } else if (code == 11005) {
                            SPUtils.put(ClassShareMyScActivit.this, "Token", "");
                            Intent intent = new Intent(ClassShareMyScActivit.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void fillMuteView(BaseViewHolder helper, StringBean item) {

    }
}
