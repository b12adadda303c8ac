/*
 * Runs the search screen. On open it fills two four-column keyword grids, hot keywords and the
 * user's search history, in the line1 panel. A search switches to the line2 panel, where a
 * ListManager drives a two-column staggered result list that request() fills page by page. The
 * shared field type is set by the tab listener and read by request(), fillView() and the card
 * click handlers, so it decides the category asked of the server, how each card is drawn and which
 * detail screen a tap opens. Every server call sends the stored token header, and a response code
 * of 11005 wipes the token and restarts at the login screen.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.HomeFtagmentCollectionBean;
import com.example.coollearning.bean.HomeSearchBean;
import com.example.coollearning.bean.SearchhHistoryBean;
import com.example.coollearning.ui.dialog.SearchDeleteDialog;
import com.example.coollearning.utils.EmptyUtils;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseActivity;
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
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements IListAdapter<HomeSearchBean.DataBean> {
    /**
     * Owns the result list's adapter, paging and refresh state. It is created in showView(), the
     * last step of doWork(), and request() and its callbacks use it, so they rely on that having
     * run first.
     */
    ListManager<HomeSearchBean.DataBean> manager;
    /**
     * Read once in doWork() and sent by the keyword, history, delete and search requests; the two
     * collection methods read the stored token again at call time instead.
     */
    private String token;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.text_ss)
    TextView textSs;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.edit_query)
    EditText editQuery;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Tab titles in display order; a title's index becomes the type value, so changing this order
     * changes which category each tab requests and how fillView() draws its cards.
     */
    private List<String> mTitles_pending = new ArrayList<>();
    private List<String> mlist = new ArrayList<>();
    /**
     * Current result category, starting at 0 to match the first tab; it is sent as the type
     * parameter and steers fillView() and the card click handlers, so it must be set before
     * request() runs.
     */
    private int type=0;
    /**
     * Opens this screen through the router path registered for it; it takes no arguments.
     */
    public static void start(){
        ARouter.getInstance().build(ARouterPath.getSearchActivity())
                .navigation();
    }
    @Override
    public void doWork() {
        super.doWork();
        // Lets the router fill any route-injected fields before the rest of setup reads them.
        ARouter.getInstance().inject(this);
        // The token is fetched under key "Token"; SPUtils.get returns an Object, hence toString().
        token = SPUtils.get(this, "Token", "").toString();
        // The screen starts on the keyword panel with the result panel hidden.
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
        // Both keyword requests run at the same time, and each sets its own grid's adapter when
        // its response arrives, so their order does not matter.
        initInfo();
        initInfos();
        initTab();
        //输入的内容变化的监听
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box reacts: the panels swap back and both grids are fetched
                // again so they show the server's current lists. Other edits do nothing until the
                // search button is pressed.
                if (editQuery.getText().toString().equals("")){
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                    initInfo();
                    initInfos();
                }
            }
        });
        // Sets up the result list last, after the views and listeners above exist.
        showView();
    }
    private void showView() {
        // The manager takes this activity as its IListAdapter, so the item layout, layout manager
        // and fillView() below come from this class.
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        // Left empty because each card sets its own tap listener in fillView().
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Load-more asks the manager for the next page number and searches with the current text
        // and type; recyclerView is the list this listener is tied to.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
    }
    /**
     * 类型标签
     */
    private void initTab() {
        // Five tabs, so positions 0 to 4 map to type 0 to 4 in this order.
        mTitles_pending.add("视频");
        mTitles_pending.add("课件");
        mTitles_pending.add("PPT");
        mTitles_pending.add("课本");
        mTitles_pending.add("图片");
        for (String mTitle : mTitles_pending) {
            tabLayout.addTab(tabLayout.newTab().setText(mTitle));
        }
        // Only a change of tab starts a search; reselecting the current tab, or leaving one, does
        // nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int flag = tab.getPosition();
                if (EmptyUtils.isNotEmpty(flag)) {
                    // Each position stores itself as type and reloads page 1, so a tab switch
                    // always restarts the list from the top under the new category.
                    switch (flag) {
                        case 0:
                            type=0;
                            request(1);
                            break;
                        case 1:
                            type=1;
                            request(1);
                            break;
                        case 2:
                            type=2;
                            request(1);
                            break;
                        case 3:
                            type=3;
                            request(1);
                            break;
                        case 4:
                            type=4;
                            request(1);
                            break;
                        case 5:
                            type=5;
                            request(1);
                            break;
                        case 6:
                            type=6;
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
    /**
     * 搜索纪录
     */
    private void initInfos() {
        // Fetches the user's search history as a list of strings; tag(this) marks the call with
        // this activity.
        OkHttpUtils
                .get()
                .url("http://api.lesson-hub.example:9507/api/searchHistory/getList")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索记录Exception~~~~~~~~    " + e.getMessage());
                    }

                    /**
                     * 搜索记录
                     */
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "搜索记录onResponse~~~~~~~~    " + response);
                        // On code 0 a new adapter is built on every call, so a reload after
                        // clearing the history fully replaces the old grid.
                        SearchhHistoryBean bean = JsonUtils.parseObject(response, SearchhHistoryBean.class);
                        if (bean.getCode() == 0) {
                            List<String> data = bean.getData();
                            // Four keywords per row.
                            recyclerView1.setLayoutManager(new GridLayoutManager(SearchActivity.this,4));
                            RBaseAdapter adapters=new RBaseAdapter<String>(SearchActivity.this,R.layout.item_search_delete,data) {
                                @Override
                                protected void fillItem(RViewHolder holder, String item, int position) {
                                    TextView text_bane=holder.getView(R.id.text_bane);
                                    text_bane.setText(""+item);
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The text is not empty, so the watcher's
                                            // afterTextChanged does not swap panels back;
                                            // setSelection then puts the cursor after the keyword.
                                            editQuery.setText(""+item);
                                            editQuery.setSelection(editQuery.length());
                                            line1.setVisibility(View.GONE);
                                            line2.setVisibility(View.VISIBLE);
                                            // Searches under whichever tab is selected now, unlike
                                            // the search button, which first moves back to the
                                            // first tab.
                                            request(1);
                                        }
                                    });
                                }
                                @Override
                                protected int getViewType(String s, int position) {
                                    // Every keyword cell uses the same layout.
                                    return 0;
                                }
                            };
                            recyclerView1.setAdapter(adapters);
                        }else if (bean.getCode() == 11005) {
                            // Code 11005 wipes the stored token so later screens do not reuse it.
                            SPUtils.put(SearchActivity.this, "Token", "");
                            // NEW_TASK with CLEAR_TASK removes the existing activity stack, so the
                            // login screen becomes the only one and back cannot return here.
                            Intent intent = new Intent(SearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }
    /**
     * 热门搜索
     */
    private void initInfo() {
        // Fetches hot keywords, always the first page of ten, parsed with the same bean as the
        // history since both arrive as string lists.
        OkHttpUtils
                .get()
                .url("http://api.lesson-hub.example:9507/api/hotKeyword/get")
                .addHeader("token", "" + token)
                .addParams("pageNum", "1")
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "热门搜索Exception~~~~~~~~    " + e.getMessage());
                    }

                    /**
                     * 热门搜索
                     */
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "热门搜索onResponse~~~~~~~~    " + response);
                        SearchhHistoryBean bean = JsonUtils.parseObject(response, SearchhHistoryBean.class);
                        if (bean.getCode() == 0) {
                            List<String> data = bean.getData();
                            // Same four-column grid and cell handling as the history list,
                            // including the tap-to-search behaviour.
                            recyclerView2.setLayoutManager(new GridLayoutManager(SearchActivity.this,4));
                            RBaseAdapter adapters=new RBaseAdapter<String>(SearchActivity.this,R.layout.item_search_delete,data) {
                                @Override
                                protected void fillItem(RViewHolder holder, String item, int position) {
                                    TextView text_bane=holder.getView(R.id.text_bane);
                                    text_bane.setText(""+item);
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            editQuery.setText(""+item);
                                            editQuery.setSelection(editQuery.length());
                                            line1.setVisibility(View.GONE);
                                            line2.setVisibility(View.VISIBLE);
                                            // Searches under the tab selected now, with the tapped
                                            // keyword as the query.
                                            request(1);
                                        }
                                    });
                                }
                                @Override
                                protected int getViewType(String s, int position) {
                                    return 0;
                                }
                            };
                            recyclerView2.setAdapter(adapters);
                        }else if (bean.getCode() == 11005) {
                            SPUtils.put(SearchActivity.this, "Token", "");
                            Intent intent = new Intent(SearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }
    @Override
    protected int getLayoutId() {
        // Layout holding both panels, the tabs, the query box and the result list.
        return R.layout.activity_search;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler; the views must be bound before any of
        // them is used.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.back, R.id.delete, R.id.text_ss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back arrow leaves through the base class's navigation.
                backToActivity();
                break;
            case R.id.delete:
                // Clearing history goes through a confirmation dialog; the listener receives a
                // string from it.
                SearchDeleteDialog.show(this, null)
                        .setListener(new SearchDeleteDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String txt) {
                                // An empty string from the dialog does nothing; any other text
                                // deletes all history.
                                if (txt.equals("")){

                                }else {
                                    initdelete();
                                }
                            }
                        });
                break;
            case R.id.text_ss:
                // The check uses the untrimmed text, so a box holding only spaces passes and
                // request() then sends an empty searchStr after trim().
                if (editQuery.getText().toString().equals("")){
                    ToastUtils.shortToast(this,"搜索内容不能为空");
                }else {
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                    // If another tab was selected, select() fires onTabSelected, which sets type
                    // to 0 and calls request(1) itself before the call below. If the first tab was
                    // already selected, only the call below runs, and type is already 0.
                    tabLayout.getTabAt(0).select();
                    request(1);
                }
                break;
        }
    }
    /**
     * 清除搜索历史记录
     */
    private void initdelete() {
        // Sends a DELETE for the user's whole search history.
        OkHttpUtils
                .delete()
                .url("http://api.lesson-hub.example:9507/api/searchHistory/deleteAll")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "删除搜索历史Exception~~~~~~~~    " + e.getMessage());
                    }

                    /**
                     * 删除搜索历史
                     */
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "删除搜索历史onResponse~~~~~~~~    " + response);
                        HomeFtagmentCollectionBean baseBean = JsonUtils.parseObject(response, HomeFtagmentCollectionBean.class);
                        if (baseBean.getCode() == 0) {
                            ToastUtils.shortToastTwo(SearchActivity.this, "历史记录已清除");
                            // After a successful clear, the history grid is fetched again so it
                            // shows the now-empty list.
                            initInfos();
                        }else if (baseBean.getCode() == 11005) {
                            SPUtils.put(SearchActivity.this, "Token", "");
                            Intent intent = new Intent(SearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else {
                            // Any code other than 0 or 11005 shows the server's message.
                            ToastUtils.shortToast(SearchActivity.this, baseBean.getMsg());
                        }
                    }
                });
    }
    /**
     * 搜索
     * @param mPage 页码
     */
    @Override
    public void request(int mPage) {
        // Builds one page of results, e.g. page 2 of videos for "math" sends pageNum=2,
        // pageSize=10, searchStr=math, type=0. The text is read from the box at call time, so
        // load-more uses whatever is typed now.
        GetBuilder builder = OkHttpUtils.get()
                .url("http://api.lesson-hub.example:9507/api/index/search")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + mPage)
                .addParams("pageSize", "10")
                .addParams("searchStr", editQuery.getText().toString().trim())
                .addParams("type", "" + type);
        builder.tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索Exception~~~~~~~~    " + e.getMessage());
                        // The refresh state is released on both failure and success so the list's
                        // loading indicator stops either way.
                        manager.releaseRefresh();
                        // A failed first page empties the list; a failed later page keeps what is
                        // already shown.
                        if (mPage == 1) manager.getAdapter().setNewData(null);
                        ToastUtils.shortToast(SearchActivity.this, "搜索失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "搜索onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        HomeSearchBean bean = JsonUtils.parseObject(response, HomeSearchBean.class);
                        if (bean.getCode() == 0) {
                            // Only a page-1 result resets the manager's paging before setData();
                            // load-more pages are passed in as they are.
                            if (mPage == 1) {
                                manager.resetPage();
                            }
                            List<HomeSearchBean.DataBean> data = bean.getData();
                            manager.setData(data);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(SearchActivity.this, "Token", "");
                            Intent intent = new Intent(SearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }
    /**
     * Lifecycle hooks of IListAdapter that this screen leaves empty.
     */
    @Override
    public void attachActivity(AppCompatActivity context) {

    }
    @Override
    public void dettachActivity() {

    }
    @Override
    public int getItemLayoutId() {
        // Card layout for every result.
        return R.layout.item_searc_list;
    }
    @Override
    public boolean isMuteAdapter() {
        // Returns false, so results use the single card layout filled by fillView() rather than
        // the multi-layout hooks.
        return false;
    }
    @Override
    public void fillMuteView(BaseViewHolder helper, HomeSearchBean.DataBean item) {

    }
    @Override
    public void fillView(final BaseViewHolder helper, final HomeSearchBean.DataBean item) {
        RoundImageView logo = helper.getView(R.id.logo);
        RoundImageView img = helper.getView(R.id.img);
        ImageView img_play = helper.getView(R.id.img_play);
        TextView text = helper.getView(R.id.text);
        TextView text_collection = helper.getView(R.id.text_collection);
        TextView totalContentPage = helper.getView(R.id.totalContentPage);
        // The page count is hidden for types 0 and 4 (and 5, 6) and shown for 1, 2 and 3. It is
        // always set, e.g. a totalContentPage of 12 reads "12页".
        if(type == 0||type == 6||type == 5||type == 4){
            totalContentPage.setVisibility(View.GONE);
        }else {
            totalContentPage.setVisibility(View.VISIBLE);
        }
        totalContentPage.setText(item.getTotalContentPage()+"页");
        // The avatar is hidden for types 2 and 3 (and 5, 6) and visible for 0, 1 and 4.
        if(type == 2||type == 3||type == 5||type == 6){
            logo.setVisibility(View.GONE);
        }else {
            logo.setVisibility(View.VISIBLE);
        }
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user page with this item's id.
                UserInformationActivity.start(""+item.getId());
            }
        });
        // The play badge marks video cards only.
        if(type == 0){
            img_play.setVisibility(View.VISIBLE);
        }else {
            img_play.setVisibility(View.GONE);
        }
        text.setText("" + item.getTitle());// 标题
        // Prefixing "" turns a null cover into the text "null", which is why the checks below test
        // for both "null" and empty.
        String coverUrl=""+item.getCoverUrl();
        // Each type branch applies the same cover rule. With no cover, the video link is used: if
        // it ends with a comma, only its first comma-separated entry is taken, e.g. "a.jpg,b.jpg,"
        // loads "a.jpg". Otherwise the whole link is taken, and either way the resize suffix is
        // appended. A cover that already carries the snapshot directive loads as it is; any other
        // cover gets the resize suffix. The placeholder image shows until the load finishes.
        if(type == 3){
            if (coverUrl.equals("null")||coverUrl.equals("")){
                if (("" + item.getVideoLink()).endsWith(",")) {
                    Glide.with(this).load(item.getVideoLink().split(",")[0]+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }else {
                    Glide.with(this).load(item.getVideoLink()+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }
            }else {
                if (coverUrl.contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                    Glide.with(this).load(coverUrl)  .placeholder(R.mipmap.zanwei).into(img);
                }else {
                    Glide.with(this).load(coverUrl+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }
            }
        }else if(type == 4){
            if (coverUrl.equals("null")||coverUrl.equals("")){
                if (("" + item.getVideoLink()).endsWith(",")) {
                    Glide.with(this).load(item.getVideoLink().split(",")[0]+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }else {
                    Glide.with(this).load(item.getVideoLink()+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }
            }else {
                if (coverUrl.contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                    Glide.with(this).load(coverUrl)  .placeholder(R.mipmap.zanwei).into(img);
                }else {
                    Glide.with(this).load(coverUrl+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }
            }
        }else if(type == 0){
            if (coverUrl.equals("null")||coverUrl.equals("")){
                if (("" + item.getVideoLink()).endsWith(",")) {
                    Glide.with(this).load(item.getVideoLink().split(",")[0]+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }else {
                    Glide.with(this).load(item.getVideoLink()+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }
            }else {
                if (coverUrl.contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                    Glide.with(this).load(coverUrl)  .placeholder(R.mipmap.zanwei).into(img);
                }else {
                    Glide.with(this).load(coverUrl+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }
            }
        }else if(type == 2){
            if (coverUrl.equals("null")||coverUrl.equals("")){
                if (("" + item.getVideoLink()).endsWith(",")) {
                    Glide.with(this).load(item.getVideoLink().split(",")[0]+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }else {
                    Glide.with(this).load(item.getVideoLink()+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }
            }else {
                if (coverUrl.contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                    Glide.with(this).load(coverUrl)  .placeholder(R.mipmap.zanwei).into(img);
                }else {
                    Glide.with(this).load(coverUrl+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }
            }
        }else {
            // Type 1 and any other value end here, using the same cover rule.
            if (coverUrl.equals("null")||coverUrl.equals("")){
                if (("" + item.getVideoLink()).endsWith(",")) {
                    Glide.with(this).load(item.getVideoLink().split(",")[0]+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }else {
                    Glide.with(this).load(item.getVideoLink()+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }
            }else {
                if (coverUrl.contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                    Glide.with(this).load(coverUrl)  .placeholder(R.mipmap.zanwei).into(img);
                }else {
                    Glide.with(this).load(coverUrl+"?x-oss-process=image/resize,m_lfit,h_350,w_350")  .placeholder(R.mipmap.zanwei).into(img);
                }
            }
        }
        // The count is shown as the server sent it; the collection methods later read it back from
        // this label.
        text_collection.setText("" + item.getCollectionNum());
        if (item.getIfCollection() == 0) {//根据收藏状态改变样式，0-未收藏，1-已收藏
            ViewUtils.setLeft(this, text_collection, R.mipmap.home_collection);
        } else {
            ViewUtils.setLeft(this, text_collection, R.mipmap.home_collection_yes);
        }
        //收藏
        text_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While Utils.isFastClick() reports a too-quick tap, the tap is refused with a
                // toast and nothing is sent.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(SearchActivity.this, "禁止连续点击");
                } else {
                    // Courseware cards use the course endpoints, and every other type uses the
                    // material library ones. The item's current state picks collect or uncollect,
                    // and the collection method updates that state on success.
                    if (type == 1) {//课件
                        if (item.getIfCollection() == 0) {//根据收藏状态改变样式，0-未收藏，1-已收藏
                            //课件收藏
                            KJCollection("http://api.lesson-hub.example:9507/api/course/collection", item.getId(), text_collection, item, helper.getLayoutPosition());
                        } else {
                            //取消课件收藏
                            KJCollection("http://api.lesson-hub.example:9507/api/course/notCollection", item.getId(), text_collection, item, helper.getLayoutPosition());
                        }
                    } else {
                        if (item.getIfCollection() == 0) {//根据收藏状态改变样式，0-未收藏，1-已收藏
                            //素材库收藏
                            ScCollection("http://api.lesson-hub.example:9507/back/materialLibrary/collection", item.getId(), text_collection, item, helper.getLayoutPosition());
                        } else {
                            //取消素材库收藏
                            ScCollection("http://api.lesson-hub.example:9507/back/materialLibrary/notCollection", item.getId(), text_collection, item, helper.getLayoutPosition());
                        }
                    }
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each type opens its own detail screen; the video and image screens also receive
                // the collection count, a boolean collected flag and this card's position.
                if (type == 0) {
                    VerticalvideoTwoActivity.start(item.getTitle(), "" + item.getVideoLink(), item.getId(), item.getCollectionNum(), item.getIfCollection() == 1, 0, "", helper.getLayoutPosition(), item.getIfTempMaterial());
                }else if (type == 1) {
                    MyTitleTwoActivity.start(item.getId(),"" + item.getTitle(),0,"");
                }else if (type == 2) {
                    //跳转到ppt
                    SckPPTActivity.start(item.getId());
                } else if (type == 3) {
                    TextBookDetailsActivity.start(item.getId());
                } else if (type== 4) {
                    ImageActivity.start(item.getTitle(), "" + item.getVideoLink(), item.getId(), item.getCollectionNum(), item.getIfCollection() == 1, 0, "", helper.getLayoutPosition(),item.getIfTempMaterial());
                }else if (type== 5) {
                    // Type 5 passes the card position modulo 5, e.g. position 7 opens index 2.
                    SubjectADetailsActivity.start(helper.getLayoutPosition() % 5);
                }else if (type == 6) {
                    //跳转到详情界面
                    ExperimentDetailsActivity.start(item.getTitle(), "" + item.getCoverUrl(), item.getId(), item.getCollectionNum(), item.getIfCollection() == 1 ? true : false);
                }
            }
        });
    }
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns stacked vertically, with each card keeping its own height.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }
    @Override
    public int[] getMuteTypes() {
        // Empty because the multi-layout mode is off.
        return new int[0];
    }
    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    /**
     * 素材库收藏 / 取消收藏
     */
    private void ScCollection(String TypeUrl, String id, TextView text_collection, HomeSearchBean.DataBean item, int Position) {
        // The loading dialog is hidden in both callbacks, so it closes on success and on failure.
        showLoadingDialog();
        // The token is read again here so a login made since this screen opened is used.
        String userToken = SPUtils.get(SearchActivity.this, "Token", "").toString();
        OkHttpUtils
                .post()
                .url(TypeUrl)
                .addHeader("token", "" + userToken)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(SearchActivity.this, "网络异常，请稍后重试");
                    }

                    /**
                     * 收藏
                     */
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // The action is chosen by comparing the passed URL with the collect
                            // endpoint: a match is treated as a collect and any other URL as an
                            // uncollect.
                            if (TypeUrl.equals("http://api.lesson-hub.example:9507/back/materialLibrary/collection")) {
                                //收藏成功
                                ToastUtils.shortToastTwo(SearchActivity.this, "收藏成功");
                                ViewUtils.setLeft(SearchActivity.this, text_collection, R.mipmap.home_collection_yes);
                                // The new count comes from the label's current text, not from the
                                // item; "12" becomes 13 on screen and "13" in the item. Text that
                                // is not an integer makes Integer.valueOf throw a
                                // NumberFormatException.
                                int trim = Integer.valueOf(text_collection.getText().toString().trim());
                                text_collection.setText("" + (trim + 1));
                                item.setCollectionNum("" + (trim + 1));
                                // Marking the item as collected makes the next tap send the
                                // uncollect URL and lets a rebind draw the filled icon.
                                item.setIfCollection(1);
                            } else {
                                ToastUtils.shortToastTwo(SearchActivity.this, "收藏取消");
                                ViewUtils.setLeft(SearchActivity.this, text_collection, R.mipmap.home_collection);
                                int trim = Integer.valueOf(text_collection.getText().toString().trim());
                                // Uncollect lowers the label's value by one and stores the same
                                // number in the item.
                                text_collection.setText("" + (trim - 1));
                                item.setCollectionNum("" + (trim - 1));
                                item.setIfCollection(0);
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(SearchActivity.this, "Token", "");
                            Intent intent = new Intent(SearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Other codes leave the card unchanged and show the server's message.
                            ToastUtils.shortToast(SearchActivity.this, bean.getMsg());
                        }
                    }
                });
    }
    /**
     * 课件收藏 / 取消收藏
     */
    private void KJCollection(String TypeUrl, String id, TextView text_collection, HomeSearchBean.DataBean item, int Position) {
        // Same flow as ScCollection for courseware: show the loading dialog, post the id, then
        // update the label, icon and item on success.
        showLoadingDialog();
        String userToken = SPUtils.get(SearchActivity.this, "Token", "").toString();
        OkHttpUtils
                .post()
                .url(TypeUrl)
                .addHeader("token", "" + userToken)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(SearchActivity.this, "网络异常，请稍后重试");
                    }

                    /**
                     * 收藏
                     */
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // The branch follows which endpoint the caller passed: the course
                            // collect URL takes the increment path, and any other takes the
                            // decrement path.
                            if (TypeUrl == "http://api.lesson-hub.example:9507/api/course/collection") {
                                //收藏成功
                                ToastUtils.shortToastTwo(SearchActivity.this, "收藏成功");
                                // As with materials, the new count is derived from the label's
                                // text, e.g. "5" becomes 6, and is stored in the item as a string.
                                int trim = Integer.valueOf(text_collection.getText().toString().trim());
                                text_collection.setText("" + (trim + 1));
                                item.setCollectionNum("" + (trim + 1));
                                ViewUtils.setLeft(SearchActivity.this, text_collection, R.mipmap.home_collection_yes);
                                item.setIfCollection(1);
                            } else {
                                //取消收藏
                                ToastUtils.shortToastTwo(SearchActivity.this, "收藏取消");
                                // Uncollect lowers the count by one, e.g. "6" becomes 5, and
                                // resets the icon and flag to the uncollected state.
                                int trim = Integer.valueOf(text_collection.getText().toString().trim());
                                text_collection.setText("" + (trim - 1));
                                item.setCollectionNum("" + (trim - 1));
                                ViewUtils.setLeft(SearchActivity.this, text_collection, R.mipmap.home_collection);
                                item.setIfCollection(0);
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(SearchActivity.this, "Token", "");
                            Intent intent = new Intent(SearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // The server's message is shown for any code other than 0 or 11005.
                            ToastUtils.shortToast(SearchActivity.this, bean.getMsg());
                        }
                    }
                });
    }
}
