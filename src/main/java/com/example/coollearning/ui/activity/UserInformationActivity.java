/*
 * Shows one author's avatar, name and school. start() routes here with an id through ARouter;
 * doWork injects that id, reads the saved token and calls initAuthor, which sends a GET and fills
 * the bound views from the parsed AuthorBean. A response code of 11005 instead clears the saved
 * token and opens LoginActivity. Views are bound by ButterKnife in onCreate, and the back view
 * leaves through backToActivity.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.AuthorBean;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.view.ImageViewPlus;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UserInformationActivity extends BaseActivity {

    @BindView(R.id.img_src)
    ImageViewPlus imgSrc;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.school)
    TextView school;
    private String token;

    public static void start(String id){
        ARouter.getInstance().build(ARouterPath.getUserInformationActivity())
                .withString("id",id)
                .navigation();
    }

    @Autowired
    String id;
    @Override
    public void doWork() {
        super.doWork();
        // Fills id from the route extras; it must run before initAuthor, because id is sent as a
        // request parameter and an unset id would be sent as the text null.
        ARouter.getInstance().inject(this);
        // The token is read once here; with nothing stored the empty default is what goes into the
        // token header.
        token = SPUtils.get(this,"Token","").toString();
        initAuthor();
    }

    private void initAuthor() {
        OkHttpUtils.get()
                .url("http://api.service.example:9507/api/course/getAuthor")
                .addHeader("token",""+ token)
                .addParams("id",""+ id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "用户信息Exception~~~~~~~~    "+e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "用户信息onResponse~~~~~~~~    "+response);
                        AuthorBean bean = JsonUtils.parseObject(response,AuthorBean.class);
                        // Only code 0 fills the views; codes other than 0 and 11005 are only
                        // logged.
                        if(bean.getCode() == 0){
                            // There are three avatar cases. A video snapshot URL loads unchanged
                            // with no placeholder. A URL that already has the 350x350 resize query
                            // loads unchanged with the placeholder. Any other URL gets that query
                            // appended, so a bare image path becomes the path plus
                            // ?x-oss-process=image/resize,m_lfit,h_350,w_350.
                            if (bean.getData().getAvatar().contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                                Glide.with(UserInformationActivity.this).load(bean.getData().getAvatar()).into(imgSrc);
                            }else {
                                if (bean.getData().getAvatar().contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")){
                                    Glide.with(UserInformationActivity.this).load(bean.getData().getAvatar()).placeholder(R.mipmap.zanwei).into(imgSrc);
                                }else{
                                    Glide.with(UserInformationActivity.this).load(bean.getData().getAvatar()+"?x-oss-process=image/resize,m_lfit,h_350,w_350").placeholder(R.mipmap.zanwei).into(imgSrc);
                                }
                            }
                            name.setText(""+bean.getData().getName());
                            school.setText(""+bean.getData().getSchool());
                        } else  if (bean.getCode() == 11005){
                            // The token is emptied before LoginActivity starts; NEW_TASK with
                            // CLEAR_TASK drops this screen and the rest of the back stack.
                            SPUtils.put(UserInformationActivity.this,"Token","");
                            Intent intent = new Intent(UserInformationActivity.this,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate; the binding looks up required views and fails if the
        // layout's views are not there yet.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_information;
    }
}
