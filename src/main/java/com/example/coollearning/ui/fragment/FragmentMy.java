/*
 * Shows the user's profile tab and routes each menu row to its screen. The cached name is shown as
 * soon as the view is bound; then each onResume fetches the user info again, caches name and
 * avatar in SPUtils, updates the header and remembers the phone number. The phone number is read
 * later by the settings row, and code 11005 clears the token and restarts at LoginActivity in a
 * new task.
 */
package com.example.coollearning.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.MyfragmentBean;
import com.example.coollearning.ui.activity.CatalogueActivity;
import com.example.coollearning.ui.activity.ClassActivity;
import com.example.coollearning.ui.activity.CollectionActivity;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.MakeComplaintsActivity;
import com.example.coollearning.ui.activity.MaterialActivity;
import com.example.coollearning.ui.activity.PlayHistoryActivity;
import com.example.coollearning.ui.activity.SetUpActivity;
import com.example.coollearning.ui.activity.UserMessageActivity;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.view.ImageViewPlus;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*
 * 我的
 * */
public class FragmentMy extends BaseFragment {

    @BindView(R.id.img1)
    ImageViewPlus img1;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_subject)
    TextView textSubject;
    /**
     * Empty until a user info response arrives, so tapping settings earlier passes "" to
     * SetUpActivity.
     */
    private String phone = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void doWork(View view) {
        // Shows the last cached name right away, before the network request in onResume replaces
        // it.
        textName.setText(SPUtils.get(getContext(), "Name", "").toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made on other screens appear when the user comes back
        // to this tab.
        initUser();
    }

    private void initUser() {
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.get()
                .url("http://api.service.example:9507/api/user/info")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the header keeps whatever it already shows.
                        Log.e("TAG", "我的信息Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "我的信息onResponse~~~~~~~~    " + response);
                        // The response can arrive after the fragment has left its activity;
                        // without a context, SPUtils and Glide cannot be used, so the result is
                        // dropped.
                        if (getContext() == null) {
                            return;
                        }
                        MyfragmentBean bean = JsonUtils.parseObject(response, MyfragmentBean.class);
                        if (bean.getCode() == 0) {
                            MyfragmentBean.DataBean data = bean.getData();
                            // Null name or avatar becomes "", so neither the cache nor the header
                            // ever holds a null.
                            String name = data.getName() == null ? "" : data.getName();
                            String avatar = data.getAvatar() == null ? "" : data.getAvatar();
                            SPUtils.put(getContext(), "Name", name);
                            SPUtils.put(getContext(), "Avatar", avatar);
                            textName.setText(name);
                            Glide.with(getContext()).load(avatar).placeholder(R.mipmap.zanwei).into(img1);
                            // The grade/subject line is written only when both parts are present;
                            // otherwise it keeps its previous text.
                            if (data.getGradeName() != null && data.getSubjectNames() != null) {
                                textSubject.setText(data.getGradeName() + "/" + data.getSubjectNames());
                            }
                            phone = data.getPhone() == null ? "" : data.getPhone();
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * One handler serves eight rows, each mapped to one screen; the rows are wired in the binding
     * class, which filters rapid repeat clicks.
     */
    @OnClick({R.id.line_user, R.id.line_material, R.id.line_collection, R.id.line_history, R.id.line_class,
            R.id.line_catalogue, R.id.line_complaints, R.id.line_setup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_user:
                UserMessageActivity.start();
                break;
            case R.id.line_material:
                MaterialActivity.start(0);
                break;
            case R.id.line_collection:
                CollectionActivity.start();
                break;
            case R.id.line_history:
                PlayHistoryActivity.start();
                break;
            case R.id.line_class:
                ClassActivity.start(0);
                break;
            case R.id.line_catalogue:
                CatalogueActivity.start();
                break;
            case R.id.line_complaints:
                MakeComplaintsActivity.start();
                break;
            case R.id.line_setup:
                // Passes the phone number from the last successful info response, or "" if none
                // has arrived yet.
                SetUpActivity.start(phone);
                break;
        }
    }
}
