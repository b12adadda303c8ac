/*
 * Shows the user's collected materials as a two-column staggered grid, loaded ten per page from a
 * backend list endpoint. ListManager drives the list. It calls request for page 1 at start and
 * nextPage on load-more, and calls back into fillView to bind each card. request flattens the
 * grouped reply into the shared mlsit buffer, which grows across pages until a successful page-1
 * reply clears it. Each card toggles its collected state through initShouCang and opens a detail
 * screen chosen by its type, and a reply code of 11005 wipes the stored token and restarts at
 * login.
 */
package com.example.coollearning.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.MyCollectionBean;
import com.example.coollearning.ui.activity.ExperimentDetailsActivity;
import com.example.coollearning.ui.activity.ImageActivity;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.SckPPTActivity;
import com.example.coollearning.ui.activity.SubjectADetailsActivity;
import com.example.coollearning.ui.activity.TextBookDetailsActivity;
import com.example.coollearning.ui.activity.UserInformationActivity;
import com.example.coollearning.ui.activity.VerticalvideoTwoActivity;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CollectionScFragment extends BaseFragment implements IListAdapter<MyCollectionBean.DataBean.ContentBean> {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Owns the adapter, the page counter and the refresh state. It is created in showView, so
     * request, fillView and the callbacks depend on doWork having run first.
     */
    ListManager<MyCollectionBean.DataBean.ContentBean> manager;

    /**
     * Endpoint that request queries; the load-more listener only pages while this string is
     * non-empty.
     */
    private String url_type = "http://api.eduplatform.example:9507/back/materialLibrary/getCollectionListByTime";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection;
    }

    /**
     * Holds items from every page loaded so far; it is cleared only when page 1 succeeds and is
     * passed whole to manager.setData after each later page.
     */
    List<MyCollectionBean.DataBean.ContentBean> mlsit = new ArrayList<>();
    @Override
    protected void doWork(View rootView) {
        showView(rootView);
    }

    private void showView(View rootView) {
        manager = new ListManager<>(this);
        manager.init(rootView);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The manager supplies the next page number, so paging is not counted here; request resets
        // that counter when page 1 succeeds.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!url_type.equals("")) {
                    request(manager.nextPage());
                }


            }
        }, recyclerView);

        // Initial load. The response handler treats page 1 as a reset of both the manager's paging
        // and mlsit.
        request(1);
    }


    /**
     * 滚动到顶部
     */
    public void scrollToTop(){
        if(recyclerView!=null) {
            recyclerView.scrollToPosition(0);
        }
    }


    @Override
    public void request(final int page) {
        // The token is read on every call, so once an 11005 reply clears it, later requests send
        // an empty token header.
        String  token =SPUtils.get(getContext(),"Token","").toString();
        // Every request is tagged with this fragment, so OkHttpUtils can cancel all of them as a
        // group by that tag.
        OkHttpUtils.get().url(url_type)
                .addHeader("token",""+token)
                .addParams("pageNum",""+page).addParams("pageSize","10")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG","收藏素材Exception~~~~~~~~    "+e.getMessage());
                // Refresh state is released on failure as well as on success, so the list is not
                // left waiting; no message is shown to the user.
                manager.releaseRefresh();
            }

            @Override
            public void onResponse(final String response, int id) {
                Log.e("TAG","收藏素材onResponse~~~~~~~~    "+response);
                manager.releaseRefresh();
                MyCollectionBean bean = JsonUtils.parseObject(response, MyCollectionBean.class);
                // Code 0 means success, 11005 means the login has expired, and any other code
                // shows the server's message.
                if (bean.getCode()==0){
                    // Only a successful page 1 resets paging and clears mlsit, so a failed refresh
                    // leaves the earlier items in place.
                    if (page == 1) {
                        manager.resetPage();
                        mlsit.clear();
                    }
                    // An empty data array hands the manager a new empty list instead of mlsit, and
                    // mlsit itself is left as it was.
                    if (bean.getData().size()==0){
                        List<MyCollectionBean.DataBean.ContentBean> mlsit2 = new ArrayList<>();
                        manager.setData(mlsit2);

                    }else {
                        //循环所有分组，把每组的内容添加到集合里面
                        for (int i = 0; i <bean.getData().size() ; i++) {
                            // Data is a list of groups, each holding its own content list. For
                            // example, two groups of 3 and 4 items add 7 entries to mlsit for this
                            // page.
                            List<MyCollectionBean.DataBean.ContentBean> content = bean.getData().get(i).getContent();
                            mlsit.addAll(content);
                        }
                        manager.setData(mlsit);
                    }

                } else if (bean.getCode()==11005){
                    // Clears the stored token, then opens login with NEW_TASK and CLEAR_TASK,
                    // which removes the current task so Back cannot return here.
                    SPUtils.put(getContext(),"Token","");
                    Intent activity = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(activity);
                } else {


                    ToastUtils.shortToast(getContext(),bean.getMsg());
                }


            }
        });
    }

    /**
     * No extra view types are declared and isMuteAdapter returns false, so every item goes through
     * fillView and getItemLayoutId.
     */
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
        return R.layout.item_collection_sc_list;
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, MyCollectionBean.DataBean.ContentBean contentBean) {

    }

    /**
     * Binds one card by choosing a thumbnail, showing the title and count, and wiring three click
     * targets. The listeners capture bean and helper, so each click acts on the item bound at that
     * moment and reads the position at click time.
     */
    @Override
    public void fillView(BaseViewHolder helper, MyCollectionBean.DataBean.ContentBean bean) {
        RoundImageView img = helper.getView(R.id.img);
        TextView text = helper.getView(R.id.text);
        ImageView logo = helper.getView(R.id.logo);
        TextView text_sc = helper.getView(R.id.text_sc);
        // Prefixing an empty string turns a null cover into the text "null", which is why the
        // check below also compares against "null".
        String coverUrl = "" + bean.getCoverUrl();
        if (coverUrl.equals("null")||coverUrl.equals("")){
            // Without a cover, the video URL is shown as the image. A value ending in a comma is
            // split and only its first entry is loaded; for example, "a.jpg,b.jpg," loads a.jpg
            // with the OSS resize query added.
            if (bean.getVideoUrl() != null && bean.getVideoUrl().endsWith(",")){

                Glide.with(getContext()).load(bean.getVideoUrl().split(",")[0]+"?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);

            } else {
                Glide.with(getContext()).load(bean.getVideoUrl()+"?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
            }

        } else {
            // A cover that already carries a video snapshot query is loaded as is. Other covers
            // get the resize query appended.
            if (coverUrl.contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                Glide.with(getContext()).load(coverUrl).placeholder(R.mipmap.zanwei).into(img);
            } else{
                Glide.with(getContext()).load(coverUrl+"?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
            }

        }



        text.setText(""+bean.getTitle());

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInformationActivity.start(bean.getId());
            }
        });

        // ifCollection 0 means not collected; any other value shows the filled icon.
        if (bean.getIfCollection()==0){
            ViewUtils.setLeft(getContext(), text_sc,R.mipmap.home_collection);
        } else {
            ViewUtils.setLeft(getContext(), text_sc,R.mipmap.home_collection_yes);
        }
        text_sc.setText(""+bean.getCollectionNum());
        text_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that Utils.isFastClick flags are dropped with a toast before any request is
                // sent.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(getContext(),"禁止连续点击");
                    return;
                }
                // The current flag picks the endpoint: collect when it is 0 and cancel otherwise.
                // initShouCang tells the two apart by comparing this URL string.
                if (bean.getIfCollection()==0){
                    String url="http://api.eduplatform.example:9507/back/materialLibrary/collection";
                    initShouCang(url,bean.getId(),text_sc,bean,helper.getLayoutPosition());
                } else {
                    String url="http://api.eduplatform.example:9507/back/materialLibrary/notCollection";
                    initShouCang(url,bean.getId(),text_sc,bean,helper.getLayoutPosition());

                }

            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item type picks the screen: 1 opens VerticalvideoTwoActivity, 0
                // ImageActivity, 2 SckPPTActivity, 3 TextBookDetailsActivity, 5
                // SubjectADetailsActivity and 6 ExperimentDetailsActivity. Any other type does
                // nothing on tap.
                if (bean.getType()==1){
                    VerticalvideoTwoActivity.start(bean.getTitle(), ""+bean.getVideoUrl(), bean.getId(), bean.getCollectionNum(),(bean.getIfCollection()==1), 0, "", helper.getLayoutPosition(),0);
                } else if (bean.getType()==2){
                    SckPPTActivity.start(bean.getId());
                } else if (bean.getType()==3){
                    TextBookDetailsActivity.start(bean.getId());
                } else if (bean.getType()==0){
                    ImageActivity.start(bean.getTitle(), ""+bean.getVideoUrl(), bean.getId(), bean.getCollectionNum(),(bean.getIfCollection()==1), 0, "", helper.getLayoutPosition(),0);
                } else if (bean.getType()==5){
                    // Type 5 passes only an index from 0 to 4 derived from the grid position, with
                    // no item id; for example, position 7 gives 2.
                    int position = helper.getLayoutPosition() % 5;
                    SubjectADetailsActivity.start(position);
                } else if (bean.getType()==6){
                    ExperimentDetailsActivity.start(bean.getTitle(), ""+bean.getCoverUrl(), bean.getId(), bean.getCollectionNum(),(bean.getIfCollection()==1));

                }
            }


        });

    }


    /**
     * Posts the collect or cancel request for one item. On success it updates both the counter
     * view and the bound bean, so a later rebind shows the same state. The loading dialog stays up
     * until either callback hides it.
     */
    private void initShouCang(String url,String id , TextView text_collection, MyCollectionBean.DataBean.ContentBean contentBean , int position) {
        showLoadingDialog();

        String  token =SPUtils.get(getContext(),"Token","").toString();
        OkHttpUtils.post().url(url)
                .addHeader("token",""+token)
                .addParams("id",""+id)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG","素材收藏Exception~~~~~~~~    "+e.getMessage());
                hideLoadingDialog();
                ToastUtils.shortToast(getContext(),"网络异常，请稍后重试");
            }

            @Override
            public void onResponse(final String response, int id) {
                Log.e("TAG","素材收藏onResponse~~~~~~~~    "+response);
                hideLoadingDialog();
                FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                if (bean.getCode()==0){
                    // The direction is decided by this URL, so it must match exactly the collect
                    // URL passed from fillView.
                    if (url.equals("http://api.eduplatform.example:9507/back/materialLibrary/collection")){
                        ToastUtils.shortToastTwo(getContext(),"收藏成功");
                        ViewUtils.setLeft(getContext(), text_collection,R.mipmap.home_collection_yes);
                        // The new count comes from the text on screen, not from the bean; for
                        // example, "12" becomes 13 in both the view and the bean. The text must
                        // hold a plain integer for Integer.valueOf to parse it.
                        int i = Integer.valueOf(text_collection.getText().toString().trim());
                        text_collection.setText(""+(i+1));
                        contentBean.setCollectionNum(""+(i+1));
                        contentBean.setIfCollection(1);
                    } else {
                        ToastUtils.shortToastTwo(getContext(),"收藏取消");
                        ViewUtils.setLeft(getContext(), text_collection,R.mipmap.home_collection);
                        // Cancelling decrements the shown count in the same way; for example, 13
                        // becomes 12.
                        int i = Integer.valueOf(text_collection.getText().toString().trim());
                        text_collection.setText(""+(i-1));
                        contentBean.setCollectionNum(""+(i-1));
                        contentBean.setIfCollection(0);

                    }



                } else  if (bean.getCode()==11005){
                    // Handles an expired login the same way request does.
                    SPUtils.put(getContext(),"Token","");
                    Intent activity = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(activity);
                } else {

                    ToastUtils.shortToast(getContext(),bean.getMsg());
                }

            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns with vertical scrolling; cards in the same row may differ in height.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
}
