/*
 * Shows a paged two-column grid of search results, filtered by a tab-chosen type and by a grade,
 * subject and catalogue position that are read from SPUtils, next to a side list of items gathered
 * into a temporary material package. Startup and visibility changes reload the saved selection and
 * fetch the catalogue tree into mlist3, and that fetch then calls request(1) for the grid. The
 * arrow buttons step poszj and pos through mlist3, write the new position back to SPUtils and
 * search again. The fields token, type, xjid, subjectId and gradeId are shared state that each
 * search request reads. Any response with code 11005 clears the stored token and restarts at
 * LoginActivity with a cleared task.
 */
package com.example.coollearning.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.CatalogueTwoBean;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.HomeSearchBean;
import com.example.coollearning.bean.ScbBean;
import com.example.coollearning.bean.StringBean;
import com.example.coollearning.bean.Subject;
import com.example.coollearning.ui.activity.CoursewareTwoActivity;
import com.example.coollearning.ui.activity.DouYinActivity;
import com.example.coollearning.ui.activity.ExperimentDetailsActivity;
import com.example.coollearning.ui.activity.ImageActivity;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.MaterialActivity;
import com.example.coollearning.ui.activity.MyTitleTwoActivity;
import com.example.coollearning.ui.activity.SckPPTActivity;
import com.example.coollearning.ui.activity.SckSearchActivity;
import com.example.coollearning.ui.activity.SubjectADetailsActivity;
import com.example.coollearning.ui.activity.TextBookDetailsActivity;
import com.example.coollearning.ui.activity.UserInformationActivity;
import com.example.coollearning.utils.EmptyUtils;
import com.example.coollearning.utils.FileUtils;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own IListAdapter, so ListManager calls getLayoutManager, getItemLayoutId and
 * fillView here to build the grid, and calls request with a page number when it needs data.
 */
