/*
 * Shows the course catalogue tree for the grade and subject stored in SPUtils, pages through the
 * materials of the chapter the user taps, and uploads gallery files that are then attached to that
 * chapter. A chain of GET calls runs from doWork or onResume: initNJ finds the grade, initKm finds
 * the subjects, and initinfo loads the chapter tree. Tapping a chapter sets cata_id and calls
 * request(1). Uploads run initShowHead, then onActivityResult, then the upload helper,
 * UploadSuccess, initmaterialladd and inittree, and finally request(1) again. The fields token,
 * cata_id, pages, size, data and aBoolean are shared by these callbacks, and every server reply
 * with code 11005 clears the token and restarts at LoginActivity.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.coollearning.R;
import com.example.coollearning.adepter.MyExtendableListViewAdapter;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.BeanBeanCata;
import com.example.coollearning.bean.CatalogueBean;
import com.example.coollearning.bean.CatalogueListBean;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.StringBean;
import com.example.coollearning.bean.SubjectBean;
import com.example.coollearning.ui.dialog.CatalogueDialog;
import com.example.coollearning.ui.dialog.ImageDialog;
import com.example.coollearning.ui.dialog.ShareDialog;
import com.example.coollearning.utils.AliyunUploadFile;
import com.example.coollearning.utils.FileUtil;
import com.example.coollearning.utils.GlideEngine;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.example.coollearning.view.RecyclerViewOnScrollListener;
import com.example.coollearning.wxapi.WXShare;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AliyunUploadFile.AliyunUploadView so that the helper built in doWork can report a
 * finished upload back through UploadSuccess, which starts the add-and-link requests.
 */
