/*
 * Shows a paged two-column grid of textbook items filtered by subject, grade and catalogue
 * section, with a side drawer for changing that filter. doWork reads the saved token and last
 * selection from SPUtils, requests page 1 of the search endpoint through the ListManager, and
 * loads three drawer lists: subjects, grades for the chosen subject, and the chapter tree for
 * subject plus grade. Picking a subject resets grade and section and reloads grades, which reloads
 * the tree; picking a grade reloads the tree. The working selection lives in activity fields and
 * is written back to SPUtils and searched again only when the confirm button passes its checks.
 * Every network reply with code 11005 clears the stored token and restarts at LoginActivity with a
 * cleared task.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.adepter.MainExtendableListViewAdapter;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.CatalogueTwoBean;
import com.example.coollearning.bean.CoursewareContentBean;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.HomeSearchBean;
import com.example.coollearning.bean.StringBean;
import com.example.coollearning.bean.SubjectBean;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.view.MyDrawerLayout;
import com.example.coollearning.view.SuperExpandableListView;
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
 * Serves as its own list source for ListManager, which calls back into getItemLayoutId, fillView
 * and getLayoutManager to build rows and into request to fetch each page.
 */
public class TextBookActivity extends BaseActivity implements IListAdapter<CoursewareContentBean> {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.nume)
    TextView nume;
    @BindView(R.id.sousuo)
    ImageView sousuo;
    @BindView(R.id.xueke)
    TextView xueke;
    @BindView(R.id.nianji)
    TextView nianji;
    @BindView(R.id.recyclerViewDrawer1)
    RecyclerView recyclerViewDrawer1;
    @BindView(R.id.recyclerViewDrawer2)
    RecyclerView recyclerViewDrawer2;
    @BindView(R.id.recyclerViewDrawer3)
    RecyclerView recyclerViewDrawer3;
    @BindView(R.id.recyclerViewDrawer4)
    RecyclerView recyclerViewDrawer4;
    @BindView(R.id.expandableListView)
    SuperExpandableListView expandableListView;

    @BindView(R.id.qd)
    TextView qd;
    @BindView(R.id.drawer_layout)
    MyDrawerLayout drawerLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Read once in doWork and sent as the token header by request and the drawer loaders;
     * initrecyclerview3 and ScCollection read the token from SPUtils again instead of using this
     * field.
     */
    private String token;

    //接收的数据
    private String subjectId = "";
    /**
     * An empty string means no grade is chosen yet; initDrawer2 then adopts the first grade it
     * receives and reloads the tree for it.
     */
    private String gradeId = "";
    /**
     * Id of the chosen section, sent as catalogueId with every search; confirm refuses to save
     * while it is empty, and picking a subject or grade clears it.
     */
    private String catalogueId = "";

    //页面显示的数据
    private String cataloguename = "";
    /**
     * Chapter id and name, set by the tree adapter's callback and saved on confirm; neither is
     * sent with the search request.
     */
    private String zjid = "";
    private String zj = "";

    private boolean aBoolean_xueke = false;
    private boolean aBoolean_nianji = false;

    /**
     * Accumulates rows across pages; it is cleared only when a page-1 reply arrives, so each later
     * page appends to it before the whole list is handed to the manager.
     */
    private List<CoursewareContentBean> mlist = new ArrayList<>();
    /**
     * Created in showView, which doWork calls before any reply can arrive, so the callbacks in
     * request can use it.
     */
    ListManager<CoursewareContentBean> manager;

    /**
     * Display names restored from SPUtils in doWork and overwritten from the drawer lists on
     * confirm; line1 uses them to reset the drawer labels.
     */
    String gradename = "";

    String subjectname = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_book;
    }

    /**
     * Opens this screen through its ARouter path with no extras, since all of its starting state
     * comes from SPUtils.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getTextBookActivity())
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();

        // Each key defaults to an empty string, so a first visit starts with no subject, grade,
        // chapter or section.
        token = SPUtils.get(this, "Token", "").toString();

        gradename = SPUtils.get(this, "gradename", "").toString();

        subjectname = SPUtils.get(this, "subjectname", "").toString();

        zj = SPUtils.get(this, "zj", "").toString();

        xueke.setText(subjectname + "");

        nianji.setText(gradename + "");

        gradeId = SPUtils.get(this, "gradeId", "").toString();

        subjectId = SPUtils.get(this, "subjectId", "").toString();

        zjid = SPUtils.get(this, "zjid", "").toString();

        cataloguename = SPUtils.get(this, "xj", "").toString();

        catalogueId = SPUtils.get(this, "xjid", "").toString();


        // With no saved section name the title falls back to subject and grade joined by two
        // spaces; otherwise the section name is shown and may later be refined by
        // initrecyclerview3.
        if (cataloguename.equals("")){

            nume.setText(subjectname + "  " + gradename);

        }else {

            nume.setText(cataloguename + "");

        }

        // The title-refining tree request needs both a grade and a subject id; with either missing
        // the title stays as set above.
        if (!gradeId.equals("")){

            if (!subjectId.equals("")){

                initrecyclerview3(gradeId, subjectId, zjid , catalogueId);
            }

        }


        // Builds the list and requests page 1 before the three drawer lists are loaded.
        showView();

        initDrawer1();
        initDrawer2(subjectId);
        initDrawer3(subjectId, gradeId);
        // Locked closed blocks opening by swipe; the drawer opens only through openDrawer in the
        // line1 click, which the lock mode does not prevent.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    private void showView() {


        // The manager takes this activity as its IListAdapter, so rows are laid out and filled by
        // the overrides further down.
        manager = new ListManager<>(this);

        // Given the activity's root content view to set itself up on.
        manager.init(getWindow().findViewById(android.R.id.content));

        // Row taps are handled per row inside fillView, so this adapter-level listener is left
        // empty.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });

        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks the manager for the next page number; the reply appends to mlist instead of
                // clearing it.
                request(manager.nextPage());
            }
        }, recyclerView);

        // Initial page uses the ids just read from SPUtils, which may still be empty strings.
        request(1);


    }


    /**
     * Fetches the chapter tree for the saved grade and subject to find the saved section by id and
     * put its name and title into the header; it also copies every chapter that has children into
     * mlist3.
     */
    private void initrecyclerview3(String gradeId, String subjectId,String zjid,String xjid) {

        // Reads the token again from SPUtils rather than using the field set in doWork.
        String token = SPUtils.get(TextBookActivity.this, "Token", "").toString();

        OkHttpUtils.get()
                .url("http://api.lessons.example:9507/api/courseCatalogue/getTreeList")
                .addHeader("token", "" + token)
                .addParams("gradeId", "" + gradeId)//年级id
                .addParams("subjectId", "" + subjectId) //学科id
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("TAG", "目录Exception~~~~~~~~    " + e.getMessage());


                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", "目录onResponse~~~~~~~~    " + response);


                        CatalogueTwoBean catalogueTwoBean = JsonUtils.parseObject(response, CatalogueTwoBean.class);

                        // Any code other than 0 or 11005 is ignored, leaving the header as doWork
                        // set it.
                        if (catalogueTwoBean.getCode() == 0) {

                            for (int i = 0; i < catalogueTwoBean.getData().size(); i++) {

                                CatalogueTwoBean.DataBean dataBean = catalogueTwoBean.getData().get(i);

                                // Chapters whose child list is null are skipped for both the title
                                // search and mlist3.
                                if (dataBean.getChildList() != null) {


                                    for (int j = 0; j < dataBean.getChildList().size(); j++) {

                                        for (int k = 0; k < dataBean.getChildList().size(); k++) {
                                            CatalogueTwoBean.DataBean.ChildListBean childListBean = dataBean.getChildList().get(k);
                                            // A child matches when its id equals the saved section
                                            // id, which is compared as a string.
                                            if (childListBean.getId().equals("" + xjid)){

                                                // Concatenating with an empty string turns a null
                                                // title into the text null, so a section without a
                                                // title shows only its name followed by a space.
                                                if ((childListBean.getTitle() + "").equals("null")){

                                                    nume.setText(childListBean.getName() + " ");

                                                }else {

                                                    nume.setText(childListBean.getName() + " " + childListBean.getTitle() );
                                                }

                                            }
                                        }
                                    }

                                    // Flattens one chapter and its children into StringBean form;
                                    // the parent id is turned into a string by concatenation.
                                    StringBean stringBean = new StringBean();

                                    stringBean.setName(dataBean.getName());

                                    stringBean.setId(dataBean.getId());

                                    List<StringBean.DataBean> dataBeans = new ArrayList<>();

                                    for (int j = 0; j < dataBean.getChildList().size(); j++) {

                                        CatalogueTwoBean.DataBean.ChildListBean childListBean = dataBean.getChildList().get(j);

                                        StringBean.DataBean stringBean1 = new StringBean.DataBean();

                                        stringBean1.setName(childListBean.getName());

                                        stringBean1.setId(childListBean.getId());

                                        stringBean1.setTitle(childListBean.getTitle());

                                        stringBean1.setParentId("" + childListBean.getParentId());

                                        dataBeans.add(stringBean1);

                                    }

                                    stringBean.setData(dataBeans);

                                    // Appended without clearing the list first, so repeated calls
                                    // add to what earlier calls left.
                                    mlist3.add(stringBean);


                                }
                            }

                        } else if (catalogueTwoBean.getCode() == 11005) {

                            {

                                SPUtils.put(TextBookActivity.this, "Token", "");

                                Intent intent = new Intent(TextBookActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                startActivity(intent);
                            }

                        }


                    }


                });

    }


    /**
     * Routes every bound click; the drawer cases change only working fields until confirm saves
     * them.
     */
    @OnClick({R.id.back, R.id.sousuo, R.id.xueke, R.id.nianji, R.id.qd, R.id.line1})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back:

                backToActivity();
                break;
            // Resets the labels to the last confirmed names and the subject and grade ids to their
            // saved values, reloads the grade grid and chapter tree for them, and opens the drawer
            // with both picker grids hidden.
            case R.id.line1:


                xueke.setText(subjectname + "");

                nianji.setText(gradename + "");

                gradeId = SPUtils.get(this, "gradeId", "").toString();

                subjectId = SPUtils.get(this, "subjectId", "").toString();

                initDrawer2(subjectId);
                initDrawer3(subjectId, gradeId);


                // Both grids start hidden and are revealed by tapping the subject or grade label.
                recyclerViewDrawer1.setVisibility(View.GONE);

                recyclerViewDrawer2.setVisibility(View.GONE);

                drawerLayout.openDrawer(Gravity.LEFT);

                break;
            case R.id.sousuo:

                // Opens the separate search screen; the current filter is not passed to it.
                TextBookSearchActivity.start();
                break;

            // Shows the subject grid and swaps the label icon; picking a subject hides the grid
            // again and restores the other icon.
            case R.id.xueke:

                ViewUtils.setLeft(this, xueke, R.mipmap.drawer_next);


                recyclerViewDrawer1.setVisibility(View.VISIBLE);

                break;

            // Same as the subject case, for the grade grid.
            case R.id.nianji:

                ViewUtils.setLeft(this, nianji, R.mipmap.drawer_next);


                recyclerViewDrawer2.setVisibility(View.VISIBLE);

                break;

            // Confirms the drawer selection: a section must be chosen and both selected indexes
            // must fall inside the loaded lists, otherwise a toast is shown and the drawer stays
            // open.
            case R.id.qd:

                if (catalogueId.equals("")) {

                    ToastUtils.shortToast(mContext, "请先选择小节");

                } else if (mlist1.size() <= anInt1 || mlist2.size() <= anInt2) {

                    ToastUtils.shortToast(mContext, "请先选择学科和年级");

                } else {

                    // Names and the grade id come from the lists at the selected indexes;
                    // subjectId is not reassigned here because a subject click already sets it.
                    subjectname = mlist1.get(anInt1).getName();

                    gradename = mlist2.get(anInt2).getName();

                    gradeId = mlist2.get(anInt2).getId();



                    // Saving these eight keys lets doWork restore exactly this filter the next
                    // time the screen opens.
                    SPUtils.put(this, "gradename", "" + gradename);

                    SPUtils.put(this, "subjectname", "" + subjectname);

                    SPUtils.put(this, "zj", "" + zj);

                    SPUtils.put(this, "xj", "" + cataloguename);

                    SPUtils.put(this, "gradeId", "" + mlist2.get(anInt2).getId());

                    SPUtils.put(this, "subjectId", "" + mlist1.get(anInt1).getId());

                    SPUtils.put(this, "zjid", "" + zjid);

                    SPUtils.put(this, "xjid", "" + catalogueId);

                    // Only the section name is shown in the header after confirming, without a
                    // title.
                    nume.setText(cataloguename + "");




                    // Restarts from page 1 with the new fields; the reply clears mlist and resets
                    // the manager's page counter.
                    request(1);

                    drawerLayout.closeDrawer(Gravity.START);

                }

                break;
        }
    }

    /**
     * Fetches one page of ten type 3 search results filtered by catalogueId, subjectId and gradeId
     * with an empty search string, and converts them into CoursewareContentBean rows.
     */
    @Override
    public void request(int page) {

        GetBuilder getBuilder = OkHttpUtils.get()
                .url("http://api.lessons.example:9507/api/index/search")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "" + 10)
                .addParams("searchStr", "")
                .addParams("type", "" + 3)
                .addParams("catalogueId", "" + catalogueId)
                .addParams("subjectId", "" + subjectId)
                .addParams("gradeId", "" + gradeId);

        // Tagging with this activity groups the request under that tag in OkHttpUtils.
        getBuilder.tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Log.e("TAG", "搜索Exception~~~~~~~~    " + e.getMessage());

                // Both the error and the success path hide the loading dialog and release the
                // refresh spinner.
                hideLoadingDialog();

                manager.releaseRefresh();
            }

            @Override
            public void onResponse(String response, int id) {

                Log.e("TAG", "搜索二onResponse~~~~~~~~    " + response);
                hideLoadingDialog();

                manager.releaseRefresh();

                // Clearing happens when the page-1 reply arrives rather than when it is requested,
                // so old rows stay visible until then.
                if (page == 1) {

                    mlist.clear();

                    manager.resetPage();
                }


                HomeSearchBean homeSearchBean = JsonUtils.parseObject(response, HomeSearchBean.class);

                if (homeSearchBean.getCode() == 0) {

                    List<HomeSearchBean.DataBean> dataBeans = homeSearchBean.getData();

                    // An empty page adds no rows but still reaches setData below.
                    if (dataBeans.size() != 0) {

                        for (int i = 0; i < dataBeans.size(); i++) {

                            HomeSearchBean.DataBean dataBean = dataBeans.get(i);

                            CoursewareContentBean coursewareAllBean = new CoursewareContentBean();

                            coursewareAllBean.setCollectionNum(dataBean.getCollectionNum());

                            // A null cover concatenated with an empty string reads null, in which
                            // case the video link is used as the cover image.
                            if ((dataBean.getCoverUrl() + "").equals("null")) {

                                coursewareAllBean.setCoverUrl(dataBean.getVideoLink());

                            } else {

                                coursewareAllBean.setCoverUrl(dataBean.getCoverUrl());

                            }


                            coursewareAllBean.setId(dataBean.getId());

                            coursewareAllBean.setIfCollection(dataBean.getIfCollection());

                            coursewareAllBean.setTitle(dataBean.getTitle());

                            // The type is fixed at 3, matching the type sent in the request.
                            coursewareAllBean.setType(3);

                            coursewareAllBean.setTotalContentPage(dataBean.getTotalContentPage());

                            mlist.add(coursewareAllBean);

                        }
                    }

                    // Runs for every code-0 reply with the whole accumulated list, even when this
                    // page added nothing.
                    manager.setData(mlist);


                } else if (homeSearchBean.getCode() == 11005) {

                    SPUtils.put(TextBookActivity.this, "Token", "");

                    Intent intent = new Intent(TextBookActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(intent);

                }
            }
        });


    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_textbook_list;
    }

    /**
     * Binds one grid cell: cover, page count, title, collection count with an icon for the
     * collected state, a tap on the count to toggle collection and a tap on the cell to open
     * details.
     */
    @Override
    public void fillView(BaseViewHolder holder, CoursewareContentBean bean) {

        RoundImageView img = holder.getView(R.id.img);


        TextView totalContentPage = holder.getView(R.id.totalContentPage);

        TextView text = holder.getView(R.id.text);

        RoundImageView logo = holder.getView(R.id.logo);

        TextView ifCollection = holder.getView(R.id.ifCollection);


        // When the cover string contains a comma its final character is dropped before loading, so
        // a cover of a.jpg, becomes a.jpg; otherwise the string is loaded as is, with a
        // placeholder meanwhile.
        if (bean.getCoverUrl() != null && bean.getCoverUrl().contains(",")) {

            Glide.with(this).load(bean.getCoverUrl().
                    substring(0, bean.getCoverUrl().length() - 1))
                    .placeholder(R.mipmap.zanwei)
                    .into(img);

        } else {

            Glide.with(this).load(bean.getCoverUrl())
                    .placeholder(R.mipmap.zanwei)
                    .into(img);

        }

        // The page count is shown followed by a page unit character.
        totalContentPage.setText(bean.getTotalContentPage() + "页");
        text.setText(bean.getTitle() + "");

        ifCollection.setText(bean.getCollectionNum() + "");

        // An ifCollection of 0 shows the uncollected icon; any other value shows the collected
        // one.
        if (bean.getIfCollection() == 0) {


            ViewUtils.setLeft(TextBookActivity.this, ifCollection, R.mipmap.home_collection);

        } else {

            ViewUtils.setLeft(TextBookActivity.this, ifCollection, R.mipmap.home_collection_yes);


        }


        // The listener reads the bean at tap time, so once ScCollection flips ifCollection the
        // next tap goes to the opposite endpoint.
        ifCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bean.getIfCollection() == 0) {

                    String url1 = "http://api.lessons.example:9507/back/materialLibrary/collection";

                    ScCollection(url1, bean.getId(), ifCollection, bean);

                } else {

                    String url1 = "http://api.lessons.example:9507/back/materialLibrary/notCollection";

                    ScCollection(url1, bean.getId(), ifCollection, bean);


                }


            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the details screen with the item's id.
                TextBookDetailsActivity.start(bean.getId());

            }
        });

    }

    /**
     * One view type only, so the multi-type hooks below return empty arrays or do nothing.
     */
    @Override
    public boolean isMuteAdapter() {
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
    public void fillMuteView(BaseViewHolder helper, CoursewareContentBean item) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical columns whose cells may differ in height.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }


    /**
     * Filled only by initrecyclerview3.
     */
    private List<StringBean> mlist3 = new ArrayList<>();

    /**
     * Loads the chapter tree for subject ids and grade idso into the expandable list; a section
     * chosen in the adapter is reported back and becomes the working selection until confirm.
     */
    private void initDrawer3(String ids, String idso) {

        OkHttpUtils.get()
                .url("http://api.lessons.example:9507/api/courseCatalogue/getTreeList")
                .addHeader("token", "" + token)
                .addParams("gradeId", "" + idso)//年级id
                .addParams("subjectId", "" + ids)//学科id
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("TAG", "章节Exception~~~~~~~~    " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", "章节onResponse~~~~~~~~    " + response);


                        CatalogueTwoBean catalogueTwoBean = JsonUtils.parseObject(response, CatalogueTwoBean.class);

                        if (catalogueTwoBean.getCode() == 0) {


                            // Removes dividers between groups and children.
                            expandableListView.setDividerHeight(0);
                            expandableListView.setChildDivider(null);


                            // A new adapter is built on each successful reply and replaces the
                            // previous one, discarding any expanded state.
                            final MainExtendableListViewAdapter mainExtendableListViewAdapter = new MainExtendableListViewAdapter(TextBookActivity.this, catalogueTwoBean.getData());
                            expandableListView.setAdapter(mainExtendableListViewAdapter);

                            // Returning false from this and the child listener leaves the default
                            // expand and collapse handling in place.
                            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    return false;
                                }
                            });

                            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                @Override
                                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                    return false;
                                }
                            });

                            // Keeps a single group open: on each expand every other group is
                            // collapsed; a second adapter over the same data is built only to read
                            // the group count.
                            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                @Override
                                public void onGroupExpand(int groupPosition) {

                                    MainExtendableListViewAdapter adapter = new MainExtendableListViewAdapter(mContext, catalogueTwoBean.getData());

                                    int groupCount = adapter.getGroupCount();


                                    mainExtendableListViewAdapter.MainExtendableListViewAdapterpos(0);


                                    // 只保留当前展开的分组，其余全部收起
                                    for (int i = 0; i < groupCount; i++) {
                                        if (i != groupPosition) {
                                            expandableListView.collapseGroup(i);
                                        }
                                    }

                                }


                            });


                            // The callback's four strings are stored into zjid, zj, catalogueId
                            // and cataloguename; they reach SPUtils only when confirm succeeds.
                            mainExtendableListViewAdapter.setOnDeleteListener(new MainExtendableListViewAdapter.OnDeleteListener() {
                                @Override
                                public void delete(String zjid2, String zj2, String xjid, String xname) {

                                    zjid = zjid2;

                                    zj = zj2;

                                    catalogueId = xjid;

                                    cataloguename = xname;

                                }
                            });


                        } else if (catalogueTwoBean.getCode() == 11005) {

                            SPUtils.put(mContext, "Token", "");

                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            mContext.startActivity(intent);
                        }


                    }


                });

    }


    /**
     * Grades for the current subject, rebuilt on every successful initDrawer2 reply.
     */
    private List<StringBean> mlist2 = new ArrayList<>();

    RBaseAdapter<StringBean> rBaseAdapter2;

    /**
     * Index into mlist2 of the highlighted grade; confirm checks it against the list size before
     * using it.
     */
    private int anInt2 = 0;

    /**
     * Loads the grades for subject ids into mlist2 and the grade grid, highlighting the one that
     * matches gradeId.
     */
    private void initDrawer2(String ids) {

        OkHttpUtils.get()
                .url("http://api.lessons.example:9507/api/majorGrade/getListByGradeId")
                .addHeader("token", "" + token)
                .addParams("subjectId", ids)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("TAG", "年级信息Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", "年级信息onResponse~~~~~~~~    " + response);


                        SubjectBean subjectBean = JsonUtils.parseObject(response, SubjectBean.class);


                        if (subjectBean.getCode() == 0) {

                            mlist2.clear();

                            for (int i = 0; i < subjectBean.getData().size(); i++) {


                                SubjectBean.DataBean dataBean = subjectBean.getData().get(i);

                                // Ids are compared as strings; when no grade matches, anInt2 keeps
                                // its previous value.
                                if (gradeId.equals("" + dataBean.getId())) {

                                    anInt2 = i;
                                }

                                StringBean stringBean = new StringBean();

                                stringBean.setName(dataBean.getName());

                                stringBean.setId(dataBean.getId());

                                stringBean.setSort(dataBean.getSort());

                                stringBean.setCheck("");

                                mlist2.add(stringBean);

                            }

                            // With no grade chosen, such as after a subject click, the first grade
                            // becomes the working grade and its tree is loaded; with an empty list
                            // the tree is still requested with the empty grade id.
                            if (gradeId.equals("")) {

                                if (mlist2.size() != 0) {

                                    nianji.setText(subjectBean.getData().get(0).getName() + "");

                                    gradeId = subjectBean.getData().get(0).getId() + "";

                                    initDrawer3(subjectId, gradeId);

                                } else {

                                    nianji.setText("" + "");

                                    initDrawer3(subjectId, gradeId);

                                }

                            }


                            recyclerViewDrawer2.setLayoutManager(new GridLayoutManager(mContext, 2));

                            // A fresh adapter over mlist2 replaces the old one on every reply.
                            rBaseAdapter2 = new RBaseAdapter<StringBean>(mContext, R.layout.item_main_snbject, mlist2) {
                                @Override
                                protected void fillItem(RViewHolder holder, StringBean bean, int position) {

                                    TextView textView = holder.getView(R.id.text);

                                    textView.setText(bean.getName());


                                    // Only the cell at anInt2 gets the highlighted background; the
                                    // others get the plain one.
                                    if (position == anInt2) {


                                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_ffda42));


                                    } else {

                                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_e2e2e2));

                                    }


                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // Picking a grade clears the section, since sections
                                            // come from that grade's tree, then reloads the tree
                                            // for the subject this grid was built for.
                                            anInt2 = position;


                                            gradeId = bean.getId();

                                            catalogueId = "";

                                            initDrawer3(ids, bean.getId());

                                            nianji.setText(bean.getName() + "");

                                            recyclerViewDrawer2.setVisibility(View.GONE);

                                            aBoolean_nianji = false;
                                            {

                                                ViewUtils.setLeft(TextBookActivity.this, nianji, R.mipmap.drawer_last);


                                            }
                                            // Redraws the grid so the highlight moves to the new
                                            // position.
                                            notifyDataSetChanged();

                                        }
                                    });

                                }

                                @Override
                                protected int getViewType(StringBean item, int position) {
                                    return 0;
                                }
                            };


                            recyclerViewDrawer2.setAdapter(rBaseAdapter2);


                        } else if (subjectBean.getCode() == 11005) {

                            {

                                SPUtils.put(TextBookActivity.this, "Token", "");

                                Intent intent = new Intent(TextBookActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                mContext.startActivity(intent);
                            }

                        } else {

                            ToastUtils.shortToast(mContext, subjectBean.getMsg());

                        }
                    }


                });


    }


    /**
     * Subjects loaded once by initDrawer1; anInt1 below indexes the highlighted one.
     */
    private List<StringBean> mlist1 = new ArrayList<>();

    private int anInt1 = 0;

    /**
     * Loads all subjects into mlist1 and the subject grid; only doWork calls it, so the subject
     * list is not reloaded when the drawer reopens.
     */
    private void initDrawer1() {

        OkHttpUtils.get()
                .url("http://api.lessons.example:9507/api/majorSubject/getAll")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("TAG", "科目信息Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", "科目信息onResponse~~~~~~~~    " + response);


                        SubjectBean subjectBean = JsonUtils.parseObject(response, SubjectBean.class);

                        // Cleared before the code check, so a non-zero reply leaves the list
                        // empty; confirm then sees a size of 0, not above anInt1, and shows the
                        // subject and grade toast.
                        mlist1.clear();


                        if (subjectBean.getCode() == 0) {

                            for (int i = 0; i < subjectBean.getData().size(); i++) {


                                SubjectBean.DataBean dataBean = subjectBean.getData().get(i);

                                // Ids are compared as strings; when none matches, anInt1 keeps its
                                // previous value.
                                if (subjectId.equals("" + dataBean.getId())) {

                                    anInt1 = i;
                                }

                                StringBean stringBean = new StringBean();

                                stringBean.setName(dataBean.getName());

                                stringBean.setId(dataBean.getId());

                                stringBean.setSort(dataBean.getSort());

                                stringBean.setCheck("");

                                mlist1.add(stringBean);

                            }


                            recyclerViewDrawer1.setLayoutManager(new GridLayoutManager(mContext, 2));

                            RBaseAdapter<StringBean> rBaseAdapter = new RBaseAdapter<StringBean>(mContext, R.layout.item_main_snbject, mlist1) {
                                @Override
                                protected void fillItem(RViewHolder holder, StringBean bean, int position) {

                                    TextView textView = holder.getView(R.id.text);

                                    textView.setText(bean.getName());


                                    if (anInt1 == position) {


                                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_ffda42));


                                    } else {

                                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_e2e2e2));

                                    }


                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {


                                            // Picking a subject makes grade and section invalid:
                                            // the empty gradeId makes initDrawer2 adopt the first
                                            // grade, and anInt2 reset to 0 highlights it.
                                            anInt1 = position;

                                            subjectId = bean.getId();

                                            gradeId = "";

                                            catalogueId = "";

                                            anInt2 = 0;

                                            initDrawer2(bean.getId());

                                            xueke.setText(bean.getName() + "");

                                            recyclerViewDrawer1.setVisibility(View.GONE);

                                            aBoolean_xueke = false;
                                            {

                                                ViewUtils.setLeft(TextBookActivity.this, xueke, R.mipmap.drawer_last);


                                            }
                                            // Redraws the grid so the highlight moves to the
                                            // picked subject.
                                            notifyDataSetChanged();

                                        }
                                    });

                                }

                                @Override
                                protected int getViewType(StringBean item, int position) {
                                    return 0;
                                }
                            };


                            recyclerViewDrawer1.setAdapter(rBaseAdapter);


                        } else if (subjectBean.getCode() == 11005) {

                            {

                                SPUtils.put(TextBookActivity.this, "Token", "");

                                Intent intent = new Intent(TextBookActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                mContext.startActivity(intent);
                            }

                        } else {

                            ToastUtils.shortToast(mContext, subjectBean.getMsg());

                        }
                    }


                });


    }

    /**
     * Posts the item id to the collect or uncollect endpoint; on success it swaps the icon, moves
     * the shown count and the bean's count by one, and flips ifCollection so the next tap calls
     * the other endpoint.
     */
    private void ScCollection(String url, String id, TextView text_collection, CoursewareContentBean bean) {

        String Token = SPUtils.get(TextBookActivity.this, "Token", "").toString();

        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + Token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        // Network failures only show a toast; icon, count and bean stay unchanged.
                        ToastUtils.shortToast(TextBookActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);

                        FragmentMyUploadBean myUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);

                        if (myUploadBean.getCode() == 0) {


                            // The branch is chosen by comparing the passed url with the collect
                            // endpoint string, so any other url is treated as uncollect.
                            if (url.equals("http://api.lessons.example:9507/back/materialLibrary/collection")) {

                                ToastUtils.shortToastTwo(TextBookActivity.this, "收藏成功");

                                {

                                    ViewUtils.setLeft(TextBookActivity.this, text_collection, R.mipmap.home_collection_yes);

                                }

                                // The new count is derived from the label's current text, so a
                                // label reading 12 becomes 13; the label must hold a plain integer
                                // for this parse.
                                int ifCollectiont = Integer.valueOf(text_collection.getText().toString().trim());

                                ifCollectiont = ifCollectiont + 1;

                                text_collection.setText("" + ifCollectiont);
                                // The bean is updated too, so a rebind of this cell shows the same
                                // count and icon.
                                bean.setCollectionNum("" + ifCollectiont);

                                bean.setIfCollection(1);


                            } else {

                                ToastUtils.shortToastTwo(TextBookActivity.this, "收藏取消");

                                {

                                    ViewUtils.setLeft(TextBookActivity.this, text_collection, R.mipmap.home_collection);

                                }

                                // Same derivation downwards, so a label reading 12 becomes 11.
                                int ifCollectiont = Integer.valueOf(text_collection.getText().toString().trim());

                                ifCollectiont = ifCollectiont - 1;

                                text_collection.setText("" + ifCollectiont);
                                bean.setCollectionNum("" + ifCollectiont);


                                bean.setIfCollection(0);


                            }

                        } else if (myUploadBean.getCode() == 11005) {

                            SPUtils.put(TextBookActivity.this, "Token", "");

                            Intent intent = new Intent(TextBookActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            startActivity(intent);

                        } else {

                            // Other non-zero codes show the server's message and leave the cell
                            // unchanged.
                            ToastUtils.shortToast(TextBookActivity.this, myUploadBean.getMsg());

                        }


                    }


                });


    }


}
