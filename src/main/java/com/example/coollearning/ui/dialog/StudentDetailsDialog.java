/*
 * Shows a bottom sheet with an avatar, a name, a class label, an edit button and a paged list of
 * items fetched from the server for one majorClassId. The static show method stores the image,
 * name, class and id in static fields, then calls showDialog(). The first show() call runs
 * onCreate, where init() reads those fields and initView() hands this dialog, as the IListAdapter,
 * to a ListManager and requests page 1. Responses fill the list through the manager, and
 * fillView() binds each row. A row tap leads either to a details request whose result picks an
 * activity by type, or straight to MyTitleTwoActivity. The fields are static, so every instance
 * shares them and they must be set before show().
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.PushListInfoBean;
import com.example.coollearning.bean.TitleTwoBean;
import com.example.coollearning.ui.activity.ImageActivity;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.MyTitleTwoActivity;
import com.example.coollearning.ui.activity.SckPPTActivity;
import com.example.coollearning.ui.activity.TextBookDetailsActivity;
import com.example.coollearning.ui.activity.VerticalvideoTwoActivity;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.view.ImageViewPlus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class StudentDetailsDialog extends Dialog implements IListAdapter<PushListInfoBean.DataBean> {

    private Context mContext;
    ListManager<PushListInfoBean.DataBean> manager;
    private OnDialogClickListener listener;
    private SmartRefreshLayout smartRefresh;
    private MultipleStatusView multipleStatusView;
    private RecyclerView recyclerView;
    private ImageView edit;
    /**
     * Static and written by show() before the dialog is created; id is also the majorClassId sent
     * with every list request.
     */
    private static String img;
    private static String name;
    private static String nj;
    private static String id;

    public interface OnDialogClickListener {
        void onPositiveClick(String data);
    }

    public StudentDetailsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_student_details, null);
        ImageViewPlus img_src = view.findViewById(R.id.img_src);
        // Glide shows the placeholder image while the avatar loads.
        Glide.with(mContext).load(img).placeholder(R.mipmap.zanwei).into(img_src);
        TextView text_name = view.findViewById(R.id.text_name);
        TextView text_nj = view.findViewById(R.id.text_nj);

        text_name.setText(name);
        text_nj.setText("所属班级：" + nj);

        edit = view.findViewById(R.id.edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit dialog with this student's name, class and id and no listener,
                // then closes this sheet, so this list is not refreshed after an edit.
                EditStudentNewsDialog.show(mContext, null, name, nj, id);
                dismiss();
            }
        });

        initView(view);
        return view;
    }

    private void initView(View view) {
        smartRefresh = view.findViewById(R.id.smartRefresh);
        multipleStatusView = view.findViewById(R.id.multipleStatusView);
        recyclerView = view.findViewById(R.id.recyclerView);
        // This dialog is passed as the IListAdapter, whose methods below supply the layout
        // manager, row layout and row binding; the adapter is fetched only after init(view).
        manager = new ListManager<>(this);
        manager.init(view);
        // Row taps are handled per itemView in fillView, so this list-level listener does nothing.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks the manager for the next page number and sends the same request
                // with it.
                request(manager.nextPage());
            }
        }, recyclerView);
        // First load uses page 1, the only page whose response resets the manager's paging.
        request(1);
    }

    public OnDialogClickListener getListener() {
        return listener;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
            //宽度填满父布局
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            getWindow().setAttributes(lp);
            //在屏幕底部
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }


    public static StudentDetailsDialog show(Context context, OnDialogClickListener listener, String imgs, String names, String njs, String ids) {
        StudentDetailsDialog dialog = new StudentDetailsDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        img = imgs;
        name = names;
        nj = njs;
        id = ids;

        dialog.showDialog();
        return dialog;
    }

    @Override
    public void request(final int page) {
        // The token is read from preferences on every request; an absent value becomes an empty
        // string, which is still sent as the header.
        String CallCount = SPUtils.get(mContext, "Token", "").toString();
        // tag(this) marks the call with this dialog so OkHttpUtils can cancel it by tag; pageSize
        // is fixed at 10 items per page.
        OkHttpUtils
                .get()
                .url("http://api.school.example:9507/api/majorClass/getPushListInfo")
                .addHeader("token", "" + CallCount)
                .addParams("majorClassId", id)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "学生详情Exception~~~~~~~~    " + e.getMessage());
                // The refresh and load indicator is released on failure as well as success, so
                // neither path leaves it running.
                manager.releaseRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                manager.releaseRefresh();
                Log.e("TAG", "学生详情onResponse~~~~~~~~    " + response);
                PushListInfoBean bean = JsonUtils.parseObject(response, PushListInfoBean.class);
                int code = bean.getCode();
                // On code 0, only a page-1 response calls resetPage before setData; later pages
                // pass their items straight to setData.
                if (code == 0) {
                    if (page == 1) {
                        manager.resetPage();
                    }
                    manager.setData(bean.getData());
                } else if (bean.getCode() == 11005) {
                    SPUtils.put(mContext, "Token", "");
                    Intent intent = new Intent(mContext, LoginActivity.class).setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.shortToast(mContext, bean.getMsg());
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
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_dialog_student_details;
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
    public void fillView(BaseViewHolder holder, PushListInfoBean.DataBean data) {
        RoundImageView img = holder.getView(R.id.img);
        TextView title = holder.getView(R.id.title);
        TextView createTime = holder.getView(R.id.createTime);
        // Cover, title and time are concatenated with an empty string, so a null value shows as
        // the text null instead of throwing.
        Glide.with(mContext).load("" + data.getCover()).placeholder(R.mipmap.zanwei).into(img);
        title.setText("" + data.getTitle());
        createTime.setText("" + data.getCreateTime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "0" fetches the item's details first and lets initInfo pick the screen, and
                // "1" opens MyTitleTwoActivity directly with the id and title; any other type does
                // nothing.
                if (data.getType().equals("0")) {
                    initInfo(data.getId());
                } else if (data.getType().equals("1")) {
                    MyTitleTwoActivity.start(
                            "" + data.getId(),
                            "" + data.getTitle(),
                            0, ""
                    );
                }
            }
        });
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, PushListInfoBean.DataBean dataBean) {

    }

    /**
     * Fetches details for one item id and opens a screen by the returned numeric type: 0 opens
     * VerticalvideoTwoActivity, 2 SckPPTActivity, 3 TextBookDetailsActivity and 4 ImageActivity,
     * while 1 and other values open nothing. The id parameter shadows the static class id.
     */
    private void initInfo(String id) {
        String CallCount = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils
                .get()
                .url("http://api.school.example:9507/back/materialLibrary/getDetailsById")
                .addHeader("token", "" + CallCount)
                .addParams("id", "" + id)
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure here shows a toast asking the user to retry, whereas a list failure is
                // only logged.
                Log.e("TAG", "详情Exception~~~~~~~~    " + e.getMessage());
                ToastUtils.shortToast(mContext, "加载失败，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "详情onResponse~~~~~~~~    " + response);
                TitleTwoBean bean = JsonUtils.parseObject(response, TitleTwoBean.class);
                int code = bean.getCode();
                if (code == 0) {
                    TitleTwoBean.DataBean data = bean.getData();

                    // An ifCollection of 1 becomes true and any other value false; the video and
                    // image screens take the same argument list.
                    if (bean.getData().getType() == 0) {
                        VerticalvideoTwoActivity.start(  //视频
                                data.getTitle(),
                                "" + data.getCoverUrl(),
                                data.getId(),
                                data.getCollectionNum(),
                                data.getIfCollection() == 1 ? true : false,
                                0,
                                "",
                                0,
                                0
                        );
                    } else if (bean.getData().getType() == 2) {

                        SckPPTActivity.start(   //ppt
                                data.getId()
                        );
                    } else if (bean.getData().getType() == 3) {
                        TextBookDetailsActivity.start(  //教材体验详情
                                data.getId()
                        );
                    } else if (bean.getData().getType() == 4) {
                        ImageActivity.start(  //图片
                                data.getTitle(),
                                "" + data.getCoverUrl(),
                                data.getId(),
                                data.getCollectionNum(),
                                data.getIfCollection() == 1 ? true : false,
                                0,
                                "",
                                0,
                                0
                        );
                    }
                } else if (bean.getCode() == 11005) {
                    SPUtils.put(mContext, "Token", "");
                    Intent intent = new Intent(mContext, LoginActivity.class).setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.shortToast(mContext, bean.getMsg());
                }
            }
        });
    }
}
