/*
 * Shows a paged list of classes fetched from the server, lets the user tick any number of them,
 * and posts the ticked class ids together with the injected id to one of two push endpoints chosen
 * by type. ARouter fills id and type in doWork, then initView builds a ListManager and loads page
 * 1. Each response is copied into mlsit, which the checkbox and row click handlers change by
 * adapter position and fillView reads to pick the selected or unselected backgrounds. sb_id joins
 * the ticked ids for the send step, and a code of 11005 from either request clears the stored
 * token and restarts at LoginActivity in a fresh task.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.ClassBean;
import com.example.coollearning.bean.SelectClassActivityBean;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.view.ImageViewPlus;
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

/**
 * Acts as its own IListAdapter, so ListManager gets the item layout, the layout manager, row
 * filling and page requests from this activity.
 */
public class SelectClassActivity extends BaseActivity implements IListAdapter<SelectClassActivityBean> {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.send)
    TextView send;

    /**
     * Created in initView and used by every network callback, so it must exist before any request
     * is sent.
     */
    ListManager<SelectClassActivityBean> manager;

    /**
     * Rows shown by the adapter; the click handlers index it with helper.getLayoutPosition(), so
     * it must hold the same rows in the same order as the data handed to manager.setData.
     */
    private List<SelectClassActivityBean> mlsit = new ArrayList<>();

    /**
     * Filled by ARouter from the "id" extra and sent unchanged as the "id" parameter in initSend.
     */
    @Autowired
    String id;
    /**
     * A value of 1 selects the back-end push endpoint; any other value, including the default 0,
     * selects the front-end one.
     */
    @Autowired
    int type;

    public static void start(String id,int type){
        ARouter.getInstance().
                build(ARouterPath.getSelectClassActivity())
                .withString("id",id)
                .withInt("type",type)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_class;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection runs before initView, so id and type are set before any request or click can
        // use them.
        ARouter.getInstance().inject(this);
        initView();
    }

    private void initView() {
        manager = new ListManager<SelectClassActivityBean>(this);
        // The window's content view is the root that ListManager sets up its list views under.
        manager.init(getWindow().findViewById(android.R.id.content));
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The response for this page is appended to mlsit, not swapped in.
                request(manager.nextPage());
            }
        }, recyclerView);
        // The page 1 load also resets the pager and clears mlsit in the response handler.
        request(1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_select_class_activity;
    }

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
    public void fillView(BaseViewHolder helper, SelectClassActivityBean item) {

        LinearLayout lineLayout = helper.getView(R.id.line1);
        FrameLayout frameLayout = helper.getView(R.id.frame1);
        ImageViewPlus imageView = helper.getView(R.id.img_src);
        TextView text_name = helper.getView(R.id.text_name);
        // The concatenation turns a null name into the text "null" instead of failing.
        text_name.setText(item.getName() + "");
        Glide.with(this).load(item.getAvatar()).placeholder(R.mipmap.zanwei).into(imageView);

       // The checked flag picks the matching pair of backgrounds, so a rebind after
       // notifyDataSetChanged always redraws a row in its current state.
       if (item.isCheck()){
           lineLayout.setBackground(getResources().getDrawable(R.drawable.line_30_ffda42));
           frameLayout.setBackground(getResources().getDrawable(R.drawable.select_class_activity_stype));
       }else {
           lineLayout.setBackground(getResources().getDrawable(R.drawable.line_30_cccccc));
           frameLayout.setBackground(getResources().getDrawable(R.drawable.select_class_activity_stype_cccccc));
       }


        CheckBox check = helper.getView(R.id.check);
        // The listener is removed before setChecked so that setting the state during rebinding
        // does not fire the previous listener and write into mlsit.
        check.setOnCheckedChangeListener(null);
        check.setChecked(item.isCheck());
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    // The flag is written by layout position, then every row is rebound so the
                    // backgrounds follow the new state.
                    mlsit.get(helper.getLayoutPosition()).setCheck(true);
                }else {
                    mlsit.get(helper.getLayoutPosition()).setCheck(false);
                }

                manager.getAdapter().notifyDataSetChanged();

            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // check.setChecked also fires the checkbox listener above, which writes the same
                // value, so either path leaves the row with its flag flipped.
                if (!(item.isCheck())) {

                    //选中
                    check.setChecked(true);
                    mlsit.get(helper.getLayoutPosition()).setCheck(true);
                }
                else {
                    //不选中
                    check.setChecked(false);
                    mlsit.get(helper.getLayoutPosition()).setCheck(false);
                }

                manager.getAdapter().notifyDataSetChanged();
            }
        });


    }

    @Override
    public void fillMuteView(BaseViewHolder holder, SelectClassActivityBean item) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @OnClick({R.id.back, R.id.send})
    public void onViewClicked(View view) {
        // Clicks on back and send arrive here through the ButterKnife bindings.
        switch (view.getId()) {
            case R.id.back:

                backToActivity();
                break;
            case R.id.send:
                // sb_id returns an empty string when no row is ticked, so nothing is posted until
                // at least one class is chosen.
                if (sb_id().equals("")) {

                    ToastUtils.shortToast(this, "请先选择班级");
                    return;
                }

                //后台
                if(type == 1){
                    initSend("http://api.learning.example:9507/back/materialLibrary/pushToClass");
                }else{//前台
                    initSend("http://api.learning.example:9507/api/course/pushToClass");
                }

                 break;
        }
    }

    /**
     * Posts the saved token as a header, the comma-joined ids of the ticked classes as classId,
     * and the injected id. For example, ticked rows with ids 3 and 7 send classId "3,7".
     */
    private void initSend(String s) {
        String token = (String) SPUtils.get(this, "Token", "");
        OkHttpUtils.post().url(s)
                .addHeader("token", token + "")
                .addParams("classId", sb_id()+"")
                .addParams("id", id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "分享班级Exception~~~~~~~~    " + e.getMessage());
                        // Network failures only log and show a toast; the screen stays open so the
                        // user can try again.
                        ToastUtils.shortToast(SelectClassActivity.this, "分享失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", "分享班级onResponse~~~~~~~~    " + response);
                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);

                        // Code 0 means success: a toast is shown and the screen closes through
                        // backToActivity.
                        if (beanBean.getCode() == 0) {
                            ToastUtils.shortToast(SelectClassActivity.this, "分享成功");
                            backToActivity();

                        }
                        else if(beanBean.getCode()==11005){
                            // The saved token is blanked before LoginActivity opens, and the flags
                            // clear the existing task so the back button cannot return to this
                            // screen.
                            SPUtils.put(SelectClassActivity.this,"Token","");
                            Intent intent=new Intent(SelectClassActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                        else {

                            ToastUtils.shortToast(SelectClassActivity.this, beanBean.getMsg());
                        }
                    }
                });
    }


    @Override
    public void request(int page) {
        String token = (String) SPUtils.get(this, "Token", "");
        OkHttpUtils.get().url("http://api.learning.example:9507/api/majorClass/getList")
                .addHeader("token", token + "")
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "班级列表Exception~~~~~~~~    " + e.getMessage());
                        // The refresh and load state is released on both error and response, so
                        // the indicator never stays stuck.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        manager.releaseRefresh();
                        Log.e("TAG", "班级列表onResponse~~~~~~~~    " + response);
                        ClassBean classBean = JsonUtils.parseObject(response, ClassBean.class);

                        if (classBean.getCode() == 0) {

                            // Only page 1 resets paging and empties the list; later pages add to
                            // it. After pages 1 and 2 with ten rows each, mlsit holds 20 rows.
                            if (page == 1) {
                                manager.resetPage();
                                mlsit.clear();
                            }

                            List<ClassBean.DataBean> data = classBean.getData();
                            for (int i=0;i<data.size();i++){

                                ClassBean.DataBean dataBean = data.get(i);
                                SelectClassActivityBean activityBean = new SelectClassActivityBean();
                                activityBean.setAvatar(dataBean.getAvatar());
                                activityBean.setId(dataBean.getId());
                                activityBean.setName(dataBean.getName());
                                activityBean.setStudentNumber(dataBean.getStudentNumber());
                                // New rows start unticked, so reloading page 1 drops every earlier
                                // selection.
                                activityBean.setCheck(false);
                                mlsit.add(activityBean);
                            }
                            // The whole accumulated list is passed on each time, not just the new
                            // page.
                            manager.setData(mlsit);
                        }
                        else if(classBean.getCode()==11005){
                            SPUtils.put(SelectClassActivity.this,"Token","");
                            Intent intent=new Intent(SelectClassActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                        else {

                            ToastUtils.shortToast(SelectClassActivity.this, classBean.getMsg());
                        }

                    }
                });
    }

    /**
     * Walks mlsit in order and adds id plus a comma for each ticked row, then cuts the last comma.
     * Ticked ids 3 and 7 build "3,7," and return "3,7"; with nothing ticked it returns "".
     */
    public String sb_id(){

        StringBuffer sb = new StringBuffer();
        for (int i=0;i<mlsit.size();i++){

            if (mlsit.get(i).isCheck()){
                sb.append(mlsit.get(i).getId()+",");
            }
        }

        // An empty buffer is checked first, since substring with length minus one would throw on
        // an empty string.
        if (!(sb.toString().equals(""))){
            String id = sb.toString().substring(0,sb.length()-1);
            return id;
        }
        else {
            return "";
        }


    }
}
