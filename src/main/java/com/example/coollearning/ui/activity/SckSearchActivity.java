/*
 * Drives a search screen. While the query is empty it shows hot keywords and the user's search
 * history. Once a search runs, it pages results from the search endpoint into a two-column
 * staggered list, and the selected tab decides both the type sent to the server and how each row
 * is drawn and opened. doWork reads the stored token, which every request sends as a header, then
 * loads both keyword lists, builds the tabs, sets up paging through ListManager and loads the
 * temporary material package. Results flow from request to manager.setData to fillView, while the
 * package list kept in data is rebuilt by initRv4 after every add, single delete or clear, and the
 * go buttons turn it into Subject objects for CoursewareTwoActivity. Every response with code
 * 11005 clears the saved token and opens LoginActivity as a new task.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.HomeFtagmentCollectionBean;
import com.example.coollearning.bean.HomeSearchBean;
import com.example.coollearning.bean.ScbBean;
import com.example.coollearning.bean.SearchhHistoryBean;
import com.example.coollearning.bean.Subject;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * Acts as its own IListAdapter, so ListManager takes the row layout, layout manager, row binding
 * and page loading from the methods below.
 */
public class SckSearchActivity extends BaseActivity implements IListAdapter<HomeSearchBean.DataBean>{


    /**
     * Bound by ButterKnife in onCreate. line1 holds the hot and history keyword grids shown while
     * the query is empty, line2 and line3 appear after a search, and line4 holds the package list
     * that replaces line3 when framelayout is tapped; number and number1 both show the package
     * size.
     */
    @BindView(R.id.edit_query)
    EditText editQuery;
    @BindView(R.id.text_ss)
    TextView textSs;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.line4)
    LinearLayout line4;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.framelayout1)
    FrameLayout framelayout1;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.all_delete)
    TextView allDelete;
    @BindView(R.id.go)
    TextView go;
    @BindView(R.id.number1)
    TextView number1;
    @BindView(R.id.line3)
    LinearLayout line3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.go1)
    TextView go1;
    /**
     * Read once in doWork from the preferences key Token. A 11005 response empties the stored
     * value but leaves this copy as it was.
     */
    private String token;
    /**
     * Tab titles in tab order; a tab's index in this list becomes the value of type.
     */
    private List<String> mTitles_pending=new ArrayList<>();
    /**
     * Owns paging and the result adapter. It is created in showView, and the request callbacks
     * call into it, so request must not run before showView.
     */
    ListManager<HomeSearchBean.DataBean> manager;
    /**
     * Search type sent with each request and read by fillView when a row is bound, so rows follow
     * the tab selected at that moment; it starts at 0, the first tab.
     */
    private int type=0;
    /**
     * Reused buffer of Subjects handed to CoursewareTwoActivity; it is cleared before each fill so
     * items from earlier taps do not pile up.
     */
    private ArrayList<Subject> mlist = new ArrayList<>();
    /**
     * Temporary package items from the latest initRv4 response. Until that response arrives it is
     * an empty list, and the go buttons then open the courseware screen with no items.
     */
    List<ScbBean.DataBean> data=new ArrayList<>();
    /**
     * Opens this screen by its ARouter path without passing any extras.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getSckSearchActivity()).navigation();
    }

    /**
     * The token is set before the first requests go out, and showView creates manager before the
     * first result callback needs it.
     */
    @Override
    public void doWork() {
        super.doWork();
        ARouter.getInstance().inject(this);
        // With no saved login, toString on the default "" gives an empty token, and the header is
        // still sent with that empty value.
        token = SPUtils.get(this, "Token", "").toString();
        // Start on the keyword panel; the result panel stays hidden until a search runs.
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
        initInfo();
        initInfos();
        initTab();



        // Only clearing the box matters here. Typing does not search; the text_ss button or a
        // keyword tap does.
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged also fires when a keyword tap sets the text, but that text is
                // non-empty, so this branch is skipped. Emptying the box hides both result panels
                // and reloads the hot and history grids; the result list itself is left as it was.
                if (editQuery.getText().toString().equals("")) {
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    initInfo();
                    initInfos();
                }
            }
        });
        // Creates manager and fires the first search with an empty query and type 0.
        showView();
        // Loads the package up front so number and number1 show the right count before any panel
        // is opened.
        initRv4();
    }


    private void showView() {
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        // Left empty on purpose: taps on a result row are handled by the listener that fillView
        // puts on each itemView.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });


        // Reaching the end of recyclerView asks for manager.nextPage() with whatever query and
        // type are current.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        request(1);
    }



    /**
     * Builds the five tabs. Adding the first tab selects it before the listener is attached, so no
     * request fires from here; the first search comes from showView.
     */
    private void initTab() {
        mTitles_pending.add("视频");
        mTitles_pending.add("课件");
        mTitles_pending.add("PPT");
        mTitles_pending.add("课本");
        mTitles_pending.add("图片");
        for (String mTitles_pending : mTitles_pending) {
            tabLayout.addTab(tabLayout.newTab().setText(mTitles_pending));
        }
        // Only onTabSelected acts, so tapping the tab that is already selected does not search
        // again.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (EmptyUtils.isNotEmpty(position)) {
                    // The tab index is stored as type and page 1 is reloaded with the current
                    // query. For example, the PPT tab at index 2 sends type=2 and makes fillView
                    // draw PPT rows.
                    switch (position) {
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
                        default:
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
     * Loads the user's search history with a GET that carries only the token header, then shows it
     * in recyclerView1 as a four-column grid of tappable keywords.
     */
    private void initInfos() {
        OkHttpUtils.get()
                .url("http://api.edu-app.example:9507/api/searchHistory/getList")
                .addHeader("token", "" + token)
                .tag(SckSearchActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索记录Exception~~~~~~~~    " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "搜索记录onResponse~~~~~~~~    " + response);
                        // Code 0 means success. Any other code except 11005 is ignored without a
                        // message, and so is a network error, apart from the log line.
                        SearchhHistoryBean searchhHistoryBean = JsonUtils.parseObject(response, SearchhHistoryBean.class);
                        if (searchhHistoryBean.getCode() == 0) {
                            List<String> data = searchhHistoryBean.getData();
                            // A new layout manager and adapter are built on every response rather
                            // than updating the old ones, so a reload replaces the whole grid.
                            recyclerView1.setLayoutManager(new GridLayoutManager(SckSearchActivity.this, 4));
                            RBaseAdapter<String> stringRBaseAdapter = new RBaseAdapter<String>(SckSearchActivity.this, R.layout.item_search_delete, data) {
                                @Override
                                protected int getViewType(String s, int position) {
                                    return 0;
                                }

                                @Override
                                protected void fillItem(RViewHolder holder, String item, int position) {
                                    ((TextView)holder.getView(R.id.text_bane)).setText(""+item);


                                    // Tapping a keyword copies it into the box and moves the
                                    // cursor to its end. It then swaps to the result panels and
                                    // searches page 1 with the current type.
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            editQuery.setText(""+item);
                                            editQuery.setSelection(editQuery.length());
                                            line1.setVisibility(View.GONE);
                                            line2.setVisibility(View.VISIBLE);
                                            line3.setVisibility(View.VISIBLE);
                                            request(1);
                                        }
                                    });

                                }
                            };
                            recyclerView1.setAdapter(stringRBaseAdapter);

                        } else if (searchhHistoryBean.getCode() == 11005) {
                            // Clears the stored token, then starts LoginActivity with NEW_TASK and
                            // CLEAR_TASK so the existing task, this screen included, is cleared.
                            SPUtils.put(SckSearchActivity.this, "Token", "");
                            Intent intent = new Intent(SckSearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }


    /**
     * Loads the first ten hot keywords (pageNum 1, pageSize 10) into recyclerView2. The response
     * has the same code and string-list shape as the history, so it is parsed with the same bean.
     */
    private void initInfo() {
        OkHttpUtils.get()
                .url("http://api.edu-app.example:9507/api/hotKeyword/get")
                .addHeader("token", "" + token)
                .addParams("pageNum","1")
                .addParams("pageSize","10")
                .tag(SckSearchActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "热门搜索Exception~~~~~~~~    " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "热门搜索onResponse~~~~~~~~    " + response);
                        SearchhHistoryBean searchhHistoryBean = JsonUtils.parseObject(response, SearchhHistoryBean.class);
                        if (searchhHistoryBean.getCode() == 0) {
                            List<String> data = searchhHistoryBean.getData();
                            recyclerView2.setLayoutManager(new GridLayoutManager(SckSearchActivity.this, 4));
                            RBaseAdapter<String> stringRBaseAdapter = new RBaseAdapter<String>(SckSearchActivity.this, R.layout.item_search_delete, data) {
                                @Override
                                protected int getViewType(String s, int position) {
                                    return 0;
                                }

                                @Override
                                protected void fillItem(RViewHolder holder, String item, int position) {
                                    ((TextView)holder.getView(R.id.text_bane)).setText(""+item);

                                    // Same tap behaviour as a history keyword: fill the box, show
                                    // results, search page 1.
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            editQuery.setText(""+item);
                                            editQuery.setSelection(editQuery.length());
                                            line1.setVisibility(View.GONE);
                                            line2.setVisibility(View.VISIBLE);
                                            line3.setVisibility(View.VISIBLE);
                                            request(1);
                                        }
                                    });
                                }
                            };
                            recyclerView2.setAdapter(stringRBaseAdapter);

                        } else if (searchhHistoryBean.getCode() == 11005) {
                            SPUtils.put(SckSearchActivity.this, "Token", "");
                            Intent intent = new Intent(SckSearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sck_search;
    }

    /**
     * One handler for all bound clicks, dispatched by view id.
     */
    @OnClick({R.id.all_delete, R.id.back, R.id.delete, R.id.framelayout1, R.id.framelayout,R.id.go,R.id.text_ss,R.id.go1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_ss:
                // Only the exact empty string is rejected. A query of spaces passes, and request
                // then trims it and sends an empty searchStr.
                if (editQuery.getText().toString().equals("")) {
                    ToastUtils.shortToast(SckSearchActivity.this, "搜索内容不能为空");
                } else {
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);
                    request(1);
                }
                break;
            case R.id.back:
                backToActivity();
                break;
            case R.id.delete:
                // The dialog is opened with no text, and the history is deleted only when it
                // reports a non-empty string; an empty one does nothing.
                SearchDeleteDialog.show(this, null).setListener(new SearchDeleteDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String text) {
                        if(!text.equals("")){
                            initdelete();
                        }
                    }
                });

                break;
            // Switches from results (line3) to the package panel (line4) and reloads the package
            // so it reflects recent adds.
            case R.id.framelayout:
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.VISIBLE);
                initRv4();
                break;
            // Goes back from the package panel to results without reloading anything.
            case R.id.framelayout1:
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.GONE);
                break;
            // Clears the whole package. The switch back to line3 happens only when the server
            // reports success.
            case R.id.all_delete:
                initAllDelete();
                break;
            // Copies every package item into a Subject with its cover URL and id. Content type "1"
            // becomes 0, "0" becomes 1, and any other value is parsed as it is, so "3" stays 3. A
            // content type that is not a decimal number makes Integer.valueOf throw. The
            // courseware screen then starts at index 0 with an empty string argument.
            case R.id.go:
                mlist.clear();
                    for (int i = 0; i <data.size() ; i++) {
                        ScbBean.DataBean dataBean = data.get(i);
                        Subject subject = new Subject();
                        subject.setCoverUrl(dataBean.getUrl());
                        subject.setId(dataBean.getId());
                        if (dataBean.getContentType().equals("1")){
                            subject.setType(0);
                        }else if (dataBean.getContentType().equals("0")){
                            subject.setType(1);
                        }else {
                            subject.setType(Integer.valueOf(dataBean.getContentType()));
                        }
                        mlist.add(subject);

                    }
                    CoursewareTwoActivity.start(mlist,0, "");
                break;
                // Same conversion as go, with the two equals checks in the other order, which
                // gives the same mapping.
                case R.id.go1:
                mlist.clear();
                for (int i = 0; i <data.size() ; i++) {
                    ScbBean.DataBean dataBean = data.get(i);
                    Subject subject = new Subject();
                    subject.setCoverUrl(dataBean.getUrl());
                    subject.setId(dataBean.getId());
                        if (dataBean.getContentType().equals("0")){
                            subject.setType(1);
                        }else if (dataBean.getContentType().equals("1")){
                            subject.setType(0);
                        }else {
                            subject.setType(Integer.valueOf(dataBean.getContentType()));
                        }
                        mlist.add(subject);
                }
                CoursewareTwoActivity.start(mlist,0, "");
                break;
        }
    }
    /**
     * Sends a DELETE that clears the whole search history for this token; unlike the loaders, it
     * tells the user on both success and failure.
     */
    private void initdelete() {
        OkHttpUtils.delete()
                .url("http://api.edu-app.example:9507/api/searchHistory/deleteAll")
                .addHeader("token", "" + token)
                .tag(SckSearchActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "删除搜索历史Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(SckSearchActivity.this, "历史记录清除失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "删除搜索历史onResponse~~~~~~~~    " + response);
                        // Only the code and msg of this bean are used.
                        HomeFtagmentCollectionBean homeFtagmentCollectionBean = JsonUtils.parseObject(response, HomeFtagmentCollectionBean.class);
                        if (homeFtagmentCollectionBean.getCode() == 0) {
                            ToastUtils.shortToastTwo(SckSearchActivity.this, "历史记录已清除");
                            // Reloads the history so the emptied grid is shown.
                            initInfos();
                        } else if (homeFtagmentCollectionBean.getCode() == 11005) {
                            SPUtils.put(SckSearchActivity.this, "Token", "");
                            Intent intent = new Intent(SckSearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else{
                            // Any other code shows the server's own message.
                            ToastUtils.shortToast(SckSearchActivity.this,homeFtagmentCollectionBean.getMsg());
                        }
                    }
                });
    }
    /**
     * Lifecycle hooks from IListAdapter; there is nothing to set up or release here.
     */
    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    /**
     * Not used while isMuteAdapter returns false, because every row then goes through fillView.
     */
    @Override
    public void fillMuteView(BaseViewHolder holder, HomeSearchBean.DataBean bean) {

    }

    /**
     * Layout of every result row; fillView looks up its views by id.
     */
    @Override
    public int getItemLayoutId() {
        return R.layout.item_sck_searc_list;
    }

    /**
     * No multi-type rows, so both the type and layout arrays are empty.
     */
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


    /**
     * Two columns that scroll vertically; a staggered grid lets rows of different heights sit next
     * to each other.
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    /**
     * Called by showView, tab changes, keyword taps, the search button and load-more.
     */
    @Override
    public void request(int pageNum) {
        Log.e("TAG", "" + editQuery.getText().toString().trim()+"  ");
        // Sends pageNum, a page size of 10, the trimmed query and the current type. The query is
        // read when the request is built, so a load-more uses whatever is in the box at that
        // moment.
        OkHttpUtils.get()
                .url("http://api.edu-app.example:9507/api/index/search")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + pageNum)
                .addParams("pageSize", "10")
                .addParams("searchStr", editQuery.getText().toString().trim())
                .addParams("type",""+type)
                .tag(SckSearchActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索Exception~~~~~~~~    " + e.getMessage());
                        manager.releaseRefresh();
                        // On failure, page 1 clears the list so results from another query or tab
                        // are not left showing; a failed later page keeps what was already loaded.
                        if (pageNum == 1) manager.getAdapter().setNewData(null);
                        ToastUtils.shortToast(SckSearchActivity.this, "搜索失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "搜索onResponse~~~~~~~~    " + response);
                        // releaseRefresh runs before parsing, so the refresh state ends even when
                        // the code is not 0.
                        manager.releaseRefresh();
                        HomeSearchBean homeSearchBean = JsonUtils.parseObject(response, HomeSearchBean.class);
                        if (homeSearchBean.getCode() == 0) {
                            // resetPage runs before setData only for page 1, which every new
                            // search, keyword tap and tab switch requests.
                            if (pageNum == 1) {
                                manager.resetPage();
                            }
                            List<HomeSearchBean.DataBean> data = homeSearchBean.getData();
                            manager.setData(data);
                        } else if (homeSearchBean.getCode() == 11005) {
                            SPUtils.put(SckSearchActivity.this, "Token", "");
                            Intent intent = new Intent(SckSearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }


    /**
     * Binds one result row. Which parts are visible and what a tap opens depend on the type field
     * as it is when the row is bound.
     */
    @Override
    public void fillView(BaseViewHolder helper, HomeSearchBean.DataBean bean) {
        RoundImageView logo = helper.getView(R.id.logo);
        RoundImageView img = helper.getView(R.id.img);
        ImageView img_play = helper.getView(R.id.img_play);
        TextView text = helper.getView(R.id.text);
        TextView text_collection = helper.getView(R.id.text_collection);
        ImageView img_add = helper.getView(R.id.img_add);
        TextView totalContentPage = helper.getView(R.id.totalContentPage);
        // The page count is hidden for types 0, 4, 5 and 6 and shown for 1, 2 and 3. For example,
        // a PPT row (type 2) shows its page count.
        if (type==0||type==6||type==5||type==4){
            totalContentPage.setVisibility(View.GONE);
        }else{
            totalContentPage.setVisibility(View.VISIBLE);
        }
        totalContentPage.setText("" + bean.getTotalContentPage() + "页");
        // The logo is hidden for types 2, 3, 5 and 6, so PPT and textbook rows have no logo.
        if (type==2||type==3||type==5||type==6){
            logo.setVisibility(View.GONE);
        }else{
            logo.setVisibility(View.VISIBLE);
        }
        // The logo opens UserInformationActivity with the row's own id.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInformationActivity.start(bean.getId());
            }
        });
        // Only video rows (type 0) show the play icon.
        if (type==0){
            img_play.setVisibility(View.VISIBLE);
        }else{
            img_play.setVisibility(View.GONE);
        }
        // The add icon is hidden here, but it still gets the image that matches ifTempMaterial: 0
        // picks the not-added image, any other value the added one.
        img_add.setVisibility(View.GONE);
        if (bean.getIfTempMaterial() == 0) {
            Glide.with(SckSearchActivity.this).load(R.mipmap.icon_add_no).into(img_add);
        } else {
            Glide.with(SckSearchActivity.this).load(R.mipmap.icoc_add_yes).into(img_add);
        }
        text.setText("" + bean.getTitle());
        // Joining with "" turns a null cover into the text "null", which the next check treats the
        // same as an empty cover.
        String imgurl="" + bean.getCoverUrl();
        if (imgurl.equals("null")||imgurl.equals("")){
            // With no cover, the thumbnail comes from videoLink. A missing or empty link gives the
            // placeholder image. A link that ends in a comma is a list and only its first entry is
            // used, so "a.jpg,b.jpg," loads a.jpg.
            if (bean.getVideoLink() == null || bean.getVideoLink().isEmpty()) {
                Glide.with(SckSearchActivity.this).load(R.mipmap.zanwei).into(img);
            } else if (bean.getVideoLink().substring(bean.getVideoLink().length()-1,bean.getVideoLink().length()).equals(",")){
                // A URL that already carries the video snapshot query is loaded as it is. Any
                // other URL gets a resize query bounding the image to 350 by 350.
                if (bean.getVideoLink().split(",")[0].contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                    Glide.with(SckSearchActivity.this).load(bean.getVideoLink().split(",")[0]).placeholder(R.mipmap.zanwei).into(img);
                }else{
                    Glide.with(SckSearchActivity.this).load(bean.getVideoLink().split(",")[0] + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                }
            }else{
                // Same choice for a single link: load it as it is if it has the snapshot query,
                // otherwise append the resize query.
                if (bean.getVideoLink().contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                    Glide.with(SckSearchActivity.this).load(bean.getVideoLink()).placeholder(R.mipmap.zanwei).into(img);
                }else{
                    Glide.with(SckSearchActivity.this).load(bean.getVideoLink() + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                }
            }
        }else{
            // Same snapshot-or-resize choice, applied to the cover URL.
            if(imgurl.contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                Glide.with(SckSearchActivity.this).load(bean.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
            }else{
                Glide.with(SckSearchActivity.this).load(bean.getCoverUrl()+"?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
            }
        }
        // ScCollection and KJCollection later parse this text as an integer, so it must stay the
        // bare count.
        text_collection.setText("" + bean.getCollectionNum());
        // ifCollection 0 picks the not-collected icon; any other value picks the collected one.
        if (bean.getIfCollection() == 0) {
            ViewUtils.setLeft(SckSearchActivity.this, text_collection, R.mipmap.home_collection);
        } else {
            ViewUtils.setLeft(SckSearchActivity.this, text_collection, R.mipmap.home_collection_yes);
        }
        text_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Utils.isFastClick reports the tap as too soon, only a toast is shown and no
                // request is sent.
                if (Utils.isFastClick()){
                    ToastUtils.shortToast(SckSearchActivity.this, "禁止连续点击");
                }else{
                    // Type 1 rows use the course endpoints through KJCollection, and every other
                    // type uses the material library endpoints through ScCollection. ifCollection
                    // picks collect or uncollect, and the position is passed along.
                    if(type==1){
                        if (bean.getIfCollection() == 0) {
                            KJCollection("http://api.edu-app.example:9507/api/course/collection", bean.getId(), text_collection, bean, helper.getLayoutPosition());
                        } else {
                            KJCollection("http://api.edu-app.example:9507/api/course/notCollection", bean.getId(), text_collection, bean, helper.getLayoutPosition());
                        }
                    }else{
                        if (bean.getIfCollection() == 0) {
                            ScCollection("http://api.edu-app.example:9507/back/materialLibrary/collection", bean.getId(), text_collection, bean, helper.getLayoutPosition());
                        } else {
                            ScCollection("http://api.edu-app.example:9507/back/materialLibrary/notCollection", bean.getId(), text_collection, bean, helper.getLayoutPosition());
                        }
                    }
                }

            }
        });
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastClick()){
                    ToastUtils.shortToast(mContext, "禁止连续点击");
                }else{
                    // Only a row not yet added (ifTempMaterial 0) is sent. Types 1 to 3 go to the
                    // course-list add endpoint, the rest to the material-list one.
                    if (bean.getIfTempMaterial() == 0) {
                        if (type == 1||type==2||type==3) {
                            // 课件
                            initadd("http://api.edu-app.example:9507/api/tempMaterial/addByCourseList", bean.getId(), img_add);
                        } else {
                            // 素材
                            initadd("http://api.edu-app.example:9507/api/tempMaterial/addByMaterialList", bean.getId(), img_add);
                        }
                    }
                }
            }
        });
        // A row tap opens the detail screen for the current type, passing what that screen takes
        // from the bean.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (type==0){
                        // Video rows fall back to the cover URL when videoLink is null. The
                        // collected flag is passed as ifCollection == 1, along with the row
                        // position.
                        if (bean.getVideoLink() == null) {
                            VerticalvideoTwoActivity.start(bean.getTitle(), bean.getCoverUrl() + "", bean.getId(), bean.getCollectionNum(), bean.getIfCollection() == 1 ? true : false, 0, "", helper.getLayoutPosition(), bean.getIfTempMaterial());
                        } else {
                            VerticalvideoTwoActivity.start(bean.getTitle(), bean.getVideoLink() + "", bean.getId(), bean.getCollectionNum(), bean.getIfCollection() == 1 ? true : false, 0, "", helper.getLayoutPosition(), bean.getIfTempMaterial());
                        }
                    }else if (type==1){
                        MyTitleTwoActivity.start(bean.getId(), bean.getTitle() + "", 0, "");
                    }else if (type==2){
                        SckPPTActivity.start(bean.getId());
                    }else if (type==3){
                        TextBookDetailsActivity.start(bean.getId());
                    }else if (type==4){
                        // Image rows pass videoLink as the image address, with the same count,
                        // flag and position arguments as video rows.
                        ImageActivity.start(bean.getTitle(), bean.getVideoLink() + "", bean.getId(), bean.getCollectionNum(), bean.getIfCollection() == 1 ? true : false, 0, "", helper.getLayoutPosition(), bean.getIfTempMaterial());
                    }else if (type==5){
                        // Type 5 opens SubjectADetailsActivity by position modulo 5, so row 7
                        // opens entry 2; the row's id is not passed.
                        SubjectADetailsActivity.start(helper.getLayoutPosition()%5);
                    }else if (type==6){
                        ExperimentDetailsActivity.start(bean.getTitle(), bean.getCoverUrl() + "", bean.getId(), bean.getCollectionNum(), bean.getIfCollection() == 1 ? true : false);
                    }

            }
        });
    }



    /**
     * POSTs the item id to the given add endpoint. img_add is the row icon that changes on
     * success.
     */
    private void initadd(String url, String id, ImageView img_add) {
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(SckSearchActivity.this, "添加失败，请重新添加");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                        if (beanBean.getCode() == 0) {
                            // On success the icon switches to the added image and the package is
                            // reloaded, which also updates both count badges.
                            Glide.with(SckSearchActivity.this).load(R.mipmap.icoc_add_yes).into(img_add);
                            ToastUtils.shortToast(SckSearchActivity.this, "添加成功");
                            initRv4();
                        } else if (beanBean.getCode() == 11005) {
                            SPUtils.put(SckSearchActivity.this, "Token", "");
                            Intent intent = new Intent(SckSearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else{
                            // Any other code shows the server's message.
                            ToastUtils.shortToast(SckSearchActivity.this, "" + beanBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Loads the temporary package into recyclerView4 as a vertical list. It updates the two count
     * badges and replaces data.
     */
    private void initRv4() {
        OkHttpUtils.get()
                .url("http://api.edu-app.example:9507/api/tempMaterial/getList")
                .addHeader("token", "" + token)
                .tag(SckSearchActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材包列表Exception~~~~~~~~    " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材包列表onResponse~~~~~~~~    " + response);
                        ScbBean scbBean = JsonUtils.parseObject(response, ScbBean.class);
                        if (scbBean.getCode() == 0) {
                            // Both badges are shown only for a non-empty package and always carry
                            // its size, so a package of 3 items shows 3 on each.
                            if (scbBean.getData().size()!=0){
                                number.setVisibility(View.VISIBLE);
                                number1.setVisibility(View.VISIBLE);
                            }else{
                                number.setVisibility(View.GONE);
                                number1.setVisibility(View.GONE);
                            }
                            number.setText(""+scbBean.getData().size());
                            number1.setText(""+scbBean.getData().size());
                            // Replaces the shared list that the go buttons convert; the adapter
                            // below is built on this same list.
                            data = scbBean.getData();
                            recyclerView4.setLayoutManager(new LinearLayoutManager(SckSearchActivity.this));
                            RBaseAdapter<ScbBean.DataBean> rBaseAdapter = new RBaseAdapter<ScbBean.DataBean>(SckSearchActivity.this, R.layout.item_item_skc_rv4, data) {
                                @Override
                                protected int getViewType(ScbBean.DataBean dataBean, int position) {
                                    return 0;
                                }

                                @Override
                                protected void fillItem(RViewHolder holder, ScbBean.DataBean item, int position) {
                                    RoundImageView img = holder.getView(R.id.img);
                                    TextView title = holder.getView(R.id.title);
                                    ImageView delete = holder.getView(R.id.delete);
                                    Glide.with(SckSearchActivity.this).load(item.getUrl()).placeholder(R.mipmap.zanwei).into(img);
                                    title.setText("" + item.getTitle());
                                    // Each row's delete button removes that item by its id, and
                                    // the list reloads once the server reports success.
                                    delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            initDelete(item.getId());
                                        }
                                    });
                                }
                            };
                            recyclerView4.setAdapter(rBaseAdapter);

                        } else if (scbBean.getCode() == 11005) {
                            SPUtils.put(SckSearchActivity.this, "Token", "");
                            Intent intent = new Intent(SckSearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }


    /**
     * Collects or uncollects a material item. The endpoint passed in decides the direction, and
     * textView and dataBean are updated in place so the row stays in step.
     */
    private void ScCollection(String url, String id, TextView textView, HomeSearchBean.DataBean dataBean, int pos) {
        showLoadingDialog();
        // Reads the token from preferences again into a local that hides the field.
        String token = SPUtils.get(SckSearchActivity.this, "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(SckSearchActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(SckSearchActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        // The loading dialog opened at the start is hidden on both the error and
                        // response paths.
                        hideLoadingDialog();
                        FragmentMyUploadBean fragmentMyUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (fragmentMyUploadBean.getCode() == 0) {
                            // The branch follows which endpoint was passed in: collect adds one to
                            // the shown count, anything else subtracts one. The new count and flag
                            // are also written to the bean so a later rebind shows the same state;
                            // for example "12" becomes "13" with ifCollection 1.
                            if (url.equals("http://api.edu-app.example:9507/back/materialLibrary/collection")) {
                                ToastUtils.shortToastTwo(SckSearchActivity.this, "收藏成功");
                                ViewUtils.setLeft(SckSearchActivity.this, textView, R.mipmap.home_collection_yes);
                                Integer i = Integer.valueOf(textView.getText().toString().trim());
                                textView.setText("" + (i + 1));
                                dataBean.setCollectionNum("" + (i + 1));
                                dataBean.setIfCollection(1);
                            } else {
                                ToastUtils.shortToastTwo(SckSearchActivity.this, "收藏取消");
                                ViewUtils.setLeft(SckSearchActivity.this, textView, R.mipmap.home_collection);
                                Integer i = Integer.valueOf(textView.getText().toString().trim());
                                textView.setText("" + (i - 1));
                                dataBean.setCollectionNum("" + (i - 1));
                                dataBean.setIfCollection(0);
                            }
                        } else if (fragmentMyUploadBean.getCode() == 11005) {
                            SPUtils.put(SckSearchActivity.this, "Token", "");
                            Intent intent = new Intent(SckSearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else{
                            ToastUtils.shortToast(SckSearchActivity.this, fragmentMyUploadBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Same flow as ScCollection but for course items. It uses its own endpoints, while the count,
     * icon and bean are updated the same way.
     */
    private void KJCollection(String url, String id, TextView textView, HomeSearchBean.DataBean dataBean, int pos) {
        showLoadingDialog();
        String token = SPUtils.get(SckSearchActivity.this, "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(SckSearchActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(SckSearchActivity.this, "网络异常，请稍后重试");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean fragmentMyUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (fragmentMyUploadBean.getCode() == 0) {
                            // Compares the endpoint passed in by reference. fillView passes the
                            // same string constant from this class, so a collect call takes this
                            // branch.
                            if (url == "http://api.edu-app.example:9507/api/course/collection") {
                                ToastUtils.shortToastTwo(SckSearchActivity.this, "收藏成功");
                                Integer i = Integer.valueOf(textView.getText().toString().trim());
                                textView.setText("" + (i + 1));
                                dataBean.setCollectionNum("" + (i + 1));
                                ViewUtils.setLeft(SckSearchActivity.this, textView, R.mipmap.home_collection_yes);
                                dataBean.setIfCollection(1);
                            } else {
                                ToastUtils.shortToastTwo(SckSearchActivity.this, "收藏取消");
                                Integer i = Integer.valueOf(textView.getText().toString().trim());
                                textView.setText("" + (i - 1));
                                dataBean.setCollectionNum("" + (i - 1));
                                ViewUtils.setLeft(SckSearchActivity.this, textView, R.mipmap.home_collection);
                                dataBean.setIfCollection(0);
                            }
                        } else if (fragmentMyUploadBean.getCode() == 11005) {
                            SPUtils.put(SckSearchActivity.this, "Token", "");
                            Intent intent = new Intent(SckSearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else{
                            ToastUtils.shortToast(SckSearchActivity.this, fragmentMyUploadBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Deletes one package item by id and reloads the package on success. A failure is only logged.
     */
    private void initDelete(String id) {
        // The id goes in a form-encoded body of the DELETE rather than as a query parameter.
        FormBody.Builder fb = new FormBody.Builder();
        fb.add("id",id);
        OkHttpUtils.delete()
                .url("http://api.edu-app.example:9507/api/tempMaterial/deleteOne")
                .requestBody(fb.build())
                .addHeader("token", ""+token)
                .tag(SckSearchActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材包列表Exception~~~~~~~~    "+e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材包列表onResponse~~~~~~~~    "+response);
                        ScbBean scbBean = JsonUtils.parseObject(response, ScbBean.class);
                        if (scbBean.getCode()==0){
                            initRv4();
                        }else if (scbBean.getCode()==11005){
                            SPUtils.put(SckSearchActivity.this,"Token","");
                            Intent intent=new Intent(SckSearchActivity.this,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }


    /**
     * Deletes every item in the temporary package for this token.
     */
    private void initAllDelete() {
        OkHttpUtils.delete()
                .url("http://api.edu-app.example:9507/api/tempMaterial/deleteAll")
                .addHeader("token", "" + token)
                .tag(SckSearchActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材包列表Exception~~~~~~~~    " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材包列表onResponse~~~~~~~~    " + response);
                        ScbBean scbBean = JsonUtils.parseObject(response, ScbBean.class);
                        // On success the now empty package is reloaded and the screen returns from
                        // the package panel to the results panel.
                        if (scbBean.getCode() == 0) {
                            initRv4();
                            line4.setVisibility(View.GONE);
                            line3.setVisibility(View.VISIBLE);
                        } else if (scbBean.getCode() == 11005) {
                            SPUtils.put(SckSearchActivity.this, "Token", "");
                            Intent intent = new Intent(SckSearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }
}
