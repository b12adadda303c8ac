/*
 * Lets the user give a recording a title and an optional subject, grade, chapter and section, then
 * saves it to the server. doWork restores the labels and ids stored in SPUtils and installs the
 * title filter. onViewClicked opens the picker dialogs in order and starts the save. A path
 * containing "http" is posted at once by initSAve; a local file is first uploaded through
 * AliyunUploadFile, whose UploadSuccess callback calls initSave. The four id fields are shared:
 * the dialog listeners write them and the save requests read them.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.MyfragmentBean;
import com.example.coollearning.ui.dialog.SubjectSingeDialog;
import com.example.coollearning.ui.dialog.SubjectSingeTwoDialog;
import com.example.coollearning.utils.AliyunUploadFile;
import com.example.coollearning.utils.FileUtils;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Implements the upload callbacks so AliyunUploadFile can report the result of a local-file upload
 * back to this screen.
 */
public class PreservationChoiceActivity extends BaseActivity implements AliyunUploadFile.AliyunUploadView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_login)
    TextView textLogin;
    /**
     * Read once in doWork and sent as the token header of all four save requests.
     */
    String token;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.edit_title)
    EditText editTitle;

    /**
     * gradeId, subjectId, zhangjieId and xiaojieId hold the ids behind text1, text2, text3 and
     * text4. Each starts empty and is reset to empty when a choice above it changes.
     */
    private String gradeId = "";
    private String subjectId = "";
    private String zhangjieId = "";
    private String xiaojieId = "";
    /**
     * Created in doWork with this activity as its callback view.
     */
    AliyunUploadFile aliyunUploadFile;
    /**
     * Filled by ARouter.inject from the "path" extra that start() sets. It holds either a remote
     * URL or a local file path.
     */
    @Autowired
    String path;

    /**
     * Opens this screen through ARouter and passes the recording location as the "path" string
     * extra.
     */
    public static void start(String path) {
        ARouter.getInstance()
                .build(ARouterPath.getPreservationChoiceActivity())
                .withString("path", path)
                .navigation();
    }

    @Override
    public void doWork() {
        super.doWork();
        // Must run before any code reads path, because injection is what assigns it.
        ARouter.getInstance().inject(this);
        title.setText("保存录制");
        aliyunUploadFile = new AliyunUploadFile(this);
        token = SPUtils.get(this, "Token", "").toString();
        // Prefills each picker label and its id from the values stored under these SPUtils keys.
        // The "" prefix keeps each setText argument a String.
        String s = SPUtils.get(this, "subjectname", "").toString();
        text2.setText("" + s);

        subjectId = SPUtils.get(this, "subjectId", "").toString();
        String grade = SPUtils.get(this, "gradename", "").toString();
        text1.setText("" + grade);
        gradeId = SPUtils.get(this, "gradeId", "").toString();

        String zj = SPUtils.get(this, "zj", "").toString();
        text3.setText("" + zj);
        zhangjieId = SPUtils.get(this, "zjid", "").toString();
        // The literal text "null" is stripped from the section label only. For example, a stored
        // "null" shows as an empty label, while xiaojieId is read unchanged.
        String xj = SPUtils.get(this, "xj", "").toString().replace("null", "");
        text4.setText("" + xj);
        xiaojieId = SPUtils.get(this, "xjid", "").toString();
        editTitle.setFilters(new InputFilter[]{inputFilter});


    }

    // Rejects emoji and symbol characters typed into the title
    InputFilter inputFilter = new InputFilter() {
        // Matches two surrogate-pair ranges and one block of single-char symbols.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole inserted source is searched. Returning "" drops all of it, so a paste that
            // contains one match is rejected in full. Returning null keeps the input as typed.
            if (emoji.matcher(source).find()) {
                Toast.makeText(PreservationChoiceActivity.this, "不支持输入表情", Toast.LENGTH_LONG).show();
                return "";
            }
            return null;
        }
    };

    /**
     * Receives clicks from all six views, wired by the generated binding class.
     */
    @OnClick({R.id.text_login, R.id.back, R.id.text1, R.id.text2,
            R.id.text3,R.id.text4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_login:
                // Only a completely empty title is rejected here. A title of spaces passes and is
                // trimmed when sent.
                if (editTitle.getText().toString().equals("")) {
                    ToastUtils.shortToast(this, "标题不能为空");
                    return;
                } else {
                    if (path.contains("http")) {
                        initSAve();
                    } else {
                        File file = new File(path);
                        String name = file.getName();
                        // The dialog stays up until UploadSuccess or Uploaddefeated hides it.
                        showLoadingDialog();
                        aliyunUploadFile.UploadFile(this, name, path, 3);
                    }

                }


                break;

            case R.id.back:
                backToActivity();
                break;
            case R.id.text1:
                // A grade needs a subject first, checked by the subject label text. The dialog is
                // given subjectId.
                if (text2.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(this, "请先选择科目");
                    return;
                }
                SubjectSingeDialog.show(this, null, 1, subjectId).setListener(new SubjectSingeDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String name, String id) {
                        // The comparison is by name, not id. Picking a different grade clears the
                        // chapter and section below it, while re-picking the same grade keeps
                        // them.
                        if (!name.equals("" + text1.getText().toString().trim())) {
                            text3.setText("");
                            zhangjieId = "";
                            text4.setText("");
                            xiaojieId = "";
                        }
                        text1.setText("" + name);
                        gradeId = id;
                    }
                });
                break;
            case R.id.text2:
                // Subject has no prerequisite. Changing it clears grade, chapter and section
                // together.
                SubjectSingeDialog.show(this, null, 0, "").setListener(new SubjectSingeDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String name, String id) {
                        if (!name.equals("" + text2.getText().toString().trim())) {
                            text1.setText("");
                            gradeId = "";
                            text3.setText("");
                            zhangjieId = "";
                            text4.setText("");
                            xiaojieId = "";
                        }
                        text2.setText("" + name);
                        subjectId = id;
                    }
                });
                break;
            case R.id.text3:
                // A chapter needs a grade first. The dialog receives the grade, subject and
                // current chapter ids.
                if (text1.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(this, "请先选择年级");
                    return;
                }
                SubjectSingeTwoDialog.show(this, null, 2, gradeId, subjectId, zhangjieId).setListener(new SubjectSingeTwoDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String name, String id) {
                        // A different chapter name clears the section chosen under the old
                        // chapter.
                        if (!name.equals("" + text3.getText().toString().trim())) {
                            text4.setText("");
                            xiaojieId = "";
                        }
                        text3.setText("" + name);
                        zhangjieId = id;
                    }
                });
                break;
            case R.id.text4:
                if (text3.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(this, "请先选择章节");
                    return;
                }
                // Section is the last level, so picking one clears nothing else.
                SubjectSingeTwoDialog.show(this, null, 3, gradeId, subjectId, zhangjieId).setListener(new SubjectSingeTwoDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String name, String id) {
                        text4.setText("" + name);
                        xiaojieId = id;
                    }
                });
                break;

        }
    }

    /**
     * Posts the path field itself as the recording url, with no upload and no local file deletion.
     * The branch depends on xiaojieId alone. With no section, only url and title are sent.
     * Otherwise subjectId, gradeId and xiaojieId as catalogueId are added. zhangjieId is never
     * sent.
     */
    private void initSAve() {
        if (xiaojieId.equals("")) {
            // tag(this) marks the request with this activity so it can be cancelled by tag through
            // OkHttpUtils.
            OkHttpUtils
                    .post()
                    .url("http://api.service.example:9507/api/userRecording/add")
                    .addHeader("token", "" + token)
                    .addParams("url", path)
                    .addParams("title", editTitle.getText().toString().trim())
                    .tag(this)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure hides the loading dialog and shows a
                            // network-failure toast. The screen stays open so the user can retry.
                            Log.e("TAG", "新增录制Exception~~~~~~~~    " + e.getMessage());
                            hideLoadingDialog();
                            ToastUtils.shortToast(mContext, "保存失败，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideLoadingDialog();
                            Log.e("TAG", "新增录制onResponse~~~~~~~~    " + response);
                            MyfragmentBean bean = JsonUtils.parseObject(response, MyfragmentBean.class);
                            // Code 0 opens MaterialActivity with 1 and closes this screen. Code
                            // 11005 clears the stored token and starts LoginActivity with NEW_TASK
                            // and CLEAR_TASK, which empties the back stack. Any other code shows
                            // the server's msg.
                            if (bean.getCode() == 0) {
                                MaterialActivity.start(1);
                                backToActivity();
                            } else if (bean.getCode() == 11005) {
                                SPUtils.put(mContext, "Token", "");
                                Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                ToastUtils.shortToast(mContext, bean.getMsg());
                            }
                        }
                    });

        } else {
            // Same request as above, plus the subject, grade and section ids.
            OkHttpUtils
                    .post()
                    .url("http://api.service.example:9507/api/userRecording/add")
                    .addHeader("token", "" + token)
                    .addParams("url", path)
                    .addParams("title", editTitle.getText().toString().trim())
                    .addParams("majorSubjectId", subjectId)
                    .addParams("majorGradeId", gradeId)
                    .addParams("catalogueId", xiaojieId)
                    .tag(this)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "新增录制Exception~~~~~~~~    " + e.getMessage());
                            hideLoadingDialog();
                            ToastUtils.shortToast(mContext, "保存失败，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideLoadingDialog();
                            Log.e("TAG", "新增录制onResponse~~~~~~~~    " + response);
                            MyfragmentBean bean = JsonUtils.parseObject(response, MyfragmentBean.class);
                            if (bean.getCode() == 0) {
                                MaterialActivity.start(1);
                                backToActivity();
                            } else if (bean.getCode() == 11005) {
                                SPUtils.put(mContext, "Token", "");
                                Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                ToastUtils.shortToast(mContext, bean.getMsg());
                            }
                        }
                    });
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_preservation_kj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and the click handler through
        // PreservationChoiceActivity_ViewBinding, after the base onCreate has run.
        ButterKnife.bind(this);
    }



    /**
     * Works like initSAve, but posts the given url instead of the path field. On success it also
     * deletes the local recording.
     */
    private void initSave(String url) {
        if (xiaojieId.equals("")) {
            OkHttpUtils
                    .post()
                    .url("http://api.service.example:9507/api/userRecording/add")
                    .addHeader("token", "" + token)
                    .addParams("url", url)
                    .addParams("title", editTitle.getText().toString().trim())
                    .tag(this)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "新增录制Exception~~~~~~~~    " + e.getMessage());
                            hideLoadingDialog();
                            ToastUtils.shortToast(mContext, "保存失败，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideLoadingDialog();
                            Log.e("TAG", "新增录制onResponse~~~~~~~~    " + response);
                            MyfragmentBean bean = JsonUtils.parseObject(response, MyfragmentBean.class);
                            if (bean.getCode() == 0) {
                                MaterialActivity.start(1);
                                // Here path is the field, the local file. That file is removed
                                // only after the server has accepted the record, so on any failure
                                // it stays on disk for another attempt.
                                FileUtils.delete(path);
                                backToActivity();
                            } else if (bean.getCode() == 11005) {
                                SPUtils.put(mContext, "Token", "");
                                Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                ToastUtils.shortToast(mContext, bean.getMsg());
                            }
                        }
                    });

        } else {
            // The same request with classification, used when a section was picked.
            OkHttpUtils
                    .post()
                    .url("http://api.service.example:9507/api/userRecording/add")
                    .addHeader("token", "" + token)
                    .addParams("url", url)
                    .addParams("title", editTitle.getText().toString().trim())
                    .addParams("majorSubjectId", subjectId)
                    .addParams("majorGradeId", gradeId)
                    .addParams("catalogueId", xiaojieId)
                    .tag(this)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "新增录制Exception~~~~~~~~    " + e.getMessage());
                            hideLoadingDialog();
                            ToastUtils.shortToast(mContext, "保存失败，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideLoadingDialog();
                            Log.e("TAG", "新增录制onResponse~~~~~~~~    " + response);
                            MyfragmentBean bean = JsonUtils.parseObject(response, MyfragmentBean.class);
                            if (bean.getCode() == 0) {
                                MaterialActivity.start(1);
                                FileUtils.delete(path);
                                backToActivity();
                            } else if (bean.getCode() == 11005) {
                                SPUtils.put(mContext, "Token", "");
                                Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                ToastUtils.shortToast(mContext, bean.getMsg());
                            }
                        }
                    });
        }

    }

    @Override
    public void UploadSuccess(String path, int winTag, String url) {
        hideLoadingDialog();
        initSave(path);

    }

    @Override
    public void Uploaddefeated(String msg) {
        hideLoadingDialog();
        ToastUtils.shortToast(this,""+msg);

    }

    @Override
    public void pos(String one, String end) {
        Log.e("TAG", "error  "+one );


    }
}
