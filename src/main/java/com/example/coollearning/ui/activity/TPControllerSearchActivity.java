/*
 * Drives a search screen with two states: a panel of hot keywords and search history while the
 * query box is empty, and a paged, tabbed result list once a search runs. doWork loads both
 * keyword lists, builds the tabs and creates the ListManager, which calls back into request for
 * each page and into fillView for each row. The field type, set by the tab listener, is sent with
 * every search and also decides how fillView lays out and fills a row, so it must change before
 * request is called. Collect buttons post to one of two endpoint pairs and update the row in
 * place, while a row tap posts an EvenBusTpString on the EventBus and leaves the screen. Every
 * response handler treats code 0 as success; on code 11005 it clears the stored token and opens
 * LoginActivity in a fresh task.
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
import com.example.coollearning.bean.EvenBusTpString;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own IListAdapter, so the ListManager built in showView takes the row layout,
 * layout manager and paging callback (request) from this class.
 */
public class TPControllerSearchActivity extends BaseActivity implements IListAdapter<HomeSearchBean.DataBean> {

    /**
     * Opens this screen through ARouter using the path registered in ARouterPath, so callers need
     * no Context.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getTPControllerSearchActivity()).navigation();
    }

    /**
     * Returning false makes the list single-typed, so rows are filled by fillView with
     * getItemLayoutId, and fillMuteView is not used.
     */
    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    /**
     * Empty, because with isMuteAdapter false there are no extra layouts or view types to declare.
     */
    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    /**
     * Every result row uses this layout; fillView looks up its logo, img, img_play, text,
     * text_collection and totalContentPage views.
     */
    @Override
    public int getItemLayoutId() {
        return R.layout.item_searc_list;
    }

