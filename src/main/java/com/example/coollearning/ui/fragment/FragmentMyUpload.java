/*
 * Shows the signed-in user's uploaded materials as a paged list of date groups, each rendered as a
 * two-column grid of cards. Each card links to its viewer and a settings dialog, and the fragment
 * can upload a new cover image or hand new files to PreservationScActivity. ListManager drives
 * paging by calling request and handing the parsed groups to fillView. The cover flow runs through
 * the settings dialog, initImgage, onActivityResult, the Aliyun upload, UploadSuccess and
 * initSetEdit, which reloads page 1. The fields title_vodie, id_vodie, type_video and number carry
 * state between those asynchronous steps.
 */
package com.example.coollearning.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.BeanBeanCata;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.ui.activity.ImageActivity;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.PreservationScActivity;
import com.example.coollearning.ui.activity.SckPPTActivity;
import com.example.coollearning.ui.activity.TextBookDetailsActivity;
import com.example.coollearning.ui.activity.VerticalvideoTwoActivity;
import com.example.coollearning.ui.dialog.MaterialSetUpTwoDialog;
import com.example.coollearning.ui.dialog.UploadDialog;
import com.example.coollearning.utils.AliyunUploadFile;
import com.example.coollearning.utils.FileUtils;
import com.example.coollearning.utils.GlideEngine;
import com.example.coollearning.utils.SPUtils;
import com.inks.fileselect.ChooseFile;
import com.inks.fileselect.ChooseFileMultiple;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的上传
 */
public class FragmentMyUpload extends BaseFragment implements IListAdapter<FragmentMyUploadBean.DataBean>, AliyunUploadFile.AliyunUploadView {
    /**
     * The three views below are bound from the fragment layout; recyclerView is also the target
     * passed to the load-more listener.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    RBaseAdapter<FragmentMyUploadBean.DataBean> rBaseAdapter;
    ListManager<FragmentMyUploadBean.DataBean> manager;
    /**
     * Read by the completion checks in initmaterialladd and Uploaddefeated, which compare the
     * upload counter against the size of the first group's content.
     */
    List<FragmentMyUploadBean.DataBean> mlist = new ArrayList<>();
    /**
     * Receives this fragment as its AliyunUploadView, so upload results come back through
     * UploadSuccess, Uploaddefeated and pos.
     */
    AliyunUploadFile aliyunUploadFile;
    private String token;
    private ChooseFile chooseFile;
    /**
     * The root view, kept as the anchor for the file-chooser popup opened from dialog callbacks.
     */
    private View anchorView;
    /**
     * Title and id of the item whose cover is being replaced; set from the settings dialog before
     * the picker opens and read later in UploadSuccess.
     */
    private String title_vodie = "";
    private String id_vodie = "";
    /**
     * Counts upload results in a batch; initmaterialladd reloads page 1 and resets it once it
     * equals the first group's content size.
     */
    private int number = 0;
    /**
     * 0 means the next upload success is a cover replacement and goes to the edit endpoint; any
     * other value sends it to the add endpoint.
     */
    private int type_video = 0;
    @Override
    protected void doWork(View rootView) {
        token = SPUtils.get(getContext(), "Token", "").toString();
        EventBus.getDefault().register(this);
        // A stored flag of "1" makes the upload chooser open right away; it is written back to "0"
        // first, so the dialog appears only once per flag set.
        String string = SPUtils.get(getContext(), "MaterialActivity", "").toString();
        aliyunUploadFile = new AliyunUploadFile(this);
        anchorView = rootView;
        showView(rootView);
        // Must come before the dialog is shown, because the dialog's non-"0" branch uses
        // chooseFile.
        initFine();
        if (string.equals("1")) {
            SPUtils.put(getContext(), "MaterialActivity", "0");
            UploadDialog.show(getContext(), null).setListener(new UploadDialog.OnDialogClickListener() {
                @Override
                public void onPositiveClick(String status) {
                    // "0" opens the gallery for any media type (request code 188); any other
                    // status opens the file chooser popup.
                    if (status.equals("0")) {
                        initShowHead();
                    } else {
                        chooseFile.popupChoose(getContext(), anchorView, getActivity().getWindow(), getLayoutInflater(), true);
                    }
                }
            });
        }
    }

