/*
 * Drives the home tab. On creation it builds a fixed eight-entry shortcut grid, reads the saved
 * token, grade and subject from SPUtils, and fetches one index payload that fills the banner and
 * two two-column lists of hot materials and hot courses. Both lists let the user toggle a
 * collection mark through a POST whose reply updates the count label and the backing list entry in
 * place. Tapping the scan icon posts an action message, then opens a QR capture screen (asking for
 * camera permission first if needed), and posts the scanned result back to the server. Some taps
 * are forwarded to the host activity as short strings through CallBackValue. The index, collection
 * and scan replies treat code 11005 by clearing the saved token and restarting at LoginActivity.
 */
package com.example.coollearning.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.HomeIndexInfoBean;
import com.example.coollearning.bean.MyfragmentBean;
import com.example.coollearning.bean.SanMaBean;
import com.example.coollearning.bean.Subject;
import com.example.coollearning.model.Jsonmodel;
import com.example.coollearning.ui.activity.ClassActivity;
import com.example.coollearning.ui.activity.CoursewareTwoActivity;
import com.example.coollearning.ui.activity.ExperimentDetailsActivity;
import com.example.coollearning.ui.activity.ImageActivity;
import com.example.coollearning.ui.activity.LaunchActivity;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.MaterialActivity;
import com.example.coollearning.ui.activity.MicroClassActivity;
import com.example.coollearning.ui.activity.MyTitleTwoActivity;
import com.example.coollearning.ui.activity.MykJActivity;
import com.example.coollearning.ui.activity.SckPPTActivity;
import com.example.coollearning.ui.activity.SearchActivity;
import com.example.coollearning.ui.activity.SubjectADetailsActivity;
import com.example.coollearning.ui.activity.TextBookActivity;
import com.example.coollearning.ui.activity.TextBookDetailsActivity;
import com.example.coollearning.ui.activity.UserInformationActivity;
import com.example.coollearning.ui.activity.VerticalvideoTwoActivity;
import com.example.coollearning.utils.GlideImageLoader;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.example.coollearning.zxing.android.CaptureActivity;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * 首页
 */
