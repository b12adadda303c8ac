/*
 * Shows a two-tab grid of courseware cards. The first tab lists the user's own courses and the
 * second lists collected ones; both are fetched page by page with the stored token. ListManager
 * drives the list: doWork builds the tabs and the manager, request(page) fetches a page and maps
 * it into MykJBean items, and fillView binds each card. The shared url and position fields pick
 * the endpoint, the response shape and which card controls appear. Card actions toggle collection
 * in place, open a settings dialog, upload a new cover, or fetch course details for editing.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBeanCata;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.MyCourseBean;
import com.example.coollearning.bean.MyKJCollectionBean;
import com.example.coollearning.bean.MykJBean;
import com.example.coollearning.bean.MykjTitkeBean;
import com.example.coollearning.bean.Subject;
import com.example.coollearning.ui.dialog.MyKjSetUpDialog;
import com.example.coollearning.utils.AliyunUploadFile;
import com.example.coollearning.utils.EmptyUtils;
import com.example.coollearning.utils.GlideEngine;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import okhttp3.FormBody;

/**
 * Serves as its own list adapter by supplying the layouts, the layout manager, request and
 * fillView to ListManager. It also receives the upload helper's result callbacks, so the
 * cover-upload flow that starts here ends in UploadSuccess or Uploaddefeated.
 */
