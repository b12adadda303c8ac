/*
 * Bottom-anchored dialog for editing an uploaded material's title, subject, grade, chapter,
 * section and keywords, then submitting it for review. The static show assigns the material id,
 * type, video URL and existing content before showing, because onCreate builds the view and fill
 * at once asks the server for the names behind the stored subject, grade and catalogue ids. The
 * four pickers form a cascade in which a changed choice clears every level below it. Saving
 * validates the form, PUTs the edit and, on code 0, PUTs a review request. Code 11005 from any
 * request clears the stored token and restarts the app at the login screen.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.coollearning.R;
import com.example.coollearning.bean.BeanBeanCata;
import com.example.coollearning.bean.CatalogueTwoBean;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.SubjectBean;
import com.example.coollearning.ui.activity.AgreementActivity;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * Not reusable after setup: id, type, videoUrl and contentBean are only assigned by the static
 * show, and onCreate reads contentBean.
 */
public class MyScSetUpSwitchDialog extends Dialog {
    protected Context mContext;

    /**
     * Set by the static show and sent unchanged in the edit form; id also identifies the material
     * for the review and open-or-hide calls.
     */
    protected String id, type, videoUrl;
    private OnDialogClickListener listener;
    /**
     * Picker labels for subject, grade, chapter and section, in that order, each paired with one
     * of the id fields below.
     */
    private TextView text1, text2, text3, text4;
    CheckBox check;
    TextView title;
    /**
     * Existing values of the material; fill reads it during onCreate, so it must be set before the
     * dialog is first shown.
     */
    private FragmentMyUploadBean.DataBean.ContentBean contentBean;

    //1科目  2年级  3章节  4小节
    protected String text2id = "", text1id = "", text3id = "", text4id = "";
    /**
     * Read once in init and used only by initSet; the other requests re-read the token from
     * SPUtils when they run.
     */
    String token;
    protected EditText edit;