public class FragmentHome extends BaseFragment {
    /**
     * Request code matched in onActivityResult to pick out the capture screen's result among this
     * fragment's requests.
     */
    private static final int REQUEST_CODE_SCAN = 1013;
    /**
     * Extra key under which the decoded text is read from CaptureActivity's result intent.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    @BindView(R.id.saoma)
    ImageView saoma;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.text_cela)
    TextView textCela;
    @BindView(R.id.text_search)
    TextView textSearch;
    /**
     * Banner image URLs, cleared and refilled from each index reply.
     */
    List<String> images = new ArrayList<>();
    /**
     * Labels for the shortcut grid; their order fixes the switch cases in initRv and must match
     * images_img entry for entry.
     */
    List<String> title = new ArrayList<>();
    /**
     * Token read once in doWork; only InitSend uses this copy, while the other requests re-read
     * SPUtils at call time.
     */
    private String token;
    /**
     * Icons for the shortcut grid, indexed by adapter position; it must be at least as long as
     * title (eight entries here), or fillItem throws ArrayIndexOutOfBoundsException.
     */
    private int[] images_img = new int[]{R.mipmap.home_sc, R.mipmap.home_kj, R.mipmap.home_up, R.mipmap.home_wk, R.mipmap.home_mykj
            , R.mipmap.home_bj, R.mipmap.home_kb, R.mipmap.home_tm};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_activity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBackValue, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        callBackValue = (CallBackValue) getActivity();

    }

    @Override
    protected void doWork(View v) {
        // The grid is built before the network request, so the shortcuts appear even if the index
        // fetch fails.
        initRv();
        token = SPUtils.get(getContext(), "Token", "").toString();
        String gradeId = SPUtils.get(getContext(), "gradeId", "").toString();
        String subjectId = SPUtils.get(getContext(), "subjectId", "").toString();
        // Grade and subject ids come from SPUtils; blank values are still sent, as empty query
        // parameters.
        InitInfo(gradeId, subjectId);
        String gradename = SPUtils.get(getContext(), "gradename", "").toString();
        String subjectname = SPUtils.get(getContext(), "subjectname", "").toString();
        // The label shows subject then grade, separated by one space, in the same format
        // scrollToTop and onResume use.
        textCela.setText(subjectname + " " + gradename);
    }

    /**
     * Set in onAttach; receives short string commands for taps handled outside this fragment: "3"
     * from the first shortcut and from text1 and text2, and "1" from text_cela.
     */
    CallBackValue callBackValue;

    /**
     * Contract the host activity implements so this fragment can hand it actions it does not
     * perform itself.
     */
    public interface CallBackValue {
        public void SendMessageValue(String strValue);
    }

    /**
     * Fetches the home payload for one grade and subject. The request is tagged with this fragment
     * so OkHttpUtils can match it by tag. Called from doWork and from scrollToTop. Each successful
     * reply rebuilds the banner and both list adapters from scratch.
     */
    private void InitInfo(String gradeId, String subjectId) {
        String Token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.get().url("http://api.school-app.example:9507/api/index/info").addHeader("token", Token)
                .addParams("gradeId", "" + gradeId)
                .addParams("subjectId", "" + subjectId)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, and the banner and lists keep whatever they last
                // showed.
                Log.e("TAG", "获取首页展示信息Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "获取首页展示信息onResponse~~~~~~~~    " + response);
                HomeIndexInfoBean homeIndexInfoBean = JsonUtils.parseObject(response, HomeIndexInfoBean.class);
                // Only code 0 fills the page; the three init calls read the banner, hot-material
                // and hot-course sections in turn.
                if (homeIndexInfoBean.getCode() == 0) {
                    initBanner(homeIndexInfoBean.getData().getBannerList());
                    initRv1(homeIndexInfoBean.getData().getHotMaterialLibraryList().getList());
                    initRv2(homeIndexInfoBean.getData().getHotCourseList().getList());
                } else if (homeIndexInfoBean.getCode() == 11005) {
                    // The token is cleared before LoginActivity starts. The NEW_TASK and
                    // CLEAR_TASK flags drop the existing back stack, so Back cannot return to this
                    // screen.
                    SPUtils.put(getContext(), "Token", "");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Any other code shows the server's message as a toast.
                    ToastUtils.shortToast(getContext(), homeIndexInfoBean.getMsg());
                }
            }
        });
    }

    /**
     * Binds hot materials to a two-column grid. The same list object is handed to ScCollection,
     * which writes the new count and flag into it, so later binds of that row show the toggled
     * state.
     */
    private void initRv1(final List<HomeIndexInfoBean.DataBean.HotMaterialLibraryListBean.ListBeanX> list) {
        recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RBaseAdapter rBaseAdapter = new RBaseAdapter<HomeIndexInfoBean.DataBean.HotMaterialLibraryListBean.ListBeanX>(getContext(), R.layout.item_home_list1, list) {
            @Override
            protected void fillItem(RViewHolder holder, final HomeIndexInfoBean.DataBean.HotMaterialLibraryListBean.ListBeanX item, final int position) {
                RoundImageView logo = holder.getView(R.id.logo);
                RoundImageView img = holder.getView(R.id.img);
                TextView text_collection = holder.getView(R.id.text_collection);
                TextView title = holder.getView(R.id.title);
                ImageView img_play = holder.getView(R.id.img_play);

                // Covers that already carry the video snapshot suffix are loaded as given. Other
                // covers get a 350 by 350 resize parameter appended. Both use zanwei as the
                // placeholder.
                if (item.getCoverUrl().contains("x-oss-process=video/snapshot,t_3000,m_fast")) {
                    Glide.with(getContext()).load(item.getCoverUrl()).placeholder(R.mipmap.zanwei).into(img);
                } else {
                    Glide.with(getContext()).load(item.getCoverUrl() + "?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(img);
                }
                // The count is set as text here; ScCollection later parses this same text back to
                // an integer to derive the new count.
                text_collection.setText("" + item.getCollectionNum());
                title.setText(item.getTitle());

                // Only 0 shows the empty collection icon; any other value counts as collected,
                // matching the endpoint choice in the click handler below.
                if (item.getIfCollection() == 0) {
                    ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection);
                } else {
                    ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection_yes);
                }
                // Reset to GONE first because holders are recycled; the play icon shows only for
                // fileType "1".
                img_play.setVisibility(View.GONE);
                if (item.getFileType() != null) {
                    if (item.getFileType().equals("1")) {
                        img_play.setVisibility(View.VISIBLE);
                    }
                }
                logo.setVisibility(View.VISIBLE);
                text_collection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are refused with a toast before any request is sent.
                        if (Utils.isFastClick()) {
                            ToastUtils.shortToast(getContext(), "禁止连续点击");
                            return;
                        }
                        // The current ifCollection picks the endpoint: 0 posts to collection, and
                        // anything else posts to notCollection. On success ScCollection stores the
                        // new flag in list at position, so the next bind flips the choice.
                        if (item.getIfCollection() == 0) {
                            ScCollection("http://api.school-app.example:9507/back/materialLibrary/collection", item.getId(), text_collection, list, position);
                        } else {
                            ScCollection("http://api.school-app.example:9507/back/materialLibrary/notCollection", item.getId(), text_collection, list, position);
                        }
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Items with no fileType ignore taps, which also keeps the equals calls
                        // below from running on null.
                        if (item.getFileType() == null) {
                            return;
                        }

                        // fileType selects the detail screen from "0" to "5"; "6" and unknown
                        // values do nothing. Image and video screens get the collection state as a
                        // boolean (ifCollection == 1) and the row's layout position. The question
                        // screen gets the layout position modulo 5, so a row at position 7 opens
                        // index 2.
                        if (item.getFileType().equals("0")) {
                            //图片
                            ImageActivity.start(item.getTitle(), "" + item.getCoverUrl(), item.getId()
                                    , item.getCollectionNum(), item.getIfCollection() == 1, 0, "", holder.getLayoutPosition(), item.getIfTempMaterial());
                        } else if (item.getFileType().equals("1")) {
                            //视频
                            VerticalvideoTwoActivity.start(item.getTitle(), "" + item.getCoverUrl(), item.getId()
                                    , item.getCollectionNum(), item.getIfCollection() == 1, 0, "", holder.getLayoutPosition(), item.getIfTempMaterial());
                        } else if (item.getFileType().equals("2")) {
                            //ppt
                            SckPPTActivity.start(item.getId());
                        } else if (item.getFileType().equals("3")) {
                            //教材
                            TextBookDetailsActivity.start(item.getId());
                        } else if (item.getFileType().equals("4")) {
                            //实验
                            ExperimentDetailsActivity.start(item.getTitle(), "" + item.getCoverUrl(), item.getId(), item.getCollectionNum(), item.getIfCollection() == 1 ? true : false);
                        } else if (item.getFileType().equals("5")) {
                            //题目
                            SubjectADetailsActivity.start(holder.getLayoutPosition() % 5);
                        } else if (item.getFileType().equals("6")) {
                        }
                    }
                });

                // Tapping the avatar opens UserInformationActivity with the item's own id, the
                // same id the collection requests send.
                logo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInformationActivity.start(item.getId());
                    }
                });
            }

            @Override
            protected int getViewType(HomeIndexInfoBean.DataBean.HotMaterialLibraryListBean.ListBeanX listBeanX, int position) {
                // One view type, so every row uses item_home_list1.
                return 0;
            }
        };
        // A new adapter is set on each index reply, replacing the previous one together with its
        // list.
        recyclerView1.setAdapter(rBaseAdapter);
    }

    /**
     * Posts a collection or removal for one material and, on code 0, updates the label, icon and
     * list entry in place instead of reloading the page. The new count comes from the label text,
     * not from the item: a label reading 12 becomes 13 after a collection, or 11 after a removal,
     * and that text is stored back as the item's collectionNum.
     */
    private void ScCollection(String url, String id, final TextView text_collection, final List<HomeIndexInfoBean.DataBean.HotMaterialLibraryListBean.ListBeanX> list, final int position) {
        // The loading dialog is hidden in both onError and onResponse, so every outcome dismisses
        // it.
        showLoadingDialog();
        String Token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post().url(url).addHeader("token", "" + Token)
                .addParams("id", "" + id)
                .tag(this)
                .build().execute(new StringCallback() {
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
                FragmentMyUploadBean fragmentMyUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                if (fragmentMyUploadBean.getCode() == 0) {
                    // The branch is chosen by comparing the passed url with equals against the
                    // collection endpoint; any other url is handled as a removal.
                    if (url.equals("http://api.school-app.example:9507/back/materialLibrary/collection")) {
                        ToastUtils.shortToastTwo(getContext(), "收藏成功");
                        ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection_yes);
                        // Integer.valueOf throws NumberFormatException if the label does not hold
                        // a plain integer.
                        int number = Integer.valueOf(text_collection.getText().toString().trim());
                        text_collection.setText("" + (number + 1));
                        // Writing back into the list keeps the new state when the row is recycled,
                        // since fillItem rebinds from these fields.
                        list.get(position).setCollectionNum("" + (number + 1));
                        list.get(position).setIfCollection(1);
                    } else {
                        ToastUtils.shortToastTwo(getContext(), "收藏取消");
                        ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection);
                        int number = Integer.valueOf(text_collection.getText().toString().trim());
                        text_collection.setText("" + (number - 1));
                        list.get(position).setCollectionNum("" + (number - 1));
                        list.get(position).setIfCollection(0);
                    }
                } else if (fragmentMyUploadBean.getCode() == 11005) {
                    SPUtils.put(getContext(), "Token", "");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast(getContext(), fragmentMyUploadBean.getMsg());
                }
            }
        });
    }

    /**
     * Binds hot courses to a two-column grid using the same row layout as the materials list.
     * These rows leave the play icon untouched and load the cover without a placeholder or resize
     * parameter.
     */
    private void initRv2(final List<HomeIndexInfoBean.DataBean.HotCourseListBean.ListBean> list) {
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RBaseAdapter rBaseAdapter = new RBaseAdapter<HomeIndexInfoBean.DataBean.HotCourseListBean.ListBean>(getContext(), R.layout.item_home_list1, list) {
            @Override
            protected void fillItem(RViewHolder holder, final HomeIndexInfoBean.DataBean.HotCourseListBean.ListBean item, final int position) {
                RoundImageView logo = holder.getView(R.id.logo);
                RoundImageView img = holder.getView(R.id.img);
                TextView text_collection = holder.getView(R.id.text_collection);
                TextView title = holder.getView(R.id.title);
                Glide.with(getContext()).load("" + item.getCoverUrl()).into(img);
                text_collection.setText("" + item.getCollectionNum());
                title.setText(item.getTitle());

                if (item.getIfCollection() == 0) {
                    ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection);
                } else {
                    ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection_yes);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a course opens MyTitleTwoActivity with its id and title as
                        // strings, plus a fixed 0 and an empty string.
                        MyTitleTwoActivity.start("" + item.getId(), "" + item.getTitle(), 0, "");
                    }
                });
                text_collection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastClick()) {
                            ToastUtils.shortToast(getContext(), "禁止连续点击");
                            return;
                        }
                        // Same endpoint choice as the materials list, but against the course
                        // collection endpoints and through KJCollection.
                        if (item.getIfCollection() == 0) {
                            KJCollection("http://api.school-app.example:9507/api/course/collection", item.getId(), text_collection, list, position);
                        } else {
                            KJCollection("http://api.school-app.example:9507/api/course/notCollection", item.getId(), text_collection, list, position);
                        }
                    }
                });

                // Avatar tap behaves as in the materials list, passing the course item's id.
                logo.setVisibility(View.VISIBLE);
                logo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInformationActivity.start(item.getId());
                    }
                });
            }

            @Override
            protected int getViewType(HomeIndexInfoBean.DataBean.HotCourseListBean.ListBean listBean, int position) {
                // One view type, so every row uses item_home_list1.
                return 0;
            }
        };
        recyclerView2.setAdapter(rBaseAdapter);
    }

    /**
     * Course counterpart of ScCollection, with the same count update derived from the label. Here
     * the loading dialog is hidden after the reply is parsed instead of before.
     */
    private void KJCollection(String url, String id, final TextView text_collection, final List<HomeIndexInfoBean.DataBean.HotCourseListBean.ListBean> list, final int position) {
        showLoadingDialog();
        String Token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post().url(url).addHeader("token", "" + Token)
                .addParams("id", "" + id)
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                hideLoadingDialog();
                ToastUtils.shortToast(getContext(), "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                // The parsed bean's code decides between the in-place update, the login restart on
                // 11005, and a toast of the server message.
                FragmentMyUploadBean fragmentMyUploadBean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                hideLoadingDialog();
                if (fragmentMyUploadBean.getCode() == 0) {
                    if (url == "http://api.school-app.example:9507/api/course/collection") {
                        ToastUtils.shortToastTwo(getContext(), "收藏成功");
                        int number = Integer.valueOf(text_collection.getText().toString().trim());
                        text_collection.setText("" + (number + 1));
                        list.get(position).setCollectionNum("" + (number + 1));
                        ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection_yes);
                        list.get(position).setIfCollection(1);
                    } else {
                        ToastUtils.shortToastTwo(getContext(), "收藏取消");
                        int number = Integer.valueOf(text_collection.getText().toString().trim());
                        text_collection.setText("" + (number - 1));
                        list.get(position).setCollectionNum("" + (number - 1));
                        ViewUtils.setLeft(getContext(), text_collection, R.mipmap.home_collection);
                        list.get(position).setIfCollection(0);
                    }
                } else if (fragmentMyUploadBean.getCode() == 11005) {
                    SPUtils.put(getContext(), "Token", "");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast(getContext(), fragmentMyUploadBean.getMsg());
                }
            }
        });
    }

    /**
     * Fills the eight shortcut labels and binds them into a four-column grid, so they show as two
     * rows of four.
     */
    private void initRv() {
        title.add("素材库");
        title.add("课件制作");
        title.add("上传素材");
        title.add("微课录制");
        title.add("我的课件");
        title.add("班级");
        title.add("课本");
        title.add("题目");
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        RBaseAdapter rBaseAdapter = new RBaseAdapter<String>(getContext(), R.layout.item_home_list, title) {
            @Override
            protected void fillItem(RViewHolder holder, String s, final int position) {
                ImageView img = holder.getView(R.id.img);
                TextView title = holder.getView(R.id.title);
                // Icons are looked up by adapter position, not by label, so title and images_img
                // must stay in the same order.
                Glide.with(getContext()).load(images_img[position]).into(img);
                title.setText(s);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position picks the action. 0 forwards "3" to the host. 1 opens
                        // CoursewareTwoActivity with an empty subject list. 2 saves "1" under the
                        // MaterialActivity key before opening that screen. 3 to 6 open their
                        // screens directly. 7 only shows a toast.
                        switch (position) {
                            case 0:
                                if (callBackValue != null) {
                                    callBackValue.SendMessageValue("3");
                                }
                                break;
                            case 1:
                                CoursewareTwoActivity.start(new ArrayList<Subject>(), 0, "");
                                break;
                            case 2:
                                SPUtils.put(getContext(), "MaterialActivity", "1");
                                MaterialActivity.start(0);
                                break;
                            case 3:
                                MicroClassActivity.start();
                                break;
                            case 4:
                                MykJActivity.start();
                                break;
                            case 5:
                                //班级
                                ClassActivity.start(0);
                                break;
                            case 6:
                                TextBookActivity.start();
                                break;
                            case 7:
                                ToastUtils.shortToast(getContext(), "开发中...");
                                break;
                        }
                    }
                });
            }

            @Override
            protected int getViewType(String s, int position) {
                return 0;
            }
        };
        recyclerView.setAdapter(rBaseAdapter);
    }

    /**
     * Rebuilds the banner from the reply's banner URLs; images is cleared first, so a reload
     * replaces the old slides instead of adding to them.
     */
    private void initBanner(List<HomeIndexInfoBean.DataBean.BannerListBean> bannerList) {
        images.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            images.add("" + bannerList.get(i).getUrl());
        }
        // The image loader and the list are set before start(), which builds the slides from them.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.start();
        // The click listener body is empty, so tapping a slide does nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    /**
     * One ButterKnife handler for six views. text1, text2 and text_cela are forwarded to the host
     * as "3", "3" and "1". Both search views open SearchActivity, and saoma starts the scan flow.
     */
    @OnClick({R.id.line2, R.id.saoma, R.id.text1, R.id.text2, R.id.text_cela, R.id.text_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text1:
                if (callBackValue != null) {
                    callBackValue.SendMessageValue("3");
                }
                break;
            case R.id.text2:
                if (callBackValue != null) {
                    callBackValue.SendMessageValue("3");
                }
                break;
            case R.id.text_cela:
                if (callBackValue != null) {
                    callBackValue.SendMessageValue("1");
                }
                break;
            case R.id.text_search:
                SearchActivity.start();
                break;
            case R.id.line2:
                SearchActivity.start();
                break;
            case R.id.saoma:
                // The action message is sent before the permission check, so it goes out on every
                // tap of the scan icon, whether or not the camera is later granted.
                initsendLink();
                // Without camera permission, the request is made with code 1 and the scanner is
                // started from onRequestPermissionsResult once granted; with permission,
                // CaptureActivity opens at once.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                }
                break;
        }
    }

    private void initsendLink() {
        // The current time in milliseconds, written as decimal text, becomes the message id.
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        String s = timeInMillis + "";
        Jsonmodel jsonmodel = new Jsonmodel();
        // Builds an action message with actionType "6", loginStatus "1" and all detail fields
        // blank, then serialises it with Gson and passes it to InitSend under the key "action".
        jsonmodel.setActionType("6");
        jsonmodel.setLoginStatus("1");
        jsonmodel.setMsgID("" + s);
        Jsonmodel.DetailBean detailBean = new Jsonmodel.DetailBean();
        detailBean.setId("");
        detailBean.setPage("");
        detailBean.setType("");
        detailBean.setCoverUrl("");
        jsonmodel.setDetail(detailBean);

        Gson gson = new Gson();
        String json = gson.toJson(jsonmodel);
        InitSend("action", "" + json);
    }

    //发送指令
    private void InitSend(String key, String value) {


        // The value is converted to UTF-8 bytes and back, then URL-encoded, because it travels in
        // the query string rather than a form body. Any exception is printed, and the request
        // still goes out with whatever value had been reached.
        try {
            value = new String(value.getBytes("UTF-8"), "UTF-8");
            value = URLEncoder.encode(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // key and value are appended to the URL as key=value. The header uses the token field read
        // in doWork, not a fresh SPUtils read.
        OkHttpUtils.post().url("http://api.school-app.example:9507/api/link/sendAction" + "?" + key + "=" + value)
                .addHeader("token", "" + token)
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "action发送指令Exception~~~~~~~~    " + e.getMessage());
                // Only failure is reported to the user; any reply is just logged.
                ToastUtils.shortToast(getContext(), "发送指令失败，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "action发送指令onResponse~~~~~~~~    " + response);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with a granted first permission starts the scanner; a denial does
        // nothing further.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply for REQUEST_CODE_SCAN is handled; other results fall through
        // untouched.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                Log.e("TAG", "content received");
                // Null or empty scans are ignored. The text is parsed as a SanMaBean; a thrown
                // exception is caught and leaves sanMaBean null, and only a non-null bean leads to
                // a request.
                if (content != null && !content.equals("")) {
                    SanMaBean sanMaBean = null;
                    try {
                        sanMaBean = JsonUtils.parseObject(content, SanMaBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (sanMaBean != null) {
                        initSca(sanMaBean.getToken());
                    }
                }
            }
        }
    }

    /**
     * Posts the token read from the scanned code as the form field token, while the header carries
     * the user's own saved token. On code 0 the scanned token is stored under TokenLaunch before
     * LaunchActivity starts.
     */
    private void initSca(String content) {
        String Token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.post().url("http://api.school-app.example:9507/api/user/scanQrCode").addHeader("token", "" + Token)
                .addParams("token", "" + content)
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures here are only logged, with no toast, unlike the collection requests.
                Log.e("TAG", "个人展示信息Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "个人展示信息onResponse~~~~~~~~    " + response);
                MyfragmentBean myfragmentBean = JsonUtils.parseObject(response, MyfragmentBean.class);
                if (myfragmentBean.getCode() == 0) {
                    //跳转页面
                    SPUtils.put(getContext(), "TokenLaunch", "" + content);
                    LaunchActivity.start();
                } else if (myfragmentBean.getCode() == 11005) {
                    SPUtils.put(getContext(), "Token", "");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast(getContext(), myfragmentBean.getMsg());
                }
            }
        });
    }

    /**
     * Updates the label and refetches the index for the given subject and grade. It takes names
     * and ids in subject-then-grade order, while InitInfo takes gradeId first. Nothing in it
     * changes a scroll position.
     */
    public void scrollToTop(String subjectname, String subjectId, String gradename, String gradeId) {
        textCela.setText(subjectname + " " + gradename);
        InitInfo(gradeId, subjectId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, it re-reads all four values from SPUtils, so
        // values saved while it was hidden reach the label and both lists.
        if (!hidden) {
            String gradename = SPUtils.get(getContext(), "gradename", "").toString();
            String subjectname = SPUtils.get(getContext(), "subjectname", "").toString();
            scrollToTop(subjectname, SPUtils.get(getContext(), "subjectId", "").toString(), gradename, SPUtils.get(getContext(), "gradeId", "").toString());
        }
    }

    @Override
    public void onResume() {
        // Resume only refreshes the label from SPUtils; the lists are reloaded by onHiddenChanged
        // and doWork, not here.
        super.onResume();

        String gradename = SPUtils.get(getContext(), "gradename", "").toString();
        String subjectname = SPUtils.get(getContext(), "subjectname", "").toString();
        textCela.setText(subjectname + " " + gradename);
    }
}