public class MykJActivity extends BaseActivity implements IListAdapter<MykJBean>, AliyunUploadFile.AliyunUploadView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Holds the tab titles. initTab clears and refills it before any tabs are added.
     */
    private List<String> mTitles_pending = new ArrayList<>();
    ListManager<MykJBean> manager;
    /**
     * Selected tab index: 0 means the user's own courses and 1 means collected courses. It is read
     * when a response arrives and again when each card is bound.
     */
    private int position=0;
    /**
     * Endpoint for the selected tab. It starts on the own-courses list and is replaced on each tab
     * change before the reload.
     */
    private String url="http://api.courseware.example:9507/api/course/getMyCourseList";//获取列表
    /**
     * Items passed to manager.setData after each successful page.
     */
    private List<MykJBean> mykJBeans=new ArrayList<>();
    AliyunUploadFile aliyunUploadFile;
    /**
     * Title and id of the card whose cover is being replaced. They are stored before the image
     * picker opens because neither the picker result nor the upload callback carries the item.
     * initSetEdit later reads id_vodie.
     */
    private String title_vodie="";
    private String id_vodie="";
    /**
     * Material entries built from course details, then handed to CoursewareTwoActivity.
     */
    private ArrayList<Subject> mlist=new ArrayList<>();


    /**
     * Opens this screen through the ARouter path registered for it.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getMykJActivity()).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mykj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取布局中的控件
        ButterKnife.bind(this);
    }

    /**
     * The go button opens CoursewareTwoActivity with an empty material list, 0 and an empty
     * string.
     */
    @OnClick({R.id.back, R.id.go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.go:
                CoursewareTwoActivity.start(new ArrayList<Subject>(), 0, "");
                break;
        }
    }

    /**
     * Returns false, so every card uses the single item layout and the mute layout and type arrays
     * stay empty.
     */
    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mykj_list1;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Lays out the cards two per row.
        return new GridLayoutManager(MykJActivity.this, 2);
    }
    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    /**
     * Order matters here: the tabs exist before initView issues the first request(1). The upload
     * helper is created last because it is only needed after an image is picked.
     */
    @Override
    public void doWork() {
        super.doWork();
        initTab();
        initView();
        aliyunUploadFile = new AliyunUploadFile(this);
    }

    /**
     * TabLayout selects the first tab added. The listener is attached after the tabs, so that
     * initial selection fires no callback, and the first load comes from initView instead.
     */
    private void initTab() {
        mTitles_pending.clear();
        mTitles_pending.add(0, "我的课件");
        mTitles_pending.add(1, "收藏课件");
        for (String title : mTitles_pending) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout
                .addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        if (EmptyUtils.isNotEmpty(tab.getPosition())) {
                            switch (tab.getPosition()) {
                                case 0:
                                    // url and position change before request(1) runs, so the new
                                    // request snapshots the new tab.
                                    url="http://api.courseware.example:9507/api/course/getMyCourseList";
                                    position = 0;
                                    request(1);
                                    break;
                                case 1:
                                    url="http://api.courseware.example:9507/api/course/getCollectionListByTime";
                                    position = 1;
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
     * ListManager is bound to the window content root. The adapter's item click is left empty
     * because fillView puts its own listener on each card. Load-more asks the manager for the next
     * page number.
     */
    private void initView() {
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        request(1);
    }

    /**
     * Sends pageNum and a pageSize of 10 to the current url. reqPosition captures the tab at send
     * time. If the user has switched tabs by the time the reply arrives, the reply is dropped, so
     * a slow own-courses response cannot fill the collected tab.
     */
    @Override
    public void request(int page) {
        String token = SPUtils.get(MykJActivity.this, "Token", "").toString();
        final int reqPosition = position;
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .tag(MykJActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "我的课件Exception~~~~~~~~    " + e.getMessage());
                        // Ends the refresh indicator even when the request fails.
                        manager.releaseRefresh();

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "我的课件onResponse~~~~~~~~    " + response);
                        // The refresh is released before the tab check, so the indicator stops
                        // even for replies that are discarded.
                        manager.releaseRefresh();
                        if (reqPosition != position) {
                            return;
                        }
                        // Collected-tab replies are grouped: data holds groups, and each group has
                        // a content list. They are flattened in order. For example, groups with 3
                        // and 2 entries give 5 cards.
                        if (reqPosition==1){
                            MyKJCollectionBean bean = JsonUtils.parseObject(response, MyKJCollectionBean.class);
                            if (bean.getCode() == 0) {
                                // Page 1 resets the manager's page counter and clears the list. A
                                // later page instead replaces the list with a new one holding only
                                // that page's items before setData.
                                if (page == 1) {
                                    manager.resetPage();
                                    mykJBeans.clear();
                                } else {
                                    mykJBeans=new ArrayList<>();
                                }
                                for (int i=0;i<bean.getData().size();i++){
                                    MyKJCollectionBean.DataBean dataBean = bean.getData().get(i);
                                    for (int b=0;b<dataBean.getContent().size();b++){
                                        MyKJCollectionBean.DataBean.ContentBean contentBean = dataBean.getContent().get(b);
                                        MykJBean  rankingList1Bean = new MykJBean();
                                        rankingList1Bean.setCollectionNum(contentBean.getCollectionNum());
                                        rankingList1Bean.setCoverUrl(contentBean.getCoverUrl());
                                        rankingList1Bean.setId(contentBean.getId() );
                                        rankingList1Bean.setIfCollection(contentBean.getIfCollection() );
                                        rankingList1Bean.setIfLike(contentBean.getIfLike());
                                        rankingList1Bean.setIsOpen(contentBean.getIsOpen());
                                        rankingList1Bean.setKeywords(contentBean.getKeywords() );
                                        rankingList1Bean.setLikeNum(contentBean.getLikeNum() );
                                        rankingList1Bean.setStatus(contentBean.getStatus() );
                                        rankingList1Bean.setTitle(contentBean.getTitle() );
                                        rankingList1Bean.setTotalContentPage(contentBean.getTotalContentPage() );
                                        mykJBeans.add(rankingList1Bean);

                                    }
                                }
                                manager.setData(mykJBeans);
                            } else if (bean.getCode() == 11005){
                                SPUtils.put(MykJActivity.this, "Token", "");
                                Intent intent1 = new Intent(MykJActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent1);
                            }

                        }else {
                            // Own-course replies are flat, one card per data entry. They also copy
                            // the subject, grade and catalogue ids and the material list, which
                            // the settings dialog receives.
                            MyCourseBean bean = JsonUtils.parseObject(response, MyCourseBean.class);
                            if (bean.getCode() == 0) {
                                if (page == 1) {
                                    manager.resetPage();
                                    mykJBeans.clear();
                                } else {
                                    mykJBeans=new ArrayList<>();
                                }
                                for (int i=0;i<bean.getData().size();i++){
                                    MyCourseBean.DataBean dataBean = bean.getData().get(i);
                                    MykJBean  rankingList1Bean = new MykJBean();
                                    rankingList1Bean.setCollectionNum(dataBean.getCollectionNum() );
                                    rankingList1Bean.setCoverUrl(dataBean.getCoverUrl() );
                                    rankingList1Bean.setId(dataBean.getId() );
                                    rankingList1Bean.setIfCollection(dataBean.getIfCollection() );
                                    rankingList1Bean.setIsOpen(dataBean.getIsOpen() );
                                    rankingList1Bean.setStatus(dataBean.getStatus() );
                                    rankingList1Bean.setTitle(dataBean.getTitle() );
                                    rankingList1Bean.setSubjectId(dataBean.getSubjectId() );
                                    rankingList1Bean.setGradeId(dataBean.getGradeId() );
                                    rankingList1Bean.setCatalogueId(dataBean.getCatalogueId() );
                                    rankingList1Bean.setMaterialList(dataBean.getMaterialList() );
                                    rankingList1Bean.setTotalContentPage(dataBean.getTotalContentPage() );
                                    mykJBeans.add(rankingList1Bean);
                                }
                                manager.setData(mykJBeans);
                            } else if (bean.getCode() == 11005){
                                SPUtils.put(MykJActivity.this, "Token", "");
                                Intent intent1 = new Intent(MykJActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent1);
                            }

                        }
                    }
                });
    }


    @Override
    public void pos(String posName, String id) {

    }

    /**
     * Reads position at bind time. On tab 0 the settings icon and status badge show and the
     * collection count hides; tab 1 is the reverse. getStatus must be non-null on tab 0 because
     * equals is called on it.
     */
    @Override
    public void fillView(BaseViewHolder holder, MykJBean item) {
        ImageView imageView=holder.getView(R.id.text_setup);
        RoundImageView RoundImageView=holder.getView(R.id.logo);
        RoundImageView img=holder.getView(R.id.img);
        TextView text=holder.getView(R.id.text);
        TextView title=holder.getView(R.id.title);
        TextView totalContentPage=holder.getView(R.id.totalContentPage);
        TextView text_type=holder.getView(R.id.text_type);
        Glide.with(this)
                .load(""+item.getCoverUrl())
                .placeholder(R.mipmap.zanwei)
                .into(img);
        title.setText(""+item.getTitle());
        totalContentPage.setText(""+item.getTotalContentPage()+"页");

        if (position==0){
            imageView.setVisibility(View.VISIBLE);
            RoundImageView.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            // Status "1" shows an amber "审核中" badge and "3" shows a "驳回" badge. Any other status
            // hides the badge.
            if (item.getStatus().equals("1")){
                text_type.setBackground(getResources().getDrawable(R.drawable.line16_topleft_buttonright_ffb742));
                text_type.setTextColor(getResources().getColor(R.color.color_FFB742));
                text_type.setText("审核中");
                text_type.setVisibility(View.VISIBLE);
            }else if (item.getStatus().equals("3")){
                text_type. setBackground(getResources().getDrawable(R.drawable.line16_topleft_buttonright_ff4242));
                text_type.setTextColor(getResources().getColor(R.color.baseColorBlack));
                text_type.setText("驳回");
                text_type.setVisibility(View.VISIBLE);
            }else {
                text_type.setVisibility(View.GONE);
            }
        }else {
            imageView.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            RoundImageView.setVisibility(View.VISIBLE);
            text_type.setVisibility(View.GONE);
        }
        // The count is written on both tabs. An ifCollection of 0 picks the not-collected icon,
        // and any other value picks the collected icon.
        text.setText(""+item.getCollectionNum());
        if (item.getIfCollection()==0){
            ViewUtils.setLeft(mContext, text, R.mipmap.home_collection);
        }else {
            ViewUtils.setLeft(mContext, text, R.mipmap.home_collection_yes);
        }
        // Tapping the card opens MyTitleTwoActivity with the id, the title, 1 and an empty string.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTitleTwoActivity.start(""+item.getId(),""+item.getTitle(),1,"");
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An isOpen of "0" is passed as false and any other value as true. The listener
                // branches on the returned string. Cover upload stores the item and opens the
                // picker, "delete" reloads page 1, and edit fetches the course details.
                MyKjSetUpDialog.show(MykJActivity.this, null, item.getTitle(), item.getId(), !item.getIsOpen().equals("0"), item.getMaterialList(),item.getStatus(),item)
                        .setListener(new MyKjSetUpDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String title) {
                            if(title.equals("上传封面图")){
                                title_vodie= item.getTitle();
                                id_vodie=item.getId();
                                initImgage();
                            }else if (title.equals("delete")){
                                request(1);
                            }else if (title.equals("编辑课件")){
                                requests(item.getId());
                            } }
                        });
            }
        });
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects rapid repeat taps with a toast before any request is sent.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(MykJActivity.this, "禁止连续点击");
                    return;
                }
                // The endpoint follows the current ifCollection value. The visible count text is
                // passed along so the success path can adjust it without a reload.
                if (item.getIfCollection()==0){
                    initShouCang("http://api.courseware.example:9507/api/course/collection",text,text.getText().toString(),item );
                }else {
                    initShouCang("http://api.courseware.example:9507/api/course/notCollection",text,text.getText().toString(),item );
                }
            }
        });
   }

    @Override
    public void fillMuteView(BaseViewHolder holder, MykJBean bean) {

    }

    /**
     * Fetches one course's details. Each material becomes a Subject with its url as the cover, its
     * id, and its contentType parsed to an int. These are appended to mlist, CoursewareTwoActivity
     * opens, and this screen closes. A null data field with code 0 does nothing.
     */
    public void requests(String  id ) {
        String token = SPUtils.get(MykJActivity.this, "Token", "").toString();
        OkHttpUtils
                .get()
                .url("http://api.courseware.example:9507/api/course/getCourseDetails")
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(MykJActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed detail request only logs and shows a retry toast; nothing
                        // opens.
                        Log.e("TAG", "热门Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(MykJActivity.this, "加载失败，请重试");

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "二级列表onResponse~~~~~~~~    " + response);

                        MykjTitkeBean  logoBean = JsonUtils.parseObject(response, MykjTitkeBean.class);
                        if (logoBean.getCode() == 0) {
                            if (logoBean.getData()!=null){
                                for (int i=0;i<logoBean.getData().getMaterialList().size();i++){
                                    MykjTitkeBean.DataBean.MaterialListBean  materialListBean = logoBean.getData().getMaterialList().get(i);
                                    Subject  listBean = new Subject();
                                    listBean.setCoverUrl(materialListBean.getUrl()  );
                                    listBean.setId(materialListBean.getId()  );
                                    listBean.setType(Integer.valueOf(materialListBean.getContentType())  );
                                    mlist.add(listBean);
                                }

                                CoursewareTwoActivity.start(mlist, 0, "");
                                backToActivity();
                            }


                        } else if (logoBean.getCode() == 11005) {
                            SPUtils.put(MykJActivity.this, "Token", "");
                            Intent intent1 = new Intent(MykJActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);

                        }else {
                            ToastUtils.shortToast(MykJActivity.this, logoBean.getMsg());
                        }
                    }
                });
    }
    /**
     * Posts the item id to the collect or uncollect endpoint under a loading dialog, which is
     * hidden in both callbacks.
     */
    private void initShouCang(String url ,TextView text, String string,MykJBean item) {
        showLoadingDialog ();
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + item.getId())
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(mContext, "网络异常，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // On success the card and item flip locally. For example, with text
                            // "5" and ifCollection 0, the card shows 6, the item stores "6", the
                            // collected icon appears and ifCollection becomes 1. Uncollecting "5"
                            // gives 4.
                            if (item.getIfCollection()==0){
                                int TextNum = Integer.valueOf(string);
                                text.setText("" + ++TextNum);
                                item.setCollectionNum("" + TextNum);
                                ViewUtils.setLeft(mContext, text, R.mipmap.home_collection_yes);
                                item.setIfCollection(1);

                            }else {
                                int TextNum = Integer.valueOf(string);
                                text.setText("" + --TextNum);
                                item.setCollectionNum("" + TextNum);
                                ViewUtils.setLeft(mContext, text, R.mipmap.home_collection);
                                item.setIfCollection(0);
                            }
                        } else if (bean.getCode() == 11005){
                            SPUtils.put(MykJActivity.this, "Token", "");
                            Intent intent1 = new Intent(MykJActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent1);
                        }else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Opens the gallery for a single image with a circular, scalable square crop (7:7). Images of
     * 100 KB or more are compressed. The result returns under request code 111.
     */
    private void initImgage() {
        // 进入相册 以下是例子：用不到的api可以不写
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .maxSelectNum( 1)// 最大图片选择数量
                .previewImage(true)// 是否可预览图片
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .isZoomAnim(false)// 图片列表点击 缩放效果 默认true
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .withAspectRatio(7, 7)// 裁剪比例
                .compress(true)//是否开启压缩  默认false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(111);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection is read before the request code is checked. On code 111, a null or empty
        // selection ends quietly.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        switch (requestCode) {
            case 111:
                //图片选择结果回调
                if (selectList == null || selectList.isEmpty()) {
                    break;
                }
                // The upload name is the file name cut at the first dot. For example,
                // "cover.final.jpg" gives "cover", and a name with no dot is kept whole. The
                // Android Q path is preferred when present; otherwise the plain path is used.
                String fileName = selectList.get(0).getFileName();
                int dot = fileName.indexOf(".");
                String substring = dot >= 0 ? fileName.substring(0, dot) : fileName;
                aliyunUploadFile.UploadFile(MykJActivity.this, "" + substring, selectList.get(0).getAndroidQToPath() != null ? selectList.get(0).getAndroidQToPath() : selectList.get(0).getPath(), 1);
                break;
        }
    }
    @Override
    public void UploadSuccess(String fileName, int index, String type) {
        initSetEdit("http://api.courseware.example:9507/api/course/edit" ,fileName);
    }

    @Override
    public void Uploaddefeated(String msg) {
        ToastUtils.shortToast(this, msg);
    }

    /**
     * Sends a form PUT with id_vodie and the cover URL. id_vodie must already hold the card chosen
     * in the settings dialog. On success the server message is shown and page 1 reloads so the new
     * cover appears.
     */
    private void initSetEdit(String url,String coverUrl ) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id_vodie);
        builder.add("coverUrl", coverUrl);
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils
                .put()
                .url(url)
                .addHeader("token", "" + token)
                .requestBody(builder.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // A failed edit request logs the error and shows a cover-upload failure
                        // toast.
                        Log.e("TAG", "素材重命名Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(MykJActivity.this, "封面图上传失败");

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材重命名onResponse~~~~~~~~    " + response);
                        BeanBeanCata  dataBean = JsonUtils.parseObject(response, BeanBeanCata.class);
                        if (dataBean.getCode() == 0) {
                            ToastUtils.shortToast(MykJActivity.this, dataBean.getMsg());
                            request(1);
                        } else if (dataBean.getCode() == 11005) {
                            SPUtils.put(MykJActivity.this, "Token", "");
                            Intent intent1 = new Intent(MykJActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);

                        } else {
                            ToastUtils.shortToast(MykJActivity.this, dataBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Both attach and detach hooks are left empty, so nothing extra happens on attachment.
     */
    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }
}
