/*
 * Edits the signed-in user's profile. Each row opens a dialog, a picker or another screen.
 * Subject, sex, birth date and avatar changes are sent as a PUT form to the user update endpoint,
 * and each success calls initUser to re-read the profile and refresh the rows. Grade and subject
 * picks are also mirrored into SPUtils, and changing them blanks the stored zjid, xjid, zj and xj
 * keys. onResume shows the stored names, resends the stored ids and reloads the profile. A new
 * avatar goes from the picker through onActivityResult to AliyunUploadFile, and UploadSuccess then
 * saves the returned path. Code 11005 on any request clears the token and opens LoginActivity.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.FileBean;
import com.example.coollearning.bean.MyfragmentBean;
import com.example.coollearning.ui.dialog.SexDialog;
import com.example.coollearning.ui.dialog.SubjectDialog;
import com.example.coollearning.utils.AliyunUploadFile;
import com.example.coollearning.utils.DatePhotoUtils;
import com.example.coollearning.utils.GlideEngine;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.view.ImageViewPlus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * Implements AliyunUploadView so that AliyunUploadFile can report the avatar upload result back
 * through UploadSuccess and Uploaddefeated.
 */
public class UserMessageActivity extends BaseActivity implements AliyunUploadFile.AliyunUploadView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img1)
    ImageViewPlus img1;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.line_subject)
    LinearLayout lineSubject;
    @BindView(R.id.subjectIds)
    TextView subjectIds;
    @BindView(R.id.line_date)
    LinearLayout lineDate;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.autograph)
    TextView autograph;
    @BindView(R.id.line_autograph)
    LinearLayout lineAutograph;
    @BindView(R.id.line_sex)
    LinearLayout lineSex;
    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.line_location)
    LinearLayout lineLocation;
    @BindView(R.id.set_up_name)
    LinearLayout setUpName;
    @BindView(R.id.text_sex)
    TextView textSex;
    /**
     * Read once in doWork and sent as the token header on every request in this class.
     */
    private String token;

    public static void start(){
        ARouter.getInstance().build(ARouterPath.getUserMessageActivity())
                .navigation();
    }

    /**
     * Only doWork assigns these two ids, from SPUtils; the subject dialog compares its choice with
     * them to decide which stored keys to reset.
     */
    private String gradeId = "";
    private String subjectId = "";
    /**
     * Set by initUser only when the profile has a province, and passed to LocationActivity.start;
     * until such a response arrives both are null.
     */
    private String address;
    private String sc;

    @Override
    public void doWork() {
        super.doWork();
        token = SPUtils.get(this,"Token","").toString();
        // Created with this activity as its callback view; onActivityResult needs it to exist
        // before a picked image arrives.
        aliyunUploadFile = new AliyunUploadFile(this);
        gradeId = SPUtils.get(this,"gradeId","").toString();
        subjectId = SPUtils.get(this,"subjectId","").toString();
    }

    /**
     * GETs the profile with the token header and fills the rows. It runs on every resume and after
     * each successful update.
     */
    private void initUser() {
        OkHttpUtils.get()
                .url("http://api.service.example:9507/api/user/info")
                .addHeader("token",""+ token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "个人展示信息Exception~~~~~~~~    "+e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "个人展示信息onResponse~~~~~~~~    "+response);
                        MyfragmentBean bean = JsonUtils.parseObject(response, MyfragmentBean.class);
                        if (bean.getCode() == 0){
                            Glide.with(UserMessageActivity.this).load(""+ bean.getData().getAvatar()).into(img1);
                            text1.setText(""+bean.getData().getName());
                            // The subject row is overwritten only when both subject ids and grade
                            // name are present; otherwise it keeps the stored names that onResume
                            // wrote.
                            if (bean.getData().getSubjectIds() != null){
                                if (bean.getData().getGradeName() != null){
                                    subjectIds.setText(bean.getData().getGradeName()+"/"+bean.getData().getSubjectNames());
                                }
                            }
                            // The birth and autograph rows are left as they are when their field
                            // is null.
                            if (bean.getData().getBirth() != null){
                                textDate.setText(""+  bean.getData().getBirth());
                            }
                            if (bean.getData().getAutograph() != null){
                                autograph.setText(""+  bean.getData().getAutograph());
                            }
                            // String concatenation turns a null province into "null", so this test
                            // detects a missing province. In that case address, sc and the
                            // location row all keep their previous values.
                            if (!(""+bean.getData().getProvince()).equals("null")){
                                address = ""+bean.getData().getProvince()+"/"+bean.getData().getCity()+"/"+bean.getData().getArea();
                                sc = ""+bean.getData().getSchool();
                                province.setText(""+  bean.getData().getProvince()+"/"+bean.getData().getCity()+"/"+bean.getData().getArea()
                                        +"/"+bean.getData().getSchool());
                            }
                            textSex.setText(""+  bean.getData().getSex());
                        } else  if (bean.getCode() == 11005){
                            // Same exit as every request here: the token is emptied, then
                            // LoginActivity starts in a cleared task.
                            SPUtils.put(UserMessageActivity.this,"Token","");
                            Intent intent = new Intent(UserMessageActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * One handler serves all eight clickable views: back leaves, and the others open a dialog, a
     * picker or another screen.
     */
    @OnClick({R.id.back, R.id.line_subject, R.id.line_sex, R.id.line_date, R.id.line_autograph, R.id.line_location, R.id.set_up_name,R.id.img1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.line_subject:
                // The dialog returns grade and subject ids plus their display names; which keys
                // are reset below depends on which of the two changed.
                SubjectDialog.show(this, null).setListener(new SubjectDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String grade, String subject, String gradeName, String subjectName) {
                        // A new subject, compared with the id read in doWork, rewrites the grade
                        // and subject ids and names and blanks zjid, xjid, zj and xj. For example,
                        // with stored subject 2 and a pick of 5, all of these are written.
                        if (!subjectId.equals(""+subject)){
                            SPUtils.put(UserMessageActivity.this, "gradeId", "" + grade);
                            SPUtils.put(UserMessageActivity.this, "subjectId", "" + subject);
                            SPUtils.put(UserMessageActivity.this, "zjid", "");
                            SPUtils.put(UserMessageActivity.this, "xjid", "");
                            SPUtils.put(UserMessageActivity.this, "gradename", ""+gradeName);
                            SPUtils.put(UserMessageActivity.this, "subjectname", ""+subjectName);
                            SPUtils.put(UserMessageActivity.this, "zj", "");
                            SPUtils.put(UserMessageActivity.this, "xj", "");
                        }else{
                            // Same subject but a new grade rewrites only the grade id and name and
                            // blanks the same four keys. If both ids match, nothing is written
                            // here.
                            if (!gradeId.equals(""+grade)){
                                SPUtils.put(UserMessageActivity.this, "gradeId", "" + grade);
                                SPUtils.put(UserMessageActivity.this, "zjid", "");
                                SPUtils.put(UserMessageActivity.this, "zj", "");
                                SPUtils.put(UserMessageActivity.this, "xj", "");
                                SPUtils.put(UserMessageActivity.this, "xjid", "");
                                SPUtils.put(UserMessageActivity.this, "gradename", ""+gradeName);
                            }
                        }
                        // The update request is sent in every case, even when both ids match.
                        initSetSub(grade,subject,gradeName,subjectName);
                    }
                });
                break;
            case R.id.line_sex:
                SexDialog.show(this, null).setListener(new SexDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String sex) {
                        // An empty choice from the sex dialog sends nothing.
                        if (!sex.equals("")){
                            initSetUpavatar("sex",sex);
                        }
                    }
                });
                break;
            case R.id.line_date:
                showTimePickerView();
                break;
            case R.id.line_autograph:
                // Autograph, location and name are edited on other screens; their changes show
                // here when onResume reloads the profile.
                AutographActivity.start();
                break;
            case R.id.line_location:
                LocationActivity.start(address,sc);
                break;
            case R.id.img1:
                initShowHead();
                break;
            case R.id.set_up_name:
                // The name shown now is trimmed and handed over as the starting value.
                ModifyNameActivity.start(text1.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Sends gradeId and subjectIds through the same PUT endpoint as initSetUpavatar. On success it
     * rewrites the SPUtils copies from the arguments and reloads the profile.
     */
    private void initSetSub(String grade, String subject, String gradeName, String subjectName) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("gradeId",grade);
        builder.add("subjectIds",subject);
        OkHttpUtils.put()
                .url("http://api.service.example:9507/api/user/update")
                .addHeader("token",""+ token)
                .requestBody(builder.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "修改科目Exception~~~~~~~~    "+e.getMessage());
                        // A failed request only shows a toast; keys already written by the dialog
                        // stay as they are.
                        ToastUtils.shortToast(UserMessageActivity.this,"修改失败，请检查网络");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "修改科目onResponse~~~~~~~~    "+response);
                        MyfragmentBean bean = JsonUtils.parseObject(response, MyfragmentBean.class);
                        if(bean.getCode() == 0){
                            // the chapter and section belong to the grade and subject they were picked in
                            boolean changed = !grade.equals(SPUtils.get(UserMessageActivity.this, "gradeId", "")) || !subject.equals(SPUtils.get(UserMessageActivity.this, "subjectId", ""));
                            // changed was taken before these writes, so it compares the request
                            // with the previously stored ids. For example, stored grade 1 and
                            // subject 3 with a request for 1 and 5 gives true and blanks the four
                            // keys. After the dialog has already stored the new ids, or when
                            // onResume resends the stored ones, the ids match and the keys are
                            // kept.
                            SPUtils.put(UserMessageActivity.this, "gradeId", "" + grade);
                            SPUtils.put(UserMessageActivity.this, "subjectId", "" + subject);
                            SPUtils.put(UserMessageActivity.this, "gradename", ""+gradeName);
                            SPUtils.put(UserMessageActivity.this, "subjectname", ""+subjectName);
                            if (changed) {
                                SPUtils.put(UserMessageActivity.this, "zjid", "");
                                SPUtils.put(UserMessageActivity.this, "xjid", "");
                                SPUtils.put(UserMessageActivity.this, "zj", "");
                                SPUtils.put(UserMessageActivity.this, "xj", "");
                            }
                            initUser();
                        } else  if (bean.getCode() == 11005){
                            SPUtils.put(UserMessageActivity.this,"Token","");
                            Intent intent = new Intent(UserMessageActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else {
                            // Any other code shows the server's msg and leaves the stored keys
                            // unchanged.
                            ToastUtils.shortToast(UserMessageActivity.this,bean.getMsg());
                        }
                    }
                });
    }


    private void initShowHead() {
        // Opens the gallery for one image with a circular, square crop (7:7 is 1:1) and
        // compression. The pick comes back to onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isEnableCrop(true)
                .previewImage(true)// 是否可预览图片
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .isZoomAnim(false)
                .showCropGrid(false)
                .scaleEnabled(true)//裁剪是否可放大缩小图片
                .rotateEnabled(false)//裁剪是否可旋转图片
                .withAspectRatio(7,7)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    AliyunUploadFile aliyunUploadFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        // Any result reaching this method is read as a picker result; with no selected media
        // nothing is uploaded.
        if (medias == null || medias.size() == 0)return;
        // The compressed copy is the one uploaded, in line with compress(true) in initShowHead.
        String imageUrl = medias.get(0).getCompressPath();
        String originalName = medias.get(0).getFileName();
        // The name is cut at its first dot, so "IMG.crop.jpg" gives "IMG"; a name without a dot is
        // kept whole.
        String fileName = originalName.indexOf(".") < 0 ? originalName : originalName.substring(0,originalName.indexOf("."));
        Log.e("TAG", ""+fileName);
        // Starts the upload as type 1; the outcome arrives through UploadSuccess or Uploaddefeated
        // rather than here.
        aliyunUploadFile.UploadFile(this,""+ fileName,imageUrl,1);
    }

    /**
     * Posts the file as a multipart field named file. On code 0 the returned path is saved as the
     * avatar through initSetUpavatar. A null or empty path sends the request with no file part.
     */
    private void initFile(String filePath) {
        showLoadingDialog();
        PostFormBuilder builder = OkHttpUtils
                .post()
                .addHeader("Content-Type","application/json; charset=utf-8")
                .addHeader("token",token)
                .url("http://api.service.example:9507/api/file/upload");
        if (filePath != null && !filePath.isEmpty()) {//判断filePath是否为空
            File file = new File(filePath);
            builder.addFile("file", file.getName(), file);
        }
        showLoadingDialog();
        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks hide the loading dialog before handling the result.
                        hideLoadingDialog();
                        Log.e("TAG", "文件上传头像onError~~~~~~~~    "+e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        hideLoadingDialog();
                        Log.e("TAG", "文件上传头像onResponse~~~~~~~~    "+response);
                        FileBean bean = JsonUtils.parseObject(response, FileBean.class);
                        if (bean.getCode() == 0){
                            initSetUpavatar("avatar",bean.getData().getPath());
                        } else if (bean.getCode() == 11005){
                            SPUtils.put(UserMessageActivity.this,"Token","");
                            Intent intent = new Intent(UserMessageActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else{
                            ToastUtils.shortToast(UserMessageActivity.this,bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String gradeName = SPUtils.get(this, "gradename", "").toString();
        String subjectName = SPUtils.get(this, "subjectname", "").toString();
        // Stored names are shown before any response arrives; with nothing stored the row reads
        // "/".
        subjectIds.setText(gradeName+"/"+subjectName);
        String grade = SPUtils.get(this, "gradeId", "").toString();
        String subject = SPUtils.get(this, "subjectId", "").toString();
        // Resends the stored ids, which are empty strings when none are stored. Its success also
        // calls initUser, so a resume can read the profile twice.
        initSetSub(grade,subject,gradeName,subjectName);
        initUser();
    }

    /**
     * Updates one profile field: typeName is the form field ("sex", "birth" or "avatar") and img1
     * is its value. This parameter hides the ImageViewPlus field of the same name inside the
     * method.
     */
    private void initSetUpavatar(String typeName, String img1) {

        FormBody.Builder builder = new FormBody.Builder();
        builder.add(typeName,img1);
        OkHttpUtils.put()
                .url("http://api.service.example:9507/api/user/update")
                .addHeader("token",""+ token)
                .requestBody(builder.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "修改"+typeName+"Exception~~~~~~~~    "+e.getMessage());
                        ToastUtils.shortToast(UserMessageActivity.this,"修改失败，请检查网络");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "修改"+typeName+"onResponse~~~~~~~~    "+response);
                        MyfragmentBean bean = JsonUtils.parseObject(response, MyfragmentBean.class);
                        if(bean.getCode() == 0){
                            // A successful update triggers a fresh profile read, and that read is
                            // what changes the row on screen.
                            initUser();
                        } else  if (bean.getCode() == 11005){
                            SPUtils.put(UserMessageActivity.this,"Token","");
                            Intent intent = new Intent(UserMessageActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else{
                            ToastUtils.shortToast(UserMessageActivity.this,bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Opens a year-month-day wheel set to today; a confirmed pick is checked against now, then
     * sent as the birth field.
     */
    private void showTimePickerView() {  //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.set(0, 0, 0);  //注意，月份是从0开始的，设置月份的时候要-1
        Calendar maxDate = Calendar.getInstance();
        // The month is today's plus one, so the wheel reaches the same day next month, and
        // December rolls into January of the next year. Picks after now are refused by the
        // listener below.
        maxDate.set(selectedDate.get(Calendar.YEAR),selectedDate.get(Calendar.MONTH)+1,selectedDate.get(Calendar.DAY_OF_MONTH));
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The pick is reduced to its yyyy-MM-dd string, turned back into a time value by
                // DatePhotoUtils.getTime, and compared with the current milliseconds. A larger
                // value gets a toast and nothing is sent.
                long currentTimeMillis = DatePhotoUtils.getTime(getTimes(date));
                if (currentTimeMillis > Calendar.getInstance().getTimeInMillis()) {
                    ToastUtils.shortToast(UserMessageActivity.this, "选择不能大于今天");
                } else {
                      initSetUpavatar("birth",getTimes(date));
                }
            }
        })

                // 年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{
                        true,  // 年  默认true
                        true,  // 月  默认true
                        true,  // 日  默认true
                        false, // 时
                        false, // 分
                        false}) // 秒
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(getResources().getColor(R.color.color_E6E6E6)) //设置分割线的颜色
                .setContentTextSize(15) //滚轮字体大小
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorCenter(getResources().getColor(R.color.color_333333)) //设置选中项的颜色
                .setTextColorOut(getResources().getColor(R.color.color_999999)) //设置没有被选中项的颜色
                .setSubmitColor(getResources().getColor(R.color.color_FECD04))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .setTitleText("出生日期") //标题文字
                .setRangDate(minDate, maxDate)//可选日期范围
                .setDecorView(null);
        TimePickerView pvTime = timePickerBuilder.build();
        pvTime.show();

    }

    /**
     * Formats with the default locale into a zero-padded yyyy-MM-dd string; this is both what is
     * sent as birth and what the date check parses.
     */
    private String getTimes(Date date) {
        Log.e("tag",date+"   ");
        //可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void pos(String name, String url) {

    }

    @Override
    public void UploadSuccess(String path, int type, String name) {
        Log.e("TAG", "UploadSuccess: "+path );
        initSetUpavatar("avatar",path);
    }

    @Override
    public void Uploaddefeated(String path) {
        // A failed upload is only logged, and the avatar stays as it was.
        Log.e("TAG", "UploadSuccess: "+path );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message;
    }
}