    public MyScSetUpSwitchDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Inflates the layout, wires the save, agreement and four picker handlers, and starts the
     * server lookups that prefill the pickers.
     */
    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_mykj_setup_switch, null);

        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);
        text4 = view.findViewById(R.id.text4);
        check = view.findViewById(R.id.check);
        TextView text5 = view.findViewById(R.id.text5);
        title = view.findViewById(R.id.title);
        edit = view.findViewById(R.id.edit);

        // SPUtils returns an Object here, so toString turns the default "" or the stored token
        // into a String.
        token = SPUtils.get(mContext, "Token", "").toString();

        TextView text6 = view.findViewById(R.id.text6);
        text6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initSave();
            }
        });
        // Opens the agreement screen, which the user is expected to read before ticking the
        // checkbox that initSave requires.
        text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgreementActivity.start(2);
            }
        });

        // Runs before the picker listeners are attached, but its results arrive asynchronously, so
        // a user tap can race with the prefill callbacks that overwrite the same fields.
        fill();



        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 0 has no parent id, so an empty string is passed as the parent.
                SubjectSingeDialog.show(mContext, null, 0, "")
                        .setListener(new SubjectSingeDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String name, String id) {
                                // Picking the same subject name again keeps the lower levels; a
                                // different name, e.g. changing from one subject to another,
                                // empties grade, chapter and section and their ids.
                                if (!name.equals("" + text1.getText().toString().trim())) {
                                    text2.setText("");
                                    text2id = "";
                                    text3.setText("");
                                    text3id = "";
                                    text4.setText("");
                                    text4id = "";
                                }
                                text1.setText("" + name);
                                text1id = id;
                            }
                        });
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grades are listed per subject, so without a subject id the picker is not opened
                // and a toast asks for a subject first.
                if (text1id.equals("")) {
                    ToastUtils.shortToast(mContext, "请先选择科目");
                    return;
                }
                SubjectSingeDialog.show(mContext, null, 1, text1id)
                        .setListener(new SubjectSingeDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String name, String id) {
                                // A changed grade clears chapter and section, but keeps the
                                // subject.
                                if (!name.equals("" + text2.getText().toString().trim())) {
                                    text3.setText("");
                                    text3id = "";
                                    text4.setText("");
                                    text4id = "";
                                }
                                text2.setText("" + name);
                                text2id = id;
                            }
                        });
            }
        });

        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the subject is required here; the grade id is passed even when it is still
                // "".
                if (text1id.equals("")) {
                    ToastUtils.shortToast(mContext, "请先选择科目");
                    return;
                }

                // Level 2 receives the grade, subject and current chapter ids; level 3 below
                // receives the same three.
                SubjectSingeTwoDialog.show(mContext, null, 2, text2id, text1id, text3id)
                        .setListener(new SubjectSingeTwoDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String name, String id) {
                                if (!name.equals("" + text3.getText().toString().trim())) {
                                    text4.setText("");
                                    text4id = "";
                                }
                                text3.setText("" + name);
                                text3id = id;
                            }
                        });
            }
        });

        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sections hang under a chapter, so the section picker needs a chosen chapter id.
                if (text3id.equals("")) {
                    ToastUtils.shortToast(mContext, "请先选择章节");
                    return;
                }

                SubjectSingeTwoDialog.show(mContext, null, 3, text2id, text1id, text3id)
                        .setListener(new SubjectSingeTwoDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String name, String id) {
                                // The section is the lowest level, so nothing is cleared when it
                                // changes.
                                text4.setText("" + name);
                                text4id = id;
                            }
                        });
            }
        });


        return view;

    }

    /**
     * Prefills the pickers from contentBean in three dependent steps: a grade is looked up only if
     * a subject exists, and a catalogue only if a grade exists too.
     */
    protected void fill() {
        // Concatenating with "" turns a null id into the text "null", which is why the guards
        // below test both "null" and "".
        String subjectId = contentBean.getSubjectId() + "";
        String gradeId = contentBean.getGradeId() + "";
        final String catalogueChildId = contentBean.getCatalogueChildId() + "";

        // Example: subjectId "3" with gradeId null starts only the subject lookup, so grade,
        // chapter and section stay empty.
        if (!subjectId.equals("null") && !subjectId.equals("")) {
            initrecyclerview1(contentBean.getSubjectId());

            if (!gradeId.equals("null") && !gradeId.equals("")) {
                initrecyclerview(contentBean.getSubjectId(), contentBean.getGradeId());

                if (!catalogueChildId.equals("null") && !catalogueChildId.equals("")) {
                    initzj(contentBean.getSubjectId(), contentBean.getGradeId(), contentBean.getCatalogueChildId());
                }
            }
        }
    }

    /**
     * Checks the form in a fixed order and shows a toast for the first failure: title, agreement
     * checkbox, grade, subject, chapter, section, then keywords.
     */
    private void initSave() {
        if (title.getText().toString().equals("")) {
            ToastUtils.shortToast(mContext, "标题不能为空");
            return;
        }
        if (!check.isChecked()) {
            ToastUtils.shortToast(mContext, "请在阅读协议后，勾选确定按钮");
            return;
        }
        // The grade is checked before the subject, so a form with neither shows the grade message
        // first.
        if (text2id.equals("")) {
            ToastUtils.shortToast(mContext, "请先选择年级");
            return;
        }
        if (text1id.equals("")) {
            ToastUtils.shortToast(mContext, "请先选择科目");
            return;
        }
        if (text3id.equals("")) {
            ToastUtils.shortToast(mContext, "请先选择章节");
            return;
        }
        if (text4id.equals("")) {
            ToastUtils.shortToast(mContext, "请先选择小节");
            return;
        }
        if (edit.getText().toString().equals("")) {
            ToastUtils.shortToast(mContext, "关键字不能为空");
            return;
        }
        // The edit request is sent only after all seven checks pass.
        initSet("http://api.courseware.example:9507/back/materialLibrary/editV2");
    }


    /**
     * Sends the edited fields as a form-encoded PUT, then branches on the reply: an empty body
     * goes to initCheck, code 0 goes on to initSetEdit.
     */
    protected void initSet(String url) {
        FormBody.Builder builder1 = new FormBody.Builder();
        builder1.add("id", id);
        builder1.add("title", title.getText().toString());
        // Only the section id is sent as the catalogue; the chapter id (text3id) only guides the
        // picker and is not part of this form.
        builder1.add("catalogueId", text4id);
        builder1.add("gradeId", text2id);
        // The edit itself is always sent with isOpen "1"; the empty-reply path below calls
        // initCheck with "0".
        builder1.add("isOpen", "1");
        builder1.add("keywords", edit.getText().toString());
        builder1.add("subjectId", text1id);
        builder1.add("type", type);
        builder1.add("videoUrl", videoUrl);


        OkHttpUtils
                .put()
                .url(url)
                .addHeader("token", "" + token)
                .requestBody(builder1.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "修改课件Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "修改课件onResponse~~~~~~~~    " + response);

                        // An empty body is checked before parsing, because JsonUtils would have no
                        // object to read the code from.
                        if (response.equals("")) {
                            initCheck("http://api.courseware.example:9507/back/materialLibrary/openOrHide", "0");
                            return;
                        }
                        BeanBeanCata bean = JsonUtils.parseObject(response, BeanBeanCata.class);
                        // Success does not close the dialog yet; the dialog stays open until the
                        // review request in initSetEdit succeeds.
                        if (bean.getCode() == 0) {
                            initSetEdit("http://api.courseware.example:9507/back/materialLibrary/commitAudit");
                        } else if (bean.getCode() == 11005) {
                            // Clearing the token and starting LoginActivity with NEW_TASK and
                            // CLEAR_TASK removes the current task's screens; NEW_TASK also lets a
                            // non-activity context start it.
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });


    }

    /**
     * Sends only the material id by PUT to commit the edited material for review; a success (empty
     * body or code 0) thanks the user, reports "成功" to the listener and closes the dialog.
     */
    protected void initSetEdit(String url) {
        FormBody.Builder builder1 = new FormBody.Builder();
        builder1.add("id", id);

        // The token is re-read here in case it changed since init.
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils
                .put()
                .url(url)
                .addHeader("token", "" + token)
                .requestBody(builder1.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提审Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "提审onResponse~~~~~~~~    " + response);
                        if (response.equals("")) {
                            ToastUtils.shortToastfive(mContext, "感谢您的参与\n我们会在1~3个工作日内审核完毕");
                            // The listener gets "成功" first and then, through the overridden
                            // dismiss, a second call with "".
                            listener.onPositiveClick("成功");
                            dismiss();
                            return;
                        }

                        BeanBeanCata bean = JsonUtils.parseObject(response, BeanBeanCata.class);
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToastfive(mContext, "感谢您的参与\n我们会在1~3个工作日内审核完毕");
                            listener.onPositiveClick("成功");
                            dismiss();
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    public OnDialogClickListener getListener() {
        return listener;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside cancels the dialog, and cancel goes through the overridden dismiss, so
        // the listener is notified then as well.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    /**
     * show must run first so the window exists before its attributes are changed; the isShowing
     * check keeps a second call from resetting them.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Multiplying by 10 and dividing by 10 leaves the full display width, e.g. 1080 stays
            // 1080.
            lp.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Factory that assigns the listener, material id, type, video URL and existing content, then
     * shows the dialog; the assignment order matters because showDialog triggers onCreate, which
     * reads contentBean.
     */
    public static MyScSetUpSwitchDialog show(Context context, OnDialogClickListener listener, String ids, String type1,
                                             String videoUrl1, FragmentMyUploadBean.DataBean.ContentBean contentBean2) {
        MyScSetUpSwitchDialog dialog = new MyScSetUpSwitchDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        dialog.id = ids;
        dialog.type = type1;
        dialog.videoUrl = videoUrl1;
        dialog.contentBean = contentBean2;

        dialog.showDialog();
        return dialog;
    }

    /**
     * Every close path ends here and notifies the listener with "", so a listener must be set
     * before the dialog can be dismissed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        listener.onPositiveClick("");
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String value);
    }


    /**
     * Posts the open flag for the material; an empty body or code 0 closes the dialog, while a
     * network error is only logged and leaves it open.
     */
    private void initCheck(String url, String isOpen) {
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", "" + token)
                .addParams("id", id)
                .addParams("isOpen", isOpen)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材开放Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材开放onResponse~~~~~~~~    " + response);
                        if (response.equals("")) {
                            dismiss();
                            return;
                        }
                        BeanBeanCata bean = JsonUtils.parseObject(response, BeanBeanCata.class);
                        if (bean.getCode() == 0) {
                            dismiss();
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });

    }

    /**
     * Fetches every subject and sets the subject label and id from the first entry whose id,
     * compared as text, equals subjectIds; if none matches, the subject stays unset.
     */
    protected void initrecyclerview1(String subjectIds) {
        String token = SPUtils.get(getContext(), "Token", "").toString();

        OkHttpUtils
                .get()
                .url("http://api.courseware.example:9507/api/majorSubject/getAll")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    // Network failures are ignored, so the subject picker simply stays empty.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "年  " + response);
                        SubjectBean bean = JsonUtils.parseObject(response, SubjectBean.class);
                        if (bean.getCode() == 0) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                SubjectBean.DataBean dataBean = bean.getData().get(i);
                                // Ids are compared as strings, so "3" matches a server id 3 but
                                // "03" does not.
                                if (subjectIds.equals("" + dataBean.getId())) {
                                    text1.setText("" + dataBean.getName());
                                    text1id = dataBean.getId();
                                    return;
                                }
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    //年级信息
    protected void initrecyclerview(String subjectId, String gradeId) {
        // Fetches the grades for subjectId and selects the first whose id equals gradeId; the
        // subject must already be known, as fill guarantees.
        String token = SPUtils.get(mContext, "Token", "").toString();

        OkHttpUtils
                .get()
                .url("http://api.courseware.example:9507/api/majorGrade/getListByGradeId")
                .addHeader("token", "" + token)
                .addParams("subjectId", subjectId)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "年级信息Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "年级信息onResponse~~~~~~~~    " + response);
                        SubjectBean bean = JsonUtils.parseObject(response, SubjectBean.class);
                        if (bean.getCode() == 0) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                SubjectBean.DataBean dataBean = bean.getData().get(i);
                                // The return ends the whole callback at the first match, so later
                                // duplicates are not considered.
                                if (gradeId.equals("" + dataBean.getId())) {
                                    text2.setText(dataBean.getName());
                                    text2id = dataBean.getId();
                                    return;
                                }
                            }

                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(mContext, "Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the chapter tree for a subject and grade and finds the section whose id equals
     * catalogueId, filling both the chapter (its parent) and the section.
     */
    protected void initzj(String subjectId, String gradeId, final String catalogueId) {
        String token = SPUtils.get(getContext(), "Token", "").toString();

        OkHttpUtils
                .get()
                .url("http://api.courseware.example:9507/api/courseCatalogue/getTreeList")
                .addHeader("token", "" + token)
                .addParams("gradeId", "" + gradeId)
                .addParams("subjectId", "" + subjectId)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "目录Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "目录onResponse~~~~~~~~    " + response);
                        CatalogueTwoBean bean = JsonUtils.parseObject(response, CatalogueTwoBean.class);
                        if (bean.getCode() == 0) {

                            for (int i = 0; i < bean.getData().size(); i++) {
                                CatalogueTwoBean.DataBean dataBean = bean.getData().get(i);
                                for (int j = 0; j < dataBean.getChildList().size(); j++) {
                                    CatalogueTwoBean.DataBean.ChildListBean childListBean = dataBean.getChildList().get(j);
                                    String id1 = dataBean.getChildList().get(j).getId();
                                    // The stored catalogue id names a section, so the match is
                                    // made on child ids and the chapter is taken from the
                                    // enclosing entry.
                                    if (catalogueId.equals("" + id1)) {
                                        text3.setText("" + dataBean.getName());
                                        // The section label joins the child's name and title with
                                        // one space, e.g. a name "1.1" and title "Intro" give "1.1
                                        // Intro".
                                        text4.setText(childListBean.getName() + " " + childListBean.getTitle());
                                        text3id = dataBean.getId();
                                        text4id = childListBean.getId();
                                        // break leaves only the inner loop, so the remaining
                                        // chapters are still scanned and a later match would
                                        // overwrite these values.
                                        break;
                                    }
                                }
                            }
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(mContext, "Token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }
                    }
                });
    }

}
