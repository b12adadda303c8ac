/*
 * Shows one class's details (name, avatar, student count, QR image) above a paged six-column grid
 * of its students, fetched for the id injected by ARouter with a token read from SPUtils. doWork
 * injects the id, then initView builds a ListManager that calls back into this class as its
 * IListAdapter and requests page 1. request fills the shared list; on page 1 its first entry is a
 * blank row that fillView draws as the "添加" cell, and load-more asks for manager.nextPage(). The
 * header button flips type, which makes fillView show remove icons, and a confirmed removal posts
 * to the server and then reloads page 1.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.ClassDetailsBean;
import com.example.coollearning.bean.ClassRvBean;
import com.example.coollearning.ui.dialog.DeteleDialog;
import com.example.coollearning.ui.dialog.ShareQRCodeDialog;
import com.example.coollearning.ui.dialog.StudentDetailsDialog;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.view.ImageViewPlus;
import com.example.coollearning.wxapi.WXShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ClassActivityDetails extends BaseActivity implements IListAdapter<ClassRvBean> {

    /**
     * Created in initView. It owns the adapter, the page counter and the refresh state, so request
     * and the click handlers depend on initView having run first.
     */
    ListManager<ClassRvBean> manager;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.img_src)
    ImageViewPlus imgSrc;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.img_setup)
    ImageView imgSetup;
    private WXShare wxShare;
    /**
     * Mode flag read by fillView: 0 hides every row's remove icon and 1 shows it. onViewClicked
     * switches it and rebinds all rows.
     */
    private int type = 0;//0为不显示
    int unusedIndex = 0;
    /**
     * Holds rows from every page loaded so far. It is cleared only when a page-1 response
     * succeeds, and the whole list is handed to manager.setData after each response.
     */
    private List<ClassRvBean> list = new ArrayList<>();
    /**
     * Base64 QR image from the last successful response. It stays empty until then, so a share
     * dialog opened before the first load receives an empty string.
     */
    String qrCode = "";
    @BindView(R.id.detele)
    TextView detele;
    /**
     * Set by ARouter.inject in doWork from the "id" extra that start puts in. It is sent as the
     * class id by both request and initRemove.
     */
    @Autowired
    String id;
    String token;

    public static void start(String id) {
        ARouter.getInstance().build(ARouterPath.getClassActivityDetails())
                .withString("id",id)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields, and the back, detele and img_setup clicks, through
        // ClassActivityDetails_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection has to come before initView, because the request it starts sends id.
        ARouter.getInstance().inject(this);
        wxShare = new WXShare(this);
        token = SPUtils.get(ClassActivityDetails.this, "Token", "").toString();
        initView();
    }

    private void initView() {
        manager = new ListManager<>(this);
        // Gives ListManager the activity's content root to set up its list views in.
        manager.init(getWindow().findViewById(android.R.id.content));
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              
            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // ListManager supplies the next page number. A successful page-1 response rewinds
                // it through manager.resetPage.
                request(manager.nextPage());
            }
        }, recyclerView);
        // The first load is page 1, so it also inserts the placeholder cell.
        request(1);
    }


    @OnClick({R.id.back, R.id.detele,R.id.img_setup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.detele:
                // The button's label doubles as the mode state. "管理" switches to remove mode (type
                // 1) and relabels the button "确定"; any other label switches back.
                // notifyDataSetChanged is needed because fillView reads type only when a row is
                // bound.
                if (detele.getText().toString().equals("管理")) {
                    detele.setText("确定");
                    type = 1;
                    manager.getAdapter().notifyDataSetChanged();
                } else {
                    detele.setText("管理");
                    type = 0;
                    manager.getAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.img_setup:
                // Shares the QR string last stored by request, together with the class name
                // currently shown.
                ShareQRCodeDialog.show(this, null, qrCode,textName.getText().toString().trim()).setListener(new ShareQRCodeDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String value) {
                        
                    }
                });
                break;
        }
    }

    /**
     * 删除数据
     */
    private void initRemove(String userId) {
        // Posts the class id and the student's userId. After any response it reloads page 1 rather
        // than dropping the row locally, so the list, the count and the paging come from the
        // server again; the response body is not inspected.
        String token = SPUtils.get(ClassActivityDetails.this, "Token", "").toString();
        OkHttpUtils.post().url("http://api.learning.example:9507/api/majorClass/removeStudent")
                .addHeader("token", "" + token)
                .addParams("majorClassId", id)
                .addParams("userId", userId)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "移除学生Exception~~~~~~~~    " + e.getMessage());
                        // Both callbacks end any refresh indicator that ListManager started.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        manager.releaseRefresh();
                        request(1);
                    }
                });
    }

    @Override
    public void request(int page) {
        // Fetches ten students per page for class id, plus the class header data.
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils.get().url("http://api.learning.example:9507/api/majorClass/getDetails")
                .addHeader("token", "" + token)
                .addParams("id", id)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "" + 10)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "班级列表详情Exception~~~~~~~~    " + e.getMessage());
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The refresh is released before parsing, so the indicator stops whatever
                        // branch follows.
                        manager.releaseRefresh();
                        Log.e("TAG", "班级列表详情onResponse~~~~~~~~    " + response);
                        ClassDetailsBean bean = JsonUtils.parseObject(response, ClassDetailsBean.class);
                        // Code 0 is the only branch that touches the list. On page 1 it also
                        // rewinds ListManager's counter and clears the rows, so a reload doesn't
                        // append duplicates.
                        if (bean.getCode() == 0) {
                            if (page == 1) {
                                manager.resetPage();
                                list.clear();
                            }
                            ClassDetailsBean.DataBean.MajorClassInfoBean majorClassInfo = bean.getData().getMajorClassInfo();
                            textName.setText("" + majorClassInfo.getName());
                            // Concatenating with "" turns a null QR field into the text "null".
                            // The check rejects that as well as the empty string, and only then is
                            // the value Base64-decoded into a bitmap for img_setup.
                            qrCode = "" + majorClassInfo.getQrCode();
                            if (!qrCode.equals("") && !qrCode.equals("null")) {
                                byte[] decode = Base64.decode(qrCode, Base64.DEFAULT);
                                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                imgSetup.setImageBitmap(decodeByteArray);
                            }
                            textNumber.setText("共" + majorClassInfo.getStudentNumer() + "人");
                            // Every field of this row is empty; fillView recognises it by layout
                            // position 0, not by its content.
                            ClassRvBean classRvBean = new ClassRvBean();
                            classRvBean.setaBoolean(false);
                            classRvBean.setAvatar("");
                            classRvBean.setId("");
                            classRvBean.setName("");
                            classRvBean.setSuccessNumber("");
                            classRvBean.setUserId("");
                            //"添加"只放在第一页开头
                            if (page == 1) {
                                list.add(classRvBean);
                            }
                            Glide.with(ClassActivityDetails.this).load(majorClassInfo.getAvatar()).into(imgSrc);
                            // Each student is appended after the existing rows. With ten per page,
                            // page 1 fills positions 1–10 after the placeholder at 0, and page 2
                            // fills 11–20.
                            for (int i = 0; i < bean.getData().getStudentList().getList().size(); i++) {
                                ClassDetailsBean.DataBean.StudentListBean.ListBean student = bean.getData().getStudentList().getList().get(i);
                                ClassRvBean classRvBean1 = new ClassRvBean();
                                classRvBean1.setaBoolean(false);
                                classRvBean1.setAvatar(student.getAvatar());
                                classRvBean1.setId(student.getId());
                                classRvBean1.setName(student.getName());
                                classRvBean1.setSuccessNumber(student.getSuccessNumber());
                                classRvBean1.setUserId(student.getUserId());
                                list.add(classRvBean1);
                            }
                            // Passes the whole accumulated list, not just this page's rows.
                            manager.setData(list);
                        } else if (bean.getCode() == 11005) {
                            // For this code the saved token is wiped, and LoginActivity starts
                            // with NEW_TASK | CLEAR_TASK, which drops this screen's task.
                            SPUtils.put(ClassActivityDetails.this, "Token", "");
                            Intent intent = new Intent(ClassActivityDetails.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Any other code only shows the server's message, and the list stays
                            // as it was.
                            ToastUtils.shortToast(ClassActivityDetails.this, bean.getMsg());
                        }
                    }
                });
    }


    /**
     * These IListAdapter lifecycle hooks need no work on this screen.
     */
    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_details_activity;
    }

    @Override
    public void fillView(BaseViewHolder helper, ClassRvBean item) {
        ImageViewPlus imgSrc = helper.getView(R.id.img_src);
        TextView name = helper.getView(R.id.name);
        ImageView check = helper.getView(R.id.check);
        // The visibility is set in both branches because a recycled holder keeps whatever the
        // previous row set.
        if (type == 0) {//隐藏
            check.setVisibility(View.GONE);
        } else {//显示
            check.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load("" + item.getAvatar()).placeholder(R.mipmap.zanwei).into(imgSrc);
        name.setText(item.getName());
        // Position 0 overrides the avatar and name that were just set and hides the icon, so the
        // placeholder never shows a remove icon, even in remove mode.
        if (helper.getLayoutPosition() == 0) {//添加
            check.setVisibility(View.GONE);
            Glide.with(this).load(R.mipmap.icon_class_delails).into(imgSrc);
            name.setText("添加");
        }
        // The listener is replaced on every bind, so a recycled view removes the student it
        // currently shows. initRemove runs only when the dialog reports "1".
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeteleDialog.show(ClassActivityDetails.this, null).setListener(new DeteleDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String value) {
                        if (value.equals("1")) {
                            initRemove("" + item.getUserId());
                        }
                    }
                });
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens. Position 0 opens the QR share; any
                // other row shows that student with this class's name and id.
                if (helper.getLayoutPosition() == 0) {//添加
                    ShareQRCodeDialog.show(ClassActivityDetails.this, null, qrCode, textName.getText().toString().trim()).setListener(new ShareQRCodeDialog.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick(String value) {
                            
                        }
                    });
                } else {
                    StudentDetailsDialog.show(ClassActivityDetails.this, null, item.getAvatar(), item.getName(), textName.getText().toString().trim(), id);
                }
            }
        });
    }

    /**
     * There is a single item type, so no extra layouts or view types are registered.
     */
    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, ClassRvBean bean) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Six columns: with the placeholder, the first grid row holds it and the first five
        // students.
        return new GridLayoutManager(this, 6);
    }


}