public class CatalogueActivity extends BaseActivity implements AliyunUploadFile.AliyunUploadView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.relation)
    TextView relation;
    @BindView(R.id.upload)
    TextView upload;
    /**
     * Container shown when a grade or subject is stored; it holds the catalogue views and is the
     * opposite of line1.
     */
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Clicking it opens UserMessageActivity; onResume re-reads the preferences, so a choice made
     * there is picked up on return.
     */
    @BindView(R.id.perfect)
    TextView perfect;
    /**
     * Container shown only when both stored grade and subject equal the text "null"; otherwise
     * line2 is shown instead.
     */
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    private List<String> mlist = new ArrayList<>();
    /**
     * Raw grade id from preferences; initNJ compares it against each grade id returned by the
     * server.
     */
    private String gradeId = "";
    /**
     * Raw subject setting from preferences, possibly several ids joined by commas; initKm splits
     * it on ",".
     */
    private String subjectId = "";
    private String token = "";
    /**
     * Grade id confirmed by the server in initNJ; it is sent as the gradeId parameter of the tree
     * request.
     */
    private String gradeId_type = "";
    /**
     * Grade name, appended after "+" in the title text, for example "Math+Grade 3".
     */
    private String gradeId_name = "";
    /**
     * Subject whose tree is shown; it is set from the first stored id in initKm or from the dialog
     * choice in onViewClicked.
     */
    private String subjectId_type = "";
    private String subjectId_name = "";
    AliyunUploadFile aliyunUploadFile;
    private WXShare wxShare;
    /**
     * Subjects the user picked, in server order, rebuilt on each initKm success and offered by
     * CatalogueDialog on title click.
     */
    private List<StringBean> Cata_mlist = new ArrayList<>();
    /**
     * Chapter id set when a chapter in the tree is tapped; while empty, the upload button only
     * shows a toast. Both request and inittree send it.
     */
    private String cata_id = "";
    /**
     * Page number of the last material page requested; onLoadMore raises it, and it is lowered
     * again when a later page fails or comes back empty.
     */
    private int pages = 1;
    /**
     * All material rows loaded so far; page 1 clears it, later pages append to it, and each new
     * adapter is built over this same list.
     */
    private List<CatalogueListBean.DataBean> data = new ArrayList<>();
    /**
     * Row count before a load-more, used to scroll back near the old end after the adapter is
     * replaced; page 1 resets it to 0.
     */
    int size = 0;//上拉加载的集合的大小
    /**
     * Set true by the scroll listener before it starts a request and false in both request
     * callbacks, so only one page request runs from scrolling at a time.
     */
    private boolean aBoolean = true;//当网络请求没响应时不能进行上拉下拉操作

    /**
     * Opens this screen through the ARouter path with no extras; all inputs come from SPUtils
     * instead.
     */
    public static void start() {
        ARouter.getInstance()
                .build(ARouterPath.getCatalogueActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_catalogue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Registers for EventBus events, which onDestroy undoes, then reads the preferences and either
     * shows the prompt or starts the grade, subject and tree chain.
     */
    @Override
    public void doWork() {
        super.doWork();
        EventBus.getDefault().register(this);
        wxShare = new WXShare(this);
        // SPUtils.get returns an Object, so toString is needed; the default "" does not equal
        // "null", so an unset key goes to the catalogue branch.
        gradeId = SPUtils.get(this, "gradeId", "").toString();
        subjectId = SPUtils.get(this, "subjectId", "").toString();
        token = SPUtils.get(this, "Token", "").toString();

        // Only when both values are the literal text "null" is the prompt shown; if just one of
        // them is "null", the catalogue branch still runs.
        if (gradeId.equals("null") && subjectId.equals("null")) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            title.setText("学科目录");
        } else {
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
            // Draws the arrow at the right of the title, which marks it as the control that opens
            // the subject picker in onViewClicked.
            ViewUtils.setRight(CatalogueActivity.this, title, R.mipmap.arrow);
            //请求年级
            initNJ();
        }

        // Created once here and used in onActivityResult; its results come back through the
        // AliyunUploadView methods below.
        aliyunUploadFile = new AliyunUploadFile(this);

    }

    //年级
    private void initNJ() {
        OkHttpUtils
                .get()
                .url("http://api.learning-app.example:9507/api/majorGrade/getAll")
                .addHeader("token", "" + token)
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
                        SubjectBean bean = JsonUtils.parseObject(response, SubjectBean.class);
                        // A code of 0 means success, 11005 sends the user to login with the stored
                        // token cleared, and any other code shows the server message.
                        if (bean.getCode() == 0) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                SubjectBean.DataBean list = bean.getData().get(i);
                                if (gradeId.equals("" + list.getId())) {
                                    gradeId_type = list.getId();
                                    // initKm only sends a request here, so gradeId_name is set on
                                    // the next line before the subject reply can use it in the
                                    // title.
                                    initKm();
                                    gradeId_name = list.getName();
                                }
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(CatalogueActivity.this, "Token", "");
                            Intent intent = new Intent(CatalogueActivity.this, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK removes this activity's task, so
                            // LoginActivity becomes the root and Back cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    //科目
    private void initKm() {
        OkHttpUtils
                .get()
                .url("http://api.learning-app.example:9507/api/majorSubject/getAll")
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
                        SubjectBean bean = JsonUtils.parseObject(response, SubjectBean.class);
                        if (bean.getCode() == 0) {
                            // An empty subject list leaves Cata_mlist and the title as they were,
                            // and no tree is requested.
                            if (bean.getData().size() != 0) {
                                // Cleared first because onResume runs this chain again; without it
                                // the dialog would show each subject twice.
                                Cata_mlist.clear();
                                // For example, subjectId "3,7" gives ["3","7"]; subjects 3 and 7
                                // go into Cata_mlist, and subject 3 is loaded. A value with no
                                // comma gives one element.
                                String[] split = subjectId.split(",");
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    SubjectBean.DataBean list = bean.getData().get(i);
                                    for (int j = 0; j < split.length; j++) {
                                        if (split[j].equals("" + list.getId())) {
                                            StringBean str = new StringBean();
                                            str.setName(list.getName());
                                            str.setId(list.getId());
                                            Cata_mlist.add(str);
                                        }
                                    }
                                    // Only the first stored id can start the tree request; if the
                                    // server has no subject with that id, no tree is loaded.
                                    if (split[0].equals("" + list.getId())) {
                                        subjectId_type = list.getId();
                                        title.setText(list.getName() + "+" + gradeId_name);
                                        //根据用户选择的数据请求目录课程
                                        initinfo();
                                    }
                                }
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(CatalogueActivity.this, "Token", "");
                            Intent intent = new Intent(CatalogueActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    //目录课程
    private void initinfo() {
        OkHttpUtils
                .get()
                .url("http://api.learning-app.example:9507/api/courseCatalogue/getTreeList")
                .addHeader("token", "" + token)
                .addParams("gradeId", "" + gradeId_type)
                .addParams("subjectId", "" + subjectId_type)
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
                        CatalogueBean catalogueBean = JsonUtils.parseObject(response, CatalogueBean.class);
                        if (catalogueBean.getCode() == 0) {
                            // Removes the divider between groups and between children, so the
                            // adapter's rows are drawn with no gaps.
                            expandableListView.setDividerHeight(0);
                            expandableListView.setChildDivider(null);
                            MyExtendableListViewAdapter adapter = new MyExtendableListViewAdapter(CatalogueActivity.this, catalogueBean.getData());
                            expandableListView.setAdapter(adapter);
                            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                                    // Returning false leaves the default expand and collapse
                                    // behaviour to the list view.
                                    return false;//不拦截，按默认方式展开收起
                                }
                            });

                            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                @Override
                                public boolean onChildClick(ExpandableListView expandableListView, View view,
                                                            int i, int i1, long l) {
                                    // Returning false means the child click is not consumed here;
                                    // chapter taps reach this activity through the adapter's
                                    // OnDeleteListener instead.
                                    return false;
                                }
                            });

                            //只保留当前展开的分组
                            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                @Override
                                public void onGroupExpand(int i) {
                                    // The adapter is built only to read the group count from the
                                    // same data; the loop then collapses every group except i, so
                                    // one group stays open.
                                    MyExtendableListViewAdapter ila = new MyExtendableListViewAdapter(mContext, catalogueBean.getData());
                                    int count = ila.getGroupCount();
                                    for (int j = 0; j < count; j++) {
                                        if (j != i) {
                                            expandableListView.collapseGroup(j);
                                        }
                                    }
                                }
                            });
                            // The adapter reports a chapter id through this listener; it is stored
                            // as cata_id, which enables upload and linking, and page 1 of that
                            // chapter is requested.
                            adapter.setOnDeleteListener(new MyExtendableListViewAdapter.OnDeleteListener() {
                                @Override
                                public void delete(String i) {
                                    cata_id = i;
                                    //请求素材
                                    request(1);
                                }
                            });
                        } else if (catalogueBean.getCode() == 11005) {
                            SPUtils.put(CatalogueActivity.this, "Token", "");
                            Intent intent = new Intent(CatalogueActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });

    }

    @OnClick({R.id.perfect, R.id.title, R.id.back, R.id.upload, R.id.relation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.perfect:
                UserMessageActivity.start();
                break;
            case R.id.title:
                // The dialog lists the user's subjects; a pick sets the subject, rewrites the
                // title as "name+grade" and reloads the tree for the same grade.
                CatalogueDialog.show(CatalogueActivity.this, null, Cata_mlist).setListener(new CatalogueDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String name, String id) {
                        subjectId_type = id;
                        title.setText(name + "+" + gradeId_name);
                        //根据用户选择的数据请求目录课程
                        initinfo();
                    }
                });
                break;
            case R.id.back:
                backToActivity();
                break;
            case R.id.upload:
                // Upload needs a chapter, because the new material is linked to cata_id in
                // inittree after the upload.
                if (cata_id.equals("")) {
                    ToastUtils.shortToast(CatalogueActivity.this, "请先选择章节");
                    return;
                }
                initShowHead();
                break;
            case R.id.relation:
                //关联素材
                ToastUtils.shortToast(CatalogueActivity.this, "暂未开放");
                break;
        }
    }

    /**
     * 上传视频或者图片
     */
    private void initShowHead() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(9)// 最大图片选择数量
                .previewImage(true)// 是否可预览图片
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .isZoomAnim(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .withAspectRatio(7, 7)// 横纵比
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 图片压缩后小于100kb的不压缩
                .forResult(188);
    }

    /**
     * Fetches one page of ten materials for cata_id. The parameter hides the pages field, so
     * this.pages is used whenever the field must change.
     */
    public void request(int pages) {
        // Page 1 means a new chapter, a refresh or a reload after an action, so paging and the
        // scroll target start over.
        if (pages == 1) {
            CatalogueActivity.this.pages = 1;
            size = 0;
        }
        OkHttpUtils
                .get()
                .url("http://api.learning-app.example:9507/back/materialLibrary/getListByCatalogue")
                .addHeader("token", "" + token)
                .addParams("catalogueId", "" + cata_id)
                .addParams("pageNum", "" + pages)
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "章节素材Exception~~~~~~~~    " + e.getMessage());
                        // Cleared on error as well, so a later scroll can try again; a failed
                        // later page lowers the field so the retry asks for the same page. For
                        // example, page 3 fails, the field goes back to 2, and the next load-more
                        // asks for 3 again.
                        aBoolean = false;
                        if (pages > 1) {
                            CatalogueActivity.this.pages = pages - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "章节素材onResponse~~~~~~~~    " + response);
                        aBoolean = false;
                        CatalogueListBean bean = JsonUtils.parseObject(response, CatalogueListBean.class);
                        if (bean.getCode() == 0) {
                            // Page 1 replaces the list, so rows from another chapter or an older
                            // load are dropped first.
                            if (pages == 1) {
                                data.clear();
                            }
                            // On an empty page 1 the existing adapter is told that the cleared
                            // list changed, so old rows vanish; an empty later page lowers the
                            // page field so the next load-more does not skip a number.
                            if (bean.getData().size() == 0) {
                                if (pages == 1) {
                                    if (recyclerView.getAdapter() != null) {
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                } else {
                                    CatalogueActivity.this.pages = CatalogueActivity.this.pages - 1;
                                }
                            } else {
                                // New rows are appended to the shared list, then a new layout
                                // manager and adapter are set, so the whole list is bound again
                                // from data.
                                data.addAll(bean.getData());
                                recyclerView.setLayoutManager(new LinearLayoutManager(CatalogueActivity.this));
                                // A single view type; fillItem binds title, counts, thumbnail and
                                // click handlers for each row from the item at that position.
                                RBaseAdapter adapter = new RBaseAdapter<CatalogueListBean.DataBean>(CatalogueActivity.this, R.layout.item_cataloue_activity, data) {
                                    @Override
                                    protected int getViewType(CatalogueListBean.DataBean item, int position) {
                                        return 0;
                                    }

                                    @Override
                                    protected void fillItem(RViewHolder holder, CatalogueListBean.DataBean item, int position) {

                                        RoundImageView imageView = holder.getView(R.id.img);
                                        TextView title = holder.getView(R.id.text_title);
                                        TextView sc = holder.getView(R.id.text_sc);
                                        TextView zan = holder.getView(R.id.text_zan);
                                        ImageView img_fx = holder.getView(R.id.img_fx);

                                        title.setText(item.getTitle());
                                        sc.setText(item.getCollectionNum() + "");
                                        zan.setText(item.getLikeNum() + "");
                                        // Adding "" turns a null cover into the text "null", which
                                        // is why both "null" and "" count as no cover below.
                                        String coverUrl = item.getCoverUrl() + "";
                                        // The thumbnail rule is as follows. A video URL with no
                                        // cover shows a frame from one second into the video, and
                                        // any cover present is shown as is. For other files, type
                                        // 0 still shows a video frame and any other type shows the
                                        // placeholder.
                                        if (FileUtil.isVideoFileType(item.getVideoUrl() + "")) {
                                            if (coverUrl.equals("null") || coverUrl.equals("")) {
                                                //没有封面时截取视频帧
                                                Glide.with(CatalogueActivity.this).load(item.getVideoUrl())
                                                        .apply(new RequestOptions()
                                                        .frame(1000000L)//截图第一秒的图片
                                                        .centerCrop())
                                                        .into(imageView);
                                            } else {
                                                //有封面图
                                                Glide.with(CatalogueActivity.this)
                                                        .load(item.getCoverUrl()).placeholder(R.mipmap.zanwei)
                                                        .into(imageView);
                                            }
                                        } else {
                                            //不是视频文件
                                            if (coverUrl.equals("null") || coverUrl.equals("")) {
                                                if (item.getType() == 0) {
                                                    //视频
                                                    Glide.with(CatalogueActivity.this).load(item.getVideoUrl())
                                                            .apply(new RequestOptions()
                                                            .frame(1000000L)//截图第一秒的图片
                                                            .centerCrop()
                                                            .placeholder(R.mipmap.zanwei))
                                                            .into(imageView);
                                                } else {
                                                    // Clearing cancels any Glide load still aimed at
                                                    // this recycled view, so an earlier row's image
                                                    // cannot replace the placeholder.
                                                    Glide.with(CatalogueActivity.this).clear(imageView);
                                                    imageView.setImageResource(R.mipmap.zanwei);
                                                }
                                            } else {
                                                //有封面图
                                                Glide.with(CatalogueActivity.this)
                                                        .load(item.getCoverUrl()).placeholder(R.mipmap.zanwei)
                                                        .into(imageView);
                                            }
                                        }

                                        // A video file, or type 0, opens VerticalvideoPlayActivity
                                        // with the item's counts and its 1/0 flags turned into
                                        // booleans; anything else opens ImageDialog with the cover
                                        // URL.
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (FileUtil.isVideoFileType(item.getVideoUrl() + "")) {
                                                    boolean isCollection = false;
                                                    boolean isLike = false;
                                                    // Only the value 1 counts as collected or liked; any
                                                    // other number, 0 included, becomes false.
                                                    if (item.getIfCollection() == 1) {
                                                        isCollection = true;
                                                    }
                                                    if (item.getIfLike() == 1) {
                                                        isLike = true;
                                                    }
                                                    VerticalvideoPlayActivity.start(item.getTitle(), item.getVideoUrl(), 0L
                                                            , item.getId(), item.getCollectionNum(), item.getLikeNum(), isCollection, isLike);
                                                } else {
                                                    if (item.getType() == 0) {
                                                        boolean isCollection = false;
                                                        boolean isLike = false;
                                                        if (item.getIfCollection() == 1) {
                                                            isCollection = true;
                                                        }
                                                        if (item.getIfLike() == 1) {
                                                            isLike = true;
                                                        }
                                                        VerticalvideoPlayActivity.start(item.getTitle(), item.getVideoUrl(), 0L
                                                                , item.getId(), item.getCollectionNum(), item.getLikeNum(), isCollection, isLike);
                                                    } else {
                                                        ImageDialog.show(CatalogueActivity.this, null, item.getCoverUrl(), 1, item.getId());
                                                    }
                                                }
                                            }
                                        });
                                        //点赞
                                        zan.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Toggles the like state: ifLike 0 posts to likeIt,
                                                // and any other value posts to notLikeIt. Both go
                                                // through initLikeit, which reloads page 1.
                                                if (item.getIfLike() == 0) {
                                                    initLikeit("http://api.learning-app.example:9507/back/materialLibrary/likeIt", item.getId());
                                                } else {
                                                    initLikeit("http://api.learning-app.example:9507/back/materialLibrary/notLikeIt", item.getId());
                                                }
                                            }
                                        });

                                        //根据状态显示赞和收藏的图标
                                        if (item.getIfLike() == 1) {
                                            ViewUtils.setLeft(CatalogueActivity.this, zan, R.mipmap.icon_zan_yes);
                                        } else {
                                            ViewUtils.setLeft(CatalogueActivity.this, zan, R.mipmap.icon_zan_no);
                                        }
                                        if (item.getIfCollection() == 1) {
                                            ViewUtils.setLeft(CatalogueActivity.this, sc, R.mipmap.icon_sc_yes);
                                        } else {
                                            ViewUtils.setLeft(CatalogueActivity.this, sc, R.mipmap.icon_sc_no);
                                        }
                                        //收藏
                                        sc.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Only the collect button checks Utils.isFastClick;
                                                // a rapid second tap shows a toast and sends
                                                // nothing.
                                                if (Utils.isFastClick()) {
                                                    ToastUtils.shortToast(CatalogueActivity.this.mContext, "禁止连续点击");
                                                } else {
                                                    if (item.getIfCollection() == 0) {
                                                        initShouCang("http://api.learning-app.example:9507/back/materialLibrary/collection", item.getId());
                                                    } else {
                                                        initShouCang("http://api.learning-app.example:9507/back/materialLibrary/notCollection", item.getId());
                                                    }
                                                }
                                            }
                                        });

                                        img_fx.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The share dialog returns "1" for sharing to a
                                                // class, which opens SelectClassActivity with the
                                                // item id. Any other value shares to WeChat: a video
                                                // link for type 0 and a page link with the item id
                                                // for other types.
                                                ShareDialog.show(CatalogueActivity.this,null).setListener(new ShareDialog.OnDialogClickListener() {
                                                    @Override
                                                    public void onPositiveClick(String name) {
                                                        if (name.equals("1")){
                                                            //分享到班级
                                                            SelectClassActivity.start(item.getId(),1);
                                                        }else {
                                                            if (item.getType() == 0) {
                                                                //视频
                                                                String videoUrl = item.getVideoUrl() + "";
                                                                // Removes one trailing comma, so "a.mp4," becomes
                                                                // "a.mp4"; a URL without one is sent as is.
                                                                if (videoUrl.endsWith(",")) {
                                                                    videoUrl = videoUrl.substring(0, videoUrl.length() - 1);
                                                                }
                                                                wxShare.WxvideoUrlShare(mContext, videoUrl, item.getTitle(), 0);
                                                            } else {
                                                                //文件图片
                                                                SPUtils.get(CatalogueActivity.this.mContext, "Token", "").toString();
                                                                wxShare.share("http://share.learning-app.example?classid=" + item.getId(), item.getTitle(),"", CatalogueActivity.this.mContext, 0);
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    }
                                };
                                recyclerView.setAdapter(adapter);
                                // After a load-more, size holds the old row count, so for 20 old
                                // rows the list scrolls to row 17 and the user stays near where
                                // the previous page ended.
                                recyclerView.scrollToPosition(size - 3);
                                // Both onRefresh and onLoadMore act only while no scroll-started
                                // request is running. Refresh restarts at page 1; load-more raises
                                // the page number and records the current row count for the scroll
                                // target.
                                RecyclerViewOnScrollListener.UpPullOnScrollListener upPullOnScrollListener = new RecyclerViewOnScrollListener.UpPullOnScrollListener() {
                                    @Override
                                    public void onScrollSettling() {

                                    }

                                    @Override
                                    public void onRefresh() {
                                        if (!aBoolean) {
                                            aBoolean = true;
                                            CatalogueActivity.this.pages = 1;
                                            size = 0;
                                            //请求素材
                                            request(CatalogueActivity.this.pages);
                                        }
                                    }

                                    @Override
                                    public void onLoadMore() {
                                        if (!aBoolean) {
                                            aBoolean = true;
                                            CatalogueActivity.this.pages = CatalogueActivity.this.pages + 1;
                                            size = data.size();
                                            //请求素材
                                            request(CatalogueActivity.this.pages);
                                        }
                                    }

                                    @Override
                                    public void onScrollIdle() {

                                    }
                                };
                                // Old listeners are removed first because this block runs on every
                                // non-empty page; otherwise each scroll would fire several
                                // requests.
                                recyclerView.clearOnScrollListeners();
                                recyclerView.addOnScrollListener(new RecyclerViewOnScrollListener(upPullOnScrollListener));
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(CatalogueActivity.this, "Token", "");
                            Intent intent = new Intent(CatalogueActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Reads the token again from preferences, posts the material id to the like or unlike URL, and
     * on success shows the server message and reloads page 1 so the counts and icons update.
     * Paging starts over.
     */
    private void initLikeit(String url, String id) {
        String token = SPUtils.get(CatalogueActivity.this, "Token", "").toString();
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
                        Log.e("TAG", "素材点赞Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(CatalogueActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材点赞onResponse~~~~~~~~    " + response);
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToastTwo(CatalogueActivity.this, bean.getMsg());
                            request(1);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(CatalogueActivity.this, "Token", "");
                            Intent intent = new Intent(CatalogueActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(CatalogueActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Works like initLikeit but shows a loading dialog that both callbacks hide, and picks its
     * success toast from the URL it was given.
     */
    private void initShouCang(String url, String id) {
        showLoadingDialog();
        String token = SPUtils.get(CatalogueActivity.this, "Token", "").toString();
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
                        hideLoadingDialog();
                        ToastUtils.shortToast(CatalogueActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // The collect URL gives the "saved" toast, and any other URL gives the
                            // "cancelled" toast.
                            if (url == "http://api.learning-app.example:9507/back/materialLibrary/collection") {
                                ToastUtils.shortToastTwo(CatalogueActivity.this, "收藏成功");
                            } else {
                                ToastUtils.shortToastTwo(CatalogueActivity.this, "收藏取消");
                            }
                            request(1);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(CatalogueActivity.this, "Token", "");
                            Intent intent = new Intent(CatalogueActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(CatalogueActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Takes the picker's selection whatever the request code; with no data or an empty selection
     * it returns. Each file then goes to the upload helper, with type 0 for video and 1 for image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectionlist = PictureSelector.obtainMultipleResult(data);
        if (selectionlist == null || selectionlist.size() == 0) {
            return;
        }
        for (int i = 0; i < selectionlist.size(); i++) {
            // A file counts as video when its MIME type contains "mp4" or starts with "video";
            // every other file is sent as an image.
            if (selectionlist.get(i).getMimeType().contains("mp4") || selectionlist.get(i).getMimeType().startsWith("video")) { // 视频
                String fileName = selectionlist.get(i).getFileName();
                int dot = fileName.indexOf(".");
                // The name keeps only what comes before the first dot, then gets a fixed
                // extension; for example, "clip.final.mov" is sent as "clip.mp4" and "photo.jpg"
                // as "photo.png".
                String substring = dot >= 0 ? fileName.substring(0, dot) : fileName;
                // The Android Q copy path is preferred when present; otherwise the original path
                // is used.
                aliyunUploadFile.UploadFile(CatalogueActivity.this, substring + ".mp4", selectionlist.get(i).getAndroidQToPath() != null ? selectionlist.get(i).getAndroidQToPath() : selectionlist.get(i).getPath(), 0);
            } else { // 照片
                String fileName = selectionlist.get(i).getFileName();
                int dot = fileName.indexOf(".");
                String substring = dot >= 0 ? fileName.substring(0, dot) : fileName;
                aliyunUploadFile.UploadFile(CatalogueActivity.this, substring + ".png", selectionlist.get(i).getAndroidQToPath() != null ? selectionlist.get(i).getAndroidQToPath() : selectionlist.get(i).getPath(), 1);
            }
        }
    }

    /**
     * Creates a material record from an uploaded file. Type "0" puts the URL under videoUrl, and
     * any other type puts it under coverUrl. On success the new id is passed to inittree.
     */
    private void initmaterialladd(String url, String name, String type) {
        String key = "coverUrl";
        if (type.equals("0")) {
            key = "videoUrl";
        }
        String token = SPUtils.get(CatalogueActivity.this, "Token", "").toString();
        OkHttpUtils
                .post()
                .url("http://api.learning-app.example:9507/back/materialLibrary/add")
                .addHeader("token", "" + token)
                .addParams("title", name)
                .addParams("type", type)
                .addParams(key, url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "个人展示信息Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(CatalogueActivity.this, "保存失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "个人展示信息onResponse~~~~~~~~    " + response);
                        BeanBeanCata bean = JsonUtils.parseObject(response, BeanBeanCata.class);
                        if (bean.getCode() == 0) {
                            inittree(bean.getData().getId());
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(CatalogueActivity.this, "Token", "");
                            Intent intent = new Intent(CatalogueActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(CatalogueActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    //关联素材
    private void inittree(String id) {
        String token = SPUtils.get(CatalogueActivity.this, "Token", "").toString();
        OkHttpUtils
                .post()
                .url("http://api.learning-app.example:9507/api/courseCatalogue/materialRelation")
                .addHeader("token", "" + token)
                .addParams("catalogueId", cata_id)//章节id
                .addParams("materialId", id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "关联素材Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "关联素材onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        if (bean.getCode() == 0) {
                            //请求素材
                            request(1);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(CatalogueActivity.this, "Token", "");
                            Intent intent = new Intent(CatalogueActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(CatalogueActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Runs on the main thread for each EvenBusString posted while this activity is registered, and
     * links the id it carries to the current chapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EvenBusString evenBusBean) {
        if (evenBusBean != null) {
            String id = evenBusBean.getId();
            inittree(id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The helper passes back the int type given in onActivityResult; it becomes "0" or "1" for the
     * type check in initmaterialladd.
     */
    @Override
    public void UploadSuccess(String url, int type, String name) {
        initmaterialladd(url, name, type + "");
    }

    @Override
    public void Uploaddefeated(String uiMsg) {

    }

    @Override
    public void pos(String httpUrl, String videoPid) {

    }

    /**
     * Re-reads grade and subject each time the screen returns to the foreground, so changes made
     * in other screens take effect. The whole grade, subject and tree chain then runs again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        gradeId = SPUtils.get(this, "gradeId", "").toString();
        subjectId = SPUtils.get(this, "subjectId", "").toString();
        if (gradeId.equals("null") && subjectId.equals("null")) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            title.setText("学科目录");
        } else {
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
            ViewUtils.setRight(CatalogueActivity.this, title, R.mipmap.arrow);
            //请求年级
            initNJ();
        }
    }
}
