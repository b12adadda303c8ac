/*
 * Hosts the app's four main tab fragments and a side drawer where the user picks a subject, a
 * grade and, for one mode, a chapter and section. doWork reads the routed tab index, clears any
 * restored fragments, builds the four fragments and shows the chosen one; the radio buttons then
 * swap fragments by hiding the old one and adding or showing the new one. The home and FragmentSck
 * fragments call SendMessageValue to open the drawer. That call reloads the saved choice from
 * SPUtils and then fetches the subjects, grades and chapter tree in turn. The confirm button
 * checks the choice, passes it back to the fragment that asked, and saves it to SPUtils. Any
 * response with code 11005 clears the stored token and restarts at LoginActivity.
 */
package com.example.coollearning.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.adepter.MainExtendableListViewAdapter;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.CatalogueTwoBean;
import com.example.coollearning.bean.StringBean;
import com.example.coollearning.bean.SubjectBean;
import com.example.coollearning.ui.fragment.FragmentHome;
import com.example.coollearning.ui.fragment.FragmentJob;
import com.example.coollearning.ui.fragment.FragmentMy;
import com.example.coollearning.ui.fragment.FragmentSck;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.view.MyDrawerLayout;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Receives drawer requests from both FragmentHome and FragmentSck through their CallBackValue
 * interfaces, which share the single SendMessageValue method.
 */
