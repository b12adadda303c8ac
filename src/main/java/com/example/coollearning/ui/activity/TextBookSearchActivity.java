/*
 * Runs the textbook search screen. On start it reads the saved token, loads hot keywords into
 * recyclerView2 and the user's search history into recyclerView1, and sets up a ListManager that
 * lists results in two columns. The search button and a tap on either keyword list call request,
 * which sends the trimmed edit-box text with type 3 and turns each hit into a
 * CoursewareContentBean kept in mlist. line1 (keyword panels) and line2 (results) are toggled so
 * that one of them shows: empty text brings back line1, and a search shows line2. Each network
 * callback treats code 0 as success and code 11005 as an expired login, which clears the stored
 * token and opens LoginActivity in a cleared task.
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
import com.example.coollearning.bean.CoursewareContentBean;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.HomeFtagmentCollectionBean;
import com.example.coollearning.bean.HomeSearchBean;
import com.example.coollearning.bean.SearchhHistoryBean;
import com.example.coollearning.ui.dialog.SearchDeleteDialog;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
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

//教材搜索界面
public class TextBookSearchActivity extends BaseActivity implements IListAdapter<CoursewareContentBean> {

    /**
     * Filled by ButterKnife.bind in onCreate; this and the other bound view fields stay null until
     * then.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_ss)
    TextView textSs;
    @BindView(R.id.edit_query)
    EditText editQuery;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.line2)
    LinearLayout line2;
    /**
     * Read once in doWork and sent as the "token" header by the history, hot keyword, delete and
     * search requests; ScCollection reads its own copy from SPUtils instead.
     */
    private String token;
    /**
     * Created in showView with this activity as its IListAdapter, so it calls back into
     * getItemLayoutId, fillView and getLayoutManager to build result rows.
     */
    ListManager<CoursewareContentBean> manager;
    /**
     * Holds every result row loaded so far: page 1 clears it, and later pages append before the
     * whole list goes to manager.setData.
     */
    private List<CoursewareContentBean> mlist = new ArrayList<>();


    /**
     * Opens this screen through the ARouter path and passes no extras, so every visit starts with
     * an empty query.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getTextBookSearchActivity()).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_book_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back, text_ss and delete click handlers to this
        // activity.
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        // token must be set before the three loads below, because each of them sends it as a
        // header.
        super.doWork();
        //token
        token = SPUtils.get(this, "Token", "").toString();
        initInfo();
        initInfos();
        // showView creates manager and sends the first empty-query search; the text watcher is
        // added after it because its own request(1) needs manager to exist.
        showView();

        //监听输入框是否为空
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only when the box has just become empty, for example after the user deletes
                // the last letter. It reloads page 1 with an empty search string, and that reload
                // also resets the page count and clears mlist.
                if (s.toString().equals("")) {
                    //展示历史搜索和热门搜索，不展示搜索到的内容
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                    request(1);
                }
            }
        });

    }

    //搜索的内容展示
    private void showView() {
        // Must run before any request response arrives, since the search callbacks call
        // manager.releaseRefresh and manager.setData.
        manager = new ListManager<>(this);
        // Hands ListManager the window's content root so it can find its list views inside this
        // layout.
        manager.init(getWindow().findViewById(android.R.id.content));
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Load-more asks manager for the next page number and feeds it to request, whose pageNum
        // then moves past 1, so mlist is appended to rather than cleared.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        // First page with the empty edit box, so the result list is filled before the user types.
        request(1);
    }


    @OnClick({R.id.back, R.id.text_ss, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text_ss:
                // Checks the text without trimming, so a query of only spaces passes here and
                // request then sends it trimmed to an empty string.
                if (editQuery.getText().toString().equals("")) {
                    ToastUtils.shortToast(this, "搜索内容不能为空");
                    return;
                }
                // The search response comes back later, so switching to line2 right after sending
                // shows the results panel while the list is refreshing.
                request(1);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                break;
            case R.id.delete:
                SearchDeleteDialog
                        .show(this, null)
                        .setListener(new SearchDeleteDialog.OnDialogClickListener() {


                            @Override
                            public void onPositiveClick(String name) {
                                // Clears the history only when the dialog hands back a non-empty
                                // string.
                                if (!name.equals("")) {
                                    initdelete();
                                }
                            }
                        });


                break;
        }
    }

    //删除历史搜索
    private void initdelete() {
        // Sends a DELETE that removes all search history for this token. On code 0 it calls
        // initInfos again so the history grid shows what the server now holds; a network error is
        // only logged.
        OkHttpUtils
                .delete()
                .url("http://api.service.example:9507/api/searchHistory/deleteAll")
                .addHeader("token", token + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "删除搜索历史Exception~~~~~~~~    " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "删除搜索历史onResponse~~~~~~~~    " + response);
                        HomeFtagmentCollectionBean bean = JsonUtils.parseObject(response, HomeFtagmentCollectionBean.class);
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToastTwo(TextBookSearchActivity.this, "历史记录已清除");
                            initInfos();
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(TextBookSearchActivity.this, "Token", "");
                            Intent intent = new Intent(TextBookSearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(TextBookSearchActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    //历史搜索
    private void initInfos() {
        // Loads the history words and lays them out in a 4-column grid with a new adapter on each
        // call, so a reload after deletion replaces the old grid.
        OkHttpUtils
                .get()
                .url("http://api.service.example:9507/api/searchHistory/getList")
                .addHeader("token", token + "")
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
                        if (bean.getCode() == 0) {
                            final List<String> data = bean.getData();
                            recyclerView1.setLayoutManager(new GridLayoutManager(TextBookSearchActivity.this, 4));
                            RBaseAdapter adapter = new RBaseAdapter<String>(TextBookSearchActivity.this, R.layout.item_search_delete, data) {
                                @Override
                                protected int getViewType(String item, int position) {
                                    return 0;
                                }

                                @Override
                                protected void fillItem(RViewHolder holder, final String item, int position) {
                                    // Each history word appears as plain text in
                                    // item_search_delete's text_bane view.
                                    TextView text_bane = holder.getView(R.id.text_bane);
                                    text_bane.setText(item + "");
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The word is non-empty, so the text watcher's empty
                                            // check does not fire and the panels stay as set on
                                            // the next lines.
                                            editQuery.setText(item + "");
                                            // Moves the cursor to the end of the inserted word so
                                            // further typing extends it.
                                            editQuery.setSelection(editQuery.length());//光标所在位置
                                            line1.setVisibility(View.GONE);
                                            line2.setVisibility(View.VISIBLE);
                                            // Searches page 1 with the word now in the box, since
                                            // request reads editQuery directly.
                                            request(1);
                                        }
                                    });
                                }
                            };
                            recyclerView1.setAdapter(adapter);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(TextBookSearchActivity.this, "Token", "");
                            Intent intent = new Intent(TextBookSearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }


    //热门搜索
    private void initInfo() {
        // Asks for page 1 of hot keywords at 10 per page and reuses SearchhHistoryBean to parse
        // them, since both answers carry a list of strings. Tapping a word searches it exactly as
        // a history entry does.
        OkHttpUtils
                .get()
                .url("http://api.service.example:9507/api/hotKeyword/get")
                .addHeader("token", token + "")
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
                        SearchhHistoryBean bean = JsonUtils.parseObject(response, SearchhHistoryBean.class);
                        if (bean.getCode() == 0) {
                            final List<String> data = bean.getData();
                            recyclerView2.setLayoutManager(new GridLayoutManager(TextBookSearchActivity.this, 4));
                            RBaseAdapter adapter = new RBaseAdapter<String>(TextBookSearchActivity.this, R.layout.item_search_delete, data) {
                                @Override
                                protected int getViewType(String item, int position) {
                                    return 0;
                                }

                                @Override
                                protected void fillItem(RViewHolder holder, final String item, int position) {
                                    TextView text_bane = holder.getView(R.id.text_bane);
                                    text_bane.setText(item + "");
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            editQuery.setText(item + "");
                                            editQuery.setSelection(editQuery.length());//光标所在位置
                                            line1.setVisibility(View.GONE);
                                            line2.setVisibility(View.VISIBLE);
                                            request(1);
                                        }
                                    });

                                }
                            };
                            recyclerView2.setAdapter(adapter);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(TextBookSearchActivity.this, "Token", "");
                            Intent intent = new Intent(TextBookSearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }


    @Override
    public void request(int current) {
        // Builds a search for the given page with 10 rows per page, the trimmed box text, type 3
        // and empty catalogue, subject and grade filters. For example, the second load-more after
        // a fresh search sends pageNum 3.
        OkHttpUtils
                .get()
                .url("http://api.service.example:9507/api/index/search")
                .addHeader("token", token + "")
                .addParams("pageNum", current + "")
                .addParams("pageSize", "10")
                .addParams("searchStr", editQuery.getText().toString().trim())
                .addParams("type", "3")
                .addParams("catalogueId", "")
                .addParams("subjectId", "")
                .addParams("gradeId", "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索Exception~~~~~~~~    " + e.getMessage());
                        // Releasing the refresh on the error path too keeps the pull-to-refresh or
                        // load-more spinner from staying up after a failed call.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "搜索二onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        HomeSearchBean bean = JsonUtils.parseObject(response, HomeSearchBean.class);
                        if (bean.getCode() == 0) {
                            // Page 1 means a new query or a refresh: the page counter is reset and
                            // old rows are dropped. For example, page 1 with 10 hits then page 2
                            // with 4 hits leaves 14 rows in mlist.
                            if (current == 1) {
                                manager.resetPage();
                                mlist.clear();
                            }
                            List<HomeSearchBean.DataBean> data = bean.getData();
                            if (data.size() != 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    HomeSearchBean.DataBean dataBean = data.get(i);
                                    CoursewareContentBean bean1 = new CoursewareContentBean();
                                    bean1.setCollectionNum(dataBean.getCollectionNum());
                                    // Appending "" turns a null cover into the text "null", so a
                                    // missing cover falls back to the video link.
                                    if ((dataBean.getCoverUrl() + "").equals("null")) {
                                        bean1.setCoverUrl(dataBean.getVideoLink());
                                    } else {
                                        bean1.setCoverUrl(dataBean.getCoverUrl());
                                    }
                                    bean1.setId(dataBean.getId());
                                    // kjid gets the same id as the row. fillView later passes kjid
                                    // to UserInformationActivity when the logo is tapped.
                                    bean1.setKjid(dataBean.getId());
                                    bean1.setIfCollection(dataBean.getIfCollection());
                                    bean1.setTitle(dataBean.getTitle());
                                    // Marks every row with type 3, the same type value this search
                                    // sends.
                                    bean1.setType(3);
                                    bean1.setTotalContentPage(dataBean.getTotalContentPage());
                                    mlist.add(bean1);
                                }
                            } else {
                                // An empty page replaces mlist with a new empty list, and that
                                // empty list is what setData receives.
                                mlist = new ArrayList<>();
                            }

                            manager.setData(mlist);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(TextBookSearchActivity.this, "Token", "");
                            Intent intent = new Intent(TextBookSearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public int getItemLayoutId() {
        // Each result row inflates item_textbook_list, and fillView looks up img,
        // totalContentPage, text, logo and ifCollection inside it.
        return R.layout.item_textbook_list;
    }

    @Override
    public void fillView(BaseViewHolder helper, final CoursewareContentBean item) {
        RoundImageView img = helper.getView(R.id.img);
        TextView totalContentPage = helper.getView(R.id.totalContentPage);
        TextView text = helper.getView(R.id.text);
        RoundImageView logo = helper.getView(R.id.logo);
        final TextView ifCollection = helper.getView(R.id.ifCollection);
        //含逗号时去掉最后一个字符
        if (item.getCoverUrl() != null && item.getCoverUrl().contains(",")) {
            Glide.with(this).load(item.getCoverUrl().substring(0, item.getCoverUrl().length() - 1) + "")
                    .placeholder(R.mipmap.zanwei)
                    .into(img);
        } else {
            Glide.with(this).load(item.getCoverUrl() + "")
                    .placeholder(R.mipmap.zanwei)
                    .into(img);
        }
        // The page count is shown with the 页 suffix, for example 12 becomes "12页".
        totalContentPage.setText(item.getTotalContentPage() + "页");
        text.setText(item.getTitle() + "");
        ifCollection.setText(item.getCollectionNum() + "");

        //1  是收藏
        if (item.getIfCollection() == 0) {//当前是未收藏,可以去收藏
            ViewUtils.setLeft(this, ifCollection, R.mipmap.home_collection);
        } else {
            ViewUtils.setLeft(this, ifCollection, R.mipmap.home_collection_yes);
        }
        ifCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止连续点击
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(mContext, "禁止连续点击");
                    return;
                }

                // The row's current flag chooses the call: 0 posts to collection, and any other
                // value posts to notCollection. ScCollection then tells the two apart by the same
                // URL.
                if (item.getIfCollection() == 0) {//当前是未收藏,可以去收藏
                    ScCollection("http://api.service.example:9507/back/materialLibrary/collection", item.getId(), ifCollection, item, helper.getLayoutPosition());
                } else {
                    ScCollection("http://api.service.example:9507/back/materialLibrary/notCollection", item.getId(), ifCollection, item, helper.getLayoutPosition());
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the details screen with the row's id.
                TextBookDetailsActivity.start(item.getId());//教材id
            }
        });


        logo.setVisibility(View.VISIBLE);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //个人详情
                UserInformationActivity.start(item.getKjid());//用户id
            }
        });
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
    public void fillMuteView(BaseViewHolder holder, CoursewareContentBean item) {

    }




    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Result rows fill two vertical columns, and each row keeps its own height.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    /**
     * Shows a loading dialog, reads the token fresh from SPUtils and posts the row id to the given
     * URL. On code 0 it flips the icon, adjusts the count shown in the row's ifCollection text and
     * stores the new count and flag in the item, so the row shows the new state when it is bound
     * again.
     */
    private void ScCollection(String url, String id, final TextView
            textCollection, final CoursewareContentBean item, final int getLayoutPosition) {
        showLoadingDialog();
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", token + "")
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        // Hides the loading dialog on both the error and the response path, so it
                        // never stays on screen after the call ends.
                        hideLoadingDialog();
                        ToastUtils.shortToast(TextBookSearchActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // Comparing with the collection URL tells which action succeeded,
                            // because the response gives no other sign of it.
                            if (url.equals("http://api.service.example:9507/back/materialLibrary/collection")) {
                                ToastUtils.shortToastTwo(TextBookSearchActivity.this, "收藏成功");
                                ViewUtils.setLeft(TextBookSearchActivity.this, textCollection, R.mipmap.home_collection_yes);
                                // The new count comes from the number shown in the row, not from
                                // the item. For example, a row showing "12" becomes 13 after
                                // collecting, or 11 after uncollecting.
                                int cool = Integer.valueOf(textCollection.getText().toString().trim());
                                textCollection.setText((cool + 1) + "");
                                item.setCollectionNum((cool + 1) + "");
                                item.setIfCollection(1);
                            } else {
                                ToastUtils.shortToastTwo(TextBookSearchActivity.this, "收藏取消");
                                ViewUtils.setLeft(TextBookSearchActivity.this, textCollection, R.mipmap.home_collection);
                                int cool = Integer.valueOf(textCollection.getText().toString().trim());
                                textCollection.setText((cool - 1) + "");
                                item.setCollectionNum((cool - 1) + "");
                                item.setIfCollection(0);
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(TextBookSearchActivity.this, "Token", "");
                            Intent intent = new Intent(TextBookSearchActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(TextBookSearchActivity.this, bean.getMsg());
                        }
                    }
                });
    }


}
