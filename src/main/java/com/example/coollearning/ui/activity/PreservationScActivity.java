/*
 * Collects a title and a grade, subject, chapter and section choice, uploads the chosen material,
 * then registers it with a save endpoint. When type is 1, each path in List is posted straight
 * over HTTP, and each successful upload leads to its own initSaveFile save request. Otherwise the
 * LocalMedia items go through AliyunUploadFile. An mp4 first has a thumbnail rendered in img,
 * saved and uploaded as a cover (id 5), after which the media are uploaded and UploadSuccess
 * gathers their URLs until uploadedCount reaches localMedia.size(), when initSave posts once. The
 * fields types, coverUrl, videoUrls and uploadedCount carry state between these asynchronous
 * callbacks.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBeanCata;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.bean.FileBean;
import com.example.coollearning.bean.FilePPTBean;
import com.example.coollearning.ui.dialog.SubjectSingeDialog;
import com.example.coollearning.ui.dialog.SubjectSingeTwoDialog;
import com.example.coollearning.utils.AliyunUploadFile;
import com.example.coollearning.utils.FileUtils;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.SaveBitmap;
import com.example.coollearning.utils.Videoutils;
import com.luck.picture.lib.entity.LocalMedia;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Routed so start() can open it through ARouter; it implements AliyunUploadView so
 * AliyunUploadFile reports each upload to UploadSuccess or Uploaddefeated, with the id passed to
 * UploadFile.
 */
@Route(path = ARouterPath.PreservationScActivity)
public class PreservationScActivity extends BaseActivity implements AliyunUploadFile.AliyunUploadView {