public class MainActivity extends BaseActivity implements FragmentHome.CallBackValue, FragmentSck.CallBackValue {
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.qd)
    TextView qd;
    @BindView(R.id.drawer_layout)
    MyDrawerLayout drawerLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;

    @BindView(R.id.line3)
    LinearLayout line3;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.xueke)
    TextView xueke;
    @BindView(R.id.nianji)
    TextView nianji;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_add)
    RadioButton imgAdd;
    @BindView(R.id.rb_job)
    RadioButton rbJob;
    @BindView(R.id.rb_my)
    RadioButton rbMy;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    /**
     * Fragment now visible in framelayout; switchFragment compares against it to skip redundant
     * switches and hides it on the next switch.
     */
    private Fragment tempFragment;

    /**
     * Index order matches tab position: 0 home, 1 FragmentSck, 2 job, 3 my.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private FragmentHome fragmentHome;
    private FragmentSck fragmentSck;
    private FragmentJob fragmentJob;

    private FragmentMy fragmentMy;
    /**
     * Drawer mode, set only in SendMessageValue: "1" confirms subject and grade for the home
     * fragment, any other value also requires a chapter and goes to FragmentSck.
     */
    private String draw_type;
    //初始显示的页面位置
    @Autowired
    int pos;
    /**
     * Overwritten from the routed pos in doWork, and from then on holds the selected tab index.
     */
    private int position = 1;
    /**
     * Grade items shown in recyclerView; cleared and refilled on each grade response.
     */
    private List<StringBean> mlist = new ArrayList<>();
    /**
     * Subject items shown in recyclerView1; appended on each subject response, so callers clear it
     * first.
     */
    private List<StringBean> mlist1 = new ArrayList<>();
    private List<StringBean> mlist3 = new ArrayList<>();
    private boolean subjectExpanded = false;
    private boolean gradeExpanded = false;
    RBaseAdapter<StringBean> rBaseAdapter;
    /**
     * Current drawer choice as display name and id pairs for subject, grade, chapter and section;
     * an empty string means not chosen, which the confirm button checks.
     */
    String xk = "";
    String xkid = "";
    String nj = "";
    String njid = "";
    String zj = "";
    String zjid = "";
    String xj = "";
    String xjid = "";
    String gradeId = "";
    String subjectId = "";
    String gradename = "";
    String subjectname = "";
    //权限相关
    private static final int MY_PERMISSIONS_REQUEST = 1001;

    public static void start(int pos) {
        ARouter.getInstance().build(ARouterPath.getMainActivity()).withInt("pos", pos).navigation();
    }

    /**
     * Layout the base activity inflates for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they stay null until this bind runs.
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Must run before pos is read on the next lines, otherwise pos keeps its default of 0.
        ARouter.getInstance().inject(this);
        gradeId = SPUtils.get(MainActivity.this, "gradeId", "").toString();
        position = pos;
        checkPermission(this);
        // After the process is recreated, the fragment manager restores old fragment instances
        // into framelayout; removing them synchronously with commitNow keeps them from sitting
        // under the new instances added below.
        FragmentTransaction clearTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            clearTransaction.remove(restored);
        }
        clearTransaction.commitNow();
        fragmentHome = new FragmentHome();
        fragmentSck = new FragmentSck();
        fragmentJob = new FragmentJob();
        fragmentMy = new FragmentMy();
        // Added in tab order so getFragment(position) maps a tab index straight to its fragment.
        fragments.add(fragmentHome);
        fragments.add(fragmentSck);
        fragments.add(fragmentJob);
        fragments.add(fragmentMy);
        // Each branch checks one radio button and switches to its fragment; a pos outside 0–3
        // checks none, and getFragment then throws IndexOutOfBoundsException from fragments.get.
        if (position == 0) {
            showDateRb(true, false, false, false);
        } else if (position == 1) {
            showDateRb(false, true, false, false);
        } else if (position == 2) {
            showDateRb(false, false, true, false);
        } else if (position == 3) {
            showDateRb(false, false, false, true);
        }

        BaseFragment fragment = getFragment(position);
        // Already done by showDateRb for positions 0–3, so here switchFragment sees tempFragment
        // equal to the target and does nothing.
        switchFragment(tempFragment, fragment);
        line1.getBackground().setAlpha(255);
        // Blocks swipe gestures; DrawerLayout still opens programmatically, so the drawer appears
        // only through openDrawer in SendMessageValue.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Returns null only when the list is empty; otherwise position must lie in 0–3.
     */
    private BaseFragment getFragment(int position) {
        if (fragments != null && fragments.size() > 0) {
            BaseFragment baseFragment = fragments.get(position);
            return baseFragment;
        }
        return null;
    }

    @OnClick({R.id.rb_home, R.id.rb_add, R.id.rb_job, R.id.rb_my, R.id.nianji, R.id.xueke, R.id.qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_home:
                position = 0;
                showDateRb(true, false, false, false);
                break;
            case R.id.rb_add:
                position = 1;
                showDateRb(false, true, false, false);
                break;
            case R.id.rb_job:
                position = 2;
                showDateRb(false, false, true, false);
                break;
            case R.id.rb_my:
                position = 3;
                showDateRb(false, false, false, true);
                break;
            case R.id.nianji:
                // The grid is hidden again, and the arrow swapped back, when an item is picked in
                // its adapter click handler.
                ViewUtils.setLeft(MainActivity.this, nianji, R.mipmap.drawer_next);
                recyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.xueke:
                ViewUtils.setLeft(MainActivity.this, xueke, R.mipmap.drawer_next);
                recyclerView1.setVisibility(View.VISIBLE);
                break;
            case R.id.qd:
                if (xkid.equals("")) {
                    ToastUtils.shortToast(mContext, "请选择科目");
                    return;
                }
                if (njid.equals("")) {
                    ToastUtils.shortToast(mContext, "请选择年级");
                    return;
                }
                // Mode "1" saves empty chapter and section values, so a later chapter tree load
                // finds no saved chapter to expand.
                if (draw_type.equals("1")) {
                    //将选择的科目和年级信息传给首页并保存
                    fragmentHome.scrollToTop(xk, xkid, nj, njid);
                    SPUtils.put(MainActivity.this, "gradeId", "" + njid);
                    SPUtils.put(MainActivity.this, "subjectId", "" + xkid);
                    SPUtils.put(MainActivity.this, "zjid", "");
                    SPUtils.put(MainActivity.this, "gradename", "" + nj);
                    SPUtils.put(MainActivity.this, "subjectname", "" + xk);
                    SPUtils.put(MainActivity.this, "zj", "");
                    SPUtils.put(MainActivity.this, "xj", "");
                    SPUtils.put(MainActivity.this, "xjid", "");
                } else {
                    if (zjid.equals("")) {
                        ToastUtils.shortToast(mContext, "请选择章节");
                        return;
                    }
                    //将选择的科目、年级和章节信息传给 FragmentSck 并保存
                    fragmentSck.scrollToTop(xk, xkid, nj, njid, zj, zjid, xj, xjid);
                    SPUtils.put(MainActivity.this, "gradeId", "" + njid);
                    SPUtils.put(MainActivity.this, "subjectId", "" + xkid);
                    SPUtils.put(MainActivity.this, "zjid", "" + zjid);
                    SPUtils.put(MainActivity.this, "zj", "" + zj);
                    SPUtils.put(MainActivity.this, "gradename", "" + nj);
                    SPUtils.put(MainActivity.this, "subjectname", "" + xk);
                    SPUtils.put(MainActivity.this, "xj", "" + xj);
                    SPUtils.put(MainActivity.this, "xjid", "" + xjid);
                }
                // Closed only after a valid choice; every failed check returns early with the
                // drawer still open.
                drawerLayout.closeDrawer(Gravity.START);
                break;
        }
    }

    /**
     * Exactly one flag is true at every call site. The fragment switch uses the field position, so
     * callers set it first.
     */
    private void showDateRb(boolean isRb1, boolean isRb2, boolean isRb3, boolean isRb4) {
        rbHome.setChecked(isRb1);
        imgAdd.setChecked(isRb2);
        rbJob.setChecked(isRb3);
        rbMy.setChecked(isRb4);
        BaseFragment fragment = getFragment(position);
        switchFragment(tempFragment, fragment);
    }

    /**
     * from is the tempFragment value captured at call time, so reassigning tempFragment on the
     * next line does not lose the fragment to hide. Fragments are only hidden, never removed, so
     * each keeps its state after its first add.
     */
    private void switchFragment(Fragment from, BaseFragment to) {
        if (tempFragment != to) {
            tempFragment = to;
            if (to != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // 先判断是否被add过
                if (!to.isAdded()) {
                    if (from != null) {
                        transaction.hide(from);
                    }
                    // First visit: hide the current fragment and add the new one into framelayout;
                    // commit runs asynchronously.
                    transaction.add(R.id.framelayout, to).commit(); // 隐藏当前的fragment，add下一个到MainActivity中
                } else {
                    if (from != null) {
                        transaction.hide(from);
                    }
                    // Later visits reuse the already added instance by showing it.
                    transaction.show(to).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
    }


    /**
     * Time of the last back press that showed the exit hint; 0 at start, so the first press always
     * shows the hint.
     */
    private long firstTime = 0;

    //重写KeyDown方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000) {
                System.exit(0);
            } else {
                Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Indexes into mlist1 and mlist of the highlighted subject and grade; fillItem compares each
     * row position against them.
     */
    private int selectedSubjectPos = 0;
    private int selectedGradePos = 0;

    //科目
    private void initrecyclerview1() {
        String token = SPUtils.get(MainActivity.this, "Token", "").toString();
        OkHttpUtils.get().url("http://api.school.example:9507/api/majorSubject/getAll")
                .addHeader("token", token + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "科目信息Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "科目加载失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "科目信息onResponse~~~~~~~~    " + response);
                        SubjectBean subjectBean = JsonUtils.parseObject(response, SubjectBean.class);
                        if (subjectBean.getCode() == 0) {
                            // Highlights the subject whose id matches the saved subjectId; if none
                            // matches, selectedSubjectPos keeps its previous value.
                            String subjectId1 = SPUtils.get(MainActivity.this, "subjectId", "").toString();
                            for (int i = 0; i < subjectBean.getData().size(); i++) {
                                SubjectBean.DataBean dataBean = subjectBean.getData().get(i);
                                if (subjectId1.equals(dataBean.getId() + "")) {
                                    selectedSubjectPos = i;
                                }
                                StringBean stringBean = new StringBean();
                                stringBean.setName(dataBean.getName());
                                stringBean.setId(dataBean.getId());
                                stringBean.setSort(dataBean.getSort());
                                stringBean.setCheck("");
                                mlist1.add(stringBean);
                            }
                            recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 2));
                            RBaseAdapter<StringBean> adapter1 = new RBaseAdapter<StringBean>(mContext, R.layout.item_main_snbject, mlist1) {
                                @Override
                                protected int getViewType(StringBean stringBean, int position) {
                                    return 0;
                                }

                                @Override
                                protected void fillItem(RViewHolder viewHolder, StringBean item, int position) {
                                    TextView text = viewHolder.getView(R.id.text);
                                    text.setText(item.getName());
                                    if (selectedSubjectPos == position) {
                                        // Uses the highlight drawable for the selected row and the
                                        // plain one for all others.
                                        text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_ffda42));
                                    } else {
                                        text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_e2e2e2));
                                    }
                                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Picking a subject clears the grade, chapter and
                                            // section and resets the grade index to 0. Because
                                            // njid is now empty, the grade response below skips
                                            // the saved-grade match and auto-selects the first
                                            // grade, which in turn loads its chapters.
                                            selectedSubjectPos = position;
                                            xk = item.getName() + "";
                                            xueke.setText(item.getName() + "");
                                            xkid = item.getId() + "";
                                            njid = "";
                                            nj = "";
                                            zjid = "";
                                            zj = "";
                                            xjid = "";
                                            xj = "";
                                            selectedGradePos = 0;
                                            mlist3.clear();
                                            ViewUtils.setLeft(MainActivity.this, xueke, R.mipmap.drawer_last);
                                            recyclerView1.setVisibility(View.GONE);
                                            initrecyclerview(xkid);
                                            // Rebinds all rows so the highlight moves to the
                                            // tapped subject.
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            };
                            recyclerView1.setAdapter(adapter1);
                        } else if (subjectBean.getCode() == 11005) {
                            // Code 11005 clears the saved token and starts LoginActivity with
                            // NEW_TASK and CLEAR_TASK, which removes this activity's task.
                            SPUtils.put(MainActivity.this, "Token", "");
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, subjectBean.getMsg());
                        }
                    }
                });
    }

    //年级
    private void initrecyclerview(String subject) {
        showLoadingDialog();
        String token = SPUtils.get(MainActivity.this, "Token", "").toString();
        OkHttpUtils.get().url("http://api.school.example:9507/api/majorGrade/getListByGradeId")
                .addHeader("token", token + "")
                .addParams("subjectId", subject)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "年级信息Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "年级信息onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        // The saved gradeId is matched only while a grade is selected. After a
                        // subject tap njid is empty, so njid1 stays empty, no id matches, and
                        // selectedGradePos stays at its reset value.
                        String njid1 = "";
                        if (!njid.equals("")) {
                            njid1 = SPUtils.get(MainActivity.this, "gradeId", "").toString();
                        }
                        SubjectBean subjectBean = JsonUtils.parseObject(response, SubjectBean.class);
                        if (subjectBean.getCode() == 0) {
                            mlist.clear();
                            for (int i = 0; i < subjectBean.getData().size(); i++) {
                                SubjectBean.DataBean dataBean = subjectBean.getData().get(i);
                                if (njid1.equals(dataBean.getId() + "")) {
                                    selectedGradePos = i;
                                }
                                StringBean stringBean = new StringBean();
                                stringBean.setName(dataBean.getName());
                                stringBean.setId(dataBean.getId());
                                stringBean.setSort(dataBean.getSort());
                                stringBean.setCheck("");
                                mlist.add(stringBean);
                            }
                            // With no grade chosen, the grade at selectedGradePos becomes the
                            // choice and its chapters load. An empty list leaves the grade empty
                            // but still requests chapters, with an empty gradeId.
                            if (njid.equals("")) {
                                if (mlist.size() != 0) {
                                    njid = mlist.get(selectedGradePos).getId() + "";
                                    nj = mlist.get(selectedGradePos).getName() + "";
                                    nianji.setText(nj + "");
                                    initrecyclerview3();
                                } else {
                                    njid = "";
                                    nj = "";
                                    nianji.setText(nj + "");
                                    initrecyclerview3();
                                }
                            }
                            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                            rBaseAdapter = new RBaseAdapter<StringBean>(mContext, R.layout.item_main_snbject, mlist) {
                                @Override
                                protected int getViewType(StringBean stringBean, int position) {
                                    return 0;
                                }

                                @Override
                                protected void fillItem(RViewHolder viewHolder, StringBean item, int position) {
                                    TextView text = viewHolder.getView(R.id.text);
                                    text.setText(item.getName());
                                    if (selectedGradePos == position) {
                                        text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_ffda42));
                                    } else {
                                        text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_e2e2e2));
                                    }
                                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Picking a grade keeps the subject, clears the
                                            // chapter and section, and reloads the chapter tree
                                            // for the new grade.
                                            selectedGradePos = position;
                                            nianji.setText(item.getName() + "");
                                            njid = item.getId() + "";
                                            nj = item.getName() + "";
                                            zjid = "";
                                            zj = "";
                                            xjid = "";
                                            xj = "";

                                            initrecyclerview3();
                                            ViewUtils.setLeft(MainActivity.this, nianji, R.mipmap.drawer_last);

                                            recyclerView.setVisibility(View.GONE);
                                            notifyDataSetChanged();

                                        }
                                    });
                                }
                            };
                            // A new adapter is built on every response; rBaseAdapter is replaced
                            // each time.
                            recyclerView.setAdapter(rBaseAdapter);
                        } else if (subjectBean.getCode() == 11005) {
                            SPUtils.put(MainActivity.this, "Token", "");
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, subjectBean.getMsg());
                        }
                    }
                });
    }

    //章节
    private void initrecyclerview3() {
        String token = SPUtils.get(MainActivity.this, "Token", "").toString();
        OkHttpUtils.get().url("http://api.school.example:9507/api/courseCatalogue/getTreeList")
                .addHeader("token", token + "")
                .addParams("gradeId", njid + "")
                .addParams("subjectId", xkid + "")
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
                            expandableListView.setDividerHeight(0);
                            expandableListView.setChildDivider(null);
                            MainExtendableListViewAdapter adapter = new MainExtendableListViewAdapter(MainActivity.this, catalogueTwoBean
                                    .getData());
                            expandableListView.setAdapter(adapter);
                            // Restore runs only if the saved zjid is neither empty nor the literal
                            // string "null". That chapter's group is expanded, and the child whose
                            // id equals the saved xjid is marked through
                            // MainExtendableListViewAdapterpos(j).
                            if (catalogueTwoBean.getData() != null && catalogueTwoBean.getData().size() != 0) {//有无数据
                                //需要查询是否传递过来的章节有值,有值则展开该章节并选中对应小节
                                String zjid1 = SPUtils.get(MainActivity.this, "zjid", "").toString();
                                if (!zjid1.equals("null") && !zjid1.equals("")) {
                                    for (int i = 0; i < catalogueTwoBean.getData().size(); i++) {
                                        if (zjid1.equals(catalogueTwoBean.getData().get(i).getId() + "")) {
                                            expandableListView.expandGroup(i);
                                            for (int j = 0; j < catalogueTwoBean.getData().get(i).getChildList().size(); j++) {
                                                CatalogueTwoBean.DataBean.ChildListBean childListBean = catalogueTwoBean.getData().get(i).getChildList().get(j);
                                                String xjid1 = SPUtils.get(MainActivity.this, "xjid", "").toString();
                                                if (!xjid1.equals("null") && !xjid1.equals("")) {
                                                    if (xjid1.equals(childListBean.getId() + "")) {
                                                        adapter.MainExtendableListViewAdapterpos(j);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Both click listeners return false, so ExpandableListView still
                            // applies its default expand and collapse handling.
                            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                                    return false;
                                }
                            });
                            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                @Override
                                public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                                    return false;
                                }
                            });
                            // Registered after the restore above. On each expansion it resets the
                            // marked child to index 0 and collapses every other group, so at most
                            // one chapter stays open; count is the number of groups in the loaded
                            // data.
                            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                @Override
                                public void onGroupExpand(int i) {
                                    //子项展开问题.最多展开一项
                                    int count = new MainExtendableListViewAdapter(mContext, catalogueTwoBean.getData()).getGroupCount();
                                    adapter.MainExtendableListViewAdapterpos(0);
                                    for (int j = 0; j < count; j++) {
                                        if (j != i) {
                                            expandableListView.collapseGroup(j);
                                        }
                                    }
                                }
                            });
                            // The adapter's delete callback hands back the chosen chapter id and
                            // name and the section id and name. They land in the fields the
                            // confirm button checks and saves.
                            adapter.setOnDeleteListener(new MainExtendableListViewAdapter.OnDeleteListener() {
                                @Override
                                public void delete(String id, String zj, String xjid, String xjname) {
                                    //记录选定的章节和小节
                                    zjid = id;
                                    MainActivity.this.zj = zj;
                                    MainActivity.this.xjid = xjid;
                                    MainActivity.this.xj = xjname;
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

    @Override
    public void SendMessageValue(String strValue) {
        if (!strValue.equals("3")) {
            String gradename = SPUtils.get(MainActivity.this, "gradename", "").toString();
            String subjectname = SPUtils.get(MainActivity.this, "subjectname", "").toString();
            nj = gradename;
            xk = subjectname;
            xueke.setText(subjectname + "");
            nianji.setText(gradename + "");
            njid = SPUtils.get(MainActivity.this, "gradeId", "").toString();
            // Non-empty saved ids mean the grade response below highlights the saved grade instead
            // of auto-picking one.
            xkid = SPUtils.get(MainActivity.this, "subjectId", "").toString();

            mlist.clear();
            mlist1.clear();
            mlist3.clear();
            initrecyclerview1();
            initrecyclerview(xkid);

            draw_type = strValue;
            subjectExpanded = false;
            recyclerView1.setVisibility(View.GONE);
            ViewUtils.setLeft(MainActivity.this, xueke, R.mipmap.drawer_last);
            gradeExpanded = false;
            recyclerView.setVisibility(View.GONE);
            ViewUtils.setLeft(MainActivity.this, nianji, R.mipmap.drawer_last);


            drawerLayout.openDrawer(Gravity.LEFT);
        }
        if (strValue.equals("1")) {
            expandableListView.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        } else if (strValue.equals("2")) {
            line3.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.VISIBLE);
            // May run alongside the chapter load started from the grade response when no saved
            // grade exists; whichever response comes last sets the list's adapter.
            initrecyclerview3();
        } else if (strValue.equals("3")) {
            position = 1;
            showDateRb(false, true, false, false);
        }
    }

    /**
     * 检测录音、电话、存储和相机权限
     */
    public static void checkPermission(AppCompatActivity mContext) {
        //android 6.0以上动态获取权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int RecordAudio = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
            int phone = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
            int write = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int read = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
            int camera = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            if (RecordAudio != PackageManager.PERMISSION_GRANTED || phone != PackageManager.PERMISSION_GRANTED || write != PackageManager.PERMISSION_GRANTED
                    || read != PackageManager.PERMISSION_GRANTED || camera != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                        },
                        123);//通过requestCode来识别是否同一个请求
            }
        }
    }
}
