/*
 * Builds a material basket screen where the upper list browses materials, either from the filtered
 * recommendation search or from a paged personal source. Dragging an item's floating copy more
 * than 100 pixels left posts it to the server-side temporary basket, which is then reloaded into
 * the lower list. The lower list reorders by long-press drag, deletes items on the server, and
 * keeps local undo/redo snapshots in lastList and nextList. A locked left drawer chains subject,
 * grade and chapter requests, and its confirm button persists the choice in SPUtils. On leaving,
 * the basket is saved to drafts or its items are deleted on the server, and doWork injects the
 * ARouter extras before anything reads foreignId or anInt.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.adepter.MainAdapterTwo;
import com.example.coollearning.adepter.MainExtendableListViewAdapter;
import com.example.coollearning.adepter.MainLinearManager;
import com.example.coollearning.adepter.MyAdapterTwo;
import com.example.coollearning.adepter.OnRecyclerItemClickListener;
import com.example.coollearning.adepter.OnTouchItemListener;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.BeanBeans;
import com.example.coollearning.bean.CatalogueTwoBean;
import com.example.coollearning.bean.CoursewareContentBean;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.HomeSearchBean;
import com.example.coollearning.bean.MyRecordimgBean;
import com.example.coollearning.bean.MykjTitkeBean;
import com.example.coollearning.bean.ScbBean;
import com.example.coollearning.bean.StringBean;
import com.example.coollearning.bean.Subject;
import com.example.coollearning.bean.SubjectBean;
import com.example.coollearning.ui.dialog.SourceChoiceDialog;
import com.example.coollearning.ui.dialog.UploadDialog;
import com.example.coollearning.ui.dialog.kJDialog;
import com.example.coollearning.utils.FileUtils;
import com.example.coollearning.utils.GlideEngine;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.view.MyDrawerLayout;
import com.example.coollearning.view.RecyclerViewOnScrollListener;
import com.example.coollearning.view.SwipeRecyclerView;
import com.inks.fileselect.ChooseFile;
import com.inks.fileselect.ChooseFileMultiple;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 素材包/草稿箱编辑页
 */
