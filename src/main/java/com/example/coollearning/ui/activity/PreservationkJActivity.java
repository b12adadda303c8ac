/*
 * Screen where the user names a courseware item and chooses its subject, grade, chapter and
 * section before saving it to the server. doWork injects the id and foreignId extras, restores the
 * last names and ids from SPUtils, starts a material-list request and installs the emoji filter on
 * the title. The four selectors open dialogs that form a cascade (subject, grade, chapter,
 * section), and changing one level clears the levels below it. Saving posts the title and the id
 * extra, plus the chosen ids when a subject is shown. On success it deletes the draft named by
 * foreignId, if any, then opens MykJActivity. Each of the four requests treats a 11005 reply by
 * clearing the stored token and restarting at LoginActivity.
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
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.ScbBean;
import com.example.coollearning.ui.dialog.SubjectSingeDialog;
import com.example.coollearning.ui.dialog.SubjectSingeTwoDialog;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.FormBody;

public class PreservationkJActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_login)
    TextView textLogin;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @Autowired
    String foreignId;
    @Autowired
    String id;
    /**
     * initSck appends each material id followed by a comma, so ids 3 and 7 give "3,7,". Nothing
     * clears it, so repeated loads keep appending.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Names of the chosen grade, subject, chapter and section as restored in doWork. After that,
     * the names on screen live in text1 to text4.
     */
    private String gradename = "";
    private String subjectname = "";
    private String zhangjiename = "";
    private String xiaojiename = "";
    // Matches emoji and miscellaneous symbol characters, which the title does not accept
    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * Returning "" replaces the whole inserted chunk, not just the emoji. Pasting "ab" followed by
     * an emoji therefore inserts nothing. Returning null keeps the input as typed.
     */
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(PreservationkJActivity.this, "不支持输入表情", Toast.LENGTH_LONG).show();
                return "";
            }
            return null;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preservation_kj;
    }

    /**
     * Static entry point. Both values travel as string extras under the keys that the ARouter
     * injector reads back into the id and foreignId fields.
     */
    public static void start(String id, String foreignId) {
        ARouter.getInstance().build(ARouterPath.getPreservationkJActivity())
                .withString("id", id)
                .withString("foreignId", foreignId)
                .navigation();
    }

    /**
     * Server ids paired with the names above. They start from SPUtils and are replaced by the
     * dialogs. initSave sends gradeId, subjectId and xiaojieId (as catalogueId); zhangjieId only
     * feeds the dialogs.
     */
    private String gradeId = "";
    private String subjectId = "";
    private String zhangjieId = "";
    private String xiaojieId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's views, so the layout must already be attached when this
        // runs. doWork and the click handlers use the bound fields.
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Must run before anything reads id or foreignId. Both are null if the extras were absent.
        ARouter.getInstance().inject(this);
        // Restores the last chosen names and ids. Each read passes "" as the fallback and converts
        // the result with toString.
        gradename = SPUtils.get(this, "gradename", "").toString();
        subjectname = SPUtils.get(this, "subjectname", "").toString();
        zhangjiename = SPUtils.get(this, "zj", "").toString();
        xiaojiename = SPUtils.get(this, "xj", "").toString();
        xiaojieId = SPUtils.get(this, "xjid", "").toString();
        gradeId = SPUtils.get(this, "gradeId", "").toString();
        subjectId = SPUtils.get(this, "subjectId", "").toString();
        zhangjieId = SPUtils.get(this, "zjid", "").toString();
        text2.setText("" + subjectname);
        text1.setText("" + gradename);
        text3.setText("" + zhangjiename);
        // Only the section name has the literal text "null" removed. A stored "null" shows as
        // empty, and "Unit 2null" shows as "Unit 2".
        String replace = xiaojiename.replace("null", "");
        text4.setText("" + replace);
        // Asynchronous, so the screen is usable before the list arrives.
        initSck();
        // setFilters replaces the whole filter array, so any filter on edit_title set earlier is
        // dropped unless it is added to this array.
        editTitle.setFilters(new InputFilter[]{inputFilter});
    }

    private void initSck() {
        // The token is read at call time, so a request made after a 11005 reply has cleared it
        // sends "".
        String s = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils.get()
                .url("http://api.courseware.example:9507/api/tempMaterial/getList")
                .addHeader("token", s + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材包列表Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材包列表onResponse~~~~~~~~    " + response);
                        ScbBean scbBean = JsonUtils.parseObject(response, ScbBean.class);
                        // Codes other than 0 and 11005 are ignored without a message, and network
                        // errors are only logged.
                        if (scbBean.getCode() == 0) {
                            List<ScbBean.DataBean> data = scbBean.getData();
                            for (int i = 0; i < data.size(); i++) {
                                sb.append(data.get(i).getId() + ",");
                            }

                        } else if (scbBean.getCode() == 11005) {
                            // Token expired: clear it and restart at the login screen
                            SPUtils.put(PreservationkJActivity.this, "Token", "");
                            Intent intent = new Intent(PreservationkJActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.text_login, R.id.text1, R.id.text2, R.id.text3, R.id.text4})
    public void onViewClicked(View view) {
        // Each case is one of the six ids wired to this method by the @OnClick binding.
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text_login:
                // The empty-title check runs before the fast-click check, and each failed check
                // toasts and returns without saving.
                if (editTitle.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(this, "标题不能为空");
                    return;
                }
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(this, "禁止多次点击");
                    return;
                }
                // With no subject shown, initSave1 sends only the title and material ids.
                // Otherwise initSave also sends the grade, subject and section ids, including any
                // that are still "".
                if (text2.getText().toString().trim().equals("")) {
                    initSave1();
                } else {
                    initSave();
                }
                break;
            case R.id.text1:
                // Grade choices depend on the subject, so a subject must be shown first. Dialog
                // type 1 receives subjectId.
                if (text2.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(this, "请先选择科目");
                    return;
                }
                SubjectSingeDialog.show(this, null, 1, subjectId)
                        .setListener(new SubjectSingeDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String name, String itemId) {
                                // Compares against the displayed name, so picking the same grade
                                // again keeps the chapter and section. A different grade clears
                                // both their names and ids.
                                if (!name.equals("" + text1.getText().toString().trim())) {
                                    text3.setText("");
                                    zhangjieId = "";
                                    text4.setText("");
                                    xiaojieId = "";
                                }
                                text1.setText("" + name);
                                gradeId = itemId;
                            }
                        });
                break;
            case R.id.text2:
                // Subject is the top of the cascade and has no prerequisite. Type 0 is passed an
                // empty parent id.
                SubjectSingeDialog.show(this, null, 0, "")
                        .setListener(new SubjectSingeDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String name, String itemId) {
                                // A new subject invalidates everything below it: the grade,
                                // chapter and section names and ids are all reset.
                                if (!name.equals("" + text2.getText().toString().trim())) {
                                    text1.setText("");
                                    gradeId = "";
                                    text3.setText("");
                                    zhangjieId = "";
                                    text4.setText("");
                                    xiaojieId = "";
                                }
                                text2.setText("" + name);
                                subjectId = itemId;
                            }
                        });
                break;
            case R.id.text3:
                // Chapters are scoped by grade, so a grade must be shown first.
                if (text1.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(this, "请先选择年级");
                    return;
                }
                // Type 2 lists chapters for gradeId and subjectId and also receives the current
                // zhangjieId.
                SubjectSingeTwoDialog.show(this, null, 2, gradeId, subjectId, zhangjieId)
                        .setListener(new SubjectSingeTwoDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String name, String itemId) {
                                // A different chapter clears only the section.
                                if (!name.equals("" + text3.getText().toString().trim())) {
                                    text4.setText("");
                                    xiaojieId = "";
                                }
                                text3.setText("" + name);
                                zhangjieId = itemId;
                            }
                        });
                break;
            case R.id.text4:
                if (text3.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(this, "请先选择章节");
                    return;
                }
                // Type 3 gets the same three ids. As the bottom level, a change here clears
                // nothing.
                SubjectSingeTwoDialog.show(this, null, 3, gradeId, subjectId, zhangjieId)
                        .setListener(new SubjectSingeTwoDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String name, String itemId) {
                                text4.setText("" + name);
                                xiaojieId = itemId;
                            }
                        });
                break;
        }
    }

    private void initSave1() {
        // The loading dialog is hidden in both callbacks, so it closes however the request ends.
        showLoadingDialog();
        String s = SPUtils.get(this, "Token", "").toString();
        String trim = editTitle.getText().toString().trim();
        // Posts only the title and the id extra (as tempMaterialIds), with no grade, subject or
        // catalogue fields.
        OkHttpUtils.post()
                .url("http://api.courseware.example:9507/api/course/addV2")
                .addHeader("token", s + "")
                .addParams("title", trim)
                .addParams("tempMaterialIds", id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "保存课件Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(PreservationkJActivity.this, "保存失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "保存课件onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                        if (beanBean.getCode() == 0) {
                            // A non-empty foreignId names a draft to remove after the save. The
                            // delete runs asynchronously, and this method does not wait for it
                            // before moving on.
                            if (!foreignId.equals("")) {
                                InfoDelete(foreignId);
                            }
                            // Opens the course list, then calls backToActivity.
                            MykJActivity.start();
                            backToActivity();
                        } else if (beanBean.getCode() == 11005) {
                            SPUtils.put(mContext, "Token", "");
                            // NEW_TASK with CLEAR_TASK empties the task, so Back from the login
                            // screen cannot return here.
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);

                        } else {
                            // Any other code shows the server's message and keeps the screen open
                            // for another try.
                            ToastUtils.shortToast(PreservationkJActivity.this, beanBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Same request and reply handling as initSave1. It also sends gradeId, subjectId and the
     * section id xiaojieId as catalogueId; the chapter id is not sent.
     */
    private void initSave() {
        showLoadingDialog();
        String s = SPUtils.get(this, "Token", "").toString();
        String trim = editTitle.getText().toString().trim();
        OkHttpUtils.post()
                .url("http://api.courseware.example:9507/api/course/addV2")
                .addHeader("token", s + "")
                .addParams("title", trim)
                .addParams("gradeId", gradeId + "")
                .addParams("subjectId", subjectId + "")
                .addParams("catalogueId", xiaojieId)
                .addParams("tempMaterialIds", id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "保存课件Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(PreservationkJActivity.this, "保存失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "保存课件onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                        if (beanBean.getCode() == 0) {
                            if (!foreignId.equals("")) {
                                InfoDelete(foreignId);
                            }
                            MykJActivity.start();
                            backToActivity();
                        } else if (beanBean.getCode() == 11005) {
                            SPUtils.put(mContext, "Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);

                        } else {
                            ToastUtils.shortToast(PreservationkJActivity.this, beanBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends an HTTP DELETE with the form body ids=id. The parameter shadows the id field and
     * receives foreignId.
     */
    private void InfoDelete(String id) {
        String s = SPUtils.get(mContext, "Token", "").toString();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("ids", id);
        OkHttpUtils.delete()
                .url("http://api.courseware.example:9507/api/drafts/delete")
                .addHeader("token", s + "")
                .requestBody(builder.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "草稿箱删除Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "草稿箱删除onResponse~~~~~~~~    " + response);
                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                        // Success is silent. A 11005 reply restarts at login, and any other code
                        // toasts the server's message.
                        if (beanBean.getCode() != 0) {
                            if (beanBean.getCode() == 11005) {
                                SPUtils.put(PreservationkJActivity.this, "Token", "");
                                Intent intent = new Intent(PreservationkJActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(intent);

                            } else {
                                ToastUtils.shortToast(mContext, beanBean.getMsg());
                            }
                        }
                    }
                });
    }
}
