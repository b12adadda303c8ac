/*
 * Lists the user's course drafts page by page and reopens a tapped draft for editing. doWork
 * builds a ListManager that uses this activity as its IListAdapter, so the list calls back into
 * getLayoutManager, getItemLayoutId and fillView, while request fetches pages of ten into mlist.
 * Tapping a row turns the draft's materials into Subject objects, then openDraft empties the
 * temporary material pack and refills it from the draft id. Only after both calls succeed does it
 * start CoursewareTwoActivity and leave this screen. Each server reply here is checked the same
 * way: code 0 proceeds, 11005 blanks the token and restarts at LoginActivity, and any other code
 * shows the server message.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.DraftsBean;
import com.example.coollearning.bean.ScbBean;
import com.example.coollearning.bean.Subject;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 草稿箱：打开草稿继续编辑课件
 */
@Route(path = "/main/DraftsActivity")
public class DraftsActivity extends BaseActivity implements IListAdapter<DraftsBean.DataBean> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the adapter, the page counter and the refresh state; it is created in doWork, so it is
     * null before that.
     */
    ListManager<DraftsBean.DataBean> manager;
    /**
     * Collects every loaded page; the whole list goes back to the manager after each response, so
     * later pages are appended to earlier ones.
     */
    private List<DraftsBean.DataBean> mlist = new ArrayList<>();

    public static void start(int pos) {
        ARouter.getInstance()
                .build(ARouterPath.getDraftsActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drafts;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Passing this activity makes it the manager's IListAdapter; init gets the window's
        // content view to work within.
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        // Load-more asks the manager for the next page number and fetches it through the same
        // request path as the first page.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        // The first load asks for page 1, so its response also resets paging and clears mlist.
        request(1);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        backToActivity();
    }

    @Override
    public void request(final int page) {
        // The token is read on every call, so a token blanked after a 11005 reply is picked up by
        // the next request; an empty string is used when none is stored.
        String token = SPUtils.get(mContext, "Token", "").toString();
        // Pages hold 10 rows, and the tag ties the call to this activity so it can be cancelled by
        // tag.
        OkHttpUtils.get()
                .url("http://api.courseware.example:9507/api/drafts/getList")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "草稿箱Exception~~~~~~~~    " + e.getMessage());
                        // The refresh state is released on failure as well, so a pull-to-refresh
                        // does not stay pending.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "草稿箱onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        DraftsBean bean = JsonUtils.parseObject(response, DraftsBean.class);
                        // Only code 0 touches the list; the other branches leave the rows already
                        // shown as they are.
                        if (bean.getCode() == 0) {
                            // Page 1 means a fresh load, so the page counter and the list are
                            // reset before appending. A refresh replaces rows instead of
                            // duplicating them: pages 1 and 2 of ten rows each leave 20 rows, and
                            // a later page 1 leaves 10.
                            if (page == 1) {
                                manager.resetPage();
                                mlist.clear();
                            }
                            mlist.addAll(bean.getData());
                            manager.setData(mlist);
                        } else if (bean.getCode() == 11005) {
                            // The stored token is blanked and LoginActivity opens as the root of a
                            // new task, which clears the back stack.
                            SPUtils.put(mContext, "Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void fillView(BaseViewHolder holder, final DraftsBean.DataBean item) {
        RoundImageView img = holder.getView(R.id.img);
        TextView title = holder.getView(R.id.title);
        TextView number = holder.getView(R.id.number);
        TextView time = holder.getView(R.id.time);
        // A null material list is treated as empty, so the cover, the page count and the click
        // handler all work for drafts without materials.
        List<ScbBean.DataBean> materialList = item.getMaterialList() == null ? new ArrayList<ScbBean.DataBean>() : item.getMaterialList();
        if (materialList.size() != 0) {
            ScbBean.DataBean first = materialList.get(0);
            // Concatenating with "" turns a null cover into the text "null". Both a null and an
            // empty cover therefore fall back to the first material's url, with the placeholder
            // shown while it loads.
            String cover = "" + first.getCover();
            Glide.with(this).load(cover.equals("null") || cover.equals("") ? first.getUrl() : cover).placeholder(R.mipmap.zanwei).into(img);
        } else {
            // With no materials the row only shows the placeholder image.
            Glide.with(this).load(R.mipmap.zanwei).into(img);
        }
        String name = "" + item.getTitle();
        // The same "null" trick applies to the title: a missing or empty title shows the fallback
        // label.
        title.setText(name.equals("null") || name.equals("") ? "未命名草稿" : name);
        // The page count is the number of materials; for example, three materials show 共3页.
        number.setText("共" + materialList.size() + "页");
        time.setText("" + (item.getCreateTime() == null ? "" : item.getCreateTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subjects are built at click time from the material list captured when the row
                // was bound.
                ArrayList<Subject> materials = new ArrayList<>();
                for (int i = 0; i < materialList.size(); i++) {
                    ScbBean.DataBean data = materialList.get(i);
                    Subject subject = new Subject();
                    subject.setCoverUrl(data.getUrl());
                    subject.setId(data.getId());
                    subject.setCover(data.getCover());
                    subject.setForeignId(data.getForeignId());
                    // The two codes swap: "1" becomes type 0 and "0" becomes type 1. Any other
                    // value is parsed as a number and used directly, so "2" becomes type 2.
                    if (data.getContentType().equals("1")) {
                        //视频
                        subject.setType(0);
                    } else if (data.getContentType().equals("0")) {
                        //图片
                        subject.setType(1);
                    } else {
                        subject.setType(Integer.valueOf(data.getContentType()));
                    }
                    materials.add(subject);
                }
                // The draft id and the rebuilt list are handed to openDraft, which starts the
                // editor only after the server calls succeed.
                openDraft(item.getId(), materials);
            }
        });
    }

    //草稿内容放回素材包后再打开编辑页（编辑页从素材包读取列表）
    private void openDraft(final String id, final ArrayList<Subject> materials) {
        // Both requests reuse this one token. The add request runs only inside the clear request's
        // success callback, so the pack is never refilled before it has been emptied.
        final String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.delete()
                .url("http://api.courseware.example:9507/api/tempMaterial/deleteAll")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    // A failed clear is only logged, and the draft is not opened.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "清空素材包Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", "清空素材包onResponse~~~~~~~~    " + response);
                        BeanBean clearBean = JsonUtils.parseObject(response, BeanBean.class);
                        // The clear reply decides whether the add request runs. On 11005 the user
                        // is sent to login, and any other non-zero code shows the server message;
                        // both cases return before the add request.
                        if (clearBean.getCode() == 11005) {
                            SPUtils.put(mContext, "Token", "");
                            startActivity(new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            return;
                        } else if (clearBean.getCode() != 0) {
                            ToastUtils.shortToast(mContext, clearBean.getMsg());
                            return;
                        }
                        // The server fills the pack from the draft id. The tag names the outer
                        // activity because this code runs inside a callback object.
                        OkHttpUtils.post()
                                .url("http://api.courseware.example:9507/api/tempMaterial/addByCourseList")
                                .addHeader("token", "" + token)
                                .addParams("id", id)
                                .tag(DraftsActivity.this)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int j) {
                                        Log.e("TAG", "草稿放回素材包Exception~~~~~~~~    " + e.getMessage());
                                        ToastUtils.shortToast(mContext, "添加失败，请重新添加");
                                    }

                                    @Override
                                    public void onResponse(String response, int j) {
                                        Log.e("TAG", "草稿放回素材包onResponse~~~~~~~~    " + response);
                                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                                        if (bean.getCode() == 0) {
                                            // The editor gets the Subject list built on click, the
                                            // value 1 and the draft id, and then this screen
                                            // closes.
                                            CoursewareTwoActivity.start(materials, 1, id);
                                            backToActivity();
                                        } else if (bean.getCode() == 11005) {
                                            SPUtils.put(mContext, "Token", "");
                                            startActivity(new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        } else {
                                            ToastUtils.shortToast(mContext, bean.getMsg());
                                        }
                                    }
                                });
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Rows are laid out in a single vertical list.
        return new LinearLayoutManager(this);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_drafts;
    }

    @Override
    public int[] getMuteTypes() {
        // These empty arrays, together with isMuteAdapter returning false, declare a single row
        // type; fillMuteView is left empty to match.
        return new int[0];
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, DraftsBean.DataBean item) {

    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }
}
