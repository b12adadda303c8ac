/*
 * Shows a two-column, paged grid of courses fetched from a course-list endpoint, with a favourite
 * toggle on each card. doWork builds a ListManager around this fragment, which acts as its
 * IListAdapter. The manager asks the fragment for the item layout, the layout manager and how to
 * fill each row, and calls request to load each page. request loads page 1 at start and the next
 * page on load-more, then hands the parsed list to the manager. Tapping a card's favourite count
 * posts to one of two endpoints through initShouCang, which updates both the bean and the shown
 * count on success.
 */
package com.example.coollearning.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.MyCourseBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.MyTitleTwoActivity;
import com.example.coollearning.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FragmentCoolClass extends BaseFragment implements IListAdapter<MyCourseBean.DataBean> {


    /**
     * These three fields are filled by FragmentCoolClass_ViewBinding, so they are null before
     * binding and after unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Holds the adapter, page counter and refresh state; it is created in showView, so it is null
     * until doWork runs.
     */
    ListManager<MyCourseBean.DataBean> manager;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_cool_class;
    }

    @Override
    protected void doWork(View rootView) {
        showView(rootView);
    }

    /**
     * The null check lets callers invoke this before the view is bound or after it is unbound.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    private void showView(View rootView) {
        // Passing this makes the fragment the manager's IListAdapter, so the overrides below
        // supply layout ids, the grid layout manager and request.
        manager = new ListManager<>(this);
        manager.init(rootView);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });


        // Load-more asks the manager for the next page number and reuses request, so the fragment
        // keeps no page counter of its own.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);


        // The first load always asks for page 1, so on success request resets the manager's page
        // state.
        request(1);

    }


    /**
     * The empty arrays here and the false from isMuteAdapter mean a single row type: every row
     * comes from getItemLayoutId and is filled by fillView.
     */
    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_item_material_activity;
    }

    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    /**
     * Fetches one page of ten courses with the stored token; page is the 1-based number passed by
     * showView or by load-more.
     */
    @Override
    public void request(final int page) {
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.get().url("http://api.learning.example:9507/api/course/getHotList")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "酷课Exception~~~~~~~~    "+e.getMessage());
                // Refresh is released on failure as well as on success, so the manager's refresh
                // state always ends.
                manager.releaseRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "酷课onResponse~~~~~~~~    "+response);
                manager.releaseRefresh();
                // Code 0 delivers the page, 11005 clears the saved token and opens the login
                // screen, and any other code shows the server message as a toast.
                MyCourseBean bean = JsonUtils.parseObject(response, MyCourseBean.class);
                if (bean.getCode() == 0) {
                    // Only page 1 resets the manager's page state before setData; later pages are
                    // passed straight through.
                    if (page == 1) {
                        manager.resetPage();
                    }

                    manager.setData(bean.getData());
                } else if (bean.getCode()==11005){
                    SPUtils.put(getContext(),"Token","");
                    // NEW_TASK together with CLEAR_TASK removes the existing activities, so the
                    // user cannot press back to return here after the token is cleared.
                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    ToastUtils.shortToast(getContext(),bean.getMsg());
                }
            }
        });

    }

    @Override
    public void fillMuteView(BaseViewHolder holder, MyCourseBean.DataBean bean) {

    }

    /**
     * Fills one grid card with the cover image (with a placeholder), the title, the favourite
     * count and its icon, plus the click handlers; the type label and setup icon are hidden.
     */
    @Override
    public void fillView(BaseViewHolder helper, final MyCourseBean.DataBean item) {
        LinearLayout linLayout = helper.getView(R.id.lin);
        linLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        RoundImageView icon = helper.getView(R.id.img);
        ImageView textSetup = helper.getView(R.id.text_setup);
        TextView textType = helper.getView(R.id.text_type);
        TextView title = helper.getView(R.id.title);
        TextView text_sc = helper.getView(R.id.text_sc);
        TextView text_zan = helper.getView(R.id.text_zan);

        // The favourite click handler later parses this text back as an integer, so it has to stay
        // a plain number.
        text_sc.setText(""+item.getCollectionNum());
        item.getCoverUrl();
        Glide.with(getContext()).load(item.getCoverUrl()).placeholder(R.mipmap.zanwei).into(icon);
        title.setText(""+item.getTitle());
        // ifCollection 1 shows the filled favourite icon; any other value shows the empty one.
        if (item.getIfCollection() == 1) {
            ViewUtils.setLeft(getContext(), text_sc, R.mipmap.icon_sc_yes);
        } else {
            ViewUtils.setLeft(getContext(), text_sc, R.mipmap.icon_sc_no);
        }

        textType.setVisibility(View.GONE);
        linLayout.setVisibility(View.VISIBLE);
        textSetup.setVisibility(View.GONE);
        text_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        text_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ifCollection 0 posts a collect request and any other value posts an uncollect
                // request. The current count is read from the text view, so the text "12" gives
                // pos 12.
                if (item.getIfCollection() == 0) {
                    initShouCang(text_sc ,"http://api.learning.example:9507/api/course/collection", item.getId(), Integer.valueOf(text_sc.getText().toString().trim()), item);
                } else {
                    initShouCang(text_sc ,"http://api.learning.example:9507/api/course/notCollection", item.getId(), Integer.valueOf(text_sc.getText().toString().trim()), item);
                }
            }
        });
        // Tapping elsewhere on the card starts MyTitleTwoActivity with the item's id and title, 0
        // and an empty string.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTitleTwoActivity.start(item.getId(),item.getTitle(),0,"");
            }
        });


    }

    /**
     * Posts the item id to url. On code 0 it moves the shown count by one and switches the like
     * icon, choosing the direction by whether url is the like endpoint. pos is the count before
     * the change, so 4 becomes 5 after a like and 3 after an unlike.
     */
    private void initLikeit(final TextView textView, final String url, String id, final int pos, final MyCourseBean.DataBean data) {
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post().url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "素材点赞Exception~~~~~~~~    "+e.getMessage());
            }

            @Override
            public void onResponse(String response, int i) {
                Log.e("TAG", "素材点赞onResponse~~~~~~~~    "+response);
                FragmentMyUploadBean likeBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                if (likeBean.getCode() == 0) {

                    ToastUtils.shortToastTwo(getContext(), likeBean.getMsg());
                    if (url.equals("http://api.learning.example:9507/api/course/likeIt")) {
                        textView.setText("" + (pos + 1));
                        textView.setSelected(true);
                        ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_zan_yes);
                    } else {
                        textView.setText("" + (pos - 1));
                        textView.setSelected(false);
                        ViewUtils.setLeft(getContext(), textView, R.mipmap.icon_zan_no);
                    }

                }else if (likeBean.getCode()==11005){
                    SPUtils.put(getContext(),"Token","");
                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                else {
                    ToastUtils.shortToast(getContext(), likeBean.getMsg());
                }
            }
        });

    }

    /**
     * Posts the course id to url and, on code 0, moves the favourite count one step and keeps the
     * bean in step with the view. pos is the count before the change: with pos 7, a collect shows
     * 8 and stores ifCollection 1, while an uncollect shows 6 and stores 0.
     */
    private void initShouCang(final TextView text_sc2, final String url, String id, final int pos, final MyCourseBean.DataBean data) {
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post().url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "素材收藏Exception~~~~~~~~    "+e.getMessage());
                // A network failure leaves the bean and the shown count unchanged.
                ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int i) {
                Log.e("TAG", "素材收藏onResponse~~~~~~~~    "+response);
                FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                if (bean.getCode() == 0) {
                    if (url == "http://api.learning.example:9507/api/course/collection") {
                        ToastUtils.shortToastTwo(getContext(), "收藏成功");
                        // The bean is updated as well as the view because rows are rebound, and
                        // the next fillView reads ifCollection and collectionNum from the bean.
                        data.setIfCollection(1);
                        text_sc2.setText("" + (pos + 1));
                        data.setCollectionNum("" + (pos + 1));
                        text_sc2.setSelected(true);
                        ViewUtils.setLeft(getContext(), text_sc2, R.mipmap.icon_sc_yes);
                    } else {
                        ToastUtils.shortToastTwo(getContext(), "收藏取消");
                        data.setIfCollection(0);
                        text_sc2.setText("" + (pos - 1));
                        data.setCollectionNum("" + (pos - 1));
                        text_sc2.setSelected(false);
                        ViewUtils.setLeft(getContext(), text_sc2, R.mipmap.icon_sc_no);
                    }

                }
                else if (bean.getCode()==11005){
                    SPUtils.put(getContext(),"Token","");
                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                else {
                    ToastUtils.shortToast(getContext(), bean.getMsg());
                }
            }
        });

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns per row; the manager takes this layout manager for the recycler view.
        return new GridLayoutManager(getContext(), 2);
    }

    /**
     * attachActivity and dettachActivity are left empty, so the fragment keeps no activity
     * reference.
     */
    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    /**
     * This only forwards to the superclass, so showing the fragment again does not reload the
     * list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

}
