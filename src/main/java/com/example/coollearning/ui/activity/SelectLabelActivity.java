/*
 * Lets the user pick one subject and one grade from two server-filled grids, then saves the pair
 * to the server and to local preferences. doWork reads the stored token and loads subjects into
 * recyclerView1. Binding the selected subject row, or tapping a subject, loads that subject's
 * grades into recyclerView. Both lists and both selected indices are shared by the adapters and
 * the confirm button. The confirm button (qd) sends the selected grade id and subject id in a PUT
 * request; on success it stores them and opens MainActivity.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.MyfragmentBean;
import com.example.coollearning.bean.StringBean;
import com.example.coollearning.bean.SubjectBean;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

public class SelectLabelActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.qd)
    TextView qd;
    /**
     * Read from the "Token" preference in doWork and sent as the token header by the subject load
     * and the update request; it stays empty until doWork runs.
     */
    private String token="";
    /**
     * Grade entries for the currently selected subject. Each successful grade fetch replaces the
     * contents, and the confirm handler reads the entry at selectedGradeIndex from here.
     */
    private List<StringBean> mlist = new ArrayList<>();
    /**
     * Subject entries from the subject fetch. They are appended, not replaced, and the subject
     * grid adapter is backed directly by this list.
     */
    private List<StringBean> mlist1 = new ArrayList<>();
    private int selectedSubjectIndex = 0;//选中的科目下标
    private int selectedGradeIndex = 0;//选中的年级下标


    /**
     * Opens this screen through its ARouter path with no extras.
     */
    public static void start() {
        ARouter.getInstance()
                .build(ARouterPath.getSelectLabelActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The token must be read before initrecyclerview1 runs, because the subject request reads the
     * field rather than the preferences.
     */
    @Override
    public void doWork() {
        super.doWork();
        token=SPUtils.get(this,"Token","").toString();
        initrecyclerview1(recyclerView1);
    }

    /**
     * Back closes the screen. qd validates the selection and submits it.
     */
    @OnClick({R.id.back, R.id.qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.qd:
                // An empty grade list yields "" here, so the toast branch runs instead of indexing
                // into an empty list.
                String gradeId=mlist.isEmpty() ? "" : mlist.get(selectedGradeIndex).getId();
                StringBuffer sb = new StringBuffer();
                // Only the one selected subject id is appended, even though the value is later
                // sent as "subjectIds".
                sb.append(mlist1.isEmpty() ? "" : mlist1.get(selectedSubjectIndex).getId() + "");
                // Grade is checked first. With both lists empty, the user only sees the grade
                // prompt.
                if (gradeId.equals("")) {
                    ToastUtils.shortToast(mContext, "请选择年级");
                } else if (sb.toString().equals("")) {
                    ToastUtils.shortToast(mContext, "请选择科目");
                } else {
                    initSetSub(gradeId,sb.toString());

                }
                break;
        }
    }

    /**
     * Sends the chosen grade and subject as form fields in an authenticated PUT. The callback
     * reads mlist and mlist1 through the current indices to store the display names, so it relies
     * on both lists still being non-empty.
     */
    private void initSetSub(String gradeId,String subjectIds) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("gradeId",gradeId);
        formBody.add("subjectIds",subjectIds);

        // tag(this) labels the request with this activity, so it can be cancelled by tag.
        OkHttpUtils
                .put()
                .url("http://api.learning.example:9507/api/user/update")
                .addHeader("token",""+token)
                .requestBody(formBody.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "修改科目Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(SelectLabelActivity.this, "修改失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "修改科目onResponse~~~~~~~~    " + response);

                        // The reply is parsed only for its code and msg. Any data it carries is
                        // not used here.
                        MyfragmentBean bean = JsonUtils.parseObject(response, MyfragmentBean.class);
                        // Code 0: the ids and names are written under the same preference keys
                        // that the loaders fill with defaults, so the confirmed choice overwrites
                        // those defaults. Then MainActivity is started with 1 and this screen
                        // closes.
                        if (bean.getCode()==0){
                            SPUtils.put(SelectLabelActivity.this,"gradeId",""+gradeId);
                            SPUtils.put(SelectLabelActivity.this,"subjectId",""+subjectIds);
                            SPUtils.put(SelectLabelActivity.this,"gradename",""+mlist.get(selectedGradeIndex).getName());
                            SPUtils.put(SelectLabelActivity.this,"subjectname",""+mlist1.get(selectedSubjectIndex).getName());
                            MainActivity.start(1);
                            backToActivity();

                        }else if (bean.getCode()==11005){
                            // For code 11005 the stored token is cleared, and LoginActivity is
                            // started in a new task with the existing task cleared, so back cannot
                            // return here.
                            SPUtils.put(SelectLabelActivity.this, "Token", "");
                            Intent intent = new Intent(SelectLabelActivity.this,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else {
                            // Any other code shows the server's msg text as a toast.
                            ToastUtils.shortToast(SelectLabelActivity.this,bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads every subject, fills mlist1 and attaches a three-column grid adapter to the given
     * view. Failures are only logged, so the grid stays empty.
     */
    private void initrecyclerview1(RecyclerView recyclerView1) {

        OkHttpUtils
                .get()
                .url("http://api.learning.example:9507/api/majorSubject/getAll")
                .addHeader("token",""+token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG","科目信息Exception~~~~~~~~    "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG","科目信息onResponse~~~~~~~~    "+response);
                        SubjectBean bean = JsonUtils.parseObject(response, SubjectBean.class);
                        if(bean.getCode()==0){
                            // Each server entry is copied into a StringBean with name, id and
                            // sort, and with check set to "".
                            for (int i = 0;i<bean.getData().size();i++){
                                final SubjectBean.DataBean dataBean=bean.getData().get(i);
                                final StringBean stringBean=new StringBean();
                                stringBean.setName(dataBean.getName());
                                stringBean.setId(dataBean.getId());
                                stringBean.setSort(dataBean.getSort());
                                stringBean.setCheck("");
                                mlist1.add(stringBean);
                            }
                            // The first subject is stored as the default "subjectId" and
                            // "subjectname" as soon as the list is non-empty, before the user
                            // picks anything.
                            if (mlist1.size()!=0){
                                SPUtils.put(SelectLabelActivity.this,"subjectId",""+mlist1.get(0).getId());
                                SPUtils.put(SelectLabelActivity.this,"subjectname",""+mlist1.get(0).getName());
                            }
                            recyclerView1.setLayoutManager(new GridLayoutManager(mContext,3));
                            // The adapter holds mlist1 itself, so changes to that list show up on
                            // the next notifyDataSetChanged.
                            RBaseAdapter adapter=new RBaseAdapter<StringBean>(mContext,R.layout.item_dialog_snbject,mlist1) {
                                @Override
                                protected void fillItem(RViewHolder holder, final StringBean item, final int position) {
                                    final TextView textView=holder.getView(R.id.text);
                                    textView.setText(item.getName());

                                    // Binding the selected row starts a grade fetch for that
                                    // subject. This is how the grades for subject 0 first appear
                                    // after the adapter is attached, and it runs again each time
                                    // that row is rebound.
                                    if (selectedSubjectIndex == position) {
                                        initrecyclerview(recyclerView,item.getId());
                                        textView.setBackground(SelectLabelActivity.this.mContext.getResources().getDrawable(R.drawable.line_21_ffda42));
                                    } else {
                                        textView.setBackground(SelectLabelActivity.this.mContext.getResources().getDrawable(R.drawable.line_21_e2e2e2));
                                    }

                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Example: with subjects A, B and C, tapping B sets
                                            // the subject index to 1 and resets the grade index to
                                            // 0. It then fetches B's grades, and the rebind moves
                                            // the highlight to B.
                                            selectedSubjectIndex = position;
                                            // The grade index is reset so that it points at the
                                            // first entry of the new grade list rather than at a
                                            // position from the previous subject.
                                            selectedGradeIndex = 0;
                                            initrecyclerview(recyclerView,item.getId());
                                            notifyDataSetChanged();
                                        }
                                    });
                                }

                                // Every cell uses the same layout, so a single view type 0 is
                                // returned.
                                @Override
                                protected int getViewType(StringBean stringBean, int position) {
                                    return 0;
                                }
                            };

                            recyclerView1.setAdapter(adapter);


                        }else if (bean.getCode()==11005){
                            // Same 11005 handling as in the update call: clear the token and
                            // restart at login in a cleared task.
                            SPUtils.put(SelectLabelActivity.this, "Token", "");
                            Intent intent = new Intent(SelectLabelActivity.this,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }else {
                            ToastUtils.shortToast(mContext,bean.getMsg());
                        }
                    }
                });


    }

    /**
     * Fetches the grades for one subject id into mlist and attaches a three-column grid adapter to
     * the passed view, which callers give as recyclerView. The parameter name shadows the
     * recyclerView1 field.
     */
    private void initrecyclerview(RecyclerView recyclerView1, final String subjectId) {

        // This local token is read fresh from preferences and shadows the field of the same name.
        String token=SPUtils.get(this,"Token","").toString();

        // The subject id goes in the query string of a GET request that carries the token header.
        OkHttpUtils
                .get()
                .url("http://api.learning.example:9507/api/majorGrade/getListByGradeId")
                .addHeader("token",""+token)
                .addParams("subjectId",subjectId)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG","年级信息Exception~~~~~~~~    "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG","年级信息onResponse~~~~~~~~    "+response);
                        SubjectBean bean = JsonUtils.parseObject(response, SubjectBean.class);
                        if(bean.getCode()==0){
                            // Cleared first, so that grades from the previously selected subject
                            // do not stay in the list.
                            mlist.clear();
                            for (int i = 0;i<bean.getData().size();i++){
                                SubjectBean.DataBean dataBean=bean.getData().get(i);
                                StringBean stringBean=new StringBean();
                                stringBean.setName(dataBean.getName());
                                stringBean.setId(dataBean.getId());
                                stringBean.setSort(dataBean.getSort());
                                stringBean.setCheck("");
                                mlist.add(stringBean);
                            }
                            // Every successful fetch stores its first grade as the default
                            // "gradeId" and "gradename", overwriting the values from the previous
                            // subject.
                            if (mlist.size()!=0){
                                SPUtils.put(SelectLabelActivity.this,"gradeId",""+mlist.get(0).getId());
                                SPUtils.put(SelectLabelActivity.this,"gradename",""+mlist.get(0).getName());
                            }
                            recyclerView1.setLayoutManager(new GridLayoutManager(mContext,3));
                            // A new adapter is built for each fetch and replaces the old one when
                            // set below.
                            RBaseAdapter adapter=new RBaseAdapter<StringBean>(mContext,R.layout.item_dialog_snbject,mlist) {
                                @Override
                                protected void fillItem(RViewHolder holder, StringBean item, final int position) {
                                    final TextView textView=holder.getView(R.id.text);
                                    textView.setText(item.getName());

                                    // Only the cell at selectedGradeIndex gets the highlighted
                                    // background. All other cells get the plain one.
                                    if (selectedGradeIndex == position) {
                                        textView.setBackground(SelectLabelActivity.this.mContext.getResources().getDrawable(R.drawable.line_21_ffda42));
                                    } else {
                                        textView.setBackground(SelectLabelActivity.this.mContext.getResources().getDrawable(R.drawable.line_21_e2e2e2));
                                    }

                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Choosing a grade only moves the index and rebinds.
                                            // Nothing is sent until qd is pressed.
                                            selectedGradeIndex = position;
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


                        }else if (bean.getCode()==11005){
                            SPUtils.put(SelectLabelActivity.this, "Token", "");
                            Intent intent = new Intent(SelectLabelActivity.this,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }else {
                            ToastUtils.shortToast(mContext,bean.getMsg());
                        }
                    }
                });

    }


}
