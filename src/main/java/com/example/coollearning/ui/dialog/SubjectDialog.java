/*
 * Shows a bottom sheet for picking one subject and then one grade, and hands both ids and names to
 * a listener supplied by the caller. Building the content view in onCreate starts the subject
 * request. Once that list is bound, binding the highlighted subject row starts a grade request for
 * that subject's id, and each successful grade reply refills the grade grid. The two selected
 * indices and both lists are instance fields shared by the adapters' click handlers and the
 * confirm button. The listener has to be set before confirm is tapped, and the static show helper
 * sets it before showing.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.R;
import com.example.coollearning.bean.StringBean;
import com.example.coollearning.bean.SubjectBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SubjectDialog extends Dialog {
    private Context mContext;
    /**
     * recyclerView shows the grade grid filled from mlist, and recyclerView1 shows the subject
     * grid filled from mlist1. Both are looked up in init before any request is sent.
     */
    RecyclerView recyclerView, recyclerView1;
    /**
     * Index into mlist1. Starting at 0 highlights the first subject, and that row's first bind
     * drives the first grade request.
     */
    private int selectedSubjectPosition = 0;//当前选中的下标
    /**
     * Index into mlist. It is not reset when the subject changes, so it can point past a shorter
     * new grade list, which the confirm button checks before indexing.
     */
    private int selectedGradePosition = 0;//当前选中的下标
    /**
     * Grades for the selected subject. The list is cleared and refilled on each successful grade
     * reply.
     */
    private List<StringBean> mlist = new ArrayList<>();
    /**
     * Subjects, filled by the single subject request that init starts.
     */
    private List<StringBean> mlist1 = new ArrayList<>();

    public SubjectDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Receives the chosen ids and names on confirm. It is read without a null check, so it must be
     * set before the dialog can be confirmed.
     */
    private OnDialogClickListener listener;

    /**
     * Builds the content view and starts the subject request. It is called only from onCreate, so
     * the subjects are fetched once per dialog.
     */
    private View init() {
        View inflate = View.inflate(mContext, R.layout.dialog_subject, null);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView1 = inflate.findViewById(R.id.recyclerView1);
        initrecyclerview1();

        TextView qx = inflate.findViewById(R.id.qx);
        TextView qd = inflate.findViewById(R.id.qd);
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lists may not be loaded yet
                if (selectedGradePosition >= mlist.size()) {
                    ToastUtils.shortToast(mContext, "请选择年级");
                    return;
                }
                if (selectedSubjectPosition >= mlist1.size()) {
                    ToastUtils.shortToast(mContext, "请选择科目");
                    return;
                }
                // The lists are indexed only after both bounds checks pass. An empty id counts the
                // same as no selection.
                String majorGradeId = mlist.get(selectedGradePosition).getId();
                String majorSubjectId = mlist1.get(selectedSubjectPosition).getId();
                if (majorGradeId.equals("")) {
                    ToastUtils.shortToast(mContext, "请选择年级");
                    return;
                }
                if (majorSubjectId.equals("")) {
                    ToastUtils.shortToast(mContext, "请选择科目");
                    return;
                }
                // The grade values come first in the callback even though the subject is picked
                // first, which matches the parameter order of OnDialogClickListener.
                listener.onPositiveClick(majorGradeId, majorSubjectId,
                        mlist.get(selectedGradePosition).getName(), mlist1.get(selectedSubjectPosition).getName());
                dismiss();

            }
        });
        return inflate;
    }

    //获取科目信息
    private void initrecyclerview1() {
        // Reads the stored token, defaulting to an empty string, and sends it in the token header.
        // The subject request takes no other parameters.
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .get()
                .url("http://api.school-service.example:9507/api/majorSubject/getAll")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "科目信息Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "科目信息获取失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "科目信息onResponse~~~~~~~~    " + response);
                        SubjectBean Bean = JsonUtils.parseObject(response, SubjectBean.class);
                        // Code 0 fills and binds the subject list. Code 11005 clears the stored
                        // token and opens LoginActivity as a new task with the old task cleared.
                        // Any other code shows the server's message.
                        if (Bean.getCode() == 0) {
                            for (int i = 0; i < Bean.getData().size(); i++) {
                                SubjectBean.DataBean datum = Bean.getData().get(i);
                                StringBean stringBean = new StringBean();
                                stringBean.setName(datum.getName());
                                stringBean.setId(datum.getId());
                                stringBean.setSort(datum.getSort());
                                stringBean.setCheck("");
                                mlist1.add(stringBean);
                            }
                            // The adapter is created only after the data arrives, so the grid
                            // stays empty until then. It shows three items per row.
                            recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 3));
                            RBaseAdapter adapter = new RBaseAdapter<StringBean>(mContext, R.layout.item_dialog_snbject, mlist1) {

                                @Override
                                protected void fillItem(RViewHolder holder, StringBean bean, int position) {
                                    TextView text = holder.getView(R.id.text);
                                    text.setText(bean.getName());
                                    // Binding the highlighted row is what requests its grades.
                                    // Each rebind of that row, including the one triggered by
                                    // notifyDataSetChanged after a tap, sends a new grade request.
                                    if (selectedSubjectPosition == position) {
                                        initrecyclerview(bean.getId());
                                        text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_ffda42));
                                    } else {
                                        text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_e2e2e2));
                                    }
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The bound position is captured here. Tapping row 2
                                            // sets the index to 2, and the full rebind moves the
                                            // highlight and fetches grades for row 2's id.
                                            selectedSubjectPosition = position;
                                            notifyDataSetChanged();
                                        }
                                    });
                                }

                                @Override
                                protected int getViewType(StringBean stringBean, int position) {
                                    return 0;
                                }
                            };
                            recyclerView1.setAdapter(adapter);
                        } else if (Bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, Bean.getMsg());
                        }
                    }
                });
    }

    //获取年级信息
    private void initrecyclerview(String subjectId) {
        // Fetches the grades for the given subject id, using the same token header as the subject
        // request.
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .get()
                .url("http://api.school-service.example:9507/api/majorGrade/getListByGradeId")
                .addHeader("token", "" + token)
                .addParams("subjectId", subjectId)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "年级信息Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "年级信息获取失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "年级信息onResponse~~~~~~~~    " + response);
                        // Discards stale replies. If the user tapped row 2 while row 0's request
                        // was pending, row 0's reply carries a subjectId that no longer matches
                        // the selected subject's id and is dropped, so only the current subject
                        // fills the grade grid.
                        if (!subjectId.equals(mlist1.get(selectedSubjectPosition).getId())) {
                            return;
                        }
                        SubjectBean Bean = JsonUtils.parseObject(response, SubjectBean.class);
                        if (Bean.getCode() == 0) {
                            // Clearing first keeps grades from an earlier subject from piling up.
                            // A fresh adapter is then set on each successful reply.
                            mlist.clear();
                            for (int i = 0; i < Bean.getData().size(); i++) {
                                SubjectBean.DataBean datum = Bean.getData().get(i);
                                StringBean stringBean = new StringBean();
                                stringBean.setName(datum.getName());
                                stringBean.setId(datum.getId());
                                stringBean.setSort(datum.getSort());
                                stringBean.setCheck("");
                                mlist.add(stringBean);
                            }
                            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                            RBaseAdapter adapter = new RBaseAdapter<StringBean>(mContext, R.layout.item_dialog_snbject, mlist) {

                                @Override
                                protected void fillItem(RViewHolder holder, StringBean bean, int position) {
                                    TextView text = holder.getView(R.id.text);
                                    text.setText(bean.getName());
                                    // Only the highlight changes here. Unlike the subject grid,
                                    // binding a grade row starts no request.
                                    if (selectedGradePosition == position) {
                                        text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_ffda42));
                                    } else {
                                        text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_e2e2e2));
                                    }
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A tap only moves the grade index and redraws the
                                            // grid. The choice is read when confirm is tapped.
                                            selectedGradePosition = position;
                                            notifyDataSetChanged();
                                        }
                                    });
                                }

                                @Override
                                protected int getViewType(StringBean stringBean, int position) {
                                    return 0;
                                }
                            };
                            recyclerView.setAdapter(adapter);
                        } else if (Bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, Bean.getMsg());
                        }
                    }
                });
    }

    public SubjectDialog.OnDialogClickListener getListener() {
        return listener;
    }

    public void setListener(SubjectDialog.OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the content here means the views and the subject request are set up the first
        // time the dialog is shown, not in the constructor.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    /**
     * Does nothing if the dialog is already showing. The layout params are applied after show,
     * once the window exists, to pin it to the bottom at full width with content height.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Integer math keeps the full display width, e.g. 1080 * 10 / 10 = 1080.
            params.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.BOTTOM);
        }

    }

    /**
     * Called once per confirm with both selections. It is not called on cancel or on a touch
     * outside the dialog.
     */
    public interface OnDialogClickListener {
        void onPositiveClick(String gradeId,
                             String subjectId,
                             String gradeName,
                             String subjectName);
    }

    /**
     * Creates the dialog with CenterDialogStyle, attaches the listener before showing it, and
     * returns the shown dialog.
     */
    public static SubjectDialog show(Context context, SubjectDialog.OnDialogClickListener listener) {
        SubjectDialog dialog = new SubjectDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        dialog.showDialog();
        return dialog;
    }
}
