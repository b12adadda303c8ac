/*
 * Shows the signed-in user's classes as a paged list loaded from a web API, and lets the user
 * open, delete or create a class or pick several classes to share. The activity is its own row
 * source for ListManager: ListManager asks it for the row layout, the layout manager and fillView,
 * and calls request for each page. The selection state lives in two places: the type field, which
 * hides or shows the row checkboxes, and the aBoolean flag on each ClassBean.DataBean, which marks
 * a row as picked. The mode is read back from the labels on text1 and textLogin1. Every server
 * reply is checked the same way: code 0 is success, 11005 clears the stored token and opens
 * LoginActivity in a new task, and any other code shows the server's message.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.ui.dialog.DeteleClassDialog;
import com.example.coollearning.ui.dialog.ShareClassDialog;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.wxapi.WXShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ListManager calls back into this class for getItemLayoutId, getLayoutManager, fillView and
 * request, so these methods must stay in step with the item_class_activity layout.
 */
public class ClassActivity extends BaseActivity implements IListAdapter<ClassBean.DataBean> {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.text_login1)
    TextView textLogin1;
    @BindView(R.id.text_login)
    TextView textLogin;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    /**
     * 0 hides the row checkboxes and 1 shows them; fillView reads this on every bind, so each
     * change must be followed by notifyDataSetChanged.
     */
    int type = 0;
    /**
     * Holds the last parsed page response; each request overwrites it.
     */
    ClassBean classBean;
    ListManager<ClassBean.DataBean> manager;
    private WXShare wxShare;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class;
    }

    /**
     * Filled by ARouter.inject in doWork from the "getType" extra that start puts in; 0 opens the
     * screen in plain mode and any other value opens it in selection mode.
     */
    @Autowired
    int getType;


    public static void start(int getType) {
        ARouter.getInstance().build(ARouterPath.getClassActivity())
                .withInt("getType", getType)
                .navigation();
    }

    @OnClick({R.id.back, R.id.text1, R.id.text_login, R.id.text_login1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text1:
                // The label's text is the mode flag: the multi-select label switches to selection
                // mode, and any other label returns to plain mode and clears every pick, so a
                // later share starts with nothing selected.
                if (text1.getText().toString().equals("多选")) {
                    text1.setText("取消");
                    textLogin1.setText("分享");
                    type = 1;
                } else {
                    text1.setText("多选");
                    textLogin1.setText("创建班级");
                    type = 0;
                    for (int i = 0; i < manager.getAdapter().getData().size(); i++) {
                        manager.getAdapter().getData().get(i).setaBoolean(false);
                    }
                }
                // Rebinds every row so fillView picks up the new type and the cleared flags.
                manager.getAdapter().notifyDataSetChanged();
                break;
            case R.id.text_login:
                AddClassActivity.start();
                break;
            case R.id.text_login1:
                // Here too the text decides the branch: the share label means selection mode is
                // on, otherwise the button creates a class.
                if (textLogin1.getText().toString().equals("分享")) {
                    //分享班级
                    StringBuilder sB = new StringBuilder();
                    //所有已显示页的班级, 不只是最后一次返回的
                    for (int i = 0; i < manager.getAdapter().getData().size(); i++) {
                        // Each picked id gets a trailing comma; for example, picks with ids 7 and
                        // 9 give "7,9,", and the substring(0, length - 1) calls below trim it to
                        // "7,9".
                        if (manager.getAdapter().getData().get(i).isaBoolean()) {
                            sB.append(manager.getAdapter().getData().get(i).getId() + ",");
                        }
                    }
                    // An empty builder means no row is ticked, so the user gets a toast and the
                    // screen stays in selection mode.
                    if (sB.toString().equals("")) {
                        ToastUtils.shortToast(ClassActivity.this, "请先选择班级");
                        return;
                    }
                    ShareClassDialog.show(ClassActivity.this, null)
                            .setListener(new ShareClassDialog.OnDialogClickListener() {
                                @Override
                                public void onPositiveClick(int position) {
                                    // Dialog position 0 goes to ClassShareMyScActivit and any
                                    // other position goes to ClassShareMykJActivity, each with the
                                    // same comma-joined id list.
                                    if (position == 0) {
                                        ClassShareMyScActivit.start(sB.toString().substring(0, sB.length() - 1));
                                    } else {
                                        ClassShareMykJActivity.start(sB.toString().substring(0, sB.length() - 1));
                                    }
                                }
                            });
                } else {
                    AddClassActivity.start();
                }
                break;
        }
    }

    /**
     * Posts a new class name with the stored token as a header. On success it reloads page 1, so
     * the new class appears at the top of the paging.
     */
    private void initCreate(String name) {
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils.post()
                .url("http://api.school-app.example:9507/api/majorClass/create")
                .addHeader("token", "" + token)
                .addParams("name", name)
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "创建班级Exception~~~~~~~~    " + e.getMessage());
                ToastUtils.shortToast(ClassActivity.this, "创建班级失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "创建班级onResponse~~~~~~~~    " + response);
                BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                if (bean.getCode() == 0) {
                    request(1);
                } else if (bean.getCode() == 11005) {
                    SPUtils.put(ClassActivity.this, "Token", "");
                    // NEW_TASK together with CLEAR_TASK removes this activity and the rest of the
                    // task, so Back cannot return here after the token is cleared.
                    Intent intent = new Intent(ClassActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast(ClassActivity.this, bean.getMsg());
                }
            }
        });
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection must come before the getType check below, or getType keeps its default of 0.
        ARouter.getInstance().inject(this);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        wxShare = new WXShare(this);
        // initView creates manager, which the notifyDataSetChanged calls below need.
        initView();
        if (getType == 0) {
            text1.setText("多选");
            textLogin1.setText("创建班级");
            type = 0;
            manager.getAdapter().notifyDataSetChanged();
        } else {
            text1.setText("取消");
            textLogin1.setText("分享");
            type = 1;
            manager.getAdapter().notifyDataSetChanged();
        }
    }

    private void initView() {
        manager = new ListManager<>(this);
        // ListManager is given the activity's content view as the root it works inside.
        manager.init(getWindow().findViewById(android.R.id.content));
        // This listener is left empty; taps on a row are handled by the itemView listener set in
        // fillView.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // ListManager's page counter supplies the number for the next fetch; a page-1
                // response resets it through resetPage.
                request(manager.nextPage());
            }
        }, recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns to the front, so the list shows changes
        // made while another screen was open.
        request(1);
    }

    @Override
    public void request(final int page) {
        // The token is read again on every call, so a token cleared after an 11005 reply is seen
        // at once.
        String token1 = SPUtils.get(ClassActivity.this, "Token", "").toString();
        // Each page asks for 10 classes, with pageNum taken from the page argument.
        OkHttpUtils.get()
                .url("http://api.school-app.example:9507/api/majorClass/getList")
                .addHeader("token", "" + token1)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .tag(this)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "班级列表Exception~~~~~~~~    " + e.getMessage());
                // releaseRefresh runs in both callbacks, so the refresh indicator stops whether
                // the call fails or succeeds.
                manager.releaseRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                manager.releaseRefresh();
                Log.e("TAG", "班级列表onResponse~~~~~~~~    " + response);
                classBean = JsonUtils.parseObject(response, ClassBean.class);
                if (classBean.getCode() == 0) {
                    // Only the first page decides the empty state: zero classes shows line1 and
                    // hides the list and text1. An empty later page leaves the layout as it is.
                    if (page == 1) {
                        manager.resetPage();
                        if (classBean.getData().size() == 0) {
                            line1.setVisibility(View.VISIBLE);
                            framelayout.setVisibility(View.GONE);
                            text1.setVisibility(View.GONE);
                        } else {
                            line1.setVisibility(View.GONE);
                            framelayout.setVisibility(View.VISIBLE);
                            text1.setVisibility(View.VISIBLE);
                        }
                    }
                    // setData runs for every successful page, including empty ones, so ListManager
                    // sees each result.
                    manager.setData(classBean.getData());
                } else if (classBean.getCode() == 11005) {
                    SPUtils.put(ClassActivity.this, "Token", "");
                    Intent intent = new Intent(ClassActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast(ClassActivity.this, classBean.getMsg());
                }
            }
        });
    }


    /**
     * The list has a single row type, so the multi-type hooks return empty arrays and fillMuteView
     * has nothing to do.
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
    public int getItemLayoutId() {
        return R.layout.item_class_activity;
    }

    @Override
    public void fillView(BaseViewHolder baseViewHolder, final ClassBean.DataBean item) {
        final CheckBox checkBox = baseViewHolder.getView(R.id.check);
        RoundImageView imgSrc = baseViewHolder.getView(R.id.img_src);
        TextView textName = baseViewHolder.getView(R.id.text_name);
        TextView textNumber = baseViewHolder.getView(R.id.text_number);
        ImageView imgSetup = baseViewHolder.getView(R.id.img_setup);
        // The "" + prefix turns a null avatar or name into the text "null" instead of passing null
        // to Glide or setText.
        Glide.with(this).load("" + item.getAvatar()).placeholder(R.mipmap.zanwei).into(imgSrc);
        textName.setText("" + item.getName());
        if (type == 0) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
        }
        // The check state is set from the item on every bind, so a recycled view shows its new
        // item's flag and not the old one's.
        checkBox.setChecked(item.isaBoolean());
        textNumber.setText("共" + item.getStudentNumber() + "人");
        // A tap flips the bean's flag, and the full rebind then redraws the checkbox from that
        // flag.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isaBoolean()) {
                    item.setaBoolean(false);
                } else {
                    item.setaBoolean(true);
                }
                manager.getAdapter().notifyDataSetChanged();
            }
        });
        // The settings icon and the whole row both open the details screen with the class id.
        imgSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassActivityDetails.start(item.getId());
            }
        });
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassActivityDetails.start(item.getId());
            }
        });
        // Returning true consumes the long press, so the row's click listener does not also fire.
        baseViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                DeteleClassDialog.show(ClassActivity.this, null, item.getName())
                        .setListener(new DeteleClassDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String etAddress) {
                                // The delete request is sent only when the dialog returns
                                // non-empty text.
                                if (!etAddress.equals("")) {
                                    DeleteClass(item.getId());
                                }
                            }
                        });
                return true;
            }
        });
    }

    /**
     * Sends an HTTP DELETE with majorClassId in a form body. On success it shows a toast and
     * reloads from page 1; token expiry and other codes are handled as in request.
     */
    private void DeleteClass(String id) {
        String token = SPUtils.get(mContext, "Token", "").toString().trim();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("majorClassId", id);
        OkHttpUtils.delete()
                .url("http://api.school-app.example:9507/api/majorClass/deleteMajorClass")
                .addHeader("token", "" + token)
                .requestBody(builder.build())
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged and the list stays as it was.
                Log.e("TAG", "班级删除Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "班级删除onResponse~~~~~~~~    " + response);
                BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                if (bean.getCode() == 0) {
                    ToastUtils.shortToast(mContext, "删除成功");
                    request(1);
                } else if (bean.getCode() == 11005) {
                    SPUtils.put(ClassActivity.this, "Token", "");
                    Intent intent = new Intent(ClassActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.shortToast(mContext, bean.getMsg());
                }
            }
        });
    }

    @Override
    public void fillMuteView(BaseViewHolder baseViewHolder, ClassBean.DataBean multiItemEntity) {
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A vertical list with one class per row.
        return new LinearLayoutManager(this);
    }

    /**
     * The IListAdapter attach and detach hooks need no work in this screen.
     */
    @Override
    public void attachActivity(AppCompatActivity appCompatActivity) {
    }

    @Override
    public void dettachActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Runs on the main thread; for a non-null event it only logs the id and does not change the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EvenBusString evenBusString) {
        if (evenBusString != null) {
            Log.e("TAG", evenBusString.getId() + "   456");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in doWork, so the bus no longer holds a reference to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(ClassActivity.this);
    }
}
