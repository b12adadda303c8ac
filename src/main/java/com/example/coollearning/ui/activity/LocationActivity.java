/*
 * Edits the user's province, city, area and school. start passes the current values as extras, and
 * doWork injects them and fills in the four inputs, splitting the address on slashes. Submitting
 * requires all four inputs to be non-blank and sends them in one PUT form. On success the screen
 * closes, 11005 sends the user to login, and any other code shows the server message.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.MyfragmentBean;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

/*
 * 所在地区及学校
 * */
@Route(path = "/main/LocationActivity")
public class LocationActivity extends BaseActivity {

    @BindView(R.id.edit_province)
    EditText editProvince;
    @BindView(R.id.edit_city)
    EditText editCity;
    @BindView(R.id.edit_area)
    EditText editArea;
    @BindView(R.id.edit_school)
    EditText editSchool;
    @Autowired
    String address;
    @Autowired
    String school;

    public static void start(String address, String school) {
        ARouter.getInstance().build(ARouterPath.getLocationActivity())
                .withString("address", address)
                .withString("school", school)
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void doWork() {
        super.doWork();
        // The extras are injected here inside doWork, so address and school are null until this
        // line runs.
        ARouter.getInstance().inject(this);
        if (address != null) {
            // Segments fill province, city and area in order; extra segments are ignored, and a
            // literal "null" segment leaves its field empty. Example: "A/null/C" fills A and C.
            // split drops trailing empty strings, so "A/B/" gives only two segments.
            String[] split = address.split("/");
            EditText[] edits = {editProvince, editCity, editArea};
            for (int i = 0; i < split.length && i < edits.length; i++) {
                if (!split[i].equals("null")) {
                    edits[i].setText(split[i]);
                }
            }
        }
        // A school stored as the text "null" is treated as missing.
        if (school != null && !school.equals("null")) {
            editSchool.setText(school);
        }
    }

    @OnClick({R.id.back, R.id.text_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.text_login:
                // Inputs are trimmed, so whitespace-only text counts as empty.
                String province = editProvince.getText().toString().trim();
                String city = editCity.getText().toString().trim();
                String area = editArea.getText().toString().trim();
                String sc = editSchool.getText().toString().trim();
                // The region is checked before the school, so at most one toast appears per tap.
                if (province.equals("") || city.equals("") || area.equals("")) {
                    ToastUtils.shortToast(this, "请填写所在地区");
                    return;
                }
                if (sc.equals("")) {
                    ToastUtils.shortToast(this, "请填写学校");
                    return;
                }
                initSetUpLocation(province, city, area, sc);
                break;
        }
    }

    private void initSetUpLocation(String province, String city, String area, String sc) {
        String Token = SPUtils.get(this, "Token", "").toString();
        // The four values go in a form body sent with PUT.
        FormBody.Builder params = new FormBody.Builder();
        params.add("province", province);
        params.add("city", city);
        params.add("area", area);
        params.add("school", sc);
        OkHttpUtils.put().url("http://api.service.example:9507/api/user/update")
                .addHeader("token", Token + "")
                .requestBody(params.build()).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "修改地区Exception~~~~~~~~    " + e.getMessage());
                ToastUtils.shortToast(LocationActivity.this, "网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "修改地区onResponse~~~~~~~~    " + response);
                MyfragmentBean situationBean = JsonUtils.parseObject(response, MyfragmentBean.class);
                if (situationBean.getCode() == 0) {
                    // Success simply closes the screen; nothing is handed back to the caller here.
                    backToActivity();
                } else if (situationBean.getCode() == 11005) {
                    SPUtils.put(LocationActivity.this, "Token", "");
                    Intent intent = new Intent(LocationActivity.this, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast(LocationActivity.this, situationBean.getMsg());
                }
            }
        });
    }
}
