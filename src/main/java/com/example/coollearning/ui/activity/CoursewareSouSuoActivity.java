/*
 * Searches materials and courseware by keyword across five typed tabs and lets the user add
 * results to the material pack. doWork builds the tabs and a ListManager and loads page 1. After
 * that, switching tab, tapping search or scrolling to the end calls request, which sends the tab
 * index as the server's type. fillView adapts each row to the current tab and opens the matching
 * detail screen on tap. Its add button calls initadd, which after a successful add marks the item
 * and posts an EvenBusString of type 1 on EventBus.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.bean.HomeSearchBean;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * 课件制作中的搜索：搜索素材/课件并加入素材包
 */
@Route(path = "/main/CoursewareSouSuoActivity")
public class CoursewareSouSuoActivity extends BaseActivity implements IListAdapter<HomeSearchBean.DataBean> {
    @BindView(R.id.edit_query)
    EditText editQuery;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String token;
    /**
     * Selected tab index, sent as the type parameter and used by fillView to choose badges and
     * targets: 0 video, 1 courseware, 2 PPT, 3 textbook, 4 image, following the tab titles.
     */
    private int type = 0;
    ListManager<HomeSearchBean.DataBean> manager;

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getCoursewareSouSuoActivity()).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courseware_sou_suo;
    }

    @Override
    public void doWork() {
        super.doWork();
        token = SPUtils.get(this, "Token", "").toString();
        // Tab order defines the type values, because a tab's position is sent as type; reordering
        // the titles changes what the server is asked for.
        String[] titles = {"视频", "课件", "PPT", "课本", "图片"};
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = tab.getPosition();
                // A tab switch reloads page 1 with the current query text; reselection is ignored.
                request(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        // The first load sends whatever the query field holds at this point.
        request(1);
    }

    @OnClick({R.id.back, R.id.text_ss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text_ss:
                // Blank or whitespace-only input only shows a toast; tab switches and load-more
                // still send requests with the current text, blank or not.
                if (editQuery.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(this, "搜索内容不能为空");
                } else {
                    request(1);
                }
                break;
        }
    }

    @Override
    public void request(final int pageNum) {
        final int tab = type;
        OkHttpUtils.get()
                .url("http://api.coursehost.example:9507/api/index/search")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + pageNum)
                .addParams("pageSize", "10")
                .addParams("searchStr", editQuery.getText().toString().trim())
                .addParams("type", "" + tab)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索Exception~~~~~~~~    " + e.getMessage());
                        manager.releaseRefresh();
                        if (tab != type) {
                            return;
                        }
                        // A failed first page empties the list so results from the previous query
                        // or tab do not stay on screen; a failed later page keeps what is shown.
                        if (pageNum == 1) {
                            manager.getAdapter().setNewData(null);
                        }
                        ToastUtils.shortToast(CoursewareSouSuoActivity.this, "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "搜索onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        if (tab != type) {
                            return;
                        }
                        HomeSearchBean homeSearchBean = JsonUtils.parseObject(response, HomeSearchBean.class);
                        if (homeSearchBean.getCode() == 0) {
                            // Page 1 resets paging before setData; each page passes only its own
                            // results to setData.
                            if (pageNum == 1) {
                                manager.resetPage();
                            }
                            manager.setData(homeSearchBean.getData());
                        } else if (homeSearchBean.getCode() == 11005) {
                            SPUtils.put(CoursewareSouSuoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareSouSuoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void fillView(final BaseViewHolder helper, final HomeSearchBean.DataBean bean) {
        RoundImageView logo = helper.getView(R.id.logo);
        RoundImageView img = helper.getView(R.id.img);
        ImageView img_play = helper.getView(R.id.img_play);
        TextView text = helper.getView(R.id.text);
        TextView text_collection = helper.getView(R.id.text_collection);
        final ImageView img_add = helper.getView(R.id.img_add);
        TextView totalContentPage = helper.getView(R.id.totalContentPage);
        // Badges depend on type: the page count shows for 1 to 3, the author logo for everything
        // except 2 and 3, and the play icon for 0 only.
        totalContentPage.setVisibility(type == 1 || type == 2 || type == 3 ? View.VISIBLE : View.GONE);
        totalContentPage.setText("" + bean.getTotalContentPage() + "页");
        logo.setVisibility(type == 2 || type == 3 ? View.GONE : View.VISIBLE);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInformationActivity.start(bean.getId());
            }
        });
        img_play.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        text.setText("" + bean.getTitle());
        String cover = "" + bean.getCoverUrl();
        // Concatenating with an empty string turns a null cover into "null", hence that check. The
        // fallback takes the first comma-separated entry of videoLink, so "a.jpg,b.jpg" gives
        // "a.jpg".
        if (cover.equals("null") || cover.equals("")) {
            cover = ("" + bean.getVideoLink()).split(",")[0];
        }
        // A URL that already carries an x-oss-process parameter is loaded as is; otherwise a
        // resize to fit within 350 by 350 is appended.
        if (cover.contains("x-oss-process")) {
            Glide.with(this).load(cover).placeholder(R.mipmap.zanwei).into(img);
        } else {
            Glide.with(this).load(cover + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
        }
        text_collection.setText("" + bean.getCollectionNum());
        ViewUtils.setLeft(this, text_collection, bean.getIfCollection() == 0 ? R.mipmap.home_collection : R.mipmap.home_collection_yes);
        img_add.setVisibility(View.VISIBLE);
        // An ifTempMaterial of 0 shows the add icon; any other value shows the item as already
        // added.
        Glide.with(this).load(bean.getIfTempMaterial() == 0 ? R.mipmap.icon_add_no : R.mipmap.icoc_add_yes).into(img_add);
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are refused with a toast before any request is sent.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(mContext, "禁止连续点击");
                    return;
                }
                // Items already in the pack are not posted again.
                if (bean.getIfTempMaterial() != 0) {
                    ToastUtils.shortToast(mContext, "已在素材包中");
                    return;
                }
                // Types 1 to 3 go to the course add endpoint, and types 0 and 4 go to the material
                // one.
                if (type == 1 || type == 2 || type == 3) {
                    //课件
                    initadd("http://api.coursehost.example:9507/api/tempMaterial/addByCourseList", bean, img_add);
                } else {
                    //素材
                    initadd("http://api.coursehost.example:9507/api/tempMaterial/addByMaterialList", bean, img_add);
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target URL is videoLink when present and coverUrl otherwise, each
                // concatenated with an empty string, so a null coverUrl becomes "null".
                String url = bean.getVideoLink() == null ? "" + bean.getCoverUrl() : "" + bean.getVideoLink();
                boolean collected = bean.getIfCollection() == 1;
                // Each type opens a different detail screen. Video and image screens get the URL,
                // the collection state and the row's layout position; the other screens get only
                // the id.
                if (type == 0) {
                    VerticalvideoTwoActivity.start(bean.getTitle(), url, bean.getId(), bean.getCollectionNum(), collected, 0, "", helper.getLayoutPosition(), bean.getIfTempMaterial());
                } else if (type == 1) {
                    MyTitleTwoActivity.start(bean.getId(), bean.getTitle() + "", 0, "");
                } else if (type == 2) {
                    SckPPTActivity.start(bean.getId());
                } else if (type == 3) {
                    TextBookDetailsActivity.start(bean.getId());
                } else {
                    ImageActivity.start(bean.getTitle(), url, bean.getId(), bean.getCollectionNum(), collected, 0, "", helper.getLayoutPosition(), bean.getIfTempMaterial());
                }
            }
        });
    }

    //加入素材包，编辑页收到后刷新素材包
    private void initadd(String url, final HomeSearchBean.DataBean bean, final ImageView img_add) {
        // Posts the item id to url. On code 0 the row's bean is flagged, the icon is swapped at
        // once, and an EvenBusString of type 1 is posted on the default EventBus.
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + bean.getId())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(CoursewareSouSuoActivity.this, "添加失败，请重新添加");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                        if (beanBean.getCode() == 0) {
                            // Updating the bean keeps a later rebind of this row, and the
                            // already-added guard in fillView, in step with the server.
                            bean.setIfTempMaterial(1);
                            Glide.with(CoursewareSouSuoActivity.this).load(R.mipmap.icoc_add_yes).into(img_add);
                            ToastUtils.shortToast(CoursewareSouSuoActivity.this, "添加成功");
                            EvenBusString evenBusString = new EvenBusString();
                            evenBusString.setType(1);
                            EventBus.getDefault().post(evenBusString);
                        } else if (beanBean.getCode() == 11005) {
                            SPUtils.put(CoursewareSouSuoActivity.this, "Token", "");
                            Intent intent = new Intent(CoursewareSouSuoActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Other codes show the server's message as a toast.
                            ToastUtils.shortToast(CoursewareSouSuoActivity.this, "" + beanBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_sck_searc_list;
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
        // Returns false, so every row uses the single item_sck_searc_list layout through fillView.
        return false;
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, HomeSearchBean.DataBean bean) {

    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }
}
