/*
 * Subclass of MyScSetUpSwitchDialog that prefills its form from a MykJBean and saves through the
 * course edit address. fill sets the title and, when the bean has a subject id, calls
 * initrecyclerview1. It then calls initrecyclerview if the grade id is also set, and initzj if the
 * catalogue id is also set, so each level needs the ones before it. initSet sends the form as a
 * PUT, and on code 0 or an empty body it goes on to initSetEdit with the commit-audit address. The
 * static show stores ids, materialIds and the bean before showDialog.
 */
package com.example.coollearning.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.coollearning.R;
import com.example.coollearning.bean.BeanBeanCata;
import com.example.coollearning.bean.MykJBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * 课件的提审Dialog: 同MyScSetUpSwitchDialog, 由课件填写, 经课件接口保存和提审
 */
public class MyKjSetUpSwitchDialog extends MyScSetUpSwitchDialog {
    private String materialIds;
    private MykJBean bean;

    public MyKjSetUpSwitchDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void fill() {
        // If a getter returns null, concatenation gives the string "null", which the checks below
        // treat like an empty id; e.g. a null gradeId skips both initrecyclerview and initzj.
        String subjectId = bean.getSubjectId() + "";
        String gradeId = bean.getGradeId() + "";
        String catalogueId = bean.getCatalogueId() + "";
        // A null title leaves the title field as it was.
        if (bean.getTitle() != null) {
            title.setText(bean.getTitle());
        }

        if (!subjectId.equals("null") && !subjectId.equals("")) {
            initrecyclerview1(subjectId);

            if (!gradeId.equals("null") && !gradeId.equals("")) {
                initrecyclerview(subjectId, gradeId);

                if (!catalogueId.equals("null") && !catalogueId.equals("")) {
                    initzj(subjectId, gradeId, catalogueId);
                }
            }
        }
    }

    //initSave给的是素材的地址, 课件经课件的地址保存
    @Override
    protected void initSet(String url) {
        FormBody.Builder builder1 = new FormBody.Builder();
        // id and the text ids are fields of the parent dialog: text1id is sent as subjectId,
        // text2id as gradeId and text4id as catalogueId.
        builder1.add("id", id);
        builder1.add("title", title.getText().toString());
        builder1.add("catalogueId", text4id);
        builder1.add("gradeId", text2id);
        builder1.add("keywords", edit.getText().toString());
        builder1.add("subjectId", text1id);
        builder1.add("materialIds", materialIds);


        // PUT with the form body and the inherited token header; the request is tagged with this
        // dialog.
        OkHttpUtils
                .put()
                .url("http://api.courseware.example:9507/api/course/edit")
                .addHeader("token", "" + token)
                .requestBody(builder1.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "修改课件Exception~~~~~~~~    " + e.getMessage());
                        // A network failure only shows a toast; the dialog stays open and no audit
                        // is submitted.
                        ToastUtils.shortToast(mContext, "保存失败, 请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "修改课件onResponse~~~~~~~~    " + response);

                        // An empty body counts as success and goes straight to the commit-audit
                        // call without being parsed.
                        if (response.equals("")) {
                            initSetEdit("http://api.courseware.example:9507/api/course/commitAudit");
                            return;
                        }
                        BeanBeanCata bean = JsonUtils.parseObject(response, BeanBeanCata.class);
                        // Code 0 means the edit was saved; only then, or for an empty body, is the
                        // commit-audit call made.
                        if (bean.getCode() == 0) {
                            initSetEdit("http://api.courseware.example:9507/api/course/commitAudit");
                        } else if (bean.getCode() == 11005) {
                            // For code 11005 the stored Token is cleared and LoginActivity starts
                            // in a new, cleared task, so the existing back stack is dropped.
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            // Any other code shows the server's message and the dialog stays open.
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });


    }

    public static MyKjSetUpSwitchDialog show(Context context, OnDialogClickListener listener, String ids, String materialIds, MykJBean bean) {
        MyKjSetUpSwitchDialog dialog = new MyKjSetUpSwitchDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        // ids becomes the inherited id sent as the record's id, and the bean is kept for fill.
        dialog.id = ids;
        dialog.materialIds = materialIds;
        dialog.bean = bean;

        dialog.showDialog();
        return dialog;
    }

}