public class CoursewareTwoActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.last_back)
    ImageView lastBack;
    @BindView(R.id.next_back)
    ImageView nextBack;
    @BindView(R.id.xueke)
    TextView xueke;
    @BindView(R.id.nianji)
    TextView nianji;
    @BindView(R.id.nume)
    TextView nume;
    /**
     * Panel shown and hidden by the img_gn button; its visibility is tracked by lineGnShown with
     * inverted meaning.
     */
    @BindView(R.id.line_gn)
    LinearLayout lineGn;
    /**
     * Container of the seven type tabs; the text1 button toggles it, and every tab click hides it
     * again after switching type.
     */
    @BindView(R.id.line2)
    LinearLayout line2Text;
    @BindView(R.id.line2_text1)
    RadioButton line2Text1;
    @BindView(R.id.line2_text2)
    RadioButton line2Text2;
    @BindView(R.id.line2_text3)
    RadioButton line2Text3;
    @BindView(R.id.line2_text4)
    RadioButton line2Text4;
    @BindView(R.id.line2_text5)
    RadioButton line2Text5;
    @BindView(R.id.line2_text6)
    RadioButton line2Text6;
    @BindView(R.id.line2_text7)
    RadioButton line2Text7;
    /**
     * Upper browse list over the list field; initrv1 replaces its layout manager, adapter and
     * scroll listener on every refresh.
     */
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    /**
     * Locked closed in doWork, so swipes cannot open it; only the openDrawer call in the nume
     * click handler shows it, and the qd confirm closes it.
     */
    @BindView(R.id.drawer_layout)
    MyDrawerLayout drawerLayout;
    /**
     * Parent of the floating drag copy (touchView); the long-press handler adds it and the touch
     * listener removes it on lift or cancel.
     */
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * Chapter tree filled by initDrawer3; a child selection reports the chapter and section ids
     * back through the adapter's delete callback.
     */
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    /**
     * Two-column subject grid filled by initDrawer1; it is shown by tapping xueke and hidden again
     * once a subject is picked.
     */
    @BindView(R.id.recyclerViewDrawer1)
    RecyclerView recyclerViewDrawer1;
    /**
     * Two-column grade grid filled by initDrawer2; it is shown by tapping nianji and hidden again
     * once a grade is picked.
     */
    @BindView(R.id.recyclerViewDrawer2)
    RecyclerView recyclerViewDrawer2;
    @BindView(R.id.recyclerViewDrawer3)
    RecyclerView recyclerViewDrawer3;
    @BindView(R.id.recyclerViewDrawer4)
    RecyclerView recyclerViewDrawer4;
    @BindView(R.id.soosuo)
    //搜索按钮
            ImageView soosuo;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.img_gn)
    ImageView imgGn;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.nume1)
    TextView nume1;
    @BindView(R.id.gn_uploua)
    ImageView gnUploua;
    /**
     * Lower basket list over materials; initRV rebuilds its adapter and ItemTouchHelper each time
     * the basket content is replaced.
     */
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    /**
     * Drawer confirm button; it persists the selected subject, grade, chapter and section before
     * reloading the recommendations.
     */
    @BindView(R.id.qd)
    TextView qd;
    /**
     * Shown only when the material library source is active; the personal sources hide it.
     */
    @BindView(R.id.cardView)
    CardView cardView;
    /**
     * Basket handed over by start under the key "anInt". When it is non-empty, doWork adopts this
     * very list object as materials, so later basket edits also clear or refill it.
     */
    @Autowired
    ArrayList<Subject> anInt;
    /**
     * Filled from the "foreignId" extra. An empty string selects basket mode in doWork, and the
     * value is also sent as draftsId by initToDrafts and passed to the preview screen. doWork
     * calls equals on it, so it must be non-null by then.
     */
    @Autowired
    String foreignId;
    /**
     * Browse list layout manager, recreated by each initrv1 call. The long-press handler turns its
     * scrolling off to enter drag mode, and the touch listener turns it back on when the finger
     * lifts.
     */
    private MainLinearManager manager;
    int draftsId;
    /**
     * Drag helper for the basket list; initRV detaches the previous one before creating a new one,
     * and the long-press listener reads this field when a press fires.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Adapter over materials, replaced in initRV; the delete callback and the drag callbacks
     * notify it after changing materials.
     */
    private MyAdapterTwo myAdapter;

    public static void start(ArrayList<Subject> passedSubjects, int draftsId, String foreignId) {
        ARouter.getInstance()
                .build(ARouterPath.getCoursewareTwoActivity())
                .withParcelableArrayList("anInt", passedSubjects)
                .withInt("draftsId", draftsId)
                .withString("foreignId", foreignId)
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler to the inflated layout; every
        // view field stays null until this call has run.
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Must run before foreignId and anInt are read below, because the ARouter extras are
        // copied into those fields here.
        ARouter.getInstance().inject(this);
        // Registers handleEvent for EvenBusString posts; onDestroy unregisters it, so the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
        // Checks the first tab to match the default line2_type of 0, so the UI and the first
        // recommendation request agree.
        chenck(true, false, false, false, false, false, false);
        // Caches the login token in the token field used by most requests; several drawer and
        // detail methods read it again from SPUtils instead.
        token = SPUtils.get(this, "Token", "").toString();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Basket mode: initSck records the ids already in the server basket, so leaving later can
        // delete only the items added during this visit.
        if (foreignId.equals("")) {
            //素材包
            initSck();
        }
        // With a handed-over basket, materials first shows it, then initRv4 fetches the server
        // basket and moves these entries into lastList as the undo snapshot. Without one, initRV
        // shows the empty list so the drag helper exists from the start.
        if (anInt != null && anInt.size() != 0) {
            materials = anInt;
            initRv4();
            initRv1(1);//搜索
        } else {
            initRV();
        }
        initDrawer1();
        // Wires the file chooser callbacks before the upload dialog can use chooseFileMultiple.
        initFine();
        // Restores the selection saved by the qd confirm. The drawer requests above answer through
        // OkHttpUtils callbacks after doWork returns, so those callbacks already see the ids read
        // here.
        gradename = SPUtils.get(this, "gradename", "").toString();
        subjectname = SPUtils.get(this, "subjectname", "").toString();
        zj = SPUtils.get(this, "zj", "").toString();
        xueke.setText("" + subjectname);
        nianji.setText("" + gradename);
        gradeId = SPUtils.get(this, "gradeId", "").toString();
        subjectId = SPUtils.get(this, "subjectId", "").toString();
        zjid = SPUtils.get(this, "zjid", "").toString();
        catalogueName = SPUtils.get(this, "xj", "").toString();
        catalogueId = SPUtils.get(this, "xjid", "").toString();
        // First page of recommendations, using the restored ids and the default tab.
        initRvInif(1);//搜索推荐
    }

    /**
     * Adds one material, by its id, to the server basket. A zero code does nothing further, the
     * 11005 code sends the user to login, and any other code toasts the server message.
     */
    private void initadds(String id) {
        //添加素材包
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils
                .post()
                .url("http://api.coursehost.example:9507/api/tempMaterial/addByMaterialList")
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(CoursewareTwoActivity.this, "添加失败，请重新添加");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean subjectBean = JsonUtils.parseObject(response, BeanBean.class);
                        if (subjectBean.getCode() == 0) {
                        } else if (subjectBean.getCode() == 11005) {
                            // Code 11005 clears the stored token and starts LoginActivity with
                            // NEW_TASK and CLEAR_TASK, which removes this screen and the rest of
                            // the task stack.
                            SPUtils.put(CoursewareTwoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(CoursewareTwoActivity.this, "" + subjectBean.getMsg());

                        }
                    }
                });
    }

    /**
     * Loads one page of ten recommended materials for the current tab and drawer ids. Page 1
     * replaces list, and later pages append to it. goScroll is released in both callbacks so
     * paging can request again.
     */
    private void initRvInif(int pageNum) {
        //搜索推荐
        showLoadingDialog();
        // The tab codes differ from the server type codes. This local copy remaps 2→1, 3→2, 4→3
        // and 1→4, and leaves 0, 5 and 6 unchanged. For example, the fourth tab sets line2_type 4
        // and is sent as type 3. The field itself is not changed.
        int line2_type = this.line2_type;
        if (line2_type == 2) {
            line2_type = 1;
        } else if (line2_type == 3) {
            line2_type = 2;
        } else if (line2_type == 4) {
            line2_type = 3;
        } else if (line2_type == 1) {
            line2_type = 4;
        }
        OkHttpUtils
                .get()
                .url("http://api.coursehost.example:9507/api/index/search")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + pageNum)
                .addParams("pageSize", "" + 10)
                .addParams("searchStr", "")
                .addParams("type", "" + line2_type)
                .addParams("catalogueId", "" + catalogueId)
                .addParams("subjectId", "" + subjectId)
                .addParams("gradeId", "" + gradeId)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        goScroll = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "搜索二onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        // Releases the paging guard set by onLoadMore or onRefresh, so the next
                        // scroll to the end can request another page.
                        goScroll = false;
                        HomeSearchBean bean = JsonUtils.parseObject(response, HomeSearchBean.class);
                        if (bean.getCode() == 0) {
                            List<HomeSearchBean.DataBean> data = bean.getData();
                            // Clearing happens only after a zero code, so a failed first page
                            // keeps the old items on screen.
                            if (pageNum == 1) {
                                list.clear();
                            }
                            // An empty page rebuilds the list with type 1, which scrolls to the
                            // last item already loaded instead of staying near the previous page.
                            if (data.size() == 0) {
                                initrv1(1);
                            } else {
                                if (data.size() != 0) {
                                    // Remembers the last page that returned data; the video
                                    // callback passes it to DouYinActivity.
                                    pas = pageNum;
                                    for (int i = 0; i < data.size(); i++) {
                                        HomeSearchBean.DataBean datalist = data.get(i);
                                        CoursewareContentBean bean1 = new CoursewareContentBean();
                                        bean1.setCollectionNum(datalist.getCollectionNum());
                                        bean1.setCoverUrl(datalist.getCoverUrl());
                                        bean1.setVideoUrl(datalist.getVideoLink());
                                        bean1.setId(datalist.getId());
                                        bean1.setIfCollection(datalist.getIfCollection());
                                        bean1.setTitle(datalist.getTitle());
                                        // Items carry the tab code from the field, not the
                                        // remapped server code, because the touch listener and the
                                        // adapter callbacks test these tab values.
                                        bean1.setType(CoursewareTwoActivity.this.line2_type);
                                        bean1.setIfTempMaterial(datalist.getIfTempMaterial());
                                        list.add(bean1);
                                    }
                                    // Type 0 keeps the view near the start of the newly loaded
                                    // page; with 20 items it scrolls to index 9.
                                    initrv1(0);
                                }
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(CoursewareTwoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Registers the result callbacks on the two file choosers. Only chooseFileMultiple is opened
     * in this screen, from the upload dialog.
     */
    private void initFine() {
        chooseFile = new ChooseFile();
        chooseFile.setOnChooseFileBack(chooseFileBack);
        chooseFileMultiple = new ChooseFileMultiple();
        chooseFileMultiple.setOnChooseFileBack(chooseFileMultipleBack);
    }

    /**
     * Collects the ids of the items already in the server basket into dataid. The exit handlers
     * compare against these ids to decide which basket items to delete. The list is appended to
     * without clearing, so each call adds the ids again.
     */
    private void initSck() {

        OkHttpUtils
                .get()
                .url("http://api.coursehost.example:9507/api/tempMaterial/getList")
                .addHeader("token", "" + token)
                .tag(this)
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
                            List<ScbBean.DataBean> data = scbBean.getData();
                            for (int i = 0; i < data.size(); i++) {
                                dataid.add(data.get(i).getId() + "");

                            }
                        } else if (scbBean.getCode() == 11005) {
                            SPUtils.put(CoursewareTwoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    }
                });
    }


    /**
     * Loads the chapter tree for a subject (ids) and a grade (s); the argument order is the
     * reverse of the request parameter order. It builds a fresh adapter, re-expands the stored
     * chapter and marks the stored section.
     */
    private void initDrawer3(String ids, String s) {
        //章节
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils
                .get()
                .url("http://api.coursehost.example:9507/api/courseCatalogue/getTreeList")
                .addHeader("token", "" + token)
                .addParams("gradeId", "" + s)
                .addParams("subjectId", "" + ids)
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
                            // Removes the group and child dividers before the adapter is set, so
                            // the tree renders without separator lines.
                            expandableListView.setDividerHeight(0);
                            expandableListView.setChildDivider(null);
                            MainExtendableListViewAdapter mainExtendableListViewAdapter = new MainExtendableListViewAdapter(CoursewareTwoActivity.this, catalogueTwoBean.getData());
                            expandableListView.setAdapter(mainExtendableListViewAdapter);
                            if (catalogueTwoBean.getData() != null && catalogueTwoBean.getData().size() != 0) {
                                // The stored ids can be the text "null", because the qd confirm
                                // saves "" + zjid and that concatenation yields "null" when zjid
                                // is null. Both "null" and empty mean no saved chapter.
                                String zjids = SPUtils.get(CoursewareTwoActivity.this, "zjid", "").toString();
                                if (!zjids.equals("null") && !zjids.equals("")) {
                                    for (int i = 0; i < catalogueTwoBean.getData().size(); i++) {
                                        if (zjids.equals("" + catalogueTwoBean.getData().get(i).getId())) {
                                            // Expands the saved chapter, then passes the index of
                                            // the saved section inside it to the adapter so that
                                            // child is drawn as selected.
                                            expandableListView.expandGroup(i);
                                            for (int j = 0; j < catalogueTwoBean.getData().get(i).getChildList().size(); j++) {
                                                CatalogueTwoBean.DataBean.ChildListBean childListBean = catalogueTwoBean.getData().get(i).getChildList().get(j);
                                                String xjids = SPUtils.get(CoursewareTwoActivity.this, "xjid", "").toString();
                                                if (!xjids.equals("null") && !xjids.equals("") && xjids.equals("" + childListBean.getId())) {
                                                    mainExtendableListViewAdapter.MainExtendableListViewAdapterpos(j);
                                                }
                                            }
                                        }
                                    }


                                }
                            }
                            // Returning false from both listeners lets ExpandableListView apply
                            // its default expand and collapse handling.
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
                            // Keeps a single chapter open: expanding one group collapses every
                            // other group and resets the adapter's marked child to index 0. The
                            // group count comes from a second adapter built over the same data.
                            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                @Override
                                public void onGroupExpand(int groupPosition) {
                                    MainExtendableListViewAdapter adapter = new MainExtendableListViewAdapter(mContext, catalogueTwoBean.getData());
                                    int count = adapter.getGroupCount();
                                    mainExtendableListViewAdapter.MainExtendableListViewAdapterpos(0);
                                    for (int i = 0; i < count; i++) {
                                        if (i != groupPosition) {
                                            expandableListView.collapseGroup(i);//关闭其他分组
                                        }
                                    }
                                }
                            });
                            // Receives the chapter and section the user picked in the tree. The
                            // values stay in fields until the qd confirm persists them and reloads
                            // the recommendations.
                            mainExtendableListViewAdapter.setOnDeleteListener(new MainExtendableListViewAdapter.OnDeleteListener() {
                                @Override
                                public void delete(String ids, String names, String nume, String title) {
                                    zjid = ids;//章id
                                    zjname = names;//章名字
                                    catalogueId = nume;//小节Id
                                    catalogueName = title;//小节name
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
     * Loads the grades of one subject into gradeItems and highlights the one matching gradeId.
     * When gradeId is empty, for example right after a subject tap, it adopts the first grade and
     * loads that grade's chapters.
     */
    private void initDrawer2(String ids) {
        //年级
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils
                .get()
                .url("http://api.coursehost.example:9507/api/majorGrade/getListByGradeId")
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
                            // Cleared before refilling, so repeated calls on subject changes never
                            // duplicate grades.
                            gradeItems.clear();
                            for (int i = 0; i < subjectBean.getData().size(); i++) {
                                // The index is recorded only when the id matches; otherwise
                                // gradeIndex keeps its prior value, which a subject tap has reset
                                // to 0.
                                if (!gradeId.equals("") && gradeId.equals("" + subjectBean.getData().get(i).getId())) {
                                    gradeIndex = i;
                                }
                                SubjectBean.DataBean subject = subjectBean.getData().get(i);
                                StringBean stringBean = new StringBean();
                                stringBean.setName(subject.getName());
                                stringBean.setId(subject.getId());
                                stringBean.setSort(subject.getSort());
                                stringBean.setCheck("");
                                gradeItems.add(stringBean);
                            }
                            // Only the empty-gradeId case reloads chapters here. With no grades,
                            // the label is cleared and the tree is requested with an empty grade
                            // id.
                            if (gradeId.equals("")) {
                                if (subjectBean.getData().size() != 0) {
                                    gradeId = subjectBean.getData().get(0).getId();
                                    nianji.setText("" + subjectBean.getData().get(0).getName());
                                    initDrawer3(ids, "" + subjectBean.getData().get(0).getId());
                                } else {
                                    nianji.setText("");
                                    initDrawer3(ids, "");
                                }
                            }
                            recyclerViewDrawer2.setLayoutManager(new GridLayoutManager(mContext, 2));
                            RBaseAdapter<StringBean> rBaseAdapter = new RBaseAdapter<StringBean>
                                    (mContext, R.layout.item_main_snbject, gradeItems) {
                                @Override
                                protected void fillItem(RViewHolder holder, StringBean item, int position) {
                                    TextView textView = holder.getView(R.id.text);
                                    textView.setText(item.getName());
                                    if (position == gradeIndex) {
                                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_ffda42));
                                    } else {
                                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_e2e2e2));
                                    }
                                    // Tapping a grade moves the highlight, shows its name, loads
                                    // its chapters and collapses the grid. notifyDataSetChanged
                                    // re-runs fillItem, which recolors the old and new positions.
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            gradeIndex = position;
                                            gradeId = item.getId();
                                            nianji.setText("" + item.getName());
                                            initDrawer3(ids, item.getId());
                                            ViewUtils.setLeft(mContext, nianji, R.mipmap.drawer_last);
                                            recyclerViewDrawer2.setVisibility(View.GONE);
                                            nianjiDrawerOpen = false;
                                            notifyDataSetChanged();
                                        }
                                    });
                                }

                                @Override
                                protected int getViewType(StringBean stringBean, int position) {
                                    return 0;
                                }
                            };
                            recyclerViewDrawer2.setAdapter(rBaseAdapter);

                        } else if (subjectBean.getCode() == 11005) {
                            SPUtils.put(CoursewareTwoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, subjectBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads all subjects into subjectItems and highlights the one matching subjectId. A subject
     * tap then drives the grade request, which in turn drives the chapter request.
     */
    private void initDrawer1() {
        //科目
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils
                .get()
                .url("http://api.coursehost.example:9507/api/majorSubject/getAll")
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
                        if (subjectBean.getCode() == 0) {
                            // Cleared first, so each drawer opening rebuilds the grid without
                            // duplicate subjects.
                            subjectItems.clear();
                            for (int i = 0; i < subjectBean.getData().size(); i++) {
                                SubjectBean.DataBean subject = subjectBean.getData().get(i);
                                if (subjectId.equals("" + subject.getId())) {
                                    subjectIndex = i;
                                }
                                StringBean stringBean = new StringBean();
                                stringBean.setName(subject.getName());
                                stringBean.setId(subject.getId());
                                stringBean.setSort(subject.getSort());
                                stringBean.setCheck("");
                                subjectItems.add(stringBean);
                            }
                            recyclerViewDrawer1.setLayoutManager(new GridLayoutManager(mContext, 2));
                            RBaseAdapter<StringBean> rBaseAdapter = new RBaseAdapter<StringBean>
                                    (mContext, R.layout.item_main_snbject, subjectItems) {
                                @Override
                                protected void fillItem(RViewHolder holder, StringBean item, int position) {
                                    TextView textView = holder.getView(R.id.text);
                                    textView.setText(item.getName());
                                    if (subjectIndex == position) {
                                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_ffda42));
                                    } else {
                                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_e2e2e2));
                                    }
                                    // Selecting a subject empties gradeId and resets gradeIndex
                                    // before calling initDrawer2, so the grade response adopts
                                    // that subject's first grade and loads its chapters.
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            subjectIndex = position;
                                            subjectId = item.getId();
                                            gradeId = "";
                                            gradeIndex = 0;
                                            initDrawer2(item.getId());
                                            xueke.setText("" + item.getName());
                                            ViewUtils.setLeft(mContext, xueke, R.mipmap.drawer_last);
                                            recyclerViewDrawer1.setVisibility(View.GONE);
                                            xuekeDrawerOpen = false;
                                            notifyDataSetChanged();
                                        }
                                    });
                                }

                                @Override
                                protected int getViewType(StringBean stringBean, int position) {
                                    return 0;
                                }
                            };
                            recyclerViewDrawer1.setAdapter(rBaseAdapter);
                        } else if (subjectBean.getCode() == 11005) {
                            SPUtils.put(CoursewareTwoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, subjectBean.getMsg());
                        }
                    }

                });
    }

    /**
     * Message id sent by runnable and matched in mHandler.
     */
    private static final int HANDLER_SETSELECTION = 1054;

    /**
     * Main-thread handler that enters drag mode. When runnable fires after the long-press timeout,
     * it stops the browse list from scrolling and adds the floating copy prepared on ACTION_DOWN
     * to frameLayout.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_SETSELECTION:
                    Log.i(MainActivity.class.getName(), "setScrollEnabled");
                    manager.setScrollEnabled(false);
                    frameLayout.addView(touchView);
                    break;
            }
        }
    };

    /**
     * Rebuilds the browse adapter over list and installs its callbacks, the paging scroll listener
     * and the drag-to-basket touch listener. The type argument picks the scroll target: 1 means
     * the last item, and anything else means eleven items before the end.
     */
    private void initrv1(int type) {
        manager = new MainLinearManager(this);

        MainAdapterTwo adapter = new MainAdapterTwo(R.layout.item_recycler_view2, list, this);
        recyclerView1.setLayoutManager(manager);
        recyclerView1.setAdapter(adapter);

        // Type 0 after page 2 has 20 items, so it scrolls to index 9, the end of the earlier page.
        // Fewer than ten items leave the position untouched. Type 1 jumps to the final item.
        if (type != 1) {
            if (list.size() >= 10) {
                recyclerView1.scrollToPosition(list.size() - 11);
            }
        } else {
            recyclerView1.scrollToPosition(list.size() - 1);
        }
        adapter.setOnDeleteListener(new MainAdapterTwo.OnDeleteListener() {
            @Override
            public void delete(String url, String id) {
                initShouCang(id, url);
            }

            @Override
            public void video(String id, String name, int position) {
                // Tab code 2 opens the video with mode 1 and the item's course id. Tab 0 opens
                // DouYinActivity at the last page that returned data. Other tabs use mode 0 with
                // an empty course id.
                if (line2_type == 2) {
                    VerticalvideoTwoActivity.start(list.get(position).getTitle(), id, name,
                            list.get(position).getCollectionNum(), list.get(position).getIfCollection() == 1 ? true : false, 1, list.get(position).getKjid(), position,list.get(position).getIfTempMaterial());
                } else {
                    if (line2_type == 0) {
                        DouYinActivity.start(pas, position);
                    } else {
                        VerticalvideoTwoActivity.start(list.get(position).getTitle(), id, name,
                                list.get(position).getCollectionNum(), list.get(position).getIfCollection() == 1 ? true : false, 0, "", position,list.get(position).getIfTempMaterial());
                    }
                }
            }


            @Override
            public void img(String id, String urls, int position) {
                // Same split as for videos: tab 2 passes mode 1 with the item's course id, and
                // every other tab passes mode 0 with an empty id.
                if (line2_type == 2) {
                    //课节
                    ImageActivity.start(list.get(position).getTitle(), id, urls, list.get(position).getCollectionNum(), list.get(position).getIfCollection() == 1 ? true : false,1, list.get(position).getKjid(), position,list.get(position).getIfTempMaterial());
                } else {
                    ImageActivity.start(list.get(position).getTitle(), id, urls, list.get(position).getCollectionNum(), list.get(position).getIfCollection() == 1 ? true : false,0, "", position,list.get(position).getIfTempMaterial());
                }
            }

            @Override
            public void add(int i) {
                // The adapter reports an addition, so the basket is refetched, which also
                // snapshots the old basket for undo.
                initRv4();
            }

            @Override
            public void collection(int position) {
                CoursewareContentBean bean = list.get(position);
            }

            @Override
            public void Details(String id, int position) {
                //课程详情
                requests(id);
            }

            @Override
            public void DetailsPpt(String id, int position) {
                SckPPTActivity.start(id);
            }

            @Override
            public void DetailsTextBook(String id, int position) {
                TextBookDetailsActivity.start(id);
            }

            @Override
            public void DetailsJH(String id, int position) {
                ExperimentDetailsActivity.start(list.get(position).getTitle(), "" + list.get(position).getCoverUrl(), list.get(position).getId(), list.get(position).getCollectionNum(), list.get(position).getIfCollection() == 1 ? true : false);

            }
        });
        //分页
        RecyclerViewOnScrollListener.UpPullOnScrollListener upPullOnScrollListener = new RecyclerViewOnScrollListener.UpPullOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (!goScroll) {
                    goScroll = true;
                    isMove = false;
                    isScroll = true;
                    mHandler.removeCallbacks(runnable);
                    // The field is advanced before the request; initRv1 rolls it back on failure,
                    // but initRvInif does not.
                    page++;
                    if (sourceType == 0) {
                        initRvInif(page);//搜索推荐
                    } else {
                        initRv1(page);//搜索
                    }
                }
            }

            @Override
            public void onRefresh() {
                if (!goScroll) {
                    goScroll = true;
                    isMove = false;
                    isScroll = true;
                    mHandler.removeCallbacks(runnable);
                    page = 1;
                    if (sourceType == 0) {
                        initRvInif(page);//搜索推荐
                    } else {
                        initRv1(page);//搜索
                    }
                }
            }

            // At rest, isMove is true, which blocks drag moves, and isScroll is false, so the next
            // ACTION_DOWN can prepare a drag.
            @Override
            public void onScrollIdle() {
                isMove = true;
                isScroll = false;
            }

            // Settling counts as scrolling, so a press during a fling is ignored and any pending
            // long press is cancelled.
            @Override
            public void onScrollSettling() {
                isMove = false;
                isScroll = true;
                mHandler.removeCallbacks((runnable));
            }
        };
        // initrv1 runs after every page load, so old scroll listeners are removed first; otherwise
        // each one would stay attached and fire its own load requests.
        recyclerView1.clearOnScrollListeners();
        recyclerView1.addOnScrollListener(new RecyclerViewOnScrollListener(upPullOnScrollListener));
        adapter.setOnTouchItemListener(new OnTouchItemListener() {

            @Override
            public boolean onTouchItem(int position, RecyclerView.Adapter adapter, View view, MotionEvent event) {
                // Raw screen coordinates are used because the floating copy moves inside
                // frameLayout rather than inside the item view.
                final float x = event.getRawX();
                final float y = event.getRawY();
                int[] location = new int[2];
                view.getLocationInWindow(location); //获取在窗口内的坐标
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press during scrolling is ignored. Otherwise the floating copy is
                        // built now but only attached by the handler after the long-press timeout,
                        // if the finger has neither lifted nor started a scroll.
                        if (!isScroll) {
                            isMove = false;
                            lastX = x;
                            lastY = y;
                            CoursewareContentBean bean = list.get(position);
                            // The copy is 100 px wider and 50 px taller than the item and is
                            // placed at the item's window position, shifted up by frameLayout's
                            // top.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.getWidth() + 100, view.getHeight() + 50);
                            params.topMargin = location[1] - frameLayout.getTop();
                            params.leftMargin = location[0];
                            // Removes a copy left over from an earlier gesture before it is
                            // replaced.
                            if (null != touchView) {
                                frameLayout.removeView(touchView);
                            }
                            touchView = LinearLayout.inflate(CoursewareTwoActivity.this, R.layout.add_view_two, null);
                            touchView.setLayoutParams(params);
                            RoundImageView img = touchView.findViewById(R.id.img);
                            TextView text = touchView.findViewById(R.id.text);
                            RoundImageView logo = touchView.findViewById(R.id.logo);
                            TextView sc = touchView.findViewById(R.id.sc);
                            ImageView play = touchView.findViewById(R.id.img_play);
                            text.setText("" + bean.getTitle());
                            String urls = bean.getCoverUrl() + "";
                            String video = bean.getVideoUrl();
                            // Each type branch makes the same choice: the cover URL when it is
                            // neither "null" nor empty, otherwise the video URL. A video URL
                            // ending in a comma keeps only the text before the first comma.
                            if (bean.getType() == 0) {
                                if (!urls.equals("null") && !urls.equals("")) {

                                    Glide.with(CoursewareTwoActivity.this).load(urls + "").placeholder(R.mipmap.zanwei).into(img);

                                } else {
                                    if (
                                            ("" + bean.getVideoUrl()).endsWith(",")
                                    ) {
                                        Glide.with(CoursewareTwoActivity.this).load(bean.getVideoUrl().split(",")[0]).placeholder(R.mipmap.zanwei).into(img);
                                    } else {
                                        Glide.with(CoursewareTwoActivity.this).load(bean.getVideoUrl()).placeholder(R.mipmap.zanwei).into(img);
                                    }
                                }
                            } else if (bean.getType() == 3) {
                                if (!urls.equals("null") && !urls.equals("")) {
                                    Glide.with(CoursewareTwoActivity.this).load(urls + "").placeholder(R.mipmap.zanwei).into(img);
                                } else {
                                    if (
                                            ("" + bean.getVideoUrl()).endsWith(",")
                                    ) {
                                        Glide.with(CoursewareTwoActivity.this).load(bean.getVideoUrl().split(",")[0]).placeholder(R.mipmap.zanwei).into(img);
                                    } else {
                                        Glide.with(CoursewareTwoActivity.this).load(bean.getVideoUrl()).placeholder(R.mipmap.zanwei).into(img);
                                    }
                                }
                            } else {
                                if (!urls.equals("null") && !urls.equals("")) {

                                    Glide.with(CoursewareTwoActivity.this).load(urls + "").placeholder(R.mipmap.zanwei).into(img);
                                } else {
                                    if (
                                            ("" + bean.getVideoUrl()).endsWith(",")
                                    ) {
                                        Glide.with(CoursewareTwoActivity.this).load(bean.getVideoUrl().split(",")[0]).placeholder(R.mipmap.zanwei).into(img);
                                    } else {
                                        Glide.with(CoursewareTwoActivity.this).load(bean.getVideoUrl()).placeholder(R.mipmap.zanwei).into(img);
                                    }
                                }
                            }
                            if (bean.getIfCollection() == 1) {
                                ViewUtils.setLeft(CoursewareTwoActivity.this, sc, R.mipmap.home_collection_yes);
                            } else {
                                ViewUtils.setLeft(CoursewareTwoActivity.this, sc, R.mipmap.home_collection);
                            }
                            sc.setText("" + bean.getCollectionNum());
                            // The play badge appears only for type 0 items.
                            if (bean.getType() == 0) {

                                play.setVisibility(View.VISIBLE);
                            } else {
                                play.setVisibility(View.GONE);
                            }
                            // Drag mode starts only if this runnable survives the long-press
                            // timeout; lifting, scrolling or paging removes it first.
                            mHandler.postDelayed(runnable,
                                    ViewConfiguration.getLongPressTimeout());
                            // Marks the gesture as tracked, so ACTION_UP will evaluate a drop.
                            isScroll = true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves the copy only in drag mode, meaning the handler has disabled
                        // scrolling, and while the list is not idle-locked. EndX keeps the
                        // horizontal offset from the press point.
                        if (!isMove && !manager.isScrollEnabled()) {
                            int dx = (int) (x - lastX);
                            int dy = (int) (y - lastY);
                            EndX = (int) (x - lastX);
                            EndY = (int) (y - lastY);
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) touchView.getLayoutParams();
                            params.topMargin = location[1] + dy;
                            params.leftMargin = location[0] + dx;
                            touchView.setLayoutParams(params);
                        }
                        break;
                    // A cancelled gesture zeroes EndX and falls through into the ACTION_UP
                    // cleanup, so it can never add an item.
                    case MotionEvent.ACTION_CANCEL:
                        EndX = 0;
                    case MotionEvent.ACTION_UP:
                        if (isScroll) {
                            // A drop counts only when the finger ended more than 100 px left of
                            // the press. For example, a press at rawX 600 and a lift at 450 gives
                            // EndX -150, so the item is added. Course items from tab 2 go through
                            // the course endpoint, and others go through the material endpoint.
                            if (EndX < -100) {
                                CoursewareContentBean bean = list.get(position);
                                if (line2_type == 2) {
                                    initAddKj(bean.getId(), bean.getKjid(), position, bean);
                                } else {
                                    initadd("http://api.coursehost.example:9507/api/tempMaterial/addByMaterialList", bean);//素材包

                                }


                                // Zeroed after a drop so the next gesture cannot reuse this
                                // offset.
                                EndX = 0;
                            }
                            isScroll = false;
                        }

                        // The copy is attached only by the handler, which also disables scrolling,
                        // so a disabled manager means it is on screen and must be removed. The
                        // reference is dropped either way.
                        if (touchView != null) {
                            if (!manager.isScrollEnabled()) {
                                frameLayout.removeView(touchView);
                            }
                            touchView = null;

                        }
                        // Always cancels the pending long press and re-enables scrolling, which
                        // returns the list to normal behavior after any gesture.
                        mHandler.removeCallbacks(runnable);
                        manager.setScrollEnabled(true);
                        break;
                }
                // Consumes every event, so the adapter's own touch handling does not also react to
                // the gesture.
                return true;
            }
        });
    }


    /**
     * Adds a course material to the server basket by course id (kjid) and its 1-based position in
     * the list. Position 0 is sent as index 1. A success refetches the basket.
     */
    private void initAddKj(String id, String kjid, int position, CoursewareContentBean bean) {
        //章节 加入
        OkHttpUtils.post().url("http://api.coursehost.example:9507/api/tempMaterial/addByDetailsOfCourse")
                .addHeader("token", "" + token)
                .addParams("id", "" + kjid)
                .addParams("index", "" + (position + 1))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(CoursewareTwoActivity.this, "添加失败，请重新添加");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        if (bean.getCode() == 0) {
                            initRv4();
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(CoursewareTwoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(CoursewareTwoActivity.this, "" + bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Posts a material id to the given add endpoint. A zero code refetches the basket, code 11005
     * goes to login, and other codes toast the server message.
     */
    private void initadd(String add, CoursewareContentBean bean) {

        OkHttpUtils
                .post()
                .url(add)
                .addHeader("token", "" + token)
                .addParams("id", "" + bean.getId())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(CoursewareTwoActivity.this, "添加失败，请重新添加");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        if (bean.getCode() == 0) {
                            initRv4();
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(CoursewareTwoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(CoursewareTwoActivity.this, "" + bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the server basket into materials and rebuilds the basket list. The previous contents
     * are first copied into lastList, so every refetch can be undone with the back arrow.
     */
    private void initRv4() {
        //素材内容
        OkHttpUtils
                .get()
                .url("http://api.coursehost.example:9507/api/tempMaterial/getList")
                .addHeader("token", "" + token)
                .tag(this)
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
                            lastList.clear();
                            lastList.addAll(materials);
                            materials.clear();
                            for (int i = 0; i < scbBean.getData().size(); i++) {
                                ScbBean.DataBean data = scbBean.getData().get(i);
                                Subject subject = new Subject();
                                subject.setCoverUrl(data.getUrl());
                                subject.setId(data.getId());
                                subject.setCover(data.getCover());
                                subject.setForeignId(data.getForeignId());
                                // Server content type "1" becomes basket type 0 (video) and "0"
                                // becomes type 1 (image), matching what play expects. Any other
                                // value is parsed with Integer.valueOf, which throws
                                // NumberFormatException on non-numeric text.
                                if (data.getContentType().equals("1")) {
                                    //视频
                                    subject.setType(0);
                                } else if (data.getContentType().equals("0")) {
                                    //图片
                                    subject.setType(1);
                                } else {
                                    subject.setType(Integer.valueOf(data.getContentType()));

                                }
                                materials.add(subject);
                            }
                            initRV();
                        } else if (scbBean.getCode() == 11005) {
                            SPUtils.put(CoursewareTwoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the section label from the server tree whenever a grade and a subject are
        // known.
        if (!gradeId.equals("") && !subjectId.equals("")) {
            initrecyclerview3(gradeId, subjectId, zjid, catalogueId);
        }
        //重新刷新素材包列表
        if (resumeRefresh == true) {
            initRv4();
        }

    }


    /**
     * Offset of the dragged copy from the press point; EndX decides whether a lift adds the item.
     */
    private int EndX, EndY;

    /**
     * Looks up the stored section (xjid) in the chapter tree and writes its name and title into
     * the nume label. It also appends each chapter and its sections to catalogueItems without
     * clearing that list.
     */
    private void initrecyclerview3(String id, String ids, String s, String xjid) {
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils.get().url("http://api.coursehost.example:9507/api/courseCatalogue/getTreeList")
                .addHeader("token", "" + token)
                .addParams("gradeId", "" + id)
                .addParams("subjectId", "" + ids)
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
                        if (catalogueTwoBean.getCode() == 0) {
                            //章节
                            for (int i = 0; i < catalogueTwoBean.getData().size(); i++) {
                                CatalogueTwoBean.DataBean dataBean = catalogueTwoBean.getData().get(i);
                                if (dataBean.getChildList() != null) {
                                    for (int a = 0; a < dataBean.getChildList().size(); a++) {
                                        for (int j = 0; j < dataBean.getChildList().size(); j++) {
                                            CatalogueTwoBean.DataBean.ChildListBean childListBean = dataBean.getChildList().get(j);
                                            if (childListBean.getId().equals("" + xjid)) {
                                                // A missing title concatenates to "null", so in that
                                                // case only the name is shown.
                                                if (!("" + childListBean.getTitle()).equals("null")) {
                                                    nume.setText(childListBean.getName() + " " + childListBean.getTitle());
                                                } else {
                                                    nume.setText(childListBean.getName() + " ");

                                                }
                                            }
                                        }
                                    }
                                    StringBean stringBean = new StringBean();
                                    stringBean.setName(dataBean.getName());
                                    stringBean.setId(dataBean.getId());
                                    List<StringBean.DataBean> dataBeans = new ArrayList<>();
                                    //  小节
                                    for (int k = 0; k < dataBean.getChildList().size(); k++) {
                                        CatalogueTwoBean.DataBean.ChildListBean childListBean = dataBean.getChildList().get(k);
                                        StringBean.DataBean dataBean1 = new StringBean.DataBean();
                                        dataBean1.setName(childListBean.getName());
                                        dataBean1.setId(childListBean.getId());
                                        dataBean1.setTitle(childListBean.getTitle());
                                        dataBean1.setParentId("" + childListBean.getParentId());
                                        dataBeans.add(dataBean1);
                                    }
                                    stringBean.setData(dataBeans);
                                    catalogueItems.add(stringBean);
                                }
                            }
                        } else if (catalogueTwoBean.getCode() == 11005) {
                            SPUtils.put(CoursewareTwoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });

    }

    /**
     * Tab code set by the seven tabs: 0, 2, 3, 4, 1, 5 and 6 in tab order. Code 2 makes drops use
     * the course endpoint and opens details with a course id, and code 0 routes videos to
     * DouYinActivity.
     */
    private int line2_type = 0;
    /**
     * Inverted flag: true means the tab row is hidden, and the next text1 tap shows it.
     */
    private boolean line2Shown = true;


    /**
     * One handler for every clickable view. The tab cases share one pattern: set the tab code,
     * check its radio button, clear list, load recommendation page 1 and hide the tab row.
     */
    @OnClick({
            R.id.back, R.id.save, R.id.nume, R.id.img_gn,
            R.id.qd, R.id.xueke,
            R.id.nianji, R.id.last_back, R.id.gn_uploua,
            R.id.line2_text1, R.id.line2_text2, R.id.line2_text3,
            R.id.line2_text4, R.id.line2_text5, R.id.soosuo, R.id.text1, R.id.line2_text6, R.id.next_back, R.id.nume1,R.id.line2_text7
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line2_text1:
                showLoadingDialog();
                line2_type = 0;
                typeChecked = true;//切换标签
                chenck(true, false, false, false, false, false,false);
                list.clear();
                initRvInif(1);//搜索推荐
                line2Shown = true;
                line2Text.setVisibility(View.GONE);
                break;
            case R.id.line2_text2:
                showLoadingDialog();
                line2_type = 2;
                typeChecked = false;
                chenck(false, true, false, false, false, false, false);
                list.clear();
                initRvInif(1);//搜索推荐
                line2Shown = true;
                line2Text.setVisibility(View.GONE);
                break;
            case R.id.line2_text3:
                showLoadingDialog();
                line2_type = 3;
                typeChecked = false;
                chenck(false, false, true, false, false, false, false);
                list.clear();
                initRvInif(1);//搜索推荐
                line2Shown = true;
                line2Text.setVisibility(View.GONE);
                break;
            case R.id.line2_text4:
                showLoadingDialog();
                line2_type = 4;
                typeChecked = false;
                chenck(false, false, false, true, false, false, false);
                list.clear();
                initRvInif(1);//搜索推荐
                line2Shown = true;
                line2Text.setVisibility(View.GONE);
                break;
            case R.id.line2_text5:
                // This tab does not show the loading dialog itself, but initRvInif shows it at its
                // start anyway.
                line2_type = 1;
                typeChecked = true;
                chenck(false, false, false, false, true, false, false);
                list.clear();
                initRvInif(1);//搜索推荐
                line2Shown = true;
                line2Text.setVisibility(View.GONE);
                break;
            case R.id.line2_text6:
                showLoadingDialog();
                line2_type = 5;
                typeChecked = true;
                chenck(false, false, false, false, false, true, false);
                list.clear();
                initRvInif(1);//搜索推荐
                line2Shown = true;
                line2Text.setVisibility(View.GONE);
                break;
            case R.id.line2_text7:
                showLoadingDialog();
                line2_type = 6;
                typeChecked = true;
                list.clear();
                chenck(false, false, false, false, false, false, true);
                initRvInif(1);//搜索推荐
                line2Shown = true;
                line2Text.setVisibility(View.GONE);
                break;

            // Undo swaps in the last snapshot and keeps the current basket as the redo snapshot.
            // With materials [A,B,C] and lastList [A,B], tapping back gives materials [A,B],
            // nextList [A,B,C] and an empty lastList. Only the local list changes; an empty
            // snapshot does nothing.
            case R.id.last_back:
                if (lastList.size() == 0) {

                } else {
                    nextList.clear();
                    nextList.addAll(materials);
                    materials.clear();
                    materials.addAll(lastList);
                    lastList.clear();
                    initRV();
                }
                break;
            // Redo mirrors undo: continuing the example, it restores [A,B,C] and puts [A,B] back
            // into lastList.
            case R.id.next_back:
                if (nextList.size() == 0) {

                } else {
                    lastList.clear();
                    lastList.addAll(materials);
                    materials.clear();
                    materials.addAll(nextList);
                    nextList.clear();
                    initRV();
                }
                break;
            case R.id.nume1:
                initNume1();
                break;

            case R.id.xueke:
                //科目
                ViewUtils.setLeft(this, xueke, R.mipmap.drawer_next);
                recyclerViewDrawer1.setVisibility(View.VISIBLE);

                break;
            case R.id.nianji:
                //年级
                ViewUtils.setLeft(this, nianji, R.mipmap.drawer_next);
                recyclerViewDrawer2.setVisibility(View.VISIBLE);

                break;
            // Reopens the drawer from the persisted subject and grade. It resets the indices,
            // collapses both grids and reloads chapters, grades and subjects before opening the
            // drawer, which works programmatically despite the closed lock.
            case R.id.nume:
                //小节
                subjectIndex = 0;
                gradeIndex = 0;
                gradeId = SPUtils.get(this, "gradeId", "").toString();
                subjectId = SPUtils.get(this, "subjectId", "").toString();
                xueke.setText("" + subjectname);
                nianji.setText("" + gradename);
                xuekeDrawerOpen = false;
                recyclerViewDrawer1.setVisibility(View.GONE);
                ViewUtils.setLeft(this, xueke, R.mipmap.drawer_last);
                nianjiDrawerOpen = false;
                recyclerViewDrawer2.setVisibility(View.GONE);
                ViewUtils.setLeft(this, nianji, R.mipmap.drawer_last);
                initDrawer3(subjectId, gradeId);
                initDrawer2(subjectId);
                initDrawer1();
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.qd:
                //小节确定
                if (catalogueId.equals("")) {
                    ToastUtils.shortToast(mContext, "请先选择小节");
                    return;
                }
                // The grids fill asynchronously, so the indices may point past lists that are
                // still empty; confirming then does nothing.
                if (subjectIndex >= subjectItems.size() || gradeIndex >= gradeItems.size()) {
                    return;
                }
                String namesxk = subjectItems.get(subjectIndex).getName();
                String name = gradeItems.get(gradeIndex).getName();
                gradeId = gradeItems.get(gradeIndex).getId();
                // Persists the selection under the keys doWork and initDrawer3 read back, so the
                // next visit and the next drawer opening start from it.
                SPUtils.put(this, "gradename", "" + name);
                SPUtils.put(this, "subjectname", "" + namesxk);
                SPUtils.put(this, "zj", "" + zjname);
                SPUtils.put(this, "xj", "" + catalogueName);
                SPUtils.put(this, "gradeId", "" + gradeItems.get(gradeIndex).getId());
                SPUtils.put(this, "subjectId", "" + subjectItems.get(subjectIndex).getId());
                SPUtils.put(this, "zjid", "" + zjid);
                SPUtils.put(this, "xjid", "" + catalogueId);
                nume.setText("" + catalogueName);
                drawerLayout.closeDrawer(GravityCompat.START);
                initRvInif(1);//搜索推荐
                break;
            case R.id.gn_uploua:
                // Dialog value "0" opens the single-item gallery; any other value opens the
                // multi-file chooser over the content view, without type limits.
                UploadDialog.show(CoursewareTwoActivity.this, null).setListener(new UploadDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String value) {
                        if (value.equals("0")) {
                            //相册
                            initShowHead();
                        } else {
                            //文件
                            chooseFileMultiple.popupChoose(CoursewareTwoActivity.this, getWindow().findViewById(android.R.id.content), getWindow(), getLayoutInflater(), true);
                            //不限类型多选
                        }
                    }
                });
                break;
            case R.id.img_gn:
                // Inverted flag: true means the panel is currently hidden, so this tap shows it.
                if (lineGnShown) {
                    lineGnShown = false;
                    lineGn.setVisibility(View.VISIBLE);
                } else {
                    lineGnShown = true;
                    lineGn.setVisibility(View.GONE);
                }
                break;
            case R.id.text1:
                if (line2Shown) {
                    line2Shown = false;
                    line2Text.setVisibility(View.VISIBLE);
                } else {
                    line2Shown = true;
                    line2Text.setVisibility(View.GONE);
                }
                break;
            //素材筐搜索
            case R.id.soosuo:
                // Returning from the search screen refetches the basket in onResume.
                resumeRefresh = true;
                CoursewareSouSuoActivity.start();
                break;
            //预览
            case R.id.save:
                // Preview is given a fresh ArrayList holding the basket entries, so the preview
                // works on its own list. The flag stops onResume from refetching the basket on
                // return.
                resumeRefresh = false;
                if (materials.size() == 0) {
                    ToastUtils.shortToast(mContext, "请先选择素材");
                } else {
                    ArrayList<Subject> subjects = new ArrayList<>();
                    subjects.addAll(materials);
                    HjPreviewActivity.start(subjects, foreignId);
                }
                break;
            case R.id.back:
                // An empty basket leaves at once and also empties the server basket, whose
                // response leaves again.
                if (materials.size() == 0) {
                    backToActivity();
                    initAllDelete();
                } else {
                    kJDialog.show(CoursewareTwoActivity.this, null).setListener(new kJDialog.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick(String value) {
                            if (value.equals("0")) {
                                //加入草稿箱
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < materials.size(); i++) {
                                    stringBuilder.append(materials.get(i).getId() + ",");
                                }
                                if (stringBuilder.toString().equals("")) {
                                    ToastUtils.shortToast(CoursewareTwoActivity.this, "请先选择素材");
                                } else {
                                    initToDrafts(stringBuilder.substring(0, stringBuilder.length() - 1));
                                }
                            } else {
                                // With the entry snapshot, basket items whose ids were not there
                                // on entry are deleted one by one before leaving. Without a
                                // snapshot, the whole server basket is deleted, and that response
                                // leaves the screen.
                                if (dataid != null && dataid.size() != 0) {
                                    //加入素材包
                                    for (int i = 0; i < dataid.size(); i++) {
                                        for (int j = 0; j < materials.size(); j++) {
                                            if (!dataid.contains(materials.get(j).getId() + "")) {
                                                initDelete(materials.get(j).getId());
                                            }
                                        }
                                    }
                                    backToActivity();
                                } else {
                                    initAllDelete();
                                }
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Saves the given comma-joined basket ids as a draft with an empty title, using foreignId as
     * draftsId. On success it empties the server basket, opens DraftsActivity and leaves.
     */
    private void initToDrafts(String substring) {
        //草稿箱加入
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils
                .post()
                .url("http://api.coursehost.example:9507/api/course/toDrafts")
                .addHeader("token", "" + token)
                .addParams("tempMaterialIds", "" + substring)
                .addParams("title", "")
                .addParams("draftsId", "" + foreignId)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "加入草稿箱Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(CoursewareTwoActivity.this, "保存失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "加入草稿箱onResponse~~~~~~~~    " + response);
                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                        if (beanBean.getCode() == 0) {
                            initAllDelete();
                            DraftsActivity.start(0);
                            backToActivity();
                        } else if (beanBean.getCode() == 11005) {
                            SPUtils.put(CoursewareTwoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(CoursewareTwoActivity.this, beanBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Sets the seven tab radio buttons in tab order; each call in this screen passes exactly one
     * true.
     */
    private void chenck(boolean b, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5,boolean b6) {
        //设置二级筛选的选中状态
        line2Text1.setChecked(b);
        line2Text2.setChecked(b1);
        line2Text3.setChecked(b2);
        line2Text4.setChecked(b3);
        line2Text5.setChecked(b4);
        line2Text6.setChecked(b5);
        line2Text7.setChecked(b6);
    }

    /**
     * Switches the browse source from the dialog's text choice. The library uses the
     * recommendation request and shows the filter card. Uploads, recordings and collections set
     * url for initRv1, hide the card and recheck the first tab. sourceType then decides how paging
     * reloads.
     */
    private void initNume1() {
        SourceChoiceDialog.show(CoursewareTwoActivity.this, null).setListener(new SourceChoiceDialog.OnDialogClickListener() {
            @Override
            public void onPositiveClick(String value) {
                if (value.equals("素材库")) {
                    sourceType = 0;
                    url = "http://api.coursehost.example:9507/api/index/search";
                    nume1.setText("素材库");
                    cardView.setVisibility(View.VISIBLE);
                    nume.setVisibility(View.VISIBLE);
                    soosuo.setVisibility(View.VISIBLE);
                    initRvInif(1);//搜索推荐
                } else if (value.equals("我的上传")) {
                    sourceType = 1;
                    url = "http://api.coursehost.example:9507/back/materialLibrary/getListByTime";
                    nume1.setText("我的上传");
                    cardView.setVisibility(View.GONE);
                    nume.setVisibility(View.VISIBLE);
                    soosuo.setVisibility(View.VISIBLE);
                    chenck(true, false, false, false, false,false,false);
                    initRv1(1);//搜索

                } else if (value.equals("我的录制")) {
                    sourceType = 2;
                    url = "http://api.coursehost.example:9507/api/userRecording/getListByTime";
                    nume1.setText("我的录制");
                    cardView.setVisibility(View.GONE);
                    nume.setVisibility(View.VISIBLE);
                    soosuo.setVisibility(View.VISIBLE);
                    chenck(true, false, false, false, false,false,false);
                    initRv1(1);//搜索

                } else if (value.equals("我的收藏")) {
                    sourceType = 3;
                    url = "http://api.coursehost.example:9507/back/materialLibrary/getCollectionListByTime";
                    nume1.setText("我的收藏");
                    cardView.setVisibility(View.GONE);
                    nume.setVisibility(View.VISIBLE);
                    soosuo.setVisibility(View.VISIBLE);
                    chenck(true, false, false, false, false,false,false);
                    initRv1(1);//搜索
                }
            }
        });
    }

    /**
     * Current page for paging; refresh and a collection success reset it to 1, and a failed
     * initRv1 page steps it back.
     */
    private int page = 1;

    /**
     * Loads one page of ten items from the personal source in url, appending to list after page 1.
     * The response code is read through BeanBeans, then the body is parsed again by source, and
     * each page's grouped entries are flattened into list.
     */
    private void initRv1(int page) {
        //搜索
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize",  "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "Exception~~~~~~~~    " + e.getMessage());
                        goScroll = false;
                        // The parameter shadows the field, so the field is reached through the
                        // activity. A failed page 3 sets it back to 2, so the next onLoadMore asks
                        // for page 3 again.
                        if (page > 1) CoursewareTwoActivity.this.page = page - 1;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "onResponse~~~~~~~~    " + response);
                        // Unlike the recommendation request, this response also marks the list
                        // idle, so a press right after loading can start a drag.
                        isMove = true;
                        isScroll = false;
                        goScroll = false;
                        // Page 1 clears list before the code is checked, so a failed first page
                        // shows an empty list.
                        if (page == 1) {
                            list.clear();
                        }
                        BeanBeans bean = JsonUtils.parseObject(response, BeanBeans.class);
                        if (bean.getCode() == 0) {
                            if (
                                    url.equals("http://api.coursehost.example:9507/api/userRecording/getListByTime")
                            ) {
                                MyRecordimgBean recordimgBean = JsonUtils.parseObject(response, MyRecordimgBean.class);
                                // An empty page keeps the items already loaded, jumps to the last
                                // of them and returns before the normal rebuild.
                                if (recordimgBean.getData().size() == 0) {
                                    initrv1(1);
                                    return;
                                } else {
                                    if (recordimgBean.getCode() == 0 && recordimgBean.getData().size() != 0) {

                                        for (int i = 0; i < recordimgBean.getData().size(); i++) {
                                            MyRecordimgBean.DataBean dataBean = recordimgBean.getData().get(i);
                                            for (int j = 0; j < dataBean.getContent().size(); j++) {
                                                MyRecordimgBean.DataBean.ContentBean contentBean = dataBean.getContent().get(j);
                                                // Recording entries carry only an id and a URL,
                                                // stored as the video URL.
                                                CoursewareContentBean bean1 = new CoursewareContentBean();
                                                bean1.setId(contentBean.getId());
                                                bean1.setVideoUrl(contentBean.getUrl());
                                                list.add(bean1);
                                            }
                                        }
                                    }
                                }
                            } else {
                                FragmentMyUploadBean uploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                                if (uploadBean.getData().size() == 0) {
                                    initrv1(1);
                                    return;
                                } else {
                                    if (uploadBean.getCode() == 0 && uploadBean.getData().size() != 0) {

                                        for (int i = 0; i < uploadBean.getData().size(); i++) {
                                            FragmentMyUploadBean.DataBean dataBean = uploadBean.getData().get(i);
                                            for (int j = 0; j < dataBean.getContent().size(); j++) {
                                                FragmentMyUploadBean.DataBean.ContentBean contentBean = dataBean.getContent().get(j);
                                                CoursewareContentBean bean1 = new CoursewareContentBean();
                                                bean1.setCollectionNum(contentBean.getCollectionNum());
                                                bean1.setId(contentBean.getId());
                                                bean1.setIfCollection(contentBean.getIfCollection());
                                                bean1.setIfLike(contentBean.getIfLike());
                                                bean1.setLikeNum(contentBean.getLikeNum());
                                                bean1.setStatus(contentBean.getStatus());
                                                bean1.setTitle(contentBean.getTitle());
                                                bean1.setCoverUrl(contentBean.getCoverUrl());
                                                // Upload types are swapped the same way as the
                                                // basket types: 0 becomes 1 and 1 becomes 0, and any
                                                // other value is kept.
                                                if (contentBean.getType() == 0) {
                                                    bean1.setType(1);
                                                } else if (contentBean.getType() == 1) {
                                                    bean1.setType(0);
                                                } else {
                                                    bean1.setType(contentBean.getType());
                                                }
                                                bean1.setVideoUrl(contentBean.getVideoUrl());
                                                bean1.setScreenType(contentBean.getScreenType());
                                                bean1.setIfTempMaterial(contentBean.getIfTempMaterial());
                                                list.add(bean1);
                                            }
                                        }
                                    }
                                }
                            }
                            // Rebuilds the list and keeps the view near the start of the newly
                            // loaded page.
                            initrv1(0);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(CoursewareTwoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    }
                });
    }

    /**
     * Rebuilds the basket list over materials and installs delete, play and drag handling. The
     * adapter holds materials itself, so drag swaps and deletions edit the basket directly.
     */
    private void initRV() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 创建适配器
        myAdapter = new MyAdapterTwo(materials, mContext);
        recyclerView.setAdapter(myAdapter);

        myAdapter.setOnDeleteListener(new MyAdapterTwo.OnDeleteListener() {
            @Override
            public void delete(int position) {
                //删除
                lastList.clear();
                Subject bean = materials.get(position);
                lastList.addAll(materials);
                initDeleteSC(bean.getId(), position);
            }

            @Override
            public void play(int position) {
                // Type 0 opens the vertical video screen and every other type opens the image
                // screen. Each one uses the cover URL unless it is "null" or empty, otherwise the
                // video URL.
                int type = materials.get(position).getType();
                //封面
                String cover = materials.get(position).getCoverUrl() + "";
                //视频
                String video = materials.get(position).getVideoUrl() + "";
                if (type == 0) {
                    //视频
                    if (cover.equals("null") || cover.equals("")) {
                        // A URL containing a comma loses its final character, which drops a
                        // trailing comma: "a.mp4," becomes "a.mp4".
                        if (video.contains(",")) {
                            VerticalvideoTwoActivity.start(materials.get(position).getTitle(), video.substring(0, video.length() - 1), materials.get(position).getForeignId(),
                                    materials.get(position).getCollectionNum(), materials.get(position).getIfCollection() == 1 ? true : false, 0, "", position,materials.get(position).getIfTempMaterial());
                        } else {
                            VerticalvideoTwoActivity.start(materials.get(position).getTitle(), video, materials.get(position).getForeignId(),
                                    materials.get(position).getCollectionNum(), materials.get(position).getIfCollection() == 1 ? true : false, 0, "", position,materials.get(position).getIfTempMaterial());
                        }

                    } else {
                        if (cover.contains(",")) {
                            VerticalvideoTwoActivity.start(materials.get(position).getTitle(), cover.substring(0, cover.length() - 1), materials.get(position).getForeignId(),
                                    materials.get(position).getCollectionNum(), materials.get(position).getIfCollection() == 1 ? true : false, 0, "", position,materials.get(position).getIfTempMaterial());
                        } else {
                            VerticalvideoTwoActivity.start(materials.get(position).getTitle(), cover, materials.get(position).getForeignId(),
                                    materials.get(position).getCollectionNum(), materials.get(position).getIfCollection() == 1 ? true : false, 0, "", position,materials.get(position).getIfTempMaterial());
                        }
                    }
                } else {
                    //图片
                    if (cover.equals("null") || cover.equals("")) {
                        if (video.contains(",")) {
                            ImageActivityTwo.start(materials.get(position).getCollectionNum(), video.substring(0, video.length() - 1), materials.get(position).getForeignId(),
                                    materials.get(position).getCollectionNum(), materials.get(position).getIfCollection() == 1 ? true : false, 0, "", position,materials.get(position).getIfTempMaterial());
                        } else {
                            ImageActivityTwo.start(materials.get(position).getCollectionNum(), video, materials.get(position).getForeignId(),
                                    materials.get(position).getCollectionNum(), materials.get(position).getIfCollection() == 1 ? true : false, 0, "", position,materials.get(position).getIfTempMaterial());
                        }
                    } else {
                        if (cover.contains(",")) {
                            ImageActivityTwo.start(materials.get(position).getCollectionNum(), cover.substring(0, cover.length() - 1), materials.get(position).getForeignId(),
                                    materials.get(position).getCollectionNum(), materials.get(position).getIfCollection() == 1 ? true : false, 0, "", position,materials.get(position).getIfTempMaterial());
                        } else {
                            ImageActivityTwo.start(materials.get(position).getCollectionNum(), cover, materials.get(position).getForeignId(),
                                    materials.get(position).getCollectionNum(), materials.get(position).getIfCollection() == 1 ? true : false, 0, "", position,materials.get(position).getIfTempMaterial());
                        }
                    }
                }


            }


        });
        // Attached only on the first call, when no helper exists yet, so rebuilding the basket
        // never stacks listeners. The long press reads mItemTouchHelper at press time and
        // therefore uses the newest helper.
        if (mItemTouchHelper == null) recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            //注册长按事件
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                //开始拖动
                mItemTouchHelper.startDrag(vh);
            }
        });
        // Detaches the previous helper so only one helper handles this RecyclerView.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        //实例化ItemTouchHelper对象,然后添加到RecyclerView上
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Automatic long-press dragging is off; drags start only through startDrag in the item
            // long-click listener.
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            //是否处理滑动事件 以及拖拽和滑动的方向 如果是列表类型的RecyclerView的只存在UP和DOWN，
            // 如果是网格类RecyclerView则还应该多有LEFT和RIGHT
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The basket uses a LinearLayoutManager, so the vertical branch applies: drag up
                // or down, and swiping disabled.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            //拖拽切换
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder target) {
                final int fromPosition = srcViewHolder.getAdapterPosition();
                final int toPosition = target.getAdapterPosition();
                // Moves the item by adjacent swaps, so every item in between shifts one place.
                // Dragging index 1 to 4 in [A,B,C,D,E] swaps (1,2), (2,3) and (3,4), giving
                // [A,C,D,E,B]. The new order exists only locally until it is sent as draft ids.
                if (fromPosition < toPosition) { // 分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(materials, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(materials, i, i - 1);
                    }
                }
                myAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            //滑动切换
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }


            //滑动选择状态改变
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Grays the row while it is being dragged; clearView restores it afterwards.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            //动画执行完成后触发
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Color 0 is fully transparent, which clears the drag highlight; the full refresh
                // then redraws every row in the final order.
                viewHolder.itemView.setBackgroundColor(0);
                myAdapter.notifyDataSetChanged();
            }

        });
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        // Scrolls to the newest basket item, where additions appear.
        recyclerView.scrollToPosition(materials.size() - 1);
    }

    /**
     * Deletes one basket item on the server by form id. On success it removes the entry at the
     * position captured when the delete was tapped and refreshes the basket list.
     */
    private void initDeleteSC(String id, int position) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        OkHttpUtils.delete().url("http://api.coursehost.example:9507/api/tempMaterial/deleteOne")
                .requestBody(builder.build())
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材包列表Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材包列表onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        if (bean.getCode() == 0) {
                            materials.remove(position);
                            myAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.shortToast(CoursewareTwoActivity.this, "" + bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Posts a material id to the collection endpoint chosen by the adapter. On success it shows a
     * toast and reloads page 1 from the active source, so collection states and counts refresh.
     */
    private void initShouCang(String id, String url) {
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(CoursewareTwoActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        FragmentMyUploadBean uploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (uploadBean.getCode() == 0) {
                            if (url == "http://api.coursehost.example:9507/back/materialLibrary/collection") {
                                ToastUtils.shortToastTwo(CoursewareTwoActivity.this, "收藏成功");
                            } else if (url == "http://api.coursehost.example:9507/back/materialLibrary/notCollection") {
                                ToastUtils.shortToastTwo(CoursewareTwoActivity.this, "收藏取消");

                            } else {
                                ToastUtils.shortToast(CoursewareTwoActivity.this, uploadBean.getMsg());
                            }
                            page = 1;
                            if (sourceType == 0) {
                                initRvInif(page);//搜索推荐
                            } else {
                                initRv1(page);//搜索
                            }
                        } else if (uploadBean.getCode() == 11005) {
                            SPUtils.put(CoursewareTwoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(CoursewareTwoActivity.this, uploadBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Empties the whole server basket. Any response, whatever its code, then leaves the screen,
     * while a network error only logs and stays.
     */
    private void initAllDelete() {
        OkHttpUtils.delete().url("http://api.coursehost.example:9507/api/tempMaterial/deleteAll")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材包列表Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材包列表onResponse~~~~~~~~    " + response);
                        backToActivity();
                    }
                });
    }

    /**
     * Deletes one server basket item without changing materials or handling the result; it is used
     * only while leaving.
     */
    private void initDelete(String id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        OkHttpUtils.delete().url("http://api.coursehost.example:9507/api/tempMaterial/deleteOne")
                .requestBody(builder.build())
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材包列表Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材包列表onResponse~~~~~~~~    " + response);
                    }
                });
    }

    /**
     * The hardware back key repeats the back button's dialog flow and returns true to consume the
     * key. Unlike the button, an empty basket leaves without emptying the server basket, and the
     * non-draft choice always leaves right away.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long nowTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (materials.size() == 0) {
                backToActivity();
            } else {
                kJDialog.show(CoursewareTwoActivity.this, null).setListener(new kJDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String value) {
                        if (value.equals("0")) {
                            //加入草稿箱
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < materials.size(); i++) {
                                stringBuilder.append(materials.get(i).getId() + ",");
                            }
                            if (stringBuilder.toString().equals("")) {
                                ToastUtils.shortToast(CoursewareTwoActivity.this, "请先选择素材");
                            } else {
                                initToDrafts(stringBuilder.substring(0, stringBuilder.length() - 1));
                            }
                        } else {
                            //加入素材包
                            if (dataid!=null&&dataid.size()!=0){
                                for (int i = 0; i < dataid.size(); i++) {
                                    for (int j = 0; j < materials.size(); j++) {
                                        if (!dataid.contains(materials.get(j).getId() + "")) {
                                            initDelete(materials.get(j).getId());
                                        }
                                    }
                                }
                            }else {
                                initAllDelete();

                            }
                            backToActivity();
                        }
                    }
                });

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread for EvenBusString posts. Type 1 refetches the basket without an undo
     * snapshot and suppresses the onResume refetch. Type 2 switches the browse source to uploads,
     * the same way the source dialog does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EvenBusString evenBusString) {
        if (evenBusString.getType() == 1) {//稿件搜索返回刷新素材包
            resumeRefresh = false;
            initScks();

        } else if (evenBusString.getType() == 2) {
            sourceType = 1;
            url = "http://api.coursehost.example:9507/back/materialLibrary/getListByTime";
            nume1.setText("我的上传");
            cardView.setVisibility(View.GONE);
            nume.setVisibility(View.VISIBLE);
            soosuo.setVisibility(View.VISIBLE);
            chenck(true, false, false, false, false,false,false);
            initRv1(1);//搜索

        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in doWork; without it EventBus would keep a
        // reference to the finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refetches the server basket like initRv4 but overwrites materials directly, so lastList
     * keeps its earlier snapshot.
     */
    private void initScks() {
        //重新刷新素材包列表
        OkHttpUtils
                .get()
                .url("http://api.coursehost.example:9507/api/tempMaterial/getList")
                .addHeader("token", "" + token)
                .tag(this)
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
                            materials.clear();
                            List<ScbBean.DataBean> data = scbBean.getData();
                            for (int i = 0; i < data.size(); i++) {
                                ScbBean.DataBean data1 = data.get(i);
                                Subject subject = new Subject();
                                subject.setId(data1.getId());
                                subject.setCoverUrl(data1.getUrl());
                                subject.setForeignId(data1.getForeignId());
                                subject.setCover(data1.getCover());
                                if (data1.getContentType().equals("1")) {
                                    //视频
                                    subject.setType(0);
                                } else if (data1.getContentType().equals("0")) {
                                    //图片
                                    subject.setType(1);
                                } else {
                                    subject.setType(Integer.valueOf(data1.getContentType()));

                                }
                                materials.add(subject);
                            }
                            initRV();
                        } else if (scbBean.getCode() == 11005) {
                            SPUtils.put(CoursewareTwoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    }
                });
    }

    /**
     * Undo and redo snapshots of the basket, swapped with materials by the two arrow buttons.
     */
    ArrayList<Subject> lastList = new ArrayList<>();
    ArrayList<Subject> nextList = new ArrayList<>();

    /**
     * Opens the gallery for a single item of any media type, compressing images. The result comes
     * back to onActivityResult with request code 188.
     */
    private void initShowHead() {
        PictureSelector.create(CoursewareTwoActivity.this)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .previewImage(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .isZoomAnim(false)
                .showCropGrid(false)
                .scaleEnabled(true)
                .rotateEnabled(false)
                .withAspectRatio(7, 7)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(188);

    }

    /**
     * Any result holding selected media is forwarded to PreservationScActivity with mode 0 and an
     * empty path list; the request code is not checked. An empty or absent selection returns
     * early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // list集合里的一个对象就代表一个文件
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.size() == 0)
            return;

        ArrayList<LocalMedia> list = new ArrayList<>();
        ArrayList<String> list1 = new ArrayList<>();
        list.addAll(selectList);
        //保存
        PreservationScActivity.start(0, list, list1, 1);
    }

    private boolean typeChecked;

    /**
     * Replaces the browse list with one course's materials and skips entries without a title. Each
     * item gets its 1-based number and the course id as kjid, which drops on tab 2 send to the
     * course endpoint. Content type "1" maps to 0 and every other value to 1.
     */
    public void requests(String ids) {
        typeChecked = true;
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils
                .get()
                .url("http://api.coursehost.example:9507/api/course/getCourseDetails")
                .addHeader("token", "" + token)
                .addParams("id", "" + ids)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "热门Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(CoursewareTwoActivity.this, "加载失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "二级列表onResponse~~~~~~~~    " + response);
                        MykjTitkeBean bean = JsonUtils.parseObject(response, MykjTitkeBean.class);
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null) {
                                list.clear();
                                for (int i = 0; i < bean.getData().getMaterialList().size(); i++) {
                                    MykjTitkeBean.DataBean.MaterialListBean dataBean = bean.getData().getMaterialList().get(i);
                                    if (bean.getData().getMaterialList().get(i).getTitle() != null) {
                                        CoursewareContentBean bean1 = new CoursewareContentBean();
                                        bean1.setCollectionNum(dataBean.getCollectionNum());
                                        bean1.setCoverUrl(dataBean.getUrl());
                                        bean1.setId(dataBean.getMaterialId());
                                        bean1.setIfCollection(0);
                                        bean1.setTitle(dataBean.getTitle());
                                        bean1.setNumber((i + 1) + "");
                                        bean1.setKjid(ids);
                                        bean1.setIfTempMaterial(dataBean.getIfTempMaterial());
                                        if (dataBean.getContentType().equals("1")) {
                                            bean1.setType(0);
                                        } else {
                                            bean1.setType(1);
                                        }
                                        list.add(bean1);
                                    }
                                }
                                initrv1(0);
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(CoursewareTwoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareTwoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    private ChooseFileMultiple chooseFileMultiple;
    /**
     * Filters the chosen paths: names containing ".pptx" are skipped, and the others are kept only
     * when FileUtils.getFileType returns true. With none left it toasts; otherwise it opens
     * PreservationScActivity in mode 1 with the paths.
     */
    ChooseFileMultiple.onChooseFileBack chooseFileMultipleBack = new ChooseFileMultiple.onChooseFileBack() {
        @Override
        public void onChooseBack(ArrayList<String> paths) {
            ArrayList<String> list1 = new ArrayList<>();
            for (String url : paths) {

                Log.e("TAG", "选择文件：" + url);
                Log.e("TAG", "选择文件：" + FileUtils.getFileType(url));
                if (new File(url).getName().contains(".pptx")) {
                } else {
                    if (FileUtils.getFileType(url) == true) {
                        list1.add(url);
                    }
                }
            }
            if (list1.size() == 0) {
                ToastUtils.shortToast(CoursewareTwoActivity.this, "请选择正确的文件类型");
            } else {
                PreservationScActivity.start(1, new ArrayList<LocalMedia>(), list1, 1);
            }
        }
    };
    //文件单选
    private ChooseFile chooseFile;
    /**
     * Single-file callback; it only logs and toasts the chosen path.
     */
    ChooseFile.onChooseFileBack chooseFileBack = new ChooseFile.onChooseFileBack() {
        @Override
        public void onChooseBack(String path, String s1) {
            Log.e("TAG", "选择文件：" + path);
            ToastUtils.shortToast(CoursewareTwoActivity.this, "选择文件：" + path);


        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courseware_two;
    }

    /**
     * Inverted flag: true means lineGn is hidden.
     */
    private boolean lineGnShown = true;
    private float lastX;
    private float lastY;
    /**
     * Floating copy of the pressed browse item; null when no gesture is being tracked.
     */
    private View touchView;
    /**
     * Set when the browse list comes to rest and cleared on a tracked press or on settling;
     * ACTION_MOVE moves the copy only while it is false.
     */
    private boolean isMove;
    /**
     * Paging guard: set when a page request starts and cleared by the recommendation callbacks and
     * by the initRv1 callbacks.
     */
    private boolean goScroll = false;
    /**
     * True while the list scrolls or a press is being tracked. ACTION_DOWN is ignored while it is
     * true, and ACTION_UP checks for a drop only when it is true.
     */
    private boolean isScroll = false;
    /**
     * Last recommendation page that returned data; it is passed to DouYinActivity.
     */
    private int pas;
    /**
     * Posted on ACTION_DOWN with the long-press timeout, and removed on lift, settling or paging.
     * When it runs, it sends HANDLER_SETSELECTION to mHandler, which enters drag mode.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            Message message = Message.obtain();
            message.what = HANDLER_SETSELECTION;
            mHandler.sendMessage(message);
        }
    };
    /**
     * Endpoint used by initRv1, switched by the source dialog and by the type 2 event; it starts
     * as the recommendation search endpoint.
     */
    private String url = "http://api.coursehost.example:9507/api/index/search";
    private long firstTime = 0;
    /**
     * Browse items shared with MainAdapterTwo; positions from adapter callbacks index into this
     * list, so it must not change between a press and its drop.
     */
    private List<CoursewareContentBean> list = new ArrayList<>();
    /**
     * Basket entries shared with MyAdapterTwo; doWork may replace it with the handed-over anInt
     * list.
     */
    List<Subject> materials = new ArrayList<>();
    /**
     * Server basket ids present on entry, filled only in basket mode; the exit handlers keep items
     * with these ids.
     */
    private List<String> dataid = new ArrayList<>();

    //科目id
    private String subjectId = "";
    private String gradeId = "";
    /**
     * Selected section id; the recommendation request sends it, and the drawer confirm requires it
     * to be non-empty.
     */
    private String catalogueId = "";
    //章id
    private String zjid = "";
    private String zjname = "";
    private String catalogueName = "";
    private boolean xuekeDrawerOpen = false;
    private boolean nianjiDrawerOpen = false;


    String gradename = "";
    String subjectname = "";
    String zj = "";

    /**
     * Grade grid rows; gradeIndex is the highlighted row and the row read by the confirm, and it
     * resets to 0 on subject changes and drawer reopening.
     */
    private List<StringBean> gradeItems = new ArrayList<>();
    private int gradeIndex = 0;
    /**
     * Subject grid rows; subjectIndex picks the highlighted row and the row the confirm persists.
     */
    private List<StringBean> subjectItems = new ArrayList<>();
    private int subjectIndex = 0;
    private List<StringBean> catalogueItems = new ArrayList<>();
    /**
     * Token read once in doWork; requests that use this field keep that value even if SPUtils
     * changes later.
     */
    private String token;
    /**
     * Controls whether onResume refetches the basket; it starts true.
     */
    private boolean resumeRefresh = true;

    /**
     * Browse source: 0 library, 1 uploads, 2 recordings, 3 collections. Paging and collection
     * reloads test only whether it is 0.
     */
    private int sourceType = 0;
}