    /**
     * Left empty, because isMuteAdapter returns false.
     */
    @Override
    public void fillMuteView(BaseViewHolder baseViewHolder, HomeSearchBean.DataBean dataBean) {

    }

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * line1 and line2 are always toggled as a pair: line1 is shown while the query box is empty,
     * and line2 is shown once a search is started from the button or a keyword.
     */
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.edit_query)
    EditText editQuery;
    @BindView(R.id.delete)
    ImageView delete;
    /**
     * Holds the search history list loaded by initInfos, rebuilt with a new adapter on each load.
     */
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    /**
     * Holds the hot keyword list loaded by initInfo.
     */
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.line1)
    LinearLayout line1;
    /**
     * Tab titles; their order defines the tab positions that the tab listener copies into type, so
     * reordering them changes the type sent to the server.
     */
    private List<String> mTitles_pending = new ArrayList<>();

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_ss)
    TextView textSs;
    @BindView(R.id.text)
    TextView text;
    /**
     * Created in showView at the end of doWork; request and its load-more listener use it for
     * paging, and both response paths call releaseRefresh on it.
     */
    ListManager<HomeSearchBean.DataBean> manager;
    private List<String> mlist = new ArrayList<>();
    /**
     * Read once in doWork and used by the list and search requests; the collect methods read the
     * token again on each call.
     */
    private String token;
    /**
     * Current tab position (starts at 0), sent as the search type and checked by fillView and the
     * collect and row click handlers.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_t_p_controller_search;
    }

    /**
     * Reads the token, shows the keyword panel, starts both keyword requests, builds the tabs and
     * watches the query box, then builds the result list last.
     */
    @Override
    public void doWork() {
        super.doWork();
        ARouter.getInstance().inject(this);
        // SPUtils returns the default "" when no token is stored, and "" + token later sends it as
        // the header value.
        token = SPUtils.get(this, "Token", "").toString();
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
        initInfo();
        initInfos();
        initTab();
        // Only afterTextChanged has a body; the other two TextWatcher callbacks must be present
        // but do nothing.
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, but acts only when the box becomes empty: it switches back
                // to the keyword panel and reloads hot keywords and history, so a search made
                // meanwhile shows up in the history.
                if (editQuery.getText().toString().equals("")) {
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                    initInfo();
                    initInfos();
                }
            }
        });
        // Builds the ListManager after the other setup; request calls made before this line would
        // find manager still null.
        showView();
    }

    /**
     * Creates the ListManager over the window content view and wires load more; the item click
     * listener is empty because fillView attaches its own click handler to each row.
     */
    private void showView() {
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
        // Each load more asks the manager for the next page number and runs the search again with
        // the current query text and type.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
    }

    /**
     * Adds one tab per title, then attaches the selection listener that switches type and reloads
     * page 1.
     */
    private void initTab() {
        mTitles_pending.add("视频");
        mTitles_pending.add("课件");
        mTitles_pending.add("PPT");
        mTitles_pending.add("课本");
        mTitles_pending.add("图片");
        for (String title : mTitles_pending) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        // The listener is attached after the tabs are added, so the automatic selection of the
        // first added tab does not trigger a search.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (EmptyUtils.isNotEmpty(position)) {
                    // Each case copies the tab position into type before calling request(1), so
                    // the new search and the rows it fills use the new type; for example,
                    // selecting the third tab sets type 2.
                    switch (position) {
                        case 0:
                            type = 0;
                            request(1);
                            break;
                        case 1:
                            type = 1;
                            request(1);
                            break;
                        case 2:
                            type = 2;
                            request(1);
                            break;
                        case 3:
                            type = 3;
                            request(1);
                            break;
                        case 4:
                            type = 4;
                            request(1);
                            break;
                        case 5:
                            type = 5;
                            request(1);
                            break;
                        case 6:
                            type = 6;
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
     * Fetches the search history and binds it as a four-column grid of keyword cells in
     * recyclerView1; a failure is only logged.
     */
    private void initInfos() {
        OkHttpUtils.get().url("http://api.learning-app.example:9507/api/searchHistory/getList")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索记录Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "搜索记录onResponse~~~~~~~~    " + response);
                        SearchhHistoryBean bean = JsonUtils.parseObject(response, SearchhHistoryBean.class);
                        // On success a new adapter replaces the old one, so each reload shows the
                        // server's current list; any code other than 0 and 11005 leaves the grid
                        // unchanged.
                        if (bean.getCode() == 0) {
                            List<String> data = bean.getData();
                            recyclerView1.setLayoutManager(new GridLayoutManager(TPControllerSearchActivity.this, 4));
                            RBaseAdapter<String> baseAdapter = new RBaseAdapter<String>(TPControllerSearchActivity.this, R.layout.item_search_delete, data) {
                                @Override
                                protected void fillItem(RViewHolder holder, String bean, int position) {
                                    ((TextView) holder.getView(R.id.text_bane)).setText(bean + "");
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Filling the box with a non-empty keyword does not
                                            // trigger the watcher's reset, and setSelection moves
                                            // the cursor to the end of the keyword.
                                            editQuery.setText(bean + "");
                                            editQuery.setSelection(editQuery.length());
                                            // Switches to the results panel and searches page 1
                                            // with the tapped keyword and the current type.
                                            line1.setVisibility(View.GONE);
                                            line2.setVisibility(View.VISIBLE);
                                            request(1);
                                        }
                                    });
                                }

                                @Override
                                protected int getViewType(String o, int position) {
                                    return 0;
                                }
                            };
                            recyclerView1.setAdapter(baseAdapter);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(TPControllerSearchActivity.this, "Token", "");
                            Intent intent = new Intent(TPControllerSearchActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Fetches the first page of up to ten hot keywords and binds them to recyclerView2 in the same
     * cell layout and with the same tap behaviour as the history list.
     */
    private void initInfo() {
        OkHttpUtils.get().url("http://api.learning-app.example:9507/api/hotKeyword/get")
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

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "热门搜索onResponse~~~~~~~~    " + response);
                        // The response is parsed with the history bean class, so it is expected to
                        // carry the same code plus a list of strings.
                        SearchhHistoryBean bean = JsonUtils.parseObject(response, SearchhHistoryBean.class);
                        if (bean.getCode() == 0) {
                            List<String> data = bean.getData();
                            recyclerView2.setLayoutManager(new GridLayoutManager(TPControllerSearchActivity.this, 4));
                            RBaseAdapter<String> baseAdapter = new RBaseAdapter<String>(TPControllerSearchActivity.this, R.layout.item_search_delete, data) {
                                @Override
                                protected void fillItem(RViewHolder holder, String bean, int position) {
                                    ((TextView) holder.getView(R.id.text_bane)).setText(bean + "");
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            editQuery.setText(bean + "");
                                            editQuery.setSelection(editQuery.length());
                                            line1.setVisibility(View.GONE);
                                            line2.setVisibility(View.VISIBLE);
                                            request(1);
                                        }
                                    });
                                }

                                @Override
                                protected int getViewType(String o, int position) {
                                    return 0;
                                }
                            };
                            recyclerView2.setAdapter(baseAdapter);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(TPControllerSearchActivity.this, "Token", "");
                            Intent intent = new Intent(TPControllerSearchActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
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

    /**
     * Handles the back arrow, the search button, the delete icon and the text view, which opens
     * TpInActivity.
     */
    @OnClick({R.id.back, R.id.text_ss, R.id.delete, R.id.text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text_ss:
                // An empty query shows a toast and returns before any request; only the raw text
                // is checked, so a query of only spaces passes here and is sent trimmed by
                // request.
                if (editQuery.getText().toString().equals("")) {
                    ToastUtils.shortToast(TPControllerSearchActivity.this, "搜索内容不能为空");
                    return;
                } else {
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                }
                // Selects the first tab before searching, so type is set from that tab by the tab
                // listener when another tab was selected; request(1) then runs the search either
                // way.
                tabLayout.getTabAt(0).select();
                request(1);
                break;
            case R.id.delete:
                // Opens the confirmation dialog with no preset content; the history is cleared
                // only when the dialog returns non-empty content.
                SearchDeleteDialog.show(this, null).setListener(new SearchDeleteDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String content) {
                        if (!content.equals("")) {
                            initdelete();
                        }
                    }
                });
                break;
            // Starts TpInActivity and then calls backToActivity to leave this screen.
            case R.id.text:
                TpInActivity.start();
                backToActivity();
                break;
        }
    }

    /**
     * Sends a DELETE for the whole search history; on success it shows a toast and reloads the
     * history grid, and on any other code except 11005 it shows the server message.
     */
    private void initdelete() {
        OkHttpUtils.delete().url("http://api.learning-app.example:9507/api/searchHistory/deleteAll")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "删除搜索历史Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(TPControllerSearchActivity.this, "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "删除搜索历史onResponse~~~~~~~~    " + response);
                        HomeFtagmentCollectionBean bean = JsonUtils.parseObject(response, HomeFtagmentCollectionBean.class);
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToastTwo(TPControllerSearchActivity.this, "历史记录已清除");
                            // Reloading the history after the delete replaces the grid with the
                            // server's list, which updates what the user sees.
                            initInfos();
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(TPControllerSearchActivity.this, "Token", "");
                            Intent intent = new Intent(TPControllerSearchActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(TPControllerSearchActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches one page of ten results for the trimmed query and the current type; page 1 resets
     * the manager's paging before the data is set, and higher pages come from nextPage in the
     * load-more listener.
     */
    @Override
    public void request(final int page) {
        OkHttpUtils.get().url("http://api.learning-app.example:9507/api/index/search")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .addParams("searchStr", editQuery.getText().toString().trim())
                .addParams("type", "" + type)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索Exception~~~~~~~~    " + e.getMessage());
                        // The refresh is released on failure as well, so the pull-to-refresh
                        // indicator always stops.
                        manager.releaseRefresh();
                        ToastUtils.shortToast(TPControllerSearchActivity.this, "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "搜索onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        HomeSearchBean bean = JsonUtils.parseObject(response, HomeSearchBean.class);
                        if (bean.getCode() == 0) {
                            // Resets paging only for page 1, so a new search or tab switch starts
                            // again from the first page.
                            if (page == 1) manager.resetPage();
                            List<HomeSearchBean.DataBean> list = bean.getData();
                            manager.setData(list);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(TPControllerSearchActivity.this, "Token", "");
                            Intent intent = new Intent(TPControllerSearchActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Fills one result row; which parts are shown, which URL is loaded as the image and what a tap
     * posts all depend on the current type, not on the row's data.
     */
    @Override
    public void fillView(BaseViewHolder baseViewHolder, final HomeSearchBean.DataBean dataBean) {
        RoundImageView logo = baseViewHolder.getView(R.id.logo);
        RoundImageView img = baseViewHolder.getView(R.id.img);
        ImageView img_play = baseViewHolder.getView(R.id.img_play);
        TextView title = baseViewHolder.getView(R.id.text);
        final TextView text_collection = (baseViewHolder.getView(R.id.text_collection));
        TextView totalContentPage = baseViewHolder.getView(R.id.totalContentPage);
        // The page count shows only for types 1, 2 and 3; it is set whatever the visibility, so a
        // hidden label still holds a value.
        if (type == 0 || type == 6 || type == 5 || type == 4) {
            totalContentPage.setVisibility(View.GONE);
        } else {
            totalContentPage.setVisibility(View.VISIBLE);
        }
        totalContentPage.setText(dataBean.getTotalContentPage() + "页");
        // The logo shows only for types 0, 1 and 4; its click opens UserInformationActivity with
        // the row's id.
        if (type == 2 || type == 3 || type == 5 || type == 6) {
            logo.setVisibility(View.GONE);
        } else {
            logo.setVisibility(View.VISIBLE);
        }
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInformationActivity.start(dataBean.getId());
            }
        });
        // The play overlay appears only on the first tab, type 0.
        if (type == 0) {
            img_play.setVisibility(View.VISIBLE);
        } else {
            img_play.setVisibility(View.GONE);
        }
        title.setText(dataBean.getTitle() + "");
        // Adding "" turns a null getter result into the string "null", so this check matches a
        // missing cover as well as the literal text "null".
        String coverUrl = dataBean.getCoverUrl() + "";
        // Types 3, 4 and 0 use the same rule: with no cover, Glide loads "" and shows the
        // placeholder; a cover containing a comma has its final character dropped, so "a.jpg,"
        // becomes "a.jpg".
        if (type == 3) {
            if ((dataBean.getCoverUrl() + "").equals("null")) {
                Glide.with(this).load("").placeholder(R.mipmap.zanwei).into(img);
            } else {
                if (dataBean.getCoverUrl().contains(",")) {
                    Glide.with(this).load(dataBean.getCoverUrl().substring(0, (dataBean.getCoverUrl().length() - 1))).placeholder(R.mipmap.zanwei).into(img);
                } else {
                    Glide.with(this).load(dataBean.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                }
            }
        } else if (type == 4) {
            if ((dataBean.getCoverUrl() + "").equals("null")) {
                Glide.with(this).load("").placeholder(R.mipmap.zanwei).into(img);
            } else {
                if (dataBean.getCoverUrl().contains(",")) {
                    Glide.with(this).load(dataBean.getCoverUrl().substring(0, (dataBean.getCoverUrl().length() - 1))).placeholder(R.mipmap.zanwei).into(img);
                } else {
                    Glide.with(this).load(dataBean.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                }
            }
        } else if (type == 0) {
            if (coverUrl.equals("null")) {
                Glide.with(this).load("").placeholder(R.mipmap.zanwei).into(img);
            } else {
                if (dataBean.getCoverUrl().contains(",")) {
                    Glide.with(this).load(dataBean.getCoverUrl().substring(0, (dataBean.getCoverUrl().length() - 1))).placeholder(R.mipmap.zanwei).into(img);
                } else {
                    Glide.with(this).load(dataBean.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                }
            }
        } else {
            // All other types (1 and 2 from the tabs) fall back to the video link when there is no
            // cover, using the same final-character trim, and show the placeholder if both are
            // missing.
            if (coverUrl.equals("null")) {
                if (!(dataBean.getVideoLink() + "").equals("null")) {
                    if (dataBean.getVideoLink().contains(",")) {
                        Glide.with(this).load(dataBean.getVideoLink().substring(0, (dataBean.getVideoLink().length() - 1))).placeholder(R.mipmap.zanwei).into(img);
                    } else {
                        Glide.with(this).load(dataBean.getVideoLink()).placeholder(R.mipmap.zanwei).into(img);
                    }
                } else {
                    Glide.with(this).load("").placeholder(R.mipmap.zanwei).into(img);
                }
            } else {
                // When a cover exists, the cover URL is loaded whether or not a video link is
                // present.
                if (!(dataBean.getVideoLink() + "").equals("null")) {
                    if (coverUrl.equals("null")) {
                        if (dataBean.getVideoLink().contains(",")) {
                            Glide.with(this).load(dataBean.getVideoLink().substring(0, (dataBean.getVideoLink().length() - 1))).placeholder(R.mipmap.zanwei).into(img);
                        } else {
                            Glide.with(this).load(dataBean.getVideoLink()).placeholder(R.mipmap.zanwei).into(img);
                        }
                    } else {
                        Glide.with(this).load(dataBean.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                    }

                } else {
                    Glide.with(this).load(dataBean.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                }
            }
        }
        // Adding "" shows a count of null as the text "null".
        text_collection.setText(dataBean.getCollectionNum() + "");
        // 0 means not collected and draws the empty icon to the left of the count; any other value
        // draws the collected icon.
        final int ifCollection = dataBean.getIfCollection();
        if (ifCollection == 0) {
            ViewUtils.setLeft(this, text_collection, R.mipmap.home_collection);
        } else {
            ViewUtils.setLeft(this, text_collection, R.mipmap.home_collection_yes);
        }
        // isFastClick rejects quick repeat taps with a toast; otherwise the endpoint is chosen
        // from the row's current collection flag, which the collect methods update, so repeated
        // taps alternate between collect and uncollect.
        text_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(TPControllerSearchActivity.this, "禁止连续点击");
                    return;
                }
                // Type 1 rows use the course endpoints through KJCollection; every other type uses
                // the material library endpoints through ScCollection.
                if (type == 1) {
                    if (dataBean.getIfCollection() == 0) {
                        KJCollection("http://api.learning-app.example:9507/api/course/collection", dataBean.getId(), text_collection, dataBean);
                    } else {
                        KJCollection("http://api.learning-app.example:9507/api/course/notCollection", dataBean.getId(), text_collection, dataBean);
                    }
                } else {
                    if (dataBean.getIfCollection() == 0) {
                        ScCollection("http://api.learning-app.example:9507/back/materialLibrary/collection", dataBean.getId(), text_collection, dataBean);
                    } else {
                        ScCollection("http://api.learning-app.example:9507/back/materialLibrary/notCollection", dataBean.getId(), text_collection, dataBean);
                    }
                }
            }
        });
        // A row tap posts the row id and a type for whoever listens on the EventBus, then calls
        // backToActivity.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvenBusTpString string = new EvenBusTpString();
                string.setId(dataBean.getId());
                // Types 0, 4 and 1 are all posted as type 1; any other type is posted unchanged,
                // for example type 2 stays 2.
                if (type == 0) {
                    string.setType(1);
                } else if (type == 4) {
                    string.setType(1);
                } else if (type == 1) {
                    string.setType(1);
                } else {
                    string.setType(type);
                }
                EventBus.getDefault().post(string);
                backToActivity();
            }
        });
    }

    /**
     * Posts the row id to the given material library endpoint behind a loading dialog, then
     * updates the count label, the icon and the row bean to match the result.
     */
    private void ScCollection(String url, final String id, final TextView text_collection, final HomeSearchBean.DataBean dataBean) {
        showLoadingDialog();
        // Reads the token again on each call, so a value stored after doWork ran is used.
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils.post().url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    // In these callbacks, id is the request id passed in by the library, which
                    // hides the row id parameter of the method.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(TPControllerSearchActivity.this, "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // Collect and uncollect are told apart by comparing the passed URL
                            // with the collect endpoint string, so the caller must pass exactly
                            // that string for a collect.
                            if (url.equals("http://api.learning-app.example:9507/back/materialLibrary/collection")) {
                                ToastUtils.shortToastTwo(TPControllerSearchActivity.this, "收藏成功");
                                ViewUtils.setLeft(TPControllerSearchActivity.this, text_collection, R.mipmap.home_collection_yes);
                                // The new count is derived from the label, not the bean: a label
                                // of "12" becomes "13" on collect and "11" on uncollect; a label
                                // that is not a plain integer makes Integer.valueOf throw.
                                int count = Integer.valueOf(text_collection.getText().toString().trim());
                                text_collection.setText((count + 1) + "");
                                // Writing the count and flag back to the bean keeps the row
                                // consistent when it is rebound and makes the next tap choose the
                                // opposite endpoint.
                                dataBean.setCollectionNum((count + 1) + "");
                                dataBean.setIfCollection(1);
                            } else {
                                ToastUtils.shortToastTwo(TPControllerSearchActivity.this, "收藏取消");
                                ViewUtils.setLeft(TPControllerSearchActivity.this, text_collection, R.mipmap.home_collection);
                                int count = Integer.valueOf(text_collection.getText().toString().trim());
                                text_collection.setText((count - 1) + "");
                                dataBean.setCollectionNum((count - 1) + "");
                                dataBean.setIfCollection(0);
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(TPControllerSearchActivity.this, "Token", "");
                            Intent intent = new Intent(TPControllerSearchActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(TPControllerSearchActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Does the same as ScCollection for course rows (type 1), with the course collect endpoint as
     * the URL that marks a collect; here the icon changes after the count instead of before it.
     */
    private void KJCollection(String url, final String id, final TextView text_collection, final HomeSearchBean.DataBean dataBean) {
        showLoadingDialog();
        final String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils.post().url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(TPControllerSearchActivity.this, "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            if (url.equals("http://api.learning-app.example:9507/api/course/collection")) {
                                ToastUtils.shortToastTwo(TPControllerSearchActivity.this, "收藏成功");
                                int count = Integer.valueOf(text_collection.getText().toString().trim());
                                text_collection.setText((count + 1) + "");
                                dataBean.setCollectionNum((count + 1) + "");
                                ViewUtils.setLeft(TPControllerSearchActivity.this, text_collection, R.mipmap.home_collection_yes);
                                dataBean.setIfCollection(1);
                            } else {
                                ToastUtils.shortToastTwo(TPControllerSearchActivity.this, "收藏取消");
                                int count = Integer.valueOf(text_collection.getText().toString().trim());
                                text_collection.setText((count - 1) + "");
                                dataBean.setCollectionNum((count - 1) + "");
                                ViewUtils.setLeft(TPControllerSearchActivity.this, text_collection, R.mipmap.home_collection);
                                dataBean.setIfCollection(0);
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(TPControllerSearchActivity.this, "Token", "");
                            Intent intent = new Intent(TPControllerSearchActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(TPControllerSearchActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Results are laid out in two vertical staggered columns, so rows of different heights pack
     * together.
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    /**
     * This screen needs no per-activity setup or teardown from the list framework, so both hooks
     * are left empty.
     */
    @Override
    public void attachActivity(AppCompatActivity appCompatActivity) {

    }

    @Override
    public void dettachActivity() {

    }
}
