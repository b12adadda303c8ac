/*
 * Creates a class from a typed name and an uploaded avatar. Tapping img_line1 opens a single-image
 * picker with a square crop. onActivityResult previews the compressed image and uploads it through
 * AliyunUploadFile. Its UploadSuccess callback stores the returned URL in url_img. Tapping
 * text_login1 requires a non-empty name and url_img, then posts both with the stored token. The
 * response code then decides between closing the screen, forcing a new login, or showing the
 * server message. doWork must have created the uploader before a picker result arrives.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.utils.AliyunUploadFile;
import com.example.coollearning.utils.GlideEngine;
import com.example.coollearning.utils.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class AddClassActivity extends BaseActivity implements AliyunUploadFile.AliyunUploadView{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_src)
    RoundImageView imgSrc;
    @BindView(R.id.text_login1)
    TextView textLogin1;
    @BindView(R.id.img_line1)
    LinearLayout imgLine1;
    @BindView(R.id.edit_name)
    EditText editName;

    /**
     * Empty until an upload succeeds; the create check treats empty as "no avatar", so a picked
     * but not yet uploaded image still counts as missing.
     */
    private String url_img="";
    /**
     * @des 创建班级
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getAddClassActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_class;
    }

    /**
     * Created in doWork; onActivityResult dereferences it to start the upload.
     */
    AliyunUploadFile aliyunUploadFile;
    @Override
    public void doWork() {
        super.doWork();
        // Passing this as the AliyunUploadView sends upload results back to UploadSuccess and
        // Uploaddefeated.
        aliyunUploadFile = new AliyunUploadFile(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.back, R.id.img_line1, R.id.text_login1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.img_line1:
                initShowHead();
                break;
            case R.id.text_login1:
                // Only the exact empty string is rejected; a name of spaces passes.
                if (editName.getText().toString().equals("")){
                    ToastUtils.shortToast(this,"请先输入班级名称");
                    return;
                }
                // The preview appears before the upload finishes, so tapping create during an
                // upload still shows this message.
                if (url_img.equals("")){
                    ToastUtils.shortToast(this,"请先选择班级头像");
                    return;
                }
                initAdd();
                break;
        }
    }
    /**
     *@des 创建班级
     */
    private void initAdd() {
        // Read from SPUtils under "Token" with "" as the default, so the header is sent even when
        // no token is stored.
        String token = SPUtils.get(AddClassActivity.this, "Token", "").toString();
        OkHttpUtils.post().url("http://api.learning.example:9507/api/majorClass/create")
                .addHeader("token", token + "")
                .addParams("name", editName.getText().toString())
                .addParams("avatar",url_img)
                .tag(AddClassActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "创建班级Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(AddClassActivity.this, "创建班级失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        Log.e("TAG", "创建班级onResponse~~~~~~~~    " + result);
                        BeanBean bean = JsonUtils.parseObject(result, BeanBean.class);
                        // Code 0 means the class was created, and the screen simply closes.
                        if (bean.getCode()==0){
                            backToActivity();
                        }else if (bean.getCode()==11005){
                            // Code 11005 clears the stored token before sending the user to login.
                            SPUtils.put(AddClassActivity.this, "Token", "");
                            // NEW_TASK with CLEAR_TASK empties the back stack, so back cannot
                            // return to this screen after re-login.
                            Intent intent2 = new Intent(AddClassActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent2);
                        }else {
                            ToastUtils.shortToast(AddClassActivity.this,bean.getMsg());
                        }
                    }
                });
    }
    /**
     * 选择头像
     */
    private void initShowHead() {
        // A single image is picked, cropped at 7:7 (square) under a circular dimmed layer, and
        // compressed. The result comes back through onActivityResult with request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isEnableCrop(true)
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
                .forResult(188);
    }

    //图片地址
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择结果回调
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.size() == 0) {
            return;
        }
        // The compressed path is used for both the preview and the upload, which relies on
        // compress(true) in the picker setup.
        String file = selectList.get(0).getCompressPath();
        String fileName = selectList.get(0).getFileName();
        // Cuts at the first dot, e.g. "photo.v2.jpg" becomes "photo" and is uploaded as
        // "photo.png"; a name without a dot is used whole.
        int dot = fileName.indexOf(".");
        String name = dot >= 0 ? fileName.substring(0, dot) : fileName;
        Log.e("TAG", "" + name);
        Glide.with(this)
                .load(selectList.get(0).getCompressPath())
                .placeholder(R.mipmap.zanwei)
                .into(imgSrc);
        // The upload runs in the background; url_img changes only when UploadSuccess is called.
        aliyunUploadFile.UploadFile(AddClassActivity.this, name + ".png", file, 1);
    }
    @Override
    public void UploadSuccess(String fileUrl, int code, String key) {
        Log.e("TAG", "UploadSuccess: " + fileUrl);
        // The only place url_img is set, so a later pick replaces the avatar only if its own
        // upload succeeds.
        url_img=fileUrl;
    }
    @Override
    public void Uploaddefeated(String this_key) {
        // A failed upload only logs, leaving url_img at its previous value (empty if nothing
        // uploaded before).
        Log.e("TAG", "Uploaddefeated: " + this_key);
    }

    @Override
    public void pos(String yj, String yjdz) {

    }
}
