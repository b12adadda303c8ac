/*
 * Settings screen that shows the cache size and the app version code, and offers account settings,
 * cache clearing, an update check and sign-out. The phone number arrives as an ARouter extra, is
 * injected in doWork and is passed on to AccountSetUpActivity. The update check chains dialogs: a
 * returned URL leads to a download prompt, and then to UpdateManager. Sign-out first asks for
 * confirmation in a dialog; a non-empty result posts to the server, which on code 0 clears the
 * stored token and returns to LoginActivity.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.tool.AppVersion;
import com.example.coollearning.tool.CleanDataUtils;
import com.example.coollearning.ui.dialog.EditLoginDialog;
import com.example.coollearning.ui.dialog.EditionInspectDialog;
import com.example.coollearning.ui.dialog.EditionNewDialog;
import com.example.coollearning.ui.dialog.NewEditionDialog;
import com.example.coollearning.utils.SPUtils;
import com.open.hule.library.entity.AppUpdate;
import com.open.hule.library.utils.UpdateManager;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SetUpActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.line_account)
    LinearLayout lineAccount;
    @BindView(R.id.text_cache)
    TextView textCache;
    @BindView(R.id.appversioncode)
    TextView appversioncode;
    @BindView(R.id.line_edition)
    LinearLayout lineEdition;
    @BindView(R.id.edit_query)
    TextView editQuery;
    /**
     * Filled only by ARouter.inject in doWork. It is null before that call, and also if the
     * launcher passed no value.
     */
    @Autowired
    String oldPhone;

    public static void start(String oldPhone) {
        ARouter.getInstance()
                .build(ARouterPath.getSetUpActivity())
                .withString("oldPhone", oldPhone)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection runs before any click can read oldPhone.
        ARouter.getInstance().inject(this);
        initcache();
        appversioncode.setText("" + AppVersion.getAppVersionCode(this));
    }

    /**
     * Shows the computed cache size. If the size calculation throws, the label keeps whatever text
     * it already had.
     */
    private void initcache() {
        try {
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(this);
            textCache.setText(totalCacheSize);
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.back, R.id.line_account, R.id.text_cache, R.id.line_edition, R.id.edit_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.line_account:
                AccountSetUpActivity.start(oldPhone);
                break;
            case R.id.text_cache:
                try {
                    // The cache is cleared first and the size recomputed afterwards, so the label
                    // shows the size after clearing. Any exception in either step shows the
                    // failure toast instead.
                    CleanDataUtils.clearAllCache(this);
                    String totalCacheSize = CleanDataUtils.getTotalCacheSize(this);
                    textCache.setText(totalCacheSize);
                    ToastUtils.shortToastThree(this, "清理缓存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.shortToast(this, "清理缓存失败");
                }
                break;
            case R.id.line_edition:
                // The inspection dialog reports a version URL. A non-empty URL leads to the
                // download prompt, and an empty one leads to NewEditionDialog.
                EditionInspectDialog.show(this, null).setListener(new EditionInspectDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String newVersionUrl) {
                        if (!newVersionUrl.equals("")) {
                            EditionNewDialog.show(SetUpActivity.this, null, newVersionUrl).setListener(new EditionNewDialog.OnDialogClickListener() {
                                @Override
                                public void onPositiveClick(String newVersionUrl) {
                                    // The second dialog returns the URL again to confirm the
                                    // download, or "" to cancel.
                                    if (!newVersionUrl.equals("")) {
                                        // Builds a non-silent update using a fixed two-line
                                        // release note and the returned URL, then hands it to
                                        // UpdateManager to run.
                                        AppUpdate appUpdate = new AppUpdate.Builder()
                                                .newVersionUrl(newVersionUrl)
                                                .updateInfo("1.用户体验优化\n2.部分问题修复")
                                                .isSilentMode(false)
                                                .build();
                                        new UpdateManager().startUpdate(SetUpActivity.this, appUpdate);
                                    } else {
                                        ToastUtils.shortToast(SetUpActivity.this, "已取消");
                                    }
                                }
                            });
                        } else {
                            NewEditionDialog.show(SetUpActivity.this, null).setListener(new NewEditionDialog.OnDialogClickListener() {
                                @Override
                                public void onPositiveClick(String newVersionUrl) {

                                }
                            });
                        }
                    }
                });
                break;
            case R.id.edit_query:
                // Sign-out is reached only through this dialog. Any non-empty returned string
                // triggers initOut, and the string itself is not sent.
                EditLoginDialog.show(this, null).setListener(new EditLoginDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String password) {
                        if (!password.equals("")) {
                            initOut();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Posts a sign-out request with the stored token while a loading dialog is shown. The dialog
     * is hidden on both the error and the response path before anything else happens.
     */
    private void initOut() {
        showLoadingDialog();
        String token = SPUtils.get(this, "Token", "").toString();
        OkHttpUtils
                .post()
                .url("http://api.learning.example:9507/api/sign/out")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "退出登录Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "退出登录onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        // Code 0 clears the stored token and starts LoginActivity in a new task
                        // with the old task cleared. Other codes show the server's msg, and the
                        // user stays on this screen.
                        if (bean.getCode() == 0) {
                            SPUtils.put(SetUpActivity.this, "Token", "");
                            Intent intent = new Intent(SetUpActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(SetUpActivity.this, bean.getMsg());
                        }
                    }
                });
    }


}
