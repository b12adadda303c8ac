/*
 * Shows a paged list of materials filtered by a subject, grade and catalogue section, with a side
 * drawer for choosing those filters and arrow buttons for stepping between sections. The current
 * selection lives in the string fields xk/xkid, nj/njid, zj/zjid and xj/xjid. doWork seeds them
 * from SPUtils, and they are written back when qd is pressed or an arrow moves. request loads a
 * page from the search endpoint into mlist through ListManager, and fillView binds each row with
 * its collect toggle. initrecyclerview1 to initrecyclerview3 fill the drawer's subject grid, grade
 * grid and chapter tree, each one triggering the next, while initrecyclerview4 rebuilds mlist3,
 * the chapter-and-section list the arrows walk using poszj and pos.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.adepter.MainExtendableListViewAdapter;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.CatalogueTwoBean;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.HomeSearchBean;
import com.example.coollearning.bean.StringBean;
import com.example.coollearning.bean.SubjectBean;
import com.example.coollearning.utils.EmptyUtils;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.view.MyDrawerLayout;
import com.example.coollearning.view.SuperExpandableListView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.adapter.entity.MultiItemEntity;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 科目
 */
public class SubjectActivity extends BaseActivity implements IListAdapter<SubjectActivity.Data> {
    /**
     * Drives the main list. It is built in initView against the content view and owns the adapter
     * and page counter, which request fills and resets.
     */
    ListManager<SubjectActivity.Data> manager;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    ImageView save;
    @BindView(R.id.xueke)
    TextView xueke;
    @BindView(R.id.nianji)
    TextView nianji;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.qd)
    TextView qd;
    @BindView(R.id.drawer_layout)
    MyDrawerLayout drawerLayout;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.expandableListView)
    SuperExpandableListView expandableListView;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.left_last)
    ImageView leftLast;
    @BindView(R.id.right_next)
    ImageView rightNext;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Labels for the five question-type tabs. The index of the selected tab becomes type.
     */
    private List<String> mTitles_pending = new ArrayList<>();
    /**
     * Read once in doWork and sent as a header by request. The other network methods re-read the
     * token from SPUtils on each call instead.
     */
    private String token;
    /**
     * Index of the selected tab, 0 to 4. request does not send it to the server; it only copies it
     * into each row's uid.
     */
    private int type = 0;
    /**
     * Rows behind the main list. It is cleared when page 1 arrives, appended to on later pages,
     * and then handed whole to manager.setData.
     */
    private List<Data> mlist = new ArrayList<>();
    private boolean aBoolean_xueke = false;
    private boolean aBoolean_nianji = false;
    /**
     * Subject options for the recyclerView1 grid, rebuilt on each initrecyclerview1 response.
     */
    private List<StringBean> mlist1 = new ArrayList<>();//学科
    /**
     * Grade options for the recyclerView2 grid, rebuilt for whichever subject id was passed to
     * initrecyclerview2.
     */
    private List<StringBean> mlist2 = new ArrayList<>();//年级
    /**
     * Chapters, each holding its sections in getData(), built by initrecyclerview4. The left_last
     * and right_next handlers index it with poszj for the chapter and pos for the section.
     */
    private List<StringBean> mlist3 = new ArrayList<>();//章节

    /**
     * Name and id pairs of the current selection, saved under matching SPUtils keys: xk/xkid under
     * subjectname/subjectId, nj/njid under gradename/gradeId, zj/zjid and xj/xjid under their own
     * names. An empty id means nothing is chosen at that level.
     */
    String xk = "";
    String xkid = "";
    String nj = "";
    String njid = "";
    String zj = "";
    String zjid = "";
    String xj = "";
    String xjid = "";
    /**
     * pos indexes the sections of mlist3.get(poszj). initrecyclerview4 sets both from the saved
     * ids, picking a new subject or grade resets both to 0, and the arrow buttons move them.
     */
    private int pos = 0;//节下标
    private int poszj = 0;//章下标
    /**
     * Positions highlighted in the subject grid (anInt1) and the grade grid (anInt2). fillItem
     * compares each row's position with them, so notifyDataSetChanged must follow any change for
     * the highlight to move.
     */
    private int anInt1 = 0;
    private int anInt2 = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject;
    }

    /**
     * Opens this screen by its ARouter path, so callers need no Context or Intent.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getSubjectActivity()).navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; before
        // this call those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Locked closed so a swipe cannot open the drawer. The title click still opens it with
        // openDrawer, because the lock only blocks user gestures.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The token must be read before initView, whose request(1) puts it in the header.
        token = SPUtils.get(this, "Token", "").toString();
        initTab();

        // Restores the last saved selection, so the screen reopens on the same subject, grade,
        // chapter and section. Missing keys come back as empty strings.
        nj = SPUtils.get(this, "gradename", "").toString();//年级
        xk = SPUtils.get(this, "subjectname", "").toString();//学科
        zj = SPUtils.get(this, "zj", "").toString();//章
        njid = SPUtils.get(this, "gradeId", "").toString();//年级
        xkid = SPUtils.get(this, "subjectId", "").toString();//学科
        zjid = SPUtils.get(this, "zjid", "").toString();//章
        xj = SPUtils.get(this, "xj", "").toString();//节
        xjid = SPUtils.get(this, "xjid", "").toString();//节
        // Creates the list and immediately loads page 1 using the restored ids.
        initView();

        xueke.setText("" + xk);
        nianji.setText("" + nj);
        title.setText(xk + " " + nj + " " + zj);
        textNumber.setText("" + xj);
        // The chapter tree is fetched only when both grade and subject ids are known. Until it is,
        // mlist3 stays empty and right_next simply returns.
        if (!njid.equals("") && !xkid.equals("")) {
            initrecyclerview4(njid, xkid, zjid, xjid);
        }
    }

    private void initView() {
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content)); //全局
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // On load-more, asks ListManager for the next page number and fetches it. request resets
        // the page counter only when page 1 arrives.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        request(1);
    }

    /**
     * Adds the five tabs and then attaches the listener. Adding the first tab selects it, so a
     * listener attached earlier would call request before initView has created manager.
     */
    private void initTab() {
        //题型标签
        mTitles_pending.add("单选题");
        mTitles_pending.add("多选题");
        mTitles_pending.add("判断题");
        mTitles_pending.add("填空题");
        mTitles_pending.add("主观题");
        for (String s : mTitles_pending) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every case stores the tab index as type and reloads from page 1, so switching
                // tabs restarts the list instead of appending to it.
                int num = tab.getPosition();
                if (EmptyUtils.isNotEmpty(num)) {
                    switch (num) {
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

    @Override
    public void request(int page) {
        // Fetches 10 results per page for the current section, subject and grade, with an empty
        // search string and a fixed type of "5". The tab's type is not part of the query.
        OkHttpUtils.get().url("http://api.learning.example:9507/api/index/search").addHeader("token", token + "")
                .addParams("pageNum", page + "")
                .addParams("pageSize", "10")
                .addParams("searchStr", "")
                .addParams("type", "5")
                .addParams("catalogueId", xjid + "")
                .addParams("subjectId", xkid + "")
                .addParams("gradeId", njid + "")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the loading dialog and the refresh state are released; mlist and
                // the rows on screen stay as they were.
                Log.e("TAG", "搜索Exception~~~~~~~~    " + e.getMessage());
                hideLoadingDialog();
                manager.releaseRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "搜索二onResponse~~~~~~~~    " + response);
                hideLoadingDialog();
                manager.releaseRefresh();
                // A first page replaces the list: mlist is cleared and the page counter reset, so
                // a tab or section change does not add to the old rows.
                if (page == 1) {
                    mlist.clear();
                    manager.resetPage();
                }

                // Only code 0 fills the list. Code 11005 logs the user out, and any other code
                // leaves the list unchanged.
                HomeSearchBean homeSearchBean = JsonUtils.parseObject(response, HomeSearchBean.class);
                if (homeSearchBean.getCode() == 0) {
                    List<HomeSearchBean.DataBean> list = homeSearchBean.getData();
                    // Each result becomes a Data row tagged TYPE5. Only the fields the row layout
                    // needs are copied.
                    if (list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            HomeSearchBean.DataBean dataBean = list.get(i);
                            Data data = new Data();
                            data.setCollectionNum(dataBean.getCollectionNum());
                            // Concatenating with "" turns a null cover into the text "null". So a
                            // missing cover, or one that is literally "null", falls back to the
                            // video link as the image source.
                            if (("" + dataBean.getCoverUrl()).equals("null")) {
                                data.setCoverUrl(dataBean.getVideoLink());
                            } else {
                                data.setCoverUrl(dataBean.getCoverUrl());
                            }
                            data.setId(dataBean.getId());
                            data.setIfCollection(dataBean.getIfCollection());
                            data.setTitle(dataBean.getTitle());
                            data.setType(Data.TYPE5);
                            // uid records the tab index at load time. Data.getItemType maps it
                            // back to one of TYPE1 to TYPE5.
                            data.setUid(type + "");
                            data.setTotalContentPage(dataBean.getTotalContentPage());
                            mlist.add(data);
                        }
                    } else {
                        mlist = new ArrayList<>();
                    }
                    manager.setData(mlist);
                } else if (homeSearchBean.getCode() == 11005) {
                    SPUtils.put(SubjectActivity.this, "Token", "");
                    Intent intent = new Intent(SubjectActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void fillView(BaseViewHolder helper, Data contentBean) {
        ImageView img = helper.getView(R.id.img);
        TextView text_sc = helper.getView(R.id.text_sc);
        // Glide shows the zanwei image until the cover has loaded.
        Glide.with(this).load(contentBean.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
        text_sc.setText("" + contentBean.getCollectionNum());
        // An ifCollection of 0 gets the outline icon and any other value the filled one. The same
        // flag decides which endpoint the tap calls.
        if (contentBean.getIfCollection() == 0) {
            ViewUtils.setLeft(this, text_sc, R.mipmap.home_collection);
        } else {
            ViewUtils.setLeft(this, text_sc, R.mipmap.home_collection_yes);
        }
        // A tap calls the collection endpoint when ifCollection is 0 and notCollection otherwise.
        // initShouCang flips the flag on success, so a second tap undoes the first.
        text_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentBean.getIfCollection() == 0) {//未收藏
                    initShouCang("http://api.learning.example:9507/back/materialLibrary/collection", contentBean.getId(), text_sc, contentBean);
                } else {//已收藏
                    initShouCang("http://api.learning.example:9507/back/materialLibrary/notCollection", contentBean.getId(), text_sc, contentBean);
                }
            }
        });
        // Tapping the row requests the material's details by id; the response is only logged.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initInfo(contentBean.getId());
            }
        });
    }

    //素材获取详情接口
    private void initInfo(String id) {
        // Reads the token from SPUtils afresh rather than using the token field.
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.get().url("http://api.learning.example:9507/back/materialLibrary/getDetailsById").addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "详情Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "详情onResponse~~~~~~~~    " + response);
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        // The row layout used for every item.
        return R.layout.subject_item1;
    }

    @Override
    public boolean isMuteAdapter() {
        // Returns false, with the empty type and layout arrays below. That leaves getItemLayoutId
        // and fillView as the only row layout and binder defined here.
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
    public void fillMuteView(BaseViewHolder helper, Data contentBean) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Rows stack vertically in a single column.
        return new LinearLayoutManager(this);
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {
    }

    @Override
    public void dettachActivity() {

    }

    /**
     * One material row built from a search result. request fills only some of the fields, and
     * getItemType derives the view type from uid, not from the type field.
     */
    public static class Data implements MultiItemEntity {
        public static final int TYPE1 = 0;
        public static final int TYPE2 = 1;
        public static final int TYPE3 = 2;
        public static final int TYPE4 = 3;
        public static final int TYPE5 = 4;
        private String title, coverUrl, collectionNum, id, status, likeNum, videoUrl, screenType, number, kjid;
        private int ifCollection, type, ifLike;
        private int ifTempMaterial, totalContentPage;
        private String uid;//0,1,2,3,4

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(String collectionNum) {
            this.collectionNum = collectionNum;
        }

        public int getIfCollection() {
            return ifCollection;
        }

        public void setIfCollection(int ifCollection) {
            this.ifCollection = ifCollection;
        }

        public int getIfLike() {
            return ifLike;
        }

        public void setIfLike(int ifLike) {
            this.ifLike = ifLike;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getScreenType() {
            return screenType;
        }

        public void setScreenType(String screenType) {
            this.screenType = screenType;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getKjid() {
            return kjid;
        }

        public void setKjid(String kjid) {
            this.kjid = kjid;
        }

        public int getIfTempMaterial() {
            return ifTempMaterial;
        }

        public void setIfTempMaterial(int ifTempMaterial) {
            this.ifTempMaterial = ifTempMaterial;
        }

        public int getTotalContentPage() {
            return totalContentPage;
        }

        public void setTotalContentPage(int totalContentPage) {
            this.totalContentPage = totalContentPage;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public int getItemType() {
            // Maps uid "0" to "3" onto TYPE1 to TYPE4, and anything else, including null, onto
            // TYPE5. For example, uid "2", set while tab 2 is selected, gives TYPE3, whose value
            // is 2. Calling equals on the literal means a null uid causes no exception.
            if ("0".equals(uid)) {
                return TYPE1;
            } else if ("1".equals(uid)) {
                return TYPE2;
            } else if ("2".equals(uid)) {
                return TYPE3;
            } else if ("3".equals(uid)) {
                return TYPE4;
            } else {
                return TYPE5;
            }
        }

    }

    @OnClick({R.id.xueke, R.id.nianji, R.id.qd, R.id.title, R.id.save, R.id.left_last
            , R.id.right_next, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                // Folds both option grids and resets their arrows, so the drawer always opens
                // collapsed.
                recyclerView2.setVisibility(View.GONE);
                ViewUtils.setLeft(this, nianji, R.mipmap.drawer_last);
                recyclerView1.setVisibility(View.GONE);
                ViewUtils.setLeft(this, xueke, R.mipmap.drawer_last);

                // Only the subject and grade ids are reloaded from SPUtils, which discards
                // unconfirmed grid picks. The names and the chapter and section fields keep their
                // current values.
                njid = SPUtils.get(this, "gradeId", "").toString();//年级
                xkid = SPUtils.get(this, "subjectId", "").toString();//学科

                // All three requests start at once. initrecyclerview3 here uses the reloaded ids;
                // initrecyclerview2 calls it again only when njid is empty.
                initrecyclerview1();//科目
                initrecyclerview2(xkid);//级别
                initrecyclerview3();//章节

                // Opens the drawer on the left edge; the lock mode does not block this
                // programmatic call.
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.back:
                backToActivity();
                break;
            case R.id.save:
                SubjectASearchActivity.start();
                break;
            case R.id.xueke:
                // Shows the subject grid with the expanded arrow. Picking an item hides the grid
                // again.
                ViewUtils.setLeft(this, xueke, R.mipmap.drawer_next);
                recyclerView1.setVisibility(View.VISIBLE);
                break;
            case R.id.nianji:
                ViewUtils.setLeft(this, nianji, R.mipmap.drawer_next);
                recyclerView2.setVisibility(View.VISIBLE);
                break;
            case R.id.qd:
                // Confirms the drawer choice: the title, the saved preferences, mlist3 and the
                // list all switch to the current fields.
                title.setText(xk + " " + nj + " " + zj);
                //存储选项
                SPUtils.put(this, "gradeId", "" + njid);//年级
                SPUtils.put(this, "subjectId", "" + xkid);//学科
                SPUtils.put(this, "zjid", "" + zjid);//章
                SPUtils.put(this, "zj", "" + zj);//章
                SPUtils.put(this, "gradename", "" + nj);//年级
                SPUtils.put(this, "subjectname", "" + xk);//学科
                SPUtils.put(this, "xj", "" + xj);//节
                SPUtils.put(this, "xjid", "" + xjid);//节

                // Reloads mlist3 so the arrows use the new chapter tree and its indices. The list
                // request is sent right away and does not wait for the tree.
                initrecyclerview4(njid, xkid, zjid, xjid);
                request(1);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.left_last:
                // At chapter 0, section 0 there is nothing earlier, so a toast shows and no
                // request is made.
                if (poszj == 0 && pos == 0) {
                    ToastUtils.shortToast(this, "已是第一章，第一节");
                    return;
                } else {

                    // Stepping back from section 0 moves to the last section of the previous
                    // chapter. With chapters of 3 and 2 sections, poszj 1 and pos 0 become poszj 0
                    // and pos 2. Otherwise only pos decreases within the same chapter. Both
                    // branches save the chapter and section to SPUtils.
                    if (pos == 0) {
                        //章向左走
                        poszj--;
                        title.setText(xk + " " + nj + " " + mlist3.get(poszj).getName());
                        zjid = mlist3.get(poszj).getId();//章
                        SPUtils.put(this, "zj", "" + mlist3.get(poszj).getName());//章
                        SPUtils.put(this, "zjid", "" + zjid);//章

                        // A chapter without sections clears the section id and label, so the
                        // following request searches with an empty catalogueId.
                        if (mlist3.get(poszj).getData().size() != 0) {
                            pos = mlist3.get(poszj).getData().size() - 1;
                            xjid = mlist3.get(poszj).getData().get(pos).getId();
                            textNumber.setText(mlist3.get(poszj).getData().get(pos).getName() + " "
                                    + mlist3.get(poszj).getData().get(pos).getTitle());
                            SPUtils.put(this, "xj", mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());//节
                            SPUtils.put(this, "xjid", mlist3.get(poszj).getData().get(pos).getId());//节
                        } else {
                            xjid = "";
                            textNumber.setText("");
                            pos = 0;
                            SPUtils.put(this, "xj", "");//节
                            SPUtils.put(this, "xjid", "");//节
                        }
                    } else {
                        //章id不变
                        pos--;
                        title.setText(xk + " " + nj + " " + mlist3.get(poszj).getName());
                        zjid = mlist3.get(poszj).getId();//章
                        SPUtils.put(this, "zj", "" + mlist3.get(poszj).getName());//章
                        SPUtils.put(this, "zjid", "" + zjid);//章
                        if (mlist3.get(poszj).getData().size() != 0) {
                            xjid = mlist3.get(poszj).getData().get(pos).getId();
                            textNumber.setText(mlist3.get(poszj).getData().get(pos).getName() + " "
                                    + mlist3.get(poszj).getData().get(pos).getTitle());
                            SPUtils.put(this, "xj", mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());//节
                            SPUtils.put(this, "xjid", mlist3.get(poszj).getData().get(pos).getId());//节
                        } else {
                            xjid = "";
                            textNumber.setText("");
                            SPUtils.put(this, "xj", "");//节
                            SPUtils.put(this, "xjid", "");//节
                        }
                    }
                }
                // Runs after either branch so the list follows the new section.
                request(1);
                break;
            case R.id.right_next:
                // With no tree loaded there is nothing to step to.
                if (mlist3.size() == 0) {
                    return;
                }
                // At the last chapter, with pos on or past its last section, there is nothing
                // further, so a toast shows and nothing is fetched.
                if (mlist3.size() - 1 == poszj && (mlist3.get(poszj).getData().size() - 1) <= pos) {
                    ToastUtils.shortToast(this, "已是最后一章,最后一节");
                    return;
                } else {
                    if (mlist3.get(poszj).getData() != null) {
                        // When pos is on or past the chapter's last section, the step moves to
                        // section 0 of the next chapter. With chapters of 3 and 2 sections, poszj
                        // 0 and pos 2 become poszj 1 and pos 0. Otherwise pos advances within the
                        // chapter. An empty chapter gives size minus 1 of -1, so it always counts
                        // as finished.
                        if ((mlist3.get(poszj).getData().size() - 1) <= pos) {
                            poszj++;
                            //章id变
                            pos = 0;
                            zjid = mlist3.get(poszj).getId();//章
                            SPUtils.put(this, "zj", "" + mlist3.get(poszj).getName());//章
                            SPUtils.put(this, "zjid", "" + zjid);//章
                            if (mlist3.get(poszj).getData().size() != 0) {
                                xjid = mlist3.get(poszj).getData().get(pos).getId();
                                textNumber.setText(mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());
                                SPUtils.put(this, "xj", mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());//节
                                SPUtils.put(this, "xjid", mlist3.get(poszj).getData().get(pos).getId());//节
                            } else {
                                xjid = "";
                                textNumber.setText("");
                                SPUtils.put(this, "xj", "");//节
                                SPUtils.put(this, "xjid", "");//节
                            }
                            title.setText(xk + " " + nj + " " + mlist3.get(poszj).getName());

                        } else {
                            //章id不变
                            pos++;
                            // Within the same chapter only the section changes; the chapter is
                            // saved again with the same values.
                            zjid = mlist3.get(poszj).getId();//章
                            SPUtils.put(this, "zj", "" + mlist3.get(poszj).getName());//章
                            SPUtils.put(this, "zjid", "" + zjid);//章
                            if (mlist3.get(poszj).getData().size() != 0) {
                                xjid = mlist3.get(poszj).getData().get(pos).getId();
                                textNumber.setText(mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());
                                SPUtils.put(this, "xj", mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());//节
                                SPUtils.put(this, "xjid", mlist3.get(poszj).getData().get(pos).getId());//节
                            } else {
                                xjid = "";
                                textNumber.setText("");
                                SPUtils.put(this, "xj", "");//节
                                SPUtils.put(this, "xjid", "");//节
                            }
                            title.setText(xk + " " + nj + " " + mlist3.get(poszj).getName());
                        }
                    }
                }
                // Reloads page 1 for whichever section the step landed on.
                request(1);
                break;
        }
    }

    //科目
    private void initrecyclerview1() {
        // Loads all subjects into mlist1 and builds a two-column grid. A subject click resets
        // every level below the subject.
        String token = SPUtils.get(this, "Token", "").toString();
        //专业课科目列表
        OkHttpUtils.get().url("http://api.learning.example:9507/api/majorSubject/getAll").addHeader("token", "" + token)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "科目信息Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "科目信息onResponse~~~~~~~~    " + response);
                SubjectBean bean = JsonUtils.parseObject(response, SubjectBean.class);
                if (bean.getCode() == 0) {
                    // Cleared before refilling, so repeated title clicks do not duplicate
                    // subjects.
                    mlist1.clear();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        SubjectBean.DataBean dataBean = bean.getData().get(i);
                        StringBean stringBean = new StringBean();
                        stringBean.setName(dataBean.getName());
                        stringBean.setId(dataBean.getId());
                        stringBean.setSort(dataBean.getSort());
                        stringBean.setCheck("");
                        mlist1.add(stringBean);
                    }

                    recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 2));
                    final RBaseAdapter adapter = new RBaseAdapter<StringBean>(mContext, R.layout.item_main_snbject, mlist1) {
                        @Override
                        protected int getViewType(StringBean item, int position) {
                            return 0;
                        }

                        @Override
                        protected void fillItem(RViewHolder holder, final StringBean item, final int position) {
                            TextView text = holder.getView(R.id.text);
                            text.setText(item.getName());
                            // anInt1 starts at 0 and is set only by a click, never from the saved
                            // subject. So the first subject stays highlighted until one is tapped.
                            if (anInt1 == position) {
                                text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_ffda42));
                            } else {
                                text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_e2e2e2));
                            }

                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Picking a subject clears the grade, chapter and section,
                                    // since they belonged to the old subject, and then loads
                                    // grades for the new one. Because njid is now empty,
                                    // initrecyclerview2 will pick the first grade and load its
                                    // chapters.
                                    anInt1 = position;
                                    ViewUtils.setLeft(SubjectActivity.this, xueke, R.mipmap.drawer_last);
                                    recyclerView1.setVisibility(View.GONE);
                                    xueke.setText("" + item.getName());

                                    anInt2 = 0;
                                    nianji.setText("");
                                    njid = "";
                                    zjid = "";
                                    zj = "";
                                    xjid = "";
                                    xj = "";
                                    pos = 0;
                                    poszj = 0;

                                    xk = item.getName() + "";
                                    xkid = item.getId() + "";
                                    initrecyclerview2(xkid);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    };
                    recyclerView1.setAdapter(adapter);
                } else if (bean.getCode() == 11005) {
                    SPUtils.put(SubjectActivity.this, "Token", "");
                    Intent intent = new Intent(SubjectActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.shortToast(mContext, bean.getMsg());
                }
            }
        });
    }

    //年级
    private void initrecyclerview2(String xkid) {
        // Loads the grades for the given subject into mlist2 and builds the grade grid. When no
        // grade is chosen yet, it selects the first one.
        String token = SPUtils.get(this, "Token", "").toString();
        //专业课年级列表
        OkHttpUtils.get().url("http://api.learning.example:9507/api/majorGrade/getListByGradeId").addHeader("token", "" + token)
                .addParams("subjectId", xkid)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "年级信息Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "年级信息onResponse~~~~~~~~    " + response);
                SubjectBean bean = JsonUtils.parseObject(response, SubjectBean.class);
                if (bean.getCode() == 0) {
                    mlist2.clear();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        SubjectBean.DataBean dataBean = bean.getData().get(i);

                        // Highlights the grade whose id matches njid. If none matches, anInt2
                        // keeps its previous value.
                        if (njid.equals(dataBean.getId() + "")) {
                            anInt2 = i;
                        }

                        StringBean stringBean = new StringBean();
                        stringBean.setName(dataBean.getName());
                        stringBean.setId(dataBean.getId());
                        stringBean.setSort(dataBean.getSort());
                        stringBean.setCheck("");

                        mlist2.add(stringBean);
                    }
                    // Runs only when njid is empty: the first grade becomes the choice and its
                    // chapter tree is loaded. With no grades the tree is still requested, with an
                    // empty gradeId.
                    if (njid.equals("")) {
                        if (mlist2.size() != 0) {
                            nianji.setText("" + bean.getData().get(0).getName());
                            njid = bean.getData().get(0).getId() + "";
                            nj = bean.getData().get(0).getName() + "";
                            initrecyclerview3();
                        } else {
                            initrecyclerview3();
                        }
                    }


                    // A new grid adapter is created for every response.
                    recyclerView2.setLayoutManager(new GridLayoutManager(mContext, 2));
                    final RBaseAdapter adapter = new RBaseAdapter<StringBean>(mContext, R.layout.item_main_snbject, mlist2) {
                        @Override
                        protected int getViewType(StringBean item, int position) {
                            return 0;
                        }

                        @Override
                        protected void fillItem(RViewHolder holder, final StringBean item, final int position) {
                            TextView text = holder.getView(R.id.text);
                            text.setText(item.getName());
                            if (anInt2 == position) {
                                text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_ffda42));
                            } else {
                                text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_e2e2e2));
                            }
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Picking a grade clears the chapter and section, resets pos
                                    // and poszj, and reloads the tree for the new grade.
                                    anInt2 = position;
                                    njid = item.getId() + "";
                                    nj = item.getName() + "";
                                    zjid = "";
                                    zj = "";
                                    xjid = "";
                                    xj = "";
                                    pos = 0;
                                    poszj = 0;
                                    ViewUtils.setLeft(SubjectActivity.this, nianji, R.mipmap.drawer_last);
                                    recyclerView2.setVisibility(View.GONE);
                                    nianji.setText("" + item.getName());
                                    initrecyclerview3();

                                    notifyDataSetChanged();
                                }
                            });
                        }
                    };
                    recyclerView2.setAdapter(adapter);
                } else if (bean.getCode() == 11005) {
                    SPUtils.put(SubjectActivity.this, "Token", "");
                    Intent intent = new Intent(SubjectActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.shortToast(mContext, bean.getMsg());
                }
            }
        });
    }

    //章节
    private void initrecyclerview3() {
        // Loads the chapter tree for njid and xkid into the drawer's expandable list. Child clicks
        // only set the chapter and section fields, and qd then confirms them.
        String token = SPUtils.get(this, "Token", "").toString();
        //节点树接口
        OkHttpUtils.get().url("http://api.learning.example:9507/api/courseCatalogue/getTreeList").addHeader("token", "" + token)
                .addParams("gradeId", "" + njid)
                .addParams("subjectId", "" + xkid)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "章节信息Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "章节信息onResponse~~~~~~~~    " + response);
                CatalogueTwoBean catalogueTwoBean = JsonUtils.parseObject(response, CatalogueTwoBean.class);
                if (catalogueTwoBean.getCode() == 0) {
                    // Removes the group and child dividers from the tree.
                    expandableListView.setDividerHeight(0);
                    expandableListView.setChildDivider(null);
                    MainExtendableListViewAdapter mMainExtendableListViewAdapter = new MainExtendableListViewAdapter(SubjectActivity.this, catalogueTwoBean.getData());
                    expandableListView.setAdapter(mMainExtendableListViewAdapter);
                    // Returning false lets the list expand or collapse a group on click.
                    expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            return false;//true 是禁止打开   false 默认打开
                        }
                    });
                    expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            return false;
                        }
                    });
                    // Keeps only one chapter open: each expand collapses every other group. A
                    // second adapter is built here only to read the group count.
                    expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                            int count = new MainExtendableListViewAdapter(mContext, catalogueTwoBean.getData()).getGroupCount();//这是多少个章节

                            mMainExtendableListViewAdapter.MainExtendableListViewAdapterpos(0);
                            for (int i = 0; i < count; i++) {
                                if (i != groupPosition)
                                    expandableListView.collapseGroup(i);// 关闭
                            }
                        }

                    });
                    //子节点点击事件
                    mMainExtendableListViewAdapter.setOnDeleteListener(new MainExtendableListViewAdapter.OnDeleteListener() {
                        @Override
                        public void delete(String id_child, String name_group, String id_group_child, String sfs) {
                            // Copies the tapped child's chapter id, chapter name, section id and
                            // section label. pos and poszj are not touched here; they change only
                            // when qd makes initrecyclerview4 reload the tree.
                            zjid = id_child;
                            zj = name_group;
                            xjid = id_group_child;
                            xj = sfs;
                        }
                    });
                } else if (catalogueTwoBean.getCode() == 11005) {
                    SPUtils.put(SubjectActivity.this, "Token", "");
                    Intent intent = new Intent(SubjectActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.shortToast(mContext, catalogueTwoBean.getMsg());
                }
            }
        });
    }

    //目录
    private void initrecyclerview4(String gradeId, String subjectId, String zj_id, String jie_id) {
        // Rebuilds mlist3 from the tree for the given grade and subject. It also sets poszj and
        // pos to the given chapter and section ids and updates the textNumber label.
        String token = SPUtils.get(this, "Token", "").toString();
        //节点树接口
        OkHttpUtils.get().url("http://api.learning.example:9507/api/courseCatalogue/getTreeList").addHeader("token", "" + token)
                .addParams("gradeId", "" + gradeId)
                .addParams("subjectId", "" + subjectId)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "目录Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "目录onResponse~~~~~~~~    " + response);
                CatalogueTwoBean bean = JsonUtils.parseObject(response, CatalogueTwoBean.class);
                if (bean.getCode() == 0) {
                    // Cleared first so a reload replaces the old chapters rather than adding to
                    // them.
                    mlist3.clear();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        CatalogueTwoBean.DataBean dataBean = bean.getData().get(i);
                        // Chapters whose child list is null are skipped and never enter mlist3.
                        if (dataBean.getChildList() != null) {
                            // poszj takes the chapter's index i in the response.
                            if (dataBean.getId().equals("" + zj_id)) {
                                poszj = i;
                            }

                            // The inner loop finds the match, and the outer loop repeats that scan
                            // once per child. pos becomes the section's index within its chapter;
                            // if nothing matches, pos keeps its value.
                            for (int j = 0; j < dataBean.getChildList().size(); j++) {
                                for (int k = 0; k < dataBean.getChildList().size(); k++) {
                                    CatalogueTwoBean.DataBean.ChildListBean bean1 = dataBean.getChildList().get(k);
                                    if (bean1.getId().equals("" + jie_id)) {
                                        pos = k;
                                    }
                                }
                            }

                            // The same scan again, this time showing the matched section's name
                            // and title.
                            for (int j = 0; j < dataBean.getChildList().size(); j++) {
                                for (int k = 0; k < dataBean.getChildList().size(); k++) {
                                    CatalogueTwoBean.DataBean.ChildListBean bean1 = dataBean.getChildList().get(k);
                                    if (bean1.getId().equals("" + jie_id)) {
                                        textNumber.setText(bean1.getName() + " " + bean1.getTitle());
                                    }
                                }
                            }


                            // Copies the chapter and its sections into the StringBean form that
                            // the arrow handlers read.
                            StringBean beanNew = new StringBean();
                            beanNew.setName(dataBean.getName());
                            beanNew.setId(dataBean.getId());
                            List<StringBean.DataBean> list = new ArrayList<>();
                            for (int j = 0; j < dataBean.getChildList().size(); j++) {
                                CatalogueTwoBean.DataBean.ChildListBean beanChild = dataBean.getChildList().get(j);
                                StringBean.DataBean dataBean1 = new StringBean.DataBean();
                                dataBean1.setName(beanChild.getName());
                                dataBean1.setId(beanChild.getId());
                                dataBean1.setTitle(beanChild.getTitle());
                                dataBean1.setParentId("" + beanChild.getParentId());
                                list.add(dataBean1);
                            }
                            beanNew.setData(list);
                            mlist3.add(beanNew);
                        }
                    }
                } else if (bean.getCode() == 11005) {
                    SPUtils.put(SubjectActivity.this, "Token", "");
                    Intent intent = new Intent(SubjectActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    //收藏 取消收藏
    private void initShouCang(String url, String id, TextView text_collection, Data contentBe) {
        // Posts the material id to url, which is either the collection or the notCollection
        // endpoint. On success it updates the icon, count and flag in place rather than reloading
        // the list.
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils.post().url(url).addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                // The response is used only for its code and message.
                FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                if (bean.getCode() == 0) {
                    // The url is compared again to decide which way to update the row.
                    if (url.equals("http://api.learning.example:9507/back/materialLibrary/collection")) {
                        ToastUtils.shortToastTwo(SubjectActivity.this, "收藏成功");
                        ViewUtils.setLeft(SubjectActivity.this, text_collection, R.mipmap.home_collection_yes);
                        // The count is read back from the label: "5" becomes "6" on collect or "4"
                        // on cancel. Integer.valueOf needs the label to hold a plain integer,
                        // which fillView sets from getCollectionNum.
                        int num = Integer.valueOf(text_collection.getText().toString().trim());
                        text_collection.setText("" + (num + 1));
                        // Flipping the flag makes the next tap in fillView's listener choose the
                        // opposite endpoint.
                        contentBe.setIfCollection(1);
                    } else {
                        ToastUtils.shortToastTwo(SubjectActivity.this, "收藏取消");
                        ViewUtils.setLeft(SubjectActivity.this, text_collection, R.mipmap.home_collection);
                        int num = Integer.valueOf(text_collection.getText().toString().trim());
                        text_collection.setText("" + (num - 1));
                        contentBe.setIfCollection(0);
                    }
                } else if (bean.getCode() == 11005) {
                    SPUtils.put(SubjectActivity.this, "Token", "");
                    Intent intent = new Intent(SubjectActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast(SubjectActivity.this, bean.getMsg());
                }
            }
        });
    }

}