    private void initFine() {
        chooseFile = new ChooseFile();
        chooseFile.setOnChooseFileBack(chooseFileBack);
    }

    /**
     * Handles a single chosen file: only .ppt and .pdf names are accepted, and they are passed to
     * PreservationScActivity in mode 1 with an empty media list.
     */
    ChooseFile.onChooseFileBack chooseFileBack = new ChooseFile.onChooseFileBack() {
        @Override
        public void onChooseBack(String path, String name) {
            ArrayList<String> list = new ArrayList<>();
            Log.e("TAG", "选择文件：" + path);
            File file = new File(path);
            String s = file.getName();
            // Tested before ".ppt" because a name like "a.pptx" also contains ".ppt" and would
            // otherwise be accepted.
            if (s.contains(".pptx")) {
                ToastUtils.shortToast(getContext(), "请选择正确的文件类型");
                return;
            }
            if (s.contains(".ppt")) {
                list.add(path);
            }
            if (s.contains(".pdf")) {
                list.add(path);
            }
            if (list.size() != 0) {
                PreservationScActivity.start(1, new ArrayList<LocalMedia>(), list,0);
            } else {
                ToastUtils.shortToast(getContext(), "请选择正确的文件类型");
            }
        }
    };

    /**
     * Multi-file variant: unlike the single-file callback, it keeps going past rejected files, and
     * it shows the toast only when nothing usable is left.
     */
    ChooseFileMultiple.onChooseFileBack chooseFileMultipleBack = new ChooseFileMultiple.onChooseFileBack() {
        @Override
        public void onChooseBack(ArrayList<String> paths) {
            ArrayList<String> list = new ArrayList<>();
            for (String path : paths) {
                Log.e("TAG", "选择文件：" + path);
                Log.e("TAG", "选择文件：" + FileUtils.getFileType(path));
                String s = new File(path).getName();
                // .pptx files are skipped
                if (s.contains(".pptx")) {
                    continue;
                }
                if (s.contains(".ppt")) {
                    list.add(path);
                }
                if (s.contains(".pdf")) {
                    list.add(path);
                }
            }
            if (list.size() != 0) {
                PreservationScActivity.start(1, new ArrayList<LocalMedia>(), list, 0);
            } else {
                ToastUtils.shortToast(getContext(), "请选择正确的文件类型");
            }
        }
    };
    /**
     * Despite its name, this shows the same upload chooser dialog as doWork, with the same two
     * branches but without checking the stored flag.
     */
    public void scrollToTop() {


        UploadDialog.show(getContext(), null).setListener(new UploadDialog.OnDialogClickListener() {
            @Override
            public void onPositiveClick(String status) {
                if (status.equals("0")) {
                    initShowHead();
                } else {
                    chooseFile.popupChoose(getContext(), anchorView, getActivity().getWindow(), getLayoutInflater(), true);

                }
            }
        });
    }

    /**
     * Wires the list: ListManager takes this fragment as its IListAdapter for layouts and item
     * binding, load-more asks for manager.nextPage(), and page 1 is requested at once.
     */
    private void showView(View view) {
        manager = new ListManager<>(this);
        manager.init(view);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        request(1);
    }