    /**
     * ButterKnife fills these views in onCreate; text1 to text4 show the grade, subject, chapter
     * and section names, and their clicks open the pickers.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    /**
     * Used off screen to draw a video thumbnail into its drawing cache, which is then saved as an
     * image file for the cover upload.
     */
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.text_login)
    TextView textLogin;
    /**
     * Holds the URLs of uploaded media, each followed by a comma, such as "u1,u2,"; initSave drops
     * the last character before sending it, and initup(0) clears it before each new save.
     */
    private StringBuilder videoUrls = new StringBuilder();
    /**
     * Checked by inputFilter; it matches code points in two surrogate-pair ranges and one
     * basic-plane symbol range, and any match rejects the whole inserted chunk.
     */
    Pattern emoji = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    private int list_number = 0;
    AliyunUploadFile aliyunUploadFile;
    String token;
    /**
     * The grade, subject, chapter and section ids start empty, are loaded from SPUtils in doWork,
     * and are replaced by picker choices; changing a higher level clears the ids below it.
     */
    private String gradeId = "";
    private String subjectId = "";
    private String zhangjieId = "";
    private String xiaojieId = "";
    /**
     * Material type sent as "type" in every save request: 0 for non-mp4 media, 1 for media
     * uploaded after a video cover, 2 for .ppt, 3 for .pdf and 4 for other files.
     */
    int types = 0;
    /**
     * Injected by ARouter from the "type" extra; 1 selects the direct-file path over List, and any
     * other value selects the LocalMedia upload path.
     */
    @Autowired
    int type;
    @Autowired
    ArrayList<LocalMedia> localMedia;
    @Autowired
    ArrayList<String> List;
    /**
     * When 0, a successful save also opens MaterialActivity before this screen closes.
     */
    @Autowired
    int ty;
    /**
     * Path of the saved thumbnail image; initaliyun uploads it, and UploadSuccess deletes it after
     * the cover upload (id 5) succeeds.
     */
    String videofile;
    String id;


    public static void start(int type, ArrayList<LocalMedia> localMedia, ArrayList<String> List, int ty) {
        ARouter.getInstance().build(ARouterPath.getPreservationScActivity()).withInt("type", type).withParcelableArrayList("localMedia", localMedia).withStringArrayList("List", List).withInt("ty", ty).navigation();
    }

    /**
     * Restores the last grade, subject, chapter and section names and ids saved in SPUtils into
     * the labels and fields, reads the token sent with every request, and installs the emoji
     * filter on the title.
     */
    @Override
    public void doWork() {
        super.doWork();
        // Must run before any click handler reads type, List, localMedia or ty, since they stay at
        // their defaults until injected.
        ARouter.getInstance().inject(this);
        aliyunUploadFile = new AliyunUploadFile(this);
        token = SPUtils.get(PreservationScActivity.this, "Token", "").toString();
        String subjectName = SPUtils.get(PreservationScActivity.this, "subjectname", "").toString();
        text2.setText("" + subjectName);
        subjectId = SPUtils.get(PreservationScActivity.this, "subjectId", "").toString();
        String gradename = SPUtils.get(PreservationScActivity.this, "gradename", "").toString();
        text1.setText("" + gradename);
        gradeId = SPUtils.get(PreservationScActivity.this, "gradeId", "").toString();
        String zjname = SPUtils.get(PreservationScActivity.this, "zj", "").toString();
        text3.setText("" + zjname);
        zhangjieId = SPUtils.get(PreservationScActivity.this, "zjid", "").toString();
        // Any "null" text in the stored section name is removed, so a saved value of "null" shows
        // as an empty label.
        String xjname = SPUtils.get(PreservationScActivity.this, "xj", "").toString().replace("null", "");
        text4.setText("" + xjname);
        xiaojieId = SPUtils.get(PreservationScActivity.this, "xjid", "").toString();
        editTitle.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * 判断输入是否为表情
     */
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            if (emoji.matcher(charSequence).find()) {
                Toast.makeText(PreservationScActivity.this, "不支持输入表情", Toast.LENGTH_LONG).show();
                return "";
            }
            return null;
        }
    };

    @Override
    public void pos(String id, String text) {

    }

    /**
     * Handles the picker chain and saving: the subject is picked first, the grade needs a subject,
     * the chapter needs the subject label filled, and the section needs a chapter; each check only
     * tests whether the label text is empty.
     */
    @OnClick({R.id.back, R.id.text2, R.id.text1, R.id.text3, R.id.text4, R.id.text_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text1://选择年级
                if (text2.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(PreservationScActivity.this, "请先选择科目");
                    return;
                }
                // Picker mode 1 lists grades for the current subjectId; choosing a grade whose
                // text differs from the current label clears chapter and section, because they
                // belong to the old grade.
                SubjectSingeDialog.show(PreservationScActivity.this, null, 1, subjectId).setListener(new SubjectSingeDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String text, String id) {
                        if (!text.equals(text1.getText().toString().trim() + "")) {
                            text3.setText("");
                            zhangjieId = "";
                            text4.setText("");
                            xiaojieId = "";
                        }

                        text1.setText("" + text);
                        gradeId = id;
                    }
                });
                break;
            case R.id.text2://选择科目
                // Picker mode 0 lists subjects; a different subject clears grade, chapter and
                // section, since all three depend on it.
                SubjectSingeDialog.show(PreservationScActivity.this, null, 0, "").setListener(new SubjectSingeDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String text, String id) {
                        if (!text.equals(text2.getText().toString().trim() + "")) {
                            text1.setText("");
                            gradeId = "";
                            text3.setText("");
                            zhangjieId = "";
                            text4.setText("");
                            xiaojieId = "";
                        }
                        text2.setText("" + text);
                        subjectId = id;
                    }
                });
                break;
            case R.id.text3:
                if (text2.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(PreservationScActivity.this, "请先选择年级");
                    return;
                }
                // Mode 2 lists chapters for the grade and subject; picking a different chapter
                // clears only the section.
                SubjectSingeTwoDialog.show(PreservationScActivity.this, null, 2, gradeId, subjectId, zhangjieId).setListener(new SubjectSingeTwoDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String text, String id) {
                        if (!text.equals(text3.getText().toString().trim() + "")) {
                            text4.setText("");
                            xiaojieId = "";
                        }
                        text3.setText("" + text);
                        zhangjieId = id;
                    }
                });
                break;
            case R.id.text4:
                if (text3.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(PreservationScActivity.this, "请先选择章节");
                    return;
                }
                // Mode 3 lists sections under the current chapter; there is no lower level to
                // clear.
                SubjectSingeTwoDialog.show(PreservationScActivity.this, null, 3, gradeId, subjectId, zhangjieId).setListener(new SubjectSingeTwoDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String text, String id) {
                        text4.setText("" + text);
                        xiaojieId = id;
                    }
                });
                break;
            case R.id.text_login://保存
                if (editTitle.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(PreservationScActivity.this, "标题不能为空");
                    return;
                }
                // Each path is uploaded on its own and saved as its own material; the test uses
                // contains, so "notes.pptx" matches ".ppt" and gets types 2, and a name with
                // neither substring gets 4.
                if (type == 1) {
                    for (int i = 0; i < List.size(); i++) {
                        File file = new File(List.get(i));
                        String name = file.getName();
                        if (name.contains(".ppt")) {
                            // types is set before each call, and the upload method copies it at
                            // once, because the next pass of this loop overwrites it before any
                            // response arrives.
                            types = 2;
                            initFilePpt(List.get(i), "application/vnd.ms-powerpoint");
                        } else if (name.contains(".pdf")) {
                            types = 3;
                            initFilePpt(List.get(i), "application/pdf");
                        } else {
                            types = 4;
                            initFile(List.get(i));
                        }
                    }
                } else {
                    // Resetting the count and URL list keeps results from an earlier save from
                    // being counted or sent with this one.
                    uploadedCount = 0;
                    videoUrls.setLength(0);
                    initup(0);
                }
                break;
        }
    }


    /**
     * Posts one file as multipart form data with the token header; on code 0 the returned path
     * goes to initSaveFile. Each call ends in at most one save request, and a null or empty path
     * sends the form with no file part.
     */
    private void initFile(String s) {
        // Copies types as it is now, so the response can restore the value that belonged to this
        // file even after later loop passes have changed it.
        final int fileType = types;
        showLoadingDialog();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().addHeader("Content-Type", "application/json; application/x-shockwave-flash").addHeader("token", token).url("http://api.materials.example:9507/api/file/upload");
        if (s != null && !s.isEmpty()) {
            File file = new File(s);
            postFormBuilder.addFile("file", file.getName(), file);
        }
        showLoadingDialog();
        // Both timeouts are 10,000,000 ms, about 2.8 hours, so large uploads are not cut off by
        // the client.
        postFormBuilder.build().writeTimeOut(10000000).readTimeOut(10000000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoadingDialog();
                Log.e("TAG", "文件上传头像onError~~~~~~~~    " + e.getMessage());
                list_number++;
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoadingDialog();
                Log.e("TAG", "文件上传头像onResponse~~~~~~~~    " + response);
                FileBean fileBean = JsonUtils.parseObject(response, FileBean.class);
                // Code 0 is success; 11005 clears the stored token and opens LoginActivity as a
                // new task with the old stack cleared; any other code shows the server message.
                if (fileBean.getCode() == 0) {
                    list_number++;
                    types = fileType;
                    initSaveFile(fileBean.getData().getPath());
                } else if (fileBean.getCode() == 11005) {
                    SPUtils.put(PreservationScActivity.this, "Token", "");
                    Intent intent = new Intent(PreservationScActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    list_number++;
                    ToastUtils.shortToast(PreservationScActivity.this, fileBean.getMsg());
                }
            }
        });
    }

    /**
     * With i == 0 this starts the media upload; with i == 2, called after a cover upload succeeds,
     * it uploads every LocalMedia item with id 1. Other values do nothing.
     */
    private void initup(int i) {


        if (i == 0) {
            for (int j = 0; j < localMedia.size(); j++) {
                showLoadingDialog();
                // A mime type containing "mp4", such as "video/mp4", takes the thumbnail path, and
                // its upload is deferred until the cover upload calls back.
                if (localMedia.get(j).getMimeType().contains("mp4")) {
                    showLoadingDialog();
                    // The Android Q copy path is used when it is non-null, otherwise the plain
                    // path; the same choice is made for every upload below.
                    Bitmap bb = Videoutils.getVideoThumbnail(localMedia.get(j).getAndroidQToPath() != null ? localMedia.get(j).getAndroidQToPath() : localMedia.get(j).getPath());
                    img.setImageBitmap(bb);
                    // The cache is built while the view is INVISIBLE, which keeps it laid out but
                    // not shown on screen.
                    img.setDrawingCacheEnabled(true); //开启view缓存bitmap
                    img.setVisibility(View.INVISIBLE);
                    img.buildDrawingCache();
                    // The 100 ms delay lets the ImageView take and draw the new bitmap before the
                    // drawing cache is read on the main thread.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap b = img.getDrawingCache();
                            // The saved file's path is kept in videofile so that initaliyun can
                            // upload it and UploadSuccess can delete it.
                            videofile = SaveBitmap.saveImageToGallery1(mContext, b);
                            //禁用DrawingCahce否则会影响性能
                            img.destroyDrawingCache();
                            initaliyun();
                        }
                    }, 100);
                } else {
                    String fileName = localMedia.get(j).getFileName();
                    // Non-mp4 items upload at once with id 0, so UploadSuccess also uses each
                    // returned URL as the cover.
                    aliyunUploadFile.UploadFile(this, fileName + "", localMedia.get(j).getAndroidQToPath() != null ? localMedia.get(j).getAndroidQToPath() : localMedia.get(j).getPath(), 0);
                    types = 0;
                }
            }

        } else if (i == 2) {
            for (int j = 0; j < localMedia.size(); j++) {
                String fileName = localMedia.get(j).getFileName();
                // After the cover is known, every item is uploaded with id 1 and types becomes 1,
                // so UploadSuccess keeps the cover set from id 5.
                aliyunUploadFile.UploadFile(this, fileName + "", localMedia.get(j).getAndroidQToPath() != null ? localMedia.get(j).getAndroidQToPath() : localMedia.get(j).getPath(), 1);
                types = 1;
            }
        }


    }


    /**
     * Uploads the saved thumbnail with id 5, naming it after the thumbnail file with any ".mp4" in
     * the name replaced by ".jpg"; a name without ".mp4" is kept as is.
     */
    private void initaliyun() {
        File file = new File(videofile);
        aliyunUploadFile.UploadFile(this, file.getName().replace(".mp4", ".jpg"), videofile, 5);

    }

    /**
     * Counts media upload callbacks, whether they succeeded or failed, and is compared with
     * localMedia.size() to decide when to save.
     */
    int uploadedCount = 0;

    /**
     * Sends one save request for all uploaded media; the two branches differ only in that an empty
     * coverUrl leaves out the coverUrl parameter. The trailing comma is removed, so "u1,u2," is
     * sent as "u1,u2".
     */
    private void initSave() {
        if (coverUrl.equals("")) {
            String title = editTitle.getText().toString().trim();
            PostFormBuilder postFormBuilder = OkHttpUtils.post()
                    .url("http://api.materials.example:9507/back/materialLibrary/addV2")
                    .addHeader("token", "" + token)
                    .addParams("title", title)
                    .addParams("gradeId", "" + gradeId)
                    .addParams("subjectId", "" + subjectId)
                    .addParams("catalogueId", xiaojieId)
                    .addParams("type", "" + types)
                    .addParams("videoUrl", videoUrls.substring(0, videoUrls.length() - 1).trim());
            postFormBuilder.tag(this)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "保存素材Exception~~~~~~~~    " + e.getMessage());
                            ToastUtils.shortToast(mContext, "保存失败，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("TAG", "保存素材onResponse~~~~~~~~    " + response);
                            BeanBeanCata beanBeanCata = JsonUtils.parseObject(response, BeanBeanCata.class);
                            // On success it optionally opens MaterialActivity, posts an
                            // EvenBusString of type 2 to EventBus subscribers, then leaves this
                            // screen; 11005 forces a new login as in the upload callbacks.
                            if (beanBeanCata.getCode() == 0) {
                                if (ty == 0) {
                                    MaterialActivity.start(0);
                                }
                                EvenBusString evenBusString = new EvenBusString();
                                evenBusString.setType(2);
                                EventBus.getDefault().post(evenBusString);
                                backToActivity();
                            } else if (beanBeanCata.getCode() == 11005) {
                                SPUtils.put(mContext, "Token", "");
                                Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(intent);
                            } else {
                                ToastUtils.shortToast(PreservationScActivity.this, "" + beanBeanCata.getMsg());
                            }

                        }
                    });
        } else {
            String title = editTitle.getText().toString().trim();
            PostFormBuilder postFormBuilder = OkHttpUtils.post()
                    .url("http://api.materials.example:9507/back/materialLibrary/addV2")
                    .addHeader("token", "" + token)
                    .addParams("title", title)
                    .addParams("gradeId", "" + gradeId)
                    .addParams("subjectId", "" + subjectId)
                    .addParams("catalogueId", xiaojieId)
                    .addParams("type", "" + types).addParams("coverUrl", "" + coverUrl)
                    .addParams("videoUrl", videoUrls.substring(0, videoUrls.length() - 1).trim());

            postFormBuilder.tag(this)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "保存素材Exception~~~~~~~~    " + e.getMessage());
                            ToastUtils.shortToast(mContext, "保存失败，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("TAG", "保存素材onResponse~~~~~~~~    " + response);
                            BeanBeanCata beanBeanCata = JsonUtils.parseObject(response, BeanBeanCata.class);
                            if (beanBeanCata.getCode() == 0) {
                                if (ty == 0) {
                                    MaterialActivity.start(0);
                                }

                                EvenBusString evenBusString = new EvenBusString();
                                evenBusString.setType(2);
                                EventBus.getDefault().post(evenBusString);
                                backToActivity();
                            } else if (beanBeanCata.getCode() == 11005) {
                                SPUtils.put(mContext, "Token", "");
                                Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(intent);
                            } else {
                                ToastUtils.shortToast(PreservationScActivity.this, "" + beanBeanCata.getMsg());
                            }

                        }
                    });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preservation_sc;
    }

    /**
     * Created with the activity on the main thread, so the delayed thumbnail capture runs where
     * the views may be touched.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's layout views.
        ButterKnife.bind(this);
    }

    /**
     * Cover image URL with a resize query added; it stays empty when no cover was produced, and
     * initSave then sends no coverUrl.
     */
    private String coverUrl = "";

    /**
     * Dispatches on the upload id: 2, 3 and 4 save a single file at once, 5 is the video cover,
     * and any other id (0 or 1) is a media item collected for one combined save.
     */
    @Override
    public void UploadSuccess(String fileUrl, int id, String startTime) {
        if (id == 2) {
            list_number++;
            initSaveFile(fileUrl);
        } else if (id == 3 || id == 4) {
            list_number++;
            initSaveFile(fileUrl);
        } else if (id == 5) {
            // The query asks for a copy fitted within 350 by 350; once the cover is set, the
            // videos themselves are uploaded and the temporary thumbnail file is deleted.
            coverUrl = fileUrl + "?x-oss-process=image/resize,m_lfit,h_350,w_350";
            initup(2);
            FileUtils.delete(videofile);
        } else {
            hideLoadingDialog();
            uploadedCount++;
            videoUrls.append(fileUrl + ",");

            // For non-mp4 media each uploaded image becomes the cover, so the one that finishes
            // last decides the cover.
            if (id == 0) {
                coverUrl = fileUrl + "?x-oss-process=image/resize,m_lfit,h_350,w_350";
            }
            // Saves only when every item has reported; for example, with 3 items the third
            // callback triggers initSave.
            if (uploadedCount == localMedia.size()) {
                initSave();
            }
        }
    }

    /**
     * Branches on the activity's type field, not on an upload id. On the media path a failure
     * still counts toward localMedia.size(), so the others can be saved. With 3 items where 1
     * fails, the count reaches 3 and two URLs are sent, while initSave is skipped if no URL was
     * collected. The failure text is shown in every case.
     */
    @Override
    public void Uploaddefeated(String defeated) {
        if (type == 2) {
            list_number++;
        } else if (type == 3 || type == 4) {
            list_number++;
        } else {
            hideLoadingDialog();
            uploadedCount++;
            if (uploadedCount == localMedia.size() && videoUrls.length() != 0) {
                initSave();
            }
        }
        ToastUtils.shortToast(mContext, defeated);
    }

    /**
     * Posts a .ppt or .pdf to the uploadPPT endpoint with the given MIME type as the Content-Type
     * header. The returned list is joined with commas and saved through initSaveFile; an empty
     * list leads to no save request.
     */
    private void initFilePpt(String s, String p) {
        final int fileType = types;
        showLoadingDialog();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().addHeader("Content-Type", p).addHeader("token", token).url("http://api.materials.example:9507/api/file/uploadPPT");
        if (s != null && !s.isEmpty()) {
            File file = new File(s);
            Log.e("TAG", file.getName() + "  ");
            postFormBuilder.addFile("file", file.getName(), file);
        }
        showLoadingDialog();
        postFormBuilder.build().readTimeOut(10000000).writeTimeOut(10000000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoadingDialog();
                Log.e("TAG", "文件上传onError~~~~~~~~    " + e.getMessage());
                list_number++;
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoadingDialog();
                Log.e("TAG", "文件上传onResponse~~~~~~~~    " + response);
                FilePPTBean FilePPTBean = JsonUtils.parseObject(response, FilePPTBean.class);
                if (FilePPTBean.getCode() == 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins the entries with commas and then drops the last one, so ["p1","p2"]
                    // becomes "p1,p2".
                    for (int i = 0; i < FilePPTBean.getData().size(); i++) {
                        stringBuilder.append(FilePPTBean.getData().get(i) + ",");
                    }
                    if (!stringBuilder.toString().equals("")) {
                        // Restores the type copied when this upload began, since other files in
                        // the same loop may have changed types.
                        types = fileType;
                        initSaveFile(stringBuilder.substring(0, stringBuilder.length() - 1));
                    }
                } else if (FilePPTBean.getCode() == 11005) {
                    SPUtils.put(PreservationScActivity.this, "Token", "");
                    Intent intent = new Intent(PreservationScActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    list_number++;
                    ToastUtils.shortToast(PreservationScActivity.this, FilePPTBean.getMsg());
                }
            }
        });
    };

    /**
     * Saves one directly uploaded file as a material with the current title, ids and types. An
     * empty or "null" url is saved without a cover. Otherwise the first comma-separated entry plus
     * the resize query becomes the cover, and the whole url is sent as videoUrl, so "p1,p2" gives
     * a cover built from p1.
     */
    private void initSaveFile(String url) {

        String title = editTitle.getText().toString().trim();
        if (url.equals("") || url.equals("null")) {
            PostFormBuilder postFormBuilder = OkHttpUtils.post()
                    .url("http://api.materials.example:9507/back/materialLibrary/addV2")
                    .addHeader("token", "" + token)
                    .addParams("title", title)
                    .addParams("gradeId", "" + gradeId)
                    .addParams("subjectId", "" + subjectId)
                    .addParams("type", "" + types)
                    .addParams("videoUrl", url)
                    .addParams("catalogueId", xiaojieId);
            postFormBuilder.tag(this)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "保存素材Exception~~~~~~~~    " + e.getMessage());
                            ToastUtils.shortToast(mContext, "保存失败，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("TAG", "保存素材onResponse~~~~~~~~    " + response);
                            BeanBeanCata beanBeanCata = JsonUtils.parseObject(response, BeanBeanCata.class);
                            if (beanBeanCata.getCode() == 0) {
                                if (ty == 0) {
                                    MaterialActivity.start(0);
                                }
                                EvenBusString evenBusString = new EvenBusString();
                                evenBusString.setType(2);
                                EventBus.getDefault().post(evenBusString);
                                backToActivity();
                            } else if (beanBeanCata.getCode() == 11005) {
                                SPUtils.put(mContext, "Token", "");
                                Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(intent);
                            } else {
                                ToastUtils.shortToast(PreservationScActivity.this, "" + beanBeanCata.getMsg());
                            }

                        }
                    });
        } else {

            // For a single path with no comma, split returns that path alone, so it serves as both
            // cover source and videoUrl.
            String[] split = url.split(",");
            Log.e("TAG",split.length+"  123");
            String url2 = split[0] + "?x-oss-process=image/resize,m_lfit,h_350,w_350";
            PostFormBuilder postFormBuilder = OkHttpUtils.post()
                    .url("http://api.materials.example:9507/back/materialLibrary/addV2")
                    .addHeader("token", "" + token)
                    .addParams("title", title)
                    .addParams("gradeId", "" + gradeId)
                    .addParams("subjectId", "" + subjectId)
                    .addParams("type", "" + types)
                    .addParams("coverUrl", url2)
                    .addParams("videoUrl", url)
                    .addParams("catalogueId", xiaojieId);
            postFormBuilder.tag(this)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "保存素材Exception~~~~~~~~    " + e.getMessage());
                            ToastUtils.shortToast(mContext, "保存失败，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("TAG", "保存素材onResponse~~~~~~~~    " + response);
                            BeanBeanCata beanBeanCata = JsonUtils.parseObject(response, BeanBeanCata.class);
                            if (beanBeanCata.getCode() == 0) {
                                if (ty == 0) {
                                    MaterialActivity.start(0);
                                }

                                EvenBusString evenBusString = new EvenBusString();
                                evenBusString.setType(2);
                                EventBus.getDefault().post(evenBusString);
                                backToActivity();
                            } else if (beanBeanCata.getCode() == 11005) {
                                SPUtils.put(mContext, "Token", "");
                                Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(intent);
                            } else {
                                ToastUtils.shortToast(PreservationScActivity.this, "" + beanBeanCata.getMsg());
                            }

                        }
                    });
        }

    }

}