public class FragmentSck extends BaseFragment implements IListAdapter<HomeSearchBean.DataBean> {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.line_up)
    LinearLayout lineUp;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.number1)
    TextView number1;
    @BindView(R.id.go)
    TextView go;
    @BindView(R.id.framelayout1)
    FrameLayout framelayout1;
    @BindView(R.id.all_delete)
    TextView allDelete;
    @BindView(R.id.go1)
    TextView go1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.line3)
    LinearLayout line3;
    @BindView(R.id.nume)
    TextView nume;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    @BindView(R.id.soosuo)
    ImageView soosuo;

    /**
     * Owns the grid's adapter and paging. It is created in showView, and request callbacks and
     * handleEvent both use it without a null check.
     */
    ListManager<HomeSearchBean.DataBean> manager;
    /**
     * Read once in doWork and sent as the token header by initRv4, initDelete, initAllDelete,
     * request and initadd. initrecyclerview3 and the two collection calls read SPUtils afresh
     * instead.
     */
    private String token;
    /**
     * Content type sent with each search; fillView also uses it to pick visibility and the click
     * target. Tab positions 0 to 3 set it to 0, 4, 2 and 3, so the default of 0 matches the first
     * tab.
     */
    private int type = 0;
    /**
     * Index into the data list of mlist3.get(poszj). The arrow handlers and initrecyclerview3 keep
     * it in step with xjid.
     */
    private int pos = 0;
    /**
     * Index into mlist3 of the current outer catalogue entry.
     */
    private int poszj = 0;
    /**
     * Tab labels; initTab appends to this list each time it runs.
     */
    private List<String> mTitles_pending = new ArrayList<>();

    /**
     * Cached copies of the values SPUtils holds under the same key names. The header nume is built
     * from subjectname, gradename and zj, joined by spaces.
     */
    String gradename = "";
    String subjectname = "";
    String zj = "";
    String xj = "";
    /**
     * gradeId and subjectId must both be non-empty before any catalogue load; together with xjid
     * they filter the search.
     */
    String gradeId = "";
    String subjectId = "";
    String zjid = "";
    String xjid = "";
    /**
     * Rebuilt by the go buttons from data and handed to CoursewareTwoActivity.
     */
    private ArrayList<Subject> mlist = new ArrayList<>();
    /**
     * Catalogue built by initrecyclerview3: one StringBean per outer node that had a child list,
     * each holding its children as data entries.
     */
    private List<StringBean> mlist3 = new ArrayList<>();
    /**
     * Host activity, cast in onAttach; the header tap sends it the string 2.
     */
    CallBackValue callBackValue;

    /**
     * The host activity must implement this, since onAttach casts the activity to it directly.
     */
    public interface CallBackValue {
        public void SendMessageValue(String str);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Because of this direct cast, attaching to an activity that does not implement
        // CallBackValue throws at attach time.
        callBackValue = (CallBackValue) getActivity();
    }

    @Override
    protected void doWork(View view) {
        // Subscribes handleEvent; onHiddenChanged and onDestroyView unsubscribe it.
        EventBus.getDefault().register(this);
        token = SPUtils.get(getContext(), "Token", "").toString();
        gradename = SPUtils.get(getContext(), "gradename", "").toString();
        subjectname = SPUtils.get(getContext(), "subjectname", "").toString();
        zj = SPUtils.get(getContext(), "zj", "").toString();
        xj = SPUtils.get(getContext(), "xj", "").toString();
        // onResume later searches this header text to detect whether grade, subject or zj changed.
        nume.setText(subjectname + " " + gradename + " " + zj);
        gradeId = SPUtils.get(getContext(), "gradeId", "").toString();
        subjectId = SPUtils.get(getContext(), "subjectId", "").toString();
        zjid = SPUtils.get(getContext(), "zjid", "").toString();
        xjid = SPUtils.get(getContext(), "xjid", "").toString();
        // An empty xj shows the placeholder label instead of a blank.
        if (!xj.equals("")) {
            textNumber.setText("" + xj);
        } else {
            textNumber.setText("小节");
        }
        // The catalogue is fetched only when both ids exist. Its success handler issues
        // request(1), so the grid then filters by the xjid it chose.
        if (!gradeId.equals("") && !subjectId.equals("")) {
            initrecyclerview3(gradeId, subjectId, zjid, xjid);
        }
        // initRv4 and initTab do not depend on the catalogue. showView creates manager and issues
        // its own request(1), so a first search runs even without a saved selection.
        initRv4();
        initTab();
        showView(view);
    }

    /**
     * Reloads the selection from SPUtils, where other screens may have written it. It fetches the
     * catalogue again only when the header or the label no longer contains the new values.
     */
    @Override
    public void onResume() {
        super.onResume();
        gradename = SPUtils.get(getContext(), "gradename", "").toString();
        subjectname = SPUtils.get(getContext(), "subjectname", "").toString();
        zj = SPUtils.get(getContext(), "zj", "").toString();
        xj = SPUtils.get(getContext(), "xj", "").toString();
        // The old header is captured before it is overwritten, so the contains checks below
        // compare old text against new values.
        String oldNume = nume.getText().toString().trim();
        nume.setText(subjectname + " " + gradename + " " + zj);
        gradeId = SPUtils.get(getContext(), "gradeId", "").toString();
        subjectId = SPUtils.get(getContext(), "subjectId", "").toString();
        zjid = SPUtils.get(getContext(), "zjid", "").toString();
        xjid = SPUtils.get(getContext(), "xjid", "").toString();
        // Both badges are blanked here; initRv4's response fills them again.
        number.setText("");
        number1.setText("");
        initRv4();
        // Nested checks: if the old header lacks the new grade, subject or zj, the catalogue is
        // fetched and the method returns. Example: old header Math G1 U2 with new zj U3 finds no
        // U3, so the catalogue is fetched for the new ids.
        if (oldNume.contains("" + gradename)) {
            if (oldNume.contains("" + subjectname)) {
                if (!zj.equals("")) {
                    if (oldNume.contains("" + zj)) {

                    } else {
                        if (!gradeId.equals("") && !subjectId.equals("")) {
                            initrecyclerview3(gradeId, subjectId, zjid, xjid);
                        }
                        return;
                    }
                } else {
                    // With an empty zj the catalogue is fetched here, and the xj check below still
                    // runs and may fetch it again.
                    if (!gradeId.equals("") && !subjectId.equals("")) {
                        initrecyclerview3(gradeId, subjectId, zjid, xjid);
                    }
                }
                // xj is compared against the label textNumber rather than the header, because the
                // header does not include xj.
                if (!xj.equals("")) {
                    if (textNumber.getText().toString().trim().contains("" + xj)) {

                    } else {
                        if (!gradeId.equals("") && !subjectId.equals("")) {
                            initrecyclerview3(gradeId, subjectId, zjid, xjid);
                        }
                        return;
                    }
                } else {
                    if (!gradeId.equals("") && !subjectId.equals("")) {
                        initrecyclerview3(gradeId, subjectId, zjid, xjid);
                    }
                }
            } else {
                if (!gradeId.equals("") && !subjectId.equals("")) {
                    initrecyclerview3(gradeId, subjectId, zjid, xjid);
                }
                return;
            }
        } else {
            if (!gradeId.equals("") && !subjectId.equals("")) {
                initrecyclerview3(gradeId, subjectId, zjid, xjid);
            }
            return;
        }
    }

    List<ScbBean.DataBean> data;

    /**
     * Fetches the material package list, sets both count badges and installs a fresh adapter on
     * recyclerView4 on every call. The list is kept in data for the go buttons.
     */
    private void initRv4() {
        OkHttpUtils.get().url("http://api.learnhub.example:9507/api/tempMaterial/getList")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材包列表Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材包列表onResponse~~~~~~~~    " + response);
                        ScbBean bean = JsonUtils.parseObject(response, ScbBean.class);
                        // Code 0 is the success code checked by every handler in this class.
                        if (bean.getCode() == 0) {
                            // Badges are hidden for an empty package and shown with the count
                            // otherwise.
                            if (bean.getData().size() != 0) {
                                number.setVisibility(View.VISIBLE);
                                number1.setVisibility(View.VISIBLE);
                            } else {
                                number.setVisibility(View.GONE);
                                number1.setVisibility(View.GONE);
                            }
                            number.setText("" + bean.getData().size());
                            number1.setText("" + bean.getData().size());
                            // data is replaced only on success, so after a failed call the go
                            // buttons still use the previous list.
                            data = bean.getData();
                            // A new layout manager and adapter are set on every call, rather than
                            // updating the existing adapter in place.
                            recyclerView4.setLayoutManager(new LinearLayoutManager(getContext()));
                            RBaseAdapter adapter = new RBaseAdapter<ScbBean.DataBean>(getContext(), R.layout.item_item_skc_rv4, data) {
                                @Override
                                protected void fillItem(RViewHolder holder, ScbBean.DataBean item, int position) {
                                    RoundImageView img = holder.getView(R.id.img);
                                    TextView title = holder.getView(R.id.title);
                                    ImageView delete = holder.getView(R.id.delete);

                                    Glide.with(FragmentSck.this.getContext()).load(item.getCover()).placeholder(R.mipmap.zanwei).into(img);
                                    title.setText("" + item.getTitle());
                                    // Each row's delete icon removes that item on the server; the
                                    // list reloads only after the server confirms.
                                    delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            initDelete(item.getId());
                                        }
                                    });
                                }

                                @Override
                                protected int getViewType(ScbBean.DataBean dataBean, int position) {
                                    // A single view type, so every package row uses the same
                                    // layout.
                                    return 0;
                                }
                            };
                            recyclerView4.setAdapter(adapter);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    //删除
    private void initDelete(String id) {
        // The id travels in a form body because the request is sent as a DELETE.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);

        OkHttpUtils.delete().url("http://api.learnhub.example:9507/api/tempMaterial/deleteOne")
                .requestBody(builder.build())
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "素材包列表Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", "素材包列表onResponse~~~~~~~~    " + response);
                        ScbBean bean = JsonUtils.parseObject(response, ScbBean.class);
                        if (bean.getCode() == 0) {
                            // On success the whole package list is fetched again, which also
                            // updates the badges.
                            initRv4();
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    private void showView(View view) {
        // ListManager takes this fragment as its IListAdapter and builds the grid from the
        // inflated view.
        manager = new ListManager<>(this);
        manager.init(view);

        // Taps are handled in fillView on each row's itemView, so this listener is left empty.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Load-more asks for manager.nextPage(); request starts paging over whenever it gets page
        // 1.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        // First page of the grid, using whatever type and xjid hold at this moment.
        request(1);

    }

    private void initTab() {
        // Four tabs, so only positions 0 to 3 can ever be selected.
        mTitles_pending.add("视频");
        mTitles_pending.add("图片");
        mTitles_pending.add("PPT");
        mTitles_pending.add("课本");

        for (String tab : mTitles_pending) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        // Only a new selection triggers a reload; reselecting the current tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: the second tab has position 1, so type becomes 4 and page 1 is
                // requested again.
                int position = tab.getPosition();
                if (EmptyUtils.isNotEmpty(position)) {
                    switch (position) {
                        case 0:
                            type = 0;
                            request(1);
                            break;
                        case 1:
                            type = 4;
                            request(1);
                            break;
                        case 2:
                            type = 2;
                            request(1);
                            break;
                        case 3:
                            type = 3;
                            request(1);
                            break;
                        case 4:
                            type = 4;
                            request(1);
                            break;
                        case 5:
                            type = 5;
                            request(1);
                            break;
                        case 6:
                            type = 6;
                            request(1);
                            break;
                        default:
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
     * One handler for all bound views. Each branch switches panels, launches a screen or moves
     * through the catalogue.
     */
    @OnClick({R.id.soosuo, R.id.text, R.id.framelayout, R.id.framelayout1, R.id.img_left, R.id.img_right, R.id.line_up, R.id.all_delete, R.id.go, R.id.go1, R.id.nume})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nume:
                //化选课
                if (callBackValue != null) {
                    // Hands the string 2 to the host activity through CallBackValue; nothing
                    // happens if no host was captured.
                    callBackValue.SendMessageValue("2");
                }
                break;
            case R.id.soosuo:
                SckSearchActivity.start();
                break;
            case R.id.text:
                //编辑内容区
                line3.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                cardView.setVisibility(View.VISIBLE);
                break;
            case R.id.framelayout:
                //查看内容区
                initRv4();
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
                break;
            case R.id.framelayout1:
                //编辑内容区
                cardView.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                break;
            case R.id.all_delete:
                //全部删除
                initAllDelete();
                break;
            case R.id.go:
                //马上学
                mlist.clear();
                if (data != null && data.size() != 0) {
                    for (int i = 0; i < data.size(); i++) {
                        ScbBean.DataBean dataBean = data.get(i);
                        Subject subject = new Subject();
                        subject.setCoverUrl(dataBean.getUrl());
                        subject.setId(dataBean.getId());
                        subject.setForeignId(dataBean.getForeignId());
                        // contentType 1 maps to 0 and 0 maps to 1; any other value is parsed as
                        // the integer itself, so 2 stays 2.
                        if(dataBean.getContentType().equals("1")){
                            subject.setType(0);
                        }else if(dataBean.getContentType().equals("0")){
                            subject.setType(1);
                        }else{
                            subject.setType(Integer.valueOf(dataBean.getContentType()));
                        }
                        mlist.add(subject);
                    }
                }
                // Starts at index 0; when data is null or empty, an empty list is still passed.
                CoursewareTwoActivity.start(mlist,0,"");
                break;
            case R.id.go1:
                //马上学
                mlist.clear();
                if (data != null && data.size() != 0) {
                    for (int i = 0; i < data.size(); i++) {
                        ScbBean.DataBean dataBean = data.get(i);
                        Subject subject = new Subject();
                        subject.setCoverUrl(dataBean.getUrl());
                        subject.setId(dataBean.getId());
                        subject.setForeignId(dataBean.getForeignId());
                        if(dataBean.getContentType().equals("0")){
                            subject.setType(1);
                        }else if(dataBean.getContentType().equals("1")){
                            subject.setType(0);
                        }else{
                            subject.setType(Integer.valueOf(dataBean.getContentType()));
                        }
                        mlist.add(subject);
                    }
                }
                CoursewareTwoActivity.start(mlist,0,"");
                break;
            case R.id.img_left:
                //上一个小节
                if (poszj == 0 && pos == 0) {
                    ToastUtils.shortToast(getContext(), "已是第一章，第一节");
                } else {
                    //向上跳
                    if (pos != 0) {
                        pos = pos - 1;
                        // The entry name and id are written back to SPUtils so onResume and later
                        // launches restore the same position.
                        nume.setText(subjectname + " " + gradename + " " + mlist3.get(poszj).getName());
                        zjid = mlist3.get(poszj).getId();
                        SPUtils.put(getContext(), "zj", "" + mlist3.get(poszj).getName());
                        SPUtils.put(getContext(), "zjid", "" + zjid);
                        // An entry with no children leaves xjid blank, so the search runs without
                        // a catalogue filter.
                        if (mlist3.get(poszj).getData().size() != 0) {
                            xjid = mlist3.get(poszj).getData().get(pos).getId();
                            textNumber.setText(mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());
                            SPUtils.put(getContext(), "xj", mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());
                            SPUtils.put(getContext(), "xjid", mlist3.get(poszj).getData().get(pos).getId());
                        } else {
                            xjid = "";
                            textNumber.setText("");
                            SPUtils.put(getContext(), "xj", "");
                            SPUtils.put(getContext(), "xjid", "");
                        }
                    } else {
                        // At pos 0, move to the previous entry and land on its last child.
                        // Example: child counts [2, 0, 3] with poszj 2 and pos 0 give poszj 1,
                        // which is empty, so pos becomes 0 and xjid is blank. A second press gives
                        // poszj 0 and pos 1.
                        poszj = poszj - 1;
                        nume.setText(subjectname + " " + gradename + " " + mlist3.get(poszj).getName());
                        zjid = mlist3.get(poszj).getId();
                        SPUtils.put(getContext(), "zj", "" + mlist3.get(poszj).getName());
                        SPUtils.put(getContext(), "zjid", "" + zjid);
                        if (mlist3.get(poszj).getData().size() != 0) {
                            pos = mlist3.get(poszj).getData().size() - 1;
                            xjid = mlist3.get(poszj).getData().get(pos).getId();
                            textNumber.setText(mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());
                            SPUtils.put(getContext(), "xj", mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());
                            SPUtils.put(getContext(), "xjid", mlist3.get(poszj).getData().get(pos).getId());
                        } else {
                            xjid = "";
                            textNumber.setText("");
                            pos = 0;
                            SPUtils.put(getContext(), "xj", "");
                            SPUtils.put(getContext(), "xjid", "");
                        }
                    }
                    // Searches page 1 again with the new xjid.
                    request(1);
                }
                break;
            case R.id.img_right:
                //下一个小节
                if (mlist3.isEmpty()) {
                    break;
                }
                // The last entry with pos at or past its last child is the end. An empty last
                // entry gives a size minus 1 of -1, which also counts as the end.
                if(mlist3.size()-1 == poszj && mlist3.get(poszj).getData().size() - 1 <= pos){
                    ToastUtils.shortToast(getContext(), "已是最后一章,最后一节");
                }else{
                    if(mlist3.get(poszj).getData().size() != 0 || poszj < mlist3.size() - 1){
                        // At the last child, or in an empty entry, move to the next entry's first
                        // child; otherwise advance pos. Example: counts [2, 0, 3] with poszj 0 and
                        // pos 1 move to poszj 1 and pos 0 with a blank xjid; the next press moves
                        // on to poszj 2 and pos 0.
                        if(mlist3.get(poszj).getData().size()-1 <= pos){
                            poszj = poszj + 1;
                            pos = 0;
                            zjid = mlist3.get(poszj).getId();
                            SPUtils.put(getContext(), "zj", "" + mlist3.get(poszj).getName());
                            SPUtils.put(getContext(), "zjid", "" + zjid);
                            if (mlist3.get(poszj).getData().size() != 0) {
                                xjid = mlist3.get(poszj).getData().get(pos).getId();
                                textNumber.setText(mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());
                                SPUtils.put(getContext(), "xj", mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());
                                SPUtils.put(getContext(), "xjid", mlist3.get(poszj).getData().get(pos).getId());
                            }else{
                                xjid = "";
                                textNumber.setText("");
                                SPUtils.put(getContext(), "xj", "");
                                SPUtils.put(getContext(), "xjid", "");
                            }
                            nume.setText(subjectname + " " + gradename + " " + mlist3.get(poszj).getName());
                        }else{
                            // Stays in the current entry. pos plus 1 is in range because the check
                            // above found pos below the last index.
                            pos = pos + 1;
                            zjid = mlist3.get(poszj).getId();
                            SPUtils.put(getContext(), "zj", "" + mlist3.get(poszj).getName());
                            SPUtils.put(getContext(), "zjid", "" + zjid);
                            if (mlist3.get(poszj).getData().size() != 0) {
                                xjid = mlist3.get(poszj).getData().get(pos).getId();
                                textNumber.setText(mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());
                                SPUtils.put(getContext(), "xj", mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());
                                SPUtils.put(getContext(), "xjid", mlist3.get(poszj).getData().get(pos).getId());
                            }else{
                                xjid = "";
                                textNumber.setText("");
                                SPUtils.put(getContext(), "xj", "");
                                SPUtils.put(getContext(), "xjid", "");
                            }
                            nume.setText(subjectname + " " + gradename + " " + mlist3.get(poszj).getName());
                        }
                    }
                    // The grid is reloaded from page 1 for whichever child the step landed on.
                    request(1);
                }
                break;
            case R.id.line_up:
                //上传
                SPUtils.put(getContext(), "MaterialActivity", "1");
                MaterialActivity.start(0);
                break;
            default:
                break;
        }
    }

    /**
     * Deletes every package item in one call. On success it reloads the package, returns to the
     * editing panel and requests page 1 of the grid, so each row's added icon comes from fresh
     * server data.
     */
    private void initAllDelete() {
        OkHttpUtils.delete().url("http://api.learnhub.example:9507/api/tempMaterial/deleteAll")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "素材包列表Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", "素材包列表onResponse~~~~~~~~    " + response);
                        ScbBean bean = JsonUtils.parseObject(response, ScbBean.class);
                        if (bean.getCode() == 0) {
                            initRv4();
                            line2.setVisibility(View.GONE);
                            line3.setVisibility(View.VISIBLE);
                            cardView.setVisibility(View.VISIBLE);
                            request(1);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void attachActivity(AppCompatActivity appCompatActivity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sck;
    }

    /**
     * Layout for each grid row filled by fillView.
     */
    @Override
    public int getItemLayoutId() {
        return R.layout.item_sck_list;
    }

    /**
     * false selects the single-layout mode, and the type and layout arrays below are left empty to
     * match.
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

    /**
     * Last page number whose response held at least one row. It is passed to DouYinActivity
     * together with the tapped row's position.
     */
    int pas;

    /**
     * Loads one page of 10 results for the current type, xjid, subjectId and gradeId, with an
     * empty search string. ListManager calls it for load-more, and the fragment calls it with 1
     * after every filter change.
     */
    @Override
    public void request(final int page) {
        OkHttpUtils.get().url("http://api.learnhub.example:9507/api/index/search")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .addParams("searchStr", "")
                .addParams("type", "" + type)
                .addParams("catalogueId", "" + xjid)
                .addParams("subjectId", "" + subjectId)
                .addParams("gradeId", "" + gradeId)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", type + "搜索Exception~~~~~~~~    " + e.getMessage());
                        // The refresh indicator is released on failure as well as on success.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", type + "搜索onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        HomeSearchBean bean = JsonUtils.parseObject(response, HomeSearchBean.class);
                        if (bean.getCode() == 0) {
                            // Page 1 calls resetPage before setData, so a new filter starts paging
                            // from the beginning.
                            if (page == 1) {
                                manager.resetPage();
                            }
                            List<HomeSearchBean.DataBean> data = bean.getData();
                            // An empty page leaves pas unchanged. Example: pages 1 and 2 hold rows
                            // and page 3 is empty, so pas stays 2.
                            if (data.size() != 0) {
                                pas = page;
                            }
                            // An empty list is handed over too, and ListManager decides how to
                            // show it.
                            manager.setData(data);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }


    /**
     * Binds one grid row: visibility by type, the cover image, the collection counter and three
     * click targets. Each target acts on the row's own data object.
     */
    @Override
    public void fillView(BaseViewHolder helper, HomeSearchBean.DataBean data) {
        RoundImageView logo = helper.getView(R.id.logo);
        RoundImageView img = helper.getView(R.id.img);
        LinearLayout img_type = helper.getView(R.id.img_type);
        ImageView img_play = helper.getView(R.id.img_play);
        ImageView img_add = helper.getView(R.id.img_add);
        TextView totalContentPage = helper.getView(R.id.totalContentPage);
        TextView text = helper.getView(R.id.text);
        TextView text_collection = helper.getView(R.id.text_collection);

        //隐藏总页数
        if (type == 0 || type == 6 || type == 5 || type == 4) {
            totalContentPage.setVisibility(View.GONE);
        } else {
            totalContentPage.setVisibility(View.VISIBLE);
        }
        //总页数
        totalContentPage.setText(data.getTotalContentPage() + "页");
        //头像
        if (type == 2 || type == 3 || type == 5 || type == 6) {
            logo.setVisibility(View.GONE);
        } else {
            logo.setVisibility(View.VISIBLE);
        }
        //隐藏播放
        if (type == 0) {
            img_play.setVisibility(View.VISIBLE);
        } else {
            img_play.setVisibility(View.GONE);
        }
        //是否也被添加过
        if (data.getIfTempMaterial() == 0) {
            Glide.with(getContext()).load(R.mipmap.icon_add_no).into(img_add);
        } else {
            Glide.with(getContext()).load(R.mipmap.icoc_add_yes).into(img_add);
        }
        img_type.setVisibility(View.VISIBLE);
        text.setText("" + data.getTitle());

        // Concatenating with an empty string turns a null cover into the text null, which is why
        // the checks below test for both null and empty.
        String url = data.getCoverUrl() + "";
        // Each type branch applies the same rule. With no cover it uses the video link, taking the
        // part before the first comma when the link ends with a comma. Otherwise it uses the
        // cover, appending the resize suffix unless the suffix or the snapshot marker is already
        // present.
        if (type == 4) {
            if (url.equals("null") || url.equals("")) {
                // Example: the link a.jpg,b.jpg, splits to a.jpg, which then gets the resize
                // suffix.
                if (data.getVideoLink().endsWith(",")) {
                    Glide.with(getContext()).load(data.getVideoLink().split(",")[0] + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                } else {
                    Glide.with(getContext()).load(data.getVideoLink() + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                }
            } else {
                //判断是否带有优化标志
                if (url.contains("x-oss-process=video/snapshot,t_3000,m_fast")) {
                    Glide.with(getContext()).load(data.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                } else {
                    if (url.contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")) {
                        Glide.with(getContext()).load(url).placeholder(R.mipmap.zanwei).into(img);
                    } else {
                        Glide.with(getContext()).load(url + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                    }
                }
            }
        } else if (type == 0) {
            if (url.equals("null") || url.equals("")) {
                if (data.getVideoLink().endsWith(",")) {
                    Glide.with(getContext()).load(data.getVideoLink().split(",")[0] + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                } else {
                    Glide.with(getContext()).load(data.getVideoLink() + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                }
            } else {
                Log.e("TAG", "5");
                //判断是否带有优化标志
                if (url.contains("x-oss-process=video/snapshot,t_3000,m_fast")) {
                    Glide.with(getContext()).load(data.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                } else {
                    if (url.contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")) {
                        Glide.with(getContext()).load(url).placeholder(R.mipmap.zanwei).into(img);
                    } else {
                        Glide.with(getContext()).load(url + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                    }
                }
            }
        } else if (type == 2) {
            if (url.equals("null") || url.equals("")) {
                if (data.getVideoLink().endsWith(",")) {
                    Glide.with(getContext()).load(data.getVideoLink().split(",")[0] + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                } else {
                    Glide.with(getContext()).load(data.getVideoLink() + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                }
            } else {
                //判断是否带有优化标志
                if (url.contains("x-oss-process=video/snapshot,t_3000,m_fast")) {
                    Glide.with(getContext()).load(data.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                } else {
                    if (url.contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")) {
                        Glide.with(getContext()).load(url).placeholder(R.mipmap.zanwei).into(img);
                    } else {
                        Glide.with(getContext()).load(url + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                    }
                }
            }
        } else if (type == 3) {
            if (url.equals("null") || url.equals("")) {
                if (data.getVideoLink().endsWith(",")) {
                    Glide.with(getContext()).load(data.getVideoLink().split(",")[0] + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                } else {
                    Glide.with(getContext()).load(data.getVideoLink() + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                }
            } else {
                //判断是否带有优化标志
                if (url.contains("x-oss-process=video/snapshot,t_3000,m_fast")) {
                    Glide.with(getContext()).load(data.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                } else {
                    if (url.contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")) {
                        Glide.with(getContext()).load(url).placeholder(R.mipmap.zanwei).into(img);
                    } else {
                        Glide.with(getContext()).load(url + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                    }
                }
            }
        } else {
            // The final branch covers type 1 and any other value.
            if (url.equals("null") || url.equals("")) {
                if (data.getVideoLink().endsWith(",")) {
                    Glide.with(getContext()).load(data.getVideoLink().split(",")[0] + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                } else {
                    Glide.with(getContext()).load(data.getVideoLink() + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                }
            } else {
                //判断是否带有优化标志
                if (url.contains("x-oss-process=video/snapshot,t_3000,m_fast")) {
                    Glide.with(getContext()).load(data.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                } else {
                    if (url.contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")) {
                        Glide.with(getContext()).load(url).placeholder(R.mipmap.zanwei).into(img);
                    } else {
                        Glide.with(getContext()).load(url + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                    }
                }
            }
        }

        // The counter text is later parsed back as an integer by the collection calls, so it must
        // stay numeric.
        text_collection.setText("" + data.getCollectionNum());
        if (data.getIfCollection() == 0) {
            ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection);
        } else {
            ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection_yes);
        }
        text_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.isFastClick throttles repeated taps; a throttled tap shows a toast and
                // sends nothing.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(getContext(), "禁止连续点击");
                    return;
                }
                // Type 1 rows use KJCollection with the course endpoints, all others use
                // ScCollection with the material endpoints; ifCollection chooses between
                // collecting and cancelling.
                if (type == 1) {
                    if (data.getIfCollection() == 0) {
                        KJCollection("http://api.learnhub.example:9507/api/course/collection", text_collection, data);
                    } else {
                        KJCollection("http://api.learnhub.example:9507/api/course/notCollection", text_collection, data);
                    }
                } else {
                    if (data.getIfCollection() == 0) {
                        ScCollection("http://api.learnhub.example:9507/back/materialLibrary/collection", text_collection, data);
                    } else {
                        ScCollection("http://api.learnhub.example:9507/back/materialLibrary/notCollection", text_collection, data);
                    }
                }
            }
        });

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo opens UserInformationActivity with the row's id.
                UserInformationActivity.start(data.getId());
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination depends on type. Type 0 opens DouYinActivity with pas and the
                // adapter position rather than the row's id.
                if (type == 0) {
                    DouYinActivity.start(pas, helper.getLayoutPosition());
                } else if (type == 1) {
                    MyTitleTwoActivity.start(data.getId() + "", data.getTitle() + "", 0, "");
                } else if (type == 2) {
                    SckPPTActivity.start(data.getId());
                } else if (type == 3) {
                    TextBookDetailsActivity.start(data.getId());
                } else if (type == 4) {
                    ImageActivity.start(data.getTitle(), "" + data.getVideoLink(), data.getId(), data.getCollectionNum(), data.getIfCollection() == 1, 0, "", helper.getLayoutPosition(), data.getIfTempMaterial());
                } else if (type == 5) {
                    // Passes the position modulo 5, so position 7 becomes 2.
                    SubjectADetailsActivity.start(helper.getLayoutPosition() % 5);
                } else if (type == 6) {
                    ExperimentDetailsActivity.start(data.getTitle(), "" + data.getCoverUrl(), data.getId(), data.getCollectionNum(), data.getIfCollection() == 1 ? true : false);
                }
            }
        });
        img_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FileUtils.isFastClick throttles repeated taps, and items already in the package
                // (ifTempMaterial not 0) are ignored.
                if (!FileUtils.isFastClick(v)) {
                    if (data.getIfTempMaterial() == 0) {

                        // Type 1 rows are added through the course-list endpoint, all other types
                        // through the material-list endpoint.
                        if (type == 1) {
                            initadd("http://api.learnhub.example:9507/api/tempMaterial/addByCourseList", data.getId(), img_add, data);
                        } else {
                            initadd("http://api.learnhub.example:9507/api/tempMaterial/addByMaterialList", data.getId(), img_add, data);
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds one item to the package; img_type here is the add icon passed in by fillView. On
     * success it switches the icon, sets ifTempMaterial to 1 so a rebind keeps the icon, and
     * reloads the package to update the badges.
     */
    private void initadd(String url, String id, ImageView img_type, HomeSearchBean.DataBean data) {
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        // A failed request only shows a toast; the icon and the row's flag stay
                        // unchanged.
                        ToastUtils.shortToastfour(getContext(), "添加失败，请重新添加");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        if (bean.getCode() == 0) {
                            Glide.with(getContext()).load(R.mipmap.icoc_add_yes).into(img_type);
                            ToastUtils.shortToast(getContext(), "添加成功");
                            data.setIfTempMaterial(1);
                            initRv4();
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Any other code shows the server's message and leaves the row
                            // unchanged.
                            ToastUtils.shortToast(getContext(), "" + bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void fillMuteView(BaseViewHolder baseViewHolder, HomeSearchBean.DataBean dataBean) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns laid out vertically, with staggered row heights.
        return new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
    }

    /*重置*/
    public void scrollToTop(String xk, String subjectId, String nj, String gradeId, String zjs, String zjid, String xj, String xjid) {
        // Applies a selection passed in by the caller. The header is set through post and the
        // other fields directly; then the catalogue is fetched for the given ids, and that fetch
        // issues request(1).
        nume.post(new Runnable() {
            @Override
            public void run() {
                nume.setText(xk + " " + nj + " " + zjs);
            }
        });
        textNumber.setText("" + xj);
        this.gradename = nj;
        this.subjectname = xk;
        this.zj = zjs;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.zjid = zjid;
        this.xj = xj;
        this.xjid = xjid;
        // initrecyclerview3 overwrites this pos of 1 when xjid matches a child or is empty;
        // otherwise it stays 1.
        pos = 1;
        initrecyclerview3(gradeId, subjectId, zjid, xjid);
    }

    /**
     * Fetches the catalogue tree for a grade and subject and rebuilds mlist3. It restores poszj
     * and pos from the ids zjc and xjc, writes the resulting position to SPUtils and xjid, then
     * starts page 1 of the search.
     */
    private void initrecyclerview3(String gradeIdV, String subjectIdV, String zjc, String xjc) {
        // A local token read from SPUtils, which shadows the field for this request.
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.get().url("http://api.learnhub.example:9507/api/courseCatalogue/getTreeList")
                .addHeader("token", "" + token)
                .addParams("gradeId", "" + gradeIdV)
                .addParams("subjectId", "" + subjectIdV)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "目录Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", "目录onResponse~~~~~~~~    " + response);
                        // Cleared before the code is checked, so a failed response still leaves
                        // mlist3 empty.
                        mlist3.clear();
                        CatalogueTwoBean tree = JsonUtils.parseObject(response, CatalogueTwoBean.class);
                        if (tree.getCode() == 0) {
                            for (int k = 0; k < tree.getData().size(); k++) {
                                // Outer nodes with a null child list are skipped, so an index in
                                // mlist3 can differ from the same node's index in the tree.
                                if (tree.getData().get(k).getChildList() != null) {
                                    if (tree.getData().get(k).getId().equals("" + zjc)) {
                                        // poszj takes mlist3.size() before the add, which is this
                                        // node's index in mlist3. Example: tree [A without
                                        // children, B] with zjc equal to B's id gives poszj 0.
                                        poszj = mlist3.size();
                                    }
                                    for (int x = 0; x < tree.getData().get(k).getChildList().size(); x++) {
                                        for (int j = 0; j < tree.getData().get(k).getChildList().size(); j++) {
                                            // pos becomes the matching child's index within its
                                            // own node. A match in any node sets it, and a later
                                            // match overwrites an earlier one.
                                            if (tree.getData().get(k).getChildList().get(j).getId().equals("" + xjc)) {
                                                pos = j;
                                            }
                                        }
                                    }
                                    // Each kept node is copied into a StringBean with its children
                                    // as data entries, keeping only the fields the navigation and
                                    // labels use.
                                    StringBean jc = new StringBean();
                                    jc.setName(tree.getData().get(k).getName());
                                    jc.setId(tree.getData().get(k).getId());
                                    List<StringBean.DataBean> jcc = new ArrayList<>();
                                    for (int x = 0; x < tree.getData().get(k).getChildList().size(); x++) {
                                        StringBean.DataBean jcl = new StringBean.DataBean();
                                        jcl.setName(tree.getData().get(k).getChildList().get(x).getName());
                                        jcl.setId(tree.getData().get(k).getChildList().get(x).getId());
                                        jcl.setTitle(tree.getData().get(k).getChildList().get(x).getTitle());
                                        jcl.setParentId(""+tree.getData().get(k).getChildList().get(x).getParentId());
                                        jcc.add(jcl);
                                    }
                                    jc.setData(jcc);
                                    mlist3.add(jc);
                                }
                            }
                            // Empty ids reset to the first entry and its first child; a non-empty
                            // id that matches nothing leaves poszj or pos as they were.
                            if (mlist3.size() != 0) {
                                if (zjc.equals("")) {
                                    poszj = 0;
                                }
                                if (xjc.equals("")) {
                                    pos = 0;
                                }
                                nume.setText(subjectname + " " + gradename + " " + mlist3.get(poszj).getName());
                                SPUtils.put(getContext(), "zj", "" + mlist3.get(poszj).getName());
                                SPUtils.put(getContext(), "zjid", "" + mlist3.get(poszj).getId());
                                // When the entry has no children, xjid takes the entry's own id so
                                // the search filters by the entry; the SPUtils keys xj and xjid
                                // are not updated in that case.
                                if (mlist3.get(poszj).getData().size() != 0) {
                                    textNumber.setText(mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());
                                    SPUtils.put(getContext(), "xj", mlist3.get(poszj).getData().get(pos).getName() + " " + mlist3.get(poszj).getData().get(pos).getTitle());
                                    SPUtils.put(getContext(), "xjid", "" + mlist3.get(poszj).getData().get(pos).getId());
                                    xjid = mlist3.get(poszj).getData().get(pos).getId();
                                } else {
                                    xjid = mlist3.get(poszj).getId();
                                }
                            } else {
                                // No usable catalogue: xjid is blanked, the header drops zj, the
                                // label shows its placeholder and all four keys are cleared.
                                xjid = "";
                                nume.setText(subjectname + " " + gradename);
                                textNumber.setText("小节");
                                SPUtils.put(getContext(), "zj", "");
                                SPUtils.put(getContext(), "zjid", "");
                                SPUtils.put(getContext(), "xj", "");
                                SPUtils.put(getContext(), "xjid", "");
                            }
                            // The search runs after the catalogue in both cases, so it always uses
                            // the xjid just chosen.
                            request(1);
                        } else if (tree.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });

    }

    /**
     * When shown, reloads the selection, switches to the editing panel and refetches the catalogue
     * and the package; when hidden, unsubscribes from EventBus.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // These four values are read on every change, whether the fragment is being hidden or
        // shown.
        gradename = SPUtils.get(getContext(), "gradename", "").toString();
        subjectname = SPUtils.get(getContext(), "subjectname", "").toString();
        zj = SPUtils.get(getContext(), "zj", "").toString();
        xj = SPUtils.get(getContext(), "xj", "").toString();
        if (!hidden) {
            // Subscribes again when shown, pairing with the unregister when hidden.
            EventBus.getDefault().register(this);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
            nume.setText(subjectname + " " + gradename + " " + zj);
            gradeId = SPUtils.get(getContext(), "gradeId", "").toString();
            subjectId = SPUtils.get(getContext(), "subjectId", "").toString();
            zjid = SPUtils.get(getContext(), "zjid", "").toString();
            xjid = SPUtils.get(getContext(), "xjid", "").toString();
            if (!xj.equals("")) {
                textNumber.setText("" + xj);
            } else {
                textNumber.setText("小节");
            }
            if (!gradeId.equals("") && !subjectId.equals("")) {
                initrecyclerview3(gradeId, subjectId, zjid, xjid);
            }
            initRv4();
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Collects or cancels one material item, choosing by comparing url with the collect endpoint,
     * and adjusts the shown count locally by 1. Example: a count of 7 becomes 8 after collecting,
     * and the row's collectionNum is set to 8.
     */
    private void ScCollection(String url, TextView text_collection, HomeSearchBean.DataBean data) {
        // The loading dialog is hidden in both callbacks.
        showLoadingDialog();
        String token1 = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + token1)
                .addParams("id", "" + data.getId())
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            if (url.equals("http://api.learnhub.example:9507/back/materialLibrary/collection")) {
                                ToastUtils.shortToastTwo(getContext(), "收藏成功");
                                ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection_yes);
                                // The count is read back from the TextView and written to both the
                                // view and the row data, so a rebind shows the same number.
                                int a = Integer.valueOf(text_collection.getText().toString().trim());
                                a = a + 1;
                                text_collection.setText("" + a);
                                data.setCollectionNum("" + a);
                                data.setIfCollection(1);
                            } else {
                                ToastUtils.shortToastTwo(getContext(), "收藏取消");
                                ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection);
                                int a = Integer.valueOf(text_collection.getText().toString().trim());
                                a = a - 1;
                                text_collection.setText("" + a);
                                data.setCollectionNum("" + a);
                                data.setIfCollection(0);
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Same flow for course items, but the direction comes from data.getIfCollection at response
     * time rather than from url.
     */
    private void KJCollection(String url, TextView text_collection, HomeSearchBean.DataBean data) {
        showLoadingDialog();
        String token1 = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + token1)
                .addParams("id", "" + data.getId())
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            if (data.getIfCollection() == 0) {
                                ToastUtils.shortToastTwo(getContext(), "收藏成功");
                                int a = Integer.valueOf(text_collection.getText().toString().trim());
                                a = a + 1;
                                text_collection.setText("" + a);
                                data.setCollectionNum("" + a);
                                ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection_yes);
                                data.setIfCollection(1);
                            } else {
                                ToastUtils.shortToastTwo(getContext(), "收藏取消");
                                int a = Integer.valueOf(text_collection.getText().toString().trim());
                                a = a - 1;
                                text_collection.setText("" + a);
                                data.setCollectionNum("" + a);
                                ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection);
                                data.setIfCollection(0);
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Runs on the main thread. It marks the row whose id matches the event as added to the package
     * and redraws just that row, stopping at the first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EvenBusString bean) {
        if (bean != null) {
            // Changes the adapter's own list, so the flag persists when the row is rebound.
            List<HomeSearchBean.DataBean> data = manager.getAdapter().getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId().equals("" + bean.getId())) {
                    data.get(i).setIfTempMaterial(1);
                    manager.getAdapter().notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The isRegistered check covers the case where onHiddenChanged has already unsubscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