    @Override
    public void request(int page) {
        showLoadingDialog();
        OkHttpUtils
                .get()
                .url("http://api.example:9507/back/materialLibrary/getListByTime")
                .addHeader("token", "" + token)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "" + 10)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "我的上传Exception~~~~~~~~    " + e.getMessage());
                        // The refresh indicator and loading dialog are released on failure too, so
                        // the spinner does not stay up.
                        manager.releaseRefresh();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "我的上传onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        hideLoadingDialog();
                        FragmentMyUploadBean resultBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (resultBean.getCode() == 0) {
                            // A page-1 response resets the manager's page counter before setting
                            // data, so pull-to-refresh and reloads after edits start paging over.
                            if (page == 1) {
                                manager.resetPage();
                            }
                            manager.setData(resultBean.getData());
                        } else if (resultBean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }

                });


    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The outer list is a single vertical column of date groups; the grid inside each group is
        // set up in fillView.
        return new LinearLayoutManager(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_upload;
    }

    @Override
    public int getItemLayoutId() {
        // Every outer row uses this one layout; isMuteAdapter returning false keeps the adapter to
        // this single type.
        return R.layout.item_play_history_activity;
    }

    @Override
    public void fillView(BaseViewHolder holder, FragmentMyUploadBean.DataBean dataBean) {

        TextView text_date = holder.getView(R.id.text_date);
        text_date.setVisibility(View.VISIBLE);
        text_date.setText("" + dataBean.getCreateTime());
        RecyclerView recyclerViewc = holder.getView(R.id.recyclerViewc);
        recyclerViewc.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        RBaseAdapter<FragmentMyUploadBean.DataBean.ContentBean> rBaseAdapter = new RBaseAdapter<FragmentMyUploadBean.DataBean.ContentBean>(getContext(), R.layout.item_myup_fragment, dataBean.getContent()) {
            @Override
            protected void fillItem(RViewHolder holder, FragmentMyUploadBean.DataBean.ContentBean item, int position) {
                RoundImageView img = holder.getView(R.id.img);
                ImageView img_play = holder.getView(R.id.img_play);
                ImageView text_setup = holder.getView(R.id.text_setup);
                TextView text_type = holder.getView(R.id.text_type);
                TextView title = holder.getView(R.id.title);

                // Concatenating with "" turns a null cover into the text "null", which is why the
                // checks below compare against both "null" and "".
                String cvimage = "" + item.getCoverUrl();

                // Thumbnails follow one pattern: with no cover, the first comma-separated entry of
                // videoUrl (or the whole value) gets the 350x350 OSS resize suffix; with a cover,
                // the URL is used as is if it already has a snapshot or resize suffix, otherwise
                // the resize suffix is appended.
                if (item.getType() == 0) {

                    if (cvimage.equals("null") || cvimage.equals("")) {
                        // A trailing comma marks a list of URLs; for "a.jpg,b.jpg," split gives
                        // "a.jpg", which becomes
                        // "a.jpg?x-oss-process=image/resize,m_lfit,h_350,w_350".
                        if (("" + item.getVideoUrl()).endsWith(",")) {
                            Glide.with(getContext()).load(item.getVideoUrl().split(",")[0] + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                                    .placeholder(R.mipmap.zanwei).into(img);
                        } else {
                            Glide.with(getContext()).load(item.getVideoUrl() + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                                    .placeholder(R.mipmap.zanwei).into(img);
                        }
                    } else {

                        // Type 0 covers are checked only for the resize suffix, not the video
                        // snapshot one, so a snapshot URL here gets the resize suffix appended.
                        if (cvimage.contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")) {
                            Glide.with(getContext()).load(cvimage)
                                    .placeholder(R.mipmap.zanwei).into(img);
                        } else {
                            Glide.with(getContext()).load(cvimage + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                                    .placeholder(R.mipmap.zanwei).into(img);
                        }


                    }


                } else if (item.getType() == 1) {
                    // Only type 1 cards show the play overlay.
                    img_play.setVisibility(View.VISIBLE);
                    if (cvimage.equals("null") || cvimage.equals("")) {

                        if (("" + item.getVideoUrl()).endsWith(",")) {
                            Glide.with(getContext()).load(item.getVideoUrl().split(",")[0] + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                                    .placeholder(R.mipmap.zanwei).into(img);
                        } else {
                            Glide.with(getContext()).load(item.getVideoUrl() + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                                    .placeholder(R.mipmap.zanwei).into(img);
                        }
                    } else {

                        // A cover that is already an OSS video snapshot is loaded unchanged, since
                        // appending the image resize suffix would give a second query string.
                        if (cvimage.contains("x-oss-process=video/snapshot,t_3000,m_fast")) {
                            Glide.with(getContext()).load(cvimage)
                                    .placeholder(R.mipmap.zanwei).into(img);
                        } else if (cvimage.contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")) {
                            Log.e("TAG", "2   " + cvimage);
                            Glide.with(getContext()).load(cvimage)
                                    .placeholder(R.mipmap.zanwei).into(img);
                        } else {
                            Glide.with(getContext()).load(cvimage + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                                    .placeholder(R.mipmap.zanwei).into(img);
                        }


                    }

                } else if (item.getType() == 3) {
                    if (cvimage.equals("null") || cvimage.equals("")) {
                        if (("" + item.getVideoUrl()).endsWith(",")) {
                            Glide.with(getContext()).load(item.getVideoUrl().split(",")[0] + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                                    .placeholder(R.mipmap.zanwei).into(img);
                        } else {
                            Glide.with(getContext()).load(item.getVideoUrl() + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                                    .placeholder(R.mipmap.zanwei).into(img);
                        }
                    } else {

                        if (cvimage.contains("x-oss-process=video/snapshot,t_3000,m_fast")) {
                            Glide.with(getContext()).load(cvimage)
                                    .placeholder(R.mipmap.zanwei).into(img);
                        } else if (cvimage.contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")) {
                            Glide.with(getContext()).load(cvimage)
                                    .placeholder(R.mipmap.zanwei).into(img);
                        } else {
                            Glide.with(getContext()).load(cvimage + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                                    .placeholder(R.mipmap.zanwei).into(img);
                        }

                    }

                } else {


                    if (cvimage.equals("null") || cvimage.equals("")) {
                        if (("" + item.getVideoUrl()).endsWith(",")) {
                            Glide.with(getContext()).load(item.getVideoUrl().split(",")[0] + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                                    .placeholder(R.mipmap.zanwei).into(img);
                        } else {
                            Glide.with(getContext()).load(item.getVideoUrl() + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                                    .placeholder(R.mipmap.zanwei).into(img);
                        }
                    } else {
                        if (cvimage.contains("x-oss-process=video/snapshot,t_3000,m_fast")) {
                            Glide.with(getContext()).load(cvimage)
                                    .placeholder(R.mipmap.zanwei).into(img);
                        } else if (cvimage.contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")) {
                            Glide.with(getContext()).load(cvimage)
                                    .placeholder(R.mipmap.zanwei).into(img);
                        } else {
                            Glide.with(getContext()).load(cvimage + "?x-oss-process=image/resize,m_lfit,h_350,w_350")
                                    .placeholder(R.mipmap.zanwei).into(img);
                        }


                    }


                }

                title.setText("" + item.getTitle());
                // Status "1" labels the card as under review and "3" as rejected; every other
                // status hides the label, so a recycled view never keeps a stale one.
                if (item.getStatus().equals("1")) {
                    text_type.setBackground(getResources().getDrawable(R.drawable.line16_topleft_buttonright_ffb742));
                    text_type.setTextColor(getResources().getColor(R.color.color_FFB742));
                    text_type.setText("审核中");
                    text_type.setVisibility(View.VISIBLE);
                } else if (item.getStatus().equals("3")) {
                    text_type.setBackground(getResources().getDrawable(R.drawable.line16_topleft_buttonright_ff4242));
                    text_type.setTextColor(getResources().getColor(R.color.baseColorBlack));
                    text_type.setText("驳回");
                    text_type.setVisibility(View.VISIBLE);
                } else {
                    text_type.setVisibility(View.GONE);
                }
                text_setup.setVisibility(View.VISIBLE);
                text_setup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cecnnum;
                        // The dialog gets videoUrl when it is present, otherwise coverUrl; for
                        // example a null videoUrl with coverUrl "c.jpg" passes "c.jpg".
                        if (item.getVideoUrl() == null || item.getVideoUrl().equals("")) {

                            cecnnum = item.getCoverUrl();
                        } else {
                            cecnnum = item.getVideoUrl();
                        }
                        // The dialog reports its result as a string: "delete" reloads page 1, and
                        // "上传封面图" (upload cover) stores this item's title and id, then opens the
                        // single-image picker.
                        MaterialSetUpTwoDialog.show(getContext(), null, item.getTitle(), item.getId(), item.getIsOpen().equals("1"), "" + item.getType(),item.getStatus(),cecnnum,item).setListener(new MaterialSetUpTwoDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String status) {
                                if (status.equals("delete")) {
                                    request(1);
                                } else {
                                    if (status.equals("上传封面图")) {
                                        title_vodie = item.getTitle();
                                        id_vodie = item.getId();
                                        initImgage();
                                    } else if (status.equals("delete")) {
                                        request(1);
                                    }
                                }


                            }
                        });
                    }
                });


                // Tapping a card opens a viewer chosen by type: 1 goes to the vertical video
                // screen, 0 to the image screen, 2 to the PPT screen and 3 to textbook details;
                // any other type does nothing.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (item.getType() == 1) {
                            VerticalvideoTwoActivity.start(item.getTitle(), "" + item.getVideoUrl(), item.getId(), item.getCollectionNum(), (item.getIfCollection()==1),0,"",position,item.getIfTempMaterial());
                        } else if (item.getType() == 0) {
                            ImageActivity.start(item.getTitle(),""+item.getVideoUrl(),item.getId(),item.getCollectionNum(),(item.getIfCollection()==1),0,"",position,item.getIfTempMaterial());
                        } else if (item.getType()==2){
                            SckPPTActivity.start(item.getId());
                        }else if (item.getType()==3){
                            TextBookDetailsActivity.start(item.getId());
                        }


                    }
                });

            }

            @Override
            protected int getViewType(FragmentMyUploadBean.DataBean.ContentBean item, int position) {
                // The inner grid uses one view type for every card.
                return 0;
            }
        };
        recyclerViewc.setAdapter(rBaseAdapter);
    }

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

    @Override
    public void fillMuteView(BaseViewHolder holder, FragmentMyUploadBean.DataBean dataBean) {

    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection is read before the request code is checked, and an empty or null list
        // makes both branches do nothing.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);// 图片、视频、音频选择结果集
        if (requestCode == 111) {
            if (selectList == null || selectList.size() == 0) {


            } else {
                // Marks the coming upload success as a cover edit rather than a new material.
                type_video = 0;
                String fileName = selectList.get(0).getFileName();
                // The upload name is the file name up to its first dot: "cover.v2.jpg" becomes
                // "cover", and a name with no dot is used whole.
                int dot = fileName.indexOf(".");
                String name = dot >= 0 ? fileName.substring(0, dot) : fileName;
                // Prefers the Android Q sandbox path when the picker supplied one, otherwise the
                // original path.
                aliyunUploadFile.UploadFile(getContext(), "" + name, selectList.get(0).getAndroidQToPath() != null ? selectList.get(0).getAndroidQToPath() : selectList.get(0).getPath(), 1);

            }

        } else {

            if (selectList == null || selectList.size() == 0) {


            } else {
                // Non-cover selections are not uploaded here; they are copied into a list and
                // passed to PreservationScActivity in mode 0 with an empty file list.
                type_video = 1;
                ArrayList<String> list = new ArrayList<>();
                ArrayList<LocalMedia> meadisel = new ArrayList<>();
                meadisel.addAll(selectList);
                PreservationScActivity.start(0, meadisel, list,0);
            }
        }
    }

    /**
     * Opens a single-image picker with a 7:7 crop and compression (minimumCompressSize 100) and
     * returns under request code 111, which onActivityResult routes to the cover upload.
     */
    private void initImgage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .previewImage(true)
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)
                .isZoomAnim(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .scaleEnabled(true)
                .rotateEnabled(false)// 是否可旋转图片
                .withAspectRatio(7, 7)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .compress(true)
                .minimumCompressSize(100)
                .forResult(111);//结果回调onActivityResult code

    }
    /**
     * Same settings as initImgage, except that any media type may be picked and the result comes
     * back under 188, which onActivityResult sends to PreservationScActivity.
     */
    private void initShowHead() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .previewImage(true)
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)
                .isZoomAnim(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .scaleEnabled(true)
                .rotateEnabled(false)// 是否可旋转图片
                .withAspectRatio(7, 7)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .compress(true)
                .minimumCompressSize(100)
                .forResult(188);//结果回调onActivityResult code

    }

    @Override
    public void UploadSuccess(String path, int i, String name) {

        if (type_video == 0) {
            // Cover edit: sends the stored item id and title with the new coverUrl, and always
            // type "0".
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("id", id_vodie);
            builder.add("title", title_vodie);
            builder.add("coverUrl", path);
            builder.add("type", "0");

            initSetEdit("http://api.example:9507/back/materialLibrary/edit", builder);

        } else {
            // The counter is raised before the add request, so initmaterialladd's response sees
            // the count that includes this file.
            number = number + 1;
            initmaterialladd(path, name, "" + i);
        }

    }

    /**
     * Reads the token again from preferences rather than using the field, then sends the form as a
     * PUT.
     */
    private void initSetEdit(String url, FormBody.Builder builder) {
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .put()
                .url(url)
                .addHeader("token", "" + token)
                .requestBody(builder.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "封面图Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(getContext(), "封面图上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "封面图onResponse~~~~~~~~    " + response);
                        BeanBeanCata beanCata = JsonUtils.parseObject(response, BeanBeanCata.class);
                        if (beanCata.getCode() == 0) {
                            ToastUtils.shortToast(getContext(), "封面图上传成功");
                            // A successful cover change reloads page 1, so the card shows the new
                            // cover.
                            request(1);
                        } else if (beanCata.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            getContext().startActivity(intent);
                        } else {
                            ToastUtils.shortToast(getContext(), beanCata.getMsg());
                        }
                    }
                });
    }

    @Override
    public void Uploaddefeated(String s) {
        if (type_video != 0) {
            number = number + 1;
            // With no groups loaded, or with a first group holding exactly one item, the counter
            // goes back to 0 instead.
            if (mlist.size() == 0 || mlist.get(0).getContent().size() == 1) {
                number = 0;
            }

        }

        Log.e("tag", s + "  ");
    }

    private void initmaterialladd(String cimage, String title, String streamId) {
        // The third argument chooses the field that holds the URL: "0" sends it as videoUrl and
        // any other value as coverUrl; for example i = 1 posts type "1" with coverUrl = path.
        String format;
        if (streamId.equals("0")) {
            format = "videoUrl";
        } else {
            format = "coverUrl";
        }
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils
                .post()
                .url("http://api.example:9507/back/materialLibrary/add")
                .addHeader("token", "" + token)
                .addParams("title", title)
                .addParams("type", streamId)
                .addParams(format, cimage)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "个人展示信息Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(getContext(), "保存失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "个人展示信息onResponse~~~~~~~~    " + response);
                        BeanBeanCata beanCata = JsonUtils.parseObject(response, BeanBeanCata.class);
                        if (beanCata.getCode() == 0) {
                            // The list reloads only when groups are loaded and the counter equals
                            // the first group's content size; the counter is then reset for the
                            // next batch.
                            if (mlist.size() != 0) {
                                if (number == mlist.get(0).getContent().size()) {
                                    request(1);
                                    number = 0;
                                }

                            }

                        } else if (beanCata.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(getContext(), beanCata.getMsg());
                        }
                    }
                });
    }
    /**
     * Any non-null EvenBusString posted while this fragment is registered reloads page 1 on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EvenBusString context) {
        if (context != null) {
request(1);
        }
    }

    @Override
    public void pos(String title, String cimage) {
    }

    public interface OnUploadListener {
        void onVideoSize(String medel);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Guarded because onHiddenChanged may already have unregistered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
