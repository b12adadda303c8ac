/*
 * Runs a subject search screen with two states: a suggestion panel (line1) holding hot keywords
 * and the user's search history, and a result list inside smartRefresh. doWork reads the saved
 * token and shows the suggestion panel. It fetches both keyword lists over HTTP with the token in
 * a header, then builds the result list through ListManager, which calls back into request and
 * fillMuteView. Tapping a keyword chip, or tapping text_ss with non-empty input, switches to the
 * result list. Clearing the input switches back and fetches both lists again, and a response with
 * code 11005 wipes the stored token and restarts at LoginActivity in a fresh task.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.HomeFtagmentCollectionBean;
import com.example.coollearning.bean.SearchhHistoryBean;
import com.example.coollearning.ui.dialog.SearchDeleteDialog;
import com.example.coollearning.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.adapter.entity.MultiItemEntity;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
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
 * The activity is its own IListAdapter, so the row types, layouts and binding that ListManager
 * uses all come from the methods below, with Data as the row model.
 */
public class SubjectASearchActivity extends BaseActivity implements IListAdapter<SubjectASearchActivity.Data> {

    /**
     * Opens this screen through ARouter with the route from ARouterPath, so callers need no
     * Context or Intent.
     */
    public static void start() {
        ARouter.getInstance()
                .build(ARouterPath.getSubjectASearchActivity())
                .navigation();
    }


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_ss)
    TextView textSs;
    @BindView(R.id.edit_query)
    EditText editQuery;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in showView; request and the load-more listener both read it, so neither can run
     * before showView.
     */
    ListManager<Data> manager;
    /**
     * Rows handed to manager; request(1) clears and refills this same list object rather than
     * making a new one.
     */
    private List<Data> data_mlist = new ArrayList<>();
    /**
     * Reassigned to a fresh list on every row bind in fillMuteView, so each nested adapter keeps
     * its own list and the field only points at the last one built.
     */
    private List<String> mlist = new ArrayList<>();
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.line1)
    LinearLayout line1;
    /**
     * Saved login token read in doWork and sent as the token header on every request; it is an
     * empty string when nothing is stored, because "" is the default passed to SPUtils.get.
     */
    private String       token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_a_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is read; line1, smartRefresh and editQuery are all used
        // in doWork.
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        token = SPUtils.get(this, "Token", "").toString();
        // Start in suggestion mode, with the keyword panel shown and the result list hidden.
        line1.setVisibility(View.VISIBLE);
        smartRefresh.setVisibility(View.GONE);
        //热门搜索
        initInfo();
        //搜索历史
        initInfos();

        // Only afterTextChanged reacts; the other two callbacks are left empty.
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit but acts only when the box becomes empty. For example,
                // deleting the last letter of "fern" returns to the panel and fetches hot keywords
                // and history again. Setting non-empty text from a chip tap passes through without
                // a reload.
                if (editQuery.getText().toString().equals("")) {
                    line1.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                    initInfo();  //热门搜索
                    initInfos(); //搜索历史
                }
            }
        });

        // The two keyword requests above are only started at this point; their responses arrive
        // later and fill recyclerView1 and recyclerView2 on their own, independent of the result
        // list built here.
        showView();
    }

    private void showView() {
        // Wires the result list: the manager gets this activity as its adapter source and the
        // window's content root view, item clicks do nothing, and reaching the end of recyclerView
        // asks for the next page.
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
                // The page number comes from manager.nextPage(); request only adds rows for page
                // 1, so later pages add nothing.
                request(manager.nextPage());
            }
        }, recyclerView);
        // Loads the first page at once, which puts the five fixed rows in place.
        request(1);
    }

    //搜索记录
    private void initInfos() {
        // Requests the history list with the token header; tag(this) marks the call with this
        // activity as its tag.
        OkHttpUtils
                .get()
                .url("http://api.learning-app.example:9507/api/searchHistory/getList")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, and the history grid keeps whatever
                        // adapter it already had.
                        Log.e("TAG", "搜索记录Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "搜索记录onResponse~~~~~~~~    " + response);
                        // Parsed as SearchhHistoryBean, whose data is a list of strings; the hot
                        // keyword call uses the same bean type.
                        SearchhHistoryBean searchhHistoryBean = JsonUtils.parseObject(response, SearchhHistoryBean.class);
                        if (searchhHistoryBean.getCode() == 0) {
                            List<String> data = searchhHistoryBean.getData();
                            // A new layout manager and adapter are set on every successful
                            // response, four chips per row. A refetch after deletion or after
                            // clearing the input therefore replaces the grid rather than appending
                            // to it.
                            recyclerView1.setLayoutManager(new GridLayoutManager(SubjectASearchActivity.this, 4));
                            RBaseAdapter<String> rBaseAdapter = new RBaseAdapter<String>(SubjectASearchActivity.this, R.layout.item_search_delete, data) {
                                @Override
                                protected void fillItem(RViewHolder holder, String item, int position) {
                                    TextView text_bane = holder.getView(R.id.text_bane);
                                    text_bane.setText("" + item);
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Copies the chip text into the box and moves the
                                            // cursor to its end. The text is non-empty, so the
                                            // watcher does not reload, and the screen switches to
                                            // the result list directly without going through
                                            // text_ss.
                                            editQuery.setText("" + item);
                                            editQuery.setSelection(editQuery.length());
                                            line1.setVisibility(View.GONE);
                                            smartRefresh.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }

                                @Override
                                protected int getViewType(String item, int position) {
                                    // Every chip uses the same single view type.
                                    return 0;
                                }
                            };
                            recyclerView1.setAdapter(rBaseAdapter);
                        }else if (searchhHistoryBean.getCode() == 11005) {
                            SPUtils.put(SubjectASearchActivity.this, "Token", "");
                            Intent intent = new Intent(SubjectASearchActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    }
                });
    }

    //热门搜索
    private void initInfo() {
        // Same flow as initInfos, but for hot keywords: it asks for page 1 with up to 10 entries
        // and fills recyclerView2. The chip taps and the 11005 handling match the history list.
        OkHttpUtils
                .get()
                .url("http://api.learning-app.example:9507/api/hotKeyword/get")
                .addHeader("token", "" + token)
                .addParams("pageNum", "1")
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "热门搜索Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "热门搜索onResponse~~~~~~~~    " + response);
                        SearchhHistoryBean searchHistoryBeans = JsonUtils.parseObject(response, SearchhHistoryBean.class);
                        if (searchHistoryBeans.getCode() == 0) {
                            List<String> data = searchHistoryBeans.getData();
                            recyclerView2.setLayoutManager(new GridLayoutManager(SubjectASearchActivity.this, 4));
                            RBaseAdapter<String> rBaseAdapter = new RBaseAdapter<String>(SubjectASearchActivity.this, R.layout.item_search_delete, data) {
                                @Override
                                protected void fillItem(RViewHolder holder, String item, int position) {
                                    TextView text_bane = holder.getView(R.id.text_bane);
                                    text_bane.setText("" + item);
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            editQuery.setText("" + item);
                                            editQuery.setSelection(editQuery.length());
                                            line1.setVisibility(View.GONE);
                                            smartRefresh.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }

                                @Override
                                protected int getViewType(String item, int position) {
                                    return 0;
                                }
                            };
                            recyclerView2.setAdapter(rBaseAdapter);
                        } else if (searchHistoryBeans.getCode() == 11005) {
                            SPUtils.put(SubjectASearchActivity.this, "Token", "");
                            Intent intent = new Intent(SubjectASearchActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.text_ss, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text_ss:

                // Empty input shows a toast and stays put. Any other text, even a single space,
                // switches to the result list. The list is not reloaded here, so it keeps the rows
                // from request(1).
                if (editQuery.getText().toString().equals("")) {
                    ToastUtils.shortToast(SubjectASearchActivity.this, "搜索内容不能为空");
                } else {
                    line1.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.delete:
                // Shows the confirm dialog with null as its second argument; the listener starts
                // initdelete only when the returned contents is non-empty.
                SearchDeleteDialog.show(SubjectASearchActivity.this, null).setListener(new SearchDeleteDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String contents) {
                        if (!contents.equals("")) {
                            //清除历史记录
                            initdelete();
                        }
                    }
                });
                break;
        }
    }

    //清除历史记录
    private void initdelete() {
        // Sends a DELETE for all history with the token header. On code 0 it shows a toast and
        // calls initInfos so the history grid is rebuilt from the server. On 11005 it logs out
        // like the fetches do, and on any other code it toasts the server's msg.
        OkHttpUtils
                .delete()
                .url("http://api.learning-app.example:9507/api/searchHistory/deleteAll")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "删除搜索历史Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "删除搜索历史onResponse~~~~~~~~    " + response);
                        // Parsed as HomeFtagmentCollectionBean and used here only for its code and
                        // msg.
                        HomeFtagmentCollectionBean homeFtagmentCollectionBean = JsonUtils.parseObject(response, HomeFtagmentCollectionBean.class);
                        if (homeFtagmentCollectionBean.getCode() == 0) {
                            ToastUtils.shortToastTwo(SubjectASearchActivity.this, "历史记录已清除");
                            initInfos();
                        } else if (homeFtagmentCollectionBean.getCode() == 11005) {
                            SPUtils.put(SubjectASearchActivity.this, "Token", "");
                            Intent intent = new Intent(SubjectASearchActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(SubjectASearchActivity.this, homeFtagmentCollectionBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void request(int page) {
        // Refresh state is released on every call, whatever the page.
        manager.releaseRefresh();
        // Only page 1 produces rows. The list is cleared and refilled with uids "0" to "4", which
        // Data.getItemType maps to TYPE1 to TYPE5, one row of each, and manager.setData receives
        // the same list object.
        if(page==1) {
            data_mlist.clear();
            for (int i = 0; i < 5; i++) {
                Data data = new Data();
                data.setUid("" + i);
                data_mlist.add(data);
            }
            manager.setData(data_mlist);
        }
    }

    @Override
    public void fillMuteView(BaseViewHolder baseViewHolder, Data data) {
        // Chooses the binding by row type. The first three types each get a nested vertical list,
        // while TYPE4 and TYPE5 get only a click handler. Every click path opens
        // SubjectADetailsActivity with an index equal to the type value, 0 to 4.
        switch (data.getItemType()) {
            case Data.TYPE1://类型一
                // This recyclerView1 is looked up inside the row view, not the activity field with
                // the same id.
                RecyclerView view = baseViewHolder.getView(R.id.recyclerView1);
                view.setLayoutManager(new LinearLayoutManager(this));
                // A fresh four-entry list is built per bind. fillItem ignores the item text and
                // picks an image by layout position: 0 to 3 map to aa, bb, cc and dd, and any
                // other position gets no image.
                mlist = new ArrayList<>();
                mlist.add("蕨类植物");
                mlist.add("苔藓植物");
                mlist.add("xxx植物");
                mlist.add("半生植物");
                RBaseAdapter<String> rBaseAdapter = new RBaseAdapter<String>(this, R.layout.item_subject_item1, mlist) {
                    @Override
                    protected void fillItem(RViewHolder holder, String item, int position) {
                       ImageView img  = holder.getView(R.id.img);
                       TextView text = holder.getView(R.id.text1);
                        if (holder.getLayoutPosition()==0){
                           Glide.with(SubjectASearchActivity.this).load(R.mipmap.aa).into(img);
                        }else if (holder.getLayoutPosition()==1){
                            Glide.with(SubjectASearchActivity.this).load(R.mipmap.bb).into(img);
                        }else if (holder.getLayoutPosition()==2){
                            Glide.with(SubjectASearchActivity.this).load(R.mipmap.cc).into(img);
                        }else if (holder.getLayoutPosition()==3){
                            Glide.with(SubjectASearchActivity.this).load(R.mipmap.dd).into(img);
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SubjectADetailsActivity.start(0);
                            }
                        });
                    }

                    @Override
                    protected int getViewType(String item, int position) {
                        return 0;
                    }
                };
                view.setAdapter(rBaseAdapter);
                // The row and each nested item both open details with index 0, so a tap on either
                // lands on the same screen.
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SubjectADetailsActivity.start(0);
                    }
                });

                break;
            case Data.TYPE2://类型二
                // Same as TYPE1 but inside the row's recyclerView2, and opening details with index
                // 1.
                RecyclerView view1 = baseViewHolder.getView(R.id.recyclerView2);
                view1.setLayoutManager(new LinearLayoutManager(this));
                mlist = new ArrayList<>();
                mlist.add("蕨类植物");
                mlist.add("苔藓植物");
                mlist.add("xxx植物");
                mlist.add("半生植物");
                RBaseAdapter<String> rBaseAdapter1 = new RBaseAdapter<String>(this, R.layout.item_subject_item1, mlist) {
                    @Override
                    protected void fillItem(RViewHolder holder, String item, int position) {
                        ImageView img  = holder.getView(R.id.img);
                        TextView text = holder.getView(R.id.text1);
                        if (holder.getLayoutPosition()==0){
                            Glide.with(SubjectASearchActivity.this).load(R.mipmap.aa).into(img);
                        }else if (holder.getLayoutPosition()==1){
                            Glide.with(SubjectASearchActivity.this).load(R.mipmap.bb).into(img);
                        }else if (holder.getLayoutPosition()==2){
                            Glide.with(SubjectASearchActivity.this).load(R.mipmap.cc).into(img);
                        }else if (holder.getLayoutPosition()==3){
                            Glide.with(SubjectASearchActivity.this).load(R.mipmap.dd).into(img);
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SubjectADetailsActivity.start(1);
                            }
                        });
                    }

                    @Override
                    protected int getViewType(String item, int position) {
                        return 0;
                    }
                };
                view1.setAdapter(rBaseAdapter1);
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SubjectADetailsActivity.start(1);
                    }
                });
                break;
            case Data.TYPE3://类型三
                // Two empty entries give two rows; their labels come only from position, with 0
                // showing 对 and 1 showing 错.
                RecyclerView view2 = baseViewHolder.getView(R.id.recyclerView3);
                view2.setLayoutManager(new LinearLayoutManager(this));
                mlist = new ArrayList<>();
                mlist.add("");
                mlist.add("");
                RBaseAdapter<String> rBaseAdapter2 = new RBaseAdapter<String>(this, R.layout.item_subject_item3, mlist) {
                    @Override
                    protected void fillItem(RViewHolder holder, String item, int position) {
                        CheckBox check  = holder.getView(R.id.check);
                        TextView text1  = holder.getView(R.id.text1);
                        // The check box is disabled, so it only shows state, and the click
                        // listener set below does nothing.
                        check.setEnabled(false);
                        if (holder.getLayoutPosition()==0){
                            text1.setText("对");
                        }else if (holder.getLayoutPosition()==1){
                            text1.setText("错");
                        }

                        check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SubjectADetailsActivity.start(2);
                            }
                        });
                    }

                    @Override
                    protected int getViewType(String item, int position) {
                        return 0;
                    }
                };
                view2.setAdapter(rBaseAdapter2);
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SubjectADetailsActivity.start(2);
                    }
                });
                break;
            case Data.TYPE4://类型四
                // Nothing in the row is filled here; only the click is set, opening details with
                // index 3 (TYPE5 below uses 4).
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SubjectADetailsActivity.start(3);
                    }
                });
                break;
            case Data.TYPE5://类型五
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SubjectADetailsActivity.start(4);
                    }
                });
                break;

            // Not reached by any row, since getItemType always returns one of the five types
            // handled above.
            default:
                break;
        }
    }

    @Override
    public void fillView(BaseViewHolder baseViewHolder, Data data) {

    }

    /**
     * Returns true; row binding lives in fillMuteView, while fillView is left empty.
     */
    @Override
    public boolean isMuteAdapter() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A new vertical LinearLayoutManager is returned on each call.
        return new LinearLayoutManager(this);
    }

    @Override
    public int getItemLayoutId() {
        // No single row layout is given; each type's layout is listed in getMuteLayouts.
        return 0;
    }

    @Override
    public int[] getMuteTypes() {
        // Types and layouts line up by index, TYPE1 with subject_item1 through TYPE5 with
        // subject_item5, so a new type must be added to both arrays at the same position.
        return new int[]{Data.TYPE1, Data.TYPE2, Data.TYPE3, Data.TYPE4, Data.TYPE5};
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[]{R.layout.subject_item1, R.layout.subject_item2, R.layout.subject_item3, R.layout.subject_item4, R.layout.subject_item5};
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    /**
     * Row model whose type is derived from uid alone.
     */
    public static class Data implements MultiItemEntity {
        /**
         * Type values 0 to 4 match both the uid strings that select them and the detail index each
         * row passes on click.
         */
        public static final int TYPE1 = 0;
        public static final int TYPE2 = 1;
        public static final int TYPE3 = 2;
        public static final int TYPE4 = 3;
        public static final int TYPE5 = 4;
        private String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public int getItemType() {
            // Exact string match: "0" gives TYPE1, "1" TYPE2, "2" TYPE3, "3" TYPE4. Anything else,
            // including "4", "07" or a null uid, falls through to TYPE5, since "0".equals(null) is
            // false.
            if ("0".equals(uid)) {
                return TYPE1;
            } else if ("1".equals(uid)) {
                return TYPE2;
            } else if ("2".equals(uid)) {
                return TYPE3;
            } else if ("3".equals(uid)) {
                return TYPE4;
            } else {
                return TYPE5;
            }
        }
    }
}
