/*
 * Shows the signed-in user's own courseware as a paged two-column grid, ten items per page,
 * fetched with the stored token. ListManager drives the list: it calls back into request,
 * getItemLayoutId, getLayoutManager and fillView, and request hands each parsed page back through
 * setData. Replacing a cover is a chain of calls: the settings dialog stores the card's id in a
 * field, the gallery opens with request code 111, onActivityResult passes the picked file to
 * AliyunUploadFile, and UploadSuccess sends the upload result with the stored id to the edit
 * endpoint. A successful collect, uncollect, delete or cover change reloads from page 1. A
 * response code of 11005 on any request clears the token and starts the login screen in a new,
 * cleared task.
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
import com.example.coollearning.bean.BeanBeanCata;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.MyCourseBean;
import com.example.coollearning.ui.activity.CoursewareActivity;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.MyTitleTwoActivity;
import com.example.coollearning.ui.dialog.MaterialSetUpDialog;
import com.example.coollearning.ui.dialog.MyRecordimgDialog;
import com.example.coollearning.utils.AliyunUploadFile;
import com.example.coollearning.utils.GlideEngine;
import com.example.coollearning.utils.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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

import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * Serves as the item source for ListManager and as the upload listener given to AliyunUploadFile,
 * so upload outcomes come back to this same instance through UploadSuccess and Uploaddefeated.
 */
public class FragmentMyCourseware extends BaseFragment implements IListAdapter<MyCourseBean.DataBean>, AliyunUploadFile.AliyunUploadView {
    /**
     * Created in showView and used inside the request callbacks, so showView has to run before any
     * request is sent.
     */
    ListManager<MyCourseBean.DataBean> manager;
    /**
     * Filled by the generated binding class; recyclerView is also passed to setOnLoadMoreListener
     * so the adapter knows which list to watch.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private String title_vodie = "";
    /**
     * Id of the card whose cover is being replaced. It is written in the settings dialog callback
     * before the gallery opens and read by initSetEdit after the upload, so it always holds the
     * card chosen last.
     */
    private String id_vodie = "";
    AliyunUploadFile aliyunUploadFile;

    @Override
    protected void doWork(View rootView) {
        // Must exist before any gallery result arrives, because onActivityResult calls it
        // directly.
        aliyunUploadFile = new AliyunUploadFile(this);
        showView(rootView);
    }

    /**
     * Opens CoursewareActivity; the list position itself is left as it is.
     */
    public void scrollToTop() {
        CoursewareActivity.start();
    }

    private void showView(View rootView) {
        // The manager has to be initialised on the root view before its adapter is read on the
        // following lines.
        manager = new ListManager<>(this);
        manager.init(rootView);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Reaching the end of the list fetches whatever page number manager.nextPage returns.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        // The first page loads as soon as the list has been set up.
        request(1);
    }

    @Override
    public void request(int page) {
        // The token is read again on every call, so once the 11005 branch blanks it, later
        // requests send an empty token header.
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.get()
                .url("http://api.learning-app.example:9507/api/course/getMyCourseList")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "我的课件Exception~~~~~~~~    " + e.getMessage());
                        // Releasing the refresh on the error path as well keeps a pull-to-refresh
                        // from staying in its loading state after a network failure.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "我的课件onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        MyCourseBean bean = JsonUtils.parseObject(response, MyCourseBean.class);
                        // Only code 0 changes the list. Any code other than 0 or 11005 leaves the
                        // list as it is and shows no message.
                        if (bean.getCode() == 0) {
                            // The page counter is reset only when page 1 was requested, so a
                            // reload after a change starts paging over while later pages keep
                            // counting.
                            if (page == 1) {
                                manager.resetPage();
                            }
                            manager.setData(bean.getData());
                        } else if (bean.getCode() == 11005) {
                            // Code 11005 blanks the saved token and opens LoginActivity with
                            // NEW_TASK and CLEAR_TASK, which drops the current activity stack so
                            // Back cannot return to this screen.
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }


