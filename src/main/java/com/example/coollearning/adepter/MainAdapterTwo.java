/*
 * Binds courseware and material items into grid rows showing a title, author logo, position
 * counter, cover, add-to-package icon and collection count, with behaviour chosen by the item's
 * numeric type. Cover URLs get an image resize suffix appended unless they already carry a
 * snapshot or resize suffix, and a comma-ended video URL list falls back to its first entry.
 * Collecting and adding are sent from here with the stored token. On success, ScCollection updates
 * the icon, the count and the item, while initadd and initaddkj mark the item added and notify the
 * host. Response code 11005 clears the token and restarts the task at the login screen. Taps go to
 * OnDeleteListener by type and touches go to OnTouchItemListener; OnDeleteListener must be set
 * before any interaction.
 */
package com.example.coollearning.adepter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.CoursewareContentBean;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.UserInformationActivity;
import com.example.coollearning.utils.FileUtil;
import com.example.coollearning.utils.FileUtils;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.example.coollearning.view.ExLinearLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MainAdapterTwo extends BaseQuickAdapter<CoursewareContentBean, BaseViewHolder> {
    private Context context;
    /**
     * Holds the constructor's list; only its size is used, as the denominator of each row's
     * position label.
     */
    private List<CoursewareContentBean> data;
    public MainAdapterTwo(int layoutResId, List<CoursewareContentBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, CoursewareContentBean item) {
        helper.setText(R.id.text, item.getTitle());
        final ExLinearLayout layout = helper.getView(R.id.item_linear);
        final RoundImageView coverImg = helper.getView(R.id.img);

        RoundImageView logo = helper.getView(R.id.logo);
        LinearLayout add = helper.getView(R.id.img_add);
        ImageView img_type = helper.getView(R.id.img_type);
        TextView number = helper.getView(R.id.number);
        // Set on every bind, so a recycled row always shows the add button and logo.
        add.setVisibility(View.VISIBLE);
        TextView sc = helper.getView(R.id.sc);
        ImageView img_play = helper.getView(R.id.img_play);
        // Only type 0 items show the play overlay; it is hidden again for other types so a
        // recycled row cannot keep it.
        if(item.getType()==0){
            img_play.setVisibility(View.VISIBLE);
        }else{
            img_play.setVisibility(View.GONE);
        }
        logo.setVisibility(View.VISIBLE);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user page with kjid when the item has one, falling back to the item
                // id.
                UserInformationActivity.start(item.getKjid() != null ? item.getKjid() : item.getId());
            }
        });

        // A non-empty number shows as number/total: number "3" in a 10-item list reads "3/10". A
        // null or empty number hides the label.
        if(item.getNumber()!=null&&!item.getNumber().equals("")){
            number.setVisibility(View.VISIBLE);
            number.setText(item.getNumber()+"/"+data.size());
        }else{
            number.setVisibility(View.GONE);
        }

        // An ifTempMaterial of 0 shows icon_add_no; any other value shows icoc_add_yes, the same
        // icon the add requests switch to on success.
        if (item.getIfTempMaterial() == 0) {
            Glide.with(context).load(R.mipmap.icon_add_no).into(img_type);
        } else {
            Glide.with(context)
                    .load(R.mipmap.icoc_add_yes)
                    .into(img_type);
        }

        // Concatenation turns a null cover into "null", so both "null" and "" count as no cover
        // below.
        String cover = "" + item.getCoverUrl();
        if (item.getType() == 0) {
            if (cover.equals("null") || cover.equals("")) {
                // A URL ending in a comma is treated as a list and only its first entry is used,
                // so "a.jpg,b.jpg," loads "a.jpg" plus the resize suffix.
                if(("" + item.getVideoUrl()).endsWith(",")){
                    Glide.with(context)
                            .load(item.getVideoUrl().split(",")[0]+"?x-oss-process=image/resize,m_lfit,h_350,w_350")
                            .placeholder(R.mipmap.zanwei)
                            .into(coverImg);
                }else{
                    Glide.with(context)
                            .load(item.getVideoUrl() + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                            .placeholder(R.mipmap.zanwei)
                            .into(coverImg);
                }

            } else {
                // Covers that already carry a video snapshot or the resize suffix are loaded
                // unchanged so the suffix is not added twice; any other cover gets it appended.
                if(cover.contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                    Glide.with(context)
                            .load(cover)
                            .placeholder(R.mipmap.zanwei)
                            .into(coverImg);
                }else if(cover.contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")){
                    Glide.with(context)
                            .load(cover)
                            .placeholder(R.mipmap.zanwei)
                            .into(coverImg);
                }else{
                    Glide.with(context)
                            .load(cover + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                            .placeholder(R.mipmap.zanwei)
                            .into(coverImg);
                }

            }
        } else if(item.getType() == 3){
            if (cover.equals("null") || cover.equals("")) {
                if(("" + item.getVideoUrl()).endsWith(",")){
                    Glide.with(context)
                            .load(item.getVideoUrl().split(",")[0]+"?x-oss-process=image/resize,m_lfit,h_350,w_350")
                            .placeholder(R.mipmap.zanwei)
                            .into(coverImg);
                }else{
                    Glide.with(context)
                            .load(item.getVideoUrl() + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                            .placeholder(R.mipmap.zanwei)
                            .into(coverImg);
                }

            } else {
                if(cover.contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                    Glide.with(context)
                            .load(cover)
                            .placeholder(R.mipmap.zanwei)
                            .into(coverImg);
                }else if(cover.contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")){
                    Glide.with(context)
                            .load(cover)
                            .placeholder(R.mipmap.zanwei)
                            .into(coverImg);
                }else{
                    Glide.with(context)
                            .load(cover + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                            .placeholder(R.mipmap.zanwei)
                            .into(coverImg);
                }

            }
        }else {
            if (cover.equals("null") || cover.equals("")) {
                // In this branch a null or empty video URL shows the placeholder directly instead
                // of building a URL from it.
                if (item.getVideoUrl() == null || item.getVideoUrl().equals("")) {
                    Glide.with(context).load(R.mipmap.zanwei).into(coverImg);
                } else if(item.getVideoUrl().substring(item.getVideoUrl().length() - 1, item.getVideoUrl().length()).equals(",")){
                    Glide.with(context)
                            .load(item.getVideoUrl().split(",")[0]+"?x-oss-process=image/resize,m_lfit,h_350,w_350")
                            .placeholder(R.mipmap.zanwei)
                            .into(coverImg);
                }else{
                    Glide.with(context)
                            .load(item.getVideoUrl() + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                            .placeholder(R.mipmap.zanwei)
                            .into(coverImg);
                }

            } else {

                if(cover.contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                        Glide.with(context)
                    .load(cover)
                            .placeholder(R.mipmap.zanwei)
                            .into(coverImg);
                }else if(cover.contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")){
                        Glide.with(context)
                        .load(cover)
                        .placeholder(R.mipmap.zanwei)
                        .into(coverImg);
                }else{
                        Glide.with(context)
                        .load(cover+"?x-oss-process=image/resize,m_lfit,h_350,w_350")
                                .placeholder(R.mipmap.zanwei)
                                .into(coverImg);
                    }

            }
        }
        // Icon and count are set from the item on each bind; ScCollection later edits both in
        // place without a rebind.
        if (item.getIfCollection() == 1) {
            ViewUtils.setLeft(context, sc, R.mipmap.home_collection_yes);
        } else {
            ViewUtils.setLeft(context, sc, R.mipmap.home_collection);
        }
        sc.setText("" + item.getCollectionNum());
        sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click flagged as repeated is ignored with a toast.
                if(Utils.isFastClick()){
                    ToastUtils.shortToast(mContext,"禁止连续点击");
                    return;
                }

                // Sends collect when ifCollection is 0, otherwise un-collect, passing the count
                // currently shown so the response handler can add or subtract one from it.
                if (item.getIfCollection() == 0) {
                    ScCollection("http://api.server.example:9507/back/materialLibrary/collection", item.getId(), sc.getText().toString(), sc, item);
                } else {
                    ScCollection("http://api.server.example:9507/back/materialLibrary/notCollection", item.getId(), sc.getText().toString(), sc, item);
                }
                // Runs as soon as the request is queued, before its response arrives, so at this
                // point the item still holds its old collection state.
                mOnDeleteListener.collection(helper.getLayoutPosition());
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when FileUtils reports a repeated click on this view.
                if(FileUtils.isFastClick(view)){
                    return;
                }
                    // Type 2 items go through the course-list add request and every other type
                    // through the material-list one; both receive the icon view and the current
                    // position for their success path.
                    if(item.getType()==2){
                        initaddkj(img_type,helper.getLayoutPosition(), item.getId());
                    }else{
                        initadd(img_type,helper.getLayoutPosition(), item.getId());
                    }

            }
        });

        layout.setListener(new ExLinearLayout.OnTouchEventListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                Log.e("TAG", item.getType() + "  123");
                // Type 2 rows never forward touches; every other type forwards them with the
                // current layout position.
                if (item.getType() != 2) {
                    if (item.getType() == 3 || item.getType() == 4) {
                        if (onTouchItemListener != null)
                            onTouchItemListener.onTouchItem(helper.getLayoutPosition(), MainAdapterTwo.this, layout, event);
                    } else {
                        if (onTouchItemListener != null)
                            onTouchItemListener.onTouchItem(helper.getLayoutPosition(), MainAdapterTwo.this, layout, event);
                    }


                }


            }

            @Override
            public void onSingleTapUp(MotionEvent event) {
                boolean isVideo = FileUtil.isVideoFileType("" + item.getVideoUrl());
                String screenType = "" + item.getScreenType();
                if (screenType.equals("null") || item.getScreenType().equals("")) {
                } else {
                }
                // Type 5 taps and any type outside 0 to 6 do nothing.
                if (item.getType() == 0) {//视频
                    if (item.getVideoUrl() == null || item.getVideoUrl().equals("")) {
                        // A video item without a video URL passes its cover URL as the path
                        // instead.
                        mOnDeleteListener.video(item.getCoverUrl(), item.getId(), helper.getLayoutPosition());
                    } else {
                        mOnDeleteListener.video(item.getVideoUrl(), item.getId(), helper.getLayoutPosition());
                    }
                } else if (item.getType() == 1) {//图片
                    mOnDeleteListener.img(item.getCoverUrl(), item.getId(), helper.getLayoutPosition());
                } else if (item.getType() == 2) {//课件
                    mOnDeleteListener.Details(item.getId(), helper.getLayoutPosition());
                } else if (item.getType() == 3) {//PPT
                    mOnDeleteListener.DetailsPpt(item.getId(), helper.getLayoutPosition());
                } else if (item.getType() == 4) {//教材
                    mOnDeleteListener.DetailsTextBook(item.getId(), helper.getLayoutPosition());
                } else if (item.getType() == 5) {//教具


                } else if (item.getType() == 6) {//教案
                    mOnDeleteListener.DetailsJH(item.getId(), helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Posts the item id and the stored token (empty when none) to add a course list to the
     * temporary material package. On code 0 it calls OnDeleteListener.add with the position
     * captured at click time and switches the icon to the added state. Code 11005 clears the token
     * and opens the login screen. Any other code shows the server message, and a network failure
     * only logs and toasts, leaving the icon unchanged.
     */
    private void initaddkj(ImageView img_type, int layoutPosition, String id) {
        final String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.post()
                .url("http://api.server.example:9507/api/tempMaterial/addByCourseList")
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "添加失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        if (bean.getCode() == 0) {
                            mOnDeleteListener.add(layoutPosition);
                            Glide.with(context)
                                    .load(R.mipmap.icoc_add_yes)
                                    .into(img_type);
                        } else if (bean.getCode() == 11005) {
                            // 登录失效，清除token并跳转登录页
                            SPUtils.put(mContext, "Token", "");
                            // CLEAR_TASK only takes effect together with NEW_TASK, so the pair
                            // discards the existing task and leaves the login screen as its only
                            // activity.
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, "" + bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Same request flow and result handling as initaddkj, but it adds through the material-list
     * endpoint used for every non-courseware type.
     */
    private void initadd(ImageView img_type, int layoutPosition, String id) {
        final String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.post()
                .url("http://api.server.example:9507/api/tempMaterial/addByMaterialList")
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "添加失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        if (bean.getCode() == 0) {
                            mOnDeleteListener.add(layoutPosition);
                            Glide.with(context)
                                    .load(R.mipmap.icoc_add_yes)
                                    .into(img_type);
                        } else if (bean.getCode() == 11005) {
                            // 登录失效，清除token并跳转登录页
                            SPUtils.put(mContext, "Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, "" + bean.getMsg());
                        }
                    }
                });
    }

    //修改收藏状态
    private void ScCollection(String url, String id, String getCollectionNum, TextView sc, CoursewareContentBean item) {
        // Posts a collect or un-collect request for the id. On code 0 the direction is read from
        // the item's flag at response time: 0 means a collect, so the icon fills, the count goes
        // up by one and the item is marked 1; otherwise the reverse happens. The count starts from
        // the text captured at click time, so a shown "5" becomes 6 on collect or 4 on un-collect,
        // and an empty text counts as 0.
        final String token = SPUtils.get(context, "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(context, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            if (item.getIfCollection() == 0) {
                                ToastUtils.shortToastTwo(context, "收藏成功");
                                ViewUtils.setLeft(context, sc, R.mipmap.home_collection_yes);
                                // Integer.valueOf throws NumberFormatException if the captured
                                // text is not a number.
                                int number = getCollectionNum.isEmpty() ? 0 : Integer.valueOf(getCollectionNum);
                                sc.setText("" + (number + 1));
                                item.setCollectionNum("" + (number + 1));
                                // Updating the item as well as the view keeps the next bind and
                                // the next click's endpoint choice in line with what is shown.
                                item.setIfCollection(1);
                            } else {
                                ToastUtils.shortToastTwo(context, "收藏取消");
                                ViewUtils.setLeft(context, sc, R.mipmap.home_collection);
                                int number = getCollectionNum.isEmpty() ? 0 : Integer.valueOf(getCollectionNum);
                                sc.setText("" + (number - 1));
                                item.setCollectionNum("" + (number - 1));
                                item.setIfCollection(0);

                            }

                        } else if (bean.getCode() == 11005) {
                            // 登录失效，清除token并跳转登录页
                            SPUtils.put(context, "Token", "");
                            Intent intent = new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(context, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Receives touches from rows of every type except 2; touches are dropped while it is null.
     */
    private OnTouchItemListener onTouchItemListener;//长按模式选中监听器

    public void setOnTouchItemListener(OnTouchItemListener onTouchItemListener) {
        this.onTouchItemListener = onTouchItemListener;
    }

    private MainAdapterTwo.OnDeleteListener mOnDeleteListener;

    public void setOnDeleteListener(MainAdapterTwo.OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }

    /**
     * Callbacks through which the host opens each item type's detail view and learns of adds and
     * collection clicks; all but delete receive the row's layout position.
     */
    public interface OnDeleteListener {
        void video(String videoPath, String id, int helperPosition);

        void img(String imgPath, String id, int helperPosition);

        void delete(String id, String link);

        void Details(String id, int layoutPosition);

        void DetailsPpt(String id, int layoutPosition);

        void DetailsTextBook(String id, int layoutPosition);

        void DetailsJH(String id, int layoutPosition);

        void add(int layoutPosition);

        void collection(int layoutPosition);
    }


}