    @Override
    public int getItemLayoutId() {
        // Each card uses the material item layout; the ids looked up in fillView must exist in it.
        return R.layout.item_item_material_activity;
        //素材
    }

    @Override
    public int[] getMuteLayouts() {
        // Empty arrays together with isMuteAdapter returning false keep every row on the single
        // layout from getItemLayoutId.
        return new int[0];
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public void fillView(BaseViewHolder holder, MyCourseBean.DataBean item) {
        // Binds one card: cover, title, collection count, status badge and collection icon, plus
        // click handlers that capture this item.
        LinearLayout linLayout = holder.getView(R.id.lin);
        linLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        RoundImageView imgView = holder.getView(R.id.img);
        ImageView setupView = holder.getView(R.id.text_setup);
        TextView typeView = holder.getView(R.id.text_type);
        TextView titleView = holder.getView(R.id.title);
        TextView scView = holder.getView(R.id.text_sc);
        TextView zanView = holder.getView(R.id.text_zan);


        // The empty-string prefix makes sure the String overload of setText is used.
        scView.setText("" + item.getCollectionNum());
        Glide.with(getContext()).load(item.getCoverUrl()).into(imgView);
        titleView.setText("" + item.getTitle());

        // Status "1" shows an orange "under review" badge, and status "3" shows a "rejected"
        // badge. Any other status hides the badge, so a recycled view never keeps a badge from an
        // earlier item.
        if (item.getStatus().equals("1")) {
            typeView.setBackground(getResources().getDrawable(R.drawable.line16_topleft_buttonright_ffb742));
            typeView.setTextColor(getResources().getColor(R.color.color_FFB742));
            typeView.setText("审核中");
            typeView.setVisibility(View.VISIBLE);
        } else if (item.getStatus().equals("3")) {//已驳
            typeView.setBackground(getResources().getDrawable(R.drawable.line16_topleft_buttonright_ff4242));
            typeView.setTextColor(getResources().getColor(R.color.baseColorBlack));
            typeView.setText("驳回");
            typeView.setVisibility(View.VISIBLE);
        } else {
            typeView.setVisibility(View.GONE);
        }

        // On every card the action row is hidden and the settings icon is shown.
        linLayout.setVisibility(View.GONE);
        setupView.setVisibility(View.VISIBLE);
        //收藏
        if (item.getIfCollection() == 1) {
            // An ifCollection value of 1 shows the filled icon; any other value shows the empty
            // one.
            ViewUtils.setLeft(getContext(), scView, R.mipmap.icon_sc_yes);
        } else {
            ViewUtils.setLeft(getContext(), scView, R.mipmap.icon_sc_no);
        }
        zanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Sends collect when ifCollection is 0 and uncollect for any other value. The icon and
        // count update only through the page-1 reload that follows a successful request.
        scView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIfCollection() == 0) {
                    initShouCang("http://api.learning-app.example:9507/api/course/collection", item.getId());
                } else {
                    initShouCang("http://api.learning-app.example:9507/api/course/notCollection", item.getId());
                }
            }
        });

        setupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rejected item (status "3") opens MyRecordimgDialog with type 1 and the course
                // delete endpoint; any non-empty result reloads page 1.
                if (item.getStatus().equals("3")) {
                    MyRecordimgDialog.show(getContext(), null, item.getId(), item.getCoverUrl(), 1, "http://api.learning-app.example:9507/api/course/delete")
                            .setListener(new MyRecordimgDialog.OnDialogClickListener() {
                                @Override
                                public void onPositiveClick(String result) {
                                    if (!result.equals("")) {
                                        request(1);
                                    }
                                }
                            });
                } else {
                    // Items with any other status open MaterialSetUpDialog with type 2. A "delete"
                    // result reloads the list, and the "upload cover image" result starts the
                    // cover replacement.
                    MaterialSetUpDialog.show(getContext(), null, 2, item.getId(), item.getStatus(), item.getIfCollection(), item.getCoverUrl(), item.getIsOpen(), item.getTitle(), "")
                            .setListener(new MaterialSetUpDialog.OnDialogClickListener() {
                                @Override
                                public void onPositiveClick(String result) {
                                    if (result.equals("delete")) {
                                        request(1);
                                    } else if (result.equals("上传封面图")) {
                                        title_vodie = item.getTitle();
                                        // The id is kept in a field because the picked image
                                        // arrives later through onActivityResult and
                                        // UploadSuccess, outside this closure.
                                        id_vodie = item.getId();
                                        initImgage();
                                    }
                                }
                            });
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the card opens the course by its id and title.
                MyTitleTwoActivity.start(item.getId(), item.getTitle(), 0, "");
            }
        });

    }

    @Override
    public void fillMuteView(BaseViewHolder holder, MyCourseBean.DataBean itemDto) {

    }

    //从相册选择封面图
    private void initImgage() {
        // Picks a single image at a 7:7 (square) ratio with compression on. Request code 111 must
        // match the check in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .previewImage(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .isZoomAnim(false)
                .showCropGrid(false)
                .scaleEnabled(true)
                .rotateEnabled(false)
                .withAspectRatio(7, 7)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(111);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Cards are laid out two per row.
        return new GridLayoutManager(getContext(), 2);
    }

    private void initLikeit(String url, String id) {
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材点赞Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材点赞onResponse~~~~~~~~    " + response);

                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToastTwo(getContext(), bean.getMsg());
                            request(1);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Posts the item id to whichever collect or uncollect endpoint is passed in. Success shows the
     * server message and reloads page 1, and other codes show the server message. A network error
     * shows a generic "please retry" toast and leaves the list unchanged.
     */
    private void initShouCang(String url, String id) {
        String token = SPUtils.get(getContext(), "Token", "").toString();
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
                        ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);

                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToastTwo(getContext(), bean.getMsg());
                            request(1);
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(getContext(), bean.getMsg());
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
    public void pos(String result, String extData) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_courseware;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * An upload starts only for request code 111 with at least one picked item. The upload name is
     * the file name up to its first dot, so "cover.v2.jpg" becomes "cover", and a name with no dot
     * is used whole. The Android Q path is used when present, otherwise the plain path. Position 1
     * is passed to the uploader.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<LocalMedia> selectList;
        selectList = PictureSelector.obtainMultipleResult(data);
        if (requestCode == 111 && selectList != null && !selectList.isEmpty()) {
            String strContainsBrackets = selectList.get(0).getFileName();
            int dotIndex = strContainsBrackets.indexOf(".");
            String extraNameResult = dotIndex >= 0 ? strContainsBrackets.substring(0, dotIndex) : strContainsBrackets;
            aliyunUploadFile.UploadFile(getContext(), "" + extraNameResult,
                    selectList.get(0).getAndroidQToPath() != null ? selectList.get(0).getAndroidQToPath() : selectList.get(0).getPath(), 1);
        }

    }

    /**
     * The upload result is passed on as the new coverUrl for the card stored in id_vodie.
     */
    @Override
    public void UploadSuccess(String result, int position, String type) {
        initSetEdit("http://api.learning-app.example:9507/api/course/edit", result);
    }

    /**
     * Sends a PUT with a form body holding id and coverUrl. On code 0 it shows the server message
     * and reloads page 1 so the new cover appears. A network error shows a cover-upload-failed
     * toast.
     */
    private void initSetEdit(String url, String picUrl) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id_vodie);
        builder.add("coverUrl", picUrl);

        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.put()
                .url(url)
                .addHeader("token", "" + token)
                .requestBody(builder.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材重命名Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(getContext(), "封面图上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材重命名onResponse~~~~~~~~    " + response);

                        BeanBeanCata cata = JsonUtils.parseObject(response, BeanBeanCata.class);
                        if (cata.getCode() == 0) {
                            ToastUtils.shortToast(getContext(), cata.getMsg());
                            request(1);
                        } else if (cata.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(getContext(), cata.getMsg());
                        }
                    }
                });
    }

    @Override
    public void Uploaddefeated(String result) {
        // Shows the message from the uploader; id_vodie keeps its value until the next cover
        // change overwrites it.
        ToastUtils.shortToast(getContext(), result);
    }
}
